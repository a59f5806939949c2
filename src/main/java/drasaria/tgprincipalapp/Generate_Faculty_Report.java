/*
 * Builds an attendance table for every teacher from lists already held in the shared preg.glbObj,
 * writes it as an HTML file under external storage and shows that file in a WebView. onCreate
 * first refreshes the static preg from Newlogin.preg, then faculty_report fills the filepath and
 * htmlPath fields and returns the file path that the WebView loads. Back replaces this screen with
 * NEw_Faculty_Report, and onPause drops the connection through preg.log.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

/**
 * HTML attendance report of all teachers of the institution, from what NEw_Faculty_Report
 * loaded: the teachers (task_teacherid_lst, names in user_name_lst) and, per teacher id, the
 * attendance dates, QR times and devices (date_map, qr_time_lst_map, imei_map).
 */
public class Generate_Faculty_Report extends AppCompatActivity {
    /**
     * Static, so every instance shares one session object; onCreate reassigns it from
     * Newlogin.preg on each start.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    WebView webviews;
    public String htmlPath = "";
    public String filepath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preg = Newlogin.preg;
        // restart1 ends the process with System.exit, so the lines below never run with a null
        // preg.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Lowered on entry; onBackPressed and restart1 raise it again just before this screen is
        // left.
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_generate__faculty__report);
        webviews = (WebView) findViewById(R.id.webView);
        htmlPath = faculty_report();
        webviews.getSettings().setJavaScriptEnabled(true);
        webviews.getSettings().setBuiltInZoomControls(true);
        webviews.getSettings().setDisplayZoomControls(false);
        webviews.loadUrl("file://" + htmlPath);
    }

    /**
     * One row per teacher and attendance date; a teacher with no attendance gets one row saying
     * so.
     */
    public String faculty_report() {
        String randomNum = TrueGuideLibrary.getRandomNum(2);
        // The folder name is the institution id followed by the value from getRandomNum(2); the
        // same string is reused below as the prefix of htmlPath.
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//faculty_report//" + preg.glbObj.principal_instid + randomNum + "//";
        File filepathFile = new File(filepath);
        if (!filepathFile.exists()) {
            // Creates any missing parent folders as well.
            filepathFile.mkdirs();
        }
        String page = "<br><br><center><b><h1> ALL FACULTY ATTENDANCE REPORT </b></h1></center><table style=\"width:100%\" border=\"1\">\n<tr>\n<th>Faculty Name</th>\n<th>Date</th>\n<th>Time</th>\n<th>Device</th>\n</tr>";
        List teachers = preg.glbObj.task_teacherid_lst;
        for (int i = 0; teachers != null && i < teachers.size(); i++) {
            String tid = teachers.get(i).toString();
            // Names are matched to teachers by index; when user_name_lst is null or shorter, the
            // teacher id is shown instead, e.g. ids [7, 9] with names ["A"] give a second row
            // labelled 9.
            String name = (preg.glbObj.user_name_lst != null && i < preg.glbObj.user_name_lst.size()) ? preg.glbObj.user_name_lst.get(i).toString() : tid;
            List dates = preg.glbObj.date_map.get(tid);
            List times = preg.glbObj.qr_time_lst_map.get(tid);
            List imeis = preg.glbObj.imei_map.get(tid);
            // A teacher with no key in date_map, or with an empty list, gets a single row whose
            // message spans the date, time and device columns.
            if (dates == null || dates.isEmpty()) {
                page = page + "<tr><td>" + htmlText(name) + "</td><td colspan=\"3\">No Attendance Found</td></tr>";
                continue;
            }
            for (int j = 0; j < dates.size(); j++) {
                // Times and devices are read at the same index as the date; shorter lists leave
                // blank cells, e.g. three dates and two times give an empty time in the third row.
                String time = (times != null && j < times.size()) ? times.get(j).toString() : "";
                String imei = (imeis != null && j < imeis.size()) ? imeis.get(j).toString() : "";
                page = page + "<tr><td>" + htmlText(name) + "</td><td>" + htmlText(dates.get(j)) + "</td><td>" + htmlText(time) + "</td><td>" + htmlText(imei) + "</td></tr>";
            }
        }
        page = page + "</table>";
        htmlPath = filepath + "all_faculty_report.html";
        preg.createReport(page, htmlPath);
        return htmlPath;
    }

    /**
     * Escapes <, >, &, and quotes so a name or device string cannot break the table markup; a null
     * value becomes the text "null".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * delay is milliseconds added to the wall clock; the alarm is held by the system, so the
     * splash screen still starts after this process exits with code 2.
     */
    public void restart1(int delay) {
        if (preg != null) preg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }

    @Override
    public void onBackPressed() {
        // super is not called; the screen is replaced by starting NEw_Faculty_Report in a new,
        // cleared task.
        preg.log.dont_disconnect = true;
        Intent i = new Intent(this, NEw_Faculty_Report.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
