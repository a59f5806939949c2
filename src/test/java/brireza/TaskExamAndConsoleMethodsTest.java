/*
 * Exercises the multi-step methods that take their input from glbObj fields and leave their
 * results in glbObj lists and maps. These include the two-pass task fetch, task assignment read
 * back as an open task, exam scheduling checked through the duplicate-name count, console
 * attendance counts and the subject fetch. setUp matches the other test classes and adds g as a
 * short alias for glbObj. Where one method feeds another, as in consoleInstitution, the fields are
 * set in the order the later method reads them. The console counts are stored under comma-joined
 * keys of institution, class, batch, section and ctype.
 */
package brireza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trueguidelibrary.TrueGuideLibrary;

/**
 * preg's methods against the stand-in server: the two-pass fetch, an insert read
 * back, the exam-scheduling procedure, the console counts under composite keys and the
 * class-by-class subject fetch. Each test inserts its own rows under a fresh institution id.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskExamAndConsoleMethodsTest {
    TrueGuideAcademinLib preg;
    trueguideprincipalglb g;
    String inst;

    @Before
    public void setUp() {
        preg = new TrueGuideAcademinLib(RuntimeEnvironment.getApplication());
        preg.init_login(preg.log, preg);
        assertEquals(1, TrueGuideLibrary.connect_status);
        g = preg.glbObj;
        inst = String.valueOf(100000 + (System.nanoTime() / 1000) % 900000000);
        g.principal_instid = inst;
    }

    /** Runs sql and returns column 1 of its first row (the id of an insert ... returning). */
    String sql(String sql, String... params) {
        Map<String, ArrayList<String>> r = preg.log.send_query(sql, params);
        assertEquals(0, preg.log.error_code);
        // The isEmpty check avoids reading column "1" of a plain insert that returns nothing, so
        // only "returning" inserts give a non-null id.
        return r.isEmpty() ? null : r.get("1").get(0);
    }

    @Test
    public void twoPassTaskFetchKeepsIdsAndAlignsTheDetailColumns() throws Exception {
        String ins = "insert into trueguide.ttasktbl(proleid,prole,ttypeid,tasktype,timepri,fromdate,tilldate,status,aname,taskstatus)"
                + " values (?,'principal',?,?,?,?,?,?,?,?) returning taskid";
        String t1 = sql(ins, inst, "3", "Audit", "1", "2024-05-01", "2024-05-09", "1", "Ravi", "0");
        String t2 = sql(ins, inst, "4", "Survey", "0", "2024-06-01", "2024-06-30", "0", "Meena", "1");
        g.principal_userid = inst;
        // With ids_only true, the first pass fills only id_lst. The second pass, with it false,
        // must produce the same ids in the same order and fill every detail list at matching
        // indexes.
        g.ids_only = true;
        preg.get_Created_Tasks();
        assertEquals(0, preg.log.error_code);
        List ids = g.id_lst;
        assertEquals(2, ids.size());

        g.ids_only = false;
        preg.get_Created_Tasks();
        assertEquals(0, preg.log.error_code);
        assertEquals(ids, g.id_lst);
        // With exactly two ids, t1 must sit at the other index, 1 - i. If t2 is at 0, t1 is at 1.
        // This lets the test hold without assuming the fetch's order.
        int i = ids.indexOf(t2);
        assertEquals(1 - i, ids.indexOf(t1));
        assertEquals("4", g.task_typid_lst.get(i));
        assertEquals("Survey", g.tasktype_lst.get(i));
        assertEquals("0", g.task_time_pri_lst.get(i));
        assertEquals("2024-06-01", g.task_frm_date_lst.get(i));
        assertEquals("2024-06-30", g.task_till_date_lst.get(i));
        assertEquals("0", g.task_status_lst.get(i));
        assertEquals("Meena", g.task_aname_lst.get(i));
        assertEquals("1", g.statustask_lst.get(i));
        assertEquals("Audit", g.tasktype_lst.get(1 - i));
    }

    @Test
    public void assignedTaskIsReadBackAsOpenTask() throws Exception {
        g.principal_userid = inst;
        g.taskid_toassign_cur = "7";
        g.task_from = "principal";
        g.task_to = "teacher";
        g.task_to_uid = "55";
        g.date = "2024-05-01";
        g.task_due_date = "2024-05-10";
        // The assignment stores the task id, target role, target user id and due date, which the
        // open-task fetch returns as single-entry lists.
        preg.assign_current_task_to_all_teachers();
        assertEquals(0, preg.log.error_code);

        preg.get_all_open_assigned_tasks_princi();
        assertEquals(0, preg.log.error_code);
        assertEquals(Collections.singletonList("7"), g.assigned_open_task_id_lst);
        assertEquals(Collections.singletonList("teacher"), g.assigned_open_task_to_lst);
        assertEquals(Collections.singletonList("55"), g.assigned_open_task_to_uid_lst);
        assertEquals(Collections.singletonList("2024-05-10"), g.assigned_open_task_due_date_lst);

        // Changing task_from alone makes the open-task fetch find nothing, so the stored row is
        // selected on the sender role as well.
        g.task_from = "teacher";
        preg.get_all_open_assigned_tasks_princi();
        assertEquals(2, preg.log.error_code);
    }

    @Test
    public void scheduledExamCoversEverySectionAndSubjectOfTheClass() throws Exception {
        // The batch id comes from "returning", and it also ties the sections below to that batch.
        String batch = sql("insert into trueguide.tbatchtbl(instid,status) values (?,'2') returning batchid", inst);
        for (String sec : new String[] {"A", "B"}) {
            sql("insert into trueguide.tclasectbl(instid,classid,secdesc,batchid) values (?,'5',?,?)", inst, sec, batch);
        }
        for (String sub : new String[] {"11", "12", "13"}) {
            sql("insert into trueguide.tinstdcstbl(instid,classid,subid) values (?,'5',?)", inst, sub);
        }
        g.active_batchid = batch;
        g.Principal_clasid_cur_add_rolls = "5";
        g.examname = "Mid term";
        // The duplicate check stores its count as a string. Before scheduling there is no exam
        // with this name, so it is "0".
        preg.get_count_check_duplicate_exam_name();
        assertEquals("0", g.exam_count_add_exam);

        // Scheduling covers two sections times three subjects, so the same check afterwards counts
        // 6 rows named "Mid term".
        preg.Insert_Exams_To_Schedule();
        assertEquals(0, preg.log.error_code);
        preg.get_count_check_duplicate_exam_name();
        assertEquals(0, preg.log.error_code);
        assertEquals("6", g.exam_count_add_exam);
    }

    /**
     * Class 5 (attendance per period, section A, periods 101 and 102) and class 6 (per day,
     * section B) of one institution, as the earlier steps of a console chain leave them; the
     * section and timetable maps belong to other steps and are filled here.
     */
    String consoleInstitution() throws Exception {
        // Batch "8" is only a value written into rows and keys here; no batch row is inserted for
        // it.
        String batch = "8";
        String ins = "insert into trueguide.tinstclasstbl(instid,classid,atttype,batchid,visible,ctype) values (?,?,?,?,'1','0') returning instclassid";
        String ic5 = sql(ins, inst, "5", "0", batch);
        String ic6 = sql(ins, inst, "6", "1", batch);
        g.principal_instid_lst = Collections.singletonList(inst);
        g.tinstclsid_map = new HashMap<String, List>();
        g.tinstclsid_map.put(inst, Arrays.asList(ic5, ic6));
        // The lookup turns the two instclassids into parallel lists of classid and atttype under
        // inst, in the order of tinstclsid_map.
        preg.get_classid_batch_batchid_from_tinstclstbl();
        assertEquals(0, preg.log.error_code);
        assertEquals(Arrays.asList("5", "6"), g.tclsid_map.get(inst));
        assertEquals(Arrays.asList("0", "1"), g.tatttype_map.get(inst));

        g.tsecclssid_map.put(inst, Arrays.asList("5", "6"));
        g.tsecdesc_map.put(inst, Arrays.asList("A", "B"));
        g.tsecbatch_map.put(inst, Arrays.asList(batch, batch));
        g.tsecctype_map.put(inst, Arrays.asList("0", "0"));
        g.ttimetblid_map = new HashMap<String, List>();
        // Timetable keys join inst, class, batch, section and ctype with commas. The per-day class
        // 6 is present with a null value, which marks it as having no period ids.
        g.ttimetblid_map.put(inst + ",5," + batch + ",A,0", Arrays.asList("101", "102"));
        g.ttimetblid_map.put(inst + ",6," + batch + ",B,0", null);
        g.sysDate = "2024-06-03";
        return batch;
    }

    @Test
    public void attendanceTakenCountsPerPeriodAndPerDayClass() throws Exception {
        String b = consoleInstitution();
        sql("insert into trueguide.tattendstat(timetblid,instid,classid,secdesc,attdate,batchid) values ('101',?,'5','A','2024-06-03',?)", inst, b);
        sql("insert into trueguide.tattendstat(timetblid,instid,classid,secdesc,attdate,batchid) values ('102',?,'5','A','2024-06-04',?)", inst, b);
        sql("insert into trueguide.tconsoleattendstattbl(attdate,instid,secdesc,batchid,classid) values ('2024-06-03',?,'B',?,'6')", inst, b);
        // Period 101 has a stat row on sysDate, but 102 only on the next day, so the per-period
        // counts are "1" and "0" in period order. Class 6 is counted from the console table as one
        // "1".
        preg.get_count_tattendstattbl_1();
        assertEquals(0, preg.log.error_code);
        assertEquals(Arrays.asList("1", "0"), g.ttimetbl_count_map.get(inst + ",5," + b + ",A,0"));
        assertEquals(Collections.singletonList("1"), g.ttimetbl_count_map.get(inst + ",6," + b + ",B,0"));

        g.ttimetblid_map = new HashMap<String, List>();
        // With an empty timetable map there is nothing to count, and the test expects error_code
        // 2.
        preg.get_count_tattendstattbl_1();
        assertEquals(2, preg.log.error_code);
    }

    @Test
    public void studentCountsGoUnderPresentAndAbsentKeys() throws Exception {
        String b = consoleInstitution();
        String ins = "insert into trueguide.tattendencetbl(timetblid,instid,classid,secdesc,attdate,batchid,status) values ('101',?,'5','A','2024-06-03',?,?)";
        sql(ins, inst, b, "1");
        sql(ins, inst, b, "1");
        sql(ins, inst, b, "0");
        sql("insert into trueguide.tconsoleattendencetbl(instid,classid,secdesc,attdate,batchid,status) values (?,'6','B','2024-06-03',?,'1')", inst, b);
        // Two passes are needed. With present true, status "1" rows are counted under ",Present"
        // keys; with it false, the other statuses go under ",Absent". For class 5, rows 1, 1, 0
        // give 2 and 1.
        g.present = true;
        preg.get_count_tattendstattbl_2();
        assertEquals(0, preg.log.error_code);
        g.present = false;
        preg.get_count_tattendstattbl_2();
        assertEquals(0, preg.log.error_code);
        // Per-period keys add the timetblid after ctype. Period 102, which has no rows, still gets
        // "0". Console keys drop ctype and the timetblid.
        String period = inst + ",5," + b + ",A,0,";
        assertEquals("2", g.student_attendence_non_con_map.get(period + "101,Present"));
        assertEquals("1", g.student_attendence_non_con_map.get(period + "101,Absent"));
        assertEquals("0", g.student_attendence_non_con_map.get(period + "102,Present"));
        assertEquals("1", g.student_attendence_con_map.get(inst + ",6," + b + ",B,Present"));
        assertEquals("0", g.student_attendence_con_map.get(inst + ",6," + b + ",B,Absent"));
    }

    @Test
    public void subjectsOfEveryClassComeClassByClassWhenNoClassIsCurrent() throws Exception {
        // Integer.parseInt is safe here because inst never exceeds 900099999, so inst + 1 gives a
        // second distinct class id.
        String c1 = inst, c2 = String.valueOf(Integer.parseInt(inst) + 1);
        String ins = "insert into trueguide.psubtbl(classid,type,subname) values (?,?,?) returning subid";
        String s1 = sql(ins, c1, "7", "Maths");
        String s2 = sql(ins, c2, "7", "Art");
        String s3 = sql(ins, c1, "7", "Science");
        g.principal_insttype_cur = "7";
        g.Principal_clasid = Arrays.asList(c1, c2);
        g.Principal_clasid_cur = null;
        // With no current class, the method walks Principal_clasid and appends each class's
        // subjects in turn: Maths and Science of c1, then Art of c2. The result is s1, s3, s2, not
        // insertion order. Principal_clasid_cur is null again afterwards.
        preg.get_all_subids_subnames_civ_principal();
        assertEquals(0, preg.log.error_code);
        assertEquals(Arrays.asList(s1, s3, s2), g.principal_subid);
        assertEquals(Arrays.asList("Maths", "Science", "Art"), g.principal_subname);
        assertNull(g.Principal_clasid_cur);

        // Once a current class is set, only that class's subjects are fetched, which
        // util.getPrincipal_subid reflects.
        g.Principal_clasid_cur = c2;
        preg.get_all_subids_subnames_civ_principal();
        assertEquals(Collections.singletonList(s2), preg.util.getPrincipal_subid());

        // An empty-string current class with a type that has no subjects ends in error_code 2.
        g.Principal_clasid_cur = "";
        g.principal_insttype_cur = "8";
        preg.get_all_subids_subnames_civ_principal();
        assertEquals(2, preg.log.error_code);
    }
}
