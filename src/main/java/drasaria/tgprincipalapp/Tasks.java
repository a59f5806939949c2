/*
 * Lists the task types of the current session and lets the user open Create_Task_Type from a
 * tapped row. onCreate checks the shared session, builds an adapter over listitem and starts
 * Async_Load_task_type. That task calls Load_task_type twice on a background thread, first with
 * ids_only true and then with it false, and stops at the first error code. On success,
 * onPostExecute copies task_type_lst into listitem and attaches the adapter. A row tap stores that
 * row's typeid and task_type in the session, then shows a dialog built from builder_Strings.
 * onBackPressed picks Type_Of_Task or Task_Management from the Task_Type and Create_Task flags.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class Tasks extends AppCompatActivity{


    TrueGuideAcademinLib preg = Newlogin.preg;
    ListView listview;
    /**
     * Backing list of the adapter. It is filled only in onPostExecute, and the adapter is attached
     * only after that, so the list shows nothing until loading succeeds.
     */
    ArrayList<String> listitem = new ArrayList<String>();
    ArrayAdapter<String> adapter;

    /**
     * Labels for the row dialog; only get_buider_strings_with_study_material_stats assigns them.
     */
    public CharSequence[] builder_Strings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preg = Newlogin.preg;
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Cleared on entry; the dialog choice and onBackPressed set it back to true before leaving
        // for another screen.
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_tasks);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        listview = (ListView) findViewById(R.id.listview);
        adapter = new ArrayAdapter<String>(this, R.layout.single_line_list, R.id.list_item, listitem);

        registerForContextMenu(listview);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes type_id_lst and task_type_lst in parallel. This matches the
                // visible rows because onPostExecute filled listitem from task_type_lst in the
                // same order; for example, tapping row 2 takes element 2 of both lists.
                preg.glbObj.typeid = preg.glbObj.type_id_lst.get(position).toString();
                System.out.println("preg.glbObj.typeid=====" + preg.glbObj.typeid);
                preg.glbObj.task_type = preg.glbObj.task_type_lst.get(position).toString();


                // Must run before the builder below reads builder_Strings.
                get_buider_strings_with_study_material_stats();


                final AlertDialog.Builder builder = new AlertDialog.Builder(Tasks.this);
                builder.setTitle("Click here for");
                builder.setItems(builder_Strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Index 0 is the only label, "Create Task Type". dont_disconnect is set to
                        // true before this screen is left for Create_Task_Type.
                        if (i == 0) {
                            preg.log.dont_disconnect = true;
                            Intent intent = new Intent(Tasks.this, Create_Task_Type.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    }
                });


                builder.create().show();
            }

        });

        new Async_Load_task_type(Tasks.this).execute();

    }


    /**
     * Sets the labels only when Create_Task is true; otherwise builder_Strings keeps whatever
     * value it held before.
     */
    public void get_buider_strings_with_study_material_stats() {
        if (preg.glbObj.Create_Task) {
            builder_Strings = new CharSequence[]{"Create Task Type"};
        }
    }


    /**
     * Both checks run in order. If Task_Type is true, Create_Task is cleared first, so the second
     * branch is skipped and only Type_Of_Task starts. If only Create_Task is true, both flags are
     * cleared and Task_Management starts. With neither flag set, only the default back behaviour
     * runs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (preg.glbObj.Task_Type) {
            preg.glbObj.Create_Task = false;
            preg.log.dont_disconnect = true;
            Intent intent = new Intent(this, Type_Of_Task.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        if (preg.glbObj.Create_Task) {
            preg.glbObj.Create_Task = false;
            preg.glbObj.Task_Type = false;
            preg.log.dont_disconnect = true;
            Intent intent = new Intent(this, Task_Management.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }

    /**
     * doInBackground talks to the server through preg off the UI thread. onPreExecute and
     * onPostExecute run on the UI thread to show and dismiss the progress dialog and to fill the
     * list.
     */
    class Async_Load_task_type extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        /**
         * The dialog cannot be cancelled by a touch outside it or by the back key, so it stays up
         * until onPostExecute dismisses it.
         */
        public Async_Load_task_type(Tasks activity) {

            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

        }

        @Override
        protected String doInBackground(String... params) {
            // Passes 9 to Process.setThreadPriority, which sets a lower scheduling priority than
            // the default of 0, so loading competes less with the UI thread.
            android.os.Process.setThreadPriority(9);

            // Cleared first so that the checks below see only the result of this load.
            preg.log.error_code = 0;
            // first pass loads the ids only, second pass the full task types
            preg.glbObj.ids_only = true;
            try {
                preg.Load_task_type();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Code 2 maps to "No Data Found", 101 to "No Internet Connection" and any other
            // nonzero code to "Something went wrong". Each case sets toastBox and toastMsg and
            // returns "Error", which onPostExecute passes to handleError. An IOException is only
            // printed, so the checks then see whatever error_code the library left.
            if (preg.log.error_code != 0 && preg.log.error_code != 2 && preg.log.error_code != 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;

                return "Error";
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:" + preg.log.error_code;

                return "Error";
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;

                return "Error";
            }

            // Second pass; it is reached only when the ids-only pass ended with error code 0.
            preg.glbObj.ids_only = false;
            try {
                preg.Load_task_type();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code != 0 && preg.log.error_code != 2 && preg.log.error_code != 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;

                return "Error";
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:" + preg.log.error_code;

                return "Error";
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;

                return "Error";
            }


            // "Success" means both passes ended with error code 0.
            return "Success";

        }

        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null) {

                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
            // Compared without regard to case; doInBackground only returns "Error" or "Success".
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Tasks.this);
            }
            if (result.equalsIgnoreCase("Success")) {

                // Appends without clearing first. listitem starts empty because this task is
                // started once, from onCreate.
                for (int i = 0; i < preg.glbObj.task_type_lst.size(); i++) {
                    listitem.add(preg.glbObj.task_type_lst.get(i).toString());
                }

                listview.setAdapter(adapter);
            }

        }

        @Override
        protected void onPreExecute() {

            // Uses the library's busyMsg when it is non-empty, otherwise a default text. busyMsg
            // must not be null, since isEmpty is called on it.
            String BusyStr = "";
            if (!preg.log.busyMsg.isEmpty())
                BusyStr = preg.log.busyMsg;
            else
                BusyStr = "Please wait , Fetching Details...";

            if (progressDialog != null) {
                progressDialog.setMessage(BusyStr);
                progressDialog.show();
            }


        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Schedules SplashScreen through AlarmManager on the RTC clock, due delay milliseconds from
     * now, then ends the process with status 2 so the app starts again with fresh state.
     */
    public void restart1(int delay) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Closes the session connection whenever this screen leaves the foreground, including
        // right after navigating away from it.
        preg.log.disconnect_connection();

        super.onPause();
    }




}
