/*
 * Builds an HTML report of assessment counts per teacher, subject and class for the principal's
 * institution and shows it in a WebView. onCreate calls Assesment_count_report, which stores the
 * query in the shared preg.glbObj.tlvStr2, runs preg.get_generic_ex, reads the columns from
 * preg.glbObj.genMap and passes the assembled HTML to preg.createReport with a path under external
 * storage. Every failure path returns an empty string, and onCreate loads the page only for a
 * non-empty path. State lives in the static preg object and in the filepath and htmlPath fields,
 * which get_writer_stream reuses once the report method has set them.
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

public class Generate_assesment_count_reports extends AppCompatActivity {
    WebView view;
    /**
     * Refers to the instance held in Newlogin.preg when this class is initialised, so query text,
     * result maps and error codes are shared with other screens.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    public String htmlPath = "";
    public String filepath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_assesment_count_reports);

        view = (WebView)findViewById(R.id.webView17);
        htmlPath = Assesment_count_report();
        System.out.println("htmlPath="+htmlPath+"  view="+view);
        // An empty path means no report was written (pri_id of "0", no data, no connection or a
        // query error), so the WebView stays blank.
        if(!htmlPath.isEmpty()){
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setDisplayZoomControls(false);
            view.loadUrl("file://"+htmlPath);
        }
    }

    public String Assesment_count_report(){
        TrueGuideLibrary preg_lib = preg.log;

        final String randomNumber = preg_lib.getRandomNum(2);

        // The folder name joins the institution id with the random suffix, so separate runs can
        // land in separate folders; mkdirs creates any missing parent folders.
        filepath = Environment.getExternalStorageDirectory()+"//TrueGuide//Reports//expense_report//"+preg.glbObj.principal_instid+randomNumber+"//";
        File f = new File(filepath);
        if(f.exists() == false) f.mkdirs();

        // A pri_id of "0" skips the query and returns htmlPath as it currently stands.
        if(!"0".equals(preg.glbObj.pri_id))
        {

            preg.glbObj.tlvStr2=" select count(*) as DailyAsssementCount,usrname,subname,classname From trueguide.pinsttbl,trueguide.pclasstbl,trueguide.psubtbl,trueguide.texamtbl,trueguide.tteachertbl,trueguide.tusertbl "+
                    " where pclasstbl.classid=texamtbl.classid and texamtbl.subid=psubtbl.subid and  tteachertbl.teacherid=texamtbl.teacherid and tteachertbl.usrid=tusertbl.usrid  and online='2' "+
                    "and pinsttbl.instid=texamtbl.instid  and pinsttbl.instid='"+preg.glbObj.principal_instid+"' group by usrname,subname,classname,texamtbl.classid order by texamtbl.classid";
            // The query is left in the shared tlvStr2 field before this call, and the outcome is
            // read afterwards from preg.log.error_code and preg.glbObj.genMap.
            preg.get_generic_ex("");

            // Code 2 means no rows, 101 no connection and any other non-zero value a database
            // error; only 0 goes on to build the table.
            if(preg.log.error_code==2){
                Toast.makeText(preg,"No Data Found", Toast.LENGTH_SHORT).show();
                return "";
            }
            else if(preg.log.error_code==101){
                Toast.makeText(preg,"No Internet Connection... Please Check the Internet Connection!!!", Toast.LENGTH_SHORT).show();
                return "";
            }
            else if(preg.log.error_code!=0){
                Toast.makeText(preg,"Something went wrong with the db", Toast.LENGTH_SHORT).show();
                return "";
            }
            else
            {
                // Keys "1" to "4" are read as the four selected columns in query order: count,
                // usrname, subname, classname.
                List<String> icountvec = preg.glbObj.genMap.get("1");
                List<String> icountvec1 = preg.glbObj.genMap.get("2");
                List<String> icountvec2 = preg.glbObj.genMap.get("3");
                List<String> icountvec3 = preg.glbObj.genMap.get("4");


                String tableContentStr="";
                String HeaderString = "<br><br>";
                HeaderString +="<center><b><h1> ASSEMENT COUNT REPORT </b></h1></center>";
                String tableHeader= "<table style=\"width:100%\" border=\"1\">\n" +
                        "<tr>\n" +
                        "<th>Student Count</th>\n" +
                        "<th>Teacher Name</th>\n" +
                        "<th>Subject Name</th>\n" +
                        "<th>Class Name</th>\n" +

                        "</tr>";

                tableContentStr=HeaderString+tableHeader;
                // The loop is bounded by the count list alone, so the other three lists must be at
                // least as long. Row 0 gives the first count, teacher, subject and class; only the
                // three text cells are HTML-encoded.
                for(int i=0;i<icountvec.size();i++){


                    tableContentStr = tableContentStr + "<tr><td>"+ icountvec.get(i).toString()+
                            "</td><td>"+ TextUtils.htmlEncode(icountvec1.get(i).toString())+
                            "</td><td>"+ TextUtils.htmlEncode(icountvec2.get(i).toString())+
                            "</td><td>"+ TextUtils.htmlEncode(icountvec3.get(i).toString())+
                            "</td></tr>";

                }
                String tableend="</center></table>";
                tableContentStr = tableContentStr + tableend;

                htmlPath = filepath + "concept_student.html";

                // The centername value is saved here and written back afterwards, so it is
                // unchanged after the call whatever createReport does with it.
                String centername = preg.glbObj.centername;
                preg.createReport(tableContentStr,htmlPath);
                preg.glbObj.centername = centername;

            }







        }

        return htmlPath;
    }

    /**
     * Call this only after Assesment_count_report has set the paths. It returns null if the file
     * already exists or cannot be opened, so callers must check for null.
     */
    public PrintWriter get_writer_stream(){

        File f = new File(filepath);
        if(f.exists() == false) f.mkdirs();

        f = new File(htmlPath);

        System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
        if(f.exists()){
            System.out.println("File exists ");
            return null;
        }
        PrintWriter writer=null;
        try {
            writer = new PrintWriter(htmlPath,"utf-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return writer;
    }

    @Override
    public void onBackPressed() {
        // Resets pri_id to "0" and starts online_status_reports in a cleared new task, so this
        // screen is not left on the back stack.
        preg.log.dont_disconnect = true;
        preg.glbObj.pri_id= "0";
        Intent i = new Intent(this, online_status_reports.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(i);
        finish();
    }

    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Closes the library connection on every pause, including when the app goes to the
        // background.
        preg.log.disconnect_connection();
        super.onPause();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }
}
