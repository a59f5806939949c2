/*
 * Builds a syllabus coverage report as an HTML file on external storage from the parallel lists in
 * preg.glbObj, then shows that file in a WebView. onCreate takes the shared TrueGuideAcademinLib
 * from Newlogin and schedules an app restart if it is missing. It then calls
 * create_syllabus_coverage_report_html, which sets filepath and htmlPath, opens a writer through
 * get_writer_stream and fills it with create_syllabus_coverage_report. Back navigation goes to one
 * of two screens, chosen by preg.glbObj.syllabus.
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
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import brireza.TrueGuideAcademinLib;

public class HTML_Syllabus_Coverage_Report extends AppCompatActivity {
    public TrueGuideAcademinLib preg= Newlogin.preg;
     public String htmlPath = "";
     public String filepath = "";

    WebView view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preg= Newlogin.preg;
        // restart1 ends the process with System.exit, so the lines below run only when preg is
        // non-null.
        if(preg==null||Newlogin.preg==null){
            restart1(0);
        }
        // The flag is set back to true in restart1 and before each navigation in onBackPressed.
        preg.log.dont_disconnect=false;
        setContentView(R.layout.activity_html__syllabus__coverage__report);
        view = (WebView) findViewById(R.id.webview);
        // This must run before the URL is built, because it is what fills htmlPath with the full
        // file path.
        create_syllabus_coverage_report_html();

        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setDisplayZoomControls(false);

        String url = "file://" + htmlPath;

        view.loadUrl(url);
    }


    public String create_syllabus_coverage_report_html() {
        String randomNum = preg.log.getRandomNum(2);
        filepath = Environment.getExternalStorageDirectory() + "//Principal//Reports//create_syllabus_coverage_report_html//";
        htmlPath = randomNum + "create_syllabus_coverage_report_html.html";
        // Building the path through File normalises the doubled slashes in filepath, and getPath
        // gives the single full path that get_writer_stream and onCreate both use.
        File file = new File(filepath, htmlPath);
        htmlPath = file.getPath();
        System.out.println("this.htmlPath==>" + htmlPath);
        PrintWriter pw = get_writer_stream();
        System.out.println("filepath=" + filepath);
        // A null writer means the file already exists or could not be opened. Nothing is written
        // in that case, and the same path is still returned, so the WebView shows whatever file is
        // already there.
        if (pw == null) {

            System.out.println("File Exists");
        } else {
            create_syllabus_coverage_report(pw);
            pw.close();
            System.out.println("filepath=" + filepath + "  htmlPath=" + htmlPath);
        }
        return htmlPath;

    }

    /**
     * Writes a title table, a header row and one row per entry of sylauto_lst. Each row reads the
     * same index from the five false_*_lst_new lists, so those lists must be at least as long as
     * sylauto_lst or get(i) throws.
     */
    void create_syllabus_coverage_report(PrintWriter pw) {
        String head = "", body = "", html = "";
        String mybody = "";
        html = head + "<table border=\"2 \" bordercolor=#096734\" cellpadding=\"3\" cellspacing=\"3\" style=\"width: 100%;\" >";


        mybody = "<TR><TD style=\"text-align: center; vertical-align: middle;\"><span style=\"font-size:25px;\" align=\"center\" font face=\"Arial\" strong style=\"font-size: 35px;\">"
                + "SYLABUS COVERAGE REPORT" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "</TD></TR>";

        body = html + mybody + "</table>";

        html = body + "<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\">";

        html += "<tbody>";
        html += "<tbody>";
        html += "<TR>";

        html += "<TD  bgcolor=\"#D3D3D3\"><span style=\"font-weight:bold\">";
        html += "&nbsp;&nbsp;INDEX</TD>";

        html += "<TD bgcolor=\"#D3D3D3\"><span style=\"font-weight:bold\">";
        html += "&nbsp;&nbsp; SUB-INDEX</TD>";

        html += "<TD bgcolor=\"#D3D3D3\"><span style=\"font-weight:bold\">";
        html += "&nbsp;&nbsp; ASSIGNMENT DATE</TD>";

        html += "<TD bgcolor=\"#D3D3D3\"><span style=\"font-weight:bold\">";
        html += "&nbsp;&nbsp; COMPLETED DATE</TD>";

        html += "<TD bgcolor=\"#D3D3D3\"><span style=\"font-weight:bold\">";
        html += "&nbsp;&nbsp; STATUS</TD>";




        html += "</TR>";

        for (int i = 0; i < preg.glbObj.sylauto_lst.size(); i++) {
            String sylautoid = preg.glbObj.sylauto_lst.get(i).toString();
            String indx_nm = preg.glbObj.false_indx_lst_new.get(i).toString();
            String sub_indx_nm = preg.glbObj.false_subindx_lst_new.get(i).toString();
            String staus = preg.glbObj.false_status_lst_new.get(i).toString();
            String sylabdate = preg.glbObj.false_date_lst_new.get(i).toString();
            String sylabcomdate = preg.glbObj.false_comdate_lst_new.get(i).toString();
            // Status code "0" becomes Pending and "1" becomes Completed; any other value is shown
            // as stored.
            if (preg.glbObj.false_status_lst_new.get(i).toString().equals("0")) {
                staus = "Pending";
            }
            if (preg.glbObj.false_status_lst_new.get(i).toString().equals("1")) {
                staus = "Completed";
            }

            html += "<TR>";
            html += "<TD><span style=\"font-weight:bold\">";
            // htmlEncode escapes characters such as < and &, so text from the lists cannot change
            // the table markup.
            html += "&nbsp;&nbsp;" + TextUtils.htmlEncode(indx_nm);

            html += "</TD><TD><span style=\"font-weight:bold\">";
            html += "&nbsp;&nbsp;" + TextUtils.htmlEncode(sub_indx_nm);

            html += "</TD><TD><span style=\"font-weight:bold\">";
            html += "&nbsp;&nbsp;" + TextUtils.htmlEncode(sylabdate);

            html += "</TD><TD><span style=\"font-weight:bold\">";
            html += "&nbsp;&nbsp;" + TextUtils.htmlEncode(sylabcomdate);

            html += "</TD><TD><span style=\"font-weight:bold\">";
            html += "&nbsp;&nbsp;" + TextUtils.htmlEncode(staus);
            html += "</TD>";
            html += "</TR>";
        }

        html += "</tbody>";
        html += "</table>";

        // No opening html or body tag is written; the WebView renders the fragment exactly as it
        // is written.
        pw.println();
        pw.println("</tr>" + html +
                        "<p>&nbsp;</p><p>&nbsp;</p>" +
                        "<p>&nbsp;</p><p>&nbsp;</p>");
        pw.println("</body></html>");
    }

    /* get a stream to write*/
    public PrintWriter get_writer_stream() {
        // Creates the directory chain if it is missing. Returns null when htmlPath already names a
        // file, so an existing report is never overwritten. Also returns null, after printing the
        // stack trace, when PrintWriter cannot open the file or the encoding is not supported.
        PrintWriter pw = null;
        File filedir = new File(filepath);
        if (!filedir.exists()) {
            filedir.mkdirs();
        }
        File file = new File(htmlPath);
        System.out.println("filepath=" + filepath + "  htmlPath=" + htmlPath);
        boolean b = file.exists();
        if (b) {
            System.out.println("File exists ");
            return null;
        }
        try {
            pw = new PrintWriter(htmlPath, "utf-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return pw;
    }

    /**
     * Schedules SplashScreen as a fresh, cleared task through an RTC alarm set to fire time
     * milliseconds from now, then kills the process with System.exit so that the alarm relaunches
     * the app.
     */
    public void restart1(int time) {
        if (preg != null) {
            preg.log.dont_disconnect=true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        /* ******* Restart after *miliseconds ******* */
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + time, mPendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the pause caused by the navigations in onBackPressed.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // A value of "bydate" returns to Syllabus_By_Date; anything else returns to
        // New_Syllabus_Covered_Summary. In both cases the new-task and clear-task flags drop the
        // existing back stack.
        if(preg.glbObj.syllabus.equals("bydate")) {
            preg.log.dont_disconnect = true;
            Intent it = new Intent(this, Syllabus_By_Date.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(it);
        }
        else {
            preg.log.dont_disconnect = true;
            Intent it = new Intent(this, New_Syllabus_Covered_Summary.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(it);
        }
    }

}
