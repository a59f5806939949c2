/*
 * Lets the user pick a batch or a faculty member and then loads a faculty attendance report. On
 * start AsyncTaskBatch fills the batch spinner; the first button, once a batch is chosen, loads
 * teachers into the faculty spinner, and two other buttons both run the attendance task. The check
 * box drives allattedance: when set, the attendance task fetches all teachers and opens
 * Generate_Faculty_Report, otherwise it fetches the chosen faculty's attendance and opens
 * Generate_Faculty_Indu_Reprt. State passes through preg.glbObj and results through
 * preg.log.error_code, where 2 is handled as no data. Row 0 of each spinner is a "-select-"
 * placeholder, so list indexes are the spinner position minus one.
 */
package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class NEw_Faculty_Report extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    public static TrueGuideAcademinLib preg = Newlogin.preg;

    /**
     * Batch spinner rows; row 0 is "-select-" and row n maps to batchid_lst_new index n-1.
     */
    List<String> ls = new ArrayList<String>();
    /**
     * Faculty spinner rows, rebuilt by AsyncTaskteacher with "-select-" at row 0 and user names
     * after it.
     */
    List<String> ls1 = new ArrayList<String>();
    ArrayAdapter adapter,adapter1;
    Spinner sp,sp1;
    Button btn,btn1,btn2,btn3;
    CheckBox chk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__faculty__report);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ls.add("-select-");
        sp=(Spinner)findViewById(R.id.spin_batch);
        sp1=(Spinner)findViewById(R.id.spin_fac);
        btn=(Button)findViewById(R.id.get_all_fac);
        btn1=(Button)findViewById(R.id.get_batch_fac);
        btn2=(Button)findViewById(R.id.proxy);
        btn3=(Button)findViewById(R.id.leave_rpt);
        chk=(CheckBox)findViewById(R.id.fac_check);
        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the shared flag in step with the box on every toggle.
                preg.glbObj.allattedance = isChecked;
            }
        });
        // The listener fires only on change, so the flag is seeded with the box's initial state
        // here.
        preg.glbObj.allattedance = chk.isChecked();
        sp.setOnItemSelectedListener(this);
        adapter=new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line,ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);
        sp1.setOnItemSelectedListener(this);
        adapter1=new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line,ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp1.setAdapter(adapter1);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position of -1 means nothing is selected and 0 is the placeholder; both are
                // rejected with a toast.
                int pos= sp.getSelectedItemPosition();
                if(pos == 0 || pos==-1){
                    Toast.makeText(NEw_Faculty_Report.this,"Please Select The Batch",Toast.LENGTH_SHORT).show();
                }
                else{
                    new AsyncTaskteacher().execute();
                }

            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("click--------------");
                // async_on is raised here and cleared in the attendance task's onPostExecute.
                preg.log.async_on=true;
                new AsyncTaskgetattendancereport().execute();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("click--------------");
                // Runs the same attendance task as the previous button.
                preg.log.async_on=true;
                new AsyncTaskgetattendancereport().execute();
            }
        });
        // Batches load at creation; until this finishes the batch spinner holds only "-select-".
        new AsyncTaskBatch().execute();
    }
    @Override
    public void onBackPressed(){
        // dont_disconnect is raised before every screen change in this class.
        preg.log.dont_disconnect=true;
        Intent intent = new Intent(this, New_Academic_Reports.class);
        // Clearing the task drops this screen from the back stack, so back leads to
        // New_Academic_Reports rather than returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Sizes buider_Strings to noti_user_name_lst, puts "All" in slot 0 and copies each later name
     * at the same index; names [a, b, c] give [All, b, c], so the first name is replaced, not
     * shifted.
     */
    public void get_buider_strings_with_study_material_stats() {
        preg.glbObj.buider_Strings= new CharSequence[preg.glbObj.noti_user_name_lst.size()];
        for(int i=0;i<preg.glbObj.noti_user_name_lst.size();i++){
            if(i==0){
                preg.glbObj.buider_Strings[i] = "All";
            }
            if(i>0){
                preg.glbObj.buider_Strings[i]=preg.glbObj.noti_user_name_lst.get(i).toString();
            }
        }
    }
    /**
     * Loads every teacher of the current institution and then their names, for the faculty
     * spinner.
     */
    class AsyncTaskteacher extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            System.out.println("sending country tlv");
            try {
                preg.get_all_teachers_for_current_institution();
            } catch (IOException e) {
                e.printStackTrace();
            }if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No teachers found in this institution...";
                return "Error";
            }else if(preg.log.error_code!=0){
                preg.log.toastBox=true;
                preg.log.toastMsg="Something wrong with the db";
                return "Error";
            }else {
                System.out.println("task teacherid list==="+preg.glbObj.task_teacherid_lst);
                System.out.println("useroid list========"+preg.glbObj.task_usrid_lst);
                try {
                    // Name lookup runs only after the teacher ids loaded with code 0.
                    preg.get_personal_details_from_userids();
                } catch (IOException e) {
                    e.printStackTrace();
                }if(preg.log.error_code!=0){
                    preg.log.toastBox=true;
                    preg.log.toastMsg="Something wrong with the db";
                    return "Error";
                }else{
                    System.out.println("recived teacher names======"+preg.glbObj.noti_user_name_lst);
                    // Points noti_user_name_lst at the names just fetched into user_name_lst.
                    preg.glbObj.noti_user_name_lst = preg.glbObj.user_name_lst;
                    return "Success";
                }

            }
        }

        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (s.equalsIgnoreCase("Success")) {
                ls1.clear();
                ls1.add("-select-");
                // The loop runs over task_usrid_lst but reads user_name_lst, so both must be the
                // same length and order; spinner row i+1 then maps back to task_usrid_lst index i
                // in onItemSelected.
                for(int i=0;i<preg.glbObj.task_usrid_lst.size();i++) {
                    ls1.add(preg.glbObj.user_name_lst.get(i).toString());
                }
                sp1.setSelection(0);
                adapter1.notifyDataSetChanged();
            }else if (s.equalsIgnoreCase("Error")) {
                preg.error.handleError(NEw_Faculty_Report.this);
            }
        }
        @Override
        protected void onPreExecute() {
            String str="";
            // A busyMsg set by the library replaces the default dialog title.
            if(!preg.log.busyMsg.isEmpty()){
                str=preg.log.busyMsg;
            }else {
                str = "Please wait while we load from network";
            }progressDialog = ProgressDialog.show(NEw_Faculty_Report.this, str, "loading.. ");
        }
    }
    /**
     * Fills the batch spinner by calling the same library method twice with different ids_only
     * settings.
     */
    class AsyncTaskBatch extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // First pass runs with ids_only true; the second pass with ids_only false runs only if
            // the first returned code 0.
            preg.glbObj.ids_only=true;
            try {
                preg.get_all_batches_for_the_institution();
            } catch (IOException e) {
                e.printStackTrace();
            }if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            } else {
                preg.glbObj.ids_only=false;
                try {
                    preg.get_all_batches_for_the_institution();
                } catch (IOException e) {
                    e.printStackTrace();
                }if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong";
                    return "Error";
                } else {
                    System.out.println("recived batchids========="+preg.glbObj.batchid_lst);

                    return "Success";
                }

            }
        }

        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Clears async_on even though this task never sets it.
            preg.log.async_on=false;
            if (s.equalsIgnoreCase("Error")) {
                preg.error.handleError(NEw_Faculty_Report.this);
            } else if (s.equalsIgnoreCase("Success")) {
                // Loops over batchid_lst_new while reading prevbatch_lst, status_lst_new and
                // btc_year_lst at the same index, so all four must be aligned. prevbatch "1" is
                // checked first, so a batch with prevbatch "1" and status "2" is labelled DATA
                // ENTRY.
                for (int i = 0; i < preg.glbObj.batchid_lst_new.size(); i++) {
                    if(preg.glbObj.prevbatch_lst.get(i).toString().equals("1")) {
                        ls.add(preg.glbObj.btc_year_lst.get(i).toString() +"- DATA ENTRY");
                    }else if(preg.glbObj.status_lst_new.get(i).toString().equals("2")) {
                        ls.add(preg.glbObj.btc_year_lst.get(i).toString() +"- LATEST BATCH");
                    }else{
                        ls.add(preg.glbObj.btc_year_lst.get(i).toString());
                    }
                }
                // Batches are appended after the placeholder, so row i+1 is batch i.
                sp.setSelection(0);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(NEw_Faculty_Report.this, "ProgressDialog", "loading.. ");
        }
    }
    /**
     * A batch sets selected_batchid; a faculty sets faculty_usrid_cur and allfaculty "2" (that
     * faculty's attendance). The "-select-" rows change nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return;
        }
        // One listener serves both spinners, so the source view picks which id to set.
        if (parent == sp) {
            // Skips the placeholder row, e.g. row 3 maps to batchid_lst_new index 2.
            preg.glbObj.selected_batchid = preg.glbObj.batchid_lst_new.get(position - 1).toString();
        } else {
            preg.glbObj.allfaculty = "2";
            preg.glbObj.faculty_usrid_cur = preg.glbObj.task_usrid_lst.get(position - 1).toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Loads attendance for all faculty or for the one chosen, and names the next screen by its
     * result string.
     */
    class AsyncTaskgetattendancereport extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            System.out.println("in async-----------");
            // attendance is set before any library call on this path.
            preg.glbObj.attendance=true;
            System.out.println("preg.glbObj.attendance------------------"+preg.glbObj.attendance);
            System.out.println("preg.glbObj.allattedance===================="+preg.glbObj.allattedance);
            // All-faculty path: teacher ids, then attendance details, then names, each step run
            // only if the previous ended with code 0.
            if(preg.glbObj.allattedance){
                preg.glbObj.allfaculty="1";
                System.out.println("preg.glbObj.allfaculty--------------"+preg.glbObj.allfaculty);
                try {
                    preg.get_all_teachers_for_current_institution();
                } catch (IOException e) {
                    e.printStackTrace();
                }if(preg.log.error_code==2){
                    // Without this reset the empty result would fall into the error branch below.
                    preg.log.error_code=0;
                }if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something Went WRONG";
                    return "Error";
                } else {
                    try {
                        preg.get_teacher_attendence_details();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }if(preg.log.error_code==2){
                        preg.log.error_code=0;
                    }if (preg.log.error_code != 0) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Something Went WRONG";
                        return "Error";
                    } else {
                        try {
                            preg.get_personal_details_from_userids();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        System.out.println("this.glbObj.faculty_username_lst>>"+preg.glbObj.user_name_lst);
                        // Same reset after the name lookup; only other nonzero codes become
                        // "Error".
                        if(preg.log.error_code==2){
                            preg.log.error_code=0;
                        }if(preg.log.error_code!=0){
                            preg.log.toastBox=true;
                            preg.log.toastMsg="Something Went WRONG";
                            return "Error";
                        }else {
                            System.out.println("this.glbObj.faculty_teacherid_lst>>>>>>>>>>"+preg.glbObj.task_teacherid_lst);
                            System.out.println("this.glbObj.faculty_usrid_lst>>>>>>>>>>"+preg.glbObj.task_usrid_lst);
                            System.out.println("this.glbObj.faculty_username_lst>>>>>>>>>>"+preg.glbObj.faculty_username_lst);
                            System.out.println("this.glbObj.imei_map>>"+preg.glbObj.imei_map);
                            System.out.println("this.glbObj.date_map>>"+preg.glbObj.date_map);
                            return "faculty_rpt";
                        }

                    }
                }
            }else{
                // Position 0 or less means no faculty was chosen; this check runs inside the task,
                // so the progress dialog shows before the error toast.
                if(sp1.getSelectedItemPosition()<=0){
                    preg.log.toastBox=true;
                    preg.log.toastMsg="Please Select The Faculty";
                    return "Error";
                }
                // Single-faculty mode, the same value onItemSelected sets when a faculty row is
                // picked.
                preg.glbObj.allfaculty="2";
                try {
                    preg.get_teacher_attendence_details();
                } catch (IOException e) {
                    e.printStackTrace();
                }if(preg.log.error_code==2){
                    preg.log.toastBox=true;
                    preg.log.toastMsg="No Batch Found";
                    return "Error";
                }else if(preg.log.error_code !=0){
                    preg.log.toastBox=true;
                    preg.log.toastMsg="Something Went Wrong";
                    return "Error";
                }else{
                    System.out.println("glbObj.faculty_attdate_lst>>"+preg.glbObj.faculty_attdate_lst);
                    return "faculty_ind";
                }
            }
        }

        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }preg.log.async_on=false;
            // "faculty_ind" opens the single-faculty report and "faculty_rpt" the all-faculty one;
            // both clear the task like onBackPressed.
            if(s.equalsIgnoreCase("faculty_ind")){
                preg.log.dont_disconnect = true;
                Intent i1 = new Intent(NEw_Faculty_Report.this, Generate_Faculty_Indu_Reprt.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i1);
            }
            else if(s.equalsIgnoreCase("faculty_rpt")){
                preg.log.dont_disconnect = true;
                Intent i1 = new Intent(NEw_Faculty_Report.this, Generate_Faculty_Report.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i1);
            }
            else if(s.equalsIgnoreCase("Error")){
                // "Error" hands off to handleError, which receives the toast flag and message set
                // in doInBackground.
                preg.error.handleError(NEw_Faculty_Report.this);
            }
        }

        @Override
        protected void onPreExecute() {
            String str="";
            // Same title choice as AsyncTaskteacher: the library's busyMsg if set, otherwise a
            // default.
            if(!preg.log.busyMsg.isEmpty()){
                str=preg.log.busyMsg;
            }else{
                str="Please wait while we load from network";
            }
            progressDialog = ProgressDialog.show(NEw_Faculty_Report.this, str, "loading.. ");
        }
    }
}
