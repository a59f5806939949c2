/*
 * Lists the distinct dates that have syllabus coverage, and opens the coverage screen for a tapped
 * date. onCreate resets the shared error state, then starts Async_get_distinct_dates_for_syllabus.
 * That task fills preg.glbObj.distinct_date in the background and, on success, copies it into
 * listitem and attaches the adapter. A tap stores the date in preg.glbObj.selected_date, sets
 * date_selected, and opens Syllabus_Coverage_Screen in a cleared task without a second fetch. Back
 * also opens Syllabus_Coverage_Screen, and a missing session restarts the app at Newlogin.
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

public class Syllabus_Coverage_By_Date extends AppCompatActivity {
    ListView listView;
    ProgressDialog progressDialog;
    ArrayAdapter<String> adapter;
    Button createbtn, loadgroupbtn;
    /**
     * Read once, when the activity object is created; onCreate does not refresh it.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    ArrayList<String> listitem = new ArrayList<String>();
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restart1 exits the process, so the lines below run only when both references are set.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_syllabus__coverage__by__date);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listitem);
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                // position indexes distinct_date directly, since listitem was built from it in the
                // same order.
                preg.glbObj.selected_date = preg.glbObj.distinct_date.get(position).toString();
                preg.glbObj.date_selected = true;
                // Set before starting the next screen, matching the other exit paths in restart1
                // and onBackPressed.
                preg.log.dont_disconnect = true;
                Intent in = new Intent(Syllabus_Coverage_By_Date.this, Syllabus_Coverage_Screen.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }
        });

        // async_on marks the fetch as running until onPostExecute clears it. Resetting error_code
        // keeps a code left by an earlier call from being read as this fetch's result.
        preg.log.async_on = true;
        preg.log.error_code = 0;
        new Async_get_distinct_dates_for_syllabus(Syllabus_Coverage_By_Date.this).execute();
    }

    /*
     * Async to download data from the servers
     */
    class Async_get_distinct_dates_for_syllabus extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog = null;

        public Async_get_distinct_dates_for_syllabus(Syllabus_Coverage_By_Date activity) {
            progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... lists) {
            // Nice value 9 runs the worker below the default priority of 0.
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_distinct_dates_for_syllabus();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Code 101 means no network, 2 means no data, and any other nonzero code is a generic
            // failure with the code appended. The UI itself is only touched later, in
            // onPostExecute.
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

            preg.log.async_on = false;

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Syllabus_Coverage_By_Date.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // Appends to listitem without clearing it, then attaches the adapter so the dates
                // appear.
                for (int i = 0; i < preg.glbObj.distinct_date.size(); i++) {
                    listitem.add(preg.glbObj.distinct_date.get(i).toString());
                }
                listView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {  //Triggered before doInBackground()
            String msg;
            // A nonempty busyMsg overrides the default progress text.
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
        // Closes the server connection whenever the screen leaves the foreground.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and then Syllabus_Coverage_Screen is opened in a new
        // cleared task.
        super.onBackPressed();
        preg.log.dont_disconnect = true;
        Intent in = new Intent(Syllabus_Coverage_By_Date.this, Syllabus_Coverage_Screen.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }
}
