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
 * HTML report of one teacher's attendance, from the rows NEw_Faculty_Report loaded with
 * get_teacher_attendence_details: faculty_attdate_lst, qr_time_lst and faculty_imei_no_lst.
 */
public class Generate_Faculty_Indu_Reprt extends AppCompatActivity {
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    WebView webviews;
    public String htmlPath = "";
    public String filepath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preg = Newlogin.preg;
        // restart1 exits the process, so the lines below run only with preg set.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_generate__faculty__indu__reprt);
        webviews = (WebView) findViewById(R.id.webView);
        htmlPath = faculty_report();
        webviews.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webviews.getSettings().setBuiltInZoomControls(true);
        webviews.getSettings().setDisplayZoomControls(false);
        webviews.loadUrl("file://" + htmlPath);
    }

    /**
     * One row per attendance date. The time column is filled only where the selection returned
     * QR times.
     */
    public String faculty_report() {
        String randomNum = TrueGuideLibrary.getRandomNum(2);
        // The folder name is principal_instid followed by the getRandomNum(2) value; mkdirs below
        // also creates any missing parent folders.
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//faculty_report//" + preg.glbObj.principal_instid + randomNum + "//";
        File filepathFile = new File(filepath);
        if (!filepathFile.exists()) {
            filepathFile.mkdirs();
        }
        List dates = preg.glbObj.faculty_attdate_lst;
        List times = preg.glbObj.qr_time_lst;
        List imeis = preg.glbObj.faculty_imei_no_lst;
        String page = "<br><br><center><b><h1> FACULTY ATTENDANCE REPORT </b></h1></center><table style=\"width:100%\" border=\"1\">\n<tr>\n<th>Sl No</th>\n<th>Date</th>\n<th>Time</th>\n<th>Device</th>\n</tr>";
        // With no dates, one cell spanning all four columns says so.
        if (dates == null || dates.isEmpty()) {
            page = page + "<tr><td colspan=\"4\">No Attendance Found</td></tr>";
        } else {
            // Rows follow dates. times and imeis are read at the same index and give an empty cell
            // where they are shorter or null, e.g. 3 dates with 2 times leave row 3's time blank.
            // Sl No counts from 1.
            for (int i = 0; i < dates.size(); i++) {
                String time = (times != null && i < times.size()) ? times.get(i).toString() : "";
                String imei = (imeis != null && i < imeis.size()) ? imeis.get(i).toString() : "";
                page = page + "<tr><td>" + (i + 1) + "</td><td>" + htmlText(dates.get(i)) + "</td><td>" + htmlText(time) + "</td><td>" + htmlText(imei) + "</td></tr>";
            }
        }
        page = page + "</table>";
        // filepath already ends with a separator, so the file name is appended directly.
        htmlPath = filepath + "faculty_report.html";
        preg.createReport(page, htmlPath);
        return htmlPath;
    }

    /**
     * String.valueOf turns null into the text "null"; htmlEncode then escapes characters such as <
     * and & so a value cannot change the table markup.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Schedules SplashScreen after delay milliseconds by wall clock in a new cleared task, then
     * ends the process with System.exit(2).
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
        // Set before NEw_Faculty_Report starts, ahead of this screen's onPause call to
        // disconnect_connection.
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
