/*
 * Drives the numbered requests, the raw-SQL call and the local iptable of TrueGuideAcademinLib
 * through real queries and checks what comes back. setUp builds a fresh instance, logs in with
 * init_login and requires connect_status 1. It then derives inst from the clock, so each test's
 * rows sit under their own institution id. Each test seeds rows with sql, sets the glbObj fields a
 * request reads, calls request or get_generic_ex, and compares result columns keyed "1", "2", … in
 * select order. It also checks log.error_code: 0 on success, and 2 where the test expects no row
 * to match.
 */
package brireza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trueguidelibrary.TrueGuideLibrary;

/**
 * The request path of preg against the stand-in server: the app's own TLV strings, its raw SQL and
 * its local database. Each test inserts its own rows under a fresh institution id.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {
    TrueGuideAcademinLib preg;
    String inst;

    @Before
    public void setUp() {
        preg = new TrueGuideAcademinLib(RuntimeEnvironment.getApplication());
        preg.init_login(preg.log, preg);
        assertEquals(1, TrueGuideLibrary.connect_status);
        // Microseconds mod 900000000, plus 100000, keep inst between 100000 and 900099999, so it
        // still parses as an int. Example: nanoTime 5000000123000 gives 5000000123 µs, mod
        // 900000000 gives 500000123, and the result is 500100123.
        inst = String.valueOf(100000 + (System.nanoTime() / 1000) % 900000000);
        preg.glbObj.principal_instid = inst;
    }

    /**
     * Asserting error_code 0 after every seed makes a failed insert stop the test at once, instead
     * of showing up later as an unrelated mismatch in the request results.
     */
    void sql(String sql, String... params) {
        preg.log.send_query(sql, params);
        assertEquals(0, preg.log.error_code);
    }

    @Test
    public void selectKeepsAndOrParenthesesAndOrder() {
        String ins = "insert into trueguide.tinstclasstbl(instid,classid,visible,ctype,formed) values (?,?,?,?,?)";
        sql(ins, inst, "3", "1", "0", "0");
        sql(ins, inst, "1", "2", "1", "1");
        sql(ins, inst, "2", "1", "1", "0");
        sql(ins, inst, "4", "0", "0", "0");
        // Of the four seeded rows, only classids 1 and 3 come back, and in ascending order
        // although 3 was inserted first. Rows 2 and 4 fail the request's filter. Column 2 repeats
        // inst once per kept row.
        Map<String, ArrayList<String>> r = preg.request(13);
        assertEquals(Arrays.asList("1", "3"), r.get("1"));
        assertEquals(Arrays.asList(inst, inst), r.get("2"));
        assertEquals(Arrays.asList("0", "0"), r.get("4"));
    }

    @Test
    public void countCountsTheMatchingRows() {
        String ins = "insert into trueguide.texamtbl(instid,classid,examname,batchid) values (?,?,?,?)";
        sql(ins, inst, "5", "Unit test 1", "7");
        sql(ins, inst, "5", "Unit test 1", "7");
        sql(ins, inst, "5", "Unit test 2", "7");
        preg.glbObj.examname = "Unit test 1";
        preg.glbObj.Principal_clasid_cur_add_rolls = "5";
        preg.glbObj.active_batchid = "7";
        // Two of the three rows match exam name, class and batch together; the third differs only
        // in exam name. The count comes back as the string "2" in column 1.
        assertEquals(Collections.singletonList("2"), preg.request(112).get("1"));
    }

    @Test
    public void insertedRowIsSelectedWithItsNewId() {
        preg.glbObj.mobilenumber = "9" + inst;
        // Request 9 inserts a row for mobilenumber, and request 10 reads it back. The "9" prefix
        // on inst makes the number unique to this run.
        preg.request(9);
        assertEquals(0, preg.log.error_code);
        Map<String, ArrayList<String>> r = preg.request(10);
        assertEquals(Collections.singletonList("9" + inst), r.get("2"));
        assertTrue(Integer.parseInt(r.get("1").get(0)) > 0);
    }

    @Test
    public void updateChangesOnlyItsRowAndByIdFetchReadsIt() {
        sql("insert into trueguide.pinsttbl(instid,instname,type,status) values (?,?,?,?)", inst, "Green Valley", "1", "1");
        preg.glbObj.principal_insttype_cur = "3";
        preg.request(22);
        assertEquals(0, preg.log.error_code);
        // Request 12 reads the new type "3" that request 22 just wrote, together with the
        // untouched name, from the same row.
        Map<String, ArrayList<String>> r = preg.request(12);
        assertEquals(Collections.singletonList("3"), r.get("1"));
        assertEquals(Collections.singletonList("Green Valley"), r.get("2"));

        // Prefixing "1" points principal_instid at an id with no row, so request 22 updates
        // nothing and the test expects error_code 2.
        preg.glbObj.principal_instid = "1" + inst;
        preg.request(22);
        assertEquals(2, preg.log.error_code);

        sql("insert into trueguide.tusertbl(usrid,usrname) values (?,?)", inst, "Asha");
        preg.glbObj.principal_userid = inst;
        r = preg.request(244);
        // Request 244 leaves req_type at 608 and returns the user's name and id in columns 1 and
        // 2.
        assertEquals(608, preg.glbObj.req_type);
        assertEquals(Collections.singletonList("Asha"), r.get("1"));
        assertEquals(Collections.singletonList(inst), r.get("2"));
    }

    @Test
    public void deleteRemovesOnlyTheNamedSection() {
        String ins = "insert into trueguide.tclasectbl(instid,classid,secdesc,batchid,ctype) values (?,?,?,?,?)";
        sql(ins, inst, "6", "A", "8", "0");
        sql(ins, inst, "6", "B", "8", "0");
        preg.glbObj.create_sect_Principal_clasid_cur = "6";
        preg.glbObj.create_sect_princi_sec_id_cur = "A";
        // Request 28 deletes by class and section description. Section B of the same class must
        // survive, which request 16 then lists for batch 8, ctype 0 and class 6.
        preg.request(28);
        assertEquals(0, preg.log.error_code);
        preg.glbObj.tbatchid_cur = "8";
        preg.glbObj.ctype_cur = "0";
        preg.glbObj.tclsid_cur = "6";
        assertEquals(Collections.singletonList("B"), preg.request(16).get("1"));
    }

    @Test
    public void rawSqlGivesColumnsInOrderNullAsNoneAndErrorCodes() {
        // The null usrname comes back as the string "None". Columns are numbered in the order the
        // select names them, not table order.
        sql("insert into trueguide.tusertbl(usrid,mobno,usrname) values (?,?,?)", inst, "8" + inst, null);
        preg.glbObj.tlvStr2 = "select usrname,mobno,usrid from trueguide.tusertbl where usrid='" + inst + "'";
        preg.get_generic_ex("");
        assertEquals(0, preg.log.error_code);
        assertEquals(Collections.singletonList("None"), preg.get_list("1"));
        assertEquals(Collections.singletonList("8" + inst), preg.get_list("2"));
        assertEquals(Collections.singletonList(inst), preg.get_list("3"));

        // A usrid with no row gives error_code 2 and no list at all for column 1, rather than an
        // empty one.
        preg.glbObj.tlvStr2 = "select usrname from trueguide.tusertbl where usrid='1" + inst + "'";
        preg.get_generic_ex("");
        assertEquals(2, preg.log.error_code);
        assertNull(preg.get_list("1"));

        // After disconnecting, the only host is under the reserved .invalid domain, which never
        // resolves, so the reconnect fails and the test expects error_code 101.
        preg.log.disconnect_connection();
        preg.log.Hostnames = new String[] {"unreachable.invalid"};
        preg.get_generic_ex("");
        assertEquals(101, preg.log.error_code);
    }

    @Test
    public void localIptableIsReadFlatAndCleared() {
        // Clearing iptable first and last keeps leftover rows from other tests out of the result.
        // fireSelect flattens rows column by column into one list, returns an empty list for no
        // rows, and returns null when the query names an unknown column.
        preg.dblib.dbhand.SendQuery("delete from iptable");
        preg.dblib.dbhand.SendQuery("insert into iptable(ip1,instid,instname) values ('localhost','" + inst + "','Green Valley')");
        List list = preg.dblib.dbhand.fireSelect("select ip1,instid,instname from iptable", new String[] {"ip1", "instid", "instname"});
        assertEquals(Arrays.asList("localhost", inst, "Green Valley"), list);
        preg.dblib.dbhand.SendQuery("delete from iptable");
        assertEquals(0, preg.dblib.dbhand.fireSelect("select ip1 from iptable", new String[] {"ip1"}).size());
        assertNull(preg.dblib.dbhand.fireSelect("select ip9 from iptable", new String[] {"ip9"}));
    }
}
