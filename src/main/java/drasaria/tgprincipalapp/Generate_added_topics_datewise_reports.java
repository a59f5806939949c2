/*
 * Builds an HTML report that counts teachers' uploaded videos or documents per teacher, class and
 * subject, then shows it in a WebView. onCreate calls added_topics_datewise_report, which puts SQL
 * in preg.glbObj.tlvStr2, calls get_generic_ex, and reads error_code and the genMap column lists.
 * It writes the table through createReport and returns the file path, or "" on any error. The
 * shared flags pri_id and priid choose the report: priid "0" limits it to today, anything else
 * gives all dates. onBackPressed resets both flags to "0".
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

import brireza.TrueGuideAcademinLib;

public class Generate_added_topics_datewise_reports extends AppCompatActivity {

    /**
     * Copied once, when the class is initialised; if Newlogin.preg is reassigned later, this field
     * keeps the earlier object.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Set by added_topics_datewise_report on every call; get_writer_stream reads it afterwards, so
     * it is "" until a report has been built.
     */
    public String filepath = "";
    WebView view;
    /**
     * Path of the generated HTML file; stays "" when the report is skipped or fails, which tells
     * onCreate not to load anything.
     */
    public String htmlPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_added_topics_datewise_reports);
        view = (WebView) findViewById(R.id.webView18);

        // The query and file write run here on the calling thread, before the WebView is
        // configured.
        htmlPath = added_topics_datewise_report();
        System.out.println("htmlPath=" + htmlPath + "  view=" + view);

        if (!htmlPath.isEmpty()) {
            // Pinch zoom is enabled but the on-screen zoom buttons are hidden.
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setDisplayZoomControls(false);
            view.loadUrl("file://" + htmlPath);
        }
    }


    /**
     * Returns the absolute path of the written HTML file. It returns "" after showing a toast when
     * the query reports an error code, and returns htmlPath unchanged when pri_id is "0".
     */
    public  String added_topics_datewise_report()
    {
        String randomNum = preg.log.getRandomNum(2);
        // The folder name joins the institution id with the value from getRandomNum(2). For
        // example, id "12" with "47" gives a folder ending in "1247//". mkdirs below creates any
        // missing parents.
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//expense_report//" + preg.glbObj.principal_instid+randomNum+"//";
        File f = new File(filepath);
        if (!f.exists()) {
            f.mkdirs();
        }
        if (preg.glbObj.pri_id!="0")
        {
            // priid "0" selects the single-day report; onBackPressed sets it back to "0" on
            // leaving.
            if (preg.glbObj.priid.equals("0")) {
                Date dt = new java.util.Date();
                // The filter and the heading below use the same Date, so both show the same
                // timestamp text.
                String datefl = " and upldate='" + dt.toString() + "'";
                preg.glbObj.tlvStr2 = " select count(*) as VideoCount,usrname,classname,subname,'NA' as tilldate From  trueguide.pinsttbl,trueguide.psubtbl,trueguide.tusertbl,trueguide.syldatatbl,trueguide.tteachertbl,trueguide.pclasstbl where pclasstbl.classid=syldatatbl.classid and  tteachertbl.teacherid=syldatatbl.teacherid and tusertbl.usrid=tteachertbl.usrid and  psubtbl.subid=syldatatbl.subid and pinsttbl.instid=syldatatbl.instid  and pinsttbl.instid='" + preg.glbObj.principal_instid + "' "+ datefl +" group by usrname,classname,pclasstbl.classid,subname order by pclasstbl.classid,subname";

                preg.get_generic_ex("");
                // Codes 2 and 101 are tested before the catch-all non-zero test, so each gets its
                // own message. For example, 101 gives the connection toast, and 5 gives "Something
                // went wrong with the db". Each path returns "".
                if (preg.log.error_code == 2) {
                    String triglgmsg = "No Data Found";
                    Toast.makeText(preg, triglgmsg, Toast.LENGTH_SHORT).show();
                    return "";
                }
                if (preg.log.error_code == 101)
                {
                    String cartmsg;
                    cartmsg = "No Internet Connection... Please Check the Internet Connection!!!";
                    Toast.makeText(preg, cartmsg, Toast.LENGTH_SHORT).show();
                    return "";
                }

                if (preg.log.error_code!=0)
                {
                    String cartmsg;
                    cartmsg = "Something went wrong with the db";
                    Toast.makeText(preg, cartmsg, Toast.LENGTH_SHORT).show();
                    return "";
                }

                // Keys "1" to "4" follow the order of the select list: count, user name, class
                // name, subject name.
                List<Object> count = preg.glbObj.genMap.get("1");
                List<Object> tname = preg.glbObj.genMap.get("2");
                List<Object> cname = preg.glbObj.genMap.get("3");
                List<Object> sname = preg.glbObj.genMap.get("4");
                List<Object> till_date = preg.glbObj.genMap.get("5");
                String datestring = " - ON " + dt.toString();
                String temp = "";
                //////////////////////Html Generation//////////////////////////////////
                temp = temp + "<br><br><center><b><h1> TEACHERS UPLOADED VIDEOS/DOCS DATE WISE COUNT REPORT  " + datestring+"</b></h1></center>" + "<table style=\"width:100%\" border=\"1\">\n" +
                        "<tr>\n" +
                        "<th>Videos Count</th>\n" +
                        "<th>Teacher Name</th>\n" +
                        "<th>Class Name</th>\n" +
                        "<th>Subject Name</th>\n" +
                        "</tr>";

                // One row per entry of count; tname, cname and sname are read at the same index,
                // so they must be at least as long. htmlEncode makes characters such as < and &
                // show as text instead of markup.
                for (int i = 0; i < count.size(); i++) {
                    temp = temp + "<tr><td>" + TextUtils.htmlEncode(count.get(i).toString()) + "</td><td>" + TextUtils.htmlEncode(tname.get(i).toString()) + "</td><td>" + TextUtils.htmlEncode(cname.get(i).toString()) + "</td><td>" + TextUtils.htmlEncode(sname.get(i).toString()) + "</td></tr>";
                }
                temp = temp + "</center></table>";
                htmlPath = filepath + "concept_student.html";
                // preg, the HTML body and the target path are passed together; the page is written
                // to htmlPath.
                preg.createReport(temp,htmlPath);
            }
            else if (preg.glbObj.pri_id != "0" && preg.glbObj.priid != "0") {
                Date dt = new java.util.Date();

                preg.glbObj.tlvStr2 = " select count(*) as VideoCount,usrname,classname,subname,'NA' as tilldate From  trueguide.pinsttbl,trueguide.psubtbl,trueguide.tusertbl,trueguide.syldatatbl,trueguide.tteachertbl,trueguide.pclasstbl where pclasstbl.classid=syldatatbl.classid and  tteachertbl.teacherid=syldatatbl.teacherid and tusertbl.usrid=tteachertbl.usrid and  psubtbl.subid=syldatatbl.subid and pinsttbl.instid=syldatatbl.instid  and pinsttbl.instid='" + preg.glbObj.principal_instid + "'  group by usrname,classname,pclasstbl.classid,subname order by pclasstbl.classid,subname";

                preg.get_generic_ex("");


                if (preg.log.error_code == 2) {
                    String triglgmsg = "No Data Found";
                    Toast.makeText(preg, triglgmsg, Toast.LENGTH_SHORT).show();
                    return "";
                }
                if (preg.log.error_code == 101)
                {
                    String cartmsg;
                    cartmsg = "No Internet Connection... Please Check the Internet Connection!!!";
                    Toast.makeText(preg, cartmsg, Toast.LENGTH_SHORT).show();
                    return "";
                }

                if (preg.log.error_code!=0)
                {
                    String cartmsg;
                    cartmsg = "Something went wrong with the db";
                    Toast.makeText(preg, cartmsg, Toast.LENGTH_SHORT).show();
                    return "";
                }



                List<Object> count = preg.glbObj.genMap.get("1");
                List<Object> tname = preg.glbObj.genMap.get("2");
                List<Object> cname = preg.glbObj.genMap.get("3");
                List<Object> sname = preg.glbObj.genMap.get("4");
                List<Object> till_date = preg.glbObj.genMap.get("5");
                String datestring = " - TILL DATE";
                String temp = "";
                //////////////////////Html Generation//////////////////////////////////
                temp = temp + "<br><br><center><b><h1> TEACHERS UPLOADED VIDEOS/DOCS DATE WISE COUNT REPORT  " + datestring+"</b></h1></center>" + "<table style=\"width:100%\" border=\"1\">\n" +
                        "<tr>\n" +
                        "<th>Videos Count</th>\n" +
                        "<th>Teacher Name</th>\n" +
                        "<th>Class Name</th>\n" +
                        "<th>Subject Name</th>\n" +
                        "</tr>";

                for (int i = 0; i < count.size(); i++) {
                    temp = temp + "<tr><td>" + TextUtils.htmlEncode(count.get(i).toString()) + "</td><td>" + TextUtils.htmlEncode(tname.get(i).toString()) + "</td><td>" + TextUtils.htmlEncode(cname.get(i).toString()) + "</td><td>" + TextUtils.htmlEncode(sname.get(i).toString()) + "</td></tr>";
                }
                temp = temp + "</center></table>";
                htmlPath = filepath + "concept_student.html";
                preg.createReport(temp,htmlPath);
            }

        }

        return htmlPath;
    }

    /**
     * Creates the report folder if needed and opens htmlPath as a UTF-8 PrintWriter. It returns
     * null when the file already exists or when opening fails, so callers must check for null. It
     * depends on filepath and htmlPath already being set by the report method.
     */
    public PrintWriter get_writer_stream()
    {
        File f = new File(filepath);
        if (!f.exists())
            f.mkdirs(); // All the directories of given path will be created
        PrintWriter writer=null;
        f = new File(htmlPath);

        System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);

        if (f.exists()) { // Do not create the file if it already exists
            System.out.println("File exists ");
            return null;
        }

        ///////////////////////////////////////File Creation//////////////////////////////////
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
        // Both report flags go back to "0" so the next report activity starts from the default
        // state.
        preg.log.dont_disconnect=true;
        preg.glbObj.pri_id="0";
        preg.glbObj.priid="0";
        Intent intent3 = new Intent(this, online_status_reports.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the reports screen will
        // not return here.
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent3);
        finish();
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // disconnect_connection runs before super.onPause each time the activity leaves the
        // foreground, including after onBackPressed starts the next screen.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
