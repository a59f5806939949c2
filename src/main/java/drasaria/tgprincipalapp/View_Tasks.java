/*
 * Lists tasks fetched through the shared TrueGuideAcademinLib object and lets the user act on one
 * of them. A spinner picks one of four task views and the button starts the matching AsyncTask.
 * Each task calls a preg fetch method on a worker thread, reads preg.log.error_code, and on
 * success turns the parallel lists in preg.glbObj into SimpleAdapter rows. Clicking a row copies
 * that row's entries into the current-selection fields of preg.glbObj and offers three actions:
 * open PreWelcome, mark the task completed, or open Date_Time_Lst. The activity, its four fetch
 * tasks and the update task all share preg.log for error codes, messages and the dont_disconnect
 * flag.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class View_Tasks extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
/**
 * Shared library instance taken from Newlogin.preg when the activity is built; onCreate reads
 * Newlogin.preg again and stores it here, so later code uses the value seen at creation.
 */
TrueGuideAcademinLib preg=Newlogin.preg;

    ArrayList<String>listitem=new ArrayList<>();
    /**
     * Rows behind the list view, one map per task, keyed by the names in from. Every fetch task
     * clears and refills this same list, so only the most recent fetch's rows are shown.
     */
    List<HashMap<String,String>>aList=new ArrayList<HashMap<String, String>>();
    List data=new ArrayList();
    String[] from;
    /**
     * Rebuilt on each successful fetch. Before the first success it is null, and setAdapter(null)
     * on the error paths then leaves the list empty.
     */
    SimpleAdapter adapter;
    ListView listview;
    Button btn2;
    List ls=new ArrayList();
    ArrayAdapter<String> adapter1;
    Spinner spn1;
    int[] to;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restart1 ends the process with System.exit, so when no shared instance exists the code
        // below it does not run with a null preg.
        if((preg=Newlogin.preg) ==null || Newlogin.preg ==null){
            restart1(0);
        }
        // The flag is cleared on entry and set true only on the navigations in dialog option 2, in
        // onBackPressed and in restart1, all of which happen before onPause calls
        // disconnect_connection.
        preg.log.dont_disconnect =false;

        setContentView(R.layout.activity_view__tasks);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        btn2 = findViewById(R.id.getbtn);
        listview = findViewById(R.id.listview);

        spn1=findViewById(R.id.spn1);

        // Positions matter: 0 is the placeholder, then 1 MyTask, 2 Completed, 3 Ongoing, 4
        // Deadline Crossed. The button handler tests these exact indexes, so inserting or
        // reordering entries changes which fetch runs.
        ls.add("            -Select-");

        ls.add("            MyTask");
        ls.add("            Completed");
        ls.add("            Ongoing");
        ls.add("            Deadline Crossed");

        spn1.setOnItemSelectedListener(this);
        adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, ls);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spn1.setAdapter(adapter1);
      registerForContextMenu(listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row i was built from index i of preg.glbObj.id_lst and its parallel lists, so
                // the same index picks the clicked task's id, type id, type, priority, dates,
                // status, assignee and task status. The lists hold the results of the last
                // successful fetch, which are the rows on screen.
                preg.glbObj.id_curr=preg.glbObj.id_lst.get(i).toString();
                preg.glbObj.typeid=preg.glbObj.task_typid_lst.get(i).toString();
                preg.glbObj.task_type=preg.glbObj.tasktype_lst.get(i).toString();
                preg.glbObj.time_pri=preg.glbObj.task_time_pri_lst.get(i).toString();
                preg.glbObj.frm_date=preg.glbObj.task_frm_date_lst.get(i).toString();
                preg.glbObj.till_date=preg.glbObj.task_till_date_lst.get(i).toString();
                preg.glbObj.status=preg.glbObj.task_status_lst.get(i).toString();
                preg.glbObj.aname_curr=preg.glbObj.task_aname_lst.get(i).toString();
                // The dialog items are rebuilt on every click before the builder reads
                // builder_Strings, so the field is never null when setItems runs.
                preg.glbObj.task_status_curr=preg.glbObj.statustask_lst.get(i).toString();                        get_buider_strings_with_study_material_stats();

                AlertDialog.Builder builder = new AlertDialog.Builder(View_Tasks.this);
                builder.setTitle("Click here for");

                // which is the index into builder_Strings: 0 is "Assigned Task To Teacher", 1 is
                // "Mark As Completed", 2 is "Generate Report". Reordering that array without
                // changing these cases swaps the actions.
                builder.setItems(builder_Strings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                        // Starts PreWelcome as a new task and clears the current
                                        // task stack, so this activity is not kept for the back
                                        // button.
                                        Intent intent = new Intent(View_Tasks.this, PreWelcome.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);


                                break;

                            case 1:
                                // Runs the update for the task whose id and fields were just
                                // copied into preg.glbObj above, and then reloads this screen on
                                // success.
                                new Async_update_Task_Completed_status(View_Tasks.this).execute();
                                break;
                            case 2:
                            // Set before startActivity so that it is already true when onPause
                            // runs disconnect_connection during the switch to Date_Time_Lst.
                            preg.log.dont_disconnect =true;
                                Intent intent2 = new Intent(View_Tasks.this, Date_Time_Lst.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent2);
                                break;
                        }
                    }
                });


                builder.create().show();
            }
        });

        // Selects MyTask and starts the created-tasks fetch directly, because onItemSelected does
        // nothing and selection alone never loads data.
        spn1.setSelection(1);
        new Async_get_Created_Tasks(View_Tasks.this).execute();
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each position has its own if, and they are mutually exclusive, so exactly one
                // fetch starts for positions 1 to 4. Position 0, the placeholder, starts none.
                if(spn1.getSelectedItemPosition()==1)
                {
                    new Async_get_Created_Tasks(View_Tasks.this).execute();
                }

                if(spn1.getSelectedItemPosition()==2)
                {
                    new Async_get_Completed_Tasks(View_Tasks.this).execute();
                }
                if(spn1.getSelectedItemPosition()==3)
                {
                    // The ongoing and deadline-crossed fetches are preceded by setting the
                    // library's system date and time on the UI thread. The created and completed
                    // fetches skip this step.
                    preg.set_system_date_and_time();
                    new Async_get_Ongoing_Tasks(View_Tasks.this).execute();
                }
                if(spn1.getSelectedItemPosition()==4)
                {
                    preg.set_system_date_and_time();
                    new Async_get_deadline_cross_Tasks(View_Tasks.this).execute();
                }

            }
        });
    }

    /**
     * Dialog labels whose order must match the switch cases in the row-click handler.
     */
    public CharSequence[] builder_Strings;

    /**
     * Replaces builder_Strings with a new three-item array on every call; it takes no input and
     * depends on no task data.
     */
    public void get_buider_strings_with_study_material_stats()
    {

        builder_Strings = new CharSequence[]{ "Assigned Task To Teacher","Mark As Completed","Generate Report"};


    }

    @Override
    public void onBackPressed() {
        // Sets dont_disconnect before starting Task_Management so that the pause that follows sees
        // it. The new activity starts with its stack cleared.
        super.onBackPressed();
preg.log.dont_disconnect =true;
        Intent intent = new Intent(View_Tasks.this,Task_Management.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    /**
     * Schedules SplashScreen through AlarmManager after delay milliseconds of wall-clock (RTC)
     * time, then ends the process with exit code 2. With a delay of 0 the alarm is due
     * immediately. The PendingIntent uses request code 0 and FLAG_IMMUTABLE.
     */
    public void restart1(int delay) {
        // onCreate calls this when preg is null, so the flag can only be set when an instance
        // exists.
        if (preg != null) {
            preg.log.dont_disconnect =true;
        }
        Intent mStartActivity = new Intent(View_Tasks.this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                0,
                mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager)getSystemService(ALARM_SERVICE);
        // With the delay of 0 used from onCreate, the trigger time is the current wall-clock time,
        // so SplashScreen is due as soon as the process has exited.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent);
        System.exit(2);

    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including when this activity starts another one or shows a dialog
        // activity. preg.log decides what to do with dont_disconnect.
        preg.log.disconnect_connection();
        super.onPause();


    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Both spinner callbacks are empty, so changing the selection has no effect until the button
     * is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Marks the currently selected task as completed through preg.update_Task_Completed_status
     * and, on success, reopens this activity so the list is fetched again.
     */
    class Async_update_Task_Completed_status extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        public Async_update_Task_Completed_status(View_Tasks posts_Subject) {
            progressDialog = new ProgressDialog(posts_Subject);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // one step more favorable than background priority
            android.os.Process.setThreadPriority(9);

            // Cleared first because error_code lives on the shared preg.log and may still hold the
            // code of an earlier call. A caught IOException is only printed, so whatever code the
            // library left behind decides the result.
            preg.log.error_code=0;
            try {

                preg.update_Task_Completed_status();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Error codes fall into four classes. 0 means success. 2 gives "No Data Found:2". 101
            // gives "No Internet Connection:101". Any other code, for example 5, gives "Something
            // went wrong:5". Each non-zero case returns "Error".
            if(preg.log.error_code !=0 && preg.log.error_code !=2 && preg.log.error_code !=101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="Something went wrong:"+preg.log.error_code;
                return "Error";
            }

            if(preg.log.error_code ==2){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Data Found:"+preg.log.error_code;
                return "Error";
            }

            if(preg.log.error_code ==101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Internet Connection:"+preg.log.error_code;
                return "Error";
            }


            // The success message is stored on preg.log as well. onPostExecute only calls
            // handleError on "Error", and restarts the activity on "Success".
            preg.log.toastBox =true;
            preg.log.toastMsg ="Privilege Updated Sucessfully....";
            return "Success";
        }
        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();
            }
            // Runs on the UI thread after the dialog is dismissed. handleError gets this activity
            // while toastBox and toastMsg are still set from doInBackground.
            if(result.equalsIgnoreCase("Error")) {
                    preg.error.handleError(View_Tasks.this);
               }

            if(result.equalsIgnoreCase("Success")) {
                // Restarting with NEW_TASK and CLEAR_TASK runs onCreate again, which selects
                // MyTask and refetches the created tasks, so the list reflects the new status.
                Intent intent = new Intent(View_Tasks.this, View_Tasks.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
        @Override
        protected void onPreExecute() {
            // Uses the shared busyMsg when it is set and the fixed "Fetching Details" text when it
            // is empty. The dialog cannot be cancelled, so it stays until onPostExecute dismisses
            // it.
            String waitmsg=preg.log.busyMsg.isEmpty() ? "Please wait , Fetching Details..." : preg.log.busyMsg;

            if (progressDialog != null) {
                progressDialog.setMessage(waitmsg);

                progressDialog.show();

            }

        }
    }

    /**
     * Loads the ongoing tasks into the list. It runs the library fetch twice, first with ids_only
     * set and then with it cleared, and the rows are built from the lists left by the second call.
     */
    class Async_get_Ongoing_Tasks extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        public Async_get_Ongoing_Tasks(View_Tasks posts_Subject) {
            progressDialog = new ProgressDialog(posts_Subject);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // one step more favorable than background priority
            android.os.Process.setThreadPriority(9);

            preg.log.error_code=0;
            // ids_only is shared state on preg.glbObj that get_Ongoing_Tasks reads. If the first
            // call leaves any non-zero code, the method returns before the second call.
            preg.glbObj.ids_only=true;
            try {

                preg.get_Ongoing_Tasks();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // The checks run in a different order here than in the other tasks, but the three
            // conditions cannot overlap, so each code still gets one message. Code 2 gives "No
            // Ongoing Tasks Found:" without the number.
            if(preg.log.error_code ==2){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Ongoing Tasks Found:";
                return "Error";
            }
            if(preg.log.error_code !=0 && preg.log.error_code !=101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="Something went wrong:"+preg.log.error_code;
                return "Error";
            }

            if(preg.log.error_code ==101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Internet Connection:"+preg.log.error_code;
                return "Error";
            }

            // error_code needs no reset before the second call, because this line is reached only
            // when the first call left it at 0.
            preg.glbObj.ids_only=false;

            try {

                preg.get_Ongoing_Tasks();

            } catch (IOException e) {
                e.printStackTrace();
            }

            if(preg.log.error_code ==2){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Ongoing Tasks Found:";
                return "Error";
            }

            if(preg.log.error_code !=0 && preg.log.error_code !=101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="Something went wrong:"+preg.log.error_code;
                return "Error";
            }

            if(preg.log.error_code ==101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Internet Connection:"+preg.log.error_code;
                return "Error";
            }
            return "Success";
        }
        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();
            }
            // On error the rows are cleared and the current adapter is set again, so the list
            // shows empty rather than the previous results.
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(View_Tasks.this);
                aList.clear();
                listview.setAdapter(adapter);

            }
            if(result.equalsIgnoreCase("Success")) {
                aList.clear();

                // The loop length comes from id_lst. The other parallel lists are read at the same
                // index, so each must have at least as many entries as id_lst.
                for (int i = 0; i < preg.glbObj.id_lst.size(); i++) {
                    HashMap<String, String> hashMap = new HashMap<>();

                    hashMap.put("Task Type", "Task Type:"+preg.glbObj.tasktype_lst.get(i).toString());

                    // Only "1" and "0" are mapped. Any other value leaves the key out of the map,
                    // and SimpleAdapter then binds empty text to that field. For example, "1"
                    // gives "Time Priority:Time Bounded".
                    if(preg.glbObj.task_time_pri_lst.get(i).toString().equals("1")){
                        hashMap.put("Time Priority","Time Priority:Time Bounded");
                    }
                    if(preg.glbObj.task_time_pri_lst.get(i).toString().equals("0")){
                        hashMap.put("Time Priority","Time Priority:Non-Time Bounded");
                    }



                    hashMap.put("From Date", "From Date:"+preg.glbObj.task_frm_date_lst.get(i).toString());
                    hashMap.put("Till Date", "Till Date:"+preg.glbObj.task_till_date_lst.get(i).toString());

                    // Assignment status: "0" shows Unassign and "1" shows Assign. statustask_lst
                    // below is a separate completion flag, so a row can read "Status:Unassign"
                    // together with "Task Status:Completed".
                    if(preg.glbObj.task_status_lst.get(i).toString().equals("0")){
                        hashMap.put("Status","Status:Unassign");
                    }
                    if(preg.glbObj.task_status_lst.get(i).toString().equals("1")){
                        hashMap.put("Status","Status:Assign");
                    }
                    hashMap.put("Assign To", "Assign To:"+preg.glbObj.task_aname_lst.get(i).toString());

                    if(preg.glbObj.statustask_lst.get(i).toString().equals("0")){
                        hashMap.put("Task Status","Task Status:Not Completed");
                    }
                    if(preg.glbObj.statustask_lst.get(i).toString().equals("1")){
                        hashMap.put("Task Status","Task Status:Completed");
                    }

                    aList.add(hashMap);

                }
                // SimpleAdapter pairs from[k] with to[k]. "Task Status" at index 5 goes to
                // R.id.txt7 and "Assign To" at index 6 goes to R.id.txt6, so the last two views
                // are filled out of id order.
                from = new String[]{"Task Type", "Time Priority", "From Date", "Till Date", "Status","Task Status","Assign To"};
                to = new int[]{R.id.txt1, R.id.txt2, R.id.txt3,R.id.txt4,R.id.txt5,R.id.txt7,R.id.txt6};

                // A new adapter wraps the same aList object, so later clear() calls on aList empty
                // this adapter's data too.
                adapter = new SimpleAdapter(View_Tasks.this, aList, R.layout.row_task_lst, from, to);


                listview.setAdapter(adapter);

            }
        }
        @Override
        protected void onPreExecute() {
            String waitmsg=preg.log.busyMsg.isEmpty() ? "Please wait , Fetching Details..." : preg.log.busyMsg;

            if (progressDialog != null) {
                progressDialog.setMessage(waitmsg);

                progressDialog.show();

            }

        }
    }

    /**
     * Loads the completed tasks with the same two-pass ids_only sequence as the other fetches. The
     * rows are built from the lists left by the second get_Completed_Tasks call.
     */
    class Async_get_Completed_Tasks extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        public Async_get_Completed_Tasks(View_Tasks posts_Subject) {
            progressDialog = new ProgressDialog(posts_Subject);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // one step more favorable than background priority
            android.os.Process.setThreadPriority(9);

            preg.log.error_code=0;
            preg.glbObj.ids_only=true;
            try {

                preg.get_Completed_Tasks();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Same classification as the update task: 2 reports "No Data Found:2", 101 reports no
            // internet, and any other non-zero code reports a generic failure with its number.
            if(preg.log.error_code !=0 && preg.log.error_code !=2 && preg.log.error_code !=101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="Something went wrong:"+preg.log.error_code;
                return "Error";
            }

            if(preg.log.error_code ==2){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Data Found:"+preg.log.error_code;
                return "Error";
            }

            if(preg.log.error_code ==101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Internet Connection:"+preg.log.error_code;
                return "Error";
            }

            // Reached only with error_code 0, so the second call starts from a clear code.
            preg.glbObj.ids_only=false;

            try {

                preg.get_Completed_Tasks();

            } catch (IOException e) {
                e.printStackTrace();
            }

            if(preg.log.error_code !=0 && preg.log.error_code !=2 && preg.log.error_code !=101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="Something went wrong:"+preg.log.error_code;
                return "Error";
            }

            if(preg.log.error_code ==2){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Data Found:"+preg.log.error_code;
                return "Error";
            }

            if(preg.log.error_code ==101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Internet Connection:"+preg.log.error_code;
                return "Error";
            }
            return "Success";
        }
        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();
            }
            // Unlike the ongoing, created and deadline-crossed fetches, this error path does not
            // clear aList, so the rows from the previous fetch stay on screen.
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(View_Tasks.this);
            }

            if(result.equalsIgnoreCase("Success")) {
                // Each successful fetch replaces all rows: clear, rebuild from preg.glbObj, then
                // attach a new adapter.
                aList.clear();

                for (int i = 0; i < preg.glbObj.id_lst.size(); i++) {
                    HashMap<String, String> hashMap = new HashMap<>();

                    hashMap.put("Task Type", "Task Type:"+preg.glbObj.tasktype_lst.get(i).toString());

                    if(preg.glbObj.task_time_pri_lst.get(i).toString().equals("1")){
                        hashMap.put("Time Priority","Time Priority:Time Bounded");
                    }
                    if(preg.glbObj.task_time_pri_lst.get(i).toString().equals("0")){
                        hashMap.put("Time Priority","Time Priority:Non-Time Bounded");
                    }



                    hashMap.put("From Date", "From Date:"+preg.glbObj.task_frm_date_lst.get(i).toString());
                    hashMap.put("Till Date", "Till Date:"+preg.glbObj.task_till_date_lst.get(i).toString());

                    if(preg.glbObj.task_status_lst.get(i).toString().equals("0")){
                        hashMap.put("Status","Status:Unassign");
                    }
                    if(preg.glbObj.task_status_lst.get(i).toString().equals("1")){
                        hashMap.put("Status","Status:Assign");
                    }
                    hashMap.put("Assign To", "Assign To:"+preg.glbObj.task_aname_lst.get(i).toString());

                    if(preg.glbObj.statustask_lst.get(i).toString().equals("0")){
                        hashMap.put("Task Status","Task Status:Not Completed");
                    }
                    if(preg.glbObj.statustask_lst.get(i).toString().equals("1")){
                        hashMap.put("Task Status","Task Status:Completed");
                    }

                    aList.add(hashMap);

                }
                from = new String[]{"Task Type", "Time Priority", "From Date", "Till Date", "Status","Task Status","Assign To"};
                to = new int[]{R.id.txt1, R.id.txt2, R.id.txt3,R.id.txt4,R.id.txt5,R.id.txt7,R.id.txt6};

                adapter = new SimpleAdapter(View_Tasks.this, aList, R.layout.row_task_lst, from, to);


                listview.setAdapter(adapter);

            }
        }
        @Override
        protected void onPreExecute() {
            String waitmsg=preg.log.busyMsg.isEmpty() ? "Please wait , Fetching Details..." : preg.log.busyMsg;

            if (progressDialog != null) {
                progressDialog.setMessage(waitmsg);

                progressDialog.show();

            }

        }
    }

    /**
     * Loads the tasks shown under MyTask, both at startup and from the button at position 1. It
     * runs the same two-pass sequence around get_Created_Tasks.
     */
    class Async_get_Created_Tasks extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        public Async_get_Created_Tasks(View_Tasks posts_Subject) {
            progressDialog = new ProgressDialog(posts_Subject);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // one step more favorable than background priority
            android.os.Process.setThreadPriority(9);

            preg.log.error_code=0;
            // The first pass runs with ids_only true. Only a code of 0 lets the second pass run
            // with the flag false.
            preg.glbObj.ids_only=true;
            try {

                preg.get_Created_Tasks();

            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code !=0 && preg.log.error_code !=2 && preg.log.error_code !=101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="Something went wrong:"+preg.log.error_code;
                return "Error";
            }

            // Code 2 is reported as "No Tasks Found:" without the number. It still returns
            // "Error", so an empty result shows the error handling and an empty list.
            if(preg.log.error_code ==2){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Tasks Found:";
                return "Error";
            }

            if(preg.log.error_code ==101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Internet Connection:"+preg.log.error_code;
                return "Error";
            }

            // Cleared before the second call, which fills the parallel lists that the rows are
            // built from.
            preg.glbObj.ids_only=false;

            try {

                preg.get_Created_Tasks();

            } catch (IOException e) {
                e.printStackTrace();
            }

            if(preg.log.error_code !=0 && preg.log.error_code !=2 && preg.log.error_code !=101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="Something went wrong:"+preg.log.error_code;
                return "Error";
            }

            if(preg.log.error_code ==2){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Tasks Found:";
                return "Error";
            }

            if(preg.log.error_code ==101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Internet Connection:"+preg.log.error_code;
                return "Error";
            }
            return "Success";
        }
        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();
            }
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(View_Tasks.this);
                // The list is emptied on error, so rows from an earlier view are not left under
                // the MyTask selection.
                aList.clear();
                listview.setAdapter(adapter);

            }
            if(result.equalsIgnoreCase("Success")) {

                // The list is emptied and shown empty before the rows are rebuilt. The loop then
                // refills aList and a new adapter replaces this one.
                aList.clear();
                listview.setAdapter(adapter);

                // Rows use the same mapping as the other fetches. For example, priority "0",
                // status "1" and task status "0" give "Time Priority:Non-Time Bounded",
                // "Status:Assign" and "Task Status:Not Completed".
                for (int i = 0; i < preg.glbObj.id_lst.size(); i++) {
                    HashMap<String, String> hashMap = new HashMap<>();

                    hashMap.put("Task Type", "Task Type:"+preg.glbObj.tasktype_lst.get(i).toString());

                    if(preg.glbObj.task_time_pri_lst.get(i).toString().equals("1")){
                        hashMap.put("Time Priority","Time Priority:Time Bounded");
                    }
                    if(preg.glbObj.task_time_pri_lst.get(i).toString().equals("0")){
                        hashMap.put("Time Priority","Time Priority:Non-Time Bounded");
                    }



                    hashMap.put("From Date", "From Date:"+preg.glbObj.task_frm_date_lst.get(i).toString());
                    hashMap.put("Till Date", "Till Date:"+preg.glbObj.task_till_date_lst.get(i).toString());

                    if(preg.glbObj.task_status_lst.get(i).toString().equals("0")){
                        hashMap.put("Status","Status:Unassign");
                    }
                    if(preg.glbObj.task_status_lst.get(i).toString().equals("1")){
                        hashMap.put("Status","Status:Assign");
                    }
                    hashMap.put("Assign To", "Assign To:"+preg.glbObj.task_aname_lst.get(i).toString());

                    if(preg.glbObj.statustask_lst.get(i).toString().equals("0")){
                        hashMap.put("Task Status","Task Status:Not Completed");
                    }
                    if(preg.glbObj.statustask_lst.get(i).toString().equals("1")){
                        hashMap.put("Task Status","Task Status:Completed");
                    }

                    aList.add(hashMap);

                }
                // Keep these two arrays the same length and in step, since index k of one binds to
                // index k of the other in row_task_lst.
                from = new String[]{"Task Type", "Time Priority", "From Date", "Till Date", "Status","Task Status","Assign To"};
                to = new int[]{R.id.txt1, R.id.txt2, R.id.txt3,R.id.txt4,R.id.txt5,R.id.txt7,R.id.txt6};

                adapter = new SimpleAdapter(View_Tasks.this, aList, R.layout.row_task_lst, from, to);


                listview.setAdapter(adapter);

            }
        }
        @Override
        protected void onPreExecute() {
            String waitmsg=preg.log.busyMsg.isEmpty() ? "Please wait , Fetching Details..." : preg.log.busyMsg;

            if (progressDialog != null) {
                progressDialog.setMessage(waitmsg);

                progressDialog.show();

            }

        }
    }

    /**
     * Loads the tasks listed as deadline crossed. The button handler calls
     * preg.set_system_date_and_time before starting it, and the fetch uses the same two-pass
     * ids_only sequence.
     */
    class Async_get_deadline_cross_Tasks extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        public Async_get_deadline_cross_Tasks(View_Tasks posts_Subject) {
            progressDialog = new ProgressDialog(posts_Subject);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // one step more favorable than background priority
            android.os.Process.setThreadPriority(9);

            preg.log.error_code=0;
            // Shared flag read by get_deadline_cross_Tasks. It stays true if this pass ends in an
            // error return.
            preg.glbObj.ids_only=true;
            try {

                preg.get_deadline_cross_Tasks();

            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code !=0 && preg.log.error_code !=2 && preg.log.error_code !=101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="Something went wrong:"+preg.log.error_code;
                return "Error";
            }

            // Code 2 on the first pass reports "No Tasks Found:" and on the second pass "No Task
            // Found:". Both return "Error" without the number.
            if(preg.log.error_code ==2){

                preg.log.toastBox =true;
                preg.log.toastMsg ="No Tasks Found:";
                return "Error";
            }

            if(preg.log.error_code ==101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Internet Connection:"+preg.log.error_code;
                return "Error";
            }

            // The second pass runs only after a clean first pass, and its error code alone decides
            // the result from here.
            preg.glbObj.ids_only=false;

            try {

                preg.get_deadline_cross_Tasks();

            } catch (IOException e) {
                e.printStackTrace();
            }

            if(preg.log.error_code !=0 && preg.log.error_code !=2 && preg.log.error_code !=101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="Something went wrong:"+preg.log.error_code;
                return "Error";
            }

            if(preg.log.error_code ==2){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Task Found:";
                return "Error";
            }

            if(preg.log.error_code ==101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="No Internet Connection:"+preg.log.error_code;
                return "Error";
            }
            return "Success";
        }
        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();
            }
            // The error is handled first, then the rows are cleared and the adapter is set again,
            // leaving an empty list.
            if(result.equalsIgnoreCase("Error")) {

                preg.error.handleError(View_Tasks.this);

                aList.clear();
                listview.setAdapter(adapter);

            }
            if(result.equalsIgnoreCase("Success")) {
                aList.clear();

                // Rows are built by index over id_lst and read the other eight parallel lists at
                // the same index, as in the other fetches.
                for (int i = 0; i < preg.glbObj.id_lst.size(); i++) {
                    HashMap<String, String> hashMap = new HashMap<>();

                    hashMap.put("Task Type", "Task Type:"+preg.glbObj.tasktype_lst.get(i).toString());

                    // As in the other fetches, priority values other than "1" or "0" leave the
                    // Time Priority field blank in the row.
                    if(preg.glbObj.task_time_pri_lst.get(i).toString().equals("1")){
                        hashMap.put("Time Priority","Time Priority:Time Bounded");
                    }
                    if(preg.glbObj.task_time_pri_lst.get(i).toString().equals("0")){
                        hashMap.put("Time Priority","Time Priority:Non-Time Bounded");
                    }



                    hashMap.put("From Date", "From Date:"+preg.glbObj.task_frm_date_lst.get(i).toString());
                    hashMap.put("Till Date", "Till Date:"+preg.glbObj.task_till_date_lst.get(i).toString());

                    if(preg.glbObj.task_status_lst.get(i).toString().equals("0")){
                        hashMap.put("Status","Status:Unassign");
                    }
                    if(preg.glbObj.task_status_lst.get(i).toString().equals("1")){
                        hashMap.put("Status","Status:Assign");
                    }
                    hashMap.put("Assign To", "Assign To:"+preg.glbObj.task_aname_lst.get(i).toString());

                    if(preg.glbObj.statustask_lst.get(i).toString().equals("0")){
                        hashMap.put("Task Status","Task Status:Not Completed");
                    }
                    if(preg.glbObj.statustask_lst.get(i).toString().equals("1")){
                        hashMap.put("Task Status","Task Status:Completed");
                    }

                    aList.add(hashMap);

                }
                // Same key-to-view pairing as in the other fetches, so every view shows the same
                // row layout.
                from = new String[]{"Task Type", "Time Priority", "From Date", "Till Date", "Status","Task Status","Assign To"};
                to = new int[]{R.id.txt1, R.id.txt2, R.id.txt3,R.id.txt4,R.id.txt5,R.id.txt7,R.id.txt6};

                adapter = new SimpleAdapter(View_Tasks.this, aList, R.layout.row_task_lst, from, to);


                // Attaching the new adapter replaces whatever the list showed before. Later row
                // clicks index into the preg.glbObj lists left by this fetch.
                listview.setAdapter(adapter);

            }
        }
        @Override
        protected void onPreExecute() {
            String waitmsg=preg.log.busyMsg.isEmpty() ? "Please wait , Fetching Details..." : preg.log.busyMsg;

            if (progressDialog != null) {
                progressDialog.setMessage(waitmsg);

                progressDialog.show();

            }

        }
    }
}
