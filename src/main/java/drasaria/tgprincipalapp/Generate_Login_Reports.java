/*
 * Builds a login-activity report for one class and section of the principal's institution as an
 * HTML table, and shows it in a WebView. onCreate calls daily_report, which picks one of four
 * queries from preg.glbObj.utype and type and runs it through the shared preg object. It turns the
 * returned column lists into table rows and saves the page under a per-run folder in external
 * storage, and onCreate then loads that path as a file URL. Student reports map rows straight to
 * table lines, while parent reports first collect names per user id in LogMap and then fill in
 * login time, class and section from a second query. Each database error check shows a toast and
 * returns an empty path, which leaves the WebView blank.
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
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

/**
 * All report parameters come from preg.glbObj rather than from the launching Intent.
 */
public class Generate_Login_Reports extends AppCompatActivity {
    /**
     * Copied from Newlogin.preg when this class is first initialized and shared by all instances,
     * so a later change to Newlogin.preg is not seen here. It also serves as the Context for the
     * toasts; its glbObj carries the query text and the filter ids, and its log carries the result
     * code.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    WebView webviews;
    /**
     * Stays empty unless a branch of daily_report succeeds; onCreate treats empty as nothing to
     * show.
     */
    public String htmlPath = "";
    /**
     * Folder for this run, set by daily_report before any query runs.
     */
    public String filepath = "";
    /**
     * Keyed by user id as a string, so the TreeMap orders entries as text: ids 10, 9 and 100 come
     * out as 10, 100, 9. Only the parent reports fill it.
     */
    Map<String, LogObj> LogMap = new TreeMap();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__login__reports);
        webviews = (WebView) findViewById(R.id.webView23);
        // daily_report does its database work inside this call, and each query's result code is
        // read right after the call returns.
        htmlPath = daily_report();
        System.out.println("htmlPath=" + htmlPath + "  view=" + webviews);
        // An empty path means a toast has already reported the failure, or no branch matched, so
        // nothing is loaded.
        if (!htmlPath.isEmpty()) {
            webviews.getSettings().setJavaScriptEnabled(true);
            // Pinch zoom is turned on while the on-screen zoom buttons stay hidden.
            webviews.getSettings().setBuiltInZoomControls(true);
            webviews.getSettings().setDisplayZoomControls(false);
            webviews.loadUrl("file://" + htmlPath);
        }
    }

    public String daily_report() {
        // The result of getRandomNum(2) is appended to the institution id with no separator, e.g.
        // id 57 and value 03 give the folder name 5703.
        String randomNum = TrueGuideLibrary.getRandomNum(2);
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//expense_report//" + preg.glbObj.principal_instid + randomNum + "//";
        File filepathFile = new File(filepath);
        // mkdirs also creates missing parents such as TrueGuide and Reports.
        if (!filepathFile.exists()) {
            filepathFile.mkdirs();
        }
        // utype picks students (0) or parents (1), and type picks those with a recorded login (0,
        // loginepoch!='0') or without one (1, loginepoch='0'), as the queries and headings show.
        // The four checks exclude each other, so at most one branch runs, and other values leave
        // htmlPath unchanged.
        if (preg.glbObj.utype.equals("0") && preg.glbObj.type.equals("0")) {
            // Filters by institution, class and section from glbObj and keeps only batches with
            // status 2. The query reaches preg through glbObj.tlvStr2 rather than as an argument.
            preg.glbObj.tlvStr2 = "select distinct tusertbl.usrid,tusertbl.usrname,classname,tclasectbl.secdesc,loginepoch from trueguide.tclasectbl,trueguide.pclasstbl,trueguide.tusertbl,trueguide.tstudenttbl,trueguide.tparentstudtbl,trueguide.tbatchtbl  where pclasstbl.classid=tstudenttbl.classid and  tstudenttbl.usrid=tparentstudtbl.usrid and tstudenttbl.usrid=tusertbl.usrid and tstudenttbl.instid='" + preg.glbObj.principal_instid + "' and loginepoch!='0' and tbatchtbl.status='2' and tstudenttbl.batchid=tbatchtbl.batchid and tclasectbl.classid=pclasstbl.classid and tclasectbl.instid=tstudenttbl.instid and  tbatchtbl.batchid=tclasectbl.batchid and tclasectbl.batchid=tstudenttbl.batchid  and pclasstbl.classid='" + preg.glbObj.classid + "' and tbatchtbl.instid=tclasectbl.instid and tclasectbl.secdesc=tstudenttbl.secdesc and tclasectbl.clasecid='" + preg.glbObj.sec_id + "' order by classname,tclasectbl.secdesc";
            // The outcome is read from preg.log.error_code afterwards: 2 means no rows, 101 no
            // connection, and any other non-zero value a database error.
            preg.get_generic_ex("");
            if (preg.log.error_code == 2) {
                Toast.makeText(preg, "No Data Found", 0).show();
                return "";
            }
            if (preg.log.error_code == 101) {
                Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", 0).show();
                return "";
            }
            // The specific codes 2 and 101 are tested before this catch-all, so their messages
            // take priority.
            if (preg.log.error_code != 0) {
                Toast.makeText(preg, "Something went wrong with the db", 0).show();
                return "";
            }
            preg.get_list("1");
            // The numbers follow the column order of the select list: 2 is usrname, 3 classname, 4
            // secdesc and 5 loginepoch.
            List usrname = preg.get_list("2");
            List classList = preg.get_list("3");
            List sec = preg.get_list("4");
            List lastloggedin = preg.get_list("5");
            String page = "<br><br><center><b><h1> STUDENT ACCESSED REPORT </b></h1></center><table style=\"width:100%\" border=\"1\">\n<tr>\n<th>Student Name</th>\n<th>Class Name</th>\n<th>Section</th>\n<th>Last Logged In\n</tr>";
            for (int i = 0; i < usrname.size(); i++) {
                // loginepoch is read as seconds and multiplied by 1000 for Date's milliseconds, so
                // 90 becomes 90000 ms. A non-numeric value makes parseLong throw.
                Date date = new Date(Long.parseLong(lastloggedin.get(i).toString()) * 1000);
                // Each cell passes through htmlText, so a name containing < or & shows as text
                // instead of markup.
                page = page + "<tr><td>" + htmlText(usrname.get(i).toString()) + "</td><td>" + htmlText(classList.get(i).toString()) + "</td><td>" + htmlText(sec.get(i).toString()) + "</td>" + "<td>" + date.toString() + "</td></tr>";
            }
            String page2 = page + "</center></table>";
            // All four branches write the same file name inside this run's folder.
            htmlPath = filepath + "concept_student.html";
            preg.createReport(page2, htmlPath);
        }
        if (preg.glbObj.utype.equals("0") && preg.glbObj.type.equals("1")) {
            preg.glbObj.tlvStr2 = "select distinct tusertbl.usrid,tusertbl.usrname,classname,tclasectbl.secdesc,loginepoch from trueguide.tclasectbl,trueguide.pclasstbl,trueguide.tusertbl,trueguide.tstudenttbl,trueguide.tparentstudtbl,trueguide.tbatchtbl  where pclasstbl.classid=tstudenttbl.classid and  tstudenttbl.usrid=tparentstudtbl.usrid and tstudenttbl.usrid=tusertbl.usrid and tstudenttbl.instid='" + preg.glbObj.principal_instid + "' and loginepoch='0' and tbatchtbl.status='2' and tstudenttbl.batchid=tbatchtbl.batchid and tclasectbl.classid=pclasstbl.classid and tclasectbl.instid=tstudenttbl.instid and  tbatchtbl.batchid=tclasectbl.batchid and tclasectbl.batchid=tstudenttbl.batchid and tclasectbl.clasecid='" + preg.glbObj.sec_id + "' and pclasstbl.classid='" + preg.glbObj.classid + "' and tbatchtbl.instid=tclasectbl.instid and tclasectbl.secdesc=tstudenttbl.secdesc order by classname,tclasectbl.secdesc";
            preg.get_generic_ex("");
            if (preg.log.error_code == 2) {
                Toast.makeText(preg, "No Data Found", 0).show();
                return "";
            }
            if (preg.log.error_code == 101) {
                Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", 0).show();
                return "";
            }
            if (preg.log.error_code != 0) {
                Toast.makeText(preg, "Something went wrong with the db", 0).show();
                return "";
            }
            preg.get_list("1");
            List usrname2 = preg.get_list("2");
            List classList2 = preg.get_list("3");
            List sec2 = preg.get_list("4");
            List lastloggedin2 = preg.get_list("5");
            // This heading has no Last Logged In column, because every row here has loginepoch
            // '0'.
            String page3 = "<br><br><center><b><h1> STUDENT NOT ACCESSED REPORT </b></h1></center><table style=\"width:100%\" border=\"1\">\n<tr>\n<th>Student Name</th>\n<th>Class Name</th>\n<th>Section</th>\n</tr>";
            for (int i2 = 0; i2 < usrname2.size(); i2++) {
                new Date(Long.parseLong(lastloggedin2.get(i2).toString()) * 1000);
                page3 = page3 + "<tr><td>" + htmlText(usrname2.get(i2).toString()) + "</td><td>" + htmlText(classList2.get(i2).toString()) + "</td><td>" + htmlText(sec2.get(i2).toString()) + "</td>" + "</tr>";
            }
            String page4 = page3 + "</center></table>";
            htmlPath = filepath + "concept_student.html";
            preg.createReport(page4, htmlPath);
        }
        if (preg.glbObj.utype.equals("1") && preg.glbObj.type.equals("0")) {
            // First of two queries: it collects the name and usrid of each parent user linked to a
            // student in the chosen class and section, with loginepoch not '0'.
            preg.glbObj.tlvStr2 = "select usrname,usrid from trueguide.tusertbl where usrid in (select tparentstudtbl.usrid from  trueguide.tbatchtbl,trueguide.tclasectbl,trueguide.pclasstbl,trueguide.tparenttbl,trueguide.tusertbl,trueguide.tparentstudtbl,trueguide.tstudenttbl  where tstudenttbl.batchid=tbatchtbl.batchid and  tclasectbl.classid=pclasstbl.classid and tclasectbl.instid=tstudenttbl.instid and tclasectbl.batchid=tstudenttbl.batchid and tclasectbl.instid=tbatchtbl.instid and  pclasstbl.classid=tstudenttbl.classid and  tparentstudtbl.usrid=tstudenttbl.usrid  and  tparentstudtbl.parentid=tparenttbl.parentid and  tusertbl.usrid=tparenttbl.usrid and loginepoch!='0' and tstudenttbl.instid='" + preg.glbObj.principal_instid + "' and tbatchtbl.status='2' and pclasstbl.classid='" + preg.glbObj.classid + "' and tclasectbl.clasecid='" + preg.glbObj.sec_id + "')";
            preg.get_generic_ex("");
            if (preg.log.error_code == 2) {
                Toast.makeText(preg, "No Data Found", 0).show();
                return "";
            }
            if (preg.log.error_code == 101) {
                Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", 0).show();
                return "";
            }
            if (preg.log.error_code != 0) {
                Toast.makeText(preg, "Something went wrong with the db", 0).show();
                return "";
            }
            List usrname3 = preg.get_list("1");
            List usrid3 = preg.get_list("2");
            int i3 = 0;
            // Each usrid gets one LogMap entry. A repeated usrid reuses the existing object, so
            // the last name read for it wins.
            while (usrid3 != null && i3 < usrid3.size()) {
                LogObj obj = LogMap.get(usrid3.get(i3).toString());
                if (obj == null) {
                    obj = new LogObj();
                }
                obj.usrname = usrname3.get(i3).toString();
                LogMap.put(usrid3.get(i3).toString(), obj);
                i3++;
            }
            // The second query returns usrid, loginepoch, classname and secdesc under the same
            // filter, and its rows are joined to the first query's names by usrid.
            preg.glbObj.tlvStr2 = "select tparentstudtbl.usrid, loginepoch,classname,tclasectbl.secdesc  from  trueguide.tbatchtbl,trueguide.tclasectbl,trueguide.pclasstbl,trueguide.tparenttbl,trueguide.tusertbl,trueguide.tparentstudtbl,trueguide.tstudenttbl  where tstudenttbl.batchid=tbatchtbl.batchid and  tclasectbl.classid=pclasstbl.classid and tclasectbl.instid=tstudenttbl.instid and tclasectbl.batchid=tstudenttbl.batchid and tclasectbl.instid=tbatchtbl.instid and  pclasstbl.classid=tstudenttbl.classid and  tparentstudtbl.usrid=tstudenttbl.usrid  and  tparentstudtbl.parentid=tparenttbl.parentid and  tusertbl.usrid=tparenttbl.usrid and loginepoch!='0' and tstudenttbl.instid='" + preg.glbObj.principal_instid + "' and tbatchtbl.status='2' and pclasstbl.classid='" + preg.glbObj.classid + "' and tclasectbl.clasecid='" + preg.glbObj.sec_id + "' order by classname,tclasectbl.secdesc";
            preg.get_generic_ex("");
            if (preg.log.error_code == 2) {
                Toast.makeText(preg, "No Data Found", 0).show();
                return "";
            }
            if (preg.log.error_code == 101) {
                Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", 0).show();
                return "";
            }
            if (preg.log.error_code != 0) {
                Toast.makeText(preg, "Something went wrong with the db", 0).show();
                return "";
            }
            List usrid4 = preg.get_list("1");
            List lastloggedin3 = preg.get_list("2");
            List loggedin = preg.get_list("3");
            List clasec = preg.get_list("4");
            int i4 = 0;
            // Rows arrive in classname, secdesc order. When a usrid appears more than once, its
            // last row sets the epoch, class and section.
            while (usrid4 != null && i4 < usrid4.size()) {
                LogObj obj2 = LogMap.get(usrid4.get(i4).toString());
                if (obj2 == null) {
                    obj2 = new LogObj();
                }
                obj2.Epoch = lastloggedin3.get(i4).toString();
                obj2.classnames = loggedin.get(i4).toString();
                obj2.section = clasec.get(i4).toString();
                i4++;
            }
            String page5 = "<br><br><center><b><h1> PARENT ACCESSED REPORT </b></h1></center><table style=\"width:100%\" border=\"1\">\n<tr>\n<th>Parent Name</th>\n<th>Class Name</th>\n<th>Section</th>\n<th>Last Logged In\n</tr>";
            // Rows are written in TreeMap key order, not in the classname order the query used.
            for (Map.Entry<String, LogObj> me : LogMap.entrySet()) {
                LogObj lo = me.getValue();
                // Same seconds-to-milliseconds conversion as the student report; date2 is printed
                // through Date.toString.
                Date date2 = new Date(Long.parseLong(lo.Epoch) * 1000);
                page5 = page5 + "<tr><td>" + htmlText(lo.usrname) + "</td><td>" + htmlText(lo.classnames) + "</td><td>" + htmlText(lo.section) + "</td>" + "<td>" + date2 + "</td></tr>";
            }
            String page6 = page5 + "</center></table>";
            htmlPath = filepath + "concept_student.html";
            preg.createReport(page6, htmlPath);
        }
        if (preg.glbObj.utype.equals("1") && preg.glbObj.type.equals("1")) {
            // Same two-query pattern as the parent accessed report, with loginepoch='0' in both
            // queries.
            preg.glbObj.tlvStr2 = "select usrname,usrid from trueguide.tusertbl where usrid in (select tparentstudtbl.usrid from  trueguide.tbatchtbl,trueguide.tclasectbl,trueguide.pclasstbl,trueguide.tparenttbl,trueguide.tusertbl,trueguide.tparentstudtbl,trueguide.tstudenttbl  where tstudenttbl.batchid=tbatchtbl.batchid and  tclasectbl.classid=pclasstbl.classid and tclasectbl.instid=tstudenttbl.instid and tclasectbl.batchid=tstudenttbl.batchid and tclasectbl.instid=tbatchtbl.instid and  pclasstbl.classid=tstudenttbl.classid and  tparentstudtbl.usrid=tstudenttbl.usrid  and  tparentstudtbl.parentid=tparenttbl.parentid and  tusertbl.usrid=tparenttbl.usrid and loginepoch='0' and tstudenttbl.instid='" + preg.glbObj.principal_instid + "' and tbatchtbl.status='2' and pclasstbl.classid='" + preg.glbObj.classid + "' and tclasectbl.clasecid='" + preg.glbObj.sec_id + "')";
            preg.get_generic_ex("");
            if (preg.log.error_code == 2) {
                Toast.makeText(preg, "No Data Found", 0).show();
                return "";
            }
            if (preg.log.error_code == 101) {
                Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", 0).show();
                return "";
            }
            if (preg.log.error_code != 0) {
                Toast.makeText(preg, "Something went wrong with the db", 0).show();
                return "";
            }
            List usrname4 = preg.get_list("1");
            List usrid5 = preg.get_list("2");
            int i5 = 0;
            // As above, entries are keyed by the usrid text, and a later row for the same usrid
            // replaces the name.
            while (usrid5 != null && i5 < usrid5.size()) {
                LogObj obj3 = LogMap.get(usrid5.get(i5).toString());
                if (obj3 == null) {
                    obj3 = new LogObj();
                }
                obj3.usrname = usrname4.get(i5).toString();
                LogMap.put(usrid5.get(i5).toString(), obj3);
                i5++;
            }
            preg.glbObj.tlvStr2 = "select tparentstudtbl.usrid, loginepoch,classname,tclasectbl.secdesc  from  trueguide.tbatchtbl,trueguide.tclasectbl,trueguide.pclasstbl,trueguide.tparenttbl,trueguide.tusertbl,trueguide.tparentstudtbl,trueguide.tstudenttbl  where tstudenttbl.batchid=tbatchtbl.batchid and  tclasectbl.classid=pclasstbl.classid and tclasectbl.instid=tstudenttbl.instid and tclasectbl.batchid=tstudenttbl.batchid and tclasectbl.instid=tbatchtbl.instid and  pclasstbl.classid=tstudenttbl.classid and  tparentstudtbl.usrid=tstudenttbl.usrid  and  tparentstudtbl.parentid=tparenttbl.parentid and  tusertbl.usrid=tparenttbl.usrid and loginepoch='0' and tstudenttbl.instid='" + preg.glbObj.principal_instid + "' and tbatchtbl.status='2' and pclasstbl.classid='" + preg.glbObj.classid + "' and tclasectbl.clasecid='" + preg.glbObj.sec_id + "' order by classname,tclasectbl.secdesc";
            preg.get_generic_ex("");
            if (preg.log.error_code == 2) {
                Toast.makeText(preg, "No Data Found", 0).show();
                return "";
            }
            if (preg.log.error_code == 101) {
                Toast.makeText(preg, "No Internet Connection... Please Check the Internet Connection!!!", 0).show();
                return "";
            }
            if (preg.log.error_code != 0) {
                Toast.makeText(preg, "Something went wrong with the db", 0).show();
                return "";
            }
            List usrid6 = preg.get_list("1");
            List lastloggedin5 = preg.get_list("2");
            List loggedin2 = preg.get_list("3");
            List clasec2 = preg.get_list("4");
            int i6 = 0;
            // Fills class, section and epoch into the entries looked up by usrid, in the query's
            // classname, secdesc order.
            while (usrid6 != null && i6 < usrid6.size()) {
                LogObj obj4 = LogMap.get(usrid6.get(i6).toString());
                if (obj4 == null) {
                    obj4 = new LogObj();
                }
                obj4.Epoch = lastloggedin5.get(i6).toString();
                obj4.classnames = loggedin2.get(i6).toString();
                obj4.section = clasec2.get(i6).toString();
                i6++;
            }
            // Like the student not-accessed table, this one has no login column.
            String page7 = "<br><br><center><b><h1> PARENT NOT ACCESSED REPORT </b></h1></center><table style=\"width:100%\" border=\"1\">\n<tr>\n<th>Parent Name</th>\n<th>Class Name</th>\n<th>Section</th>\n</tr>";
            for (Map.Entry<String, LogObj> me2 : LogMap.entrySet()) {
                LogObj lo2 = me2.getValue();
                new Date(Long.parseLong(lo2.Epoch) * 1000);
                page7 = page7 + "<tr><td>" + htmlText(lo2.usrname) + "</td><td>" + htmlText(lo2.classnames) + "</td><td>" + htmlText(lo2.section) + "</td>" + "</tr>";
            }
            String page8 = page7 + "</center></table>";
            htmlPath = filepath + "concept_student.html";
            preg.createReport(page8, htmlPath);
        }
        // Returns the last path set: the new file path when a branch succeeded, otherwise the
        // field's earlier value.
        return htmlPath;
    }

    /**
     * String.valueOf turns null into the text null, and TextUtils.htmlEncode then escapes
     * characters such as <, >, & and quotes.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Starts New_App_Login_Reports with fixed intent flags and does not call super, so the back
     * key does not finish this activity here.
     */
    public void onBackPressed() {
        Intent i = new Intent(this, New_App_Login_Reports.class);
        i.setFlags(268468224);
        startActivity(i);
    }

    /**
     * Only logs the pause before deferring to the superclass; no report state is saved.
     */
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }

    /**
     * No work beyond the superclass; the report is built once in onCreate, not on each resume.
     */
    protected void onResume() {
        super.onResume();
    }
}
