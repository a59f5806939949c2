package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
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

public class Generate_attendance_status extends AppCompatActivity {
    WebView view;

    public String htmlPath = "";
    public String filepath = "";
    public TrueGuideAcademinLib preg = Newlogin.preg;
    Button btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_attendance_status);

        view = (WebView)findViewById(R.id.webView5);
        btn = (Button) findViewById(R.id.warn_sms);
        preg.set_system_date_and_time();
        htmlPath = create_student_marks_summary_html();
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setDisplayZoomControls(false);

        view.loadUrl("file://"+htmlPath);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("preg.glbObj.Today_usrid----++++++"+preg.glbObj.Today_usrid);
                // drop duplicate user ids before notifying
                Set<String> hs = new HashSet<>();
                hs.addAll(preg.glbObj.Today_usrid);
                preg.glbObj.Today_usrid.clear();
                preg.glbObj.Today_usrid.addAll(hs);
                System.out.println("preg.glbObj.Today_usrid----"+preg.glbObj.Today_usrid);
                preg.set_system_date_and_time();
                boolean failed = false;
                    for (int i = 0; i < preg.glbObj.Today_usrid.size(); i++) {
                        preg.glbObj.teacher_usrid_cur = preg.glbObj.Today_usrid.get(i).toString();
                        Date date = new Date();
                        long epoch = date.getTime();
                        preg.glbObj.nepoch = epoch + "";
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        String date1 = formatter.format(new Date());
                        preg.glbObj.notification_date = date1;
                        preg.glbObj.noti_subject_cur = "Warning Notification From Management";
                        preg.glbObj.noti_message_cur = "Warning SMS From The Management For Not Taking Todays Attendance "+preg.glbObj.sysDate;
                        preg.glbObj.notification_from = "Management";
                        preg.glbObj.ClassIds_cur = "-1";
                        preg.glbObj.SecIds_cur = "-";
                        preg.glbObj.notification_to = "teacher";
                        preg.glbObj.ntouid = preg.glbObj.teacher_usrid_cur;

                        try {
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
                Toast.makeText(Generate_attendance_status.this,failed ? "Notification sending failed for some teachers" : "Notification send Successfully",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String create_student_marks_summary_html()
    {
        filepath = Environment.getExternalStorageDirectory()+"//TrueGuide//Reports//Attendance_Summary//";

        final TrueGuideLibrary preg_lib = preg.log;

        final String randomNumber = preg_lib.getRandomNum(2);

        htmlPath = preg.glbObj.principal_instid+randomNumber+"_Attendance_Summary.html";

        File file = new File(filepath,htmlPath);
        htmlPath = file.getPath();
        System.out.println("this.htmlPath==>"+htmlPath);
        PrintWriter prnw = get_writer_stream();

        System.out.println("filepath="+filepath);

        if(prnw == null ){
            file = new File(filepath,htmlPath);
            htmlPath = file.getPath();
            htmlPath = filepath+"Attendance_Summary.html";
            File f = new File(htmlPath);
            if(f.exists()){
                f.delete();
            }
            if (file.isDirectory())
            {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++)
                {
                    new File(file, children[i]).delete();
                }
            }
        }

        if(prnw == null) prnw = get_writer_stream();
        if(prnw == null ){
            try {
                prnw = new PrintWriter(htmlPath,"utf-8");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if(prnw != null) {
            create_students_marks_html(prnw);
            prnw.close();
        }
        System.out.println("filepath=+++++++++++++"+filepath +"  htmlPath=+++++++++"+htmlPath);
        return htmlPath;
    }



    void create_students_marks_html(PrintWriter prnw)
    {

        String tableContentStr="";
        String HeaderString1 = "<table border=\"1\" cellpadding";
        tableContentStr=HeaderString1;
        String HeaderString = "<table border=\"0 \" bordercolor=#096734   \" cellpadding=\"3\" cellspacing=\"3\" style=\"width: 1000px;\">";
        tableContentStr=tableContentStr+HeaderString;
        String instname;
        String instid_cur,secdesc_cur,batch_cur,cls_cur;
        int index;
        tableContentStr=tableContentStr+"<p align=\"middle\"><strong>&nbsp;TODAY'S ATTENDANCE REPORT:-NOT TAKEN</strong></p>";


        for(int s = 0;s<preg.glbObj.principal_instid_lst.size();s++){
            instid_cur = preg.glbObj.principal_instid_lst.get(s).toString();
            index=preg.glbObj.principal_instid_lst.indexOf(instid_cur);
            instname = preg.glbObj.principal_instname_lst.get(index).toString();
            tableContentStr = tableContentStr + "<TR BGCOLOR=#096734><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;"+TextUtils.htmlEncode(instname)+"</TD></TR>";
            tableContentStr=tableContentStr+"<p>&nbsp;</p>";
            tableContentStr = tableContentStr + "<TR><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Teacher Name</FONT></TD>"+"<TD><FONT COLOR=#C61717>&nbsp;&nbsp;Subject Name</FONT></TD>"+"<TD><FONT COLOR=#C61717>&nbsp;&nbsp;Stime</FONT></TD>"+"<TD><FONT COLOR=#C61717>&nbsp;&nbsp;Etime</FONT></TD>"+"<TD><FONT COLOR=#C61717>&nbsp;&nbsp;Class</FONT></TD></TR>";


            List<String>secIdList = preg.glbObj.tsecclssid_map.get(instid_cur);
            List<String>secDescList = preg.glbObj.tsecdesc_map.get(instid_cur);
            List<String>secBatch = preg.glbObj.tsecbatch_map.get(instid_cur);
            List<String>bnames = preg.glbObj.tbatchname_map.get(instid_cur);
            List<String>ctypes = preg.glbObj.tsecctype_map.get(instid_cur);
            for(int i = 0;i<secIdList.size();i++){
                cls_cur = secIdList.get(i).toString();
                secdesc_cur = secDescList.get(i).toString();
                batch_cur = secBatch.get(i).toString();
                String bname = bnames.get(i).toString();
                String ctype_cur = ctypes.get(i).toString();

                System.out.println("preg.glbObj.ttimetblid_map========="+preg.glbObj.ttimetblid_map);
                System.out.println("ctype_cur--------------------"+ctype_cur);

                System.out.println("Searching key===+"+instid_cur+","+cls_cur+","+batch_cur+","+secdesc_cur);

                if (preg.glbObj.ttimetblid_map.containsKey(instid_cur+","+cls_cur+","+batch_cur+","+secdesc_cur+","+ctype_cur))
                {
                    System.out.println("key found==");

                    System.out.println("Map key formed==="+instid_cur+cls_cur+batch_cur+secdesc_cur);

                    System.out.println("preg.glbObj.ttimetblid_map===="+preg.glbObj.ttimetblid_map);
                    System.out.println("preg.glbObj.teacher_usrname_map==="+preg.glbObj.teacher_usrname_map);
                    System.out.println("preg.glbObj.stime_map==="+preg.glbObj.stime_map);
                    System.out.println("preg.glbObj.etime_map==="+preg.glbObj.etime_map);
                    System.out.println("preg.glbObj.ttimetbl_nt==="+preg.glbObj.ttimetbl_nt);
                    System.out.println("preg.glbObj.sec_nt===="+preg.glbObj.sec_nt);

                    List<String> tlist = preg.glbObj.teacher_usrname_map.get(instid_cur+","+cls_cur+","+batch_cur+","+secdesc_cur+","+ctype_cur);
                    List<String> slist = preg.glbObj.subject_Name.get(instid_cur+cls_cur+batch_cur+secdesc_cur+ctype_cur);
                    List<String> sTime = preg.glbObj.stime_map.get(instid_cur+cls_cur+batch_cur+secdesc_cur+ctype_cur);
                    List<String> eTime = preg.glbObj.etime_map.get(instid_cur+cls_cur+batch_cur+secdesc_cur+ctype_cur);
                    List<String> logid = preg.glbObj.ttimetblid_map.get(instid_cur+","+cls_cur+","+batch_cur+","+secdesc_cur+","+ctype_cur);
                    List<String> map_count = preg.glbObj.ttimetbl_count_map.get(instid_cur+","+cls_cur+","+batch_cur+","+secdesc_cur+","+ctype_cur);
                    System.out.println("map=================="+preg.glbObj.ttimetbl_count_map);

                    System.out.println("preg.glbObj.principal_subname----"+slist);
                    System.out.println("preg.glbObj.stime_nt---"+sTime);
                    System.out.println("preg.glbObj.etime_nt-----"+eTime);
                    System.out.println("============ttimetbl_nt==="+logid);
                    System.out.println("Today_username======="+tlist);
                    System.out.println("count map============="+map_count);

                    if(logid == null) {
                        {
                                if (map_count.get(0).toString().equals("0")) {
                                    tableContentStr = tableContentStr + "<TR><TD>&nbsp;&nbsp;" + "Class Teacher" + "</TD><TD>&nbsp;&nbsp;" + "All Subjects" + "</TD><TD>&nbsp;&nbsp;" +"Full Day" + "</TD><TD>&nbsp;&nbsp;"
                                            + "Full Day" + "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(secdesc_cur) +  "</TD></TR>";
                                }
                            }
                    }
                    else
                    {
                        for (int j = 0; j < logid.size() && j < slist.size() && j < tlist.size() && j < sTime.size() && j< eTime.size(); j++) {
                            System.out.println("c" + preg.glbObj.Today_username);
                            System.out.println("preg.glbObj.principal_subname----" + slist);
                            System.out.println("preg.glbObj.stime_nt---" + sTime);
                            System.out.println("preg.glbObj.etime_nt-----" + eTime);
                            System.out.println("preg.glbObj.sec_nt--------" + secdesc_cur);
                            System.out.println("instname------" + instname);


                            {
                                if (map_count.get(j).toString().equals("0")) {
                                    tableContentStr = tableContentStr + "<TR><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(tlist.get(j).toString()) + "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(slist.get(j).toString()) + "</TD><TD>&nbsp;&nbsp;" + sTime.get(j).toString() + "</TD><TD>&nbsp;&nbsp;"
                                            + eTime.get(j).toString() + "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(secdesc_cur) + "(" + TextUtils.htmlEncode(bname) + ")" + "</TD></TR>";
                                }
                            }
                        }
                    }
                }
            }
        }
            tableContentStr = tableContentStr +"<TR></TR>";
            String tableend = "";
            prnw.println("<html><body>");
            if(true){
                tableend = "</tbody></table><p><br/>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;</p>";
                prnw.println("<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\"><tbody><p>&nbsp;</p>"+tableContentStr+tableend);
            }
            prnw.println("</body></html>");
            prnw.close();

        }

    public void delete_create_student_marks_html()
    {
        filepath = Environment.getExternalStorageDirectory()+"//TrueGuide//Reports//Attendance_Summary//"+preg.glbObj.principal_instid;

        File file = new File(filepath,htmlPath);
        htmlPath = file.getPath();

        htmlPath = filepath+"Attendance_Summary.html";
        File f = new File(htmlPath);

        if(f.exists()){
            f.delete();
        }
        if (f.isDirectory())
        {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++)
            {
                new File(f, children[i]).delete();
            }
        }

    }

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
        preg.log.dont_disconnect = true;
        Intent i = new Intent(this, New_Scrutiny.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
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

    class AsyncNotification extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
                for (int i = 0; i < preg.glbObj.Today_usrid.size(); i++) {
                    preg.glbObj.teacher_usrid_cur = preg.glbObj.Today_usrid.get(i).toString();
                    Date date = new Date();
                    long epoch = date.getTime();
                    preg.glbObj.nepoch = epoch + "";
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String date1 = formatter.format(new Date());
                    preg.glbObj.notification_date = date1;
                    preg.glbObj.noti_subject_cur = "Warning Notification From Management";
                    preg.glbObj.noti_message_cur = "Warning SMS From The Management For Not Taking Todays Attendance";
                    preg.glbObj.notification_from = "Management";
                    preg.glbObj.ClassIds_cur = "-1";
                    preg.glbObj.SecIds_cur = "-";
                    preg.glbObj.notification_to = "teacher";
                    preg.glbObj.ntouid = preg.glbObj.teacher_usrid_cur;

                    try {
                        preg.set_sms();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        preg.send_g_notification();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            return "Success";
        }


        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (s.equalsIgnoreCase("Error")) {
                preg.error.handleError(Generate_attendance_status.this);
            } else if (s.equalsIgnoreCase("Success")) {
                Toast.makeText(Generate_attendance_status.this, "Notification Send Successfully", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Generate_attendance_status.this, "ProgressDialog", "loading.. ");
        }


    }

    }
