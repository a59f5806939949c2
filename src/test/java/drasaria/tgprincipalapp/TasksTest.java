/*
 * Robolectric tests that walk the principal's task screens the way a user would, then read the
 * database through School.sql to check what each screen wrote. Each test builds its own school
 * with School.withClasses. Where a screen only reads rows, the test seeds them with SQL first. It
 * clicks real views and picks up the Intent each click fired with AppHost.nextScreen, then starts
 * it with AppHost.start, so screens must be visited in order. Row positions are looked up by
 * indexOf in the shared SplashScreen.preg.glbObj lists, whose order the tests rely on to match the
 * adapter rows.
 */
package drasaria.tgprincipalapp;

import static drasaria.tgprincipalapp.AppHost.chooseInDialog;
import static drasaria.tgprincipalapp.AppHost.clickRow;
import static drasaria.tgprincipalapp.AppHost.items;
import static drasaria.tgprincipalapp.AppHost.row;
import static drasaria.tgprincipalapp.AppHost.text;
import static drasaria.tgprincipalapp.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The principal's tasks: task types, tasks of a type, assigning and following them. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @Test
    public void taskTypeIsAddedAndTasksOfItAreCreated() {
        School school = School.withClasses("Class 9");
        // The school's mobno is added to each type name so the count at the end, which matches on
        // '% ' + mobno, only sees the types this test created.
        String type = "Lab audit " + school.mobno;
        New_Welcome_Screen dash = school.openDashboard();
        dash.findViewById(R.id.rlty5).performClick();
        Activity menu = AppHost.start(AppHost.nextScreen(10000));
        clickRow(menu.findViewById(R.id.listview), 0); // Task Types
        Activity types = AppHost.start(AppHost.nextScreen(10000));
        types.findViewById(R.id.btn2).performClick();
        // A click with an empty name must only toast and insert nothing; otherwise the count below
        // would be 3, not 2.
        assertEquals("Please Enter The Name...", ShadowToast.getTextOfLatestToast());
        ((EditText) types.findViewById(R.id.edt1)).setText(type);
        types.findViewById(R.id.btn2).performClick();
        toast("Task Created Sucessfully");
        ((EditText) types.findViewById(R.id.edt1)).setText("Exam duty " + school.mobno);
        types.findViewById(R.id.btn2).performClick();
        toast("Task Created Sucessfully");
        // Two types are expected, one per filled-in click, both stored under verticle 2.
        assertEquals("2", School.sql("select count(*) from trueguide.tasktypetbl where verticle=2 and tasktype like ?", "% " + school.mobno));

        // Going back re-fires the menu screen, whose Intent is started again before its next row
        // is clicked.
        types.onBackPressed();
        menu = AppHost.start(AppHost.nextScreen(10000));
        clickRow(menu.findViewById(R.id.listview), 1); // Create Task
        Activity tasks = AppHost.start(AppHost.nextScreen(10000));
        ListView typeList = tasks.findViewById(R.id.listview);
        // The adapter is set only once the types have loaded, so the test polls for up to 15000 ms
        // before reading task_type_lst.
        assertTrue(AppHost.await(() -> typeList.getAdapter() != null, 15000));
        // The row of the new type is its position in task_type_lst, not a fixed index, because
        // types from other data may come first.
        clickRow(typeList, SplashScreen.preg.glbObj.task_type_lst.indexOf(type));
        chooseInDialog(0); // Create Task Type
        Activity create = AppHost.start(AppHost.nextScreen(10000));
        assertEquals("Task Type:" + type, ((TextView) create.findViewById(R.id.tasktypetxt)).getText().toString());
        ((EditText) create.findViewById(R.id.descedt)).setText("Check the chemistry lab");
        ((EditText) create.findViewById(R.id.priorityedt)).setText("1");
        create.findViewById(R.id.createbtn).performClick();
        // The spinner starts on the time-bounded choice, so creation is refused until both dates
        // are picked.
        assertEquals("Please Select The From And Till Dates...", ShadowToast.getTextOfLatestToast());
        // The month argument is zero-based, as in Calendar: 2026, 0, 5 is stored as 2026-01-05 and
        // 2026, 0, 9 as 2026-01-09, as the final assertion shows.
        AppHost.pickDate(create.findViewById(R.id.frmdatetxt), 2026, 0, 5);
        AppHost.pickDate(create.findViewById(R.id.tilldatetxt), 2026, 0, 9);
        create.findViewById(R.id.createbtn).performClick();
        toast("Task Created Sucessfully");
        ((EditText) create.findViewById(R.id.descedt)).setText("List the broken burners");
        ((EditText) create.findViewById(R.id.priorityedt)).setText("2");
        ((Spinner) create.findViewById(R.id.timesp)).setSelection(1); // Non-Time Bounded
        create.findViewById(R.id.createbtn).performClick();
        toast("Task Created Sucessfully");
        // Rows are joined in taskid order as des,timepri,fromdate,tilldate, with missing dates
        // printed as 'null'. This proves the time-bounded task kept its dates and the other did
        // not.
        assertEquals("Check the chemistry lab,1,2026-01-05,2026-01-09;List the broken burners,0,null,null",
                School.sql("select string_agg(concat_ws(',',des,timepri,coalesce(fromdate::text,'null'),coalesce(tilldate::text,'null')),';' order by taskid)"
                        + " from trueguide.ttasktbl where prole='principal' and proleid=?::int and tasktype=?", school.userid, type));
    }

    /** A task the principal created: its taskid. */
    static String task(School school, String des, String from, String till, String taskstatus) {
        // Inserts a principal-owned Inspection task straight into ttasktbl and returns its taskid.
        // from and till are day offsets cast to int and added to current_date, so "-1","5" gives
        // yesterday to five days ahead. taskstatus is passed as "0" or "1" and lands as an int.
        return School.sql("insert into trueguide.ttasktbl(ttypeid,tasktype,verticle,timepri,priority,des,arole,aroleid,status,prole,proleid,fromdate,tilldate,aname,taskstatus)"
                + " values (1,'Inspection',2,1,1,?,'NA',-1,0,'principal',?::int,current_date+?::int,current_date+?::int,'NA',?::int) returning taskid",
                des, school.userid, from, till, taskstatus);
    }

    @Test
    public void myTasksEmptyWhenNoneAreLeft() {
        School school = School.withClasses("Class 9");
        task(school, "Library stock", "-1", "5", "0");
        school.openDashboard().findViewById(R.id.rlty5).performClick();
        Activity menu = AppHost.start(AppHost.nextScreen(10000));
        clickRow(menu.findViewById(R.id.listview), 2); // View Tasks
        Activity view = AppHost.start(AppHost.nextScreen(10000));
        ListView list = view.findViewById(R.id.listview);
        // The seeded task must be listed first, so that the list can be seen to empty after the
        // delete.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000));
        // The row is removed without the screen knowing, so the next Get click must reload from
        // the database, not from the cached list.
        School.sql("delete from trueguide.ttasktbl where prole='principal' and proleid=?::int returning taskid", school.userid);
        view.findViewById(R.id.getbtn).performClick(); // MyTask is chosen
        toast("No Tasks Found:");
        list.layout(0, 0, 1000, 2000); // the next layout of the screen
        // No children after layout shows the adapter itself was emptied, not just that a toast
        // appeared.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void tasksAreAssignedFollowedAndTheirReportsRead() {
        School school = School.withClasses("Class 9");
        school.teacher("Ravi");
        // Index 0 of teacher() is the id the assignment stores in aroleid, as the check after the
        // assignment shows.
        String meenaTeacher = school.teacher("Meena")[0];
        // Three tasks: this one is running (yesterday to five days ahead, status 0), the next has
        // passed its till date, and the third is marked done (status 1).
        String ongoing = task(school, "Library stock", "-1", "5", "0");
        task(school, "Fire drill", "-9", "-2", "0");
        task(school, "Sports day", "-20", "-10", "1");
        // Meena's two reports for the running task fall on yesterday and today; only the first day
        // gets files.
        String firstDay = School.sql("insert into trueguide.ttaskdesctbl(taskid,ttypeid,subject,description,taskdate,role,roleid,tasktime) values (?::int,1,'Shelves','Counted 200 books',current_date-1,'TEACHER',?::int,'10:00') returning taskdescid", ongoing, meenaTeacher);
        School.sql("insert into trueguide.ttaskdesctbl(taskid,ttypeid,subject,description,taskdate,role,roleid,tasktime) values (?::int,1,'Catalogue','Typed the list',current_date,'TEACHER',?::int,'11:00') returning taskdescid", ongoing, meenaTeacher);
        School.sql("insert into trueguide.ttaskdoctbl(fname,taskdescid) values ('count.txt',?::int) returning taskdocid", firstDay);
        // lost.txt gets a document row but, unlike count.txt, no bytes in tfilestore, so opening
        // it later only toasts.
        School.sql("insert into trueguide.ttaskdoctbl(fname,taskdescid) values ('lost.txt',?::int) returning taskdocid", firstDay);
        // Stored file paths are TASKDOC/<taskdescid>/<fname>; the taskdescid comes from the report
        // inserted above.
        School.sql("insert into trueguide.tfilestore(fpath,fdata) values (?,convert_to('200 books','UTF8')) returning fpath", "TASKDOC/" + firstDay + "/count.txt");
        New_Welcome_Screen dash = school.openDashboard();
        dash.findViewById(R.id.rlty5).performClick();
        Activity menu = AppHost.start(AppHost.nextScreen(10000));
        clickRow(menu.findViewById(R.id.listview), 2); // View Tasks

        // assign the ongoing task to Meena
        Activity view = AppHost.start(AppHost.nextScreen(10000));
        ListView list = view.findViewById(R.id.listview);
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 15000));
        clickRow(list, SplashScreen.preg.glbObj.id_lst.indexOf(ongoing));
        chooseInDialog(0); // Assigned Task To Teacher
        Activity classes = AppHost.start(AppHost.nextScreen(10000));
        // Row 0 is the only class, Class 9; picking it leads to that school's teachers.
        clickRow(classes.findViewById(R.id.listloadstr), 0);
        Activity teachers = AppHost.start(AppHost.nextScreen(10000));
        ListView names = teachers.findViewById(R.id.listview);
        assertTrue(AppHost.await(() -> names.getAdapter() != null, 15000));
        clickRow(names, SplashScreen.preg.glbObj.noti_user_name_lst.indexOf("Meena"));
        view = AppHost.start(AppHost.nextScreen(10000));
        // Assigning sets status to 1 and records the role, Meena's teacher id and her name on the
        // task row.
        assertEquals("1,TEACHER," + meenaTeacher + ",Meena", School.sql("select concat_ws(',',status,arole,aroleid,aname) from trueguide.ttasktbl where taskid=?::int", ongoing));

        // completed, deadline crossed and ongoing lists
        ListView shown = view.findViewById(R.id.listview);
        Spinner kind = view.findViewById(R.id.spn1);
        assertTrue(AppHost.await(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 3, 15000));
        // Each pair is a spinner position and the task descriptions that list should show: 2 for
        // completed, 4 for deadline crossed, 3 for ongoing, which is left selected for the steps
        // below.
        String[][] kinds = {{"2", "Sports day"}, {"4", "Fire drill,Sports day"}, {"3", "Library stock"}};
        for (String[] k : kinds) {
            kind.setSelection(Integer.parseInt(k[0]));
            view.findViewById(R.id.getbtn).performClick();
            // The expected "From Date:" lines are built from the same rows in taskid order, so
            // they follow whatever dates current_date produced.
            String fromDates = School.sql("select string_agg('From Date:'||fromdate, ', ' order by taskid) from trueguide.ttasktbl"
                    + " where proleid=?::int and des = any(string_to_array(?, ','))", school.userid, k[1]);
            // await's result is ignored here; the assertion that follows reports the mismatch if
            // the list never settles.
            AppHost.await(() -> items(shown, "From Date").toString().equals("[" + fromDates + "]"), 15000);
            assertEquals("[" + fromDates + "]", items(shown, "From Date").toString());
        }
        // The ongoing list holds only the running task, now showing Meena as its assignee.
        assertEquals("[Assign To:Meena]", items(shown, "Assign To").toString());

        // marked as completed
        clickRow(shown, 0);
        chooseInDialog(1); // Mark As Completed
        view = AppHost.start(AppHost.nextScreen(10000));
        // Marking it completed moves taskstatus from 0 to 1.
        assertEquals("1", School.sql("select taskstatus::text from trueguide.ttasktbl where taskid=?::int", ongoing));

        // the reports Meena sent for it, and the files of one day
        ListView mine = view.findViewById(R.id.listview);
        // The reopened list again holds all three tasks, so the running one is found by its id.
        assertTrue(AppHost.await(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 3, 15000));
        clickRow(mine, SplashScreen.preg.glbObj.id_lst.indexOf(ongoing));
        chooseInDialog(2); // Generate Report
        Activity dates = AppHost.start(AppHost.nextScreen(10000));
        ListView days = dates.findViewById(R.id.listview);
        assertTrue(AppHost.await(() -> days.getAdapter() != null, 15000));
        // One row per report day: yesterday's and today's.
        assertEquals(2, days.getAdapter().getCount());
        clickRow(days, SplashScreen.preg.glbObj.subject_lst.indexOf("Shelves"));
        Activity report = AppHost.start(AppHost.nextScreen(10000));
        assertEquals("Counted 200 books", ((TextView) report.findViewById(R.id.desc1)).getText().toString());
        // the file check a device applies to apps targeting API 24 and up
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        report.findViewById(R.id.btn1).performClick();
        Activity files = AppHost.start(AppHost.nextScreen(10000));
        ListView fileList = files.findViewById(R.id.listview);
        assertTrue(AppHost.await(() -> fileList.getAdapter() != null && fileList.getAdapter().getCount() == 2, 15000));
        int count = SplashScreen.preg.glbObj.file_name_lst.indexOf("count.txt");
        // Before its first click, a file row shows the [Download] label.
        assertEquals("count.txt[Download]", items(fileList, "txt").get(count));
        // The first click fetches count.txt from tfilestore and relabels the row [View]; the
        // second click then opens it.
        clickRow(fileList, count);
        AppHost.await(() -> items(fileList, "txt").contains("count.txt[View]"), 15000);
        assertTrue(items(fileList, "txt").contains("count.txt[View]"));
        clickRow(fileList, count);
        // Opening the file goes through a chooser Intent rather than a direct view Intent.
        assertEquals(Intent.ACTION_CHOOSER, AppHost.nextScreen(10000).getAction());
        clickRow(fileList, SplashScreen.preg.glbObj.file_name_lst.indexOf("lost.txt"));
        // lost.txt has no stored bytes, so its click only toasts.
        toast("No Docs Uploaded for this exam");
    }

    /**
     * The second task family. New_Manage_Task has no caller but the back of its own screens; the
     * test starts it as they do.
     */
    @Test
    public void openTasksAreCreatedAssignedClosedAndFollowed() {
        // The second family keeps tasks in ttasktbl by instid and taskinfo, and assignments in
        // ttaskassignmenttbl.
        School school = School.withClasses("Class 9");
        school.teacher("Ravi");
        // Index 1 of teacher() is the user id that task_usrid_lst and tasktouid hold.
        String meena = school.teacher("Meena")[1];
        school.openDashboard();
        // The new-task and clear-task flags start the menu as the root of a fresh task, with the
        // dashboard's stack cleared.
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), New_Manage_Task.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Activity menu = AppHost.start(manage);
        row(menu.findViewById(R.id.newmanage), 0).performClick(); // Create A Task
        Activity create = AppHost.start(AppHost.nextScreen(10000));
        // With the task field empty, creation is refused with a toast.
        create.findViewById(R.id.createbtn).performClick();
        assertEquals("Please Enter The Task...", ShadowToast.getTextOfLatestToast());
        for (String info : new String[] {"Paint the fence", "Order chalk"}) {
            ((EditText) create.findViewById(R.id.taskinfoedt)).setText(info);
            create.findViewById(R.id.createbtn).performClick();
            toast("Task Created Successfully");
        }

        // assign the first to Meena with a due date
        create.onBackPressed();
        menu = AppHost.start(AppHost.nextScreen(10000));
        row(menu.findViewById(R.id.newmanage), 1).performClick(); // View All Tasks
        Activity all = AppHost.start(AppHost.nextScreen(10000));
        RecyclerView open = all.findViewById(R.id.newalltask);
        row(open, 1);
        int paint = SplashScreen.preg.glbObj.task_info_lst.indexOf("Paint the fence");
        row(open, paint).findViewById(R.id.assigntask_btn).performClick();
        // Assigning without a due date is refused, so a date must be picked on that row first.
        assertEquals("Please Select The Due Date", ShadowToast.getTextOfLatestToast());
        // The month is zero-based: 11 is December, stored as 2026-12-24.
        AppHost.pickDate(row(open, paint).findViewById(R.id.selectdate1), 2026, 11, 24);
        row(open, paint).findViewById(R.id.assigntask_btn).performClick();
        Activity faculty = AppHost.start(AppHost.nextScreen(10000));
        RecyclerView teachers = faculty.findViewById(R.id.newfaculty);
        // Both teachers are offered before any assignment.
        assertEquals(2, teachers.getAdapter().getItemCount());
        row(teachers, SplashScreen.preg.glbObj.task_usrid_lst.indexOf(meena)).findViewById(R.id.faculty_btn).performClick();
        toast("Task assigned successfully!!!");
        faculty = AppHost.start(AppHost.nextScreen(10000));
        RecyclerView rest = faculty.findViewById(R.id.newfaculty);
        // Reopened after the assignment, the faculty list leaves out the teacher who already holds
        // the task.
        assertEquals(1, rest.getAdapter().getItemCount()); // Meena has it already
        assertEquals("Faculty name:Ravi", text(row(rest, 0), R.id.title));
        // This school has a single assignment row: it goes to the teacher with Meena's user id, is
        // due 2026-12-24, and has taskstatus -1.
        assertEquals("teacher," + meena + ",2026-12-24,-1", School.sql("select concat_ws(',',taskto,tasktouid,taskduedate,taskstatus) from trueguide.ttaskassignmenttbl"
                + " where instid=?::int", school.instid));

        // close the second
        faculty.onBackPressed();
        all = AppHost.start(AppHost.nextScreen(10000));
        open = all.findViewById(R.id.newalltask);
        // Closing "Order chalk" sets its taskstatus to 0 and drops it from the open list.
        row(open, SplashScreen.preg.glbObj.task_info_lst.indexOf("Order chalk")).findViewById(R.id.closetask_btn).performClick();
        toast("Task Closed Successfully");
        RecyclerView left = open;
        // The list reloads after the close; only "Paint the fence" should remain.
        assertTrue(AppHost.await(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 1, 15000));
        assertEquals("Task Info:Paint the fence", text(row(open, 0), R.id.all_task));
        assertEquals("0", School.sql("select taskstatus::text from trueguide.ttasktbl where instid=?::int and taskinfo='Order chalk'", school.instid));

        // the assigned task and the status updates Meena sent
        String taskid = School.sql("select taskid from trueguide.ttasktbl where instid=?::int and taskinfo='Paint the fence'", school.instid);
        // Two updates from Meena, dated yesterday and today, with status 1 and 2; the summary
        // screen only reads them.
        School.sql("insert into trueguide.ttasktranstbl(taskid,taskstatus,status,statusinfo,statusbyuid,statusdate,instid) values (?::int,-1,1,'Bought paint',?::int,current_date-1,?::int) returning taskid", taskid, meena, school.instid);
        School.sql("insert into trueguide.ttasktranstbl(taskid,taskstatus,status,statusinfo,statusbyuid,statusdate,instid) values (?::int,-1,2,'Half done',?::int,current_date,?::int) returning taskid", taskid, meena, school.instid);
        all.onBackPressed();
        menu = AppHost.start(AppHost.nextScreen(10000));
        row(menu.findViewById(R.id.newmanage), 2).performClick(); // View Assigned Tasks
        Activity assigned = AppHost.start(AppHost.nextScreen(10000));
        View task = row(assigned.findViewById(R.id.newontask), 0);
        assertEquals("Task Info:Paint the fence", text(task, R.id.textViewName));
        assertEquals("Task To:Meena", text(task, R.id.assignee));
        task.findViewById(R.id.task_status_summary).performClick();
        Activity summary = AppHost.start(AppHost.nextScreen(10000));
        RecyclerView updates = summary.findViewById(R.id.newtasksumm);
        row(updates, 1);
        assertEquals(2, updates.getAdapter().getItemCount());
        // Row 1 shows the update inserted second, dated today.
        assertEquals("Status Info:Half done", text(row(updates, 1), R.id.status_info));
    }
}
