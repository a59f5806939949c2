/*
 * Robolectric tests that seed the database through School.sql, open the principal dashboard and
 * walk its exam screens, checking what each list shows. Each test builds a School with "Class 9"
 * and sections A and B, then adds subjects with subject(), exams with exam() and student marks
 * with marks(). pickClass opens a dashboard tile and chooses the first class row, which stores the
 * chosen section in SplashScreen.preg.glbObj. Rows that need a section are therefore seeded only
 * after pickClass. Screens load their lists asynchronously, so each list is awaited until its
 * adapter is set before it is read. Moving between screens pairs AppHost.nextScreen, which returns
 * the intent a click fired, with AppHost.start, which launches it.
 */
package drasaria.tgprincipalapp;

import static drasaria.tgprincipalapp.AppHost.items;
import static drasaria.tgprincipalapp.AppHost.shown;
import static drasaria.tgprincipalapp.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Exam time tables with their invigilators, and exam and attendance performance by range. */
@RunWith(RobolectricTestRunner.class)
public class ExamTimeTableAndPerformanceTest {

    /**
     * Only exams dated after the test run appear in a subject's time table, and each exam can open
     * its invigilators with a count of their uploaded pictures.
     */
    @Test
    public void upcomingExamsOfASubjectAndTheirInvigilators() {
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A", "B");
        String maths = subject(school, classid, "Maths");
        String science = subject(school, classid, "Science");
        Activity subjects = pickClass(school.openDashboard(), R.id.rlty2);
        // princi_sec_id_cur is set by the class row chosen in pickClass, so this read must come
        // after that call.
        String sec = SplashScreen.preg.glbObj.princi_sec_id_cur;
        // Two future exams and one dated 2020; the time table below must show only the two 2099
        // ones.
        exam(school, classid, sec, maths, "Unit test 1", "2099-01-10");
        String exam2 = exam(school, classid, sec, maths, "Unit test 2", "2099-02-10");
        exam(school, classid, sec, maths, "Old test", "2020-02-10");
        // Makes the school's login user, found by mobno, a teacher of the institution; its
        // teacherid appears in the invigilator row.
        String teacher = School.sql("insert into trueguide.tteachertbl(usrid,instid,status) values"
                + " ((select usrid from trueguide.tusertbl where mobno=?),?,1) returning teacherid", school.mobno, school.instid);
        // Assigns that teacher to Maths in the chosen section, which is what puts the teacher on
        // the exam's invigilator list.
        School.sql("insert into trueguide.tteacherdcsstbl(teacherid,instid,classid,secdesc,subid,batchid) values (?,?,?,?,?,?) returning teacherdcssid",
                teacher, school.instid, classid, sec, maths, school.batchid);
        // One syllabus picture for Unit test 2 only, so its invigilator row ends in "pic count:1".
        School.sql("insert into trueguide.examsylabusdoctbl(instid,classid,secdesc,teacherid,subid,examid,batchid,fname) values (?,?,?,?,?,?,?,'p1.jpg') returning esdid",
                school.instid, classid, sec, teacher, maths, exam2, school.batchid);

        // A subject without upcoming exams says so.
        assertEquals(List.of("Maths", "Science"), rows(subjects));
        // Row 1 is Science, which has no exams at all.
        Activity none = clickRow(subjects, 1);
        assertTrue(AppHost.await(() -> "No Exam Found".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // With nothing found the exam list never gets an adapter.
        assertEquals(null, ((RecyclerView) none.findViewById(R.id.newexamtt)).getAdapter());
        none.onBackPressed();
        // Going back fires an intent for the subject list, which must be started again to get a
        // live screen.
        subjects = AppHost.start(AppHost.nextScreen(5000));

        Activity tt = clickRow(subjects, 0);
        RecyclerView exams = tt.findViewById(R.id.newexamtt);
        assertTrue(AppHost.await(() -> exams.getAdapter() != null, 10000));
        assertEquals("Maths", ((TextView) tt.findViewById(R.id.subject)).getText().toString());
        // shown joins the four text views of each row with spaces; every seeded exam runs 09:30 to
        // 11:00, which shows as "09:30 AM 11:00 AM".
        List<String> shown = shown(exams, R.id.examName, R.id.examdate, R.id.examstime, R.id.exametime);
        // Two rows: the 2020 "Old test" is left out.
        assertEquals(2, shown.size());
        assertTrue(shown.contains("Unit test 1 2099-01-10 09:30 AM 11:00 AM"));
        // The row order is not asserted, so the position of Unit test 2 is looked up before its
        // button is clicked.
        int second = shown.indexOf("Unit test 2 2099-02-10 09:30 AM 11:00 AM");
        exams.findViewHolderForAdapterPosition(second).itemView.findViewById(R.id.exaddtoteach).performClick();
        Activity teachers = AppHost.start(AppHost.nextScreen(5000));
        ListView names = teachers.findViewById(R.id.facultylst);
        assertTrue(AppHost.await(() -> names.getAdapter() != null, 10000));
        // Clicking the row's button records that exam's id in the shared glbObj before the teacher
        // list loads.
        assertEquals(exam2, SplashScreen.preg.glbObj.ExamId_for_img);
        assertEquals("Asha-" + teacher + " pic count:1", names.getAdapter().getItem(0));
        assertEquals(1, names.getAdapter().getCount());
    }

    /**
     * The exam performance report counts, for each exam, the students at or below 40% and lists
     * them.
     */
    @Test
    public void studentsOfEachExamInAPercentageBand() {
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A", "B");
        String maths = subject(school, classid, "Maths");
        subject(school, classid, "Science");
        New_Welcome_Screen dashboard = school.openDashboard();
        Activity menu = pickClass(dashboard, R.id.rlty3);
        String sec = SplashScreen.preg.glbObj.princi_sec_id_cur;
        String exam1 = exam(school, classid, sec, maths, "Unit test 1", "2026-01-10");
        String exam2 = exam(school, classid, sec, maths, "Unit test 2", "2026-02-10");
        // Both Maths exams get status 2 before marks are entered for them.
        School.sql("update trueguide.texamtbl set status=2 where examid in (?,?) returning examid", exam1, exam2);
        // Unit test 1: two of three students at or below 40%; Unit test 2: none.
        String[][] marks = {{"1", "3500", "7000"}, {"2", "3800", "9500"}, {"3", "8000", "6000"}};
        marks(school, classid, sec, maths, exam1, exam2, marks);

        RecyclerView items = menu.findViewById(R.id.newperf);
        // Card 0 of the performance menu opens the exam report's subject list.
        AppHost.row(items, 0).findViewById(R.id.card_view).performClick();
        Activity subjects = AppHost.start(AppHost.nextScreen(5000));
        assertEquals(List.of("Maths", "Science"), rows(subjects));
        Activity range = clickRow(subjects, 0);
        // rlty1 is the "<=40%" band, as the counts asserted below show.
        range.findViewById(R.id.rlty1).performClick();
        Activity perExam = AppHost.start(AppHost.nextScreen(5000));
        RecyclerView exams = perExam.findViewById(R.id.newexamperf);
        assertTrue(AppHost.await(() -> exams.getAdapter() != null, 10000));
        List<String> shown = shown(exams, R.id.exname, R.id.score);
        assertEquals(List.of("Exam Name:Unit test 1 Student Scored:<=40% : 2/3", "Exam Name:Unit test 2 Student Scored:<=40% : 0/3"), shown);
        // No student of Unit test 2 is in the band: its row offers no list.
        assertEquals(View.INVISIBLE, exams.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_students).getVisibility());

        // Only Unit test 1's row has a visible button, so its students are listed.
        exams.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_students).performClick();
        Activity students = AppHost.start(AppHost.nextScreen(5000));
        RecyclerView list = students.findViewById(R.id.newexamperf1);
        assertTrue(AppHost.await(() -> list.getAdapter() != null, 10000));
        assertEquals(List.of("Roll No:1 Percentage:35.0", "Roll No:2 Percentage:38.0"), shown(list, R.id.textViewName, R.id.score));
    }

    /**
     * The attendance report by band counts a subject's students in a percentage range and lists
     * them.
     */
    @Test
    public void studentsOfASubjectInAnAttendanceBand() {
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A", "B");
        String maths = subject(school, classid, "Maths");
        subject(school, classid, "Science");
        Activity menu = pickClass(school.openDashboard(), R.id.rlty3);
        String sec = SplashScreen.preg.glbObj.princi_sec_id_cur;
        // Roll number and attendance percentage times 100: 25 and 39 fall in "<=40%", while 85 is
        // in neither band tested.
        String[][] perc = {{"1", "2500"}, {"2", "3900"}, {"3", "8500"}};
        for (String[] p : perc) {
            // Students are inserted directly with a roll number, without user rows; the attendance
            // rows tie to them by studid.
            String stud = School.sql("insert into trueguide.tstudenttbl(instid,classid,secdesc,batchid,status,rollno) values (?,?,?,?,1,?) returning studid",
                    school.instid, classid, sec, school.batchid, p[0]);
            School.sql("insert into trueguide.tattperctbl(studid,rollno,perc,instid,classid,secdesc,subid,batchid) values (?,?,?,?,?,?,?,?) returning attpercid",
                    stud, p[0], p[1], school.instid, classid, sec, maths, school.batchid);
        }

        RecyclerView items = menu.findViewById(R.id.newperf);
        // The tile is clicked only once the app has loaded attend_types as "0".
        assertTrue(AppHost.await(() -> "0".equals(SplashScreen.preg.glbObj.attend_types), 10000));
        // Card 1 of the performance menu is the attendance report.
        AppHost.row(items, 1).findViewById(R.id.card_view).performClick();
        // Starts the subject list the card opened and picks row 0, Maths, which leads to the band
        // choice.
        Activity range = clickRow(AppHost.start(AppHost.nextScreen(5000)), 0);

        // Nobody above 90%: the button opens no list.
        range.findViewById(R.id.rlty4).performClick();
        Activity band = AppHost.start(AppHost.nextScreen(5000));
        // Zero of three students are above 90%.
        assertTrue(AppHost.await(() -> text(band, R.id.percent1).equals("0/3"), 10000));
        band.findViewById(R.id.button).performClick();
        // The button fires no intent, so nextScreen gives null when it runs out of time.
        assertEquals(null, AppHost.nextScreen(1000));
        band.onBackPressed();
        // Back fires an intent for the band choice again, which is restarted so the next band can
        // be chosen.
        range = AppHost.start(AppHost.nextScreen(5000));

        range.findViewById(R.id.rlty1).performClick();
        Activity low = AppHost.start(AppHost.nextScreen(5000));
        assertTrue(AppHost.await(() -> text(low, R.id.percent1).equals("2/3"), 10000));
        assertEquals("<=40%", text(low, R.id.Since1));
        low.findViewById(R.id.button).performClick();
        Activity students = AppHost.start(AppHost.nextScreen(5000));
        ListView list = students.findViewById(R.id.listview);
        assertTrue(AppHost.await(() -> list.getAdapter() != null, 10000));
        // items reads the "txt" and "cur" values of each adapter item and joins them; 2500 shows
        // as 25.0.
        assertEquals(List.of("Roll No:1 Percentage:25.0", "Roll No:2 Percentage:39.0"), items(list, "txt", "cur"));
    }

    /**
     * Subject-wise performance over all exams of the class, for a chosen percentage band.
     */
    @Test
    public void subjectPerformanceInAllExamsOfAClass() {
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A", "B");
        String maths = subject(school, classid, "Maths");
        String science = subject(school, classid, "Science");
        Activity menu = pickClass(school.openDashboard(), R.id.rlty3);
        String sec = SplashScreen.preg.glbObj.princi_sec_id_cur;
        String exam1 = exam(school, classid, sec, maths, "Unit test 1", "2026-01-10");
        String exam2 = exam(school, classid, sec, maths, "Unit test 2", "2026-02-10");
        // The Science exam stays at its default status and gets no marks.
        exam(school, classid, sec, science, "Science test", "2026-02-11");
        School.sql("update trueguide.texamtbl set status=2 where examid in (?,?) returning examid", exam1, exam2);
        // Maths marks times 100. Unit test 1 has 65, 38 and 80, so two of them are above 60 and at
        // most 80. Unit test 2 has 70, 95 and 61, which also gives two. Both rows show 2/3.
        String[][] marks = {{"1", "6500", "7000"}, {"2", "3800", "9500"}, {"3", "8000", "6100"}};
        marks(school, classid, sec, maths, exam1, exam2, marks);

        // No screen opens the subject list: it starts with the class picked and a report type set.
        SplashScreen.preg.glbObj.selected_perf_type = "4";
        // Launched straight from the menu screen, which only serves as the intent's context.
        Activity subjects = AppHost.start(new Intent(menu, PerformanceSubNameList.class));
        ListView names = subjects.findViewById(R.id.sublist);
        assertTrue(AppHost.await(() -> names.getAdapter() != null, 10000));
        assertEquals(2, names.getAdapter().getCount());
        assertEquals("Maths", names.getAdapter().getItem(0));

        // The science test has no marks yet.
        clickRow(names, 1).findViewById(R.id.viewperformance18).performClick();
        // The toast comes from the screen this button opened, so it must be started before waiting
        // for the toast.
        AppHost.start(AppHost.nextScreen(5000));
        assertTrue(AppHost.await(() -> "MArks not Entered for any of the examination".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // Clicking Maths with report type "4" opens the band choice for that subject.
        Activity bands = clickRow(names, 0);
        assertEquals("Maths", text(bands, R.id.selsub));
        ((Spinner) bands.findViewById(R.id.spinnerselectper)).setSelection(2);
        // The result of this wait is not asserted; a wrong band would show up in the list check
        // below.
        AppHost.await(() -> ">60%<=80%".equals(SplashScreen.preg.glbObj.selected_perc), 5000);
        bands.findViewById(R.id.viewperformance18).performClick();
        Activity perExam = AppHost.start(AppHost.nextScreen(5000));
        ListView list = perExam.findViewById(R.id.listview);
        assertTrue(AppHost.await(() -> list.getAdapter() != null, 10000));
        assertEquals(List.of("Exam Name : Unit test 1 Students scored>60%<=80% : 2/3", "Exam Name : Unit test 2 Students scored>60%<=80% : 2/3"),
                items(list, "txt", "cur"));

        // With report type "2" the same Maths row opens a different screen, which shows
        // load_str_princi in its class-section label.
        SplashScreen.preg.glbObj.selected_perf_type = "2";
        Activity growth = clickRow(names, 0);
        assertEquals(SplashScreen.preg.glbObj.load_str_princi, text(growth, R.id.clasec));
    }

    /**
     * Creates a subject for the class, links it to the institution through tinstdcstbl, and
     * returns its subid.
     */
    static String subject(School school, String classid, String name) {
        String subid = School.sql("insert into trueguide.psubtbl(subname,classid,type) values (?,?,1) returning subid", name, classid);
        School.sql("insert into trueguide.tinstdcstbl(instid,classid,subid) values (?,?,?) returning instdcsid", school.instid, classid, subid);
        return subid;
    }

    /** Students of the section by roll number, each with percentages (times 100) in the two exams of the subject. */
    static void marks(School school, String classid, String sec, String subid, String exam1, String exam2, String[][] marks) {
        // Each row gives one active student in the section and batch with its roll number.
        for (String[] m : marks) {
            String stud = School.sql("insert into trueguide.tstudenttbl(instid,classid,secdesc,batchid,status,rollno) values (?,?,?,?,1,?) returning studid",
                    school.instid, classid, sec, school.batchid, m[0]);
            // e is 0 for exam1, whose percentage is m[1], and 1 for exam2, whose percentage is
            // m[2].
            for (int e = 0; e < 2; e++) {
                School.sql("insert into trueguide.tstudmarkstbl(examid,studid,rollno,perc,instid,classid,secdesc,subid,batchid) values (?,?,?,?,?,?,?,?,?) returning studmarksid",
                        e == 0 ? exam1 : exam2, stud, m[0], m[e + 1], school.instid, classid, sec, subid, school.batchid);
            }
        }
    }

    /**
     * Every exam runs 09:30 to 11:00 with 50 total marks; the new examid is returned.
     */
    static String exam(School school, String classid, String sec, String subid, String name, String date) {
        return School.sql("insert into trueguide.texamtbl(instid,classid,secdesc,subid,examname,exdate,stime,etime,batchid,totmarks)"
                + " values (?,?,?,?,?,?,'09:30','11:00',?,50) returning examid",
                school.instid, classid, sec, subid, name, date, school.batchid);
    }

    /** Clicks a dashboard tile, then the first class row of PreWelcome; returns the screen it opens. */
    static Activity pickClass(New_Welcome_Screen dashboard, int tile) {
        // The tile opens the class list; row 0 is the first class and section loaded there.
        dashboard.findViewById(tile).performClick();
        Activity classes = AppHost.start(AppHost.nextScreen(5000));
        return clickRow(classes.findViewById(R.id.listloadstr), 0);
    }

    /** The texts of a screen's subject list (R.id.lst) once loaded. */
    static List<String> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.lst);
        assertTrue(AppHost.await(() -> list.getAdapter() != null, 10000));
        // The subject name is read from each adapter item under the key "Subject".
        return items(list, "Subject");
    }

    /**
     * Waits for the subject list R.id.lst to load before clicking, since a click on an empty list
     * opens nothing.
     */
    static Activity clickRow(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.lst);
        assertTrue(AppHost.await(() -> list.getAdapter() != null, 10000));
        return clickRow(list, position);
    }

    /**
     * Clicks the row, then starts the screen its click fired and returns it, waiting up to 5
     * seconds.
     */
    static Activity clickRow(ListView list, int position) {
        AppHost.clickRow(list, position);
        return AppHost.start(AppHost.nextScreen(5000));
    }
}
