/*
 * Builds an HTML report of today's bound syllabus for each institution, saves it to external
 * storage, shows it in a WebView, and on a button press sends each listed teacher an SMS and a
 * push notification. onCreate calls create_student_marks_summary_html, which picks the file path,
 * gets a writer through get_writer_stream and hands it to create_students_marks_html to fill.
 * Every row comes from lists and maps on the shared preg.glbObj, so they must be filled before
 * this activity starts. The button handler writes per-teacher notification fields into that same
 * glbObj before each send call. filepath and htmlPath are fields set by the builder and read by
 * get_writer_stream, so they must be set before a writer is requested.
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

public class Generate_Syllabus_Binded extends AppCompatActivity
{

    /**
     * Taken from the static Newlogin.preg once, when the instance is created; every method here
     * reads and writes its glbObj, so that state is shared with anything else holding
     * Newlogin.preg.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;
    WebView view;
    public String htmlPath = "";
    /**
     * Folder that get_writer_stream creates with mkdirs; it ends in the institution id plus a
     * random suffix and has no trailing separator.
     */
    public String filepath = "";
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__syllabus__binded);

        view = (WebView) findViewById(R.id.webView9);
        btn = (Button) findViewById(R.id.taken_sylsms);
        // Refreshes the library's date and time before the report is built; the click handler
        // refreshes it again before the message reads sysDate.
        preg.set_system_date_and_time();
        // The report is written synchronously before loadUrl, so the WebView finds a finished file
        // unless every writer attempt failed.
        htmlPath = create_student_marks_summary_html();
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        view.getSettings().setDisplayZoomControls(false);
        view.loadUrl("file://" + htmlPath);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                System.out.println("preg.glbObj.Today_usrid----++++++"+ preg.glbObj.Today_usrid);

                //To Remove duplicates from arraylist that keeps teacherids
                Set<String> teacherIds_noduplicates = new HashSet<>();
                // A HashSet drops repeated teacher ids, so a teacher listed for several periods
                // gets one SMS and one notification; the list is refilled in the set's order, so
                // [7, 9, 7] becomes 7 and 9 in no fixed order.
                teacherIds_noduplicates.addAll(preg.glbObj.Today_usrid);
                preg.glbObj.Today_usrid.clear();
                preg.glbObj.Today_usrid.addAll(teacherIds_noduplicates);

                System.out.println("preg.glbObj.Today_usrid----"+ preg.glbObj.Today_usrid);
                preg.set_system_date_and_time();
                boolean sendFailed = false;
                // Each pass overwrites the glbObj notification fields for the current teacher,
                // then calls set_sms and send_g_notification, so the fields must be set before
                // those calls.
                for (int ii = 0; ii < preg.glbObj.Today_usrid.size(); ii++)
                {

                    preg.glbObj.teacher_usrid_cur = preg.glbObj.Today_usrid.get(ii).toString();
                    Date date= new Date();
                    long time = date.getTime();
                    // Milliseconds since the epoch for this pass, stored as a decimal string.
                    preg.glbObj.nepoch = "" + time;
                    // Locale.ENGLISH keeps the yyyy-MM-dd digits ASCII whatever the device locale
                    // is.
                    String noti_date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                    preg.glbObj.notification_date=noti_date;
                    preg.glbObj.noti_subject_cur = "Thanks Notification From Management";
                    preg.glbObj.noti_message_cur = "Thanks For Binding  Todays Syllabus From Management "+ preg.glbObj.sysDate;
                    preg.glbObj.notification_from = "Management";
                    preg.glbObj.ClassIds_cur = "-1";
                    preg.glbObj.SecIds_cur = "-";
                    preg.glbObj.notification_to = "teacher";
                    // The recipient id is the same teacher id chosen at the top of this pass.
                    preg.glbObj.ntouid = preg.glbObj.teacher_usrid_cur;
                    // Separate try blocks let the push notification still go out when the SMS
                    // throws. An IOException is printed and noted, and the loop moves on to the next
                    // teacher.
                    try {
                        preg.set_sms();
                    } catch (IOException e) {
                        e.printStackTrace();
                        sendFailed = true;
                    }
                    try {
                        preg.send_g_notification();
                    } catch (IOException e) {
                        e.printStackTrace();
                        sendFailed = true;
                    }
                }

                // Shown after the loop, reporting whether any of the calls above failed.
                if (sendFailed)
                {
                    Toast.makeText(Generate_Syllabus_Binded.this, "Notification sending failed for some teachers", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(Generate_Syllabus_Binded.this, "Notification send Successfully", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Chooses the report location, gets a writer and fills it, falling back step by step when the
     * file already exists or cannot be opened; it returns htmlPath even when nothing was written.
     */
    public String create_student_marks_summary_html()
    {
        // A fresh random suffix on each build gives each run its own name, so get_writer_stream
        // usually finds no existing file and returns a writer on the first try.
        String randomnum = TrueGuideLibrary.getRandomNum(2);

        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//syllabus_Bind//" + preg.glbObj.principal_instid + randomnum;
        File file = new File(filepath, htmlPath);
        htmlPath = file.getPath();

        // The name is appended straight to filepath with no separator, so with institution id 12
        // and suffix 34 the report is 1234syllabus_Bind.html in the syllabus_Bind folder, beside
        // the created folder rather than inside it.
        htmlPath = filepath + "syllabus_Bind.html";

        // A null writer here means the file already exists or could not be opened.
        PrintWriter writer = get_writer_stream();
        System.out.println("filepath=" + filepath);
        // Removes the old report so the retry below can create the file again.
        if (writer == null)
        {
            File f = new File(filepath, htmlPath);
            htmlPath = f.getPath();
            htmlPath = filepath + "syllabus_Bind.html";
            File TargetFile = new File(htmlPath);
            if (TargetFile.exists())
            {
                TargetFile.delete();

            }
            // Files directly inside f are deleted one level deep; subfolders are not emptied, and
            // File.delete fails on a non-empty one.
            if (f.isDirectory())
            {

                String[] children = f.list();
                for (int i = 0; i < children.length; i++)
                {

                    File FileInDir = new File(f, children[i]);
                    FileInDir.delete();
                }

            }


        }
        // Second attempt after the cleanup; it still returns null if the deletion did not remove
        // the file.
        if (writer == null)
        {
            writer = get_writer_stream();

        }

        // Last attempt opens the path directly without the exists check, so an existing file is
        // truncated and rewritten.
        if (writer == null)
        {
            try
            {
                writer = new PrintWriter(htmlPath, "utf-8");
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        // With no writer the path is returned anyway, and the WebView loads whatever is there, if
        // anything.
        if (writer == null)
        {
            return htmlPath;
        }
        // The callee also closes the writer; closing a PrintWriter a second time has no effect.
        create_students_marks_html(writer);

        writer.close();
        System.out.println("filepath=+++++++++++++" + filepath + "  htmlPath=+++++++++" + htmlPath);
        return htmlPath;
    }
    /**
     * Builds the whole report as one string and writes it with a single println, so nothing
     * reaches the file if a lookup below throws.
     */
    void create_students_marks_html(PrintWriter writer)
    {

        int ii;
        String datastring = "<table border=\"1\" cellpadding<table border=\"0 \" bordercolor=#096734   \" cellpadding=\"3\" cellspacing=\"3\" style=\"width: 1000px;\">";
        datastring += "<p align=\"middle\"><strong>&nbsp;TODAY'S SYLLABUS REPORT:-SYLLABUS BINDED</strong></p>";

        String curinstname="";

        for (int ins = 0; ins < preg.glbObj.principal_instid_lst.size(); ins++)
        {
            String curinstidd=preg.glbObj.principal_instid_lst.get(ins).toString();
            // indexOf returns the first match, so with repeated ids the name at the first
            // occurrence is used; the name list must be at least as long as the id list.
            int x=preg.glbObj.principal_instid_lst.indexOf(curinstidd);
            curinstname=preg.glbObj.principal_instname_lst.get(x).toString();


            datastring += "<TR BGCOLOR=#096734><TD><FONT COLOR=#FEFFFE" + ">" +
                    "&nbsp;&nbsp;"+TextUtils.htmlEncode(curinstname)+"</TD></TR>";
            datastring = datastring + "<p>&nbsp;</p>";


            datastring += "<TR><TD><FONT COLOR=#C61717" + ">" +
                    "&nbsp;&nbsp;Teacher Name</FONT></TD><TD><FONT COLOR=#C61717" + ">" +"&nbsp;&nbsp;Subject Name</FONT></TD><TD><FONT COLOR=#C61717" + ">" +
                    "&nbsp;&nbsp;Stime</FONT></TD><TD><FONT COLOR=#C61717" + ">" + "&nbsp;&nbsp;Etime</FONT></TD><TD><FONT COLOR=#C61717" + ">" +
                    "&nbsp;&nbsp;Class</FONT></TD></TR>";



            // These five lists are looked up by institution id and read in step by index cl, so
            // each must exist for every institution and be at least as long as the class-id list,
            // or a NullPointerException or IndexOutOfBoundsException stops the build.
            List<String> curinst_classid=preg.glbObj.tsecclssid_map.get(curinstidd);
            List<String> curinst_classdescs=preg.glbObj.tsecdesc_map.get(curinstidd);
            List<String> curinst_batchids=preg.glbObj.tsecbatch_map.get(curinstidd);
            List<String> curinst_batchdescs=preg.glbObj.tbatchname_map.get(curinstidd);
            List<String> curinst_classestype=preg.glbObj.tsecctype_map.get(curinstidd);

            for(int cl=0;cl<curinst_classid.size();cl++)
            {
                String curclass=curinst_classid.get(cl).toString();
                String secPrefix=curinst_classdescs.get(cl).toString();
                String batchid=curinst_batchids.get(cl).toString();
                String batchname=curinst_batchdescs.get(cl).toString();

                String cur_classtype=curinst_classestype.get(cl).toString();

                System.out.println("preg.glbObj.ttimetblid_map=========" + preg.glbObj.ttimetblid_map);

                System.out.println("Searching key===+"+curinstidd+","+curclass+","+batchid+","+secPrefix);
                // Only classes with a timetable entry under the comma-joined key
                // instid,class,batch,section,type add rows, for example 3,10,2,A,1.
                if(preg.glbObj.ttimetblid_map.containsKey(curinstidd+","+curclass+","+batchid+","+secPrefix+"," + cur_classtype))
                {

                    System.out.println("key found==");

                    // Printed only; the lookups below build their own keys.
                    String key = curinstidd + curclass + batchid + secPrefix;

                    System.out.println("Map key formed===" + key);

                    System.out.println("preg.glbObj.ttimetblid_map====" + preg.glbObj.ttimetblid_map);

                    System.out.println("preg.glbObj.teacher_usrname_map===" + preg.glbObj.teacher_usrname_map);

                    System.out.println("preg.glbObj.stime_map===" + preg.glbObj.stime_map);
                    System.out.println("preg.glbObj.etime_map===" + preg.glbObj.etime_map);

                    System.out.println("preg.glbObj.ttimetbl_nt===" + preg.glbObj.ttimetbl_nt);
                    System.out.println("preg.glbObj.sec_nt====" + preg.glbObj.sec_nt);

                    // Teacher names, timetable ids and counts use the comma-joined key, while
                    // subject names and start and end times use the same five parts with no
                    // separator, such as 3102A1; the maps must have been filled with exactly these
                    // key shapes.
                    List<String> Today_username = preg.glbObj.teacher_usrname_map.get(curinstidd + "," + curclass + "," + batchid + "," + secPrefix + "," + cur_classtype);
                    List<String> principalsubname = preg.glbObj.subject_Name.get(curinstidd + curclass + batchid + secPrefix +  cur_classtype);
                    List<String> principalstimenew = preg.glbObj.stime_map.get(curinstidd + curclass + batchid + secPrefix +  cur_classtype);
                    List<String> principaletimenew = preg.glbObj.etime_map.get(curinstidd + curclass + batchid + secPrefix +  cur_classtype);
                    List ttimetblnew = preg.glbObj.ttimetblid_map.get(curinstidd + "," + curclass + "," + batchid + "," + secPrefix + "," +  cur_classtype);

                    List<String> countvalue = preg.glbObj.count_syllabus_map.get(curinstidd + "," + curclass + "," + batchid + "," + secPrefix + "," + cur_classtype);

                    System.out.println("map==================" + preg.glbObj.count_syllabus_map);
                    System.out.println("preg.glbObj.principal_subname----" + principalsubname);
                    System.out.println("preg.glbObj.stime_nt---" + principalstimenew);
                    System.out.println("preg.glbObj.etime_nt-----" + principaletimenew);
                    System.out.println("============ttimetbl_nt===" + ttimetblnew);
                    System.out.println("Today_username=======" + Today_username);

                    System.out.println("count map=============" + countvalue);

                    // Stops at the shortest of the five lists, so extra entries in any longer list
                    // are ignored.
                    for (ii = 0; (ii < ttimetblnew.size()) && (ii < principalsubname.size()) && (ii < Today_username.size()) && (ii < principalstimenew.size()) && (ii < principaletimenew.size()); ii++) {
                        System.out.println("c" + preg.glbObj.Today_username);
                        System.out.println("preg.glbObj.principal_subname----" + principalsubname);
                        System.out.println("preg.glbObj.stime_nt---" + principalstimenew);
                        System.out.println("preg.glbObj.etime_nt-----" + principaletimenew);
                        System.out.println("preg.glbObj.sec_nt--------" + secPrefix);
                        System.out.println("instname------" + curinstname);

                        // A count that is not a decimal integer throws NumberFormatException; only
                        // positive counts give a row, so periods with zero or a negative count are
                        // left out.
                        int count = Integer.parseInt(countvalue.get(ii).toString());
                        if (count > 0)
                        {
                            // Each cell is HTML-encoded so characters such as < or & in names show
                            // as text instead of breaking the table markup.
                            datastring += "<TR><TD>" + "&nbsp;&nbsp;" + TextUtils.htmlEncode(Today_username.get(ii).toString()) + "</TD>" + "<TD>" + "&nbsp;&nbsp;" + TextUtils.htmlEncode(principalsubname.get(ii).toString()) + "</TD>" + "<TD>" + "&nbsp;&nbsp;" + TextUtils.htmlEncode(principalstimenew.get(ii).toString()) + "</TD>" + "<TD>" + "&nbsp;&nbsp;" + TextUtils.htmlEncode(principaletimenew.get(ii).toString()) + "</TD>" + "<TD>" + "&nbsp;&nbsp;" + TextUtils.htmlEncode(secPrefix) + "(" + TextUtils.htmlEncode(batchname) + ")" + "</TD></TR>";
                        }
                    }
                }
            }
        }
        datastring = datastring + "<TR></TR>";


        writer.println("<html><body>");
        // The rows are wrapped in one outer table inside the html and body pair.
        writer.println("<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\"><tbody><p>&nbsp;</p>" + datastring + "</tbody></table><p><br/>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;</p>");
        writer.println("</body></html>");
        // Closes the writer the caller passed in, so the caller must not write to it afterwards.
        writer.close();
    }

    /**
     * Deletes the report at filepath plus syllabus_Bind.html, built without the random suffix, and
     * empties the File made from filepath and the previous htmlPath if it is a directory; it
     * overwrites both fields.
     */
    public void delete_create_student_marks_html()
    {
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//syllabus_Bind//" + preg.glbObj.principal_instid ;
        File file = new File(filepath, htmlPath);
        htmlPath = file.getPath();
        htmlPath = filepath + "syllabus_Bind.html";

        File TargetFile = new File(htmlPath);
        if (TargetFile.exists())
        {
            TargetFile.delete();

        }
        if (file.isDirectory()) {

            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {

                File FileInDir = new File(file, children[i]);
                FileInDir.delete();
            }
        }

    }

    /**
     * Reads the filepath and htmlPath fields, so both must be set first; returns null when the
     * report already exists or when opening fails, otherwise a UTF-8 writer that creates the file.
     */
    public PrintWriter get_writer_stream()
    {
        File folder = new File(filepath);
        if (!folder.exists())
        {
            // The mkdirs result is not checked; a failed creation only shows up as the
            // FileNotFoundException below.
            folder.mkdirs();
        }
        File file = new File(htmlPath);
        System.out.println("filepath=" + filepath + "  htmlPath=" + htmlPath);
        if (file.exists()) {
            // File Exists
            // Writer object not needed
            System.out.println("File exists ");
            return null;
        }
        PrintWriter writer = null;
        try
        {
            writer = new PrintWriter(htmlPath, "utf-8");
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return writer;
    }

    @Override
    public void onBackPressed()
    {

        // The flag is set on preg.log before the next screen starts; onPause, which runs as this
        // activity leaves, calls disconnect_connection on the same log object.
        preg.log.dont_disconnect = true;
        Intent it = new Intent(Generate_Syllabus_Binded.this, New_Scrutiny.class);
        // NEW_TASK with CLEAR_TASK removes this activity and the rest of its task, so back never
        // returns here; super.onBackPressed is not called.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);

    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including when the screen is left through the back handler above.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}
