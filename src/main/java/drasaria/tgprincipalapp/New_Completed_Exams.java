/*
 * Drives a four-step cascading choice of batch, class, section and exam, then loads student marks
 * in the background and opens a marks-card screen. Each spinner choice stores an id in the shared
 * preg.glbObj state and starts an AsyncTask whose onPostExecute refills the next spinner. So batch
 * must be chosen before class, class before section, and section before exam. Each list, once
 * filled, starts with a "-select-" placeholder at position 0, so spinner position p maps to list
 * index p-1. The two buttons check the choices and run one of two report tasks; the all-exams
 * checkbox decides whether one exam or every listed exam is fetched.
 */
package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import brireza.TrueGuideAcademinLib;
import brireza.usrInfoObj;

/**
 * Listens for item selection on all four spinners itself, telling them apart by view id in
 * onItemSelected.
 */
public class New_Completed_Exams extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Shared library instance taken from Newlogin when the activity is constructed. Its glbObj
     * fields carry choices and query results between the spinner handlers, the background tasks
     * and the screens opened next. Its log fields carry error codes and toast text.
     */
    TrueGuideAcademinLib preg=Newlogin.preg;
    /**
     * Backing lists for the class, section, exam and batch spinners in that order (ls, ls1, ls2,
     * ls3). The adapters hold these same list objects, so the tasks change them in place and call
     * notifyDataSetChanged instead of building new adapters.
     */
    List<String> ls=new ArrayList<>();
    List<String> ls1=new ArrayList<>();
    List<String> ls2=new ArrayList<>();
    List<String> ls3=new ArrayList<>();

    /**
     * Each adapter shows its list with the platform's one-line dropdown layout, for both the
     * closed and the open view.
     */
    ArrayAdapter adapter,adapter1,adapter2,adapter3;
    Spinner sp,sp1,sp2,sp3;
    Button btn,btn1;
    CheckBox all_exams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__completed__exams);
        // Only the batch list gets its placeholder here, because the batch task appends to ls3
        // rather than clearing it. The other lists are cleared and given the placeholder each time
        // their task finishes.
        ls3.add("-select-");
        sp=(Spinner)findViewById(R.id.spin_cls1);
        sp1=(Spinner)findViewById(R.id.spin_sec1);
        sp2=(Spinner)findViewById(R.id.exams);
        sp3=(Spinner)findViewById(R.id.spin_batch1);
        btn=(Button)findViewById(R.id.set_noti);
        btn1=(Button)findViewById(R.id.get_allexm);
        // The all-exams button starts disabled and is enabled only while the checkbox is checked.
        btn1.setEnabled(false);
        all_exams=(CheckBox)findViewById(R.id.chk_exm);
        // The listener wiring and adapter setup are the same for all four spinners; only the
        // backing list differs.
        sp.setOnItemSelectedListener(this);
        adapter=new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);
        sp1.setOnItemSelectedListener(this);
        adapter1=new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp1.setAdapter(adapter1);
        sp2.setOnItemSelectedListener(this);
        adapter2=new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls2);
        adapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp2.setAdapter(adapter2);
        sp3.setOnItemSelectedListener(this);
        adapter3=new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls3);
        adapter3.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp3.setAdapter(adapter3);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions are read at click time. 0 is the placeholder and -1 is what Spinner
                // returns when its adapter is empty, so both mean nothing has been chosen yet.
                int pos1=sp.getSelectedItemPosition();
                int pos2=sp1.getSelectedItemPosition();
                int pos3=sp2.getSelectedItemPosition();
                int pos4=sp3.getSelectedItemPosition();
                if(pos1==0||pos1==-1) {
                    Toast.makeText(New_Completed_Exams.this, "Select class", Toast.LENGTH_LONG).show();
                    return;
                }
                if(pos2==0||pos2==-1) {
                    Toast.makeText(New_Completed_Exams.this, "Select section", Toast.LENGTH_LONG).show();
                    return;
                }
                if(pos3==0||pos3==-1) {
                    Toast.makeText(New_Completed_Exams.this, "Select exam", Toast.LENGTH_LONG).show();
                    return;
                }
                if(pos4==0||pos4==-1)
                {
                    Toast.makeText(New_Completed_Exams.this, "Select batch", Toast.LENGTH_LONG).show();
                    return;
                }
                // Subtracting one skips the placeholder: exam position 3 selects
                // distinct_examname_lst index 2. The name is set here as well as in
                // onItemSelected, so the task uses the exam shown at click time.
                int po4=sp2.getSelectedItemPosition();
                preg.glbObj.distinct_examname_cur= preg.glbObj.distinct_examname_lst.get(po4-1).toString();
                // Runs the single-or-all summary task, which opens Generate_Marks_Card on success.
                new AsyncTaskLviewsummarys().execute();

            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as the single-exam button except for the exam spinner, which the
                // checkbox keeps disabled while this button is enabled.
                int pos1=sp.getSelectedItemPosition();
                int pos2=sp1.getSelectedItemPosition();
                int pos4=sp3.getSelectedItemPosition();
                if(pos1==0||pos1==-1) {
                    Toast.makeText(New_Completed_Exams.this, "Select class", Toast.LENGTH_LONG).show();
                    return;
                }
                if(pos2==0||pos2==-1) {
                    Toast.makeText(New_Completed_Exams.this, "Select section", Toast.LENGTH_LONG).show();
                    return;
                }
                if(pos4==0||pos4==-1)
                {
                    Toast.makeText(New_Completed_Exams.this, "Select batch", Toast.LENGTH_LONG).show();
                    return;
                }
                // Runs the task that reloads the exam list before fetching marks, then opens
                // Generate_All_Marks_Card.
                new AsyncTaskLviewallmarkscrd().execute();

            }
        });
        all_exams
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Checking switches to all-exams mode: it sets the flag read by both
                        // report tasks, enables the all-exams button and locks the exam spinner.
                        // Unchecking reverses all three.
                        if (isChecked) {

                            preg.glbObj.allExams = true;
                            btn1.setEnabled(true);
                            sp2.setEnabled(false);

                        } else {
                            preg.glbObj.allExams = false;
                            btn1.setEnabled(false);
                            sp2.setEnabled(true);

                        }

                    }
                });

        // Seeds the shared flag from the checkbox's selected state at start, since the change
        // listener fires only on later toggles. It then locks or unlocks the exam spinner to
        // match.
        preg.glbObj.allExams = all_exams.isSelected();
        if (preg.glbObj.allExams) {
            sp2.setEnabled(false);
        } else {
            sp2.setEnabled(true);
        }
        // Starts the chain by loading batches; nothing else is fetched until a batch is picked.
        new AsyncTaskBatch().execute();
    }

    /**
     * Each branch ignores the placeholder, stores the chosen value and its id in glbObj, then
     * starts the task that fills the next spinner. Each task ends by setting the refilled spinner
     * to the placeholder, and any callback for it returns early. So the chain waits there until
     * the user picks again.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int sId = ((Spinner)parent).getId();
        if(sId==sp3.getId()) {
            if (sp3.getSelectedItem().toString().equals("-select-")) {
                return;
            }
            preg.glbObj.select_cls = sp3.getSelectedItem().toString();
            int pos = sp3.getSelectedItemPosition();
            // Position p maps to batchid_lst_new index p-1, so the first real batch (position 1)
            // reads index 0. The batch label text is what lands in select_cls here.
            preg.glbObj.selected_batchid = preg.glbObj.batchid_lst_new.get(pos - 1).toString();
            new AsyncTaskfesscls().execute();
        }
       else if(sId==sp.getId())
        {
            if(sp.getSelectedItem().toString().equals("-select-"))
            {
                // Going back to the placeholder clears the current class id, so it no longer holds
                // the earlier choice.
                preg.glbObj.ClassIds_cur ="";
                return;
            }
            preg.glbObj.select_cls=sp.getSelectedItem().toString();
            int pos=sp.getSelectedItemPosition();
            // The class id comes from classid_lst at position-1, while the labels shown came from
            // class_names_list. The two lists must therefore be in the same order.
            preg.glbObj.sel_classid=preg.glbObj.classid_lst.get(pos-1).toString();
            new AsyncTaskfeesec().execute();
        }
        else if(sId==sp1.getId()){
            if(sp1.getSelectedItem().toString().equals("-select-"))
            {
                preg.glbObj.SecIds_cur ="";
                return;
            }
            preg.glbObj.select_sec=sp1.getSelectedItem().toString();
            int pos=sp1.getSelectedItemPosition();
            // The section id is read from sec_id_lst at position-1. The section labels are built
            // from this same list, so the id equals the chosen label text.
            preg.glbObj.SecIds_cur = preg.glbObj.sec_id_lst.get(pos-1).toString();
            // Loads the exam names for the chosen batch, class and section.
            new AsyncTaskLcompletedexams().execute();
        }
        else if(sId==sp2.getId()){
            if(sp2.getSelectedItem().toString().equals("-select-"))
            {
                preg.glbObj.distinct_examname_cur ="";
                return;
            }
            // The name is first taken from the spinner text, then replaced by
            // distinct_examname_lst at position-1. Since ls2 is built from that list, in order,
            // after the placeholder, position 2 reads index 1, which is the same text.
            preg.glbObj.distinct_examname_cur=sp2.getSelectedItem().toString();
            int pos=sp2.getSelectedItemPosition();
            System.out.println("preg.glbObj.distinct_examname_lst==="+preg.glbObj.distinct_examname_lst);
            // A negative position returns before the list lookup.
            if(pos<0)
                return;
            else if(pos>=0)
            preg.glbObj.distinct_examname_cur= preg.glbObj.distinct_examname_lst.get(pos-1).toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fetches the exam list again, then the section's students and their user details, then marks
     * for one exam or for all of them, and opens Generate_All_Marks_Card on success. Each lookup
     * catches and logs IOException and then checks preg.log.error_code. The result therefore rests
     * on the code the library left, not on whether an exception was thrown.
     */
    class AsyncTaskLviewallmarkscrd extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            // A positive value in Android's thread priority scale lowers this worker's priority
            // below the UI thread.
            android.os.Process.setThreadPriority(9);
            try {
                preg.select_all_student_exams();
            } catch (IOException ex) {
                Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Code 101 gives the no-internet message, 2 the no-data message, and any other
            // non-zero code a database message. Each returns Error with toastBox set, and
            // onPostExecute then hands over to handleError.
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }else if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No data found returning";
                return "Error";
            }else if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Something went wrong with db";
                return "Error";
            }
            try {
                preg.get_student_ids_from_server_for_particular_section_opt();
            } catch (IOException ex) {
                Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
            }
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }else if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No data found returning";
                return "Error";
            }else if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Something went wrong with db";
                return "Error";
            }
            try {
                preg.get_studentids_userids_for_particular_section();
            } catch (IOException ex) {
                Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Only code 101 stops the task at this step; other codes fall through to the
            // user-details fetch.
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }
            // The user-details result is not checked here; the marks step follows either way.
            try {
                preg.get_all_user_details_from_userids();
            } catch (IOException ex) {
                Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The summary is rebuilt from empty on every run.
            preg.glbObj.all_exam_summary.clear();
            // The loop rewrites distinct_examname_cur, so once it finishes, that field holds the
            // last exam name in the list.
            int len= preg.glbObj.distinct_examname_lst.size();
            if(preg.glbObj.allExams) {
                for (int i = 0; i < len; i++)
                {
                    // The marks map is created on first use and cleared before each exam, so
                    // entries left from the previous exam are gone before the next fetch.
                    if (preg.glbObj.rollObj_marks_map == null)
                        preg.glbObj.rollObj_marks_map = new HashMap<>();
                    preg.glbObj.rollObj_marks_map.clear();
                    // Each pass points distinct_examname_cur at the next exam before that exam's
                    // marks fetch.
                    preg.glbObj.distinct_examname_cur = preg.glbObj.distinct_examname_lst.get(i).toString();
                    try {
                        preg.select_all_student_marks_card();
                    } catch (IOException ex) {
                        Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    System.out.println("Exam name="+preg.glbObj.distinct_examname_cur);
                    Map ex_smry_KeyVal_map=null;
                    // The per-exam map is looked up first. Because the summary was cleared above,
                    // a map is found only when a name appears twice in distinct_examname_lst, and
                    // then both passes write into the same map.
                    ex_smry_KeyVal_map = (Map) preg.glbObj.all_exam_summary.get(preg.glbObj.distinct_examname_cur);
                    if(ex_smry_KeyVal_map == null) {
                        ex_smry_KeyVal_map = new HashMap<String, String>();
                        preg.glbObj.all_exam_summary.put(preg.glbObj.distinct_examname_cur, ex_smry_KeyVal_map);

                    }
                    // marks per student as "obtained/total"
                    Iterator usrmarks = preg.glbObj.rollObj_marks_map.entrySet().iterator();
                    while (usrmarks.hasNext())
                    {
                        Map.Entry svmp = (Map.Entry) usrmarks.next();
                        // Each student key maps to obtained_marks and total_marks joined by a
                        // slash, so 45 and 50 give "45/50". A later pass with the same key
                        // overwrites the earlier value.
                        ex_smry_KeyVal_map.put(svmp.getKey(),((usrInfoObj) svmp.getValue()).obtained_marks+"/"+((usrInfoObj) svmp.getValue()).total_marks);
                    }

                }
            }
            else
            {
                // In single-exam mode the marks map is only created if absent, not cleared, and
                // the fetch uses the exam name already chosen on screen.
                if (preg.glbObj.rollObj_marks_map == null)
                    preg.glbObj.rollObj_marks_map = new HashMap<>();
                try {
                    preg.select_all_student_marks_card();
                } catch (IOException ex) {
                    Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // error_code is not checked after any marks fetch, so the task reports Success once
            // the student lookups pass.
            return "Success";
        }


        /**
         * Runs on the UI thread: it dismisses the dialog, resets async_on, and then either runs
         * the error handler or starts the next screen.
         */
        protected void onPostExecute(String result) {
            if(progressDialog!= null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // async_on is reset whether the task failed or succeeded.
            preg.log.async_on=false;
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Completed_Exams.this);
            }
            else if(result.equalsIgnoreCase("Success")) {

                // dont_disconnect is raised before leaving, ahead of onPause calling
                // preg.log.disconnect_connection.
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(New_Completed_Exams.this, Generate_All_Marks_Card.class);
                // NEW_TASK with CLEAR_TASK makes the new screen the root of a fresh task, dropping
                // this activity from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

        }


        /**
         * Shows a modal progress dialog on the UI thread before the background work begins.
         */
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Completed_Exams.this,
                    "ProgressDialog", "loading.. ");

        }

    }
    /**
     * Same flow as the all-exams task but without the first exam-list fetch: it uses the exams
     * loaded when the section was picked. It opens Generate_Marks_Card instead.
     */
    class AsyncTaskLviewsummarys extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_student_ids_from_server_for_particular_section_opt();
            } catch (IOException ex) {
                Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
            }
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }else if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No data found returning";
                return "Error";
            }else if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Something went wrong with db";
                return "Error";
            }
            try {
                preg.get_studentids_userids_for_particular_section();
            } catch (IOException ex) {
                Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
            }
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }
            try {
                preg.get_all_user_details_from_userids();
            } catch (IOException ex) {
                Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Unlike the all-exams task, this one also stops on code 101 after the user-details
            // fetch.
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }
            // Same summary build as the other task: one map per exam in all_exam_summary, keyed by
            // student, with "obtained/total" as the value.
            preg.glbObj.all_exam_summary.clear();
            int len= preg.glbObj.distinct_examname_lst.size();
            if(preg.glbObj.allExams) {
                for (int i = 0; i < len; i++)
                {
                    if (preg.glbObj.rollObj_marks_map == null)
                        preg.glbObj.rollObj_marks_map = new HashMap<>();
                    preg.glbObj.rollObj_marks_map.clear();
                    preg.glbObj.distinct_examname_cur = preg.glbObj.distinct_examname_lst.get(i).toString();
                    try {
                        preg.select_all_student_marks_card();
                    } catch (IOException ex) {
                        Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    System.out.println("Exam name="+preg.glbObj.distinct_examname_cur);
                    Map ex_smry_KeyVal_map=null;
                    ex_smry_KeyVal_map = (Map) preg.glbObj.all_exam_summary.get(preg.glbObj.distinct_examname_cur);
                    if(ex_smry_KeyVal_map == null) {
                        ex_smry_KeyVal_map = new HashMap<String, String>();
                        preg.glbObj.all_exam_summary.put(preg.glbObj.distinct_examname_cur, ex_smry_KeyVal_map);

                    }
                    // marks per student as "obtained/total"
                    Iterator usrmarks = preg.glbObj.rollObj_marks_map.entrySet().iterator();
                    while (usrmarks.hasNext())
                    {
                        Map.Entry svmp = (Map.Entry) usrmarks.next();
                        ex_smry_KeyVal_map.put(svmp.getKey(),((usrInfoObj) svmp.getValue()).obtained_marks+"/"+((usrInfoObj) svmp.getValue()).total_marks);
                    }

                }
            }
            else
            {
                if (preg.glbObj.rollObj_marks_map == null)
                    preg.glbObj.rollObj_marks_map = new HashMap<>();
                try {
                    preg.select_all_student_marks_card();
                } catch (IOException ex) {
                    Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            return "Success";
        }


        protected void onPostExecute(String result) {
            if(progressDialog!= null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on=false;
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Completed_Exams.this);
            }
            else if(result.equalsIgnoreCase("Success")) {

                preg.log.dont_disconnect = true;
                Intent intent = new Intent(New_Completed_Exams.this, Generate_Marks_Card.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

        }


        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Completed_Exams.this,
                    "ProgressDialog", "loading.. ");

        }

    }


   /**
    * Loads the exam names for the chosen batch, class and section into distinct_examname_lst and
    * refills the exam spinner.
    */
   class AsyncTaskLcompletedexams extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            // Copies the batch and class ids stored by the earlier spinner choices into
            // active_batchid and ClassIds_cur before the exam query runs.
            preg.glbObj.active_batchid = preg.glbObj.selected_batchid;
            preg.glbObj.ClassIds_cur = preg.glbObj.sel_classid;
            try {
                preg.select_all_student_exams();
            } catch (IOException ex) {
                Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Only codes 101 and 2 fail this task; any other code still returns Success.
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }else if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="no Data found";
                return "Error";
            }
            return "Success";
        }


        protected void onPostExecute(String result) {
            if(progressDialog!= null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on=false;
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Completed_Exams.this);
            }
            else if(result.equalsIgnoreCase("Success")) {
                // The exam list is rebuilt with the placeholder first, so position p is
                // distinct_examname_lst index p-1.
                ls2.clear();
                ls2.add("-select-");
                for(int i=0;i<preg.glbObj.distinct_examname_lst.size();i++){
                    ls2.add(preg.glbObj.distinct_examname_lst.get(i).toString());
                    System.out.println("combo item="+preg.glbObj.distinct_examname_lst.get(i).toString());
                }
                // Returning to the placeholder means an old exam choice is not kept after the list
                // changes.
                sp2.setSelection(0);
                adapter2.notifyDataSetChanged();
            }

        }


        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Completed_Exams.this,
                    "ProgressDialog", "loading.. ");

        }

    }

    /**
     * Loads the sections of the chosen class and refills the section spinner.
     */
    class AsyncTaskfeesec extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.select_secdesc_tclasectbl();
            } catch (IOException ex) {
                Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }

            else if(preg.log.error_code==2){
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Sections Found";
                return "Error";
            }

            else
            return "Success";
        }


        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Completed_Exams.this);
            } else if (result.equalsIgnoreCase("Success")) {
                // Section labels are the ids themselves from sec_id_lst, placed after the
                // placeholder.
                ls1.clear();
                ls1.add("-select-");
                for(int i=0;i<preg.glbObj.sec_id_lst.size();i++){
                    ls1.add(preg.glbObj.sec_id_lst.get(i).toString());
                }
                sp1.setSelection(0);
                adapter1.notifyDataSetChanged();

            }



        }


        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Completed_Exams.this,
                    "ProgressDialog", "loading.. ");

        }

    }

    /**
     * Runs two lookups in order, class ids and then class names, and refills the class spinner
     * from class_names_list.
     */
    class AsyncTaskfesscls extends AsyncTask<String,String,String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);

            try {
                preg.select_classids_instdcstbl();
            } catch (IOException ex) {
                Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
            }
            // After the id lookup only code 101 stops the task; the name lookup then decides
            // between no-data and Success.
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }
            try {
                preg.get_classname_from_classid_studereg();
            } catch (IOException ex) {
                Logger.getLogger(New_Completed_Exams.class.getName()).log(Level.SEVERE, null, ex);
            }
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }
            else if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Data Found";
                return "Error";
            }
            else
            return "Success";
        }


        protected void onPostExecute(String result) {
            if(progressDialog!= null && progressDialog.isShowing())
                progressDialog.dismiss();
            preg.log.async_on=false;
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Completed_Exams.this);
            }
            else if(result.equalsIgnoreCase("Success")){
                ls.clear();
                ls.add("-select-");
                for(int i=0;i<preg.glbObj.class_names_list.size();i++){
                    ls.add(preg.glbObj.class_names_list.get(i).toString());
                }
                sp.setSelection(0);
                adapter.notifyDataSetChanged();
            }
        }


        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Completed_Exams.this,
                    "ProgressDialog", "loading.. ");

        }

    }
    /**
     * Calls the batch query twice, first with ids_only set and then with it cleared, checking
     * error_code after each call. On success it appends one label per batch to the batch spinner.
     */
    class  AsyncTaskBatch extends AsyncTask<String,String,String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            preg.glbObj.ids_only=true;

            try {
                preg.get_all_batches_for_the_institution();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Code 2 gives the no-data message and any other non-zero code a generic one; this
            // task has no separate no-internet case.
            if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            else if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }
            preg.glbObj.ids_only=false;
            try {
                preg.get_all_batches_for_the_institution();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }else if (preg.log.error_code != 0) {
                preg.log.toastBox=true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }else
            System.out.println("recived batchids========="+preg.glbObj.batchid_lst);
            return "Success";
        }


        protected void onPostExecute(String result) {
            if(progressDialog!= null && progressDialog.isShowing())
                progressDialog.dismiss();
            preg.log.async_on=false;
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Completed_Exams.this);
            }
            else if (result.equalsIgnoreCase("Success")) {
                // Loops over batchid_lst_new and reads prevbatch_lst, status_lst_new and
                // btc_year_lst at the same index, so all four lists must match in length and
                // order. A prevbatch value of "1" wins over status "2": year text Y becomes "Y-
                // DATA ENTRY", otherwise "Y- LATEST BATCH", otherwise just Y.
                for(int i=0;i<preg.glbObj.batchid_lst_new.size();i++){
                    if( preg.glbObj.prevbatch_lst.get(i).toString().equals("1") ){
                        ls3.add(preg.glbObj.btc_year_lst.get(i).toString()+"- DATA ENTRY");
                    } else if( preg.glbObj.status_lst_new.get(i).toString().equals("2") ){
                        ls3.add(preg.glbObj.btc_year_lst.get(i).toString()+"- LATEST BATCH");
                    }
                    else{
                        ls3.add(preg.glbObj.btc_year_lst.get(i).toString());
                    }




                }
                // Entries follow the placeholder added in onCreate, so batch position p matches
                // batchid_lst_new index p-1, as onItemSelected expects.
                sp3.setSelection(0);
                adapter3.notifyDataSetChanged();

            }
        }


        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Completed_Exams.this,
                    "ProgressDialog", "loading.. ");

        }

    }

    /**
     * Runs disconnect_connection on each pause, which also happens when this screen starts the
     * next one or the back target.
     */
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
    /**
     * Back goes to New_Academic_Reports as the root of a new task; super.onBackPressed is not
     * called.
     */
    @Override
    public void onBackPressed() {
        preg.log.dont_disconnect=true;
        Intent backIntent=new Intent(New_Completed_Exams.this, New_Academic_Reports.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);
    }

    /**
     * Checks the class, section and exam positions and fills ClassIds_cur and SecIds_cur from
     * ClassIds and SecIds at position-1. It returns "Error" with the toast fields set on the first
     * failed check, otherwise an empty string.
     */
    public String selected_item(){
        int pos = sp.getSelectedItemPosition();
        if(pos == -1){
            preg.log.toastBox=true;
            preg.log.toastMsg = "Please select the Classes First";
            return "Error";
        }
        else if(pos == 0){
            preg.log.toastBox=true;
            preg.log.toastMsg = "Please select the Classes First";
            return "Error";
        }
        else {
            preg.glbObj.ClassIds_cur = preg.glbObj.ClassIds.get(pos - 1).toString();
        }

        pos = sp1.getSelectedItemPosition();
        if(pos == -1){
            preg.log.toastBox=true;
            preg.log.toastMsg = "Please select the Classes First";
            return "Error";
        }
        else if(pos == 0){
            preg.log.toastBox=true;
            preg.log.toastMsg = "Please select the Classes First";
            return "Error";
        }
        else {

            preg.glbObj.SecIds_cur = preg.glbObj.SecIds.get(pos-1).toString();
        }
        pos = sp2.getSelectedItemPosition();
        // The exam check is skipped in all-exams mode; otherwise position 0 or -1 fails.
        if(pos <= 0 && preg.glbObj.allExams == false){
            preg.log.toastBox=true;
            preg.log.toastMsg = "Please select the Exam First";
            return "Error";
        }
        return "";
    }


}
