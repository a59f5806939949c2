/*
 * Builds an HTML table of the attendance taken today, grouped by institution, writes it to a file
 * on external storage and shows it in a WebView; a button then sends a thanks notification to each
 * teacher id in preg.glbObj.Today_usrid. All data is read from the shared preg object taken from
 * Newlogin, whose glbObj lists and maps are read here, not filled. onCreate calls
 * create_student_marks_summary_html, which sets filepath and htmlPath, opens a writer through
 * get_writer_stream and hands it to create_students_marks_html. Pressing back starts New_Scrutiny,
 * and every pause asks preg.log to disconnect.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

public class Generate_Attendance_Taken extends AppCompatActivity {
    /**
     * Shared instance read from Newlogin when this activity is constructed; the notification
     * fields set in the click handler (teacher_usrid_cur, noti_message_cur and the rest) overwrite
     * whatever another screen left in its glbObj.
     */
    public TrueGuideAcademinLib preg= Newlogin.preg;
     /**
      * Path of the report file; create_student_marks_summary_html assigns it before calling
      * get_writer_stream, which opens exactly this path.
      */
     public String htmlPath="";
    /**
     * Report directory; get_writer_stream creates it with mkdirs when it is missing.
     */
    public  String filepath="";
    WebView view ;
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__attendance__taken);
        view = (WebView) findViewById(R.id.webView8);


        btn=(Button)findViewById(R.id.taken_attdsms);
        preg.set_system_date_and_time();
        // Built before loadUrl so the WebView opens the file just written; if no writer could be
        // opened, the returned path may name a file that does not exist.
        htmlPath=create_student_marks_summary_html();
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setDisplayZoomControls(false);
        view.loadUrl("file://"+htmlPath);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("preg.glbObj.Today_usrid----++++++"+preg.glbObj.Today_usrid);
                // Remove duplicate teacher ids before notifying
                Set<String> set=new HashSet<>();
                // Going through a HashSet drops the list's order, so teachers are notified in hash
                // order, not in the order their ids were added.
                set.addAll(preg.glbObj.Today_usrid);
                preg.glbObj.Today_usrid.clear();
                preg.glbObj.Today_usrid.addAll(set);
                System.out.println("preg.glbObj.Today_usrid----"+preg.glbObj.Today_usrid);
                // Called again at click time, before the loop reads preg.glbObj.sysDate into the
                // message text.
                preg.set_system_date_and_time();
                // Set by either catch; the loop keeps going after a failure so the remaining
                // teachers are still tried.
                boolean failed = false;
                for (int i1 = 0; i1 < preg.glbObj.Today_usrid.size(); i1++) {
                    preg.glbObj.teacher_usrid_cur = preg.glbObj.Today_usrid.get(i1).toString();
                    Date date = new Date();
                    long millis = date.getTime();
                    // Epoch milliseconds as a string, taken fresh for each teacher.
                    preg.glbObj.nepoch = millis + "";
                    String dateFormat = "yyyy-MM-dd";
                    // Locale.ENGLISH keeps the formatted date in ASCII digits whatever the device
                    // locale is.
                    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                    preg.glbObj.notification_date = sdf.format(date);
                    preg.glbObj.noti_subject_cur = "Thanks Notification From Management";
                    preg.glbObj.noti_message_cur = "Thanks For Taking Todays Attendance From Management " + preg.glbObj.sysDate;
                    preg.glbObj.notification_from = "Management";
                    preg.glbObj.ClassIds_cur = "-1";
                    preg.glbObj.SecIds_cur = "-";
                    preg.glbObj.notification_to = "teacher";
                    // The recipient is the current teacher; the other fields are the same for
                    // every teacher but are set again on each pass, before the two send calls.
                    preg.glbObj.ntouid = preg.glbObj.teacher_usrid_cur;
                    try {
                        // Each send has its own try, so an IOException from the SMS step does not
                        // skip the notification step.
                        preg.set_sms();
                    } catch (IOException e) {
                        e.printStackTrace();
                        failed = true;
                    }
                    try {
                        preg.send_g_notification();
                    } catch (IOException e) {
                        e.printStackTrace();
                        failed = true;
                    }
                }
                // Shown after the loop; the text depends on whether any IOException was caught.
                Toast.makeText(Generate_Attendance_Taken.this,failed ? "Notification sending failed for some teachers" : "Notification send Successfully",Toast.LENGTH_SHORT).show();
            }
        });

    }






    /**
     * Clears a report location keyed by principal_instid followed by sysDate. htmlPath is reset to
     * filepath, so the delete targets that path; File.delete does not remove a non-empty
     * directory. If dir (filepath joined with the previous htmlPath) is a directory, its direct
     * children are deleted. The method leaves htmlPath equal to filepath.
     */
    public void delete_create_student_marks_summary_html() {
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//Attendance_Taken_Summary//"+preg.glbObj.principal_instid+preg.glbObj.sysDate;
        File dir = new File(filepath, htmlPath);
        htmlPath = dir.getPath();
        htmlPath=filepath;
        File file = new File(htmlPath);
        System.out.println("file++++++" + file);
        if (file.exists()) {
            System.out.println("deleting==============");
            file.delete();

        }

        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                new File(dir, children[i]).delete();
            }
        }

    }


    public String create_student_marks_summary_html() {

        // The random suffix gives each build its own folder name; with instid 7 and a returned 42,
        // filepath ends in Attendance_Taken_Summary//742.
        String randrnum = TrueGuideLibrary.getRandomNum(2);
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//Attendance_Taken_Summary//"+preg.glbObj.principal_instid+ randrnum;
        File dir = new File(filepath, htmlPath);
        htmlPath = dir.getPath();
        // The file name is appended with no separator, so the report sits beside the filepath
        // directory rather than inside it, e.g. .../742Attendance_Taken_Summary.html.
        htmlPath = filepath + "Attendance_Taken_Summary.html";



        PrintWriter writer;
        writer = get_writer_stream();
        System.out.println("filepath=" + filepath);
        // A null writer means the file already existed or could not be opened; the existing file
        // is deleted and, if dir1 is a directory, its children are cleared before the second
        // attempt below.
        if (writer == null) {
            File dir1 = new File(filepath, htmlPath);
            htmlPath = dir1.getPath();
            htmlPath = filepath + "Attendance_Taken_Summary.html";
            File file = new File(htmlPath);
            if (file.exists())
                file.delete();

            if (dir1.isDirectory()) {
                String[] children = dir1.list();
                for (int i = 0; i < children.length; i++) {
                    new File(dir1, children[i]).delete();
                }
            }
        }

        if (writer == null)
            writer = get_writer_stream();

        // Last attempt opens the path directly; PrintWriter truncates an existing file instead of
        // refusing it.
        if (writer == null) {
            try {
                writer = new PrintWriter(htmlPath, "utf-8");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The path is returned anyway, so onCreate still passes it to the WebView.
        if (writer == null) {
            Toast.makeText(this, "Report file could not be created", Toast.LENGTH_SHORT).show();
            return(htmlPath);
        }

        // create_students_marks_html closes the writer itself; closing a PrintWriter again has no
        // effect.
        create_students_marks_html(writer);


        writer.close();
        System.out.println("filepath=+++++++++++++" + filepath + "  htmlPath=+++++++++" + htmlPath);
        return(htmlPath);
    }

    /**
     * Writes the whole report as one HTML page. For each institution id it takes the name at the
     * same index in principal_instname_lst. It then walks five per-institution lists (class ids,
     * descriptions, batch ids, batch names, ctypes) in step, since index i is read from all of
     * them, so they must share length and order.
     */
    void create_students_marks_html(PrintWriter writer)
    {
        String message = "<table border=\"1\" cellpadding<table border=\"0 \" bordercolor=#096734   \" cellpadding=\"3\" cellspacing=\"3\" style=\"width: 1000px;\">";

        message=message+"<p align=\"middle\"><strong>&nbsp;TODAY'S ATTENDANCE REPORT:-TAKEN</strong></p>";


        for (int ik=0;ik<preg.glbObj.principal_instid_lst.size();ik++)
        {
            String instid= preg.glbObj.principal_instid_lst.get(ik).toString();
            // indexOf returns the first match, so a repeated institution id always picks the name
            // of its first occurrence.
            int instindx= preg.glbObj.principal_instid_lst.indexOf(instid);
            String instname= preg.glbObj.principal_instname_lst.get(instindx).toString();
            message=message+"<TR BGCOLOR=#096734><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;";
            message=message+TextUtils.htmlEncode(instname)+"</TD></TR>";
            message=message+"<p>&nbsp;</p>";

            message=message+"<TR><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Teacher Name</FONT></TD><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Subject Name</FONT></TD><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Stime</FONT></TD><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Etime</FONT></TD><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Class</FONT></TD></TR>";
            List<String> templst = preg.glbObj.tsecclssid_map.get(instid);
            List<String> tempdesc_lst = preg.glbObj.tsecdesc_map.get(instid);
            List<String> tempbatch_lst = preg.glbObj.tsecbatch_map.get(instid);
            List<String> btach_name = preg.glbObj.tbatchname_map.get(instid);
            List<String> templst1 = preg.glbObj.tsecctype_map.get(instid);
            for (int i = 0; i < templst.size(); i++) {
                String cls_id = templst.get(i).toString();
                String cls_desc = tempdesc_lst.get(i).toString();
                String btchid = tempbatch_lst.get(i).toString();
                String btchname = btach_name.get(i).toString();
                String ctype = templst1.get(i).toString();
                System.out.println("preg.glbObj.ttimetblid_map=========" + preg.glbObj.ttimetblid_map);
                System.out.println("Searching key===+" + instid + "," + cls_id + "," + btchid + "," + cls_desc);
                boolean contains_map = false;

                // Two key styles are used: the timetable, teacher-name and count maps take
                // comma-joined keys, while subject_Name, stime_map and etime_map take the same
                // parts with no separator. With instid 5, class 12, batch 3, desc A and ctype 0
                // the keys are "5,12,3,A,0" and "5123A0".
                contains_map = preg.glbObj.ttimetblid_map.containsKey(instid + "," + cls_id + "," + btchid + "," + cls_desc + "," + ctype);
                if (contains_map) {
                    System.out.println("key found==");
                    System.out.println("Map key formed===" + instid + cls_id + btchid + cls_desc);
                    System.out.println("preg.glbObj.ttimetblid_map====" + preg.glbObj.ttimetblid_map);
                    System.out.println("preg.glbObj.teacher_usrname_map===" + preg.glbObj.teacher_usrname_map);
                    System.out.println("preg.glbObj.stime_map===" + preg.glbObj.stime_map);
                    System.out.println("preg.glbObj.etime_map===" + preg.glbObj.etime_map);
                    System.out.println("preg.glbObj.ttimetbl_nt===" + preg.glbObj.ttimetbl_nt);
                    System.out.println("preg.glbObj.sec_nt====" + preg.glbObj.sec_nt);
                    final List<String> listOfTeacher_Name = preg.glbObj.teacher_usrname_map.get(instid + "," + cls_id + "," + btchid + "," + cls_desc + "," + ctype);
                    final List<String> principal_subt = preg.glbObj.subject_Name.get(instid + cls_id + btchid + cls_desc + ctype);
                    final List<String> principal_stimet = preg.glbObj.stime_map.get(instid + cls_id + btchid + cls_desc + ctype);
                    final List<String> principal_etimet = preg.glbObj.etime_map.get(instid + cls_id + btchid + cls_desc + ctype);
                    final List<String> principal_sectionst = preg.glbObj.ttimetblid_map.get(instid + "," + cls_id + "," + btchid + "," + cls_desc + "," + ctype);
                    final List<String> attendance_count = preg.glbObj.ttimetbl_count_map.get(instid + "," + cls_id + "," + btchid + "," + cls_desc + "," + ctype);
                    System.out.println("map==================" + preg.glbObj.ttimetbl_count_map);
                    System.out.println("preg.glbObj.principal_subname----" + principal_subt);
                    System.out.println("preg.glbObj.stime_nt---" + principal_stimet);
                    System.out.println("preg.glbObj.etime_nt-----" + principal_etimet);
                    System.out.println("============ttimetbl_nt===" + principal_sectionst);
                    System.out.println("Today_username=======" + listOfTeacher_Name);
                    System.out.println("count map=============" + attendance_count);

                    // containsKey succeeded on this same key, so null here means the map holds
                    // null for it; that case gets one full-day Class Teacher row when the first
                    // count is "1".
                    if (principal_sectionst == null) {
                        if (attendance_count.get(0).toString().equals("1")) {
                            message = message + "<TR><TD>&nbsp;&nbsp;Class Teacher</TD><TD>&nbsp;&nbsp;All Subjects</TD><TD>&nbsp;&nbsp;Full Day</TD><TD>&nbsp;&nbsp;Full Day</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(cls_desc) + "</TD></TR>";
                        }
                    } else {
                        // Bounded by the shortest of the five lists, so unequal lengths stop the
                        // loop at the smallest size.
                        for (int i1 = 0; i1 < principal_sectionst.size() && i1 < principal_subt.size() && i1 < listOfTeacher_Name.size() && i1 < principal_stimet.size() && i1 < principal_etimet.size(); i1++) {
                            System.out.println("c" + preg.glbObj.Today_username);

                            System.out.println("preg.glbObj.principal_subname----" + principal_subt);
                            System.out.println("preg.glbObj.stime_nt---" + principal_stimet);
                            System.out.println("preg.glbObj.etime_nt-----" + principal_etimet);
                            System.out.println("preg.glbObj.sec_nt--------" + cls_desc);
                            System.out.println("instname------" + instname);
                            // A row is written only where the count at that position is exactly
                            // the string "1"; any other value, such as "0" or "2", leaves that
                            // period out.
                            if (attendance_count.get(i1).toString().equals("1")) {
                                // All cell text goes through TextUtils.htmlEncode so names
                                // containing < or & do not break the markup; the class cell shows
                                // the description followed by the batch name in brackets, e.g.
                                // A(Morning).
                                message = message + "<TR><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(listOfTeacher_Name.get(i1).toString()) + "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(principal_subt.get(i1).toString()) + "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(principal_stimet.get(i1).toString()) + "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(principal_etimet.get(i1).toString()) + "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(cls_desc) + "(" + TextUtils.htmlEncode(btchname) + ")" + "</TD></TR>";
                            }


                        }
                    }
                }

            }

        }

        message=message+"<TR></TR>";
        // The accumulated message is wrapped in an outer table and the page tags, then written in
        // three println calls.
        writer.println("<html><body>");
        writer.println(
                "<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\">"
                        + "<tbody>"
                        + "<p>&nbsp;</p>"+message+"</tbody></table>"+
                        "<p><br/>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;</p>");
        writer.println("</body></html>");
        writer.close();


    }
    /**
     * Creates filepath if needed, then opens htmlPath for UTF-8 writing only when no file is there
     * yet. Returns null both when the file already exists and when opening fails, and callers
     * treat null as a cue to clear old files and retry.
     */
    public PrintWriter get_writer_stream() {
        File dir = null;
        PrintWriter writer = null;
        dir = new File(filepath);
        if (!dir.exists())
            dir.mkdirs();

        File file = new File(htmlPath);
        System.out.println("filepath=" + filepath + "  htmlPath=" + htmlPath);
        if (!file.exists()) {
            try {
                writer = new PrintWriter(htmlPath, "utf-8");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("File exists ");
            return null;
        }
        return writer;
    }


    @Override
    public void onBackPressed() {
        // Set before startActivity, so the flag is already true when this activity's onPause calls
        // disconnect_connection.
        preg.log.dont_disconnect=true;
        Intent backIntent=new Intent(Generate_Attendance_Taken.this,New_Scrutiny.class);
        // NEW_TASK with CLEAR_TASK removes this activity from the back stack; super.onBackPressed
        // is not called, so back always goes to New_Scrutiny rather than simply finishing this
        // screen.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including when this screen only leaves the foreground.
        preg.log.disconnect_connection();
        super.onPause();
    }



    @Override
    protected void onResume() {

        // Nothing is rebuilt on resume; the report and connection are not recreated here.
        super.onResume();
    }
}
