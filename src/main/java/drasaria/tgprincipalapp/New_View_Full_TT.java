/*
 * Shows timetable entries for the section, batch and day held in preg.glbObj. onCreate restarts
 * the app through restart1 when the shared preg session is null, warns when offline, fills the
 * header, picks the date for todays_day and starts AsyncTaskFullTT. Its background step, loaddata,
 * runs five lookups in order; each stores lists in preg.glbObj and a status in
 * preg.log.error_code, and the chain stops at the first checked failure. On success,
 * fill_with_data joins those lists by index into rows of subject, formatted start and end times
 * and staff name for the adapter. Pausing disconnects preg.log.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_View_Full_TT extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView img;
    TextView txt1,txt2,txt3,tx,noti,txt5;
    View view;
    TrueGuideAcademinLib preg = Newlogin.preg;
    int backpress=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The assignment re-reads Newlogin.preg. If it is still null, restart1 ends the process,
        // so nothing below runs.
        if ((preg = Newlogin.preg)==null ||Newlogin.preg==null){
            restart1(0);
        }

        preg.log.dont_disconnect = false;

        super.onCreate(savedInstanceState);

        // Locked to portrait, so rotating the device does not recreate the activity.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_new__view__full__tt);

        // Only warns the user; loading below still starts when offline.
        WifiCheck();

        TextView view = (TextView) findViewById(R.id.listtxt);
        TextView view1 =(TextView)findViewById(R.id.listtxt2);
        view.setText(preg.glbObj.princi_sec_id_cur);
        view1.setText(preg.glbObj.batchname_cur);

        txt5 = (TextView) findViewById(R.id.day3);
        txt5.setText(preg.glbObj.todays_day);

        recyclerView = (RecyclerView) findViewById(R.id.full);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        // Looks up the date for the current day name in Days_to_Date and stores it in sysDate for
        // the lookups.
        preg.glbObj.sysDate = preg.glbObj.Days_to_Date.get(preg.glbObj.todays_day);

        // Set before the task starts; onPostExecute clears it whatever the result.
        preg.log.async_on = true;

        new AsyncTaskFullTT().execute();
    }

    /**
     * Relaunches the app from SplashScreen. An alarm fires the PendingIntent mills milliseconds
     * from now, then System.exit ends this process, so the new start begins with fresh static
     * state such as Newlogin.preg.
     */
    public void restart1(int mills) {

        // preg may be null here when the session was lost
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }

        Intent mStartActivity = new Intent(this, SplashScreen.class);

        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        // Android 12 and later require a mutability flag on every PendingIntent; request code 0
        // identifies this one.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device. With mills 0 the alarm is already
        // due when the process exits.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mills, mPendingIntent);
        System.exit(2);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.welcome_new, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_noti) {
            // The notification item is consumed with no action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class AsyncTaskFullTT extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_View_Full_TT.this,
                    "ProgressDialog", "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            preg.log.async_on = false;

            // handleError reports whatever message loaddata left in preg.log.
            if (result.equalsIgnoreCase("Error")) {
                    preg.error.handleError(New_View_Full_TT.this);
                } else if(result.equalsIgnoreCase("Success")) {


                List<Data_View_Full_TT> data = fill_with_data();

                Recycler_View_view_Full_TT adpt=new Recycler_View_view_Full_TT(data,getApplication());
                recyclerView.setAdapter(adpt);

                    }
                }


        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return loaddata();
        }


    }

    /**
     * Walks Week_timetblid by index and reads Week_Status, Week_StartTime, Week_EndTime,
     * principal_subname and Week_username at the same index, so each of those lists must be at
     * least as long.
     */
    public List<Data_View_Full_TT> fill_with_data() {

        SimpleDateFormat outFormat = new SimpleDateFormat("hh:mm a");

        List<Data_View_Full_TT> data = new ArrayList<>();

        Date tempttime = null,temptetime = null;
        String addon="";

        for(int i=0;i<preg.glbObj.Week_timetblid.size();i++)
        {
            // Status "0" adds " (E)" after the subject name; any other status adds nothing.
            if((preg.glbObj.Week_Status.get(i).toString().equals("0")))
            {
                addon = " (E)";
            }
            else
            {
                addon = "";
            }
            try {
                // Server times arrive as 24-hour "HH:mm:ss" and are shown as 12-hour "hh:mm a".
                // For example, "14:30:00" becomes "02:30 PM", with the AM/PM text following the
                // default locale.
                tempttime = new SimpleDateFormat("HH:mm:ss").parse(preg.glbObj.Week_StartTime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {temptetime = new SimpleDateFormat("HH:mm:ss").parse(preg.glbObj.Week_EndTime.get(i).toString()); }

            catch (ParseException e) {
                e.printStackTrace();
            }

            data.add(new Data_View_Full_TT(preg.glbObj.principal_subname.get(i).toString()+addon,"Start Time:" +outFormat.format(tempttime)," End Time :"+outFormat.format(temptetime), "Staff:"+preg.glbObj.Week_username.get(i).toString()));
        }
        return  data;
    }

    /**
     * Public with a single View argument, which is the signature a layout android:onClick handler
     * needs.
     */
    public void callNotify(View v) {
        Intent intent = new Intent(getApplicationContext(), Notifications.class);
        startActivity(intent);
    }

    /**
     * Runs the lookups in a fixed order, each reading what earlier ones stored in preg.glbObj. It
     * returns "Error" at the first failed check and otherwise "Success". It runs on the background
     * thread, so it must not touch views.
     */
    public String loaddata()
    {
        try {
            preg.get_all_fullweek_timetblids_from_server();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After this first lookup, only codes 101 and 2 stop the chain; other non-zero codes go on
        // to the next request.
        if (preg.log.error_code == 101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        if(preg.log.error_code == 2){
            preg.log.toastBox = true;
            preg.log.toastMsg = "No Time Table Found";
            return "Error";
        }

        try {
            preg.get_weeks_time_table_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (preg.log.error_code == 101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }

        // Non-zero codes other than 101 return "Error" without setting new toast text.
        if (preg.log.error_code != 0) {
            return "Error";
        }

        System.out.println("Week subids"+preg.glbObj.Week_Subid);

        System.out.println("Teacher id list==="+preg.glbObj.Week_teacherID);

        // Passes the week's subject ids as input to the subject-name lookup below.
        preg.glbObj.principal_subid = preg.glbObj.Week_Subid;

        try {
            preg.get_subname_from_subid_principal_view_staff_info();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only code 101 is checked after this lookup.
        if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return "Error";
        }
                System.out.println("Sub name list from subid"+preg.glbObj.principal_subname);

                try {
                    preg.get_userid_info_from_teacherid_view_week_time_tbl_principal();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return "Error";
                }

                if (preg.log.error_code != 0) {
                    return "Error";
                }

                System.out.println("week usrid===="+preg.glbObj.Week_usrid);

                try {
                    preg.get_teacher_info_from_usrid_view_week_time_tbl_principal();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                   if (preg.log.error_code == 101) {
                       preg.log.toastBox = true;
                       preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                        return "Error";
                   }

                   if (preg.log.error_code != 0) {
                       return "Error";
                   }

            System.out.println("staff name list"+preg.glbObj.Week_username);

        return "Success";
    }
            @Override
            protected void onPause() {
                System.out.println("Activity paused");
                // Every pause calls disconnect_connection, including the pause caused by
                // onBackPressed starting the next activity; onBackPressed sets dont_disconnect
                // before that pause happens.
                preg.log.disconnect_connection();
                super.onPause();
            }

            @Override
            protected void onResume() {
                super.onResume();
            }

            @Override
            public void onBackPressed(){
                // NEW_TASK with CLEAR_TASK put New_FullWeek_TT in a fresh task, so this screen is
                // not returned to.
                preg.log.dont_disconnect = true;
                Intent i = new Intent(New_View_Full_TT.this, New_FullWeek_TT.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }

    /**
     * Shows an information dialog when isOnline reports no network. The OK button only closes it,
     * and loading continues either way.
     */
    public void WifiCheck(){
        boolean connected = isOnline();
        System.out.println("is online--->"+connected);
        // Offline, isOnline has already shown its toast, so the user sees that toast plus this
        // dialog.
        if(connected==false){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data "
            );
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });


            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }


    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Reports online only when there is an active network that is both connected and
        // available.
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }


}
