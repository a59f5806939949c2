/*
 * Shows a list of task dates, each with its time and subject, and opens Task_Report for the tapped
 * row. All data lives in the shared preg object taken from Newlogin.preg. onCreate wires the list
 * and starts Async_get_Dates_task, which calls get_Dates_task twice (first with ids_only true,
 * then false) and checks log.error_code after each call. On success, onPostExecute turns the
 * parallel lists in glbObj into rows for a SimpleAdapter. Each path that leaves the screen sets
 * log.dont_disconnect to true first, while onCreate sets it to false and onPause calls
 * disconnect_connection.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Date_Time_Lst extends AppCompatActivity {

    /**
     * Set when the activity object is built; onCreate reads Newlogin.preg again, so a value
     * assigned to it after construction is the one used.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;

    ListView listview;
    ArrayList<String> listitem = new ArrayList<String>();
    /**
     * Rows behind the adapter, each map keyed by "Task Date" and "Subject"; onPostExecute appends
     * to this list and does not clear it first.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String,String>>();
    SimpleAdapter adapter;
    String[] from;
    List data = new ArrayList<Object>();

    int[] to;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preg = Newlogin.preg;
        // restart1 ends the process with System.exit, so a null preg never reaches the dereference
        // on the next line.
        if(preg==null ||Newlogin.preg==null){
            restart1(0);
        }
        // Reset on every create; the row click, back press and restart1 each set it to true before
        // another activity starts.
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_date__time__lst);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        listview = findViewById(R.id.listview);
        registerForContextMenu(listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position picks the same index in five parallel lists, so task_desc_lst and
                // taskdescid_lst must be at least as long as task_date_lst, which sized the rows;
                // a shorter list throws IndexOutOfBoundsException.
                preg.glbObj.task_date_curr = preg.glbObj.task_date_lst.get(position).toString();
                preg.glbObj.subject_curr = preg.glbObj.subject_lst.get(position).toString();
                preg.glbObj.tasktime_curr = preg.glbObj.tasktime_lst.get(position).toString();
                preg.glbObj.taskdesc_curr = preg.glbObj.task_desc_lst.get(position).toString();
                preg.glbObj.taskdescid_curr = preg.glbObj.taskdescid_lst.get(position).toString();
                preg.log.dont_disconnect = true;
                Intent i = new Intent(Date_Time_Lst.this,Task_Report.class);
                // NEW_TASK with CLEAR_TASK removes the current task, so Task_Report becomes the
                // root and back from it does not return to this instance.
                i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        Async_get_Dates_task a = new Async_get_Dates_task(Date_Time_Lst.this);
        a.execute();

    }
    @Override
    public void onBackPressed(){
        // super finishes this activity first; View_Tasks then starts in a cleared task, so nothing
        // of this screen stays on the back stack.
        super.onBackPressed();
        preg.log.dont_disconnect = true;
        Intent i = new Intent(Date_Time_Lst.this,View_Tasks.class);
        i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
    /**
     * Schedules SplashScreen to start milliSec from now through an RTC alarm, then ends the
     * process with exit code 2, which drops all in-memory state. With 0 the alarm is due at once.
     * Request code 0 with FLAG_IMMUTABLE gives the same PendingIntent on every call.
     */
    public void restart1(int milliSec) {
        // preg can be null here because onCreate calls this method exactly when the shared object
        // is missing.
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + milliSec, mPendingIntent);
        System.exit(2);
    }
    /**
     * Built on the UI thread with the activity as dialog context; onPreExecute shows the dialog,
     * doInBackground runs the two fetches off the UI thread, and onPostExecute, back on the UI
     * thread, fills the list or reports the error.
     */
    class Async_get_Dates_task extends AsyncTask<String,String,String> {

        ProgressDialog progressDialog;

        public Async_get_Dates_task(Date_Time_Lst lst) {
            // The dialog ignores both back presses and outside taps, so it stays up until
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(lst);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... args) {
            String   status = "Success";
            android.os.Process.setThreadPriority(9);
            // Cleared before the call so that a code left by an earlier request is not taken as
            // this call's result; an IOException is only printed, so the outcome is judged by
            // error_code alone.
            preg.log.error_code = 0;
            preg.glbObj.ids_only = true;
            try {
                preg.get_Dates_task();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Maps the code to a message: 0 falls through to the second pass, 2 gives "No Data
            // Found:2", 101 gives "No Internet Connection:101", and any other value, for example
            // 5, gives "Something went wrong:5". Each error sets toastBox and returns "Error"
            // before the second fetch.
            if(preg.log.error_code!=0 && preg.log.error_code!=2 && preg.log.error_code!=101){
                status = "Error";
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:"+ preg.log.error_code;
                return status;
            }else if(preg.log.error_code==2){
                status = "Error";
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:"+ preg.log.error_code;
                return status;
            }
            else if(preg.log.error_code==101){
                status = "Error";
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:"+ preg.log.error_code;
                return status;
            }



            status = "Success";

            // second pass fetches the full details, not just the ids
            preg.glbObj.ids_only = false;

            // error_code is still 0 at this point, because every nonzero value returned above, so
            // no reset is needed before this call.
            try {
                preg.get_Dates_task();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Same mapping as after the first pass, now applied to the full-detail fetch.
            if(preg.log.error_code!=0 && preg.log.error_code!=2 && preg.log.error_code!=101){
                status = "Error";
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:"+ preg.log.error_code;
                return status;
            }else if(preg.log.error_code==2){
                status = "Error";
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:"+ preg.log.error_code;
                return status;
            }
            else if(preg.log.error_code==101){
                status = "Error";
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:"+ preg.log.error_code;
                return status;
            }

            return status;
        }
        @Override
        protected void onPostExecute(String status){
            // The dialog is dismissed before either outcome is handled, so an error path does not
            // leave it on screen.
            if(progressDialog!=null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            if (status.equalsIgnoreCase("Error")) {
                // handleError gets the activity; toastBox and toastMsg were already set in
                // doInBackground before "Error" was returned.
                preg.error.handleError(Date_Time_Lst.this);
            }
            if (status.equalsIgnoreCase("Success")) {

                // One row per entry of task_date_lst; tasktime_lst and subject_lst are read at the
                // same index i. For example, date D with time T shows as "D(T)" above its subject.
                for (int i = 0; i < preg.glbObj.task_date_lst.size(); i++) {
                    HashMap<String, String> hm = new HashMap<String,String>();
                    hm.put("Task Date", preg.glbObj.task_date_lst.get(i).toString()+"("+preg.glbObj.tasktime_lst.get(i).toString()+")");
                    hm.put("Subject", "" + preg.glbObj.subject_lst.get(i).toString());
                    aList.add(hm);
                }

                // from and to pair by index: "Task Date" fills date_list_item and "Subject" fills
                // Sub_list_item in each date_time_lst row.
                from = new String[] {"Task Date", "Subject"};
                to = new int[] { R.id.date_list_item, R.id.Sub_list_item};
                adapter = new SimpleAdapter(Date_Time_Lst.this, aList, R.layout.date_time_lst, from, to);
                listview.setAdapter(adapter);
            }

        }
        @Override
        protected void onPreExecute(){
            String busyMsg = "Please wait , Fetching Details...";
            // The default text is used only when log.busyMsg is empty; busyMsg must not be null,
            // or isEmpty throws.
            if(!preg.log.busyMsg.isEmpty()){
                busyMsg = preg.log.busyMsg;
            }
            if(progressDialog!=null) {
                progressDialog.setMessage(busyMsg);
                progressDialog.show();
            }
        }

    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including when this screen is left for Task_Report or View_Tasks.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
