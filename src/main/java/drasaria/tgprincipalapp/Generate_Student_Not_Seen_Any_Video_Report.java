/*
 * Builds an HTML report of students in one class of the principal's institution who have no
 * recorded video views, then shows it in a WebView. onCreate calls Student_seen_any_video, which
 * puts a query into the shared preg object and runs it. It then turns the returned columns into a
 * table, writes the table to a file under external storage and returns the file path. An empty
 * path means the query failed or returned nothing, and the WebView is then left blank. Leaving
 * with Back resets the shared ids and returns to the reports screen.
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

public class Generate_Student_Not_Seen_Any_Video_Report extends AppCompatActivity {
    /**
     * Shared static session object taken from the login screen; the ids, query text and query
     * results all pass through it, so values set by earlier screens decide what this report
     * contains.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;

    WebView view;
    /**
     * Set by Student_seen_any_video and read again by get_writer_stream, so that method is only
     * meaningful after the report method has run.
     */
    public String htmlPath="",filepath="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__student__not__seen__any__video__report);
        view=(WebView)findViewById(R.id.webView21);
        // The report is built synchronously before anything is shown; an empty return means a
        // toast was already raised and nothing is loaded.
        htmlPath=Student_seen_any_video();

        System.out.println("htmlPath="+htmlPath+"  view="+view);
        if(!htmlPath.isEmpty()) {
            // Built-in zoom with hidden on-screen controls leaves pinch zoom for the wide table.
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setDisplayZoomControls(false);
            view.loadUrl("file://" + htmlPath);
        }

    }
    public String Student_seen_any_video()
    {
        String title="";
        String randTemp="";
        TrueGuideLibrary log=preg.log;
        randTemp=log.getRandomNum(2);

        // A value from getRandomNum(2) is appended to the institution id, so repeated runs may
        // write to different folders under the same reports tree.
        filepath = Environment.getExternalStorageDirectory() +"//TrueGuide//Reports//expense_report//"+preg.glbObj.principal_instid+randTemp+"//";
        File dir1 = new File(filepath);

        if(!dir1.exists())
            dir1.mkdirs();
        if(preg.glbObj.pri_id!="0" && preg.glbObj.classid!="0") {
            // The same filter is added to both the outer query and the subquery, so the excluded
            // viewers are drawn from the same class as the listed students.
            String classfilter = " and pclasstbl.classid='" + preg.glbObj.classid + "'";

            // Lists students of active batches (status 2) in this institution whose section is not
            // 'NA' and whose usrid has no row in tstudsyldocviewtbl for this institution and
            // class, sorted by class then name.
            preg.glbObj.tlvStr2 = "  select usrname,classname  From trueguide.pclasstbl,trueguide.tusertbl,trueguide.tbatchtbl,trueguide.tstudenttbl where secdesc!='NA' and  pclasstbl.classid=tstudenttbl.classid and tusertbl.usrid=tstudenttbl.usrid and tbatchtbl.status=2 and  tbatchtbl.batchid= tstudenttbl.batchid and tbatchtbl.instid=tstudenttbl.instid and  tbatchtbl.instid='" + preg.glbObj.principal_instid + "'"+classfilter+"  and tstudenttbl.usrid not in (select tusertbl.usrid From trueguide.tusertbl,trueguide.tstudsyldocviewtbl,trueguide.tstudenttbl,trueguide.pclasstbl where tstudsyldocviewtbl.studid=tstudenttbl.studid and tstudenttbl.classid=pclasstbl.classid and tstudsyldocviewtbl.instid='" + preg.glbObj.principal_instid+ "'"+classfilter + " and tstudenttbl.usrid=tusertbl.usrid group by classname,pclasstbl.classid,tstudenttbl.studid,tusertbl.usrid order by pclasstbl.classid,tstudenttbl.studid,tusertbl.usrid) order by classname"+",usrname";
            title = "STUDENTS NOT SEEN ANY VIDEOS REPORT " ;

            // The query is passed through tlvStr2 rather than as the argument, and the outcome is
            // reported through log.error_code.
            preg.get_generic_ex("");

            // Code 2 means no rows and 101 no connection; both, like any other non-zero code
            // below, return an empty path.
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

            // Result columns come back as lists under string keys in select order, so "1" holds
            // usrname and "2" classname; c3 is not used for the table.
            List c1 = preg.glbObj.genMap.get("1");
            List c2 = preg.glbObj.genMap.get("2");
            List c3 = preg.glbObj.genMap.get("3");

            int j = 1;
            String htmlReport="";
            String html="<br><br><center><b><h1> "+title+" </b></h1></center><table style=\"width:100%\" border=\"1\">\n" +
                    "  <tr>\n" +
                    "    <th>Student Name</th>\n" +
                    "    <th>Class Name</th>\n" +
                    "  </tr>";

            // The row count comes from c1, and c2 is indexed in step, so both lists must be the
            // same length; names are HTML-encoded so their text cannot break the table markup.
            for (j = 0; j < c1.size(); j++) {
                html+="<tr><td>"+TextUtils.htmlEncode(c1.get(j).toString())+"</td><td>"+TextUtils.htmlEncode(c2.get(j).toString())+"</td></tr>";
            }
            htmlReport=html+"</center></table>";
            htmlPath=filepath+"concept_student.html";
            preg.createReport(htmlReport,htmlPath);

        }

        return htmlPath;
    }
    /**
     * Returns null both when the report file already exists and when the writer cannot be opened,
     * so callers must check for null.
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
        // The ids are reset to "0" so the next report starts without a selection; the
        // task-clearing flags stop Back from returning here.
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
        // Runs on every pause, including when Back finishes this activity after dont_disconnect
        // was set.
        preg.log.disconnect_connection();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
