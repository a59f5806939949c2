/*
 * Robolectric tests for the principal's time table screens, fed by periods each test inserts into
 * ttimetbl. A Periods fixture builds a school with two classes, two Class 9 subjects and two
 * teachers. Its period helpers add weekly rows for a given weekday, section and time span. day()
 * and date() work from the real clock, so the rows land on today or tomorrow whenever the tests
 * run. Screens are reached through the dashboard and PreWelcome, or by a direct Intent once
 * openTimeTable has left the chosen section in the shared SplashScreen.preg state. The checks read
 * view holders, list rows and that shared state.
 */
package drasaria.tgprincipalapp;

import static drasaria.tgprincipalapp.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Time tables of a section (today, tomorrow, a day of the week; the older screens and the study
 * material they open) and the classes going on now, from periods the tests insert.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {

    /**
     * Returns the English short weekday plus the given offset; run on a Friday, day(1) gives
     * "Sat", the form stored in ttimetbl.day.
     */
    static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, plus);
        return new SimpleDateFormat("EE", Locale.ENGLISH).format(c.getTime());
    }

    /**
     * Returns the date plus the offset as yyyy-MM-dd, the form shown on the menu and used in
     * stored material paths.
     */
    static String date(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, plus);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A school with Class 9 and Class 10 (A, B), subjects Maths and Physics of Class 9 taught by Ravi and Sita. */
    static class Periods {
        /**
         * Field initialisers run in order, so school exists before the class, subject and teacher
         * lookups that use it.
         */
        final School school = School.withClasses("Class 9", "Class 10");
        /**
         * The lower classid is taken as Class 9 and the higher as Class 10.
         */
        final String class9 = School.sql("select min(classid) from trueguide.tinstclasstbl where instid=?", school.instid);
        final String class10 = School.sql("select max(classid) from trueguide.tinstclasstbl where instid=?", school.instid);
        final String maths = subject("Maths");
        final String physics = subject("Physics");
        final String ravi = school.teacher("Ravi")[0];
        final String sita = school.teacher("Sita")[0];

        String subject(String name) {
            // Every subject is attached to the lower classid, so both belong to Class 9.
            return School.sql("insert into trueguide.psubtbl(subname,classid,type) values (?,(select min(classid) from trueguide.tinstclasstbl where instid=?),'1') returning subid",
                    name, school.instid);
        }

        /** A weekly period of Class 9 in the active batch. */
        String period(String day, String sec, String subid, String teacherid, String stime, String etime) {
            return period(class9, day, sec, subid, teacherid, stime, etime);
        }

        String period(String classid, String day, String sec, String subid, String teacherid, String stime, String etime) {
            // stime and etime are cast to time; room is always '12', and each row gets the
            // school's active batchid with ctype '0' and status '1'.
            return School.sql("insert into trueguide.ttimetbl(teacherid,instid,classid,secdesc,subid,day,stime,etime,roomno,batchid,ctype,status)"
                    + " values (?,?,?,?,?,?,?::time,?::time,'12',?,'0','1') returning timetblid",
                    teacherid, school.instid, classid, sec, subid, day, stime, etime, school.batchid);
        }

        /** The dashboard's time table tile, then the section's row in PreWelcome; returns New_Time_Table. */
        Activity openTimeTable(String sec) {
            New_Welcome_Screen dashboard = school.openDashboard();
            // The rlty1 tile opens PreWelcome, whose section rows lead to New_Time_Table.
            dashboard.findViewById(R.id.rlty1).performClick();
            return pickSection(AppHost.start(AppHost.nextScreen(10000)), sec);
        }
    }

    static Activity pickSection(Activity prewelcome, String sec) {
        ListView rows = prewelcome.findViewById(R.id.listloadstr);
        // The row is the section's position in princi_sec_id; position and id are both set to it
        // for the click.
        int row = SplashScreen.preg.glbObj.princi_sec_id.indexOf(sec);
        rows.performItemClick(null, row, row);
        return AppHost.start(AppHost.nextScreen(10000));
    }

    static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView rows = screen.findViewById(id);
        assertTrue(AppHost.await(() -> rows.getAdapter() != null, 15000));
        // A measure and a 1000x4000 layout make the RecyclerView bind its view holders; without
        // them findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        assertEquals(count, rows.getAdapter().getItemCount());
        return rows;
    }

    /** The texts of a ListView row (SimpleAdapter) in the given views, joined by "|". */
    static String row(ListView list, int pos, int... ids) {
        // A null convertView makes the adapter inflate and bind a fresh row view.
        android.view.View v = list.getAdapter().getView(pos, null, list);
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // "|" is added only before the second and later texts, so one id gives the bare text.
            s.append(s.length() > 0 ? "|" : "").append(((TextView) v.findViewById(id)).getText());
        }
        return s.toString();
    }

    @Test
    public void todaysPeriodsOfTheSection() {
        Periods p = new Periods();
        // Periods are inserted out of time order, with one in section B; the screen must sort by
        // start time and show section A only.
        p.period(day(0), "A", p.physics, p.sita, "10:00", "10:45");
        p.period(day(0), "A", p.maths, p.ravi, "09:00", "09:45");
        p.period(day(0), "B", p.maths, p.sita, "11:00", "11:45");
        Activity menu = p.openTimeTable("A");
        assertEquals(date(0), ((TextView) menu.findViewById(R.id.tt1)).getText().toString());
        menu.findViewById(R.id.rlty1).performClick();
        Activity today = AppHost.start(AppHost.nextScreen(10000));
        RecyclerView rows = rows(today, R.id.newtodayttbl, 2);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            View_Holder_Today_TT h = (View_Holder_Today_TT) rows.findViewHolderForAdapterPosition(i);
            shown.append(h.subject.getText()).append('|').append(h.stime.getText()).append('|')
                    .append(h.etime.getText()).append('|').append(h.roomno.getText()).append('\n');
        }
        // Times show in 12-hour form with AM/PM, and the roomno view holds the staff name.
        assertEquals("Maths|Start Time:09:00 AM|End Time:09:45 AM|Staff:Ravi\n"
                + "Physics|Start Time:10:00 AM|End Time:10:45 AM|Staff:Sita\n", shown.toString());
        assertEquals(day(0), ((TextView) today.findViewById(R.id.day1)).getText().toString());

        // The period's study material: its syllabus binding.
        ((View_Holder_Today_TT) rows.findViewHolderForAdapterPosition(0)).view_study_material.performClick();
        // Loading shows a ProgressDialog first, so the wait is for a dialog of another type.
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog), 10000);
        AlertDialog material = ShadowAlertDialog.getLatestAlertDialog();
        // No syllabus was bound to the period, so the first item reads NOT ADDED.
        assertEquals("View Bind Syllabus(NOT ADDED)", shadowOf(material).getItems()[0].toString());
    }

    @Test
    public void tomorrowsPeriodsAndASectionWithoutAny() {
        Periods p = new Periods();
        // Tomorrow's periods exist only in section A, so B's tomorrow screen finds none.
        p.period(day(1), "A", p.maths, p.ravi, "09:00", "09:45");
        p.period(day(1), "A", p.physics, p.sita, "13:30", "14:15");
        Activity menu = p.openTimeTable("B");
        menu.findViewById(R.id.rlty3).performClick();
        Activity tomorrow = AppHost.start(AppHost.nextScreen(10000));
        toast("No Time Table Found");

        // Back twice returns to PreWelcome through the menu, where section A is picked instead.
        tomorrow.onBackPressed();
        menu = AppHost.start(AppHost.nextScreen(10000));
        menu.onBackPressed();
        menu = pickSection(AppHost.start(AppHost.nextScreen(10000)), "A");
        menu.findViewById(R.id.rlty3).performClick();
        tomorrow = AppHost.start(AppHost.nextScreen(10000));
        RecyclerView rows = rows(tomorrow, R.id.newtodayttbl, 2);
        View_Holder_Tomorrow_TT first = (View_Holder_Tomorrow_TT) rows.findViewHolderForAdapterPosition(0);
        View_Holder_Tomorrow_TT second = (View_Holder_Tomorrow_TT) rows.findViewHolderForAdapterPosition(1);
        assertEquals("Maths|Start Time:09:00 AM", first.subject.getText() + "|" + first.stime.getText());
        // 14:15 is shown as 02:15 PM.
        assertEquals("Physics|End Time:02:15 PM", second.subject.getText() + "|" + second.etime.getText());
        assertEquals(day(1), ((TextView) tomorrow.findViewById(R.id.day2)).getText().toString());
    }

    @Test
    public void aDayOfTheFullWeek() {
        Periods p = new Periods();
        p.period("Mon", "A", p.maths, p.ravi, "09:00", "09:45");
        p.period("Mon", "A", p.physics, p.sita, "10:00", "10:45");
        p.period("Tue", "A", p.physics, p.ravi, "09:00", "09:45");
        Activity menu = p.openTimeTable("A");
        menu.findViewById(R.id.rlty5).performClick();
        Activity week = AppHost.start(AppHost.nextScreen(10000));
        // One row per weekday: position 0 is Monday and position 6 is Sunday.
        RecyclerView days = rows(week, R.id.newfulltbl, 7);
        View_Holder_FullWeek_TT sunday = (View_Holder_FullWeek_TT) days.findViewHolderForAdapterPosition(6);
        // The date shown comes from the shared Days_to_Date map keyed by short weekday.
        assertEquals("Date: " + SplashScreen.preg.glbObj.Days_to_Date.get("Sun"), sunday.title.getText().toString());
        sunday.btn.performClick();
        Activity view = AppHost.start(AppHost.nextScreen(10000));
        // No period falls on Sunday.
        toast("No Time Table Found");

        view.onBackPressed();
        week = AppHost.start(AppHost.nextScreen(10000));
        days = rows(week, R.id.newfulltbl, 7);
        ((View_Holder_FullWeek_TT) days.findViewHolderForAdapterPosition(0)).btn.performClick();
        view = AppHost.start(AppHost.nextScreen(10000));
        assertEquals("Mon", ((TextView) view.findViewById(R.id.day3)).getText().toString());
        RecyclerView rows = rows(view, R.id.full, 2);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            View_Holder_View_Full_TT h = (View_Holder_View_Full_TT) rows.findViewHolderForAdapterPosition(i);
            shown.append(h.title.getText()).append('|').append(h.tx.getText()).append('|').append(h.tx2.getText()).append('\n');
        }
        assertEquals("Maths|Start Time:09:00 AM|Staff:Ravi\nPhysics|Start Time:10:00 AM|Staff:Sita\n", shown.toString());
    }

    static void picture(File file) throws IOException {
        // Creates the folders, then writes a blank 4x4 RGB PNG, enough for the file lists and
        // image view to load.
        file.getParentFile().mkdirs();
        ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** Opens MainActivity from a tile of the screen; returns Images when it opens one, else null. */
    static Activity material(Activity screen, int tile) {
        screen.findViewById(tile).performClick();
        Activity main = AppHost.start(AppHost.nextScreen(10000));
        // MainActivity finishes itself; a second Intent within 2000 ms means it went on to Images,
        // none means it only toasted.
        Intent next = AppHost.nextScreen(2000);
        assertTrue(main.isFinishing());
        return next == null ? null : AppHost.start(next);
    }

    @Test
    public void olderTimeTableScreensAndTheirStudyMaterial() throws IOException {
        Periods p = new Periods();
        p.period(day(0), "A", p.maths, p.ravi, "09:00", "09:45");
        p.period(day(0), "A", p.physics, p.sita, "10:00", "10:45");
        p.period(day(1), "A", p.physics, p.ravi, "11:00", "11:45");
        for (String pic : new String[] {"p1.jpg", "p2.jpg"}) {
            School.sql("insert into trueguide.tfilestore(fpath,fdata) values (?,'x') returning fpath", "MATERIAL/toteach/" + p.school.instid
                    + "/" + p.class9 + "/A/" + p.maths + "/" + date(0) + "/" + pic);
        }
        School.sql("insert into trueguide.tfilestore(fpath,fdata) values (?,'x') returning fpath", "MATERIAL/classnotes/" + p.school.instid
                + "/" + p.class9 + "/A/" + p.physics + "/" + date(0) + "/n1.jpg");
        // The section chosen as the app leaves it (PreWelcome); these screens have no caller left.
        p.openTimeTable("A");
        // With the section set, the older hub is started directly.
        Activity hub = AppHost.start(new Intent(SplashScreen.preg, ViewTimeTable.class));

        hub.findViewById(R.id.linear2).performClick();
        Activity today = AppHost.start(AppHost.nextScreen(10000));
        ListView list = today.findViewById(R.id.list11);
        assertTrue(AppHost.await(() -> list.getAdapter() != null, 15000));
        assertEquals(2, list.getCount());
        int[] ids = {R.id.txt1, R.id.txt4, R.id.txt5, R.id.txt7};
        assertEquals("Subject : Maths|Staff:Ravi|To teach pic Status:2|Class notes pic Status:0", row(list, 0, ids));
        assertEquals("Subject : Physics|Staff:Sita|To teach pic Status:0|Class notes pic Status:1", row(list, 1, ids));

        Activity days = AppHost.start(new Intent(SplashScreen.preg, ViewDaysTT.class));
        ListView week = days.findViewById(R.id.list12);
        assertTrue(AppHost.await(() -> week.getAdapter() != null, 15000));
        assertEquals(2, week.getCount());
        // Row 1 is today's Physics period.
        assertEquals("Subject : Physics|Staff:Sita", row(week, 1, R.id.txt1, R.id.txt4));

        hub.findViewById(R.id.linear3).performClick();
        Activity tomorrow = AppHost.start(AppHost.nextScreen(10000));
        ListView list2 = tomorrow.findViewById(R.id.list14);
        assertTrue(AppHost.await(() -> list2.getAdapter() != null, 15000));
        // Only one period falls tomorrow: Physics with Ravi.
        assertEquals(1, list2.getCount());
        assertEquals("Subject : Physics|Staff:Ravi", row(list2, 0, R.id.txt1, R.id.txt4));

        TableLayout table = AppHost.start(new Intent(SplashScreen.preg, TodayTimeTable.class)).findViewById(R.id.table_main);
        // A single child row in the table.
        assertEquals(1, table.getChildCount());
        assertNotNull(AppHost.start(new Intent(SplashScreen.preg, ViewToadaysTimeTable.class)));

        // Study material on the device (TrueGuide/<kind>), opened from TTmodify and Examintion.
        File root = new File(Environment.getExternalStorageDirectory(), "TrueGuide");
        // Only To Teach and Exam Syllabus/77 get pictures; the linear28 folder stays empty.
        picture(new File(root, "To Teach/board.png"));
        picture(new File(root, "Exam Syllabus/77/syllabus.png"));
        Activity modify = AppHost.start(new Intent(SplashScreen.preg, TTmodify.class));
        // An empty folder yields no Images screen, only a toast.
        assertEquals(null, material(modify, R.id.linear28));
        toast("No Files Found");
        Activity images = material(modify, R.id.linear27);
        ListView files = images.findViewById(R.id.imageslist);
        assertEquals(1, files.getCount());
        assertEquals("board.png", row(files, 0, R.id.txt1));
        files.performItemClick(null, 0, 0);
        Activity picture = AppHost.start(AppHost.nextScreen(10000));
        assertNotNull(((ImageView) picture.findViewById(R.id.viewimg)).getDrawable());

        // The exam screen reads the current subject from the shared state.
        SplashScreen.preg.glbObj.principal_subid_cur = p.maths;
        String assign = "insert into trueguide.tteacherdcsstbl(teacherid,instid,classid,secdesc,subid) values (?,?,?,'A',?) returning teacherid";
        // With one teacher of the subject the screen loads and takes no teacher.
        School.sql(assign, p.ravi, p.school.instid, p.class9, p.maths);
        // exmid 77 matches the Exam Syllabus/77 folder made above.
        AppHost.start(new Intent(SplashScreen.preg, Examintion.class).putExtra("exmid", "77"));
        // With one teacher for the subject, no teacher id is set once loading ends.
        assertTrue(AppHost.await(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        assertEquals(null, SplashScreen.preg.glbObj.View_exm_TT_TeacherID_cur);
        School.sql(assign, p.sita, p.school.instid, p.class9, p.maths);
        Activity exam = AppHost.start(new Intent(SplashScreen.preg, Examintion.class).putExtra("exmid", "77"));
        AppHost.await(() -> SplashScreen.preg.glbObj.View_exm_TT_TeacherID_cur != null, 10000);
        // With two teachers, the one added second is the one stored.
        assertEquals(p.sita, SplashScreen.preg.glbObj.View_exm_TT_TeacherID_cur);
        images = material(exam, R.id.linear47);
        assertEquals("syllabus.png", row(images.findViewById(R.id.imageslist), 0, R.id.txt1));
    }

    @Test
    public void classesGoingOnNow() {
        Periods p = new Periods();
        p.school.openDashboard();
        AppHost.start(new Intent(SplashScreen.preg, OngoingClasses.class));
        toast("No class found");

        // Spans from midnight to 23:59:59 contain the current time on almost any run; the third
        // row ends one second after midnight, so it is already over.
        p.period(day(0), "A", p.maths, p.ravi, "00:00", "23:59:59");
        // A Class 10 period counts as well, so ongoing classes span classes and sections.
        p.period(p.class10, day(0), "B", p.physics, p.sita, "00:00", "23:59:59");
        p.period(day(0), "B", p.physics, p.sita, "00:00", "00:00:01");
        Activity ongoing = AppHost.start(new Intent(SplashScreen.preg, OngoingClasses.class));
        ListView list = ongoing.findViewById(R.id.ongoing);
        assertTrue(AppHost.await(() -> list.getAdapter() != null, 15000));
        // Only the two all-day periods are going on now.
        assertEquals(2, list.getCount());
        assertEquals("Subject : Maths|Faculty Name:Ravi", row(list, 0, R.id.txt, R.id.cur));
        assertEquals("Subject : Physics|Faculty Name:Sita", row(list, 1, R.id.txt, R.id.cur));
    }
}
