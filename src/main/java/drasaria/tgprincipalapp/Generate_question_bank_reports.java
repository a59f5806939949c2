/*
 * Builds a question bank report for the principal's institution and shows it in a WebView.
 * onCreate calls Questiob_bank_report, which creates a report directory, puts a grouped SQL query
 * in preg.glbObj.tlvStr2, runs it through preg.get_generic_ex, and turns the column lists left in
 * preg.glbObj.genMap into an HTML table that preg.createReport writes to disk. The returned file
 * path is loaded into the WebView, and an empty path leaves the view blank. Back navigation resets
 * pri_id and returns to online_status_reports, while onPause closes the shared connection through
 * preg.log.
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

public class Generate_question_bank_reports extends AppCompatActivity {



    /**
     * Static, so it is read from Newlogin.preg once, when this class is initialised; a later
     * reassignment of Newlogin.preg is not seen here.
     */
    public static TrueGuideAcademinLib   preg=Newlogin.preg;
    WebView view;
    public String htmlPath = "";

    public String filepath="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_question_bank_reports);

        view = (WebView) findViewById(R.id.webView16);


        htmlPath=Questiob_bank_report();
        System.out.println("htmlPath=" + htmlPath + "  view=" + view);

        if(htmlPath.isEmpty()==false) {
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setDisplayZoomControls(false);
            view.loadUrl("file://" + htmlPath);
        }



    }


    public String  Questiob_bank_report()
    {

         String randomNum=TrueGuideLibrary.getRandomNum(2);

        // The directory name joins the institution id and the random suffix, e.g. instid 12 and
        // suffix 34 give .../expense_report//1234//; File collapses the doubled slashes.
        filepath = Environment.getExternalStorageDirectory()+"//TrueGuide//Reports//expense_report//"+preg.glbObj.principal_instid+randomNum+"//";

        File directory = new File(filepath);
        // have the object build the directory structure, if needed.
        if (!directory.exists()) {
            directory.mkdirs();


        }

        // onBackPressed sets pri_id to the literal "0", and this guard then skips the query, so
        // htmlPath is returned as it was.
        if(preg.glbObj.pri_id!="0") {

            // Gives one row per teacher, subject and class with its count of question bank
            // entries, limited to the principal's institution and sorted by class id, then
            // subject.
            preg.glbObj.tlvStr2 = "select count(*) as QbankCount,usrname,subname,classname From trueguide.pinsttbl,trueguide.tonlnexmqtbl,trueguide.pclasstbl,trueguide.psubtbl,trueguide.tteachertbl,trueguide.tusertbl where  tteachertbl.teacherid=tonlnexmqtbl.teacherid and tusertbl.usrid=tteachertbl.usrid and psubtbl.subid=tonlnexmqtbl.subid and pclasstbl.classid=tonlnexmqtbl.classid and pinsttbl.instid=tonlnexmqtbl.instid and pinsttbl.instid='" + preg.glbObj.principal_instid + "' group by usrname,subname,classname,tonlnexmqtbl.classid order by tonlnexmqtbl.classid,subname";
            preg.get_generic_ex("");


            // preg.log.error_code reports the outcome: 2 is shown as no data, 101 as no
            // connection, and any other non-zero value as a database error; each returns an empty
            // path so onCreate loads nothing.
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

            // The loop treats these lists as parallel columns and takes l1's size as the row
            // count, so the other lists must be at least as long.
            List l1 = preg.glbObj.genMap.get("1");
            List l2 = preg.glbObj.genMap.get("2");
            List l3 = preg.glbObj.genMap.get("3");
            List l4 = preg.glbObj.genMap.get("4");


            String htmldata = "<br><br><center><b><h1> QUESTION BANK REPORT </b></h1></center><table style=\"width:100%\" border=\"1\">\n" +
                    "<tr>\n" +
                    "<th>Question Bank Count</th>\n" +
                    "<th>Teacher Name</th>\n" +
                    "<th>Subject Name</th>\n" +
                    "<th>Class Name</th>\n" +
                    "</tr>";
            for(int i=0;i<l1.size();i++) {
                // Escaping makes characters such as < or & in names show as text rather than
                // markup.
                htmldata += ("<tr><td>"+TextUtils.htmlEncode(l1.get(i).toString())+ "</td>");
                htmldata += ("<td>"+TextUtils.htmlEncode(l2.get(i).toString())+ "</td>");
                htmldata += ("<td>"+TextUtils.htmlEncode(l3.get(i).toString())+ "</td>");
                htmldata += ("<td>"+TextUtils.htmlEncode(l4.get(i).toString())+ "</td></tr>");


            }

            htmldata+="</center></table>";



            htmlPath = filepath + "concept_student.html";

            preg.createReport(htmldata, htmlPath);


        }

        return  htmlPath;
    }

    /**
     * Makes sure filepath exists and opens htmlPath for UTF-8 writing. Returns null when the file
     * already exists or when opening fails (the exception is only printed), so it relies on a
     * report call having set both paths first.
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

        // The flag is set before startActivity and finish, so it is already in place when onPause
        // calls disconnect_connection.
        preg.log.dont_disconnect=true;
        preg.glbObj.pri_id="0";
        Intent i=new Intent(Generate_question_bank_reports.this,online_status_reports.class);
        // NEW_TASK with CLEAR_TASK discards the current task, so Back cannot return to this
        // report.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();


    }

    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }




}
