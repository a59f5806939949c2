/*
 * Each test opens a connection through init_login, seeds rows with send_query under an id derived
 * from the clock, calls one preg method and then checks the lists, maps and error code it leaves
 * in preg.glbObj and preg.log. As the assertions show, error code 0 means success, 2 means no rows
 * and 101 an unreachable host. next(k) gives neighbouring ids that no row uses unless a test
 * inserts one, which is how the tests get a missing-id case.
 */
package brireza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trueguidelibrary.TrueGuideLibrary;

/**
 * Request rules of preg's methods against the stand-in server: per-id lookups, the two-pass
 * id/detail fetch, maps keyed per institution and section, an inserted row read back, the server
 * time and the ongoing-classes filter. Each test inserts its own rows under a fresh id.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupAndSectionMethodsTest {
    TrueGuideAcademinLib preg;
    String inst;

    @Before
    public void setUp() throws Exception {
        preg = new TrueGuideAcademinLib(RuntimeEnvironment.getApplication());
        preg.init_login(preg.log, preg);
        assertEquals(1, TrueGuideLibrary.connect_status);
        // nanoTime/1000 modulo 900000000 plus 100000 gives an id from 100000 to 900099999, so
        // reruns seldom meet rows left by an earlier run.
        inst = String.valueOf(100000 + (System.nanoTime() / 1000) % 900000000);
        preg.glbObj.principal_instid = inst;
    }

    void sql(String sql, String... params) {
        preg.log.send_query(sql, params);
        // Stops the test at once if a seeding query fails, instead of letting a later assertion
        // fail for an unclear reason.
        assertEquals(0, preg.log.error_code);
    }

    String next(int k) {
        return String.valueOf(Long.parseLong(inst) + k);
    }

    @Test
    public void perIdLookupGivesOneNamePerIdAndKeepsTheCurrentId() throws Exception {
        String ins = "insert into trueguide.psubtbl(subid,subname) values (?,?)";
        sql(ins, inst, "Physics");
        sql(ins, next(1), "Botany");
        // next(2) has no row and next(1) appears twice, so the result keeps order and length: one
        // name per id, "NA" for the unknown one and "Botany" repeated.
        preg.glbObj.principal_subid = Arrays.asList(next(1), next(2), inst, next(1));
        preg.glbObj.principal_subid_cur = "keep";
        preg.get_subname_from_subid_principal_view_staff_info();
        assertEquals(0, preg.log.error_code);
        assertEquals(Arrays.asList("Botany", "NA", "Physics", "Botany"), preg.glbObj.principal_subname);
        assertEquals(preg.glbObj.principal_subname, preg.glbObj.Staff_info_Subnames);
        assertEquals("keep", preg.glbObj.principal_subid_cur);

        // With only an unknown id in the list the method sets error code 2.
        preg.glbObj.principal_subid = Collections.singletonList(next(2));
        preg.get_subname_from_subid_principal_view_staff_info();
        assertEquals(2, preg.log.error_code);
    }

    @Test
    public void bandDetailsFetchIdsThenEachRowByItsId() throws Exception {
        String ins = "insert into trueguide.tstudmarkstbl(examid,studid,rollno,perc,instid,classid,secdesc,subid,batchid) values (?,?,?,?,?,?,?,?,?)";
        sql(ins, inst, "3", "R3", "3900", inst, "4", "A", "9", "7");
        sql(ins, inst, "1", "R1", "2500", inst, "4", "A", "9", "7");
        sql(ins, inst, "2", "R2", "6500", inst, "4", "A", "9", "7");
        preg.glbObj.selected_examid_view_stud = inst;
        preg.glbObj.Principal_clasid_cur = "4";
        preg.glbObj.princi_sec_id_cur = "A";
        preg.glbObj.principal_subid_cur = "9";
        preg.glbObj.active_batchid = "7";

        preg.glbObj.ids_only = true;
        preg.get_student_details_view_students_less_than_forty_princi();
        assertEquals(0, preg.log.error_code);
        // The ids pass yields two of the three seeded rows; the row with perc 6500 is not among
        // them.
        assertEquals(2, preg.glbObj.stud_marksid_lst.size());

        preg.glbObj.ids_only = false;
        // The details pass gives roll numbers and percentages as R1 then R3, although R3 was
        // inserted first.
        preg.get_student_details_view_students_less_than_forty_princi();
        assertEquals(0, preg.log.error_code);
        assertEquals(608, preg.glbObj.req_type);
        assertEquals(Arrays.asList("R1", "R3"), preg.glbObj.rollno_view_stud_cep);
        assertEquals(Arrays.asList("2500", "3900"), preg.glbObj.perc_view_stud_cep);
    }

    @Test
    public void consoleSectionsAndSubjectNamesAreKeyedPerInstitutionAndSection() throws Exception {
        // other has empty class and batch lists, so its section map entry must come back empty
        // rather than missing.
        String other = next(1);
        String ins = "insert into trueguide.tclasectbl(instid,classid,secdesc,batchid,batch,ctype) values (?,?,?,?,?,?)";
        sql(ins, inst, "5", "A", "8", "2024", "0");
        sql(ins, inst, "5", "B", "8", "2024", "0");
        sql(ins, inst, "6", "A", "8", "2024", "1");
        preg.glbObj.principal_instid_lst = Arrays.asList(inst, other);
        preg.glbObj.tclsid_map = new HashMap<String, List>();
        preg.glbObj.tbatchid_map = new HashMap<String, List>();
        preg.glbObj.tclsid_map.put(inst, Arrays.asList("5", "6"));
        preg.glbObj.tbatchid_map.put(inst, Arrays.asList("8", "8"));
        preg.glbObj.tclsid_map.put(other, new ArrayList());
        preg.glbObj.tbatchid_map.put(other, new ArrayList());
        preg.get_section_from_tclssectbl_2();
        assertEquals(0, preg.log.error_code);
        // Rows are flattened per institution: two sections of class 5 then one of class 6, with
        // batch name and ctype at the same index.
        assertEquals(Arrays.asList("5", "5", "6"), preg.glbObj.tsecclssid_map.get(inst));
        assertEquals(Arrays.asList("A", "B", "A"), preg.glbObj.tsecdesc_map.get(inst));
        assertEquals(Arrays.asList("2024", "2024", "2024"), preg.glbObj.tbatchname_map.get(inst));
        assertEquals(Arrays.asList("0", "0", "1"), preg.glbObj.tsecctype_map.get(inst));
        assertEquals(Collections.emptyList(), preg.glbObj.tsecclssid_map.get(other));

        sql("insert into trueguide.psubtbl(subid,subname) values (?,?)", inst, "Chemistry");
        preg.glbObj.feature = "attendence";
        preg.glbObj.subid1_map = new HashMap<String, List>();
        // The subject map is keyed by the comma-joined values inst,5,8,A,0, while the names land
        // under the same values joined without separators, inst58A0.
        preg.glbObj.subid1_map.put(inst + ",5,8,A,0", Arrays.asList(inst, next(2)));
        preg.get_subname_from_subid_principal_view_staff_info_2();
        assertEquals(0, preg.log.error_code);
        // The second subject id has no row and reads as "NA".
        assertEquals(Arrays.asList("Chemistry", "NA"), preg.glbObj.subject_Name.get(inst + "58A0"));
    }

    @Test
    public void insertedInstitutionIsFoundByItsPlaceTypeAndName() throws Exception {
        sql("insert into trueguide.pinsttbl(instname,type,countryid,stateid,distid,cityid) values (?,?,?,?,?,?)",
                "School " + inst, "2", "1", "2", "3", "4");
        // The lookup uses the name, type and the four place codes inserted above, then sets
        // reg_instid_cur.
        preg.glbObj.inst_name_text_reg = "School " + inst;
        preg.glbObj.reg_cur_inst_type = "2";
        preg.glbObj.country_code = "1";
        preg.glbObj.state_code = "2";
        preg.glbObj.dist_code = "3";
        preg.glbObj.city_code = "4";
        preg.get_inserted_instid();
        assertEquals(0, preg.log.error_code);
        // The expected id is read straight from pinsttbl by name and compared with what the method
        // found.
        String id = preg.log.send_query("select instid from trueguide.pinsttbl where instname=?", "School " + inst).get("1").get(0);
        assertEquals(id, preg.glbObj.reg_instid_cur);
    }

    @Test
    public void epochComesFromTheServerAndStaysWhenItIsUnreachable() throws Exception {
        preg.get_epoch_from_server();
        assertEquals(0, preg.log.error_code);
        long server = Long.parseLong(preg.glbObj.server_epoch);
        // The server time must be within 120 seconds of the device clock, both in epoch seconds.
        assertTrue(Math.abs(server - System.currentTimeMillis() / 1000) < 120);

        preg.log.disconnect_connection();
        // After disconnecting, the only host cannot be resolved, so the next call fails with 101
        // and server_epoch keeps the earlier value.
        preg.log.Hostnames = new String[] {"unreachable.invalid"};
        preg.get_epoch_from_server();
        assertEquals(101, preg.log.error_code);
        assertEquals(String.valueOf(server), preg.glbObj.server_epoch);
    }

    @Test
    public void ongoingClassesAreThoseOfThisInstitutionNow() throws Exception {
        // A day name unique to this run keeps rows from other runs out, and times from 00:00:00 to
        // 23:59:59 make the slot current at any hour.
        preg.glbObj.todays_day = "Day" + inst;
        preg.glbObj.active_batchid = "3";
        String ins = "insert into trueguide.ttimetbl(teacherid,instid,classid,secdesc,subid,day,stime,etime,roomno,batchid) values (?,?,?,?,?,?,?,?,?,?)";
        sql(ins, "11", inst, "2", "A", "21", "Day" + inst, "00:00:00", "23:59:59", "101", "3");
        // The second row is for another institution and must not appear.
        sql(ins, "12", next(1), "2", "A", "22", "Day" + inst, "00:00:00", "23:59:59", "102", "3");
        preg.get_on_going_classes_principal();
        assertEquals(0, preg.log.error_code);
        assertEquals(Collections.singletonList("11"), preg.glbObj.OnGng_TeacherId);
        assertEquals(Collections.singletonList("21"), preg.glbObj.principal_subid);
        // The method also sets principal_subid_cur to the single subject found.
        assertEquals("21", preg.glbObj.principal_subid_cur);

        // An institution with no timetable rows gives error code 2.
        preg.glbObj.principal_instid = next(2);
        preg.get_on_going_classes_principal();
        assertEquals(2, preg.log.error_code);
    }
}
