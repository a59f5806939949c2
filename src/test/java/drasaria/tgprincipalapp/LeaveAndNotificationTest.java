/*
 * Robolectric tests that drive the principal app from its dashboard against a live database. Each
 * test first seeds rows through School.sql, then clicks through screens; every following screen is
 * reached by passing AppHost.nextScreen's intent to AppHost.start before its views are used. The
 * leave helpers build a pending application and walk to one teacher's leave details. The
 * notification helpers fill and send a message, then read the stored row back. Row positions are
 * looked up in lists that the screens fill in SplashScreen.preg.glbObj, so those lists must be
 * filled before they are indexed.
 */
package drasaria.tgprincipalapp;

import static drasaria.tgprincipalapp.AppHost.chooseInDialog;
import static drasaria.tgprincipalapp.AppHost.clickRow;
import static drasaria.tgprincipalapp.AppHost.row;
import static drasaria.tgprincipalapp.AppHost.select;
import static drasaria.tgprincipalapp.AppHost.text;
import static drasaria.tgprincipalapp.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Leave and consent, sending and reading notifications: the principal's jobs from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LeaveAndNotificationTest {

    /** A pending leave application of days days from today on, one tleavestattbl row per day. */
    static String leave(School school, String[] teacher, String type, int days) {
        // Inserts the application with status 0 (pending), dated today, and returns the generated
        // leaveid as a string. Every parameter is a String cast in SQL, which is why days is
        // passed as "" + days.
        String leaveid = School.sql("insert into trueguide.tteacherleaveapptbl(teacherid,usrid,instid,applieddate,nodays,leavetype,leavetypeid,status,batchid,reason)"
                + " values (?::int,?::int,?::int,current_date,?::int,?,'2',0,?::int,'family') returning leaveid", teacher[0], teacher[1], school.instid, "" + days, type, school.batchid);
        // Adds one tleavestattbl row per day, starting tomorrow: days=2 gives ldate current_date+1
        // and current_date+2. With days=0 no day rows are written.
        for (int d = 1; d <= days; d++) {
            School.sql("insert into trueguide.tleavestattbl(leaveid,instid,batchid,status,teacherid,usrid,ldate,ltype) values (?::int,?::int,?::int,0,?::int,?::int,current_date+?::int,0) returning tlsid",
                    leaveid, school.instid, school.batchid, teacher[0], teacher[1], "" + d);
        }
        // The leaveid is handed back so tests can query the application's and its days' statuses.
        return leaveid;
    }

    /** From the dashboard's leave tile to the pending leaves of the teacher called name. */
    static Activity openLeaveDetails(School school, String name) {
        // Seeds a notification batch row with status 1 for the school's batch. The batch list
        // below is then clicked at row 0.
        School.sql("insert into trueguide.tnotibatchtbl(batchid,instid,status,batch) values (?::int,?::int,1,'2026-27') returning notibatchid", school.batchid, school.instid);
        New_Welcome_Screen dash = school.openDashboard();
        dash.findViewById(R.id.rlty6).performClick();
        // The cast is needed to reach the screen's list field directly.
        New_Leave_Batch_List batches = (New_Leave_Batch_List) AppHost.start(AppHost.nextScreen(10000));
        clickRow(batches.list, 0);
        chooseInDialog(0); // Pending Leaves
        Activity faculty = AppHost.start(AppHost.nextScreen(10000));
        ListView teachers = faculty.findViewById(R.id.list);
        // The teacher list is filled asynchronously, so the test waits up to 15 s for an adapter
        // before clicking.
        assertTrue(AppHost.await(() -> teachers.getAdapter() != null, 15000));
        // The row index comes from the global user_name_lst, which holds names in row order. A
        // name that is not there gives indexOf -1.
        clickRow(teachers, SplashScreen.preg.glbObj.user_name_lst.indexOf(name));
        return AppHost.start(AppHost.nextScreen(10000));
    }

    @Test
    public void pendingLeaveIsApprovedAndRejectedDayByDay() {
        // Two teachers each get a pending leave: Ravi for 2 casual days and Meena for 1 sick day.
        School school = School.withClasses("Class 9");
        String[] ravi = school.teacher("Ravi");
        String[] meena = school.teacher("Meena");
        String leaveid = leave(school, ravi, "Casual", 2);
        leave(school, meena, "Sick", 1);
        Activity details = openLeaveDetails(school, "Ravi");
        // Both teachers with pending leave appear in the faculty list, so its global name list
        // holds 2 entries.
        assertEquals(2, SplashScreen.preg.glbObj.user_name_lst.size());
        View leaveRow = row(details.findViewById(R.id.leave_det), 0);
        assertEquals("Applied Days:2", text(leaveRow, R.id.nodays));
        // Opens the day-by-day processing screen for Ravi's 2-day application.
        leaveRow.findViewById(R.id.leave_app2).performClick();

        Activity process = AppHost.start(AppHost.nextScreen(10000));
        RecyclerView days = process.findViewById(R.id.rec1);
        // Row 1 is the second day, which is tomorrow+1. The dialog choice below rejects it.
        row(days, 1).findViewById(R.id.prc_approve).performClick();
        chooseInDialog(1); // Reject the second day
        process = AppHost.start(AppHost.nextScreen(10000));
        // With one day rejected and the other still pending, the whole application already reads
        // -1.
        assertEquals("-1", School.sql("select status::text from trueguide.tteacherleaveapptbl where leaveid=?::int", leaveid));
        days = process.findViewById(R.id.rec1);
        // The screen is restarted after each decision, so the day list must be fetched again
        // before clicking.
        row(days, 0).findViewById(R.id.prc_approve).performClick();
        chooseInDialog(0); // Approve the first day
        process = AppHost.start(AppHost.nextScreen(10000));
        days = process.findViewById(R.id.rec1);
        assertTrue(text(row(days, 0), R.id.leave_status).endsWith("Approved"));
        assertTrue(text(row(days, 1), R.id.leave_status).endsWith("Rejected"));
        // Day statuses in date order: the first day approved (1), the second rejected (-1). After
        // the approval the application itself reads 1.
        assertEquals("1,-1", School.sql("select string_agg(status::text, ',' order by ldate) from trueguide.tleavestattbl where leaveid=?::int", leaveid));
        assertEquals("1", School.sql("select status::text from trueguide.tteacherleaveapptbl where leaveid=?::int", leaveid));

        // changing the category of a rejected day is refused
        row(days, 1).findViewById(R.id.prc_reject).performClick();
        // Pressing the other button on an already rejected day only shows this toast.
        assertEquals("This Process No Allowed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void substituteTeacherIsChosenForAPeriodOfTheLeave() {
        School school = School.withClasses("Class 9");
        String[] ravi = school.teacher("Ravi");
        school.teacher("Meena");
        String leaveid = leave(school, ravi, "Casual", 2);
        // The subject's classid is fixed at 1 rather than taken from the school.
        String maths = School.sql("insert into trueguide.psubtbl(subname,classid,type) values ('Maths',1,1) returning subid");
        String[] periods = new String[2];
        // Two timetable periods for Ravi, 9:00–10:00 and 10:00–11:00. Each gets a consent row for
        // tomorrow with status p (0, then 1), approvestatus 0 and 'None' as the substitute's name.
        for (int p = 0; p < 2; p++) {
            String tt = School.sql("insert into trueguide.ttimetbl(teacherid,instid,secdesc,subid,stime,etime,batchid) values (?::int,?::int,'A',?::int,?::time,?::time,?::int) returning timetblid",
                    ravi[0], school.instid, maths, (9 + p) + ":00", (10 + p) + ":00", school.batchid);
            periods[p] = School.sql("insert into trueguide.tconsenttbl(condate,instid,teacherid,timetblid,status,leaveid,approvestatus,consteachername,subject)"
                    + " values (current_date+1,?::int,?::int,?::int,?::int,?::int,0,'None','None') returning consentid", school.instid, ravi[0], tt, "" + p, leaveid);
        }
        // A third consent, two days ahead, with approvestatus -1 and timetblid 0. The date-list
        // assertion below shows it is left out.
        School.sql("insert into trueguide.tconsenttbl(condate,instid,teacherid,timetblid,status,leaveid,approvestatus) values (current_date+2,?::int,?::int,0,0,?::int,-1) returning consentid", school.instid, ravi[0], leaveid);
        Activity details = openLeaveDetails(school, "Ravi");
        row(details.findViewById(R.id.leave_det), 0).findViewById(R.id.vew_cons).performClick();

        // The consent dates screen lists one date per offered consent day.
        Activity dates = AppHost.start(AppHost.nextScreen(10000));
        ListView dateList = dates.findViewById(R.id.list_date);
        clickRow(dateList, 0);
        assertEquals(1, dateList.getAdapter().getCount()); // the rejected day's consent is not offered
        Activity table = AppHost.start(AppHost.nextScreen(10000));
        RecyclerView rows = table.findViewById(R.id.consent_tt);
        // Row 1 shows the Maths subject, and row 0's status 0 reads "Class UnScheduled". Row 0 is
        // periods[0], as the database check after the substitution shows.
        assertEquals("Subject:Maths", text(row(rows, 1), R.id.textViewName));
        assertEquals("Status:Class UnScheduled", text(row(rows, 0), R.id.leave_status));
        // The add button on row 0 opens the list of teachers who can substitute.
        row(rows, 0).findViewById(R.id.addmaterial).performClick();

        Activity substitutes = AppHost.start(AppHost.nextScreen(10000));
        ListView teachers = substitutes.findViewById(R.id.list);
        assertTrue(AppHost.await(() -> teachers.getAdapter() != null, 15000));
        // Picks Meena by her index in the global name list, the same way openLeaveDetails picks a
        // teacher.
        clickRow(teachers, SplashScreen.preg.glbObj.user_name_lst.indexOf("Meena"));
        assertTrue(AppHost.await(() -> "Consent Applied Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Only the chosen period's consent gets Meena's name and approvestatus 1. The other period
        // keeps 'None' and 0.
        assertEquals("Meena,1", School.sql("select consteachername||','||approvestatus from trueguide.tconsenttbl where consentid=?::int", periods[0]));
        assertEquals("None,0", School.sql("select consteachername||','||approvestatus from trueguide.tconsenttbl where consentid=?::int", periods[1]));
    }

    /** Writes and sends a notification in Send_Notification; returns the screen after the send. */
    static Send_Notification send(String subject, String message) {
        // Expects Send_Notification as the next screen; a different screen fails the cast.
        Send_Notification screen = (Send_Notification) AppHost.start(AppHost.nextScreen(10000));
        ((EditText) screen.findViewById(R.id.noti_subject)).setText(subject);
        ((EditText) screen.findViewById(R.id.noti_message)).setText(message);
        screen.findViewById(R.id.send_noti).performClick();
        // Checks the success toast through AppHost.toast before handing the screen back.
        toast("Notification send Successfully");
        return screen;
    }

    static String sent(School school, String subject) {
        // Joins the stored role, receiver usrid, class and section of the notification whose ntype
        // equals subject. If a field is null, SQL's || makes the whole result null. The tests
        // expect -1 and "-" where a field does not apply.
        return School.sql("select ntorole||','||ntouid||','||classid||','||secdesc from trueguide.tacademicnotificationtbl where instid=?::int and ntype=?", school.instid, subject);
    }

    @Test
    public void notificationsGoToATeacherAStudentAllParentsAndAllStudents() {
        // Two classes, so the class spinners hold more than one entry.
        School school = School.withClasses("Class 9", "Class 10");
        String[] ravi = school.teacher("Ravi");
        String[] meena = school.teacher("Meena");
        // Finds Class 9's classid among this institute's classes only.
        String class9 = School.sql("select classid from trueguide.pclasstbl where classname='Class 9' and classid in (select classid from trueguide.tinstclasstbl where instid=?::int)", school.instid);
        // Kiran is a student (status '2'), roll 7, in Class 9 section A of the current batch.
        String kiran = School.sql("insert into trueguide.tusertbl(usrname,status) values ('Kiran','2') returning usrid");
        School.sql("insert into trueguide.tstudenttbl(usrid,instid,rollno,classid,secdesc,status,batchid) values (?::int,?::int,'7',?::int,'A',1,?::int) returning studid", kiran, school.instid, class9, school.batchid);
        New_Welcome_Screen dash = school.openDashboard();
        // The dashboard's notification tile opens the send-to menu.
        dash.findViewById(R.id.rlty4).performClick();
        Activity sendTo = AppHost.start(AppHost.nextScreen(10000));

        // to one teacher, without SMS
        sendTo.findViewById(R.id.to_teacher).performClick();
        Activity faculty = AppHost.start(AppHost.nextScreen(10000));
        RecyclerView teachers = faculty.findViewById(R.id.faculty);
        row(teachers, 1);
        // Meena's row is found by her usrid in noti_usrid_lst, which the faculty screen fills in
        // row order.
        row(teachers, SplashScreen.preg.glbObj.noti_usrid_lst.indexOf(meena[1])).performClick();
        Send_Notification screen = (Send_Notification) AppHost.start(AppHost.nextScreen(10000));
        // Sending with an empty subject only raises the subject toast.
        screen.findViewById(R.id.send_noti).performClick();
        assertEquals("Please Enter The Subject", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.noti_subject)).setText("Staff meeting");
        ((EditText) screen.findViewById(R.id.noti_message)).setText("At four");
        screen.findViewById(R.id.send_noti).performClick();
        assertTrue(AppHost.await(() -> "Notification send Successfully".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // With no SMS box on this path, the SMS flag stays "0".
        assertEquals("0", SplashScreen.preg.log.sms);
        // A single-teacher notification is stored with class -1 and section "-".
        assertEquals("teacher," + meena[1] + ",-1,-", sent(school, "Staff meeting"));
        // The sent list at the bottom of the screen shows the new subject in row 0.
        assertEquals("Staff meeting", text(row(screen.findViewById(R.id.sent_noti), 0), R.id.noti_sub));

        // to one student of Class 9 A
        screen.onBackPressed();
        // Back from the send screen starts the send-to menu again.
        sendTo = AppHost.start(AppHost.nextScreen(10000));
        sendTo.findViewById(R.id.to_student).performClick();
        Activity student = AppHost.start(AppHost.nextScreen(10000));
        select(student.findViewById(R.id.spin_cls2), "Class 9");
        student.findViewById(R.id.send_tostud).performClick(); // no student yet, the teacher is not taken
        toast("Please Select The Receiver");
        select(student.findViewById(R.id.spin_sec2), "A");
        // Roll entries read as name[roll], so Kiran with roll 7 is "Kiran[7]".
        select(student.findViewById(R.id.spin_roll2), "Kiran[7]");
        student.findViewById(R.id.send_tostud).performClick();
        screen = send("Homework", "Page 12");
        // A single-student notification stores the student's usrid together with the class and
        // section chosen.
        assertEquals("student," + kiran + "," + class9 + ",A", sent(school, "Homework"));

        // to all parents of Class 9 B, by SMS too
        screen.onBackPressed();
        sendTo = AppHost.start(AppHost.nextScreen(10000));
        sendTo.findViewById(R.id.to_allparents).performClick();
        Activity parents = AppHost.start(AppHost.nextScreen(10000));
        select(parents.findViewById(R.id.spin_cls1), "Class 9");
        select(parents.findViewById(R.id.spin_sec1), "B");
        ((CheckBox) parents.findViewById(R.id.smschk)).setChecked(true);
        // Confirms the class, section and SMS choice, then moves on to the send screen.
        parents.findViewById(R.id.set_noti).performClick();
        screen = send("Open day", "Saturday");
        // Checking smschk sets the SMS flag to "1" for this send.
        assertEquals("1", SplashScreen.preg.log.sms);
        // An all-parents notification has no single receiver (-1) but keeps class and section.
        assertEquals("allparents,-1," + class9 + ",B", sent(school, "Open day"));

        // to all students of the institute
        screen.onBackPressed();
        sendTo = AppHost.start(AppHost.nextScreen(10000));
        sendTo.findViewById(R.id.to_allstudent).performClick();
        Activity all = AppHost.start(AppHost.nextScreen(10000));
        // Pressing send with neither a class nor the whole-institute option chosen only raises the
        // combo toast.
        all.findViewById(R.id.send_toallstud).performClick();
        assertEquals("Please Select Class from Combo", ShadowToast.getTextOfLatestToast());
        // Choosing the whole institute lets send go ahead without a class.
        all.findViewById(R.id.to_allinst_stud).performClick();
        all.findViewById(R.id.send_toallstud).performClick();
        send("Holiday", "Monday");
        // The SMS flag is back to "0" because this path never set it.
        assertEquals("0", SplashScreen.preg.log.sms);
        // An institute-wide notification stores -1 for both receiver and class and "-" for
        // section.
        assertEquals("allstudent,-1,-1,-", sent(school, "Holiday"));
    }

    /** New_Notification has no caller in the app but New_View_Noti's back; started as that back starts it. */
    @Test
    public void notificationMenuOpensTheNotificationView() {
        School school = School.withClasses("Class 9");
        school.openDashboard();
        // The task-clearing flags make New_Notification the root screen, as when it is reached by
        // back.
        Activity menu = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), New_Notification.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        RecyclerView days = menu.findViewById(R.id.newnotification);
        // The menu has 7 rows, and row 1 reads Tuesday.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("Tuesday", text(row(days, 1), R.id.textViewName));
        row(days, 1).findViewById(R.id.card_view).performClick();
        Activity view = AppHost.start(AppHost.nextScreen(10000));
        // The view shows the seeded institute's name in the inst field.
        assertEquals("Green Valley", text(view, R.id.inst));
        assertEquals("Total Classes:", text(row(view.findViewById(R.id.newnoti), 0), R.id.noti_sub));
        view.onBackPressed();
        // Back from the view starts New_Notification again; nextScreen gives the started intent,
        // whose component is checked.
        assertEquals(New_Notification.class.getName(), AppHost.nextScreen(5000).getComponent().getClassName());
    }
}
