/*
 * Builds an HTML attendance report for every institution in the principal's list, writes it to a
 * file on external storage and shows it in a WebView. onCreate calls
 * create_student_marks_summary_html, which sets filepath and htmlPath and gets a writer from
 * get_writer_stream. It then hands the writer to create_students_marks_html, which reads only from
 * the lists and maps in preg.glbObj and closes the writer. get_writer_stream depends on those two
 * fields already being set. On pause, the shared preg.log connection is closed.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

public class Generate_Students_Attendence_Report extends AppCompatActivity {
    public TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Path of the generated HTML file. It starts empty and is set by
     * create_student_marks_summary_html, which also returns it to onCreate for loading.
     */
    public String htmlPath="";
    /**
     * Report directory; get_writer_stream creates it when it is missing.
     */
    public String filepath = "";
    WebView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__students__attendence__report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        htmlPath = create_student_marks_summary_html();

        view = (WebView) findViewById(R.id.webView12);
        System.out.println("view++++====" + view);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setBuiltInZoomControls(true); //Enable Multitouch if supported ;)
        view.getSettings().setDisplayZoomControls(false);
        view.loadUrl("file://" + htmlPath);
    }

    public String create_student_marks_summary_html() {
        String random_val = TrueGuideLibrary.getRandomNum(2);
        // The directory name is the institution id followed by the value of getRandomNum(2), under
        // Reports//Att_overview.
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//Att_overview//"+preg.glbObj.principal_instid+random_val;

        File myDir = new File(filepath, htmlPath);
        htmlPath = myDir.getPath();
        // filepath has no trailing separator, so the file name is filepath plus
        // "Att_overview.html": for directory ".../Att_overview//1207" the file is
        // ".../Att_overview//1207Att_overview.html", which sits beside that directory rather than
        // inside it.
        htmlPath = filepath+"Att_overview"+".html";
        // Returns null when the HTML file already exists or cannot be opened.
        PrintWriter writer = get_writer_stream();
        System.out.println("filepath=" + filepath);
        if (writer == null) {
            // an old report is in the way: remove it before writing again
            myDir = new File(filepath, htmlPath);
            htmlPath = myDir.getPath();
            htmlPath = filepath + "Att_overview" + ".html";
            File file = new File(htmlPath);
            if (file.exists()) {
                file.delete();
            }
            if (myDir.isDirectory()) {
                String[] children = myDir.list();
                for (int i = 0; i < children.length; i++) {
                    new File(myDir, children[i]).delete();
                }
            }
        }
        if (writer == null) {
            // Second attempt, now that any existing file has been deleted.
            writer = get_writer_stream();
        }
        if (writer == null) {
            try {
                // Opens the file without the existence check; on failure the trace is printed,
                // writer stays null, no report is written, and the path is still returned and
                // loaded.
                writer = new PrintWriter(htmlPath, "utf-8");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (writer != null) {
            create_students_marks_html(writer);
            writer.close();
        }
        System.out.println("filepath=+++++++++++++" + filepath + "  htmlPath=+++++++++" + htmlPath);
        return htmlPath;

    }
    /**
     * Collects every table row in one string and then writes the whole page at once; institution,
     * section and timetable data all come from preg.glbObj.
     */
    void create_students_marks_html(PrintWriter writer) {
        String tableFrame = "<table border=\"1\" cellpadding<table border=\"0 \" bordercolor=#096734   \" cellpadding=\"3\" cellspacing=\"3\" style=\"width: 1200px;\">";
        tableFrame=tableFrame+"<p align=\"middle\"><strong>&nbsp;Attendance Report</strong></p>";

        // principal_instid_lst and principal_instname_lst are parallel. The name is taken at
        // indexOf of the id, which is the first match when ids repeat.
        for (int sr_ins = 0; sr_ins< preg.glbObj.principal_instid_lst.size(); sr_ins++) {
            String a1 = preg.glbObj.principal_instid_lst.get(sr_ins).toString();
            int in =preg.glbObj.principal_instid_lst.indexOf(a1);
            String ins = preg.glbObj.principal_instname_lst.get(in).toString();
            tableFrame=tableFrame+"<TR BGCOLOR=#096734><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;" + ins + "</TD></TR>";
            tableFrame=tableFrame+"<p>&nbsp;</p>";
            tableFrame=tableFrame+"<TR BGCOLOR=#096734><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;Section</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;Status</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;Abscent Count</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;Present Count</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;Subjects</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;Teacher Name</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;Start Time</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;End Time</FONT></TD></TR>";
            // Per institution, ml (class id), mt (section), mk (batch) and mx1 (type) are parallel
            // by section index. matt and mcl are parallel by class.
            List ml=preg.glbObj.tsecclssid_map.get((String)a1);
            List mt=preg.glbObj.tsecdesc_map.get((String)a1);
            List mk=preg.glbObj.tsecbatch_map.get((String)a1);
            List mx1=preg.glbObj.tsecctype_map.get((String)a1);
            List matt=preg.glbObj.tatttype_map.get((String)a1);
            System.out.println("preg.glbObj.tatttype_map=========="+preg.glbObj.tatttype_map);
            List mcl=preg.glbObj.tclsid_map.get((String)a1);
            System.out.println("preg.glbObj.tclsid_map=========="+preg.glbObj.tclsid_map);
            // non_* sums per-period sections (type "0") and con_* sums full-day sections (type
            // "1"). Both are reset for each institution and added together in the SUM row.
            int non_total_present = 0;
            int non_total_absent= 0;
            int con_total_present = 0;
            int con_total_absent= 0;

            // The loop is bounded by mt, so ml, mk and mx1 need at least as many entries.
            for (int no = 0; no < mt.size(); no++) {
                String a = ml.get(no).toString();
                // If the class id is absent, indexOf gives -1 and matt.get throws.
                int b = mcl.indexOf(a);
                System.out.println("index======" + b);
                // attendance type of the section's class: "0" per period, "1" per day
                String c = matt.get(b).toString();
                String d = mt.get(no).toString();
                String e = mk.get(no).toString();
                String f = mx1.get(no).toString();
                System.out.println("Subject name map====="+preg.glbObj.subject_Name);
                if(c.equals("0")){
                // Timetable, teacher and count maps use comma-joined keys, while subject and time
                // maps use plain concatenation. For institution "5", class "3", batch "B1",
                // section "A", type "X", the keys are "5,3,B1,A,X" and "53B1AX".
                List mz = preg.glbObj.ttimetblid_map.get((String)a1+","+a+","+e+","+d+","+f);
                List ml2 = preg.glbObj.subject_Name.get((String)a1+a+e+d+f);
                List mx = preg.glbObj.teacher_usrname_map.get((String)a1+","+a+","+e+","+d+","+f);
                List mb = preg.glbObj.stime_map.get((String)a1+a+e+d+f);
                List mbc = preg.glbObj.etime_map.get((String)a1+a+e+d+f);
                System.out.println("timetable_id======"+mz);
                System.out.println("subject_name====="+ml2);
                if (mz==null) {
                    // A section with no timetable entry gets a single row of "No Classes".
                    tableFrame=tableFrame+ "<TR><TD><FONT COLOR=#C61717>&nbsp;&nbsp;" + d + "</FONT></TD><TD>&nbsp;&nbsp;No Classes</TD><TD>&nbsp;&nbsp;No Classes</TD><TD>&nbsp;&nbsp;No Classes</TD><TD>&nbsp;&nbsp;No Classes</TD><TD>&nbsp;&nbsp;No Classes </TD><TD>&nbsp;&nbsp;No Classes</TD><TD>&nbsp;&nbsp;No Classes</TD></TR>";
                } else {
                    // ml2, mx, mb and mbc are indexed in parallel with the timetable ids in mz,
                    // one row per period.
                    for (int p = 0; p < mz.size(); p++) {
                        String position_mz = mz.get(p).toString();
                        String position_ml2 = ml2.get(p).toString();
                        String position_mx = mx.get(p).toString();
                        String position_mb = mb.get(p).toString();
                        String position_mbc = mbc.get(p).toString();
                        String tag = "Present";

                        String status[] = new String[2];

                        // Counts are stored as numeric strings under the period key plus "Present"
                        // or "Absent". When both are "0", the period shows "Not Taken".
                        String madp = preg.glbObj.student_attendence_non_con_map.get((String)a1+","+a+","+e+","+d+","+f+","+position_mz+","+tag);
                        String madp_a = preg.glbObj.student_attendence_non_con_map.get((String)a1+","+a+","+e+","+d+","+f+","+position_mz+","+"Absent");
                        if (madp.equals("0")  && madp_a.equals("0")) {
                            status[0] = "Not Taken";
                        } else {
                            status[0] = "Taken";
                        }

                      tableFrame=tableFrame+ "<TR><TD><FONT COLOR=#C61717>&nbsp;&nbsp;" + d + "</FONT></TD><TD>&nbsp;&nbsp;" + status[0] + "</TD><TD>&nbsp;&nbsp;" + madp_a + "</TD><TD>&nbsp;&nbsp;" + madp + "</TD><TD>&nbsp;&nbsp;" + position_ml2 + "</TD><TD>&nbsp;&nbsp;" + position_mx + "</TD><TD>&nbsp;&nbsp;" + position_mb + "</TD><TD>&nbsp;&nbsp;" + position_mbc + "</TD></TR>";

                        // parseInt needs both counts to be numeric strings.
                        non_total_present = non_total_present + Integer.parseInt(madp);
                        non_total_absent = non_total_absent + Integer.parseInt(madp_a);
                        }
                }


                }

                // Full-day sections are keyed without the type, and each teacher in the list gets
                // a row showing the same section-level counts.
                if(c.equals("1")) {
                    List mx = preg.glbObj.teacher_usrname_map.get((String)a1+","+a+","+e+","+d);
                    System.out.println("teacher_name======"+mx);

                for(int p =0;p<mx.size();p++) {

                    String position_mx = mx.get(p).toString();

                    String status[] =new String[2];
                    String madp = preg.glbObj.student_attendence_con_map.get((String)a1+","+a+","+e+","+d+","+"Present");
                    String madp_a = preg.glbObj.student_attendence_con_map.get((String)a1+","+a+","+e+","+d+","+"Absent");

                    if (madp.equals("0") && madp_a.equals("0")) {
                        status[0] = "Not Taken";
                    } else {
                        status[0] = "Taken";
                    }
            tableFrame=tableFrame+"<TR><TD><FONT COLOR=#00>&nbsp;&nbsp;"+d+"</FONT></TD><TD>&nbsp;&nbsp;"+status[0]+"</TD><TD>&nbsp;&nbsp;"+madp_a+"</TD><TD>&nbsp;&nbsp;"+madp+"</TD><TD>&nbsp;&nbsp;-"+"</TD><TD>&nbsp;&nbsp;"+position_mx+"</TD><TD>&nbsp;&nbsp;Full Day</TD><TD>"+"Full Day"+"</TD></TR>";
            // Counts are added only for the first teacher, so each section is counted once. For
            // example, with three teachers and 20 present, three rows show 20 and the total rises
            // by 20.
            if (p == 0) {
            Integer nc = Integer.parseInt(madp);
            con_total_present = con_total_present +nc ;
            Integer nca = Integer.parseInt(madp_a);
            con_total_absent = con_total_absent +nca;
            }

                System.out.println("total_pcount============="+con_total_present);

    System.out.println("total_acount============="+con_total_absent);
                }
            }

            }

            // Summary row for this institution. For example, 4 per-period absences plus 6 full-day
            // absences gives 10 in the absent column.
            tableFrame += "<TR BGCOLOR=#096734><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;SUM</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;      </FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;" +(non_total_absent+ con_total_absent) + "</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;" + (non_total_present+con_total_present) + "</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;</FONT></TD><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;</FONT></TD></TR>";

        }
            tableFrame=tableFrame+"<TR></TR>";

        writer.println("<html><body>");
        // The accumulated rows are nested inside an outer table of the page.
        writer.println("<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\"><tbody>"+"<p>&nbsp;</p>"+tableFrame+"</tbody></table>"
                + "<p><br/>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;</p>");
        writer.println("</body></html>");
        // The writer is closed here, and the caller's later close has no further effect on a
        // closed PrintWriter.
        writer.close();
    }
    /**
     * Points filepath and htmlPath at Reports//Exam_Marks//<instid> (no random part). It then
     * deletes the file named filepath plus "Exam_Marks.html" and, if myDir is a directory, its
     * entries. Both fields are overwritten as a side effect.
     */
    public void delete_create_student_marks_html() {

        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//Exam_Marks//"+preg.glbObj.principal_instid;
        File myDir = new File(filepath, htmlPath);
        htmlPath = myDir.getPath();
        htmlPath = filepath+"Exam_Marks"+".html";

        File file = new File(htmlPath);
        if (file.exists()) {
            file.delete();
        }

        if (myDir.isDirectory()) {
            String[] children = myDir.list();
            for (int i = 0; i < children.length; i++)
            {
                new File(myDir, children[i]).delete();
            }
        }


    }
    /**
     * Uses the current filepath and htmlPath fields. It creates the directory when needed and
     * returns null when the file exists or opening it fails, so callers cannot tell these cases
     * apart.
     */
    public PrintWriter get_writer_stream() {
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
        // The flag is set before leaving; onPause, which follows, still calls
        // disconnect_connection.
        preg.log.dont_disconnect=true;
        Intent intent = new Intent(Generate_Students_Attendence_Report.this, New_Scrutiny.class);
        // Clearing the task leaves New_Scrutiny as the only activity, so back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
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
