/*
 * Builds an HTML report of how many videos each student of one class watched and for how many
 * minutes, then shows it in a WebView. onCreate calls Student_seen_video, which picks one of two
 * queries from the shared preg ids. If priid is "0", only views dated today are counted. Otherwise
 * all views to date are counted. The chosen query is run through preg, and its columns are written
 * as a table to a file under external storage. The path is returned, and an empty path leaves the
 * WebView blank. Back resets the shared ids and returns to the reports screen.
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
import java.util.Date;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

public class Generate_Student_Video_Seen_Report extends AppCompatActivity {
    /**
     * Shared static session object from the login screen; its ids choose the query and its genMap
     * carries the results back.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;

    WebView view;
    /**
     * Written by Student_seen_video and reused by get_writer_stream, which depends on them being
     * set first.
     */
    public String htmlPath="",filepath="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__student__video__seen__report);
        view=(WebView)findViewById(R.id.webView20);
        // The report is built before display; an empty path means a toast was shown and the
        // WebView is not loaded.
        htmlPath=Student_seen_video();

        System.out.println("htmlPath="+htmlPath+"  view="+view);
        if(!htmlPath.isEmpty()) {
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setDisplayZoomControls(false);
            view.loadUrl("file://" + htmlPath);
        }

    }
    public String Student_seen_video()
    {
        String title="";
        String randTemp="";
        TrueGuideLibrary log=preg.log;
        randTemp=log.getRandomNum(2);
        // Stays empty unless one of the two branches below fills it.
        String classfilter="";

        // A value from getRandomNum(2) is appended to the institution id to form the output
        // folder, so runs may land in different folders.
        filepath = Environment.getExternalStorageDirectory() +"//TrueGuide//Reports//expense_report//"+preg.glbObj.principal_instid+randTemp+"//";
        File dir1 = new File(filepath);

        if(!dir1.exists())
            dir1.mkdirs();
        // This branch is the daily report; it is chosen when priid equals "0" and restricts views
        // to the current date.
        if(preg.glbObj.pri_id!="0" && preg.glbObj.priid.equals("0") && preg.glbObj.classid!="0") {
            String dt_filter;
            Date d1 = new Date();

            // The view date is compared with the text of Date.toString() for the current moment,
            // and the same text appears in the title.
            dt_filter = " and tstudsyldocviewtbl.dt='" +d1.toString()+ "'";
            classfilter =   "  and pclasstbl.classid='" + preg.glbObj.classid + "'";


            // Counts view rows per student and sums dur divided by 60 to two decimals; for
            // example, a total dur of 180 gives 3, shown as 3.00. The having clause drops students
            // whose total rounds to zero, and rows are sorted by name, then total duration.
            preg.glbObj.tlvStr2 = " select count(*) as VideosWatched,to_char(sum(dur)/60,'9999999.99') as DurationInMinutes ,classname,usrname From trueguide.pinsttbl,trueguide.tusertbl,trueguide.tstudsyldocviewtbl,trueguide.tstudenttbl,trueguide.pclasstbl where pinsttbl.instid=tstudsyldocviewtbl.instid and pinsttbl.instid=tstudenttbl.instid and  tstudsyldocviewtbl.studid=tstudenttbl.studid and tstudenttbl.classid=pclasstbl.classid and tstudsyldocviewtbl.instid='" + preg.glbObj.principal_instid + "' "+classfilter+"  and tstudenttbl.usrid=tusertbl.usrid "+ dt_filter + " group by classname,pclasstbl.classid,usrname having sum(dur)/60 !=0  order by usrname,sum(dur)";
            String dateLbl= " - ON " + d1.toString();
            title = "STUDENTS VIDEO WATCHED REPORT " + dateLbl;

            // The query is handed over in tlvStr2, and the result status is read from
            // log.error_code.
            preg.get_generic_ex("");

            // Code 2 means no rows and 101 no connection; these and any other non-zero code end
            // with an empty path.
            if (preg.log.error_code == 2 || preg.log.error_code == 101) {
                if(preg.log.error_code==2) {
                    Toast.makeText(preg, "No Data Found", Toast.LENGTH_SHORT).show();

                }
                else {
                    Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", Toast.LENGTH_SHORT).show();

                }
                return "";
            }
            if(preg.log.error_code!=0) {
                Toast.makeText(preg, "Something went wrong with the db", Toast.LENGTH_SHORT).show();
                return "";
            }

            // Columns come back under keys in select order: "1" is the count, "2" the minutes, "3"
            // the class and "4" the student name.
            List counter = preg.glbObj.genMap.get("1");
            List vding= preg.glbObj.genMap.get("2");
            List classname= preg.glbObj.genMap.get("3");
            List studname = preg.glbObj.genMap.get("4");
            List vdonm = preg.glbObj.genMap.get("5");

            // Saved before createReport and written back after it, so the shared centername keeps
            // the value it had before the report was built.
            String centername=preg.glbObj.centername;

            int j = 1;
            String htmlReport="";
            // Column order here differs from the select order: count, student, class, then
            // minutes.
            String html="<br><br><center><b><h1> "+title+" </b></h1></center><table style=\"width:100%\" border=\"1\">\n" +
                    "  <tr>\n" +
                    "    <th>Videos Watched Count</th>\n" +
                    "    <th>Student Name</th>\n" +
                    "    <th>Class Name</th>\n" +
                    "<th>Duration In Minutes</th>\n"+
                    "  </tr>";

            // The row count comes from the count list, and the other lists are indexed in step;
            // only the name columns are HTML-encoded.
            for (j = 0; j < counter.size(); j++) {
                html+="<tr><td>"+counter.get(j).toString()+"</td>";
                html+="<td>"+TextUtils.htmlEncode(studname.get(j).toString())+"</td>";
                html+="<td>"+TextUtils.htmlEncode(classname.get(j).toString())+"</td>";
                html+="<td>"+vding.get(j).toString()+"</td></tr>";
            }
            htmlReport=html+"</center></table>";
            // The file name is fixed, so the folder name alone separates one run's output from
            // another's.
            htmlPath=filepath+"concept_student.html";
            preg.createReport(htmlReport,htmlPath);
            preg.glbObj.centername=centername;

        }
        else if(preg.glbObj.pri_id!="0" &&preg.glbObj.priid!="0" && preg.glbObj.classid!="0") {
            Date d1 = new Date();

            classfilter =   "  and pclasstbl.classid='" + preg.glbObj.classid + "'";


            preg.glbObj.tlvStr2 = " select count(*) as VideosWatched,to_char(sum(dur)/60,'9999999.99') as DurationInMinutes ,classname,usrname From trueguide.pinsttbl,trueguide.tusertbl,trueguide.tstudsyldocviewtbl,trueguide.tstudenttbl,trueguide.pclasstbl where pinsttbl.instid=tstudsyldocviewtbl.instid and pinsttbl.instid=tstudenttbl.instid and  tstudsyldocviewtbl.studid=tstudenttbl.studid and tstudenttbl.classid=pclasstbl.classid and tstudsyldocviewtbl.instid='" + preg.glbObj.principal_instid + "' "+classfilter+"  and tstudenttbl.usrid=tusertbl.usrid "  + " group by classname,pclasstbl.classid,usrname having sum(dur)/60 !=0  order by usrname,sum(dur)";
            // The title says TILL DATE because no date restriction is applied to this query.
            String dateLbl= " - TILL DATE";
            title = "STUDENTS VIDEO WATCHED REPORT " + dateLbl;

            preg.get_generic_ex("");

            if (preg.log.error_code == 2 || preg.log.error_code == 101) {
                if(preg.log.error_code==2) {
                    Toast.makeText(preg, "No Data Found", Toast.LENGTH_SHORT).show();

                }
                else {
                    Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", Toast.LENGTH_SHORT).show();

                }
                return "";
            }
            if(preg.log.error_code!=0) {
                Toast.makeText(preg, "Something went wrong with the db", Toast.LENGTH_SHORT).show();
                return "";
            }

            List counter = preg.glbObj.genMap.get("1");
            List vding= preg.glbObj.genMap.get("2");
            List classname= preg.glbObj.genMap.get("3");
            List studname = preg.glbObj.genMap.get("4");
            List vdonm = preg.glbObj.genMap.get("5");

            int j = 1;
            String htmlReport="";
            String html="<br><br><center><b><h1> "+title+" </b></h1></center><table style=\"width:100%\" border=\"1\">\n" +
                    "  <tr>\n" +
                    "    <th>Videos Watched Count</th>\n" +
                    "    <th>Student Name</th>\n" +
                    "    <th>Class Name</th>\n" +
                    "<th>Duration In Minutes</th>\n"+
                    "  </tr>";

            for (j = 0; j < counter.size(); j++) {
                html+="<tr><td>"+counter.get(j).toString()+"</td>";
                html+="<td>"+TextUtils.htmlEncode(studname.get(j).toString())+"</td>";
                html+="<td>"+TextUtils.htmlEncode(classname.get(j).toString())+"</td>";
                html+="<td>"+vding.get(j).toString()+"</td></tr>";
            }
            htmlReport=html+"</center></table>";
            htmlPath=filepath+"concept_student.html";
            // As in the daily branch, centername is kept across createReport.
            String centername=preg.glbObj.centername;
            preg.createReport(htmlReport,htmlPath);
            preg.glbObj.centername=centername;
        }

        // If neither branch ran, this is the field's current value, which is the empty string on
        // the first call from onCreate.
        return htmlPath;
    }
    /**
     * Returns null if the report file already exists or the writer cannot be opened.
     */
    public PrintWriter get_writer_stream()
    {
        PrintWriter writer = null;
        File dir1 = new File(filepath);
        if(!dir1.exists())
            dir1.mkdirs();
        File f1   = new File(htmlPath);
        System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
        if (f1.exists()) {
            System.out.println("File exists ");
            return null;
        }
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
        // The ids are cleared to "0" so the next report screen starts fresh; the new-task and
        // clear-task flags remove this activity from the back stack.
        preg.log.dont_disconnect=true;
        preg.glbObj.pri_id="0";
        preg.glbObj.priid="0";
        preg.glbObj.classid="0";
        Intent myIntent = new Intent(this, online_status_reports.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
        finish();

    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, including the one that follows finish() after Back.
        preg.log.disconnect_connection();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
