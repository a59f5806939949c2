/*
 * Shows a per-student attendance summary for the selected batch and class in a RecyclerView.
 * onCreate sets up the list and starts AsyncTaskgetattdT. Its doInBackground runs four lookups in
 * order through the shared preg library, and each one leaves its results in preg.glbObj lists and
 * its status in preg.log.error_code. On success, onPostExecute calls fill_with_data, which joins
 * those lists by index into display rows with a computed percentage, and hands the rows to the
 * adapter. On failure the task sets a toast message in preg.log and lets preg.error.handleError
 * report it.
 */
package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_View_Attendance_Summary extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView img;
    TextView txt1,txt2,txt3,tx,noti,txt5;
    View view;
    /**
     * Precondition: Newlogin.preg must be set before this activity is created, because every
     * method here uses it without a null check.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Scratch value that fill_with_data rewrites for each row, so only the last row's value
     * remains after the loop.
     */
    public Float percentage;

    int backpress=0;

    /**
     * Per-row scratch strings in fill_with_data: they first hold the raw server text, which is
     * replaced by "0" when that text is "None" or "null".
     */
    public String total_cls,attend_cls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared while this screen is active; onBackPressed sets it back to true before leaving.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__view__attendance__summary);


        recyclerView=(RecyclerView)findViewById(R.id.attd);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator  itemAnimator = new DefaultItemAnimator();
        // Row insert and removal animations each run for 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        // The lookups run off the UI thread, and the adapter is attached only when the task
        // finishes, so the list stays empty until then.
        new New_View_Attendance_Summary.AsyncTaskgetattdT().execute();
    }

    /**
     * doInBackground returns only "Error" or "Success", and onPostExecute branches on exactly
     * these two strings.
     */
    class AsyncTaskgetattdT extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // Modal dialog shown on the UI thread before the background work starts; onPostExecute
            // dismisses it whatever the result.
            progressDialog = ProgressDialog.show(New_View_Attendance_Summary.this,
                    "ProgressDialog", "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            preg.log.async_on = false;

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_View_Attendance_Summary.this);
            } else if(result.equalsIgnoreCase("Success")) {
                // fill_with_data reads the lists that the four background lookups filled, so it
                // must run only after doInBackground returns "Success".
                List<Data_View_Attendance_Summary> data = fill_with_data();

                Recycler_View_Attendance_Summary adpt=new Recycler_View_Attendance_Summary(data,getApplication());
                recyclerView.setAdapter(adpt);
            }
        }


        @Override
        protected String doInBackground(String... params) {
            // Adding the constants 10 and -1 gives priority 9, which is slightly more favourable
            // than plain background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // The lookups read the active fields, so the user's selected batch and class are
            // copied into them before each request.
            preg.glbObj.active_batchid =  preg.glbObj.selected_batchid;
            preg.glbObj.ClassIds_cur = preg.glbObj.sel_classid;

            try {
                // An IOException is only printed; whether this step failed is decided only from
                // preg.log.error_code below.
                preg.get_rollno_studid_From_tstudenttbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Codes are checked from most to least specific: 101 is reported as "unable to reach
            // server", 2 as "No data Found", and any other non-zero value as a generic failure.
            // Each case sets the toast and returns, so later lookups never run after a failed
            // step.
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "unable to reach server";
                return "Error";
            }
            if(preg.log.error_code == 2){
                preg.log.toastBox = true;
                preg.log.toastMsg = "No data Found";
                return "Error";
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }

            preg.glbObj.active_batchid =  preg.glbObj.selected_batchid;
            preg.glbObj.ClassIds_cur = preg.glbObj.sel_classid;

            try {
                // Fills total_class and attend_class, which fill_with_data pairs with each roll
                // number by index.
                preg.get_total_attendance();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "unable to reach server";
                return "Error";
            }
            if(preg.log.error_code == 2){
                preg.log.toastBox = true;
                preg.log.toastMsg = "No data Found";
                return "Error";
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }

            preg.glbObj.active_batchid =  preg.glbObj.selected_batchid;
            preg.glbObj.ClassIds_cur = preg.glbObj.sel_classid;

            try {
                preg.get_usrid_from_tstudenttbl();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "unable to reach server";
                return "Error";
            }
            if(preg.log.error_code == 2){
                preg.log.toastBox = true;
                preg.log.toastMsg = "No data Found";
                return "Error";
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }

            try {
                preg.get_usernames_from_userids();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // This last lookup gets only a non-zero check, so codes 101 and 2 here also get the
            // generic message.
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "something went wrong";
                return "Error";
            }

            return "Success";

        }
    }

    /**
     * Builds one row per roll number. usrname_lst, total_class and attend_class are read at the
     * same index, so each must hold at least as many entries as roll_no_lst, or get(i) throws
     * IndexOutOfBoundsException.
     */
    public List<Data_View_Attendance_Summary> fill_with_data()
    {
        List<Data_View_Attendance_Summary> data = new ArrayList<>();

        System.out.println("preg.glbObj.usrname_lst====="+preg.glbObj.usrname_lst);
        System.out.println("preg.glbObj.roll_no_lst====="+preg.glbObj.roll_no_lst);
        System.out.println("preg.glbObj.total_class====="+preg.glbObj.total_class);
        System.out.println("preg.glbObj.attend_class====="+preg.glbObj.attend_class);

        for(int i=0;i<preg.glbObj.roll_no_lst.size();i++) {

            System.out.println("preg.glbObj.usrname_lst.get(i).toString()==="+preg.glbObj.usrname_lst.get(i).toString());
            System.out.println("preg.glbObj.roll_no_lst.get(i).toString()==="+preg.glbObj.roll_no_lst.get(i).toString());
            System.out.println("preg.glbObj.total_class.get(i).toString()==="+preg.glbObj.total_class.get(i).toString());
            System.out.println("preg.glbObj.attend_class.get(i).toString()===="+preg.glbObj.attend_class.get(i).toString());

            total_cls = preg.glbObj.total_class.get(i).toString();
            attend_cls = preg.glbObj.attend_class.get(i).toString();

            Float tot,att;
            Float taval,atval;

            // Server text "None" or "null" counts as zero. Any other non-numeric text makes
            // Float.parseFloat throw NumberFormatException, and nothing here catches it.
            if((attend_cls.equals("None"))||( attend_cls.equals("null"))){
                att = 0.0f;
            }
            else {
                att = Float.parseFloat(attend_cls);
            }

            if((total_cls.equals("None"))||(total_cls.equals("null"))){
                tot = 0.0f;

            }
            else {
                tot = Float.parseFloat(total_cls);
            }

            taval = tot;
            atval = att;

            // A zero total yields 0 instead of dividing by zero. Example: attended "18" of total
            // "24" gives (18/24)*100 = 75.0, shown as "Percentage:75.0".
            if(tot == 0f){
                percentage = 0f;
            }
            else {
                percentage = (atval/taval)*100;
            }

            // The display strings repeat the same "None"/"null" test, so the row shows "0" instead
            // of the raw placeholder.
            if((preg.glbObj.total_class.get(i).toString().equals("None"))||(preg.glbObj.total_class.get(i).toString().equals("null")))
            {
                total_cls = "0";
            }else {
                total_cls = preg.glbObj.total_class.get(i).toString();
            }

            if((preg.glbObj.attend_class.get(i).toString().equals("None"))||(preg.glbObj.attend_class.get(i).toString().equals("null")))
            {
                attend_cls = "0";
            }else {
                attend_cls = preg.glbObj.attend_class.get(i).toString();
            }

            data.add(new Data_View_Attendance_Summary("Name:" + preg.glbObj.usrname_lst.get(i).toString(), "Roll No:" + preg.glbObj.roll_no_lst.get(i).toString(), "Total Classes:" + total_cls, "Attended Classes:" + attend_cls,"Percentage:"+percentage));
        }

        return  data;
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed(){
        // Flag set before leaving. NEW_TASK plus CLEAR_TASK start New_Student_Class_Section in a
        // fresh task, so pressing back from there does not return here.
        preg.log.dont_disconnect = true;
        Intent i = new Intent(New_View_Attendance_Summary.this, New_Student_Class_Section.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
