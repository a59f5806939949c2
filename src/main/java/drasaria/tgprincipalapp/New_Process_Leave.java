/*
 * Loads leave records in the background and lists each with its date, changed category and status
 * in a RecyclerView. onCreate checks the shared Newlogin.preg, sets up the list and starts
 * AsyncTaskprocess_leave. That task calls preg.get_leave_dates_and_stats twice and maps
 * preg.log.error_code to a toast message. On success, onPostExecute resets change_category_list,
 * and fill_with_data turns the parallel lists in preg.glbObj into rows for
 * Recycler_View_Process_Leave.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Process_Leave extends AppCompatActivity {


    //Static refer to the main library
    TrueGuideAcademinLib preg=Newlogin.preg;

    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The same guard as the other screens: refresh the field and restart through restart1 if
        // it is null. restart1 exits the process before preg is used.
        if((preg=Newlogin.preg)==null || Newlogin.preg==null)
        {
            restart1(0);

        }

        preg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__process__leave);
        recyclerView= (RecyclerView) findViewById(R.id.rec1);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemAnimator itemAnimator=new DefaultItemAnimator();
        // Rows animate in and out over one second when added or removed.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        // Loading runs off the UI thread. The adapter is attached only in onPostExecute, so the
        // list stays empty until then.
        new AsyncTaskprocess_leave().execute();



    }

    /**
     * Schedules SplashScreen i milliseconds from now through AlarmManager, then ends the process
     * with status 2 so the app restarts with fresh state.
     */
    public void restart1(int i)
    {
        if(preg!=null)
        {
            preg.log.dont_disconnect=true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, mPendingIntent);
        System.exit(2);
    }

    /**
     * Walks tlsid_lst by index and reads lstatus_lst, ltype_lst and ldate_lst at the same index,
     * so all four lists must be at least as long as tlsid_lst. Status 1 becomes Approved, -1
     * becomes Rejected and anything else Pending. Type 0 becomes --, -1 becomes LWP, and other
     * codes appear unchanged. Example: status -1 and type 0 give a Rejected row with category --.
     */
    public List<Data_Process_Leave> fill_with_data() {

        List<Data_Process_Leave> data = new ArrayList<>();




            for(int i=0;i<preg.glbObj.tlsid_lst.size();i++) {
                String stat_cur=preg.glbObj.lstatus_lst.get(i).toString();
                System.out.println("stat_cur==="+stat_cur);
                if(stat_cur.equals("1"))
                {
                    stat_cur="Approved";
                }
                else if(stat_cur.equals("-1"))
                {
                    stat_cur="Rejected";
                }
                else
                {
                    stat_cur="Pending";
                }

                String ch_cat=preg.glbObj.ltype_lst.get(i).toString();
                if(ch_cat.equals("0"))
                {
                    ch_cat="--";
                }
                // A separate if: once a 0 has become --, this test fails, so only one mapping can
                // apply.
                if(ch_cat.equals("-1"))
                {
                    ch_cat="LWP";
                }

                data.add(new Data_Process_Leave("Leave Date:--"+preg.glbObj.ldate_lst.get(i).toString(),"Changed Category:--"+ch_cat, "Leave Status:--"+stat_cur));

            }

        return data;
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();

    }


    @Override
    protected void onResume() {
        // Fires when app returns to foreground
        super.onResume();
    }

    @Override
    public void onBackPressed(){
        // Always returns to New_View_Leave_Details, setting dont_disconnect first so the following
        // pause sees it set.
        preg.log.dont_disconnect=true;
        Intent newActivity=new Intent(this,New_View_Leave_Details.class);
        newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(newActivity);
    }

    class AsyncTaskprocess_leave extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... param) {

            // Priority 9 is a Linux nice value; higher numbers mean lower scheduling priority than
            // the default of 0.
            android.os.Process.setThreadPriority(9);
            // First pass fetches only the ids, second pass the full leave details
            preg.glbObj.ids_only=true;
            // An IOException is only printed, and the outcome is then decided by error_code alone.
            try {
                preg.get_leave_dates_and_stats();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Code 101 is reported as an unreachable server, 2 as no data, and any other nonzero
            // value as a generic failure. Each sets toastBox and toastMsg and returns Error, which
            // skips the second pass.
            if (preg.log.error_code == 101) {
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server";
                return "Error";
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Data Found";
                return "Error";
            } else{
                if(preg.log.error_code !=0)
                {
                    preg.log.toastBox=true;
                    preg.log.toastMsg="Something Wrong";
                    return "Error";
                }
            }

            // The second pass runs only after the first reports code 0, and its errors use the
            // same mapping.
            preg.glbObj.ids_only=false;
            try {
                preg.get_leave_dates_and_stats();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server";
                return "Error";
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Data Found";
                return "Error";
            } else{
                if(preg.log.error_code !=0)
                {
                    preg.log.toastBox=true;
                    preg.log.toastMsg="Something Wrong";
                    return "Error";
                }
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String msg) {

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Cleared before either branch, so the shared flag resets whether loading failed or
            // succeeded.
            preg.log.async_on=false;
            if (msg.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Process_Leave.this);
            } else if (msg.equalsIgnoreCase("Success")) {
                // A fresh list with one "0" per leave id, aligned with tlsid_lst by index and
                // replacing any earlier entries.
                preg.glbObj.change_category_list=new ArrayList<>();
                for(int i=0;i<preg.glbObj.tlsid_lst.size();i++)
                {
                    preg.glbObj.change_category_list.add("0");
                }
                List<Data_Process_Leave> data = fill_with_data();

                // The adapter receives the application context rather than the activity.
                Recycler_View_Process_Leave adapter = new Recycler_View_Process_Leave(data, getApplication());
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts and dismissed at the top of
            // onPostExecute.
            progressDialog = ProgressDialog.show(New_Process_Leave.this,
                    "ProgressDialog", "loading.. ");
        }
    }
}
