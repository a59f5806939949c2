/*
 * Robolectric tests for the principal's academic reports. Each test builds its own School, seeds
 * rows through School.sql, opens the dashboard and taps a tile: rlty8 for scrutiny, rlty7 for
 * reports. It then starts each screen the app asks for with AppHost.nextScreen and AppHost.start,
 * and checks the HTML file the last report screen writes to its htmlPath. The helper select waits
 * for a spinner to fill before choosing an entry, and the helper period adds a one-hour Monday
 * timetable row that attendance rows can refer to.
 */
package drasaria.tgprincipalapp;

import static drasaria.tgprincipalapp.School.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The academic reports: scrutiny, marks cards, app logins, teacher monitoring, faculty attendance. */
@RunWith(RobolectricTestRunner.class)
public class AcademicReportsTest {

    @Test
    public void scrutinyReportsThePeriodsWhoseAttendanceWasTaken() throws IOException {
        // The date passed here is the institution's validity date; a far-future one keeps the
        // dashboard open, while a past one is refused, as DashboardTest shows.
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A", "B");
        // The first element of teacher() is used as the teacher's id throughout these tests.
        String teacher = school.teacher("Ravi")[0];
        String maths = sql("insert into trueguide.psubtbl(subname,classid) values ('Maths',?) returning subid", classid);
        String science = sql("insert into trueguide.psubtbl(subname,classid) values ('Science',?) returning subid", classid);
        // Only the Maths period gets an attendance row below, so the report must name Maths and
        // leave out Science even though both periods exist.
        String taken = period(school, classid, "A", teacher, maths, "09:00");
        period(school, classid, "A", teacher, science, "10:00");
        // The attdate 2026-12-14 is the same day that is picked later with month 11, since the
        // picker counts months from 0.
        sql("insert into trueguide.tattendstat(timetblid,teacherid,instid,classid,secdesc,subid,attdate,status,batchid) values (?,?,?,?,'A',?,'2026-12-14',1,?) returning attendid",
                taken, teacher, school.instid, classid, maths, school.batchid);
        New_Welcome_Screen dashboard = school.openDashboard();

        dashboard.findViewById(R.id.rlty8).performClick();
        // Plain screens get 5 seconds to appear, while report screens get 20, because they write
        // their HTML file before they start.
        Activity scrutiny = AppHost.start(AppHost.nextScreen(5000));
        scrutiny.findViewById(R.id.attd_stat).performClick();
        // Asking for the report before a date is picked only raises this toast and starts no
        // screen.
        assertEquals("Please Choose DAte", ShadowToast.getTextOfLatestToast());
        AppHost.pickDate(scrutiny.findViewById(R.id.chooser), 2026, 11, 14);
        scrutiny.findViewById(R.id.attd_stat).performClick();
        // The cast also checks that the attendance-status button opens this report class.
        Generate_Attendance_Taken report = (Generate_Attendance_Taken) AppHost.start(AppHost.nextScreen(20000));

        String html = AppHost.read(report.htmlPath);
        assertTrue(html.contains("Ravi"));
        assertTrue(html.contains("Maths"));
        assertFalse(html.contains("Science"));

        // Students' attendance of a class taken once a day, in a section of two teachers: 3 present, 1 absent.
        String class10 = school.addClass("Class 10", "A");
        sql("update trueguide.tinstclasstbl set atttype=1 where classid=?::int returning instclassid", class10);
        // Two teacher rows for section A make this a section with two teachers.
        for (String name : new String[] {"Ravi", "Uma"}) {
            sql("insert into trueguide.tteacherdcsstbl(instid,classid,secdesc,batchid,teachername) values (?,?,'A',?,?) returning teacherdcssid",
                    school.instid, class10, school.batchid, name);
        }
        // The four statuses 1, 1, 1, 0 give three present and one absent on 2026-12-14.
        for (String status : new String[] {"1", "1", "1", "0"}) {
            sql("insert into trueguide.tconsoleattendencetbl(attdate,status,batchid,instid,classid,secdesc) values ('2026-12-14',?::int,?,?,?,'A') returning conattserail",
                    status, school.batchid, school.instid, class10);
        }
        // Going back and taking the next intent gives a fresh scrutiny screen, so the date has to
        // be picked again.
        report.onBackPressed();
        scrutiny = AppHost.start(AppHost.nextScreen(5000));
        AppHost.pickDate(scrutiny.findViewById(R.id.chooser), 2026, 11, 14);
        scrutiny.findViewById(R.id.attend_status).performClick();
        Generate_Students_Attendence_Report students = (Generate_Students_Attendence_Report) AppHost.start(AppHost.nextScreen(20000));
        html = AppHost.read(students.htmlPath);
        // The SUM row must show a blank cell, then 1, then 3: the one absence and three presences
        // seeded above.
        assertTrue(html.contains("SUM</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;      </FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;1</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;3</FONT>"));
    }

    @Test
    public void leaveStatusListsTheLeavesAppliedForByThePickedDate() throws IOException {
        // Each tuple is name, leave type, status, applied date. Anil applied on 2026-12-15, after
        // the date picked below, so he must not appear.
        School school = School.withClasses("Class 9");
        for (String[] lv : new String[][] {{"Ravi", "Sick leave", "0", "2026-12-10"}, {"Uma", "Casual leave", "1", "2026-12-14"}, {"Anil", "Earned leave", "0", "2026-12-15"}}) {
            String teacherid = school.teacher(lv[0])[0];
            // All three leaves run from 2026-12-16 to 2026-12-17 for 2 days, so only status and
            // leave type tell the rows apart.
            sql("insert into trueguide.tteacherleaveapptbl(teacherid,instid,applieddate,leavefrom,leavetill,nodays,leavetype,status) values (?::int,?::int,?::date,'2026-12-16','2026-12-17',2,?,?::int) returning leaveid",
                    teacherid, school.instid, lv[3], lv[1], lv[2]);
        }
        New_Welcome_Screen dashboard = school.openDashboard();

        dashboard.findViewById(R.id.rlty8).performClick();
        Activity scrutiny = AppHost.start(AppHost.nextScreen(5000));
        AppHost.pickDate(scrutiny.findViewById(R.id.chooser), 2026, 11, 14);
        scrutiny.findViewById(R.id.leave_stat).performClick();
        Generate_Leave_Status report = (Generate_Leave_Status) AppHost.start(AppHost.nextScreen(20000));

        String html = AppHost.read(report.htmlPath);
        // Status 0 shows as Leave Approval Pending.
        assertTrue(html.contains("Ravi</FONT></TD><TD>&nbsp;&nbsp;2026-12-16</TD><TD>&nbsp;&nbsp;2026-12-17</TD><TD>&nbsp;&nbsp;2</TD><TD>&nbsp;&nbsp;Sick leave</TD><TD>&nbsp;&nbsp;Leave Approval Pending"));
        // Status 1 shows as Leave Approved.
        assertTrue(html.contains("Uma</FONT></TD><TD>&nbsp;&nbsp;2026-12-16</TD><TD>&nbsp;&nbsp;2026-12-17</TD><TD>&nbsp;&nbsp;2</TD><TD>&nbsp;&nbsp;Casual leave</TD><TD>&nbsp;&nbsp;Leave Approved"));
        assertFalse(html.contains("Anil"));
    }

    @Test
    public void marksOverviewWithoutAPickedDateListsTheExamsUpToToday() throws IOException {
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A");
        String teacher = school.teacher("Ravi")[0];
        String maths = sql("insert into trueguide.psubtbl(subname,classid) values ('Maths',?) returning subid", classid);
        sql("insert into trueguide.texamtbl(instid,classid,secdesc,subid,teacherid,examname,exdate,status,batchid) values (?,?,'A',?,?,'Unit Test 1','2026-01-05',1,?) returning examid",
                school.instid, classid, maths, teacher, school.batchid);
        New_Welcome_Screen dashboard = school.openDashboard();

        dashboard.findViewById(R.id.rlty8).performClick();
        Activity scrutiny = AppHost.start(AppHost.nextScreen(5000));
        // No date is picked before this button, unlike the attendance and leave reports.
        scrutiny.findViewById(R.id.marks_overview).performClick();
        Generate_Exam_Marks_Details report = (Generate_Exam_Marks_Details) AppHost.start(AppHost.nextScreen(20000));
        assertTrue(AppHost.read(report.htmlPath).contains("Unit Test 1</TD><TD>&nbsp;&nbsp;Maths</TD>"));

        // Marks entered for an exam that has no teacher: one row, under Admin.
        sql("insert into trueguide.texamtbl(instid,classid,secdesc,subid,examname,exdate,status,batchid) values (?,?,'A',?,'Unit Test 2','2026-01-06',2,?) returning examid",
                school.instid, classid, maths, school.batchid);
        // Back, then a new scrutiny screen for the marks-entered button.
        report.onBackPressed();
        scrutiny = AppHost.start(AppHost.nextScreen(5000));
        scrutiny.findViewById(R.id.marks_enter).performClick();
        Generate_Marks_Enetered_Details entered = (Generate_Marks_Enetered_Details) AppHost.start(AppHost.nextScreen(20000));
        String html = AppHost.read(entered.htmlPath);
        assertTrue(html.contains("&nbsp;&nbsp;Admin</FONT>"));
        assertFalse(html.contains("&nbsp;&nbsp;-1</FONT>"));
    }

    @Test
    public void marksCardOfACompletedExamListsEachStudentsMarks() throws IOException {
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A", "B");
        // Each tuple is name, roll number, Unit Test 1 mark, Unit Test 2 mark. The loop picks st[e
        // + 1], so e = 1 reads st[2] (Meena's 41) and e = 2 reads st[3] (Meena's 30).
        for (String[] st : new String[][] {{"Meena", "1", "41", "30"}, {"Kiran", "2", "37", "20"}}) {
            String usrid = sql("insert into trueguide.tusertbl(usrname,status) values (?,'2') returning usrid", st[0]);
            String studid = sql("insert into trueguide.tstudenttbl(usrid,instid,rollno,classid,secdesc,status,batchid) values (?,?,?,?,'A',1,?) returning studid",
                    usrid, school.instid, st[1], classid, school.batchid);
            for (int e = 1; e <= 2; e++) {
                sql("insert into trueguide.tstudmarkstbl(studid,marksobt,totmarks,rollno,instid,classid,secdesc,examname,subname,batchid) values (?,?::int,50,?,?,?,'A',?,'Maths',?) returning studmarksid",
                        studid, st[e + 1], st[1], school.instid, classid, "Unit Test " + e, school.batchid);
            }
        }
        // Only Unit Test 1 gets an exam row here, with status 2, the state this test treats as a
        // completed exam, and a total of 50.
        sql("insert into trueguide.texamtbl(instid,classid,secdesc,examname,totmarks,status,batchid) values (?,?,'A','Unit Test 1',50,2,?) returning examid",
                school.instid, classid, school.batchid);
        New_Welcome_Screen dashboard = school.openDashboard();

        dashboard.findViewById(R.id.rlty7).performClick();
        Activity reports = AppHost.start(AppHost.nextScreen(5000));
        reports.findViewById(R.id.exm_perf).performClick();
        Activity exams = AppHost.start(AppHost.nextScreen(5000));
        // Pressed before any spinner is set, the button only toasts "Select class".
        exams.findViewById(R.id.set_noti).performClick();
        assertEquals("Select class", ShadowToast.getTextOfLatestToast());
        // Batch, class, section and exam are chosen in that order at position 1; select waits up
        // to 20 seconds for each spinner to hold more than one entry.
        select(exams, R.id.spin_batch1, 1);
        select(exams, R.id.spin_cls1, 1);
        select(exams, R.id.spin_sec1, 1);
        select(exams, R.id.exams, 1);
        exams.findViewById(R.id.set_noti).performClick();
        Generate_Marks_Card card = (Generate_Marks_Card) AppHost.start(AppHost.nextScreen(20000));

        String html = AppHost.read(card.htmlPath);
        assertTrue(html.contains("Meena"));
        assertTrue(html.contains("Kiran"));

        // All exams: each cell with that exam's percentage; Unit Test 3 has no marks yet.
        for (String exam : new String[] {"Unit Test 2", "Unit Test 3"}) {
            sql("insert into trueguide.texamtbl(instid,classid,secdesc,examname,totmarks,status,batchid) values (?,?,'A',?,50,2,?) returning examid",
                    school.instid, classid, exam, school.batchid);
        }
        // A fresh exams screen after going back needs batch, class and section chosen again, but
        // no single exam.
        card.onBackPressed();
        exams = AppHost.start(AppHost.nextScreen(5000));
        select(exams, R.id.spin_batch1, 1);
        select(exams, R.id.spin_cls1, 1);
        select(exams, R.id.spin_sec1, 1);
        ((CheckBox) exams.findViewById(R.id.chk_exm)).setChecked(true);
        exams.findViewById(R.id.get_allexm).performClick();
        Generate_All_Marks_Card all = (Generate_All_Marks_Card) AppHost.start(AppHost.nextScreen(20000));
        html = AppHost.read(all.htmlPath);
        // Meena's Unit Test 1 mark: 41 of 50 is 82.0%.
        assertTrue(html.contains("<TH> 41/50 (82.0%) </TH>"));
        // Meena's Unit Test 2 mark: 30 of 50 is 60.0%.
        assertTrue(html.contains("<TH> 30/50 (60.0%) </TH>"));
        // Unit Test 3 has no marks row, so its cells read Not Entered.
        assertTrue(html.contains("Not Entered"));
    }

    @Test
    public void appLoginReportListsTheStudentsOfASectionWhoLoggedIn() throws IOException {
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A", "B");
        // Sets formed to 0 on every class-section row of this institution.
        sql("update trueguide.tclasectbl set formed=0 where instid=?::int returning clasecid", school.instid);
        // Each tuple is name and loginepoch. Arun's 0 must keep him out of the report, while the
        // nonzero epochs of Meena and Kiran put them in.
        for (String[] st : new String[][] {{"Meena", "1765000000"}, {"Kiran", "1765100000"}, {"Arun", "0"}}) {
            String usrid = sql("insert into trueguide.tusertbl(usrname,status,loginepoch) values (?,'2',?::bigint) returning usrid", st[0], st[1]);
            sql("insert into trueguide.tstudenttbl(usrid,instid,rollno,classid,secdesc,status,batchid) values (?,?,'1',?,'A',1,?) returning studid",
                    usrid, school.instid, classid, school.batchid);
            // Each student user also gets a parent-student row with status 1.
            sql("insert into trueguide.tparentstudtbl(usrid,status) values (?,1) returning psid", usrid);
        }
        New_Welcome_Screen dashboard = school.openDashboard();

        dashboard.findViewById(R.id.rlty7).performClick();
        Activity reports = AppHost.start(AppHost.nextScreen(5000));
        reports.findViewById(R.id.LoginRpt).performClick();
        Activity logins = AppHost.start(AppHost.nextScreen(5000));
        // Before a class is loaded and chosen, the report button only toasts.
        logins.findViewById(R.id.loginrpt).performClick();
        assertEquals("Please Select The Class", ShadowToast.getTextOfLatestToast());
        // The class spinner is filled by loadcls and the section spinner by loadsec, so each load
        // must come before its select.
        logins.findViewById(R.id.loadcls).performClick();
        select(logins, R.id.clscombo, 1);
        logins.findViewById(R.id.loadsec).performClick();
        select(logins, R.id.secdesccombo, 1);
        logins.findViewById(R.id.loginrpt).performClick();
        Generate_Login_Reports report = (Generate_Login_Reports) AppHost.start(AppHost.nextScreen(5000));

        String html = AppHost.read(report.htmlPath);
        assertTrue(html.contains("STUDENT ACCESSED REPORT"));
        assertTrue(html.contains("Meena"));
        assertTrue(html.contains("Kiran"));
        assertFalse(html.contains("Arun"));
    }

    @Test
    public void teacherAnalysisReportCountsEachTeachersUploads() throws IOException {
        School school = new School("2099-12-31");
        String classid = school.addClass("Class 9", "A");
        String maths = sql("insert into trueguide.psubtbl(subname,classid) values ('Maths',?) returning subid", classid);
        String ravi = school.teacher("Ravi")[0];
        String uma = school.teacher("Uma")[0];
        // Ravi uploads a pdf and a web link, Uma an image, all for Maths in Class 9.
        for (String[] up : new String[][] {{ravi, "notes.pdf"}, {ravi, "https://video.example/1"}, {uma, "sheet.png"}}) {
            sql("insert into trueguide.syldatatbl(classid,instid,subid,teacherid,fname) values (?,?,?,?,?) returning sdtid", classid, school.instid, maths, up[0], up[1]);
        }
        New_Welcome_Screen dashboard = school.openDashboard();

        dashboard.findViewById(R.id.rlty7).performClick();
        Activity reports = AppHost.start(AppHost.nextScreen(5000));
        reports.findViewById(R.id.TchrRpt).performClick();
        Activity monitoring = AppHost.start(AppHost.nextScreen(5000));
        monitoring.findViewById(R.id.teacheranalysis).performClick();
        // Before an institution is chosen the report button only toasts.
        assertEquals("Please Select Insitution", ShadowToast.getTextOfLatestToast());
        select(monitoring, R.id.InstCom, 1);
        monitoring.findViewById(R.id.teacheranalysis).performClick();
        Generate_Detailed_Teacher_Analysis_Report report = (Generate_Detailed_Teacher_Analysis_Report) AppHost.start(AppHost.nextScreen(5000));

        // Newlines are removed so that each table row can be matched as one string.
        String html = AppHost.read(report.htmlPath).replace("\n", "");
        // Ravi's row has 1 in the first column (the pdf), 1 in the fifth (the link) and a total of
        // 2; names are printed upper-cased.
        assertTrue(html.contains("<td>RAVI</td><td>1</td><td>0</td><td>0</td><td>0</td><td>1</td><td>2</td>"));
        // Uma's row has 1 in the third column (the png) and a total of 1.
        assertTrue(html.contains("<td>UMA</td><td>0</td><td>0</td><td>1</td><td>0</td><td>0</td><td>1</td>"));
    }

    @Test
    public void facultyReportsShowTheAttendanceOfAllTeachersAndOfOne() throws IOException {
        School school = School.withClasses("Class 9");
        // Each tuple is teacher name, attendance date and QR time; the imei becomes "phone-" plus
        // the name.
        for (String[] att : new String[][] {{"Ravi", "2026-12-14", "09:05:00"}, {"Uma", "2026-12-15", "09:20:00"}}) {
            String teacherid = school.teacher(att[0])[0];
            // The insert copies usrid and instid from the teacher's own row, so the attendance row
            // matches that teacher.
            sql("insert into trueguide.tteacherattendtbl(imei,usrid,attdate,teacherid,batchid,qrtime,instid) select ?, usrid, ?::date, teacherid, ?::bigint, ?::time, instid from trueguide.tteachertbl where teacherid=?::int returning usrid",
                    "phone-" + att[0], att[1], school.batchid, att[2], teacherid);
        }
        New_Welcome_Screen dashboard = school.openDashboard();

        dashboard.findViewById(R.id.rlty7).performClick();
        Activity reports = AppHost.start(AppHost.nextScreen(5000));
        reports.findViewById(R.id.faculty_rpt).performClick();
        Activity faculty = AppHost.start(AppHost.nextScreen(5000));
        faculty.findViewById(R.id.get_all_fac).performClick();
        // With no batch chosen, get_all_fac only toasts.
        assertEquals("Please Select The Batch", ShadowToast.getTextOfLatestToast());
        select(faculty, R.id.spin_batch, 1);
        ((CheckBox) faculty.findViewById(R.id.fac_check)).setChecked(true);
        faculty.findViewById(R.id.get_batch_fac).performClick();
        Generate_Faculty_Report all = (Generate_Faculty_Report) AppHost.start(AppHost.nextScreen(20000));
        String html = AppHost.read(all.htmlPath);
        assertTrue(html.contains("<tr><td>Ravi</td><td>2026-12-14</td><td>09:05:00</td><td>phone-Ravi</td></tr>"));
        assertTrue(html.contains("<tr><td>Uma</td><td>2026-12-15</td><td>09:20:00</td><td>phone-Uma</td></tr>"));

        // The second pass asks for the report of one teacher.
        all.onBackPressed();
        faculty = AppHost.start(AppHost.nextScreen(5000));
        select(faculty, R.id.spin_batch, 1);
        // After a batch is chosen, this button fills spin_fac, in which position 2 is Uma, as the
        // next assertion checks.
        faculty.findViewById(R.id.get_all_fac).performClick();
        select(faculty, R.id.spin_fac, 2);
        assertEquals("Uma", ((Spinner) faculty.findViewById(R.id.spin_fac)).getSelectedItem());
        faculty.findViewById(R.id.proxy).performClick();
        Generate_Faculty_Indu_Reprt one = (Generate_Faculty_Indu_Reprt) AppHost.start(AppHost.nextScreen(20000));
        html = AppHost.read(one.htmlPath);
        // The one-teacher report numbers its rows from 1 and must hold only Uma's attendance.
        assertTrue(html.contains("<tr><td>1</td><td>2026-12-15</td><td>09:20:00</td><td>phone-Uma</td></tr>"));
        assertFalse(html.contains("phone-Ravi"));
    }

    /** Chooses item pos of a spinner once the screen's task has filled it, and lets the screen react. */
    static void select(Activity screen, int spinner, int pos) {
        // pos counts from 0, so the spinner must hold at least pos + 1 entries before it can be
        // set.
        Spinner sp = screen.findViewById(spinner);
        assertTrue(AppHost.await(() -> sp.getCount() > pos, 20000));
        sp.setSelection(pos);
        // The spinner reports a new selection to its listener during layout, so it is measured and
        // laid out before the main looper is idled to run that callback.
        sp.measure(0, 0);
        sp.layout(0, 0, 500, 100);
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** A Monday period of an hour from stime; returns its timetblid. */
    static String period(School school, String classid, String sec, String teacher, String subid, String stime) {
        // stime fills two placeholders: it is the start, and the start plus one hour is the end.
        // For example, "09:00" gives a 09:00 to 10:00 Monday period with status 1 and ctype 0.
        return sql("insert into trueguide.ttimetbl(teacherid,instid,classid,secdesc,subid,day,stime,etime,batchid,status,ctype) values (?,?,?,?,?,'Mon',?::time,?::time + interval '1 hour',?,1,0) returning timetblid",
                teacher, school.instid, classid, sec, subid, stime, stime, school.batchid);
    }

}
