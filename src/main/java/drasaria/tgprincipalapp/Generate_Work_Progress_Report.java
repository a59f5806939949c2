/*
 * Builds an HTML work progress report of data-entry counts for the current institute and shows it
 * in a WebView. onCreate calls Work_Analysis_Report, which runs a fixed sequence of SQL count
 * queries through the shared admin object. For each query it writes the SQL into
 * admin.glbObj.tlvStr2, calls get_generic_ex, and reads the result columns back from
 * admin.glbObj.genMap before issuing the next query. The counts are merged into wrkMap, one wrkObj
 * per institute name, rendered as table rows and passed to preg.createReport, and the returned
 * file path is then loaded into the WebView. The static preg and admin fields both point to the
 * object held in Newlogin.preg.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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
 * Activity that gathers the counts, writes the report file and displays it, and sends the user
 * back to the teachers' monitoring report screen when Back is pressed.
 */
public class Generate_Work_Progress_Report extends AppCompatActivity {

    /**
     * Both names are set to the same object, so queries issued through admin and the instance ids
     * read through preg share one glbObj and one log.
     */
    public static TrueGuideAcademinLib preg,admin;
    /**
     * WebView that displays the generated report; it is looked up in onCreate before the report is
     * built.
     */
    WebView webviews;
    /**
     * htmlPath ends up as the full path of the written report, or stays empty when a query fails
     * or no data is found; filepath is the report directory, and it always ends with a separator
     * so the file name can be appended directly.
     */
    public String htmlPath = "",filepath="";
    /**
     * Merged per-institute counts, keyed by institute name. Because it is a TreeMap, the report
     * rows come out in ascending, case-sensitive key order, and a name that reappears in a later
     * query updates the same wrkObj instead of adding a second row.
     */
    public Map<String,wrkObj> wrkMap = new TreeMap<String,wrkObj>();
    static {
        // A static initializer runs once, when the class is loaded, so Newlogin.preg must already
        // be assigned by then. A later change to Newlogin.preg is not seen here, and if it was
        // null at load time, every query in this class fails with a NullPointerException.
        preg = admin = Newlogin.preg;
    }
    /**
     * Builds the report first and configures and loads the WebView only if a path came back. An
     * empty path means a toast has already explained the failure, and the view is left blank.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__work__progress__report);

        webviews = (WebView) findViewById(R.id.webview25);
        htmlPath = Work_Analysis_Report();
        System.out.println("htmlPath="+htmlPath+"  view="+webviews);
        if(!htmlPath.isEmpty()) {
            webviews.getSettings().setJavaScriptEnabled(true);
            webviews.getSettings().setBuiltInZoomControls(true);
            webviews.getSettings().setDisplayZoomControls(false);
            webviews.loadUrl("file://" + htmlPath);
        }
    }
    /**
     * Returns the path of the written HTML report, or an empty string on the first query that
     * reports error code 101, or when nothing was collected. All the query blocks share one
     * pattern, and any new metric should follow it: set tlvStr2, call get_generic_ex, check the
     * error code, read column "1" as the institute name and column "2" as the count, then merge
     * into wrkMap.
     */
    public String Work_Analysis_Report(){
        // The random part comes from TrueGuideLibrary.getRandomNum(2). It is appended to the
        // principal's institute id so that separate runs can write to separate directories.
        String file_name=TrueGuideLibrary.getRandomNum(2);
        filepath = Environment.getExternalStorageDirectory()+"//TrueGuide//Reports//expense_report//"+preg.glbObj.principal_instid+file_name+"//";
        File f = new File(filepath);
        // mkdirs also creates any missing parent directories, such as TrueGuide and Reports. Its
        // boolean result is not checked, so a failure only shows up later, when the report is
        // written.
        if (!f.exists()) f.mkdirs();
        // Clears data from any earlier run of this activity instance, so that counts from an older
        // report cannot survive into the new one.
        wrkMap.clear();

        // Returns one row per distinct student user id and institute name, for active students
        // (status 1) of the current institute who have a student-info row. The helper below counts
        // these rows per institute to give the admission-info total.
        admin.glbObj.tlvStr2=" select tstudinfotbl.usrid,pinsttbl.instname from trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tstudinfotbl,trueguide.tstudenttbl where tstudenttbl.usrid=tstudinfotbl.usrid and tbatchtbl.instid=tstudenttbl.instid and tbatchtbl.batchid=tstudenttbl.batchid and  tstudenttbl.status=1  and tstudenttbl.instid=tstudinfotbl.instid and pinsttbl.instid=tstudinfotbl.instid  and pinsttbl.instid='"+preg.glbObj.instid_cur+"' group  by tstudinfotbl.usrid,pinsttbl.instname order by pinsttbl.instname,tstudinfotbl.usrid ";
        admin.get_generic_ex("");
        // Error code 101 is treated as no connection: the method shows a toast and returns an
        // empty path at once. Counts already merged stay in wrkMap, but no file is written and
        // onCreate does not load anything.
        if(admin.log.error_code==101){
            Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
            return "";
        }
        List TcnList = admin.glbObj.genMap.get("1"); // usrid
        List TuserList = admin.glbObj.genMap.get("2"); // instname
        List sname_lst = admin.glbObj.principal_instname_lst; // institute names
        System.out.println("admin.glbObj.instname_main=="+admin.glbObj.instname_main);
        // Seeds wrkMap with one entry per name in principal_instname_lst, even for names that
        // match no result row, in which case they get a count of "0". The null check inside the
        // loop condition skips seeding entirely when the list is absent.
        for (int i = 0; sname_lst != null && i < sname_lst.size(); i++) {

            String  sname = sname_lst.get(i).toString();
            wrkObj wrko = wrkMap.get(sname);
            if(wrko == null) { wrko = new wrkObj(); }

            // The comparison inside the helper ignores case, but the map key does not. A name that
            // differs from the query's instname only in case is still counted, yet it becomes its
            // own row, separate from the later query entries.
            wrko.tot_adm_info = get_adm_info_count(sname,TuserList,TcnList);
            wrko.sname = sname;
            wrkMap.put(sname,wrko);
        }

    // Counts active students per institute name and short name for the current institute. A third
    // column, the short name, is read, and it is used as the row label.
    admin.glbObj.tlvStr2="select instname,count(*),shortname  From trueguide.tbatchtbl,trueguide.pinsttbl,trueguide.tstudenttbl where tbatchtbl.instid=pinsttbl.instid and tbatchtbl.batchid=tstudenttbl.batchid and    pinsttbl.instid=tstudenttbl.instid and pinsttbl.instid='"+preg.glbObj.instid_cur+"'  and tstudenttbl.status=1 group by instname,shortname order by instname,shortname ";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){
        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }

        TcnList = admin.glbObj.genMap.get("1"); // instname
        TuserList = admin.glbObj.genMap.get("2"); // count
        List GlinstnameList = admin.glbObj.genMap.get("3"); // shortname

        // Get-or-create merge: an existing entry is updated in place, and a new wrkObj is created
        // only for a name not yet seen. The put is what stores new entries; for existing ones it
        // simply replaces the value with the same object.
        for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
            String coursename = TcnList.get(i).toString();

            wrkObj wrko = wrkMap.get(coursename);
            if(wrko == null) { wrko = new wrkObj(); }

            // Index i lines up the count with the name, because both lists are columns of the same
            // result set.
            wrko.tot_students = TuserList.get(i).toString();

            wrko.sname = coursename;
            String shortname = GlinstnameList.get(i).toString();
            // The short name replaces the label only when it is neither empty nor "NA", compared
            // without regard to case. If an instname has several short names, the loop runs once
            // per row, so the last row's count and label win.
            if(!shortname.isEmpty() && !shortname.equalsIgnoreCase("NA"))wrko.sname = shortname;
            wrkMap.put(coursename,wrko);
        }
        //gender
    admin.glbObj.tlvStr2="select pinsttbl.instname,count(*) from trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tstudinfotbl,trueguide.tstudenttbl where tstudinfotbl.instid=tbatchtbl.instid and tstudenttbl.usrid=tstudinfotbl.usrid and tbatchtbl.instid=tstudenttbl.instid and tbatchtbl.batchid=tstudenttbl.batchid and tstudenttbl.status=1  and tstudenttbl.instid=tstudinfotbl.instid and pinsttbl.instid=tstudinfotbl.instid   and pinsttbl.instid='"+preg.glbObj.instid_cur+"'  and (tstudinfotbl.gender ilike ('Male') or tstudinfotbl.gender ilike ('Female'))  group  by pinsttbl.instname order by pinsttbl.instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){
        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

        for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
            String coursename = TcnList.get(i).toString();

            wrkObj wrko = wrkMap.get(coursename);
            if(wrko == null) { wrko = new wrkObj(); }

            // An institute missing from this result keeps whatever tot_gender value wrkObj starts
            // with. The same holds for every other count field below.
            wrko.tot_gender = TuserList.get(i).toString();

            wrkMap.put(coursename,wrko);
        }
        //religion
    admin.glbObj.tlvStr2="select pinsttbl.instname,count(*) from trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tstudinfotbl,trueguide.tstudenttbl where  tstudenttbl.usrid=tstudinfotbl.usrid and tbatchtbl.instid=tstudenttbl.instid and tbatchtbl.batchid=tstudenttbl.batchid and tstudenttbl.status=1  and tstudenttbl.instid=tstudinfotbl.instid and pinsttbl.instid=tstudinfotbl.instid   and pinsttbl.instid='"+preg.glbObj.instid_cur+"'  and (religion !='' and religion !='NA' ) group  by pinsttbl.instname order by pinsttbl.instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.religion = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }
        //subcast
    admin.glbObj.tlvStr2="select pinsttbl.instname,count(*) from trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tstudinfotbl,trueguide.tstudenttbl where  tstudenttbl.usrid=tstudinfotbl.usrid and tbatchtbl.instid=tstudenttbl.instid and tbatchtbl.batchid=tstudenttbl.batchid and tstudenttbl.status=1  and tstudenttbl.instid=tstudinfotbl.instid and pinsttbl.instid=tstudinfotbl.instid   and pinsttbl.instid='"+preg.glbObj.instid_cur+"'  and (subcaste !='' and subcaste !='NA' ) group  by pinsttbl.instname order by pinsttbl.instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.subcast = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }

        //category
    admin.glbObj.tlvStr2="select pinsttbl.instname,count(*) from trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tstudinfotbl,trueguide.tstudenttbl where  tstudenttbl.usrid=tstudinfotbl.usrid and tbatchtbl.instid=tstudenttbl.instid and tbatchtbl.batchid=tstudenttbl.batchid and tstudenttbl.status=1  and tstudenttbl.instid=tstudinfotbl.instid and pinsttbl.instid=tstudinfotbl.instid   and pinsttbl.instid='"+preg.glbObj.instid_cur+"'  and (category !='' and category !='NA' ) group  by pinsttbl.instname order by pinsttbl.instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.category = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }

        //profession
    admin.glbObj.tlvStr2="select pinsttbl.instname,count(*) from trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tstudinfotbl,trueguide.tstudenttbl where tstudenttbl.studid=tstudinfotbl.studid and tstudenttbl.usrid=tstudinfotbl.usrid and tbatchtbl.instid=tstudenttbl.instid and tbatchtbl.batchid=tstudenttbl.batchid and tstudenttbl.status=1 and tstudenttbl.instid=tstudinfotbl.instid and pinsttbl.instid=tstudinfotbl.instid   and pinsttbl.instid='"+preg.glbObj.instid_cur+"'  and (foccupation !='' and foccupation !='NA' and moccupation !='' and moccupation !='NA' and goccupation !='' and goccupation !='NA' ) group  by pinsttbl.instname order by pinsttbl.instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.profession = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }

        //address
    admin.glbObj.tlvStr2="select pinsttbl.instname,count(*) from trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tstudinfotbl,trueguide.tstudenttbl where tstudenttbl.studid=tstudinfotbl.studid and tstudenttbl.usrid=tstudinfotbl.usrid and tbatchtbl.instid=tstudenttbl.instid and tbatchtbl.batchid=tstudenttbl.batchid and tstudenttbl.status=1 and tstudenttbl.instid=tstudinfotbl.instid and pinsttbl.instid=tstudinfotbl.instid   and pinsttbl.instid='"+preg.glbObj.instid_cur+"'  and (prsntstreet !='' and prsntstreet !='NA' ) group  by pinsttbl.instname order by pinsttbl.instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.address = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }


        //Books Count
    admin.glbObj.tlvStr2 = "select instname,count(*) from trueguide.pinsttbl,trueguide.tuniquebooktbl where pinsttbl.instid= tuniquebooktbl.instid and pinsttbl.instid='"+preg.glbObj.instid_cur+"' group by instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.books = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }

        //Stocks Count
    admin.glbObj.tlvStr2 = "select instname,count(*) From trueguide.pinsttbl,trueguide.tstocktbl where pinsttbl.instid=tstocktbl.hid and pinsttbl.instid='"+preg.glbObj.instid_cur+"' group by instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.stocks = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }

        //scholarship Entries
    admin.glbObj.tlvStr2 = "select instname,count(*) From trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tstudenttbl,trueguide.tscholarshiptbl where  tstudenttbl.instid=tscholarshiptbl.instid and pinsttbl.instid='"+preg.glbObj.instid_cur+"' and tstudenttbl.batchid=tscholarshiptbl.batchid and tstudenttbl.status=1 and tstudenttbl.studid=tscholarshiptbl.studid and tbatchtbl.batchid=tstudenttbl.batchid and tbatchtbl.instid=tstudenttbl.instid and tbatchtbl.status=2 and pinsttbl.instid=tstudenttbl.instid group by instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.scholarship = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }
        //adm fees Entries
    admin.glbObj.tlvStr2 = "select instname,count(*) from trueguide.tstudenttbl,trueguide.tbatchtbl,trueguide.pinsttbl,trueguide.tstudfeestranstbl where tbatchtbl.instid=tstudfeestranstbl.instid and tbatchtbl.batchid=tstudfeestranstbl.batchid and    tstudfeestranstbl.instid=pinsttbl.instid and tstudenttbl.instid=tstudfeestranstbl.instid and tstudenttbl.batchid=tbatchtbl.batchid and tstudenttbl.batchid=tstudfeestranstbl.batchid  and tstudenttbl.studid=tstudfeestranstbl.studid  and pinsttbl.instid='"+preg.glbObj.instid_cur+"' and tbatchtbl.status=2 and tstudenttbl.status=1 group by instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.fees_entries = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }


        //Transport routes
    admin.glbObj.tlvStr2 = "select pinsttbl.instname,count(*) from trueguide.tstudenttbl,trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tstudentroutetbl where tstudenttbl.studid=tstudentroutetbl.studid  and  tbatchtbl.batchid=tstudentroutetbl.batchid and tbatchtbl.instid=tstudentroutetbl.instid and tbatchtbl.status=2 and pinsttbl.instid=tstudentroutetbl.instid and pinsttbl.instid='"+preg.glbObj.instid_cur+"' and tstudenttbl.status=1 group by pinsttbl.instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.trans_routes = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }

        //Hostel Entries
    admin.glbObj.tlvStr2 = "select instname,count(*) from trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tstudenttbl,trueguide.tstudenthosteltbl where tbatchtbl.batchid=tstudenthosteltbl.batchid and tbatchtbl.instid=tstudenthosteltbl.instid and tstudenthosteltbl.instid=tstudenttbl.instid and     tstudenthosteltbl.batchid=tstudenttbl.batchid and tstudenthosteltbl.studid=tstudenttbl.studid and tbatchtbl.status=2 and pinsttbl.instid=tstudenttbl.instid and tstudenttbl.status=1 and pinsttbl.instid='"+preg.glbObj.instid_cur+"' group by instname";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.hostel_entries = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }


        // Leaves Entries
    admin.glbObj.tlvStr2 = "select instname,count(*) From trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tteachertbl,trueguide.tleavestattbl where tleavestattbl.instid=tteachertbl.instid and  tleavestattbl.teacherid=tteachertbl.teacherid and tteachertbl.status=1 and tbatchtbl.batchid=tleavestattbl.batchid and tbatchtbl.instid=tleavestattbl.instid and pinsttbl.instid=tleavestattbl.instid and pinsttbl.instid='"+preg.glbObj.instid_cur+"' group by instname ";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }
    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.leaves_entries = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }
// Debug print of the merged map at this stage. It appears before the payroll block, even though it
// is labelled "2.", and it does not change the result.
System.out.println("2.=wrkMap="+wrkMap);

        // Pay-Roll Entries
    admin.glbObj.tlvStr2 = "select instname,count(*) from trueguide.tteachertbl,trueguide.pinsttbl,trueguide.tpayrolltbl where tpayrolltbl.orgid=pinsttbl.instid and roleid=tteachertbl.teacherid and pinsttbl.instid='"+preg.glbObj.instid_cur+"' group by instname ";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){
        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }

    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.payroll_entries = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
     }

 System.out.println("1.=wrkMap="+wrkMap);
        // Expense Entries
    admin.glbObj.tlvStr2 = "select instname,count(*) from trueguide.tbatchtbl,trueguide.pinsttbl,trueguide.texpnstranstbl where  tbatchtbl.batchid=texpnstranstbl.batchid and tbatchtbl.instid=texpnstranstbl.instid and   pinsttbl.instid=texpnstranstbl.instid and pinsttbl.instid='"+preg.glbObj.instid_cur+"' group by instname  ";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }

    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.expense_entries = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }

        // Documents
    admin.glbObj.tlvStr2 = "select instname,count(*) from trueguide.pinsttbl,trueguide.tdocmgmttbl where pinsttbl.instid=tdocmgmttbl.instid and tdocmgmttbl.cid=pinsttbl.cid  and pinsttbl.instid='"+preg.glbObj.instid_cur+"' group by instname order by instname ";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }

    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.docs = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }

        // Student Logins
    admin.glbObj.tlvStr2 = "select instname,count(*) from trueguide.pinsttbl,trueguide.tbatchtbl,trueguide.tusertbl,trueguide.tstudenttbl where tstudenttbl.usrid=tusertbl.usrid and tbatchtbl.instid=tstudenttbl.instid and tbatchtbl.status=2 and tbatchtbl.batchid=tstudenttbl.batchid  and pinsttbl.instid='"+preg.glbObj.instid_cur+"' and tstudenttbl.status=1 and loginepoch != 0 and pinsttbl.instid=tstudenttbl.instid group by instname ";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }

    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.stud_cnt = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }

        // Parent Logins
    admin.glbObj.tlvStr2 = "select instname,count(*)  From trueguide.pinsttbl,trueguide.tusertbl,trueguide.tbatchtbl,trueguide.tstudenttbl,trueguide.tparentstudtbl,trueguide.tparenttbl where tparenttbl.usrid in (select tparenttbl.usrid from trueguide.pinsttbl,trueguide.tparenttbl,trueguide.tparentstudtbl,trueguide.tbatchtbl,trueguide.tusertbl,trueguide.tstudenttbl where  tparentstudtbl.parentid=tparenttbl.parentid and   tparentstudtbl.usrid=tstudenttbl.usrid   and tstudenttbl.usrid=tusertbl.usrid and tbatchtbl.instid=tstudenttbl.instid and tbatchtbl.status=2 and tbatchtbl.batchid=tstudenttbl.batchid     and  tstudenttbl.instid=pinsttbl.instid and    tstudenttbl.status=1 ) and tparentstudtbl.parentid=tparenttbl.parentid and tstudenttbl.usrid=tparentstudtbl.usrid and tbatchtbl.instid=tstudenttbl.instid and tstudenttbl.batchid=tbatchtbl.batchid and tbatchtbl.status=2 and tusertbl.usrid=tparenttbl.usrid and loginepoch != 0 and pinsttbl.instid=tstudenttbl.instid and pinsttbl.instid='"+preg.glbObj.instid_cur+"' group by instname ";
    admin.get_generic_ex("");
    if(admin.log.error_code==101){

        Toast.makeText(preg, "NO INTERNET Connection", Toast.LENGTH_SHORT).show();
        return "";
    }

    TcnList = admin.glbObj.genMap.get("1"); // instname
    TuserList = admin.glbObj.genMap.get("2"); // count

    for (int i = 0; TcnList != null && i < TcnList.size(); i++) {
        String coursename = TcnList.get(i).toString();

        wrkObj wrko = wrkMap.get(coursename);
        if(wrko == null) { wrko = new wrkObj(); }

        wrko.parent_cnt = TuserList.get(i).toString();

        wrkMap.put(coursename,wrko);
    }
        // error_code here comes from the last query only, the parent-login one. Also, wrkMap is
        // empty only when principal_instname_lst was null or empty and no query returned rows,
        // since seeding alone adds entries otherwise.
        if (wrkMap.size() == 0 && admin.log.error_code == 2) {
            Toast.makeText(preg, "NO DATA FOUND", Toast.LENGTH_SHORT).show();
            return "";
        }

        // The header has 22 columns, and the cells appended per row below must stay in exactly
        // this order. Adding or moving a metric means changing both places together.
        String html = "" +
                "<br><br><center><b><h1> WORK PROGRESS REPORT </b></h1>" +
                "Date:"+new Date().toString()+
                "</center>" +
                "<table style=\"width:75%\" border=\"1\">\n" +
                "<tr>\n" +
                "<th>Institute Name</th>\n" +
                "<th>Active Total Students</th>\n" +
                "<th>Student Logins</th>\n" +
                "<th>Parent Logins</th>\n" +
                "<th>Total Adm Info</th>\n" +
                "<th>Gender Wise</th>\n" +
                "<th>Religion Wise</th>\n" +
                "<th>SubCast Wise</th>\n" +
                "<th>Category Wise</th>\n" +
                "<th>Profession</th>\n" +
                "<th>Address</th>\n" +
                "<th>Books Added</th>\n" +
                "<th>Stock Items Added</th>\n" +
                "<th>Scholarship Entries</th>\n" +
                "<th>Adm Fees Entries</th>\n" +
                "<th>Transport Routes</th>\n" +
                "<th>Hostel Entries</th>\n" +
                "<th>Mess Entries</th>\n" +
                "<th>Pay-Roll Entries</th>\n" +
                "<th>Expense Entries</th>\n" +
                "<th>Leaves Entries</th>\n" +
                "<th>Documents</th>\n" +
                "</tr>";
        System.out.println("html=wrkMap="+wrkMap);
        // Iterates in TreeMap key order. Each entry becomes one table row, whether it came from
        // the seeded name list or from any query.
        for(Map.Entry mape:wrkMap.entrySet()) {
            String name = (String) mape.getKey();
            wrkObj wrko = (wrkObj)mape.getValue();

            String short_name = name;
            // Falls back to the map key when the stored label is empty or "NA". As an example, a
            // key "GOVT HIGH SCHOOL" with sname "GHS" prints as "GHS".
            if(!wrko.sname.isEmpty() && !wrko.sname.equalsIgnoreCase("NA"))short_name = wrko.sname;

            // Every value is appended as it is, with no HTML escaping, and the label is
            // upper-cased only for display; the map key is left unchanged.
            html = html + "<tr>" +
                    "<td>"   + short_name.toUpperCase()       +"</td>"+
                    "<td>"   + wrko.tot_students            +"</td>"+
                    "<td>"   + wrko.stud_cnt                +"</td>"+
                    "<td>"   + wrko.parent_cnt              +"</td>"+
                    "<td>"   + wrko.tot_adm_info            +"</td>"+
                    "<td>"   + wrko.tot_gender              +"</td>"+
                    "<td>"   + wrko.religion                +"</td>"+
                    "<td>"   + wrko.subcast                 +"</td>"+
                    "<td>"   + wrko.category                +"</td>"+
                    "<td>"   + wrko.profession              +"</td>"+
                    "<td>"   + wrko.address                 +"</td>"+
                    "<td>"   + wrko.books                   +"</td>"+
                    "<td>"   + wrko.stocks                  +"</td>"+
                    "<td>"   + wrko.scholarship             +"</td>"+
                    "<td>"   + wrko.fees_entries            +"</td>"+
                    "<td>"   + wrko.trans_routes            +"</td>"+
                    "<td>"   + wrko.hostel_entries          +"</td>"+
                    "<td>"   + wrko.mess_entries            +"</td>"+
                    "<td>"   + wrko.payroll_entries         +"</td>"+
                    "<td>"   + wrko.expense_entries         +"</td>"+
                    "<td>"   + wrko.leaves_entries          +"</td>"+
                    "<td>"   + wrko.docs                    +"</td>"+
                    "</tr>";
        }

        html = html+"</table>";
        // The file name is fixed, so the name of the report directory decides whether an earlier
        // report at the same location is overwritten.
        htmlPath = filepath + "Work_Progress_Report.html";

        String bu  = preg.glbObj.centername;
        preg.createReport(html,htmlPath);
        // Saves centername before createReport and writes it back afterwards, so any value that
        // createReport leaves there is discarded and other screens read the value from before the
        // report.
        preg.glbObj.centername = bu;

    return htmlPath;
    }

    // Counts the rows of instNameList that match sname; the row count is taken from usrIdList.
    private String get_adm_info_count(String sname, List instNameList, List usrIdList) {

        int cnt = 0;
        // The loop bound comes from usrIdList, while the names are read from instNameList at the
        // same index. Both come from one result, so they have the same length. Example: with names
        // ["ABC","abc","XYZ"] and sname "ABC", rows 0 and 1 match, so the result is "2".
        for(int i=0;usrIdList != null && i< usrIdList.size();i++){
            if(sname.equalsIgnoreCase(instNameList.get(i).toString())){
                cnt = cnt+1;
            }
        }
        // Returned as a string, so it can be stored in the same String fields as the query counts.
        // A null list gives "0".
        return cnt+"";
    }

    /**
     * Opens the teachers' detailed monitoring report instead of the default Back behaviour.
     * super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent(this,Techers_Detailed_Monitoring_Report.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the current task, this one included,
        // so Back from the monitoring screen does not return to this report.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);
    }
}
