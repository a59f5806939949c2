/*
 * Runs a server query that counts uploaded content per teacher, class, subject, upload date and
 * file name for the principal's institution. It renders the result as an HTML table through
 * preg.createReport and shows that file in a WebView. The pri_id and priid flags in preg.glbObj
 * pick the variant: priid equal to "0" limits rows to today's uploads, and the second branch
 * covers all dates. Each query is placed in glbObj.tlvStr2 and run by get_generic_ex; the result
 * is then read from log.error_code and glbObj.genMap, whose keys are column numbers. Going back
 * resets both flags to "0".
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebSettings;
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

public class Generate_added_topics_datewise_detail_reports extends AppCompatActivity {
    /**
     * Static reference to the shared library from Newlogin, so every instance of this activity
     * uses the same object.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    WebView view;

    public String htmlPath = "";
    public String filepath = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_added_topics_datewise_detail_reports);
        view=(WebView)findViewById(R.id.webView19);
        htmlPath=added_topics_datewise_detail_report();
        System.out.println("htmlPath="+htmlPath+"  view="+view);
        // An empty path means an error, no data, or neither branch applied; the WebView is then
        // left blank.
        if(!htmlPath.isEmpty()) {
            WebSettings webSettings = view.getSettings();
            webSettings.setJavaScriptEnabled(true);

            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setDisplayZoomControls(false);


            view.loadUrl("file://" + htmlPath);
        }

    }

    public String added_topics_datewise_detail_report(){
        String randomNum = TrueGuideLibrary.getRandomNum(2);
        // The trailing "//" puts concept_student.html inside this folder, and the random suffix
        // gives each run its own folder.
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//expense_report//" + preg.glbObj.principal_instid+"" + randomNum + "//";
        File folder = new File(filepath);
        if (!folder.exists()) {
            folder.mkdirs();

        }
        if(preg.glbObj.pri_id !="0" && preg.glbObj.priid.equals("0")){
            Date date = new Date();
            // Limits rows to upldate = current_date, groups by teacher, class, subject, date and
            // file, and orders by class id and then subject.
            preg.glbObj.tlvStr2="select count(*) as VideoCount,usrname,classname,subname,upldate,fname as content  From  trueguide.pinsttbl,trueguide.psubtbl,trueguide.tusertbl,trueguide.syldatatbl,trueguide.tteachertbl,trueguide.pclasstbl where pclasstbl.classid=syldatatbl.classid and  tteachertbl.teacherid=syldatatbl.teacherid and tusertbl.usrid=tteachertbl.usrid and  psubtbl.subid=syldatatbl.subid and pinsttbl.instid=syldatatbl.instid  and pinsttbl.instid='" + preg.glbObj.principal_instid + "' and upldate=current_date  group by usrname,classname,pclasstbl.classid,subname,upldate,fname order by pclasstbl.classid,subname";
            preg.get_generic_ex("");

            // Code 2 means no rows and 101 means no connection; any other nonzero code gets a
            // generic message. Each case returns "", so onCreate skips loading.
            if (preg.log.error_code == 2)  {
                Toast.makeText(preg, "No Data Found", Toast.LENGTH_SHORT).show();
                return "";
            } else if (preg.log.error_code == 101) {
                Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", Toast.LENGTH_SHORT).show();
                return "";
            } else if (preg.log.error_code != 0) {
                Toast.makeText(preg, "Something went wrong with the db", Toast.LENGTH_SHORT).show();
                return "";
            }

            // Result columns: 1 count, 2 usrname, 3 classname, 4 subname, 5 upldate, 6 content
            List < String > videocnts_lst = preg.glbObj.genMap.get("1");
            List < String > usrname_lst = preg.glbObj.genMap.get("2");
            List < String > classname_lst = preg.glbObj.genMap.get("3");
            List < String > subname_lst = preg.glbObj.genMap.get("4");
            // Columns 6 and 5 are fetched in swapped order, but the row below still prints date
            // before content.
            List < String > contents_lst = preg.glbObj.genMap.get("6");
            List < String > upldates_lst = preg.glbObj.genMap.get("5");
            // Date.toString uses the device's default time zone.
            String htmldata1 = " - ON " + date.toString();
            String data1 ="<br><br><center><b><h1> TEACHERS UPLOADED VIDEOS DETAIL REPORT " + htmldata1 + "</b></h1></center><table style=\"width:100%\" border=\"1\">\n" +
                "<tr>\n" +
                "<th>Videos Count</th>\n" +
                "<th>Teacher Name</th>\n" +
                "<th>Class Name</th>\n" +
                "<th>Subject Name</th>\n" +
                "<th>Up Till Date</th>\n" +
                "<th>Content</th>\n" +
                "</tr>";
            // The loop length comes from the count column; the other columns come from the same
            // result set, so their lists are expected to be the same length.
            for (int i = 0; i < videocnts_lst.size(); ++i) {
                data1 += "<tr>";

                data1 += "<td>" + TextUtils.htmlEncode(videocnts_lst.get(i).toString()) + "</td>" + "<td>" + TextUtils.htmlEncode(usrname_lst.get(i).toString()) + "</td>" + "<td>" + TextUtils.htmlEncode(classname_lst.get(i).toString()) + "</td>" + "<td>" + TextUtils.htmlEncode(subname_lst.get(i).toString()) + "</td>" + "<td>" + TextUtils.htmlEncode(upldates_lst.get(i).toString()) + "</td>" + "<td>" + TextUtils.htmlEncode(contents_lst.get(i).toString()) + "</td>";

                data1 += "</tr>";
            }
            data1 += "</center></table>";
            htmlPath=filepath + "concept_student.html";
            // centername is saved and restored around createReport, so anything the report leaves
            // in it is discarded.
            String centernamebkup = preg.glbObj.centername;
            preg.createReport(data1, htmlPath);
            preg.glbObj.centername = centernamebkup;
            return htmlPath;

        }
        if(preg.glbObj.pri_id !="0" && preg.glbObj.priid !="0"){
            // Same query without the current_date filter, so uploads from every date are counted.
            preg.glbObj.tlvStr2="select count(*) as VideoCount,usrname,classname,subname,upldate,fname as content  From  trueguide.pinsttbl,trueguide.psubtbl,trueguide.tusertbl,trueguide.syldatatbl,trueguide.tteachertbl,trueguide.pclasstbl where pclasstbl.classid=syldatatbl.classid and  tteachertbl.teacherid=syldatatbl.teacherid and tusertbl.usrid=tteachertbl.usrid and  psubtbl.subid=syldatatbl.subid and pinsttbl.instid=syldatatbl.instid  and pinsttbl.instid='" + preg.glbObj.principal_instid + "'  group by usrname,classname,pclasstbl.classid,subname,upldate,fname order by pclasstbl.classid,subname";
            preg.get_generic_ex("");

            if (preg.log.error_code == 2)  {
                Toast.makeText(preg, "No Data Found", Toast.LENGTH_SHORT).show();
                return "";
            } else if (preg.log.error_code == 101) {
                Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", Toast.LENGTH_SHORT).show();
                return "";
            } else if (preg.log.error_code != 0) {
                Toast.makeText(preg, "Something went wrong with the db", Toast.LENGTH_SHORT).show();
                return "";
            }

            // Result columns: 1 count, 2 usrname, 3 classname, 4 subname, 5 upldate, 6 content
            List < String > videocnts_lst = preg.glbObj.genMap.get("1");
            List < String > usrname_lst = preg.glbObj.genMap.get("2");
            List < String > classname_lst = preg.glbObj.genMap.get("3");
            List < String > subname_lst = preg.glbObj.genMap.get("4");
            List < String > contents_lst = preg.glbObj.genMap.get("6");
            List < String > upldates_lst = preg.glbObj.genMap.get("5");
            String htmldata1 = " - TILL DATE";
            String data1 ="<br><br><center><b><h1> TEACHERS UPLOADED VIDEOS DETAIL REPORT " + htmldata1 + "</b></h1></center><table style=\"width:100%\" border=\"1\">\n" +
                "<tr>\n" +
                "<th>Videos Count</th>\n" +
                "<th>Teacher Name</th>\n" +
                "<th>Class Name</th>\n" +
                "<th>Subject Name</th>\n" +
                "<th>Up Till Date</th>\n" +
                "<th>Content</th>\n" +
                "</tr>";
            for (int i = 0; i < videocnts_lst.size(); ++i) {
                data1 += "<tr>";

                data1 += "<td>" + TextUtils.htmlEncode(videocnts_lst.get(i).toString()) + "</td>" + "<td>" + TextUtils.htmlEncode(usrname_lst.get(i).toString()) + "</td>" + "<td>" + TextUtils.htmlEncode(classname_lst.get(i).toString()) + "</td>" + "<td>" + TextUtils.htmlEncode(subname_lst.get(i).toString()) + "</td>" + "<td>" + TextUtils.htmlEncode(upldates_lst.get(i).toString()) + "</td>" + "<td>" + TextUtils.htmlEncode(contents_lst.get(i).toString()) + "</td>";

                data1 += "</tr>";
            }
            data1 += "</center></table>";
            htmlPath=filepath + "concept_student.html";
            String centernamebkup = preg.glbObj.centername;
            preg.createReport(data1, htmlPath);
            preg.glbObj.centername = centernamebkup;
            return htmlPath;

        }



        // Reached only when neither branch ran; htmlPath is then still the empty initial value.
        return htmlPath;
    }

    // Returns null when the report file already exists
    public PrintWriter get_writer_stream()
    {
        File folder = new File(filepath);
        if(!folder.exists())
        {
            folder.mkdirs();
        }
        File file=new File(htmlPath);
        System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
        if(file.exists())
        {
            System.out.println("File exists ");
            return null;
        }
        PrintWriter out=null;
        try {
            out=new PrintWriter(htmlPath,"utf-8");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return out;

    }
    @Override
    public void onBackPressed() {

        preg.log.dont_disconnect=true;
        // Both flags go back to "0", so the next entry shows nothing until a caller sets them
        // again.
        preg.glbObj.pri_id="0";
        preg.glbObj.priid="0";

        Intent i=new Intent(this,online_status_reports.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // finish removes this activity once the report list screen has been started.
        finish();
    }

    @Override
    protected  void  onPause()
    {
        System.out.println("Activity paused");
        // Disconnects on every pause; onBackPressed sets dont_disconnect before this runs.
        preg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
