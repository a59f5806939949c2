/*
 * Builds a marks report for the principal's institution as one HTML file on external storage and
 * shows it in a WebView. onCreate calls create_students_marks_html, which sets filepath and
 * htmlPath, opens the file through get_writer_stream, then writes either the per-exam report or
 * the per-subject summary, chosen by preg.glbObj.allExams. Both writers read shared preg.glbObj
 * state, rebuild sub_marks_legend as running "obtained/max" sums, and emit an HTML table followed
 * by Google Charts script fed by arrays built in the same pass. Text placed in HTML goes through
 * htmlText, and text placed in JavaScript string literals through jsText.
 */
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import trueguidelibrary.TrueGuideLibrary;

import brireza.RollObjMarks;
import brireza.TrueGuideAcademinLib;
import brireza.usrInfoObj;

public class Generate_All_Marks_Card extends AppCompatActivity {
     WebView view;
    /**
     * Shared state taken from Newlogin: glbObj supplies the exam summaries, roll and name lists
     * and filters read here, and this class writes sub_marks_legend and username_cur back into it.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Both paths are set by create_students_marks_html and then read by get_writer_stream and
     * delete_create_student_marks_html, so those two give wrong paths if called before it.
     */
    public String htmlPath = "";
    public String filepath = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate__all__marks__card);

        view = findViewById(R.id.webView);
        // Runs before loadUrl because it is what sets htmlPath. The whole report is written
        // synchronously here, before the page is loaded.
        create_students_marks_html();

        // The charts are drawn by script embedded in the generated page, so without JavaScript
        // only the table would appear.
        view.getSettings().setJavaScriptEnabled(true);

        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setDisplayZoomControls(false);


        view.loadUrl("file://" + htmlPath);
    }

    public String create_students_marks_html()
    {

        PrintWriter writer ;
        String rand = TrueGuideLibrary.getRandomNum(2);

        // Directory name is the institution id with the random digits appended, e.g. id "12" and
        // suffix "07" give .../Student_marks/1207/.
        filepath = Environment.getExternalStorageDirectory()+"/TrueGuide/Reports/Student_marks/"+preg.glbObj.principal_instid+rand+ "/";

        htmlPath = "all_marks_cards.html";
        // File joins the directory and name without doubling the trailing slash, giving
        // .../1207/all_marks_cards.html.
        htmlPath = new File(filepath, htmlPath).getPath();
        System.out.println("create path===="+htmlPath);

        writer= get_writer_stream();
        System.out.println("filepath="+filepath);
        // get_writer_stream returns null when the file cannot be opened. The path is then
        // returned without writing, and the WebView shows whatever is at that path.
        if(writer==null)
        {
            System.out.println("File Exists");
            return htmlPath;
        }

        // Exactly one of the two writers fills the file.
        if(preg.glbObj.allExams)
            create_student_all_marks_html(writer);
        else
            create_student_marks_summary_html(writer);


        // PrintWriter opened from a file name buffers its output, so closing here is what flushes
        // the report to disk before the WebView reads it.
        writer.close();
        System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
        return htmlPath;
    }
    /**
     * An existing file at htmlPath is replaced by a freshly written report. On
     * FileNotFoundException or UnsupportedEncodingException it returns null, after printing
     * the trace.
     */
    public PrintWriter get_writer_stream()
    {
        PrintWriter writer = null;
        File f = new File(filepath);
        // The result of mkdirs is not checked; if the directory still does not exist, opening the
        // PrintWriter fails with FileNotFoundException and null is returned.
        if(!f.exists())
        {
            f.mkdirs();
        }
        f = new File(htmlPath);
        System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
        if(f.exists())
        {
            System.out.println("File exists ");
            // Deleting first means a report from a previous build at the same path never survives.
            f.delete();
        }
        try {
            writer = new PrintWriter(htmlPath, "utf-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return writer;

    }
    public void delete_create_student_marks_html()
    {
        // This uses the directory, including its random suffix, that create_students_marks_html
        // last wrote to.
        htmlPath = new File(filepath, "all_marks_cards.html").getPath();
        System.out.println("delete path===="+htmlPath);
        File f = new File(htmlPath);
        // Only the HTML file is removed; the directory made by get_writer_stream stays.
        if(f.exists())
        {
            f.delete();
        }
    }
    /**
     * all_exam_summary maps an exam title to a map from roll number to an "obtained/max" string
     * such as "45/50". Null comes back when either the exam or the roll number is absent, which
     * callers show as "Not Entered".
     */
    public String getMarksRoll(String examName, String rollnumber)
    {
        Map<String, Object> all_exam_marks_summary = (Map<String, Object>) preg.glbObj.all_exam_summary.get(examName);
        if(all_exam_marks_summary==null)
        {
            return null;
        }

        String obtained_tot_marks = (String)all_exam_marks_summary.get(rollnumber);
        return obtained_tot_marks;
    }


    @Override
    public void onBackPressed() {
        // The flag is set before startActivity, so it is already set when onPause runs as this
        // screen is left.
        preg.log.dont_disconnect = true;
        Intent login = new Intent(this,New_Completed_Exams.class);
        // NEW_TASK with CLEAR_TASK replaces the whole task, so the report screen is removed
        // without super.onBackPressed being called.
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(login);
    }

    /**
     * Writes one row per student with a column per exam, per-student totals and aggregate, then an
     * "ALL" footer row with per-exam and overall percentages. In the same pass it builds three
     * Google Charts data arrays, dataAgg, dataExam and dataAllExams, which feed three bar charts
     * and one pie chart.
     */
    void create_student_all_marks_html( PrintWriter writer )
    {
        Iterator it;
        String marks_html = "";
        String rollnumber;

        String cel2="";
        String cel3="",agg_js;
        String roll_exam_js;
        String tables = "<table border=\"1\" cellpadding";
        String borderbg = "<table border=\"5 \" bordercolor=#096734   \" cellpadding=\"3\" cellspacing=\"3\" style=\"width: 1000px;\">";
        borderbg = tables+borderbg;
        marks_html = marks_html+ borderbg+"<TR>";
        cel2 = "<TH BGCOLOR=#096734> <FONT COLOR=#FEFFFE> Student Name </FONT></TH>";
        marks_html = marks_html+cel2;
        cel3 = "<TH BGCOLOR=#096734> <FONT COLOR=#FEFFFE> Student Roll no </FONT></TH>";
        marks_html = marks_html+cel3;

        boolean first_cell =true;
        // Cleared so that per-exam sums from an earlier build do not carry into this one.
        preg.glbObj.sub_marks_legend.clear();
        roll_exam_js = "";
        // Header row of dataExam: one label column followed by one column per exam title, in the
        // same order as the HTML header.
        roll_exam_js +=" var dataExam = google.visualization.arrayToDataTable([['Role Number'";

        String str="";
        //Set total number of columns i.e exam + extra columns (i.e name rollnumber and 3 + for obtained /max_total and percent)
        it = preg.glbObj.all_exam_summary.entrySet().iterator();
        // Exam order comes from iterating all_exam_summary; the row loop and footer iterate it
        // again, so columns stay aligned only while the map is not changed during this method.
        while (it.hasNext()) {
            Map.Entry<String, Object> pairs = (Map.Entry<String, Object>)it.next();
            String exam_title = (String)pairs.getKey();

            System.out.println("Exam Name="+exam_title);

            roll_exam_js += ","+"'"+jsText(exam_title)+"'";

            str = "<TH BGCOLOR=#096734>" + "<FONT COLOR=#FEFFFE> " + htmlText(exam_title) + " </FONT></TH>";
            marks_html = marks_html + str;
        }
        roll_exam_js += "]\n";
        str = "<TH BGCOLOR=#096734><FONT COLOR=#FEFFFE> Total Obtained Marks</FONT> </TH>";
        marks_html = marks_html + str;
        str = "<TH BGCOLOR=#096734><FONT COLOR=#FEFFFE> Total Marks </FONT></TH>";
        marks_html = marks_html + str;
        str = "<TH BGCOLOR=#096734><FONT COLOR=#FEFFFE> Aggregate </FONT></TH>";
        marks_html = marks_html + str;
        marks_html = marks_html+"</TR>";
        agg_js = " var dataAgg = google.visualization.arrayToDataTable([['Role Number','Aggregate Marks']";

         // all_marks_rols and username_lst are read as parallel lists by index, so username_lst
         // must hold at least as many entries, in the same order.
         for (int usrinfo_obj = 0; usrinfo_obj < preg.glbObj.all_marks_rols.size(); usrinfo_obj++) {
            preg.glbObj.username_cur = preg.glbObj.username_lst.get(usrinfo_obj).toString();

            marks_html = marks_html + "<TR>";

            rollnumber = preg.glbObj.all_marks_rols.get(usrinfo_obj).toString();

            // Opens this student's dataExam row; it is closed after the exam loop.
            roll_exam_js += ",[";
            roll_exam_js +="'"+jsText(rollnumber)+"'" ;
            int tot_roll_obt_marks = 0,tot_roll_max_obt_marks = 0;
            it = preg.glbObj.all_exam_summary.entrySet().iterator();
            first_cell =true;
            while (it.hasNext()) {
                Map.Entry<String, Object> pairs = (Map.Entry<String, Object>)it.next();
                String exam_title = (String)pairs.getKey();
                String marks = getMarksRoll(exam_title,rollnumber);
                String exam_sub_marks = preg.glbObj.sub_marks_legend.get(exam_title);
                // Name and roll cells are written once, just before the first exam cell; when
                // all_exam_summary is empty no exam loop runs and the row gets neither cell.
                if(first_cell ==true)
                {
                    str = "<TH><FONT COLOR=#C61717> " + htmlText(preg.glbObj.username_cur) + "</FONT></TH>";
                    marks_html = marks_html + str;
                    str = "<TH> "+htmlText(rollnumber)+"</TH>";
                    marks_html = marks_html + str;
                    first_cell = false;

                }
                // No value is appended to this student's chart row for a missing exam, so that row
                // is one column shorter than the header.
                if(marks==null)
                {
                    System.out.println("Got NULL");
                    str = "<TH> Not Entered </TH>";
                    marks_html = marks_html + str;
                }
                else
                {
                    String[] ostr = marks.split("/");
                    float percent;


                    // Only values with exactly one slash count toward the row totals, the legend
                    // and the HTML cell.
                    if(ostr.length==2)
                    {
                        tot_roll_obt_marks = tot_roll_obt_marks + Integer.parseInt(ostr[0]);
                        tot_roll_max_obt_marks = tot_roll_max_obt_marks + Integer.parseInt(ostr[1]);
                        // accumulate obtained/max marks of this exam over all students
                        if(exam_sub_marks==null)
                        {
                            preg.glbObj.sub_marks_legend.put(exam_title,marks);
                        }
                        else
                        {
                            String[] ostr1 = exam_sub_marks.split("/");
                            int new_obt_marks = Integer.parseInt(ostr1[0])+Integer.parseInt(ostr[0]);
                            int new_max_marks = Integer.parseInt(ostr1[1])+Integer.parseInt(ostr[1]);
                            preg.glbObj.sub_marks_legend.put(exam_title,new_obt_marks+"/"+new_max_marks);
                        }

                        // Float arithmetic keeps fractions, e.g. "45/50" gives 45*100.0/50 = 90.0
                        // and the cell "45/50 (90.0%)".
                        percent = (Integer.parseInt(ostr[0]) * 100.0f) / Integer.parseInt(ostr[1]);
                        str = "<TH> " + marks + " (" + percent + "%) " + "</TH>";
                        marks_html = marks_html + str;
                    }
                    // Same percentage again as the chart value for this exam, e.g. 90.0 for
                    // "45/50".
                    percent = (float)(Integer.parseInt(ostr[0])*100)/Integer.parseInt(ostr[1]);
                    roll_exam_js += ","+percent;
                }
            }
            roll_exam_js += "]\n";
            str = "<TH> "+tot_roll_obt_marks+" </TH>";
            marks_html = marks_html + str;
            str = "<TH> "+tot_roll_max_obt_marks+" </TH>";
            marks_html = marks_html + str;
            // The cast applies to the product, so the division is in float: 130 of 150 gives
            // 86.666664. With no counted marks both totals are 0 and 0/0 gives NaN, which is
            // printed as is.
            float percent = (float)(tot_roll_obt_marks*100)/tot_roll_max_obt_marks;
            str = "<TH> "+percent+"% </TH>";
            // Each student adds one [roll, aggregate] pair to dataAgg.
            agg_js += ",['"+jsText(rollnumber)+"',"+percent+"]";
            marks_html = marks_html + str;

            marks_html = marks_html+"</TR>";

        }
        // Footer row: the two "ALL" cells stand under the name and roll columns.
        marks_html = marks_html + "<TR>";
        str = "<TH> "+"ALL"+" </TH>";
        marks_html = marks_html + str;

        str = "<TH> "+"ALL"+" </TH>";
        marks_html = marks_html + str;

        int all_tot_max_obt_marks=0;
        int all_tot_obt_marks = 0;
        float percent;
        String all_exam_js = "var dataAllExams = google.visualization.arrayToDataTable([\n" +
                "['Exam Name','Aggregate Marks']";
        it = preg.glbObj.all_exam_summary.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> pairs = (Map.Entry<String, Object>)it.next();
            String exam_title = (String)pairs.getKey();
            // The legend entry is the sum over all students of this exam's obtained and max marks,
            // e.g. "45/50" and "30/50" give "75/100".
            String exam_sub_marks = preg.glbObj.sub_marks_legend.get(exam_title);
            // An exam without any student's "obtained/max" marks has no legend entry and gets a
            // placeholder cell.
            if(exam_sub_marks==null)
            {
                marks_html = marks_html+"<TH> Not Entered </TH>";
                continue;
            }
            String[] ostr = exam_sub_marks.split("/");
            // Per-exam percentage over all students, e.g. "75/100" gives 75.0; it fills the footer
            // cell and one dataAllExams row.
            percent = (float)(Integer.parseInt(ostr[0])*100)/Integer.parseInt(ostr[1]);
            str = "<TH>"+"("+percent+")"+"%</TH>";
            marks_html = marks_html+str;
            all_tot_obt_marks += Integer.parseInt(ostr[0]);
            all_tot_max_obt_marks += Integer.parseInt(ostr[1]);
            all_exam_js += ",['"+jsText(exam_title)+"',"+percent+"]";
        }
        all_exam_js += " ]);";
        str = "<TH>"+all_tot_obt_marks+"</TH>";
        marks_html= marks_html+str;
        str = "<TH>"+all_tot_max_obt_marks+"</TH>";
        marks_html= marks_html+str;
        // Overall percentage across every counted exam and student, from the sums collected in the
        // loop above.
        percent = (float)(all_tot_obt_marks*100)/all_tot_max_obt_marks;
        str = "<TH>"+percent+"%"+"</TH>";
        marks_html= marks_html+str;

        marks_html = marks_html+"</TR>";
        writer.println("<html><body  >");

        // The table built above is wrapped in an outer table and followed by spacer paragraphs.
        marks_html = "<p>&nbsp;</p><p>&nbsp;</p><table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 500px;\"><tbody><tr></tr>"+marks_html+
                "</tbody></table><p><br />&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;</p>";
        writer.println(marks_html);

        agg_js += "]);";
        roll_exam_js += "]);";
        // Loads the Google Charts loader over the network and registers drawChart to run once the
        // corechart package is ready.
        String script =
                "    <script type=\"text/javascript\" src=\"https://www.gstatic.com/charts/loader.js\"></script>\n" +
                "    <script type=\"text/javascript\">\n" +
                "      google.charts.load('current', {'packages':['corechart']});\n" +
                "      google.charts.setOnLoadCallback(drawChart);\n" +
                "\n" +
                "      function drawChart() {\n";
        // The three data arrays are declared first inside drawChart, so they exist before the draw
        // calls written below.
        script = script+agg_js+"\n"+roll_exam_js+all_exam_js;
        writer.println(script);

        writer.println( "\tvar optionsBar = {\n" +
                "        title: \"Roll number wise All Exam Performance Report\",\n" +
                "        width: 900,\n" +
                "        height: 800,\n" +
                "        bar: {groupWidth: \"95%\"},\n" +
                "        legend: { position: \"none\" },\n" +
                "      };");
        writer.println( "\tvar optionsBarAgg = {\n" +
                "        title: \"Aggregate Performance\",\n" +
                "        width: 900,\n" +
                "        height: 800,\n" +
                "        bar: {groupWidth: \"95%\"},\n" +
                "        legend: { position: \"none\" },\n" +
                "      };");
        writer.println( "\tvar optionsBarExAgg = {\n" +
                "        title: \"Exam Aggregate Performance\",\n" +
                "        width: 900,\n" +
                "        height: 800,\n" +
                "        bar: {groupWidth: \"95%\"},\n" +
                "        legend: { position: \"none\" },\n" +
                "      };");
        // Draws aggregate-per-roll into chart_div, per-exam-per-roll into chart_div2, and exam
        // aggregates both as a bar chart in all_chart_div2 and as a pie chart in AllExpiechart,
        // closing drawChart and the script.
        writer.println("var chartBar = new google.visualization.BarChart(document.getElementById('chart_div'));\n"+"\t var chartEx = new google.visualization.BarChart(document.getElementById('chart_div2'));\n" +
                "      chartBar.draw(dataAgg, optionsBarAgg);\n" +
                "      chartEx.draw(dataExam, optionsBar);"+"     var chartAllEx = new google.visualization.BarChart(document.getElementById('all_chart_div2'));" +
                "chartAllEx.draw(dataAllExams, optionsBarExAgg);\n"
                +" var optionsPieExam = {\n" +
                "          title: 'Exam Performance Chart'\n" +
                "        };"+"var chartPieEx = new google.visualization.PieChart(document.getElementById('AllExpiechart'));\n" +
                "\n" +
                "        chartPieEx.draw(dataAllExams, optionsPieExam);  }\n"+
                "    </script>");

        // Containers whose ids match the getElementById calls in drawChart.
        writer.println("<div id=\"chart_div\"></div>\n<div id=\"chart_div2\"></div>\n" +
                "<div id=\"all_chart_div2\"></div>\n" +
                " <div id=\"AllExpiechart\"></div>\n ");

        writer.println("</body></html>");
        System.out.println("agg_roll_js="+agg_js);
        System.out.println("roll_exam_tot_js="+roll_exam_js);

        return ;
    }

    /**
     * Writes one row per student with a column per subject listed in exam_max_subs, then an
     * "Average" row, followed by a pie chart and a bar chart of per-subject performance. Students
     * are taken from rollObj_marks_map and can be filtered by the RTE flag and by category.
     */
    void create_student_marks_summary_html( PrintWriter writer )
    {
        Iterator it;
        Iterator it_rollobj;
        String marks_html = "";
        ArrayList<RollObjMarks> genericObj;
        String cel2="";
        String cel3="";
        String tables = "<table border=\"1\" cellpadding";
        String borderbg = "<table border=\"5 \" bordercolor=#096734   \" cellpadding=\"3\" cellspacing=\"3\" style=\"width: 1000px;\">";
        borderbg = tables+borderbg;
        marks_html = marks_html+ borderbg;
        cel2 = "<TH BGCOLOR=#096734><FONT COLOR=#FEFFFE>  Student Name </FONT></TH>";
        marks_html = marks_html+cel2;
        cel3 = "<TH BGCOLOR=#096734><FONT COLOR=#FEFFFE>   Student Roll no </FONT></TH>";
        marks_html = marks_html+cel3;

        // Subject columns follow the key order of exam_max_subs; the row loop and the Average row
        // iterate it again, so cells line up under these headers.
        it = preg.glbObj.exam_max_subs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry)it.next();
            cel2 = "<TH BGCOLOR=#096734><FONT COLOR=#FEFFFE>" + htmlText((String) pairs.getKey()) + "</FONT></TH>";
            marks_html = marks_html+cel2;
        }
        marks_html = marks_html+"<TH BGCOLOR=#096734><FONT COLOR=#FEFFFE> Obtained Marks </FONT></TH>";
        marks_html = marks_html+"<TH BGCOLOR=#096734><FONT COLOR=#FEFFFE> Total Marks </FONT></TH>";
        marks_html = marks_html+"</TR>";
        if(preg.glbObj.allExams)
        {
            preg.glbObj.sub_marks_legend.clear();
            it = preg.glbObj.all_exam_summary.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> pairs = (Map.Entry<String, Object>) it.next();
                String exam_title = (String) pairs.getKey();

                Map<String, Object> roll_details = (Map<String, Object>) pairs.getValue();
                Iterator it_rolls = roll_details.entrySet().iterator();
                while (it_rolls.hasNext())
                {
                    Map.Entry<String, usrInfoObj> pairs_rolls = (Map.Entry<String, usrInfoObj>) it_rolls.next();
                    String rollNum = (String) pairs_rolls.getKey();
                    usrInfoObj roll_details_obj = (usrInfoObj) pairs_rolls.getValue();
                    genericObj = (ArrayList<RollObjMarks>) roll_details_obj.genericObj;
                }
            }

        }
        else {
            String cel = "";
            usrInfoObj roll_details_obj;
            RollObjMarks subObj;
             int studentsummary = 0;

            preg.glbObj.sub_marks_legend.clear();
            // Each entry maps a roll number to a usrInfoObj whose genericObj holds that student's
            // list of RollObjMarks.
            it = preg.glbObj.rollObj_marks_map.entrySet().iterator();
            int all_tot_obt_marks=0,all_tot_max_marks=0;
            while (it.hasNext())
            {
                Map.Entry<String, usrInfoObj> pairs_rolls = (Map.Entry<String, usrInfoObj>) it.next();
                String rollNum = "" + (String) pairs_rolls.getKey();
                roll_details_obj = (usrInfoObj) pairs_rolls.getValue();
                // With rte_filter set, students whose rte is "0" are skipped.
                if(preg.glbObj.rte_filter)
                {
                    if(roll_details_obj.rte.equals("0"))
                        continue;
                }
                // The category filter applies only to students with a category; those whose
                // Category is null are always kept.
                if(roll_details_obj.Category !=null)
                {
                    if(preg.glbObj.cat_filter==true)
                    {
                        if(!roll_details_obj.Category.equals(preg.glbObj.cat_str_filter))
                            continue;
                    }

                }
                genericObj = (ArrayList<RollObjMarks>) roll_details_obj.genericObj;
                marks_html = marks_html + "<TR>";
                int obt_total_marks=0,total_marks = 0;
                // studentsummary advances only for students that pass the filters, so username_lst
                // is read by position among the included students, not by position in the map.
                preg.glbObj.username_cur = preg.glbObj.username_lst.get(studentsummary).toString();
                studentsummary++;
                cel = "<TH><FONT COLOR=#C61717>"+htmlText(preg.glbObj.username_cur)+"</FONT></TH>";
                marks_html = marks_html + cel;
                cel = "<TH>" + htmlText(rollNum) + "</TH>";
                marks_html = marks_html + cel;
                String obtainedmarks,totmarks;

                it_rollobj = preg.glbObj.exam_max_subs.entrySet().iterator();
                while (it_rollobj.hasNext())
                {
                    Map.Entry pe = (Map.Entry)it_rollobj.next();

                    // getObj gives the first entry for this subject in the student's list, or null
                    // when the student has no marks for it.
                    subObj =getObj(pe.getKey().toString(),genericObj);
                    // -1 marks "no marks" so the cell below is written without a percentage.
                    float percent = -1;
                    if(subObj==null)
                    {
                        obtainedmarks=totmarks="Not entered";
                    }
                    else
                    {
                        String sub_marks_legend = preg.glbObj.sub_marks_legend.get(subObj.subjectname);
                        obtainedmarks = subObj.obtainedmarks;
                        totmarks = subObj.tot_marks;
                        // e.g. obtained "36" of "40" gives 36*100.0/40 = 90.0.
                        percent = (Integer.parseInt(subObj.obtainedmarks) * 100.0f) / Integer.parseInt(subObj.tot_marks);
                        total_marks = total_marks + Integer.parseInt(subObj.tot_marks);
                        obt_total_marks = obt_total_marks + Integer.parseInt(subObj.obtainedmarks);
                        // accumulate obtained/max marks of this subject over all students
                        if(sub_marks_legend==null)
                        {
                            // Legend keys here are subject names, so the Average row below reads
                            // per-subject sums.
                            preg.glbObj.sub_marks_legend.put(subObj.subjectname,subObj.obtainedmarks+"/"+subObj.tot_marks);
                        }
                        else
                        {
                            String[] ostr = sub_marks_legend.split("/");
                            int new_obt_marks = Integer.parseInt((ostr[0]))+Integer.parseInt(subObj.obtainedmarks);
                            int new_max_marks = Integer.parseInt((ostr[1]))+Integer.parseInt(subObj.tot_marks);
                            preg.glbObj.sub_marks_legend.put(subObj.subjectname,new_obt_marks+"/"+new_max_marks);
                        }

                    }

                    if (percent == -1)
                        marks_html = marks_html + "<TH>" + obtainedmarks +"/"+totmarks+"</TH>";
                    else
                        marks_html = marks_html + "<TH>" + obtainedmarks +"/"+totmarks+ "  (" + percent + "%)</TH>";
                }
                // Row percentage of obtained over total; when none of the subjects had marks both
                // are 0 and the result is NaN.
                float percent = (obt_total_marks*100.0f)/total_marks;
                cel = "<TH>" + obt_total_marks +  " ("+percent +"%) "+"</TH>";
                marks_html = marks_html + cel;
                cel = "<TH>" + total_marks + "</TH>";
                marks_html = marks_html + cel;

                marks_html = marks_html + "</TR>";
                all_tot_obt_marks += obt_total_marks;
                all_tot_max_marks += total_marks;

            }
            // Average row: two label cells under name and roll, then one cell per subject.
            marks_html = marks_html+"<TR>";
            marks_html = marks_html+"<TH> Average </TH>";
            marks_html = marks_html+"<TH> Average </TH>";
            String pie_js = "<script type=\"text/javascript\" src=\"https://www.gstatic.com/charts/loader.js\"></script>\n" +
                    "    <script type=\"text/javascript\">\n" +
                    "      google.charts.load('current', {'packages':['corechart']});\n" +
                    "      google.charts.setOnLoadCallback(drawChart);\n" +
                    "\n" +
                    "      function drawChart() {\n" +
                    "\n" +
                    "        var data = google.visualization.arrayToDataTable([";
            // Header row of the pie data; each subject then adds a [name, value] row.
            pie_js = pie_js+"['Subject', 'Average Performance'],";

            // The third column uses the Google Charts "style" role, so each bar's colour comes
            // from its row, here "silver".
            String bar_draw = "var dataBar = google.visualization.arrayToDataTable([\n" +
                    "        [\"Subject\", \"Overall marks\", { role: \"style\" } ],";

            it_rollobj = preg.glbObj.exam_max_subs.entrySet().iterator();
            while (it_rollobj.hasNext())
            {
                Map.Entry pe = (Map.Entry)it_rollobj.next();
                String subname = pe.getKey().toString();

                String avg_marks = preg.glbObj.sub_marks_legend.get(subname);
                if(avg_marks==null)
                {
                    marks_html = marks_html+ "<TH> No Entered </TH>";
                }
                else
                {
                    String[] ostr = avg_marks.split("/");
                    // Subject percentage from the summed marks, e.g. legend "150/200" gives 75.0.
                    float percent = (float)(Integer.parseInt(ostr[0])*100)/Integer.parseInt(ostr[1]);
                    marks_html = marks_html+ "<TH>"+percent+"% </TH>";
                    // The pie slice is the summed obtained marks (150 in that example), while the
                    // bar uses the percentage (75.0).
                    pie_js = pie_js+" ['"+jsText(subname)+"'"+",     "+Integer.parseInt(ostr[0])+"],";
                    bar_draw = bar_draw + " ['"+jsText(subname)+"',     "+percent+",\"silver\"],";
                }
            }
            bar_draw = bar_draw + " ]);\n";
            pie_js = pie_js +" ]);\n";
            pie_js = pie_js +bar_draw;
            pie_js = pie_js +"\n" +
                    "        var options = {\n" +
                    "          title: 'Subject Performance Chart',\n" +
                    "          \n" +
                    "\t is3D: true,\n" +
                    "\n" +
                    "        };\n" +
                    "\n" +
                    "        var chart = new google.visualization.PieChart(document.getElementById('piechart'));\n" +
                    "\n" +
                    "        chart.draw(data, options);\n" +
                    "var optionsBar = {\n" +
                    "        title: \"Performance\",\n" +
                    "        width: 600,\n" +
                    "        height: 400,\n" +
                    "        bar: {groupWidth: \"95%\"},\n" +
                    "        legend: { position: \"none\" },\n" +
                    "      };\n" +
                    "\t var chartBar = new google.visualization.BarChart(document.getElementById('chart_div'));\n" +
                    "      chartBar.draw(dataBar, optionsBar)" +
                    "      }\n" +
                    "    </script>";

            // Overall percentage over all included students; the cell is followed by the summed
            // maximum marks.
            float percent  = (float)(all_tot_obt_marks*100)/all_tot_max_marks;
            marks_html = marks_html+ "<TH>"+percent+"%</TH>";
            marks_html = marks_html+ "<TH>"+all_tot_max_marks+"</TH>";
            marks_html = marks_html+"</TR>";
            writer.println("<html><body >");

            // Unlike the per-exam report, the chart containers are written here before the script
            // that draws into them.
            String chart_divs = "<div id=\"piechart\" style=\"width: 600px; height: 600px;float: right\"></div> <div id=\"chart_div\"></div>";
            marks_html = "<p>&nbsp;</p><p>&nbsp;</p><table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 500px;\"><tbody><tr></tr>"+marks_html+
                    "</tbody></table><p><br />&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;</p>";
            writer.println(marks_html);
            writer.println(chart_divs);

            writer.println( pie_js);
            writer.println("</body></html>");
        }
    }
    /**
     * String.valueOf turns null into the text "null" before HTML-encoding, so a missing name
     * prints as "null" and does not throw.
     */
    private static String htmlText(String s)
    {
        return TextUtils.htmlEncode(String.valueOf(s));
    }
    private static String jsText(String s)
    {
        String v = String.valueOf(s);
        StringBuilder sb = new StringBuilder(v.length());
        for (int i = 0; i < v.length(); i++)
        {
            char c = v.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029')
                sb.append(String.format("\\u%04x", (int) c));
            else
                sb.append(c);
        }
        return sb.toString();
    }
    /**
     * Linear search by exact subject name; the first match wins, and null is returned when there
     * is none.
     */
    public RollObjMarks getObj(String subobj,ArrayList<RollObjMarks> genericObj)
    {
        for(int i =0;i<genericObj.size();i++)
        {
            RollObjMarks rollobj = genericObj.get(i);
            if(rollobj.subjectname.equals(subobj))
            {
                return rollobj;
            }
        }
        return null;
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");

        // Runs every time the screen leaves the foreground, including after onBackPressed starts
        // the next screen.
        preg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
