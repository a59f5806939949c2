/*
 * Shows the distinct dates that have syllabus reports, and opens the coverage report for a tapped
 * date. onCreate starts Async_get_distinct_dates_for_syllabus, which fills
 * preg.glbObj.distinct_date on a worker thread; its onPostExecute copies those dates into listitem
 * and attaches the adapter. A tap stores the date in preg.glbObj.selected_date and sets
 * date_selected. It then runs AsyncTaskViewBindsyllabus, which fetches the bound indexes and, on
 * success, opens HTML_Syllabus_Coverage_Report in a cleared task. Error results go to
 * preg.error.handleError, and a missing session restarts the app at Newlogin.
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
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class Syllabus_By_Date extends AppCompatActivity {
    ListView listView;
    ProgressDialog progressDialog;
    ArrayAdapter<String> adapter;
    Button createbtn, loadgroupbtn;
    TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Backing list for adapter; entries are in the same order as preg.glbObj.distinct_date.
     */
    ArrayList<String> listitem = new ArrayList<String>();
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preg = Newlogin.preg;
        if (preg == null || Newlogin.preg == null) {
            // restart1 exits the process, so the dereference below only runs when preg is set.
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_syllabus__by__date);
        listView = (ListView) findViewById(R.id.listview);
        // The adapter is attached only after a successful fetch, so the list stays empty until
        // then and also on error.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listitem);
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                // position indexes distinct_date directly, which is correct because listitem was
                // filled from that list in the same order.
                preg.glbObj.selected_date = preg.glbObj.distinct_date.get(position).toString();
                preg.glbObj.date_selected = true;
                new AsyncTaskViewBindsyllabus().execute();

            }
        });
        new Async_get_distinct_dates_for_syllabus(Syllabus_By_Date.this).execute();
    }

    class Async_get_distinct_dates_for_syllabus extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog = null;

        public Async_get_distinct_dates_for_syllabus(Syllabus_By_Date activity) {
            // The dialog is built here with the activity as its context and cannot be cancelled by
            // the user, so the list cannot be used mid-fetch.
            progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... lists) {
            // Nice value 9 runs the worker at lower priority than the default of 0.
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_distinct_dates_for_syllabus_reports();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Code 101 means no network, 2 means no data, and any other nonzero code is a generic
            // failure. Only status fields are set on this worker thread; the message is shown
            // later by handleError on the UI thread.
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:" + preg.log.error_code;
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";
            } else
                return "Success";
        }

        @Override
        protected void onPostExecute(String result) { //Triggered when doInBackground call is over
            if (progressDialog != null) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            // Cleared once the fetch has finished, before the result is handled.
            preg.log.async_on = false;

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Syllabus_By_Date.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // Appends without clearing listitem first, so the list holds these dates on top of
                // any already present.
                for (int i = 0; i < preg.glbObj.distinct_date.size(); i++) {
                    listitem.add(preg.glbObj.distinct_date.get(i).toString());
                }
                listView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {  //Triggered before doInBackground()
            String msg;
            // A nonempty busyMsg in the shared log takes precedence over the default text.
            if (!preg.log.busyMsg.isEmpty())
                msg = preg.log.busyMsg;
            else
                msg = "Please wait , Fetching Data...";

            if (progressDialog != null) {
                this.progressDialog.setMessage(msg);
                this.progressDialog.show();
            }
        }
    }

    //--------------------------------------------------------------------------------------------
    class AsyncTaskViewBindsyllabus extends AsyncTask<String, String, String> {
        /**
         * Unlike the date task, this dialog is created in onPreExecute, so it stays null if
         * onPostExecute is reached without it.
         */
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... lists) {
            android.os.Process.setThreadPriority(9);

            try {
                preg.get_all_binded_index();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach A Server,Please Check Internet Connection";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No DAta Found";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong";
                return "Error";
            } else
                return "Success";

        }

        @Override
        protected void onPostExecute(String result) { //Triggered when doInBackground call is over
            if (progressDialog != null) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Syllabus_By_Date.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // Set before leaving, as restart1 and onBackPressed also do when they leave this
                // screen.
                preg.log.dont_disconnect = true;
                Intent in = new Intent(Syllabus_By_Date.this, HTML_Syllabus_Coverage_Report.class);
                // CLEAR_TASK removes this screen from the back stack, so back from the report does
                // not return here.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }
        }

        @Override
        protected void onPreExecute() {  //Triggered before doInBackground()
            String msg;
            if (!preg.log.busyMsg.isEmpty())
                msg = preg.log.busyMsg;
            else
                msg = "Please wait , Fetching Details...";

            progressDialog = new ProgressDialog(Syllabus_By_Date.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            if (progressDialog != null) {
                this.progressDialog.setMessage(msg);
                this.progressDialog.show();
            }
        }
    }

    /**
     * Schedules Newlogin to open s milliseconds from now, then exits the process with code 2; the
     * alarm relaunches the app in a fresh task.
     */
    public void restart1(int s) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent intent = new Intent(this, Newlogin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + s, pendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Closes the server connection each time the screen leaves the foreground.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        preg.log.dont_disconnect = true;
        Intent in = new Intent(Syllabus_By_Date.this, New_Syllabus_Covered_Summary.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }
}
