/*
 * Loads the status history of one task for one assignee on a background task and shows it as cards
 * of status, info and date. onCreate checks the shared session, prepares the RecyclerView without
 * an adapter and starts AsyncTaskSummary. Only when the task returns Success does onPostExecute
 * build the rows with fill_with_data and attach the adapter. Errors go through preg.log's toast
 * fields to preg.error.handleError. Back returns to New_View_Ongoing_Task, and each pause calls
 * disconnect_connection.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

/**
 * Status history of one assigned task for one assignee (summ_taskid_cur, summ_uid_cur, set by the
 * row of New_View_Ongoing_Task).
 */
public class New_View_Task_Summary extends AppCompatActivity {
    /**
     * Shared session from Newlogin; it is read again in onCreate before the null check.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Kept as a field so that onPostExecute can attach the adapter once the data has arrived.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        // restart1 never returns, because it calls System.exit.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__view__task__summary);
        WifiCheck();
        ((TextView) findViewById(R.id.inst)).setText(preg.glbObj.principal_instname_cur);

        recyclerView = (RecyclerView) findViewById(R.id.newtasksumm);
        // No adapter is set here, so the list stays blank until the task succeeds.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // onPostExecute clears this flag on both success and error.
        preg.log.async_on = true;
        new AsyncTaskSummary().execute();
    }

    // schedules the splash screen to start again and kills the process
    public void restart1(int i) {
        if (preg != null)
            preg.log.dont_disconnect = true;
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The delay is in milliseconds from now, so 0 relaunches right after the exit below.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, pendingIntent);
        System.exit(2);
    }

    /**
     * One row per status entry; the info and date lists are read at the same index.
     */
    public List<Data_View_Summary_Task> fill_with_data() {
        List<Data_View_Summary_Task> data = new ArrayList<>();
        // summ_task_stats_lst sets the row count. The info and date lists must be at least as
        // long, or get() throws. For example, a status of Done gives the text "Status:Done".
        for (int i = 0; i < preg.glbObj.summ_task_stats_lst.size(); i++) {
            data.add(new Data_View_Summary_Task("Status:" + preg.glbObj.summ_task_stats_lst.get(i).toString(), "Status Info:" + preg.glbObj.summ_task_stats_info_lst.get(i).toString(), "Status Date:" + preg.glbObj.summ_task_stats_date_lst.get(i).toString()));
        }
        return data;
    }

    class AsyncTaskSummary extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            // Priority 9 is lower than the default, which keeps the UI thread ahead of the query.
            android.os.Process.setThreadPriority(9);
            try {
                // An IOException is only printed; error_code decides the outcome.
                preg.get_task_status_summary();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 101 means the server is unreachable and 2 means the task has no status rows. Any
            // other non-zero code is a general failure, and each case returns Error with a toast
            // message.
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Status Updates Found For This Task";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with d or query";
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared before the result is handled, so the flag never stays set.
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_View_Task_Summary.this);
            } else if (result.equalsIgnoreCase("Success")) {
                recyclerView.setAdapter(new Recycler_View_Summary_Task(fill_with_data(), getApplication()));
            }
        }

        @Override
        protected void onPreExecute() {
            // Dismissed in onPostExecute once the query finishes.
            progressDialog = ProgressDialog.show(New_View_Task_Summary.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Warns only; the summary task still runs. An offline device gets this dialog and the toast
     * from isOnline.
     */
    public void WifiCheck() {
        boolean online = isOnline();
        System.out.println("is online--->" + online);
        if (online != true) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Information");
            alertDialog.setMessage("Internet Not Availaible,Please turn on your Data ");
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.show();
        }
    }

    /**
     * Online requires an active network that is both connected and available. Otherwise a toast is
     * shown and false is returned.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back opens New_View_Ongoing_Task in a cleared task.
        preg.log.dont_disconnect = true;
        Intent k = new Intent(this, New_View_Ongoing_Task.class);
        k.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(k);
    }

    /**
     * This overrides Activity.onPause even without the annotation. It disconnects on every pause,
     * including navigation away.
     */
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
