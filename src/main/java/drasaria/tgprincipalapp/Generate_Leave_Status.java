package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

public class Generate_Leave_Status extends AppCompatActivity {

    WebView view;

    /**
     * Shared object taken from Newlogin.preg at construction; it holds the per-institution leave
     * maps read while the page is built.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;


    public String htmlPath = "";
    public String filepath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__leave__status);
        view = (WebView) findViewById(R.id.webView7);
        preg.set_system_date_and_time();
        htmlPath = create_student_marks_summary_html();
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setDisplayZoomControls(false);
        // The page is read from disk, so it has been written and closed by the time this runs; if
        // every writer attempt failed, the WebView is pointed at a path with no file.
        view.loadUrl("file://" + htmlPath);

    }
    /**
     * Opens the writer in the same three steps as the exam-marks report: a guarded open that
     * refuses an existing file, a second open after that file is deleted, then an unguarded
     * PrintWriter. The returned path is used whether or not anything was written.
     */
    public String create_student_marks_summary_html() {
        String randomNum = TrueGuideLibrary.getRandomNum(2);
        // Example: instid 12 and suffix 07 make filepath .../Leave_Status//1207. The next lines
        // name the report .../Leave_Status//1207Leave_Status.html, which lies in the parent of
        // that directory.
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//Leave_Status//" + preg.glbObj.principal_instid + randomNum;
        File f = new File(filepath, htmlPath);
        htmlPath = f.getPath();
        htmlPath = filepath + "Leave_Status.html";
        PrintWriter pout = get_writer_stream();
        System.out.println("filepath=" + filepath);
        // Null means the file existed or could not be opened, so it is removed before the next
        // try.
        if (pout == null) {
            File directory = new File(filepath, htmlPath);
            htmlPath = directory.getPath();
            htmlPath = filepath + "Leave_Status.html";
            File filedel = new File(htmlPath);
            if (filedel.exists()) {
                filedel.delete();
            }
            // Only direct children are deleted, and only when the combined path is a directory;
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
            create_students_marks_html(pout);
            pout.close();
        }
        System.out.println("filepath=+++++++++++++" + filepath+"  htmlPath=+++++++++"+htmlPath);
        return htmlPath;

    }

    /**
     * Writes one header row, then one row per leave entry of each institution whose status is "0",
     * "1" or "-1", labelled pending, approved or rejected. An entry with any other status gives no
     * row. The caller closes pout.
     */
    void create_students_marks_html(PrintWriter pout) {
        String tableContent1 = "<table border=\"1\" cellpadding" +
                "<table border=\"0 \" " +
                "bordercolor=#096734   \" cellpadding=\"3\" " +
                "cellspacing=\"3\" style=\"width: 1000px;\">";
        String tableContent2 = "";
        tableContent2 += "<p>&nbsp;</p>";
        tableContent2 += "<p align=\"middle\"><strong>&nbsp;FACULTIES APPLIED FOR THE LEAVE</strong></p>";
        String tableContent3 = "";
        tableContent3 += "<TR BGCOLOR=#096734>" +
                "<TD><FONT COLOR=#FEFFFE>" + "&nbsp;&nbsp;Teacher Name" + "</FONT></TD>" +
                "<TD><FONT COLOR=#FEFFFE>" + "&nbsp;&nbsp;Leave From" + "</FONT></TD>" +
                "<TD><FONT COLOR=#FEFFFE>" + "&nbsp;&nbsp;Leave Till" + "</FONT></TD>" +
                "<TD><FONT COLOR=#FEFFFE>" + "&nbsp;&nbsp;No. Days" + "</FONT></TD>" +
                "<TD><FONT COLOR=#FEFFFE>" + "&nbsp;&nbsp;Leave Type" + "</FONT></TD>" +
                "<TD><FONT COLOR=#FEFFFE>" + "&nbsp;&nbsp;Status" + "</FONT></TD>" +
                "<TD><FONT COLOR=#FEFFFE>" + "&nbsp;&nbsp;Institution Name" + "</FONT></TD>" +
                "</TR>";

        for (int i = 0; i < preg.glbObj.principal_instid_lst.size(); i++) {
            String str = preg.glbObj.principal_instid_lst.get(i).toString();

            // These lines overwrite shared glbObj list fields with the current institution's
            // lists, so afterwards they hold the last institution's lists. Every institution id
            // needs an entry in each map, or get returns null.
            preg.glbObj.Today_username = preg.glbObj.teacher_usrname_map.get(str);
            preg.glbObj.leave_frm_lst = preg.glbObj.leave_frm_map.get(str);
            preg.glbObj.leave_till_lst = preg.glbObj.leave_till_map.get(str);
            preg.glbObj.leave_nodays_lst = preg.glbObj.leave_nodays_map.get(str);
            preg.glbObj.leave_type_lst = preg.glbObj.leave_type_map.get(str);
            preg.glbObj.leave_teacherid_lst = preg.glbObj.teacherid_map.get(str);
            preg.glbObj.leave_status_lst = preg.glbObj.leave_status_map.get(str);
            // indexOf returns the first match, so a repeated institution id takes the name at its
            // first position; the name is escaped once and reused on every row.
            int index = preg.glbObj.principal_instid_lst.indexOf(str);
            String inst_nam = TextUtils.htmlEncode(preg.glbObj.principal_instname_lst.get(index).toString());
            // k runs over leave_teacherid_lst, so the name, date, day-count, type and status lists
            // need at least as many entries.
            for (int k = 0; k < preg.glbObj.leave_teacherid_lst.size(); k++) {
                // The three status checks are separate ifs on one string; each compares to a
                // different literal, so at most one adds a row.
                if (preg.glbObj.leave_status_lst.get(k).toString().equals("0")) {
                    // The teacher name is drawn in red; every cell value is HTML-escaped, so text
                    // with <, > or & appears literally.
                    tableContent3 += "<TR>" +
                            "<TD><FONT COLOR=#C61717>" + "&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.Today_username.get(k).toString()) + "</FONT>" +
                            "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_frm_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_till_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_nodays_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_type_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + "Leave Approval Pending" + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + inst_nam + "</TD>" +
                            "</TR>";
                }
                if (preg.glbObj.leave_status_lst.get(k).toString().equals("1")) {
                    tableContent3 += "<TR>" +
                            "<TD><FONT COLOR=#C61717>" + "&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.Today_username.get(k).toString()) + "</FONT>" +
                            "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_frm_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_till_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_nodays_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_type_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + "Leave Approved" + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + inst_nam + "</TD>" +
                            "</TR>";
                }
                if (preg.glbObj.leave_status_lst.get(k).toString().equals("-1")) {
                    tableContent3 += "<TR>" +
                            "<TD><FONT COLOR=#C61717>" + "&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.Today_username.get(k).toString()) + "</FONT>" +
                            "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_frm_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_till_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_nodays_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(preg.glbObj.leave_type_lst.get(k).toString()) + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + "Leave Rejected" + "</TD>" +
                            "<TD>&nbsp;&nbsp;" + inst_nam + "</TD>" +
                            "</TR>";
                }
            }
        }

        tableContent2 += tableContent3;
        tableContent2 += "<TR></TR>";
        pout.println("<html><body>");
        // The title paragraph, header and data rows all go inside one outer table, in the order
        // they were built.
        pout.println("<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\">" + "<tbody>" + "<p>&nbsp;</p>"
                + tableContent1 + tableContent2 + "</tbody></table>"
                + "<p><br/>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;</p>");
        pout.println("</body></html>");

    }


    public void delete_create_student_marks_html() {
        // Unlike the report path, this one uses the institution id and sysDate as directory levels
        // and ends in a separator. The name made below therefore lies inside that folder, as
        // .../Leave_Status//12//sysDate//Leave_Status.html for instid 12.
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//Leave_Status//" + preg.glbObj.principal_instid + "//" + preg.glbObj.sysDate + "//";
        // f joins filepath with whatever htmlPath held before this call; its children are deleted
        // only when that path is a directory.
        File f = new File(filepath, htmlPath);
        htmlPath = f.getPath();
        htmlPath = filepath + "Leave_Status.html";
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
     * yet. It returns null when the file exists or the open throws, and the caller must have set
     * both fields.
     */
    public PrintWriter get_writer_stream() {
        PrintWriter pout = null;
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
