/*
 * Shows the principal's timetable for the current day for the selected section and batch, loading
 * it from the server through the shared TrueGuideAcademinLib object held in preg. onCreate checks
 * the session, fills the header labels, sets the day and date fields in preg.glbObj, and starts
 * AsyncTaskTodaysTT. That task runs five lookups in a fixed order, each filling glbObj lists that
 * later steps read. After each step it reads preg.log.error_code and stops early on failure. On
 * success, onPostExecute turns the parallel lists into Data_Today_TT rows through fill_with_data
 * and hands them to the RecyclerView adapter.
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
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

public class New_Today_Time_Table extends AppCompatActivity
{
    /**
     * Taken from the static Newlogin.preg when the activity object is built, then read again at
     * the start of onCreate; all server calls and every shared list go through it.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    TextView tx, txt1,txt2,txt3,txt5,noti;
    ImageView img;
    View view;
    RecyclerView recyclerView;
    int backpress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        preg = Newlogin.preg;
        // restart1 ends the process with System.exit, so when preg is null execution never reaches
        // the dereference below.
        if (preg == null)
        {
            if (Newlogin.preg == null)
            {
                restart1(0);
            }
        }
        // Cleared on entry; onBackPressed and restart1 set it back to true before they leave this
        // screen.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__today__time__table);
        // Only warns the user; the timetable task below is still started when the device is
        // offline.
        WifiCheck();
        txt5 = (TextView) findViewById(R.id.day1);
        TextView listname=(TextView)findViewById(R.id.listtxt);
        TextView listname2=(TextView)findViewById(R.id.listtxt2);
        listname.setText(preg.glbObj.princi_sec_id_cur);
        listname2.setText(preg.glbObj.batchname_cur);
        recyclerView = (RecyclerView) findViewById(R.id.newtodayttbl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // New and removed rows fade over one second each, in milliseconds.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        Date date = Calendar.getInstance().getTime();
        // "EE" with Locale.ENGLISH gives the short English weekday name, such as "Mon", whatever
        // the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE",
                Locale.ENGLISH);
        preg.glbObj.todays_day = simpleDateFormat.format(date.getTime());
        System.out.println("preg.glbObj.todays_day" + preg.glbObj.todays_day);
        loaddates();
        // Replaces the weekday just computed with glbObj.t_day, so later readers of todays_day see
        // t_day, and the label below shows the same value.
        preg.glbObj.todays_day = preg.glbObj.t_day;
        // sysDate takes glbObj.tdy_date, not the glbObj.date string that loaddates has just
        // written.
        preg.glbObj.sysDate = preg.glbObj.tdy_date;
        txt5.setText(preg.glbObj.t_day);
        // Stays true while the background task runs; onPostExecute clears it.
        preg.log.async_on = true;
        new AsyncTaskTodaysTT().execute();
    }

    /**
     * Relaunches the app from SplashScreen: it schedules a PendingIntent with AlarmManager, then
     * kills the current process. The alarm fires after delay milliseconds, so 0 restarts at once.
     */
    public void restart1(int delay)
    {
        if (preg != null)
        {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        // NEW_TASK with CLEAR_TASK makes SplashScreen the root of a fresh task, so no old screens
        // come back.
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android releases; request code 0
        // is reused on every call.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        // The process ends here, so nothing after a call to restart1 runs in this process.
        System.exit(2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.welcome_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The notification item is marked as handled but does nothing here; other items go to the
        // default handling.
        if (id == R.id.action_noti)
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one display row per entry in Today_timetblid. It reads index i from the parallel
     * lists Today_Status, Today_StartTime, Today_EndTime, principal_subname and Today_username, so
     * each must be at least as long as Today_timetblid.
     */
    public List<Data_Today_TT> fill_with_data()
    {

        // 12-hour output with AM/PM marker: a stored "14:05:00" becomes "02:05 PM".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
        Date date=null,date2=null;
        List<Data_Today_TT> data = new ArrayList<>();
        String status;
        for(int i=0; i<preg.glbObj.Today_timetblid.size(); i++)
        {
            // A status of "0" appends " (E)" to the subject name; any other value leaves it as is.
            if(preg.glbObj.Today_Status.get(i).toString().equals("0"))
            {
                status=" (E)";
            }
            else
                status="";
            // date is declared outside the loop, so if parsing fails the row reuses the time
            // parsed for the previous row.
            try {
                date = (new SimpleDateFormat("HH:mm:ss")).parse(preg.glbObj.Today_StartTime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                date2 = (new SimpleDateFormat("HH:mm:ss")).parse(preg.glbObj.Today_EndTime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Row text is subject with status suffix, then start time, end time and staff name,
            // each with its label prefix.
            data.add(new Data_Today_TT(preg.glbObj.principal_subname.get(i).toString()+status,"Start Time:"+simpleDateFormat.format(date),"End Time:"+simpleDateFormat.format(date2),"Staff:"+preg.glbObj.Today_username.get(i).toString()));
        }
        return data;
    }

    public void callNotify(View view)
    {
        Intent notificationsIntent = new Intent(getApplicationContext(),Notifications.class);
        startActivity(notificationsIntent);
    }

    /**
     * Writes today's date into glbObj.date as year-month-day digits joined by hyphens, formatted
     * with an English locale.
     */
    public void loaddates()
    {
        System.out.println();
        Date date = Calendar.getInstance().getTime();
        Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        preg.glbObj.date = formatter.format(date);
    }

    /**
     * Shows a cancellable message with an Okay button whose handler is empty, so pressing it only
     * closes the dialog.
     */
    public void popup()
    {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("No time Table Today!! ");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
            }
        });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Called each time the activity leaves the foreground, including when onBackPressed opens
        // New_Time_Table.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        // Does not call super; instead it starts New_Time_Table as the root of a cleared task,
        // which removes this activity. The flag is set before that navigation triggers onPause.
        preg.log.dont_disconnect = true;
        Intent i = new Intent(this,New_Time_Table.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
    /**
     * isOnline already shows a toast when offline, so the user then sees both a toast and this
     * dialog.
     */
    public void WifiCheck()
    {
        boolean interent_on = isOnline();
        System.out.println("is online--->" + interent_on);
        if (!interent_on) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // do nothing
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

        }
    }

    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Online only when an active network exists and reports both connected and available.
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
        {
            return true;
        } else {
            Toast.makeText(this.getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Runs the timetable lookups off the UI thread. Each step reports through preg.log.error_code,
     * not through exceptions: an IOException is only printed, and the code checked afterwards
     * decides whether to go on. An error code of 101 sets a toast message about the server; the
     * result "Error" sends onPostExecute to the shared error handler.
     */
    class AsyncTaskTodaysTT extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params)
        {
            // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives
            // priority 9, a little above normal background work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            try
            {
                preg.get_all_todays_timetblids_from_server();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            // After this first lookup, code 2 means the server has no timetable for today.
            if (preg.log.error_code == 2)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Time Table Found";
                return "Error";
            }

            try
            {
                preg.get_today_time_table_principal();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Here and after the subject lookup, only code 101 stops the task; other non-zero
            // codes are first rejected after the user-id lookup.
            if (preg.log.error_code == 101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            //for subject id
            preg.glbObj.principal_subid = preg.glbObj.Today_Subids;
            try
            {
                preg.get_subname_from_subid_principal_view_staff_info();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            try
            {
                preg.get_userid_info_from_teacherid_view_today_time_tbl_principal();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            // From this step on, any non-zero code fails the task, but no toast message is set
            // unless the code is 101.
            if (preg.log.error_code != 0)
            {
                return "Error";
            }
            try
            {
                preg.get_teacher_info_from_usrid_view_today_time_tbl_principal();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            if (preg.log.error_code != 0)
            {
                return "Error";
            }

            System.out.println("staff name list"+ preg.glbObj.Today_username);
            return "Success";
        }

        @Override
        protected void onPostExecute(String aBoolean)
        {
            // onPreExecute normally created the dialog, but the null check covers the case where
            // it is missing.
            if(progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;

            if (aBoolean.equalsIgnoreCase("Error"))
            {
                // "Error" goes to the app's shared error handler with this activity as context;
                // the toast fields set in doInBackground are left for it.
                preg.error.handleError(New_Today_Time_Table.this);
            }
            else if(aBoolean.equalsIgnoreCase("Success"))
            {
                List<Data_Today_TT> data_Today_tts = fill_with_data();
                // The adapter gets the application context, not the activity.
                Recycler_View_Today_TT_Adapter recycler_view_today_tt_adapter = new Recycler_View_Today_TT_Adapter(data_Today_tts,getApplication());
                recyclerView.setAdapter(recycler_view_today_tt_adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is already showing when
            // the first lookup starts.
            progressDialog = ProgressDialog.show(New_Today_Time_Table.this, "ProgressDialog", "loading.. ");
        }
    }
}
