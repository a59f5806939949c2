/*
 * Robolectric tests for setting up an institution. They choose an institution type, which copies
 * that type's class subjects, then add and delete sections, schedule exams, create students by
 * roll range and read the attendance summary. Rows are seeded with School.sql and screens are
 * driven through AppHost. Results are then compared with SQL aggregates in a fixed order. ExamList
 * is started directly, and glbObj.set_nav_op_princi decides which screen its rows open. row()
 * finds a class and section in the parallel glbObj lists Principal_clasid and princi_sec_id.
 * settle() waits out progress dialogs between spinner choices so that each choice sees loaded
 * data.
 */
package drasaria.tgprincipalapp;

import static drasaria.tgprincipalapp.AppHost.select;
import static drasaria.tgprincipalapp.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Setting up an institution: its view (type, subjects of each class, sections), exams scheduled
 * for a class, mock students by roll range, and the class and section attendance summary.
 */
@RunWith(RobolectricTestRunner.class)
public class InstituteSetupTest {

    /**
     * Presses a dialog button, then idles the main looper so that work posted by the button's
     * listener has run before the test goes on.
     */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void institutionOfNoTypeGetsItsViewAndSections() {
        School school = new School("2099-12-31");
        // With no type, the institution shows as type "None" and leads to the create-institute
        // dialog.
        School.sql("update trueguide.pinsttbl set type=null where instid=? returning instid", school.instid);
        // The type value comes from nanoTime, so repeated runs likely use a fresh type and
        // description. For example, a remainder of 4321 gives 4421 and "Primary 4421".
        int type = 100 + (int) (System.nanoTime() % 100000);
        String desc = "Primary " + type;
        School.sql("insert into trueguide.pinsttypetbl(description,type) values (?,?) returning type", desc, "" + type);
        // Two classes of the new type; Class 1 gets Maths and English, Class 2 gets Science.
        String class1 = School.sql("insert into trueguide.pclasstbl(classname,type) values ('Class 1',?) returning classid", "" + type);
        String class2 = School.sql("insert into trueguide.pclasstbl(classname,type) values ('Class 2',?) returning classid", "" + type);
        for (String[] s : new String[][] {{class1, "Maths"}, {class1, "English"}, {class2, "Science"}}) {
            School.sql("insert into trueguide.psubtbl(subname,classid,type) values (?,?,?) returning subid", s[1], s[0], "" + type);
        }
        for (String sec : new String[] {"A", "B"}) {
            // psectbl holds section names shared across institutions, so A and B are inserted only
            // where missing.
            School.sql("insert into trueguide.psectbl(secname) select ? where not exists (select 1 from trueguide.psectbl where secname=?) returning secid", sec, sec);
        }

        // The institution list: choosing the row, then its "Create Institute" dialog (type "None").
        StartAndLoginTest.login(school.login, school.mobno, "secret");
        New_Inst_Name list = (New_Inst_Name) AppHost.start(AppHost.nextScreen(10000));
        AppHost.row(list.findViewById(R.id.newinst), 0).findViewById(R.id.card_view).performClick();
        // Takes the intent the card click fired so that it does not become the next screen.
        AppHost.nextScreen(3000);
        assertEquals("None", SplashScreen.preg.glbObj.principal_insttype_cur);
        // Called directly; its positive button opens CreateInstituteView.
        list.OpenDialog();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        CreateInstituteView view = (CreateInstituteView) AppHost.start(AppHost.nextScreen(10000));

        Spinner types = view.findViewById(R.id.spinner24);
        // Waits until types are listed and no async task runs (log.async_on), so the selection is
        // not overwritten by a late load.
        assertTrue(AppHost.await(() -> types.getCount() > 0 && !SplashScreen.preg.log.async_on, 10000));
        // The position comes from the view's own data list, since other types may sort before this
        // one.
        int pos = view.data.indexOf(desc);
        types.setSelection(pos);
        AppHost.await(() -> ("" + type).equals(SplashScreen.preg.glbObj.principal_insttype_cur), 5000);
        assertEquals("" + type, SplashScreen.preg.glbObj.principal_insttype_cur);
        // Done stores the type and links every subject of the type's classes to the institution,
        // as the join below checks, ordered by class and subject.
        view.findViewById(R.id.done).performClick();
        toast("Added Successfully");
        assertEquals("" + type, School.sql("select type from trueguide.pinsttbl where instid=?", school.instid));
        assertEquals("Class 1:English,Class 1:Maths,Class 2:Science", School.sql(
                "select string_agg(c.classname||':'||s.subname, ',' order by c.classname, s.subname) from trueguide.tinstdcstbl d"
                        + " join trueguide.pclasstbl c on c.classid=d.classid join trueguide.psubtbl s on s.subid=d.subid where d.instid=?",
                school.instid));

        // Sections: Next opens CreateSection; a section without a room number is refused.
        view.findViewById(R.id.createinstitute).performClick();
        CreateSection sections = (CreateSection) AppHost.start(AppHost.nextScreen(10000));
        Spinner classes = sections.findViewById(R.id.classsp);
        Spinner names = sections.findViewById(R.id.secsp);
        // At least two names are needed; psectbl may already hold more than A and B.
        assertTrue(AppHost.await(() -> names.getCount() >= 2 && !SplashScreen.preg.log.async_on, 10000));
        assertEquals("Class 1", classes.getItemAtPosition(0));
        names.setSelection(sections.secitems.indexOf("A"));
        sections.findViewById(R.id.addbtn).performClick();
        toast("Please Enter The Room No...");
        for (String sec : new String[] {"A", "B"}) {
            names.setSelection(sections.secitems.indexOf(sec));
            ((EditText) sections.findViewById(R.id.roomedt)).setText("" + (10 + sec.charAt(0) - 'A'));
            sections.findViewById(R.id.addbtn).performClick();
            toast("Section Added Successfully");
        }
        assertEquals("A,B", School.sql("select string_agg(secdesc, ',' order by secdesc) from trueguide.tclasectbl where instid=? and classid=?",
                school.instid, class1));

        // ModifySection: the class's sections; long-press A, then Delete and YES; then the row left.
        sections.findViewById(R.id.modifybtn).performClick();
        ModifySection modify = (ModifySection) AppHost.start(AppHost.nextScreen(10000));
        ListView secs = modify.findViewById(R.id.list);
        assertEquals(2, secs.getCount());
        int a = modify.sectionNames.indexOf("A");
        // A long press on A's position selects it; the menu item with id 0 is then taken as Delete
        // and confirmed with the positive button.
        secs.getOnItemLongClickListener().onItemLongClick(secs, null, a, a);
        modify.onContextItemSelected(new RoboMenuItem(0));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHost.await(() -> modify.sectionNames.size() == 1, 10000));
        assertEquals("B", School.sql("select string_agg(secdesc, ',') from trueguide.tclasectbl where instid=? and classid=?",
                school.instid, class1));
        // B is now the only row, at position 0.
        secs.getOnItemLongClickListener().onItemLongClick(secs, null, 0, 0);
        modify.onContextItemSelected(new RoboMenuItem(0));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Not asserted; the count below checks that no section of Class 1 is left.
        AppHost.await(() -> modify.sectionNames.isEmpty(), 10000);
        assertEquals("0", School.sql("select count(*) from trueguide.tclasectbl where instid=? and classid=?", school.instid, class1));
    }

    @Test
    public void institutionEntityShowsItsRow() {
        // Opening the dashboard sets up the shared state the entity screen reads.
        School.withClasses("Class 9").openDashboard();
        Activity entity = AppHost.start(new Intent(SplashScreen.preg, New_Institution_Entity.class));
        RecyclerView rows = entity.findViewById(R.id.newinstitution);
        // A RecyclerView makes no view holders until it is measured and laid out; the size is just
        // large enough for the rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View_Holder_Institution_Entity row = (View_Holder_Institution_Entity) rows.findViewHolderForAdapterPosition(0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Today Time Table", row.title.getText().toString());
        assertEquals("Total Classes:", row.tx.getText().toString());
    }

    /** The row of ExamList (the dashboard's per-section lists) for classid and section. */
    static int row(String classid, String sec) {
        // The two lists are parallel: index i is one row of ExamList, giving its class id and
        // section.
        for (int i = 0; i < SplashScreen.preg.glbObj.Principal_clasid.size(); i++) {
            if (classid.equals(SplashScreen.preg.glbObj.Principal_clasid.get(i).toString())
                    && sec.equals(SplashScreen.preg.glbObj.princi_sec_id.get(i).toString())) {
                return i;
            }
        }
        // Fails the test when the class and section are not among the loaded rows.
        throw new AssertionError("no row " + classid + "-" + sec);
    }

    /**
     * Clicks the given row and starts the screen it opens, waiting up to 10 seconds.
     */
    static Activity pick(ExamList list, int row) {
        AppHost.clickRow(list.findViewById(R.id.listloadstr), row);
        return AppHost.start(AppHost.nextScreen(10000));
    }

    @Test
    public void examIsScheduledForEverySubjectAndSectionOnce() {
        School school = School.withClasses("Class 9", "Class 10");
        // The lower classid; the subjects are added only to this class.
        String class9 = School.sql("select classid from trueguide.tinstclasstbl where instid=? order by classid limit 1", school.instid);
        for (String sub : new String[] {"Maths", "Physics"}) {
            String subid = School.sql("insert into trueguide.psubtbl(subname,classid,type) values (?,?,'1') returning subid", sub, class9);
            School.sql("insert into trueguide.tinstdcstbl(instid,classid,subid) values (?,?,?) returning instdcsid", school.instid, class9, subid);
        }
        school.openDashboard();
        // ExamList's callers (the settings tiles) set the mode and start it.
        SplashScreen.preg.glbObj.set_nav_op_princi = "exam";
        ExamList list = (ExamList) AppHost.start(new Intent(SplashScreen.preg, ExamList.class));
        // Four rows: two classes, each with sections A and B.
        assertEquals(4, ((ListView) list.findViewById(R.id.listloadstr)).getCount());
        AddExams add = (AddExams) pick(list, row(class9, "A"));
        assertEquals("Class 9", ((TextView) add.findViewById(R.id.clasec)).getText().toString());

        // With an empty name the exam is refused.
        add.findViewById(R.id.exambtn).performClick();
        toast("Please Enter Exam Name");
        String done = "Exam inserted successfully for all subjects and sections of the class";
        // The repeated "Unit Test 1" must be refused as a duplicate. Resetting the toast each time
        // makes the wait see only this click's message.
        for (String exam : new String[] {"Unit Test 1", "Unit Test 2", "Unit Test 1"}) {
            ShadowToast.reset();
            ((EditText) add.findViewById(R.id.examedit)).setText(exam);
            add.findViewById(R.id.exambtn).performClick();
            AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
        }
        assertEquals("Duplicate exam name for the class not allowed!!!!", ShadowToast.getTextOfLatestToast());
        // Each accepted name gives one exam per subject and section of Class 9: 2 names × 2
        // sections × 2 subjects = 8 rows. The duplicate adds none.
        assertEquals("Unit Test 1:A:Maths,Unit Test 1:A:Physics,Unit Test 1:B:Maths,Unit Test 1:B:Physics,"
                + "Unit Test 2:A:Maths,Unit Test 2:A:Physics,Unit Test 2:B:Maths,Unit Test 2:B:Physics", School.sql(
                "select string_agg(e.examname||':'||e.secdesc||':'||s.subname, ',' order by e.examname, e.secdesc, s.subname)"
                        + " from trueguide.texamtbl e join trueguide.psubtbl s on s.subid=e.subid where e.instid=? and e.batchid=?",
                school.instid, school.batchid));

        add.findViewById(R.id.view_exam).performClick();
        Activity added = AppHost.start(AppHost.nextScreen(10000));
        ListView names = added.findViewById(R.id.listview);
        // The exam list shows each name once, not once per subject and section.
        assertTrue(AppHost.await(() -> names.getCount() == 2, 10000));
        assertEquals("Unit Test 1", names.getItemAtPosition(0));
        assertEquals("Unit Test 2", names.getItemAtPosition(1));
    }

    @Test
    public void mockStudentsAreCreatedForTheRollRange() {
        School school = School.withClasses("Class 9", "Class 10");
        school.openDashboard();
        // The higher classid, Class 10 of the two.
        String class10 = School.sql("select classid from trueguide.tinstclasstbl where instid=? order by classid desc limit 1", school.instid);
        SplashScreen.preg.glbObj.set_nav_op_princi = "add_students";
        ExamList list = (ExamList) AppHost.start(new Intent(SplashScreen.preg, ExamList.class));
        AddStudentRolls rolls = (AddStudentRolls) pick(list, row(class10, "B"));
        EditText from = rolls.findViewById(R.id.rfromtxt);
        EditText till = rolls.findViewById(R.id.rtilltxt);
        // A start above the end is refused.
        from.setText("5");
        till.setText("2");
        rolls.findViewById(R.id.createstuds).performClick();
        toast("Reverse Not Allowed");
        from.setText("1");
        // Roll numbers 1 to 3 become three active students in section B.
        till.setText("3");
        rolls.findViewById(R.id.createstuds).performClick();
        toast("Roll Numbers Created Successfully");
        // After success the app returns to ExamList.
        assertEquals(ExamList.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
        assertEquals("1,2,3", School.sql("select string_agg(rollno, ',' order by rollno) from trueguide.tstudenttbl"
                + " where instid=? and classid=? and secdesc='B' and batchid=? and status=1", school.instid, class10, school.batchid));

        // Back on the section: its students lock the form.
        rolls = (AddStudentRolls) pick(list, row(class10, "B"));
        // Reopening the section shows the student count.
        assertEquals("3 STUDENTS FOUND", ((TextView) rolls.findViewById(R.id.studnum)).getText().toString());
        // The create button is disabled once students exist.
        assertTrue(!rolls.findViewById(R.id.createstuds).isEnabled());
    }

    /** Runs the main looper until the screen's loading tasks are done (no progress dialog shows) and a little after. */
    static void settle() {
        // No shown dialog may still be showing; this includes progress dialogs of loading tasks.
        AppHost.await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing), 15000);
        // The condition is always false, so this just runs the looper for 500 ms, letting a
        // following task start.
        AppHost.await(() -> false, 500);
        // Checked again, since the pause may have started a task with its own dialog.
        AppHost.await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing), 15000);
    }

    @Test
    public void attendanceSummaryOfASection() {
        School school = School.withClasses("Class 9", "Class 10");
        String class9 = School.sql("select classid from trueguide.tinstclasstbl where instid=? order by classid limit 1", school.instid);
        // Name, roll number, total classes (ttids) and attended classes (tstat). 18 of 24 shows as
        // 75.0 and 12 of 24 as 50.0.
        String[][] students = {{"Ravi", "1", "24", "18"}, {"Meena", "2", "24", "12"}};
        for (String[] s : students) {
            String usrid = School.sql("insert into trueguide.tusertbl(usrname,status) values (?,'1') returning usrid", s[0]);
            String studid = School.sql("insert into trueguide.tstudenttbl(usrid,instid,classid,secdesc,rollno,batchid,status,ctype)"
                    + " values (?,?,?,'A',?,?,'1','0') returning studid", usrid, school.instid, class9, s[1], school.batchid);
            School.sql("insert into trueguide.tattperctbl(studid,instid,classid,secdesc,batchid,ttids,tstat) values (?,?,?,'A',?,?,?) returning attpercid",
                    studid, school.instid, class9, school.batchid, s[2], s[3]);
        }
        New_Welcome_Screen dashboard = school.openDashboard();
        dashboard.findViewById(R.id.rlty7).performClick();
        Activity reports = AppHost.start(AppHost.nextScreen(10000));
        reports.findViewById(R.id.studattd_vew).performClick();
        New_Student_Class_Section choose = (New_Student_Class_Section) AppHost.start(AppHost.nextScreen(10000));
        Spinner batch = choose.findViewById(R.id.spin_batch1);
        Spinner cls = choose.findViewById(R.id.spin_cls1);
        Spinner sec = choose.findViewById(R.id.spin_sec1);
        assertTrue(AppHost.await(() -> batch.getCount() > 1, 10000));
        settle();
        // Pressing before choosing a class is refused with a toast.
        choose.findViewById(R.id.set_noti).performClick();
        toast("select Class");
        select(batch, "2026- LATEST BATCH");
        // Each choice loads the next spinner asynchronously, so settle() runs before the next one
        // is used.
        settle();
        assertTrue(AppHost.await(() -> cls.getCount() == 3, 10000));
        select(cls, "Class 9");
        settle();
        assertTrue(AppHost.await(() -> sec.getCount() == 3, 10000));
        select(sec, "A");
        settle();
        choose.findViewById(R.id.set_noti).performClick();
        Activity summary = AppHost.start(AppHost.nextScreen(10000));
        RecyclerView rows = summary.findViewById(R.id.attd);
        assertTrue(AppHost.await(() -> rows.getAdapter() != null, 15000));
        // Measured and laid out so that view holders exist for both rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        assertEquals(2, rows.getAdapter().getItemCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            View_Holder_View_Attendance_Summary row = (View_Holder_View_Attendance_Summary) rows.findViewHolderForAdapterPosition(i);
            assertNotNull(row);
            // Joins the five text views of each row with "|", one line per student in adapter
            // order.
            shown.append(row.tx.getText()).append('|').append(row.tx1.getText()).append('|').append(row.tx2.getText())
                    .append('|').append(row.tx3.getText()).append('|').append(row.tx4.getText()).append('\n');
        }
        assertEquals("Name:Ravi|Roll No:1|Total Classes:24|Attended Classes:18|Percentage:75.0\n"
                + "Name:Meena|Roll No:2|Total Classes:24|Attended Classes:12|Percentage:50.0\n", shown.toString());
    }
}
