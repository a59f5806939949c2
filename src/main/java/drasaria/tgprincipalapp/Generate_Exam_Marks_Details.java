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

public class Generate_Exam_Marks_Details extends AppCompatActivity {
    WebView view;
    /**
     * Taken from the static Newlogin.preg when the activity is constructed; all report data and
     * both send calls go through this one shared object.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Absolute path of the generated report; create_student_marks_summary_html sets it and
     * get_writer_stream reads it, so its value depends on which method ran last.
     */
    public String htmlPath = "";
    public String filepath = "";
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__exam__marks__details);
        view = (WebView) findViewById(R.id.webView11);
        btn = (Button) findViewById(R.id.mrks_ntentrsms);
        preg.set_system_date_and_time();
        htmlPath = create_student_marks_summary_html();
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setDisplayZoomControls(false);
        // The page is read from disk, so it has been written and closed by the time this runs; if
        // every writer attempt failed, the WebView is pointed at a path with no file.
        view.loadUrl("file://" + htmlPath);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("preg.glbObj.Today_usrid----++++++"+preg.glbObj.Today_usrid);
                // Remove duplicate user ids before sending notifications
                Set<String> set = new HashSet<>();
                // A HashSet keeps one copy of each id but not their order, so after the shared
                // list is rewritten, teachers are messaged in hash order.
                set.addAll(preg.glbObj.Today_usrid);
                preg.glbObj.Today_usrid.clear();
                preg.glbObj.Today_usrid.addAll(set);
                System.out.println("preg.glbObj.Today_usrid----"+preg.glbObj.Today_usrid);
                preg.set_system_date_and_time();
                boolean failed = false;
                // Each teacher gets one SMS attempt and one notification attempt; a failure in
                // either is recorded but does not stop the loop, so later teachers are still
                // tried.
                for (int j = 0; j< preg.glbObj.Today_usrid.size(); j++) {
                    preg.glbObj.teacher_usrid_cur = preg.glbObj.Today_usrid.get(j).toString();
                    // All values below are written to shared preg.glbObj fields before set_sms and
                    // send_g_notification run, since those calls take no arguments; the epoch is
                    // the current time in milliseconds, turned into a decimal string.
                    Long s = new Date().getTime();
                    String nepoch = s + "";
                    preg.glbObj.nepoch = nepoch;
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale; the
                    // pattern gives a four-digit year, month and day joined by hyphens.
                    String ndate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                    preg.glbObj.notification_date = ndate;
                    String noti_subject_caur = "Warning Notification From Management";
                    preg.glbObj.noti_subject_cur = noti_subject_caur;
                    String noti_message_caur = "Warning SMS " + " not Entering Marks For the Exams From Management " + preg.glbObj.sysDate + "";
                    preg.glbObj.noti_message_cur = noti_message_caur;
                    String from = "Management";
                    preg.glbObj.notification_from = from;
                    // Class and section ids are the same fixed values for every teacher; apart
                    // from the timestamps, only teacher_usrid_cur and ntouid change per iteration.
                    preg.glbObj.ClassIds_cur = "-1";
                    preg.glbObj.SecIds_cur = "-";
                    String to = "teacher";
                    preg.glbObj.notification_to = to;
                    preg.glbObj.ntouid = preg.glbObj.teacher_usrid_cur;
                    try {
                        preg.set_sms();
                    } catch (IOException e) {
                        failed = true;
                        e.printStackTrace();
                    }
                    try {
                        preg.send_g_notification();
                    } catch (IOException e) {
                        failed = true;
                        e.printStackTrace();
                    }

                }
                // Shown after the loop, reporting whether any SMS or notification call failed.
                Toast.makeText(Generate_Exam_Marks_Details.this, failed ? "Notification sending failed for some teachers" : "Notification send Successfully", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Picks a fresh report path from the institution id plus a random suffix, opens it for
     * writing, fills it and returns the path for the WebView. Opening the writer has three tries:
     * get_writer_stream, which refuses if the file exists; the same call again after that file is
     * deleted; then a direct PrintWriter. If all three fail, nothing is written but the path is
     * still returned.
     */
    public String create_student_marks_summary_html() {
        String randomNum = TrueGuideLibrary.getRandomNum(2);
        // File accepts the doubled slashes. Example: storage root /sdcard, instid 12 and suffix 07
        // give filepath /sdcard//TrueGuide//Reports//Exam_Marks//1207.
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//Exam_Marks//" + preg.glbObj.principal_instid + randomNum;
        File f = new File(filepath, htmlPath);
        htmlPath = f.getPath();
        // The name is appended without a separator, so with the example above htmlPath is
        // .../Exam_Marks//1207Exam_Marks.html. That is a file beside the 1207 directory, not
        // inside it.
        htmlPath = filepath + "Exam_Marks.html";
        PrintWriter pout = get_writer_stream();
        System.out.println("filepath=" + filepath);
        // A null writer means the file already existed or could not be opened; the existing file
        // is deleted so the next attempt can create it.
        if (pout == null) {
            File directory = new File(filepath, htmlPath);
            htmlPath = directory.getPath();
            htmlPath = filepath + "Exam_Marks.html";
            File filedel = new File(htmlPath);
            if (filedel.exists()) {
                filedel.delete();
            }
            // If the combined path names a directory, only its direct children are removed;
            // File.delete leaves any non-empty subdirectory in place.
            if (directory.isDirectory()) {
                String[] children = directory.list();
                for (int i = 0; i < children.length; i++) {
                    new File(directory, children[i]).delete();
                }
            }
        }
        if (pout == null) {
            pout = get_writer_stream();
        }
        if (pout == null) {
            try {
                pout = new PrintWriter(htmlPath, "utf-8");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (pout != null) {
            // create_students_marks_html already closes the writer; PrintWriter ignores a second
            // close.
            create_students_marks_html(pout);
            pout.close();
        }
        System.out.println("filepath=+++++++++++++" + filepath+"  htmlPath=+++++++++"+htmlPath);
        return htmlPath;

    }

    /**
     * Writes the whole page to pout and closes it. For each institution id it adds a name row and
     * a header row. Then, for each section of that institution, it adds one row per exam listed in
     * new_examid_map, with exam name, subject and section description. Every institution id needs
     * entries in the three section maps, and the lists read by a shared index must be equally
     * long.
     */
    void create_students_marks_html(PrintWriter pout) {
        String tableContent1 = "<table border=\"1\" cellpadding" +
                "<table border=\"0 \" " +
                "bordercolor=#096734   \" cellpadding=\"3\" " +
                "cellspacing=\"3\" style=\"width: 1000px;\">";
        String tableContent2 = "";
        tableContent2 += "<p align=\"middle\"><strong>&nbsp;MARKS NOT ENTERED FOR THE EXAMS</strong></p>";
        String tableContent3 = "";
        for (int j = 0; j < preg.glbObj.principal_instid_lst.size(); j++) {
            String str = preg.glbObj.principal_instid_lst.get(j).toString();
            // indexOf gives the first position of this id, so if an id repeats, each repeat shows
            // the name stored at its first position.
            int index = preg.glbObj.principal_instid_lst.indexOf(str);
            tableContent3 += "<TR BGCOLOR=#096734>" + "<TD><FONT COLOR=#FEFFFE>" + "&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.principal_instname_lst.get(index).toString()) + "</TD></TR>";
            tableContent3 += "<p>&nbsp;</p>";
            tableContent3 += "<TR BGCOLOR=#096734>" +
                    "<TD><FONT COLOR=#FEFFFE>" + "&nbsp;&nbsp;Exam Name" + "</FONT></TD>" +
                    "<TD><FONT COLOR=#FEFFFE>" + "&nbsp;&nbsp;Subject Name" + "</FONT></TD>" +
                    "<TD><FONT COLOR=#FEFFFE>" + "&nbsp;&nbsp;Class" + "</FONT></TD>" +
                    "</TR>";

            // These maps are keyed by institution id and hold parallel lists: position k gives one
            // section's class id, description and batch.
            List<String> class_idlst = preg.glbObj.tsecclssid_map.get(str);
            List<String> secdesc_lst = preg.glbObj.tsecdesc_map.get(str);
            List<String> batch_lst = preg.glbObj.tsecbatch_map.get(str);
            for (int k = 0; k < class_idlst.size(); k++) {
                String class_id = class_idlst.get(k).toString();
                String secdesc = secdesc_lst.get(k).toString();
                String batch = batch_lst.get(k).toString();
                System.out.println("preg.glbObj.ttimetblid_map=========" + preg.glbObj.new_examid_map);
                System.out.println("Searching key===+" + str + "," + class_id + "," + batch + "," + secdesc);
                // The exam maps use a comma-joined key; for example institution 12, class 5, batch
                // B1 and section A give "12,5,B1,A". A section with no entry adds no rows.
                if (preg.glbObj.new_examid_map.containsKey(str + "," + class_id + "," + batch + "," + secdesc)) {
                    System.out.println("key found==");
                    System.out.println("Map key formed===" + str + class_id + batch + secdesc);
                    System.out.println("preg.glbObj.new_examid_map====" + preg.glbObj.new_examid_map);
                    // Subject names use the same parts without commas ("125B1A" in the example)
                    // and are read by the exam index i, so this list must line up with the exam id
                    // and exam name lists.
                    List<String> principal_subname = preg.glbObj.subject_Name.get(str + class_id + batch + secdesc);
                    List<String> examname_lst = preg.glbObj.new_examname_map.get(str + "," + class_id + "," + batch + "," + secdesc);
                    List<String> examid_lst = preg.glbObj.new_examid_map.get(str + "," + class_id + "," + batch + "," + secdesc);
                    System.out.println("preg.glbObj.principal_subname----"+principal_subname);
                    System.out.println("============examid_lst===" + examid_lst);
                    for (int i = 0; i < examid_lst.size(); i++) {
                        System.out.println("preg.glbObj.principal_subname----"+principal_subname);
                        tableContent3 +=
                                "<TR>" +
                                        "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(examname_lst.get(i).toString()) + "</TD>" +
                                        "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(principal_subname.get(i).toString()) + "</TD>" +
                                        "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(secdesc) + "</TD></TR>";
                    }
                }
            }
        }
        tableContent2 += tableContent3;
        tableContent2 += "<TR></TR>";
        pout.println("<html><body>");
        pout.println("<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\">" + "<tbody>" + "<p>&nbsp;</p>"
                + tableContent1 + tableContent2 + "</tbody></table>"
                + "<p><br/>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;</p>");
        pout.println("</body></html>");
        pout.close();

    }

    public void delete_create_student_marks_html() {
        // Builds the path from the institution id alone, without the random suffix that
        // create_student_marks_summary_html adds; for instid 12 the name is
        // .../Exam_Marks//12Exam_Marks.html.
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//Exam_Marks//" + preg.glbObj.principal_instid;
        // f joins filepath with whatever htmlPath held before this call; its children are deleted
        // only when that path is a directory.
        File f = new File(filepath, htmlPath);
        htmlPath = f.getPath();
        htmlPath = filepath + "Exam_Marks.html";
        File filedel = new File(htmlPath);
        if (filedel.exists()) {
            filedel.delete();
        }
        if (f.isDirectory()) {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                new File(f, children[i]).delete();
            }
        }
    }

    /**
     * Creates filepath if it is missing, then opens htmlPath as UTF-8 only when no file is there
     * yet. It returns null when the file exists or the open throws, and callers must set both
     * fields first.
     */
    public PrintWriter get_writer_stream() {
        File direct = new File(filepath);
        if (!direct.exists()) {
            direct.mkdirs();
        }
        File file1 = new File(htmlPath);
        System.out.println("filepath=" + filepath + "  htmlPath=" + htmlPath);
        if (file1.exists()) {
            System.out.println("File exists ");
            return null;
        }
        PrintWriter pout = null;
        try {
            pout = new PrintWriter(htmlPath, "utf-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return pout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Set before startActivity, so the flag is already true when this activity's onPause runs
        // during the switch.
        preg.log.dont_disconnect = true;
        Intent i2 = new Intent(this, New_Scrutiny.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the current task, so going back from
        // New_Scrutiny does not return here.
        i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, not only when leaving the screen for good.
        preg.log.disconnect_connection();
        super.onPause();
    }
}
