/*
 * Queries how many syllabus videos each student watched, and for how long, for the selected
 * institution, class and subject. It then renders the rows as an HTML table, saves it with
 * preg.createReport and shows it in a WebView. The selection ids live in preg.glbObj, where "0"
 * means nothing chosen. onBackPressed resets them to "0" and returns to online_status_reports, and
 * onPause closes the shared connection.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

public class Generate_Subject_wise_student_video_seen_Report extends AppCompatActivity {
    WebView view;
    /**
     * Static, so it takes Newlogin.preg once when this class is initialised.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    public String htmlPath="";
    public String filepath = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__subject_wise_student_video_seen__report);
        view = (WebView) findViewById(R.id.webView22);
        htmlPath = Subject_wise_video_seen();
        System.out.println("htmlPath="+htmlPath+"  view="+view);
        // An empty path means there is no selection, a failed query or no data, so the WebView is
        // left unconfigured.
        if(htmlPath.isEmpty())
            return;

        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setBuiltInZoomControls(true); //Enable Multitouch if supported ;)
        view.getSettings().setDisplayZoomControls(false);
        view.loadUrl("file://" + htmlPath);
    }
    public String Subject_wise_video_seen(){
        String html="";
        String random_val = TrueGuideLibrary.getRandomNum(2);
        // The directory is created before the selection check, so it exists even when no report
        // follows.
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//expense_report//"+preg.glbObj.principal_instid + random_val+"//";
        File myDir = new File(filepath);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // If any selection is still "0", the field value is returned, which is empty for a fresh
        // activity.
        if(preg.glbObj.pri_id=="0" || preg.glbObj.classid=="0" || preg.glbObj.sec_id=="0" || preg.glbObj.subid_cur=="0")
            return htmlPath;
        else {
            // Counts views and divides the summed dur by 60, formatted with two decimals. It
            // groups by subject, class and user for one institution, class and subject. For
            // example, 150 total units give 2.50.
            preg.glbObj.tlvStr2 =
                    "  select count(*) as VideosWatched," +
                    "to_char(sum(dur)/60,'9999999.99') as DurationInMinutes ," +
                    "subname,classname,usrname " +
                    "From trueguide.psubtbl," +
                    "trueguide.syldatatbl," +
                    "trueguide.tusertbl," +
                    "trueguide.tstudsyldocviewtbl," +
                    "trueguide.tstudenttbl," +
                    "trueguide.pclasstbl " +
                    "where psubtbl.classid=pclasstbl.classid and  psubtbl.subid=syldatatbl.subid " +
                    "and  tstudsyldocviewtbl.instid=syldatatbl.instid and  " +
                    "  tstudsyldocviewtbl.sdtid = syldatatbl.sdtid and " +
                    "tstudsyldocviewtbl.studid=tstudenttbl.studid " +
                    "and tstudenttbl.classid=pclasstbl.classid " +
                    "and tstudsyldocviewtbl.instid='" + preg.glbObj.principal_instid + "' and pclasstbl.classid='" + preg.glbObj.classid + "'  and syldatatbl.subid='" + preg.glbObj.subid_cur + "' " +
                    "and tstudenttbl.usrid=tusertbl.usrid group by classname,pclasstbl.classid,usrname,subname " +
                    "order by subname,usrname,pclasstbl.classid,sum(dur)";

            // Called after tlvStr2 is set. Results are read from genMap and the outcome from
            // preg.log.error_code: 2 means no data, 101 means no connection, and any other
            // non-zero value is a database error, each returning "".
            preg.get_generic_ex("");

            if (preg.log.error_code == 2) {
                Toast.makeText(preg, "No Data Found", Toast.LENGTH_SHORT).show();
                return "";
            } else if (preg.log.error_code == 101) {
                Toast.makeText(preg,"No Internet Connection... Please Check the Internet Connection!!!",Toast.LENGTH_SHORT).show();
                return "";
            } else if(preg.log.error_code!=0)
            {
                Toast.makeText(preg,"Something went wrong with the db",Toast.LENGTH_SHORT).show();
                return "";
            }

            // genMap keys are column positions as strings, following the select order: count,
            // duration, subject, class, user.
            List video_count=preg.glbObj.genMap.get("1");
            List download_min=preg.glbObj.genMap.get("2");
            List subject_name=preg.glbObj.genMap.get("3");
            List class_name=preg.glbObj.genMap.get("4");
            List student_name=preg.glbObj.genMap.get("5");
            List concept_name=preg.glbObj.genMap.get("6");
            html=html+"<br><br><center><b><h1> STUDENTS SUBJECT WISE VIDEO SEEN REPORT  </b></h1></center><table style=\"width:100%\" border=\"1\">\n" +
                    "  <tr>\n" +
                    "    <th>Videos Watched Count</th>\n" +
                    "<th>Subject Name</th>\n"+
                    "    <th>Student Name</th>\n"+
                    "    <th>Class Name</th>\n" +
                    "<th>Duration In Minutes</th>\n"+
                    "  </tr>" ;

            for(int i=0;i<video_count.size();i++)
            {
                // Each cell is HTML-encoded, so names containing < or & display literally.
                String d="<tr><td>"+TextUtils.htmlEncode(video_count.get(i).toString())+"</td><td>"+TextUtils.htmlEncode(subject_name.get(i).toString())+"</td><td>"+TextUtils.htmlEncode(student_name.get(i).toString())+"</td><td>"+TextUtils.htmlEncode(class_name.get(i).toString())+"</td><td>"+TextUtils.htmlEncode(download_min.get(i).toString())+"</td></tr>";
                html=html+d;
            }

            html=html+"</center>";
            html=html+"</table>";
            // filepath already ends with "//", so the file goes inside the report directory.
            htmlPath = filepath + "concept_student" + ".html";
            preg.createReport(html,htmlPath);

            return htmlPath;

        }
    }
    /**
     * Uses the current filepath and htmlPath, returning null when the file exists or cannot be
     * opened.
     */
    public PrintWriter get_writer_stream()
    {
        // get the right folder and create the file
        File myDir = new File(filepath);

        if (myDir.exists() == false) {
            myDir.mkdirs();
        }
        File myFile = new File(htmlPath);
        System.out.println("filepath=" + filepath + "  htmlPath=" + htmlPath);
        if (myFile.exists() == true) {
            System.out.println("File exists ");
            return null;
        }
        PrintWriter writer = null;

        try {
            writer = new PrintWriter(htmlPath, "utf-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return writer;
    }
    @Override
    public void onBackPressed() {
        preg.log.dont_disconnect=true;
        // Resets every selection id to "0", so reopening without a new selection returns early
        // from Subject_wise_video_seen.
        preg.glbObj.pri_id = "0";
        preg.glbObj.priid = "0";
        preg.glbObj.classid = "0";
        preg.glbObj.sec_id = "0";
        preg.glbObj.subid_cur = "0";
        Intent intent = new Intent(Generate_Subject_wise_student_video_seen_Report.this, online_status_reports.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // This activity is finished explicitly after the new task is started.
        Generate_Subject_wise_student_video_seen_Report.this.finish();
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // The shared connection is closed every time this activity pauses, including when leaving
        // by back.
        preg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
