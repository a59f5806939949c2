/*
 * Builds a per-class report of study videos watched, with total minutes, for the principal's
 * institution, and displays it in a WebView. onCreate calls Videos_seen_report, which creates a
 * report directory and then picks one of two queries based on preg.glbObj.priid. One query covers
 * only the current date and the other covers all recorded views. Either query runs through
 * preg.get_generic_ex, and its genMap lists become an HTML table written by preg.createReport,
 * whose path the WebView loads. Back navigation resets both pri_id and priid before returning to
 * online_status_reports, and onPause closes the connection.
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

public class Generate_videos_seen_reports extends AppCompatActivity {


    /**
     * Captured from Newlogin.preg once at class initialisation and shared by every method here.
     */
    public static TrueGuideAcademinLib   preg=Newlogin.preg;
    WebView view;
    public String htmlPath = "";

    public String filepath="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_videos_seen_reports);

        view = (WebView) findViewById(R.id.webView16);


        htmlPath=Videos_seen_report();
        System.out.println("htmlPath=" + htmlPath + "  view=" + view);

        if(htmlPath.isEmpty()==false) {
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setDisplayZoomControls(false);
            view.loadUrl("file://" + htmlPath);
        }



    }


    public String  Videos_seen_report()
    {

         String randomNum=TrueGuideLibrary.getRandomNum(2);

        // For example, instid 12 with suffix 34 gives a directory ending in
        // expense_report//1234//.
        filepath = Environment.getExternalStorageDirectory()+"//TrueGuide//Reports//expense_report//"+preg.glbObj.principal_instid+randomNum+"//";

        File directory = new File(filepath);
        // have the object build the directory structure, if needed.
        if (!directory.exists()) {
            directory.mkdirs();


        }

        // This branch runs when priid equals "0" and limits the report to the current date. The
        // else branch runs when priid has any other value and counts all views. If pri_id is the
        // literal "0", which onBackPressed sets, neither branch runs and htmlPath comes back
        // unchanged.
        if(preg.glbObj.pri_id!="0" && preg.glbObj.priid.equals("0")) {

            Date date = new Date();
            // The same Date object feeds this filter and the heading built further down, so the
            // title shows exactly the value that was filtered on.
            String currentDateandTime =" and tstudsyldocviewtbl.dt='"+date.toString()+"'";
            // For each class, counts view rows and converts sum(dur)/60 to text with to_char and
            // the '99999' pattern. For example, a total of 7200 gives 120, right-aligned in five
            // digit positions.
            preg.glbObj.tlvStr2 = " select count(*) as VideosWatched,to_char(sum(dur)/60,'99999') as DurationInMinutes ,classname,'NA' as inst From trueguide.pinsttbl,trueguide.tstudsyldocviewtbl,trueguide.tstudenttbl,trueguide.pclasstbl where tstudsyldocviewtbl.studid=tstudenttbl.studid and tstudenttbl.classid=pclasstbl.classid and pinsttbl.instid=tstudsyldocviewtbl.instid  and  pinsttbl.instid='" + preg.glbObj.principal_instid + "' "+currentDateandTime+" group by classname,pclasstbl.classid order by pclasstbl.classid";
            preg.get_generic_ex("");


            // Error code 2 is shown as no data and 101 as no connection, and any other non-zero
            // value is treated as a database error; each case returns an empty path so the WebView
            // stays blank.
            if (preg.log.error_code == 2) {
                Toast.makeText(preg, "No Data Found", Toast.LENGTH_SHORT).show();
                return "";
            } else if (preg.log.error_code == 101) {
                Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", Toast.LENGTH_SHORT).show();
                return "";
            } else if (preg.log.error_code != 0) {
                Toast.makeText(preg, "Something went wrong with the db", Toast.LENGTH_SHORT).show();
                return "";
            }

            // Keys "1" to "3" fill the three table columns. The fourth list holds the constant
            // 'NA' column and is not printed. l1's size sets the row count.
            List l1 = preg.glbObj.genMap.get("1");
            List l2 = preg.glbObj.genMap.get("2");
            List l3 = preg.glbObj.genMap.get("3");
            List l4 = preg.glbObj.genMap.get("4");


            // The date text goes into the heading after " - ON ".
            String d1=" - ON "+date.toString();
            String htmldata = "<br><br><center><b><h1> ONLINE VIDEOS WATCHED BY THE STUDENTS WITH DURATIONS "+d1+"</b></h1></center><table style=\"width:100%\" border=\"1\">\n" +
                    "<tr>\n" +
                    "<th>Videos Watched</th>\n" +
                    "<th>Duration In Minutes</th>\n" +
                    "<th>Class Name</th>\n" +
                    "</tr>";
            for(int i=0;i<l1.size();i++) {
                htmldata += ("<tr><td>"+TextUtils.htmlEncode(l1.get(i).toString())+ "</td>");
                htmldata += ("<td>"+TextUtils.htmlEncode(l2.get(i).toString())+ "</td>");
                htmldata += ("<td>"+TextUtils.htmlEncode(l3.get(i).toString())+ "</td></tr>");


            }

            htmldata+="</center></table>";



            htmlPath = filepath + "concept_student.html";

            preg.createReport(htmldata, htmlPath);


        }

        else  if(preg.glbObj.pri_id!="0" && preg.glbObj.priid!="0")
        {

            new Date();

            // Same columns and grouping as the dated query, but without the dt filter, so it
            // totals every recorded view for the institution.
            preg.glbObj.tlvStr2 = " select count(*) as VideosWatched,to_char(sum(dur)/60,'99999') as DurationInMinutes ,classname,'NA' as inst From trueguide.pinsttbl,trueguide.tstudsyldocviewtbl,trueguide.tstudenttbl,trueguide.pclasstbl where tstudsyldocviewtbl.studid=tstudenttbl.studid and tstudenttbl.classid=pclasstbl.classid and pinsttbl.instid=tstudsyldocviewtbl.instid  and  pinsttbl.instid='"+preg.glbObj.principal_instid+"'  group by classname,pclasstbl.classid order by pclasstbl.classid";
            preg.get_generic_ex("");


            // Same error handling as the dated branch, returning an empty path on any non-zero
            // code.
            if (preg.log.error_code == 2) {
                Toast.makeText(preg, "No Data Found", Toast.LENGTH_SHORT).show();
                return "";
            } else if (preg.log.error_code == 101) {
                Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", Toast.LENGTH_SHORT).show();
                return "";
            } else if (preg.log.error_code != 0) {
                Toast.makeText(preg, "Something went wrong with the db", Toast.LENGTH_SHORT).show();
                return "";
            }

            List l1 = preg.glbObj.genMap.get("1");
            List l2 = preg.glbObj.genMap.get("2");
            List l3 = preg.glbObj.genMap.get("3");
            List l4 = preg.glbObj.genMap.get("4");


            // The heading marks this as a cumulative report, not a single day.
            String d1=" - TILL DATE";
            String htmldata = "<br><br><center><b><h1> ONLINE VIDEOS WATCHED BY THE STUDENTS WITH DURATIONS "+d1+"</b></h1></center><table style=\"width:100%\" border=\"1\">\n" +
                    "<tr>\n" +
                    "<th>Videos Watched</th>\n" +
                    "<th>Duration In Minutes</th>\n" +
                    "<th>Class Name</th>\n" +
                    "</tr>";
            for(int i=0;i<l1.size();i++) {
                htmldata += ("<tr><td>"+TextUtils.htmlEncode(l1.get(i).toString())+ "</td>");
                htmldata += ("<td>"+TextUtils.htmlEncode(l2.get(i).toString())+ "</td>");
                htmldata += ("<td>"+TextUtils.htmlEncode(l3.get(i).toString())+ "</td></tr>");


            }

            htmldata+="</center></table>";



            // Both branches write to the same file name inside the current random directory.
            htmlPath = filepath + "concept_student.html";

            preg.createReport(htmldata, htmlPath);


        }



        return  htmlPath;
    }

    /**
     * Creates filepath if needed and opens htmlPath for UTF-8 writing. Returns null when the file
     * already exists or opening fails, so it needs a prior report call to have set both paths.
     */
    public PrintWriter get_writer_stream()
    {
        File directory = new File(filepath);
        // have the object build the directory structure, if needed.
        if (!directory.exists()) {
            directory.mkdirs();


        }

        File checkdir=new File(htmlPath);
        System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
        if(checkdir.exists())
        {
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
        return  writer;
    }

    @Override
    public void onBackPressed() {

        // Set before startActivity and finish, so it is already in place when onPause calls
        // disconnect_connection.
        preg.log.dont_disconnect=true;
        preg.glbObj.pri_id="0";
        // Resetting priid as well sends the next report run down the current-date branch, provided
        // pri_id is set again.
        preg.glbObj.priid="0";
        Intent i=new Intent(Generate_videos_seen_reports.this,online_status_reports.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();


    }

    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Runs on every pause, including the one triggered by finish in onBackPressed.
        preg.log.disconnect_connection();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }




}
