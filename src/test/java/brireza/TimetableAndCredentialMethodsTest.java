/*
 * Checks the methods that fill glbObj timetable maps keyed by comma-joined institution, class,
 * batch, section and ctype. It also covers per-id lookups over lists of ids, subject linking after
 * class insertion, the marks card, credential updates and the institution lookup that writes the
 * local iptable. The helpers user, teacher and period insert rows and return their generated ids
 * through "returning". Several tests chain methods, each reading the maps or lists the previous
 * call filled. Result lists stay index-aligned: some lookups drop ids with no row, while others
 * keep a placeholder in their place.
 */
package brireza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trueguidelibrary.TrueGuideLibrary;

/**
 * Methods of preg against the stand-in server: the console timetable maps, the per-id
 * lookups, the two ways subjects are linked, the marks card and the credential/institution paths.
 * Each test inserts its own rows under a fresh institution id.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableAndCredentialMethodsTest {
    TrueGuideAcademinLib preg;
    String inst;

    @Before
    public void setUp() {
        preg = new TrueGuideAcademinLib(RuntimeEnvironment.getApplication());
        preg.init_login(preg.log, preg);
        assertEquals(1, TrueGuideLibrary.connect_status);
        inst = String.valueOf(100000 + (System.nanoTime() / 1000) % 900000000);
        preg.glbObj.principal_instid = inst;
    }

    /** Runs sql; the first value of the first column (an id from "returning"), or null. */
    String sql(String sql, String... params) {
        // col yields column "1" as a list, empty when the statement returned no rows, so plain
        // inserts make the helper return null.
        List<String> first = TrueGuideAcademinLib.col(preg.log.send_query(sql, params), "1");
        assertEquals(0, preg.log.error_code);
        return first.isEmpty() ? null : first.get(0);
    }

    String user(String name, String mobno) {
        return sql("insert into trueguide.tusertbl(usrname,mobno) values (?,?) returning usrid", name, mobno);
    }

    String teacher(String usrid, String instid) {
        return sql("insert into trueguide.tteachertbl(usrid,instid) values (?,?) returning teacherid", usrid, instid);
    }

    String period(String teacherid, String classid, String secdesc, String day, String stime, String subid) {
        // Every period gets batch '7', status '1' and a null roomno. etime replaces ":00:" in
        // stime with ":45:", so 09:00:00 ends at 09:45:00.
        return sql("insert into trueguide.ttimetbl(teacherid,instid,classid,secdesc,batchid,day,stime,etime,subid,status,roomno) values (?,?,?,?,'7',?,?,?,?,'1',null) returning timetblid",
                teacherid, inst, classid, secdesc, day, stime, stime.replace(":00:", ":45:"), subid);
    }

    @Test
    public void consoleTimetableFillsCompositeKeysAndUserIdsFollowThem() throws IOException {
        String u1 = user("Meena", null);
        String t1 = teacher(u1, inst);
        // The second teacher belongs to another institution, yet its period is placed in inst.
        // This makes its user lookup under inst fail later.
        String t2 = teacher(user("Other", null), "1" + inst);
        period(t1, "5", "A", "Monday", "09:00:00", "11");
        period(t2, "5", "A", "Monday", "08:00:00", "12");
        period(t1, "5", "A", "Tuesday", "10:00:00", "13");
        sql("insert into trueguide.tteacherdcsstbl(instid,classid,secdesc,batchid,teachername) values (?,'6','B','7','Ravi')", inst);
        preg.glbObj.principal_instid_lst = Collections.singletonList(inst);
        preg.glbObj.tclsid_map.put(inst, Arrays.asList("5", "6"));
        preg.glbObj.tatttype_map.put(inst, Arrays.asList("0", "1"));
        preg.glbObj.tsecclssid_map.put(inst, Arrays.asList("5", "6"));
        preg.glbObj.tsecdesc_map.put(inst, Arrays.asList("A", "B"));
        preg.glbObj.tsecbatch_map.put(inst, Arrays.asList("7", "7"));
        preg.glbObj.tsecctype_map.put(inst, Arrays.asList("0", "0"));
        preg.glbObj.todays_day = "Monday";
        preg.glbObj.sysDate = "2024-06-03";
        String periods = inst + ",5,7,A,0";
        String perDay = inst + ",6,7,B,0";

        // Only Monday periods are kept, ordered by start time. The 08:00 period of t2, subject 12,
        // comes before t1's 09:00 period, subject 11. stime_map uses the same parts joined without
        // commas. The per-day class keeps a null timetable entry, and its teacher name comes from
        // tteacherdcsstbl under a key without ctype.
        preg.get_teacherid_subid_ttimetblid_ttimetbl();
        assertEquals(0, preg.log.error_code);
        assertEquals(Arrays.asList(t2, t1), preg.glbObj.teacherid_map.get(periods));
        assertEquals(Arrays.asList("12", "11"), preg.glbObj.subid1_map.get(periods));
        assertEquals(Arrays.asList("08:00:00", "09:00:00"), preg.glbObj.stime_map.get(inst + "57A0"));
        assertTrue(preg.glbObj.ttimetblid_map.containsKey(perDay));
        assertNull(preg.glbObj.ttimetblid_map.get(perDay));
        assertEquals(Collections.singletonList("Ravi"), preg.glbObj.teacher_usrname_map.get(inst + ",6,7,B"));

        preg.get_userid_info_from_teacherid_view_today_time_tbl_principal_2();
        assertEquals(0, preg.log.error_code);
        // t2 has no teacher row in inst, so its slot holds "-1", which keeps the list aligned with
        // teacherid_map. Today_usrid lists only the found user.
        assertEquals(Arrays.asList("-1", u1), preg.glbObj.teacher_usrid_map.get(periods));
        assertEquals(Collections.singletonList(u1), preg.glbObj.Today_usrid);

        // The _1 variant drops the null per-day key, while the two period ids of class 5 stay.
        preg.get_teacherid_subid_ttimetblid_ttimetbl_1();
        assertEquals(0, preg.log.error_code);
        assertFalse(preg.glbObj.ttimetblid_map.containsKey(perDay));
        assertEquals(2, preg.glbObj.ttimetblid_map.get(periods).size());
    }

    @Test
    public void perIdLookupsSkipMissingRowsOrKeepPlaceholders() throws IOException {
        String u1 = user("Meena", null);
        String t1 = teacher(u1, inst);
        String tt1 = period(t1, "5", "A", "Monday", "09:00:00", "11");
        String tt2 = period("-7", "5", "A", "Monday", "10:00:00", "12");
        sql("update trueguide.ttimetbl set roomno = 4, status = 0 where timetblid = ?", tt1);
        preg.glbObj.active_batchid = "7";
        // The id "-5" matches no row and is skipped, so every Today list holds two entries. The
        // null roomno of tt2 reads as "None", and tt1 shows the room and status set by the update
        // above.
        preg.glbObj.View_todaysTime_timetblId_lst_opt = Arrays.asList(tt1, "-5", tt2);

        preg.get_today_time_table_principal();
        assertEquals(0, preg.log.error_code);
        assertEquals(Arrays.asList(tt1, tt2), preg.glbObj.Today_timetblid);
        assertEquals(Arrays.asList(t1, "-7"), preg.glbObj.Today_teacherID);
        assertEquals(Arrays.asList("11", "12"), preg.glbObj.Today_Subids);
        assertEquals(Arrays.asList("4", "None"), preg.glbObj.Today_RoomNo);
        assertEquals(Arrays.asList("0", "1"), preg.glbObj.Today_Status);

        // Teacher "-7" has no user, and here the slot is kept as "NA" rather than dropped.
        preg.get_userid_info_from_teacherid_view_today_time_tbl_principal();
        assertEquals(0, preg.log.error_code);
        assertEquals(Arrays.asList(u1, "NA"), preg.glbObj.Today_usrid);
    }

    @Test
    public void subjectsAreLinkedPerClassAfterTheClassInsertElseOnePair() throws IOException {
        preg.glbObj.Principal_clasid = Arrays.asList("1", "2");
        // subcount_civ splits principal_subid in order: class 1 takes the first two, 11 and 12,
        // and class 2 takes the next one, 21. The class rows are inserted before the subject
        // links.
        preg.glbObj.subcount_civ = Arrays.asList("2", "1");
        preg.glbObj.principal_subid = Arrays.asList("11", "12", "21");
        preg.insert_into_inst_classtbl_princi_civ();
        assertEquals(0, preg.log.error_code);
        preg.insert_into_instdcs_table_civ_principal();
        assertEquals(0, preg.log.error_code);
        // Each link is read as a "class-subject" string, ordered by subid, so one list shows all
        // pairs.
        String pairs = "select classid || '-' || subid from trueguide.tinstdcstbl where instid = ? order by subid";
        assertEquals(Arrays.asList("1-11", "1-12", "2-21"), preg.log.send_query(pairs, inst).get("1"));
        assertEquals(Arrays.asList("1", "2"), preg.log.send_query("select classid from trueguide.tinstclasstbl where instid = ? order by classid", inst).get("1"));

        // With a current class and subject set, the same method inserts just that one pair, added
        // beside the earlier three.
        preg.glbObj.Principal_clasid_cur = "3";
        preg.glbObj.principal_subid_cur = "31";
        preg.insert_into_instdcs_table_civ_principal();
        assertEquals(0, preg.log.error_code);
        assertEquals(Arrays.asList("1-11", "1-12", "2-21", "3-31"), preg.log.send_query(pairs, inst).get("1"));
    }

    @Test
    public void marksCardKeepsStudentOrderAndSumsPerRoll() throws IOException {
        String ins = "insert into trueguide.tstudmarkstbl(subname,totmarks,marksobt,rollno,studid,examname,instid,classid,secdesc,batchid) values (?,?,?,?,?,?,?,'5','A','7')";
        sql(ins, "Maths", "50", "40", "1", "101", "Mid", inst);
        sql(ins, "Science", "50", "30", "1", "101", "Mid", inst);
        sql(ins, "Maths", "50", "45", "2", "102", "Mid", inst);
        sql(ins, "Maths", "100", "90", "2", "102", "Final", inst);
        // Student 103 has no marks, and the map keeps the order of studids_lst, so the keys are
        // "2" then "1". The Final row is excluded by the exam name. Roll 1 sums 40 + 30 = 70
        // obtained out of 50 + 50 = 100.
        preg.glbObj.studids_lst = Arrays.asList("102", "103", "101");
        preg.glbObj.distinct_examname_cur = "Mid";
        preg.glbObj.ClassIds_cur = "5";
        preg.glbObj.SecIds_cur = "A";
        preg.glbObj.active_batchid = "7";

        preg.select_all_student_marks_card();
        assertEquals(0, preg.log.error_code);
        assertEquals(Arrays.asList("2", "1"), new ArrayList<String>(preg.glbObj.rollObj_marks_map.keySet()));
        usrInfoObj roll1 = preg.glbObj.rollObj_marks_map.get("1");
        assertEquals(70, roll1.obtained_marks);
        assertEquals(100, roll1.total_marks);
        RollObjMarks science = ((List<RollObjMarks>) roll1.genericObj).get(1);
        assertEquals("Science", science.subjectname);
        assertEquals("30", science.obtainedmarks);
        // exam_max_subs holds each subject's total marks in first-seen order. Maths is 50, because
        // the Final row with 100 is not read.
        assertEquals(Arrays.asList("Maths", "Science"), new ArrayList<String>(preg.glbObj.exam_max_subs.keySet()));
        assertEquals(Integer.valueOf(50), preg.glbObj.exam_max_subs.get("Maths"));
    }

    @Test
    public void takenLoginIdIsRefusedAndInstitutionHostIsSavedLocally() throws IOException {
        user("Asha", "7" + inst);
        String me = user("Meena", "8" + inst);
        preg.glbObj.principal_userid = me;
        preg.glbObj.update_loginid = true;
        // The new login id already belongs to the first user, so the update is refused with
        // error_code 9. coalesce shows the still-null password as "-", proving the row is
        // unchanged.
        preg.glbObj.new_mobileno = "7" + inst;
        preg.update_credentials();
        assertEquals(9, preg.log.error_code);
        String row = "select mobno || '/' || coalesce(password, '-') from trueguide.tusertbl where usrid = ?";
        assertEquals("8" + inst + "/-", sql(row, me));

        // An unused number together with update_password changes both the mobile number and the
        // password in one call.
        preg.glbObj.new_mobileno = "6" + inst;
        preg.glbObj.update_password = true;
        preg.glbObj.new_password = "secret7";
        preg.update_credentials();
        assertEquals(0, preg.log.error_code);
        assertEquals("6" + inst + "/secret7", sql(row, me));

        sql("insert into trueguide.pinsttbl(instid,instname,ip1) values (?,?,?)", inst, "Green Valley", "localhost");
        // A non-numeric institution id ends in error_code 2 and leaves restart false.
        preg.glbObj.instid_for_det = "abc";
        preg.handleLogin_get_institute_name_and_ip();
        assertEquals(2, preg.log.error_code);
        assertFalse(preg.glbObj.restart);

        // A valid id fills instname_ref, sets restart and writes the host, id and name as one
        // iptable row. That row is deleted afterwards so other tests start with an empty table.
        preg.glbObj.instid_for_det = inst;
        preg.handleLogin_get_institute_name_and_ip();
        assertEquals(0, preg.log.error_code);
        assertEquals("Green Valley", preg.glbObj.instname_ref);
        assertTrue(preg.glbObj.restart);
        assertEquals(Arrays.asList("localhost", inst, "Green Valley"),
                preg.dblib.dbhand.fireSelect("select ip1,instid,instname from iptable", new String[] {"ip1", "instid", "instname"}));
        preg.dblib.dbhand.SendQuery("delete from iptable");
    }
}
