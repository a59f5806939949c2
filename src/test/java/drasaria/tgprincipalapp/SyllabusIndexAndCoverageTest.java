/*
 * Exercises the principal's syllabus screens: the topic and sub-topic index with its links, one
 * teacher's coverage of a subject, and the coverage summary with its HTML report by date. Each
 * test builds an institution with School, adds subjects through
 * ExamTimeTableAndPerformanceTest.subject, then writes topics, sub-topics, teacher assignments and
 * dated syllabus bindings with the helpers at the end, and walks the screens by clicking rows and
 * starting each next intent. Topic and sub-topic ids come from the classid: for classid 37 the
 * base is 3700, topics are 3701 and 3702 and sub-topics 37001 to 37004, so each new class gets its
 * own id range.
 */
package drasaria.tgprincipalapp;

import static drasaria.tgprincipalapp.AppHost.choose;
import static drasaria.tgprincipalapp.AppHost.shown;
import static drasaria.tgprincipalapp.AppHost.text;
import static drasaria.tgprincipalapp.ExamTimeTableAndPerformanceTest.clickRow;
import static drasaria.tgprincipalapp.ExamTimeTableAndPerformanceTest.subject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The syllabus of a subject (topics, sub-topics, links) and the coverage of it. */
@RunWith(RobolectricTestRunner.class)
public class SyllabusIndexAndCoverageTest {

    @Test
    public void topicsSubTopicsAndTheirLinks() {
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A", "B");
        String maths = subject(school, classid, "Maths");
        // For classid 37 this is 3700, giving topic ids 3701 and 3702 and sub-topic ids 37001 to
        // 37003.
        int base = Integer.parseInt(classid) * 100;
        // The last argument marks whether the topic has sub-topics: Algebra does, Geometry does
        // not, so Geometry's sub-topic button is INVISIBLE below.
        topic(classid, maths, base + 1, "Algebra", 1);
        topic(classid, maths, base + 2, "Geometry", 0);
        subTopic(base + 1, base * 10 + 1, "Linear equations", "http://inst.example/lin", "http://tg.example/lin");
        subTopic(base + 1, base * 10 + 2, "Quadratics", null, null);
        // This tg link contains a space, which the sub-topic screen refuses to open.
        subTopic(base + 1, base * 10 + 3, "Matrices", null, "http://tg.example/two words");
        // openDashboard finishes login and the pre-load first; the globals set below would
        // otherwise be written while that is still running.
        school.openDashboard();

        // The menu row that opens "My syllabus" sets these and opens the class list.
        SplashScreen.preg.glbObj.welcome_feature = "Mysyl";
        SplashScreen.preg.glbObj.feature = "Mysyllabus";
        // The screen is started from the application context, so Android needs
        // FLAG_ACTIVITY_NEW_TASK.
        Activity classes = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PreWelcome.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        Activity subjects = clickRow(classes.findViewById(R.id.listloadstr), 0);
        Activity index = clickRow(subjects, 0);
        RecyclerView topics = index.findViewById(R.id.newfaculty);
        // The adapter is set only once the topics have loaded, so the test waits up to 10 s for
        // it.
        assertTrue(AppHost.await(() -> topics.getAdapter() != null, 10000));
        assertEquals(List.of("Algebra", "Geometry"), shown(topics, R.id.textViewName));
        assertEquals(View.INVISIBLE, topics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_subtopic).getVisibility());

        topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_subtopic).performClick();
        Activity subindex = AppHost.start(AppHost.nextScreen(5000));
        RecyclerView subs = subindex.findViewById(R.id.newsubindex);
        assertTrue(AppHost.await(() -> subs.getAdapter() != null, 10000));
        assertEquals(List.of("Linear equations", "Quadratics", "Matrices"), shown(subs, R.id.textViewName));
        // The sub-topic screen's header shows the parent topic chosen in the list before.
        assertEquals("Algebra", text(subindex, R.id.topic_head));
        // A link with a space in it cannot be opened.
        subs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tg_link).performClick();
        AppHost.toast("Link Not added");

        // A usable link starts an ACTION_VIEW intent with the link as data: tg_link uses tglink,
        // inst_link uses instlink.
        subs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tg_link).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://tg.example/lin", link.getDataString());
        subs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.inst_link).performClick();
        assertEquals("http://inst.example/lin", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // A sub-topic without a link says so.
        subs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tg_link).performClick();
        // A null link shows the same toast as the link with a space; here it is awaited because it
        // may come late.
        assertTrue(AppHost.await(() -> "Link Not added".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aTeachersCoverageOfASubject() {
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A", "B");
        String maths = subject(school, classid, "Maths");
        String science = subject(school, classid, "Science");
        // rlty9 opens the class list; the section id used below is the first one the dashboard's
        // pre-load stored.
        school.openDashboard().findViewById(R.id.rlty9).performClick();
        Activity classes = AppHost.start(AppHost.nextScreen(5000));
        String sec = SplashScreen.preg.glbObj.princi_sec_id.get(0).toString();
        // Teachers are inserted after the class list opened but before its row is clicked, so the
        // list of teachers that follows sees them.
        String ravi = teacher(school, "Ravi", classid, sec, maths, science);
        teacher(school, "Meena", classid, sec, science);
        bindings(school, ravi, classid, sec, maths);

        Activity teachers = clickRow(classes.findViewById(R.id.listloadstr), 0);
        RecyclerView names = teachers.findViewById(R.id.newfaculty1);
        assertTrue(AppHost.await(() -> names.getAdapter() != null, 10000));
        List<String> shown = shown(names, R.id.title);
        // The order of the names is not fixed, so they are compared sorted and Ravi's row is found
        // by its text.
        assertEquals(List.of("Faculty name:Meena", "Faculty name:Ravi"), shown.stream().sorted().collect(Collectors.toList()));
        names.findViewHolderForAdapterPosition(shown.indexOf("Faculty name:Ravi")).itemView.findViewById(R.id.faculty_btn).performClick();
        Activity handled = AppHost.start(AppHost.nextScreen(5000));
        RecyclerView subjects = handled.findViewById(R.id.newfaculty3);
        assertTrue(AppHost.await(() -> subjects.getAdapter() != null, 10000));
        // Ravi is assigned to both subjects, Meena only to Science.
        assertEquals(List.of("Maths", "Science"), shown(subjects, R.id.title));

        // Nothing is planned for today: the screen opens on today's syllabus and says so.
        subjects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.faculty_btn).performClick();
        Activity coverage = AppHost.start(AppHost.nextScreen(5000));
        // Every binding is dated in 2020, so today's view finds none, shows the toast and an empty
        // list.
        assertTrue(AppHost.await(() -> "No DAta Found".equals(ShadowToast.getTextOfLatestToast()), 10000));
        RecyclerView rows = coverage.findViewById(R.id.syllabuscvrg);
        assertEquals(0, rows.getAdapter().getItemCount());

        ((Spinner) coverage.findViewById(R.id.spn)).setSelection(2);
        coverage.findViewById(R.id.loadbtn).performClick();
        assertTrue(AppHost.await(() -> rows.getAdapter().getItemCount() > 0, 10000));
        assertEquals(List.of("Assign Date:2020-03-02 Index:Algebra SubIndex:Linear equations Status:Completed Completed Date:2020-03-05",
                "Assign Date:2020-03-09 Index:Geometry SubIndex:Triangles Status:Completed Completed Date:2020-03-10"),
                shown(rows, R.id.subName, R.id.tlscls, R.id.syl_date, R.id.syl_stat, R.id.com_date));

        ((Spinner) coverage.findViewById(R.id.spn)).setSelection(4);
        coverage.findViewById(R.id.loadbtn).performClick();
        Activity dates = AppHost.start(AppHost.nextScreen(5000));
        ListView dateList = dates.findViewById(R.id.listview);
        assertTrue(AppHost.await(() -> dateList.getAdapter() != null, 10000));
        assertEquals(List.of("2020-03-02", "2020-03-09"), List.of(dateList.getAdapter().getItem(0), dateList.getAdapter().getItem(1)));
        assertEquals(2, dateList.getAdapter().getCount());
        // Row 1 is 2020-03-09: both bindings of that day appear, and the pending one shows "-" for
        // its completed date.
        Activity byDate = clickRow(dateList, 1);
        RecyclerView dayRows = byDate.findViewById(R.id.syllabuscvrg);
        assertTrue(AppHost.await(() -> dayRows.getAdapter() != null && dayRows.getAdapter().getItemCount() > 0, 10000));
        assertEquals(List.of("Index:Algebra SubIndex:Quadratics Status:Pending Completed Date:-", "Index:Geometry SubIndex:Triangles Status:Completed Completed Date:2020-03-10"),
                shown(dayRows, R.id.tlscls, R.id.syl_date, R.id.syl_stat, R.id.com_date));
    }

    @Test
    public void coverageSummaryAndReport() throws Exception {
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A", "B");
        String maths = subject(school, classid, "Maths");
        String science = subject(school, classid, "Science");
        // Here the teachers are assigned to section "A" by name, the section chosen on the summary
        // screen below.
        String ravi = teacher(school, "Ravi", classid, "A", maths, science);
        teacher(school, "Meena", classid, "A", science);
        int base = Integer.parseInt(classid) * 100;
        topic(classid, maths, base + 1, "Algebra", 1);
        topic(classid, maths, base + 2, "Geometry", 1);
        subTopic(base + 1, base * 10 + 1, "Linear equations", null, null);
        subTopic(base + 1, base * 10 + 2, "Quadratics", null, null);
        subTopic(base + 2, base * 10 + 3, "Triangles", null, null);
        subTopic(base + 2, base * 10 + 4, "Circles", null, null);
        bindings(school, ravi, classid, "A", maths);

        // rlty7 opens the syllabus menu, whose studsyl_vew entry opens the summary screen.
        school.openDashboard().findViewById(R.id.rlty7).performClick();
        AppHost.start(AppHost.nextScreen(5000)).findViewById(R.id.studsyl_vew).performClick();
        Activity summary = AppHost.start(AppHost.nextScreen(5000));
        // Nothing chosen yet.
        summary.findViewById(R.id.view_syl).performClick();
        // With nothing chosen, the class is the value the screen asks for first.
        assertEquals("select class", ShadowToast.getTextOfLatestToast());
        // The batch label joins the batch year 2026 with "LATEST BATCH".
        choose(summary, R.id.syl_batch, "2026- LATEST BATCH");
        choose(summary, R.id.syl_cls, "Class 9");
        choose(summary, R.id.syl_sec, "A");
        choose(summary, R.id.syl_teach, "Ravi");
        choose(summary, R.id.syl_sub, "Maths");

        summary.findViewById(R.id.view_syl).performClick();
        // Item 4 of the dialog opens the report by date, through the same list of dates as in the
        // coverage test.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 4, 4);
        Activity dates = AppHost.start(AppHost.nextScreen(5000));
        ListView dateList = dates.findViewById(R.id.listview);
        assertTrue(AppHost.await(() -> dateList.getAdapter() != null, 10000));
        assertEquals(2, dateList.getAdapter().getCount());
        // Row 1 is 2020-03-09, so the report holds only Quadratics (pending) and Triangles (done
        // on 2020-03-10), not Linear equations.
        HTML_Syllabus_Coverage_Report report = (HTML_Syllabus_Coverage_Report) clickRow(dateList, 1);
        String html = AppHost.read(report.htmlPath);
        assertTrue(html.contains("SYLABUS COVERAGE REPORT"));
        assertTrue(html.contains("&nbsp;&nbsp;Algebra</TD><TD><span style=\"font-weight:bold\">&nbsp;&nbsp;Quadratics</TD><TD><span style=\"font-weight:bold\">&nbsp;&nbsp;2020-03-09"));
        assertTrue(html.contains("&nbsp;&nbsp;Triangles</TD><TD><span style=\"font-weight:bold\">&nbsp;&nbsp;2020-03-09</TD><TD><span style=\"font-weight:bold\">&nbsp;&nbsp;2020-03-10"));
        // split with limit -1 keeps trailing empty parts, so parts minus one is the number of
        // occurrences: "aPendingb" gives 2 parts, one occurrence.
        assertEquals(1, html.split("Pending", -1).length - 1);
        assertEquals(1, html.split("Completed", -1).length - 1);
        assertFalse(html.contains("Linear equations"));
        // Back from a report by date returns to the dates.
        report.onBackPressed();
        assertEquals(Syllabus_By_Date.class.getName(), AppHost.nextScreen(5000).getComponent().getClassName());

        // The summary of the chosen subject (no screen opens it; it follows the choices above).
        Activity counts = AppHost.start(new Intent(summary, Syllabus_Summary.class));
        // Three of the four sub-topics have a binding, pending or not, so 3 / 4 * 100 gives 75.0.
        assertTrue(AppHost.await(() -> "75.0".equals(text(counts, R.id.percent2)), 10000));
        assertEquals("4", text(counts, R.id.tot_topic));
        assertEquals("3", text(counts, R.id.cover_top));
        assertEquals("Maths", text(counts, R.id.sub_mne));
        counts.findViewById(R.id.vew_covr_topic).performClick();
        Activity perTopic = AppHost.start(AppHost.nextScreen(5000));
        RecyclerView topics = perTopic.findViewById(R.id.cover);
        assertTrue(AppHost.await(() -> topics.getAdapter() != null, 10000));
        List<String> rows = shown(topics, R.id.indx, R.id.indxtot, R.id.indxcov);
        // Algebra counts both its bound sub-topics, including the pending Quadratics; Geometry
        // counts Triangles but not the unbound Circles.
        assertEquals(List.of("Algebra Total Topics:2 Covered Topics:2", "Geometry Total Topics:2 Covered Topics:1"), rows);
        // Position 1 is Geometry; its covered list holds only Triangles.
        topics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view).performClick();
        RecyclerView covered = AppHost.start(AppHost.nextScreen(5000)).findViewById(R.id.subind);
        assertTrue(AppHost.await(() -> covered.getAdapter() != null, 10000));
        assertEquals(List.of("Triangles"), shown(covered, R.id.indx));
    }

    /** Three sub-topics of Maths bound by the teacher: two covered, one pending on 2020-03-09. */
    static void bindings(School school, String teacherid, String classid, String sec, String subid) {
        // The same base as the test's topics, so the bindings point at the topic and sub-topic ids
        // those tests inserted.
        int base = Integer.parseInt(classid) * 100;
        binding(school, teacherid, classid, sec, subid, base + 1, "Algebra", base * 10 + 1, "Linear equations", "2020-03-02", 1, "2020-03-05");
        // Status 0 with a null completion date makes this the one pending binding.
        binding(school, teacherid, classid, sec, subid, base + 1, "Algebra", base * 10 + 2, "Quadratics", "2020-03-09", 0, null);
        binding(school, teacherid, classid, sec, subid, base + 2, "Geometry", base * 10 + 3, "Triangles", "2020-03-09", 1, "2020-03-10");
    }

    /** A teacher (a new user) of the institution handling the subjects in one section; returns the teacherid. */
    static String teacher(School school, String name, String classid, String sec, String... subids) {
        // School.teacher returns {teacherid, usrid}; both go into each assignment row.
        String[] teacher = school.teacher(name);
        String teacherid = teacher[0];
        String usrid = teacher[1];
        // One assignment row per subject, all in the same class, section and active batch.
        for (String subid : subids) {
            School.sql("insert into trueguide.tteacherdcsstbl(teacherid,usrid,instid,classid,secdesc,subid,batchid) values (?,?,?,?,?,?,?) returning teacherdcssid",
                    teacherid, usrid, school.instid, classid, sec, subid, school.batchid);
        }
        return teacherid;
    }

    /** A sub-topic bound to a date of the section's time table (status 1: covered, on comdate). */
    static void binding(School school, String teacherid, String classid, String sec, String subid, int indx, String topic, int sindex,
            String subtopic, String date, int status, String comdate) {
        // ctype 0 matches the ctype School.addClass gives the class and sections; numbers are
        // passed as strings because School.sql takes only String parameters.
        School.sql("insert into trueguide.tsyllabusbindingtable(instid,classid,secdesc,subid,teacherid,batchid,ctype,indx,indxtxt,subindex,subindxtxt,sbdate,status,comdate)"
                + " values (?,?,?,?,?,?,0,?,?,?,?,?,?,?) returning sylauto",
                school.instid, classid, sec, subid, teacherid, school.batchid, "" + indx, topic, "" + sindex, subtopic, date, "" + status, comdate);
    }

    /**
     * Topic rows use type 1; hasSubTopics becomes issubindx, which decides whether the index shows
     * a sub-topic button.
     */
    static void topic(String classid, String subid, int indx, String topic, int hasSubTopics) {
        School.sql("insert into trueguide.pindextable(indx,topic,type,classid,subid,issubindx) values (?,?,1,?,?,?) returning indx",
                "" + indx, topic, classid, subid, "" + hasSubTopics);
    }

    /**
     * Either link may be null; tapping a null link shows "Link Not added".
     */
    static void subTopic(int indx, int sindex, String text, String instlink, String tglink) {
        School.sql("insert into trueguide.psubindextable(sindex,indx,subtopic,instlink,tglink) values (?,?,?,?,?) returning sindex",
                "" + sindex, "" + indx, text, instlink, tglink);
    }
}
