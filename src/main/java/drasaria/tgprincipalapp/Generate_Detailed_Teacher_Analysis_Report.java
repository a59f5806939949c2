/*
 * Builds a per-teacher activity summary for the current institution, writes it as an HTML file on
 * external storage and shows that file in a WebView. The work happens in onCreate: daily_report
 * runs several SQL queries through the shared preg helper and merges their results into delMap,
 * keyed by the usrname column. create_report then turns delMap into an HTML table with a totals
 * row and stores the file's path in htmlPath. Each query is placed in preg.glbObj.tlvStr2 before
 * get_generic_ex is called, and its columns are then read back by position with get_list.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

public class Generate_Detailed_Teacher_Analysis_Report extends AppCompatActivity {
    /**
     * Captured once, when this class is initialised, so Newlogin.preg must already be set by then;
     * later reassignments of Newlogin.preg are not seen here.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    WebView  webviews;
    /**
     * htmlPath starts empty and is filled in by create_report; filepath is the report folder built
     * in daily_report and reused there.
     */
    public String htmlPath="",filepath="";
    /**
     * A TreeMap, so the report rows and their serial numbers follow the natural string order of
     * the keys, not the order of the query results.
     */
    public  Map<String,teacherUploadClass> delMap = new TreeMap<String,teacherUploadClass>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__detailed__teacher__analysis__report);
        webviews = (WebView)findViewById(R.id.webview24);
        // Runs all the queries and writes the file synchronously before the view is set up.
        htmlPath = daily_report();
        System.out.println("htmlPath="+htmlPath+"  view="+webviews);

        // The page loads only once a report path has been produced; while htmlPath is still empty
        // the WebView stays blank.
        if(!htmlPath.isEmpty()) {
            webviews.getSettings().setJavaScriptEnabled(true);
            webviews.getSettings().setBuiltInZoomControls(true);
            // Built-in zoom stays active for pinch gestures, while the on-screen zoom buttons are
            // hidden.
            webviews.getSettings().setDisplayZoomControls(false);
            webviews.loadUrl("file://" + htmlPath);
        }
    }
    /**
     * Returns htmlPath as a side effect of create_report, so the return value is only meaningful
     * after create_report has run at its end.
     */
    public String daily_report(){
        File read_file;
        TrueGuideLibrary log = preg.log;
        String randomNum = log.getRandomNum(2);
        // The folder name joins principal_instid with the value from getRandomNum(2), so repeated
        // runs can write into different folders; the queries themselves filter on instid_cur
        // instead.
        filepath = Environment.getExternalStorageDirectory()+"//TrueGuide//"+"Reports//Teacher_Analysis_Report//"+preg.glbObj.principal_instid+randomNum+"//";
        read_file = new File(filepath);
        if(!read_file.exists()) {
            // mkdirs also creates any missing parent folders, such as TrueGuide and Reports.
            read_file.mkdirs();
        }
        // Cleared so that a second call does not add counts on top of the previous run.
        delMap.clear();
        teacherUploadClass upload;
        // Selects file name, class name, user name and login epoch for every syllabus upload by
        // teachers of the current institution.
        preg.glbObj.tlvStr2 = "select fname,classname,usrname,loginepoch From trueguide.pinsttbl, trueguide.psubtbl,trueguide.tusertbl,trueguide.syldatatbl,trueguide.tteachertbl,trueguide.pclasstbl where pclasstbl.classid=syldatatbl.classid  and tteachertbl.teacherid=syldatatbl.teacherid and tusertbl.usrid=tteachertbl.usrid and  psubtbl.subid=syldatatbl.subid and  pinsttbl.instid=tteachertbl.instid and tteachertbl.instid='"+preg.glbObj.instid_cur+"'  order by pclasstbl.classid,subname";
        preg.get_generic_ex("");
        // Lists are read by column position: "1" is fname, "3" is usrname and "4" is loginepoch,
        // matching the select order.
        List<String> fname_list=preg.get_list("1");
        preg.get_list("2");
        List<String> teacher_list=preg.get_list("3");
        List<String> epoch_list=preg.get_list("4");
        // count uploaded files per teacher by type
        for(int i=0;fname_list != null && i < fname_list.size();i++){
            String fname=fname_list.get(i).toString();
            String classname=teacher_list.get(i).toString();
            // The key is the usrname value held in teacher_list, despite the classname variable
            // name; a new record is created on the first row seen for that user.
            upload=delMap.get(classname);
            if(upload==null)
                upload= new teacherUploadClass();
            if(fname.toLowerCase().contains("https:"))
                upload.uv++;
            else if(fname.toLowerCase().contains(".mp3") || fname.toLowerCase().contains(".mp4") || fname.toLowerCase().contains(".m4a"))
                upload.au++;
            else if(fname.toLowerCase().contains(".jpg") || fname.toLowerCase().contains(".png"))
                upload.sheets++;
            else if(fname.toLowerCase().contains(".doc") || fname.toLowerCase().contains(".docx") || fname.toLowerCase().contains(".pptx") || fname.toLowerCase().contains(".ppt"))
                upload.docs++;
            else if(fname.toLowerCase().contains(".pdf"))
                upload.pdfs++;
            // Recomputed after every row, so tot always equals the sum of the five upload counters
            // and excludes live, questions and notifications.
            upload.tot=upload.uv+upload.au+upload.sheets+upload.docs+upload.pdfs;
            // Only the first non-zero epoch is kept; because this query runs first, its loginepoch
            // takes precedence over the values from the later queries.
            if(upload.epoch == 0)
                upload.epoch = Long.parseLong(epoch_list.get(i).toString());
            delMap.put(classname,upload);
        }

        // No of Live Attended.
        preg.glbObj.tlvStr2 = "select tusertbl.usrname,count(*),loginepoch from trueguide.tusertbl,trueguide.tteachertbl,trueguide.tliveconfstudattendtbl where tteachertbl.usrid=tusertbl.usrid and   tteachertbl.teacherid=tliveconfstudattendtbl.teacherid and tteachertbl.instid='"+preg.glbObj.instid_cur+"' group by tusertbl.usrname,loginepoch";
        preg.get_generic_ex("");
        // Each later block is merged only when the helper reports error_code 0; otherwise that
        // column keeps its default value for every teacher.
        if(preg.log.error_code==0) {
            List<String> teacher_listx = preg.get_list("1");
            List<String> uv_att = preg.get_list("2");
            List<String> epochx_list = preg.get_list("3");
            for (int i = 0; i < teacher_listx.size(); i++) {
                String classname = teacher_listx.get(i).toString();
                String attend_list = uv_att.get(i).toString();
                upload = delMap.get(classname);
                if (upload == null)
                    upload = new teacherUploadClass();
                // Assigned rather than added, so if a user appears in several loginepoch groups
                // the last row's count replaces the earlier ones. A non-numeric count would throw
                // NumberFormatException.
                upload.student_attendent_live = Integer.parseInt(attend_list);
                if (upload.epoch == 0)
                    upload.epoch = Long.parseLong(epochx_list.get(i).toString());
                delMap.put(classname, upload);
            }
        }
        // Counts exam questions per teacher, limited to rows where subindexid is not -1; the
        // result fills the qsn_sidx column shown as S.Q Pref.
        preg.glbObj.tlvStr2 = "select usrname,count(*),loginepoch from trueguide.tusertbl,trueguide.tteachertbl,trueguide.tonexmquestbl,trueguide.tonlnexmqtbl where tonexmquestbl.oeqid=tonlnexmqtbl.oeqid and tteachertbl.teacherid=tonlnexmqtbl.teacherid and tusertbl.usrid=tteachertbl.usrid and tonlnexmqtbl.instid=tteachertbl.instid  and tteachertbl.instid='"+preg.glbObj.instid_cur+"' and subindexid != -1  group by usrname,loginepoch ";
        preg.get_generic_ex("");
        if(preg.log.error_code==0) {
            List<String> qc_list = preg.get_list("1");
            List<String> qc_list_cc = preg.get_list("2");
            List<String> epoch_listx = preg.get_list("3");
            for (int i = 0; i < qc_list.size(); i++) {
                String classname = qc_list.get(i).toString();
                String qcount = qc_list_cc.get(i).toString();
                upload = delMap.get(classname);
                if (upload == null)
                    upload = new teacherUploadClass();
                // Teachers who appear only in this query still get a row, with all upload counters
                // left at their defaults.
                upload.qsn_sidx = Integer.parseInt(qcount);
                if (upload.epoch == 0)
                    upload.epoch = Long.parseLong(epoch_listx.get(i).toString());
                delMap.put(classname, upload);
            }
        }
        // Counts tsubindextbl rows per user for the current institution; the join compares
        // tusertbl.usrid directly with tsubindextbl.teacherid.
        preg.glbObj.tlvStr2 = "select usrname,count(*),loginepoch as topics From trueguide.psubtbl,trueguide.tsubindextbl,trueguide.tusertbl,trueguide.pclasstbl,trueguide.pinsttbl  where tusertbl.usrid=tsubindextbl.teacherid and pclasstbl.classid=tsubindextbl.classid and psubtbl.subid=tsubindextbl.subid and pinsttbl.instid=tsubindextbl.instid and pinsttbl.instid='"+preg.glbObj.instid_cur+"' group by usrname,loginepoch order by usrname ";
        preg.get_generic_ex("");
        if(preg.log.error_code==0) {
            List<String> qc_list = preg.get_list("1");
            List<String> qc_list_cc = preg.get_list("2");
            List<String> epoch_listx = preg.get_list("3");
            for (int i = 0; i < qc_list.size(); i++) {
                String classname = qc_list.get(i).toString();
                String qcount = qc_list_cc.get(i).toString();
                upload = delMap.get(classname);
                if (upload == null)
                    upload = new teacherUploadClass();
                // Stored as sylcount, shown in the Syllabus Count column.
                upload.sylcount = Integer.parseInt(qcount);
                if (upload.epoch == 0)
                    upload.epoch = Long.parseLong(epoch_listx.get(i).toString());
                delMap.put(classname, upload);
            }
        }

        // Counts tliveconflinktbl rows per teacher, filtered on that table's own instid.
        preg.glbObj.tlvStr2 = "select usrname,count(*),loginepoch from trueguide.tusertbl,trueguide.tteachertbl,trueguide.tliveconflinktbl where  tteachertbl.usrid=tusertbl.usrid   and  tteachertbl.teacherid=tliveconflinktbl.teacherid and  tliveconflinktbl.instid='"+preg.glbObj.instid_cur+"' group by usrname,loginepoch";
        preg.get_generic_ex("");
        if(preg.log.error_code==0) {
            List<String> teacher_list_x = preg.get_list("1");
            List<String> uv_cc_x = preg.get_list("2");
            List<String> epoch_listx = preg.get_list("3");
            for (int i = 0; i < teacher_list_x.size(); i++) {
                String classname = teacher_list_x.get(i).toString();
                String qcount = uv_cc_x.get(i).toString();
                upload = delMap.get(classname);
                if (upload == null)
                    upload = new teacherUploadClass();
                // Stored as live, shown in the LIV Conducted column.
                upload.live = Integer.parseInt(qcount);
                if (upload.epoch == 0)
                    upload.epoch = Long.parseLong(epoch_listx.get(i).toString());
                delMap.put(classname, upload);
            }
        }
        // Counts all exam questions per teacher, without the subindexid filter used for qsn_sidx.
        preg.glbObj.tlvStr2 = "select usrname,count(*),loginepoch from trueguide.tusertbl,trueguide.tteachertbl,trueguide.tonlnexmqtbl where tteachertbl.teacherid=tonlnexmqtbl.teacherid and tusertbl.usrid=tteachertbl.usrid and tonlnexmqtbl.instid=tteachertbl.instid  and tteachertbl.instid='"+preg.glbObj.instid_cur+"'  group by usrname,loginepoch ";
        preg.get_generic_ex("");
        if(preg.log.error_code==0) {
            List<String> qc_listx = preg.get_list("1");
            List<String> qc_list_ccx = preg.get_list("2");
            List<String> epoch_listx = preg.get_list("3");
            for (int i = 0; i < qc_listx.size(); i++) {
                String classname = qc_listx.get(i).toString();
                String qcount = qc_list_ccx.get(i).toString();
                upload = delMap.get(classname);
                if (upload == null)
                    upload = new teacherUploadClass();
                // Stored as qsn, shown in the Total Questions column.
                upload.qsn = Integer.parseInt(qcount);
                if (upload.epoch == 0)
                    upload.epoch = Long.parseLong(epoch_listx.get(i).toString());
                delMap.put(classname, upload);
            }
        }
        // Counts academic notifications sent where nfrom is 'Teacher', with the sender matched on
        // nfromuid.
        preg.glbObj.tlvStr2 = "select usrname,count(*),loginepoch From trueguide.tusertbl,trueguide.pinsttbl,trueguide.tacademicnotificationtbl,trueguide.pclasstbl where tusertbl.usrid=nfromuid and    tacademicnotificationtbl.classid=pclasstbl.classid and pinsttbl.instid=tacademicnotificationtbl.instid and nfrom='Teacher' and tacademicnotificationtbl.instid='"+preg.glbObj.instid_cur+"'   group by usrname,loginepoch order by usrname";
        preg.get_generic_ex("");
        if(preg.log.error_code==0) {
            List<String> qc_listx = preg.get_list("1");
            List<String> qc_list_ccx = preg.get_list("2");
            List<String> epoch_listx = preg.get_list("3");
            for (int i = 0; i < qc_listx.size(); i++) {
                String classname = qc_listx.get(i).toString();
                String qcount = qc_list_ccx.get(i).toString();
                upload = delMap.get(classname);
                if (upload == null)
                    upload = new teacherUploadClass();
                if (upload.epoch == 0)
                    upload.epoch = Long.parseLong(epoch_listx.get(i).toString());
                // Stored as intr, shown in the Student Notification column.
                upload.intr = Integer.parseInt(qcount);
                delMap.put(classname, upload);
            }
        }
        // Writes the HTML file and sets htmlPath, which the next line returns.
        create_report("Teachers Analysis Report ",delMap);
        return htmlPath;

    }

    /**
     * templateStr arrives as the title text and is grown into the full HTML body; uvcount is
     * iterated in the key order of the TreeMap passed in.
     */
    private void create_report(String templateStr,Map<String,teacherUploadClass> uvcount) {
        // Running column totals for the footer row; slno numbers the teacher rows from 1.
        int uv=0,slno=1,audio=0,sheets=0,docs=0,pdfs=0,tot=0,live=0,attended=0,intr=0,sylcount=0,qsn=0,qsnsidx=0;
        templateStr = "<br><br><center><b><h1> "+templateStr + " </b></h1></center>";
        templateStr = templateStr + "<table align=\"center\"  style=\"width:75%\" border=\"1\">\n" +
                "<tr>\n" +
                "<th>SlNo. </th>\n" +
                "<th>Teacher </th>\n" +
                "<th>YouTube</th>\n" +
                "<th>Audio/Video</th>\n" +
                "<th>Sheets</th>\n" +
                "<th>Docs</th>\n" +
                "<th>PDFs</th>\n" +
                "<th>TOTAL</th>\n" +
                "<th>LIV Conducted</th>\n" +
                "<th>LIV Attended</th>\n" +
                "<th>Student Notification</th>\n" +
                "<th>Syllabus Count</th>\n" +
                "<th>Total Questions</th>\n" +
                "<th>S.Q Pref</th>\n" +
                "<th>Last Login</th>\n" +
                "</tr>";
        for(Map.Entry<String ,teacherUploadClass> tr: uvcount.entrySet()){
            String localTeacherName = tr.getKey();
            String dateStr;
            teacherUploadClass frec= tr.getValue();
            // An epoch of 0 means no query supplied a login time, so NA is shown.
            if(frec.epoch!=0) {
                // The stored epoch is treated as seconds and multiplied by 1000 for Date, which
                // expects milliseconds, so 1,600,000,000 becomes 1,600,000,000,000 ms. The result
                // uses the device's default time zone.
                dateStr = new Date(frec.epoch * 1000).toString();
            }
            else
                dateStr ="NA";
            // The name is uppercased and HTML-escaped, so characters such as < or & in a user name
            // cannot break the table markup.
            templateStr = templateStr + "<tr>" + "<td>" + String.valueOf(slno) +"</td>"+"<td>" + TextUtils.htmlEncode(localTeacherName.toUpperCase()) + "</td>" + "<td>" +  String.valueOf(frec.uv) + "</td>" +"<td>"+ String.valueOf(frec.au)+"</td>"+ "<td>" + String.valueOf(frec.sheets) +"</td>"+"<td>"+ String.valueOf(frec.docs)+"</td>"+"<td>"+ String.valueOf(frec.pdfs)+"</td>"+"<td>"+String.valueOf(frec.tot) +"</td>" +"<td>" +String.valueOf(frec.live)+"</td>" +"<td>" + String.valueOf(frec.student_attendent_live) +"</td>"+"<td>"+ String.valueOf(frec.intr)+"</td>"+ "<td>" + String.valueOf(frec.sylcount) +"</td>"+"<td>"+String.valueOf(frec.qsn) +"</td>"+"<td>" + String.valueOf(frec.qsn_sidx) +"</td>"+"<td>" + dateStr + "</td>"+"</tr>";
            slno++;
            // Sums taken after the row is written; tot is summed as stored rather than recomputed
            // from the column totals.
            uv=uv+frec.uv;  sheets=sheets+frec.sheets; audio=audio+frec.au; docs=docs+frec.docs; pdfs=pdfs+frec.pdfs; tot=tot+frec.tot; attended=attended+frec.student_attendent_live;
            live=live+frec.live; qsn=qsn+frec.qsn; intr=intr+frec.intr; sylcount=sylcount+frec.sylcount; qsnsidx=qsnsidx+frec.qsn_sidx;
        }
        // Footer row with the accumulated sums; the name cell is a fixed "--".
        templateStr = templateStr + "<tr>" + "<td>TOTAL</td>"+"<td>--</td>" + "<td>" +  String.valueOf(uv) + "</td>" +"<td>"+ String.valueOf(audio)+"</td>"+ "<td>" + String.valueOf(sheets) +"</td>"+"<td>"+ String.valueOf(docs)+"</td>"+"<td>"+ String.valueOf(pdfs)+"</td>"+"<td>"+String.valueOf(tot) +"</td>" +"<td>" +String.valueOf(live)+"</td>" +"<td>" +String.valueOf(attended)+"</td>"+"<td>" +String.valueOf(intr)+"</td>" + "<td>" + String.valueOf(sylcount) +"</td>"+"<td>"+String.valueOf(qsn) +"</td>"+"<td>" + String.valueOf(qsnsidx) +"</td>"+"</tr>";
        templateStr = templateStr + "</center></table>";
        // The file name is fixed, so writing again into the same folder replaces the earlier
        // report.
        htmlPath = filepath + "concept_student.html";
        // centername is read before createReport and written back afterwards, so it holds the same
        // value once this method returns, whatever createReport does with it.
        String cname = preg.glbObj.centername;
        preg.createReport(templateStr, htmlPath);
        preg.glbObj.centername =cname;
    }

    @Override
    public void onBackPressed() {
        // Back always opens the monitoring report screen instead of returning to the previous
        // screen, since super.onBackPressed is not called.
        Intent intent = new Intent(this, Techers_Detailed_Monitoring_Report.class);
        // CLEAR_TASK together with NEW_TASK removes the current task's activities, this one
        // included, before the monitoring screen starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }
}
