/*
 * Displays the teachers of the current institution in a list, fetched through the shared
 * TrueGuideAcademinLib instance taken from Newlogin. Tapping a name records that teacher, runs a
 * background update and then returns to View_Tasks. Both background tasks report through shared
 * fields on preg.log: the library sets error_code, the task stores a message in toastMsg and
 * raises toastBox, and the returned "Success" or "Error" string chooses what onPostExecute does.
 * Before this activity starts another one, dont_disconnect is set to true, while onPause always
 * calls disconnect_connection.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class Faculty_Name_List extends AppCompatActivity {
    ArrayAdapter<String> adapter;
    ListView listview;
    /**
     * Backing list for the adapter, filled only after the fetch succeeds; names appear on screen
     * once setAdapter is called in onPostExecute.
     */
    ArrayList<String> listitem = new ArrayList<String>();
    /**
     * The static initializer runs only once per class load, so onCreate reads Newlogin.preg again
     * to pick up the current login.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preg = Newlogin.preg;
        // restart1 ends the process with System.exit, so a null preg never reaches the dereference
        // below.
        if(preg == null){
            restart1(0);
        }
        // Cleared here and set to true only just before this activity starts View_Tasks or
        // schedules SplashScreen.
        preg.log.dont_disconnect = false;

        setContentView(R.layout.activity_faculty__name__list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        listview = (ListView)findViewById(R.id.listview);
        // Each row inflates single_line_list and shows the string in its list_item view.
        adapter = new ArrayAdapter<String>(this, R.layout.single_line_list, R.id.list_item, listitem);

        registerForContextMenu(listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes both noti_user_name_lst and task_teacherid_lst, so the
                // two must be in the same order; tapping the third row takes element 2 from each.
                preg.glbObj.teacher_name=preg.glbObj.noti_user_name_lst.get(position).toString();
                preg.glbObj.teacherid_curr=preg.glbObj.task_teacherid_lst.get(position).toString();
                new Async_update_Task_status(Faculty_Name_List.this).execute();
            }
        });
        // Started after the click listener is set; the list stays empty unless this fetch returns
        // "Success".
        new Async_get_personal_details_from_userids(Faculty_Name_List.this).execute();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // Set before starting View_Tasks; the flags clear the task, so back navigation cannot
        // return here.
        preg.log.dont_disconnect=true;
        Intent intent= new Intent(Faculty_Name_List.this, View_Tasks.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Runs two library calls one after the other on a worker thread, stopping at the first
     * failure, and leaves its message in preg.log.
     */
    class Async_get_personal_details_from_userids extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        public Async_get_personal_details_from_userids(Faculty_Name_List activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "Error";
            android.os.Process.setThreadPriority(9);
            // Reset so that a code left over from an earlier call is not read as a failure of this
            // one.
            preg.log.error_code = 0;
            try {
                preg.get_all_teachers_for_current_institution();
            } catch (IOException e) {
                e.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return result;
            }
            // The specific codes 101 (no connection) and 2 (no teachers) are checked before the
            // generic non-zero test, which would otherwise catch them first.
            if (preg.log.error_code == 101) {
                //handle issue of no net connection
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return result;
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No teachers found in this institution...";
                preg.error.handleError(Faculty_Name_List.this);
                return result;
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                //log and show error
                preg.error.handleError(Faculty_Name_List.this);
                return result;
            }

            // Runs only when the teacher lookup ended with error_code 0, so the checks below see
            // only codes set by this second call.
            try {
                preg.get_personal_details_from_userids();
            } catch (IOException e) {
                e.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong";
                return result;
            }

            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:" + preg.log.error_code;
                return result;
            }
            if (preg.log.error_code == 101) {
                //handle issue of no net connection
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;
                return result;
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return result;
            }
            // This assigns a reference rather than copying, so the names shown and the names read
            // by the click handler come from the same list.
            preg.glbObj.noti_user_name_lst=preg.glbObj.user_name_lst;
            result = "Success";

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Faculty_Name_List.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // Adds to listitem without clearing it first, so the rows reflect a single fetch
                // per onCreate.
                for(int i=0;i<preg.glbObj.noti_user_name_lst.size();i++){
                    listitem.add(preg.glbObj.noti_user_name_lst.get(i).toString());
                }
                listview.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            String message = preg.log.busyMsg;
            // Falls back to a default message when busyMsg is empty.
            if (message.isEmpty())
                message = "Please wait , Fetching Details...";
            if (progressDialog != null) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }
    }
    /**
     * Sends the update using teacher_name and teacherid_curr set by the click handler, then on
     * success leaves for View_Tasks.
     */
    class Async_update_Task_status extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        public Async_update_Task_status(Faculty_Name_List activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "Error";
            android.os.Process.setThreadPriority(9);
            preg.log.error_code = 0;
            try {
                preg.update_Task_status();
            } catch (IOException e) {
                e.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong";
                return result;
            }

            // error_code is zeroed before the message is built, so this message ends in ":0".
            if (preg.log.error_code == 2) {
                preg.log.error_code = 0;
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:" + preg.log.error_code;
                return result;
            }
            if (preg.log.error_code == 101) {
                //handle issue of no net connection
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;
                return result;
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return result;
            }
            if (preg.log.error_code == 2) {
                preg.log.error_code = 0;
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:" + preg.log.error_code;
                return result;
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return result;
            }
            if (preg.log.error_code == 101) {
                //handle issue of no net connection
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;
                return result;
            }
            result = "Success";
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Faculty_Name_List.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                //go back to the task list
                preg.log.dont_disconnect=true;
                Intent intent = new Intent(Faculty_Name_List.this, View_Tasks.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            String message = preg.log.busyMsg;
            if (message.isEmpty())
                message = "Please wait , Fetching Details...";
            if (progressDialog != null) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }
    }

    /**
     * Schedules SplashScreen to open delay milliseconds from now and then kills the process with
     * exit status 2. With delay 0 the alarm is due at the current time. An RTC alarm does not wake
     * a sleeping device, so the restart may wait until the device wakes.
     */
    public  void restart1(int delay) {
        // This is called when preg is null, so the flag is set only when an instance exists.
        if (preg != null) {
            preg.log.dont_disconnect=true;
        }
        Intent i = new Intent(Faculty_Name_List.this, SplashScreen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_IMMUTABLE, which Android 12+ requires.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // The alarm is registered before System.exit, because nothing after the exit runs.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+delay, pendingIntent);
        System.exit(2);
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including when this screen hands off to View_Tasks.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
