/*
 * Shows the principal's timetable for the next day for the selected section and batch, using the
 * same shared TrueGuideAcademinLib object in preg as the today screen. onCreate checks the
 * session, fills the header labels, copies tom_day and glbObj.date into the fields the lookups
 * read, and starts AsyncTaskTomTT. That task chains the timetable, subject, user-id and teacher
 * lookups, checking preg.log.error_code after each one. On success it copies tomorrow's teacher
 * and subject ids into the Today_ fields. onPostExecute then builds Data_Tomorrow_TT rows through
 * fill_with_data for the RecyclerView. load_tmrw_date computes tomorrow's weekday and date, and
 * selectsubject repeats the last three lookups as a synchronous call.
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

public class New_Tomorrow_TT extends AppCompatActivity
{
    /**
     * Taken from the static Newlogin.preg when the activity object is built and read again in
     * onCreate; every lookup and shared list goes through it.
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
        // restart1 ends the process, so the dereference of preg below is reached only when preg is
        // non-null.
        if (preg == null)
        {
            if (Newlogin.preg == null)
            {
                restart1(0);
            }
        }
        // Cleared on entry; onBackPressed and restart1 set it to true before this screen is left.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__tomorrow__tt);
        // Only warns; the background task below is still started when the device is offline.
        WifiCheck();
        TextView listname=(TextView)findViewById(R.id.listtxt);
        TextView listname2=(TextView)findViewById(R.id.listtxt2);
        listname.setText(preg.glbObj.princi_sec_id_cur);
        listname2.setText(preg.glbObj.batchname_cur);
        txt5 = (TextView) findViewById(R.id.day2);

        // todays_day and sysDate take tomorrow's values here before the task starts, so the
        // lookups and the header label use tom_day.
        preg.glbObj.todays_day = preg.glbObj.tom_day;
        // sysDate copies glbObj.date, whichever value was last written there; this onCreate does
        // not call load_tmrw_date.
        preg.glbObj.sysDate = preg.glbObj.date;
        txt5.setText(preg.glbObj.todays_day);
        recyclerView = (RecyclerView) findViewById(R.id.newtodayttbl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // New and removed rows fade over one second each.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // Stays true until onPostExecute clears it.
        preg.log.async_on = true;
        new AsyncTaskTomTT().execute();

    }
    /**
     * Relaunches the app from SplashScreen: it sets an AlarmManager wall-clock alarm delay
     * milliseconds ahead, then exits the process, so the alarm starts a fresh task with
     * SplashScreen as its root.
     */
    public void restart1(int delay)
    {
        if (preg != null)
        {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        // The process ends here; code after a call to restart1 never runs.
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
        // The notification item is consumed without any action; other items fall through to the
        // default handling.
        if (id == R.id.action_noti)
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one row per entry in Tom_timetblid, reading index i from Tom_Status, Tom_StartTime,
     * Tom_EndTime, principal_subname and Tom_username, so each of those lists must be at least as
     * long as Tom_timetblid.
     */
    public List<Data_Tomorrow_TT> fill_with_data()
    {

        // Converts stored 24-hour times to 12-hour form: "09:30:00" becomes "09:30 AM".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
        Date date=null,date2=null;
        List<Data_Tomorrow_TT> data = new ArrayList<>();
        String status;
        for(int i=0; i<preg.glbObj.Tom_timetblid.size(); i++)
        {
            // A status of "0" adds the suffix " (E)" to the subject name.
            if(preg.glbObj.Tom_Status.get(i).toString().equals("0"))
            {
                status=" (E)";
            }
            else
                status="";
            try {
                // date lives outside the loop, so a parse failure leaves the previous row's time
                // in place.
                date = (new SimpleDateFormat("HH:mm:ss")).parse(preg.glbObj.Tom_StartTime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                date2 = (new SimpleDateFormat("HH:mm:ss")).parse(preg.glbObj.Tom_EndTime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // principal_subname was filled from Tom_Subids in doInBackground, so its order follows
            // the tomorrow lists.
            data.add(new Data_Tomorrow_TT(preg.glbObj.principal_subname.get(i).toString()+status,"Start Time:"+simpleDateFormat.format(date),"End Time:"+simpleDateFormat.format(date2),"Staff:"+preg.glbObj.Tom_username.get(i).toString()));
        }
        return data;
    }

    public void callNotify(View view)
    {
        Intent notificationsIntent = new Intent(getApplicationContext(),Notifications.class);
        startActivity(notificationsIntent);
    }


    /**
     * Adds one day with Calendar.add, which rolls over month and year ends, so the last day of a
     * month yields the first day of the next. It writes the English short weekday into todays_day
     * and the year-month-day string into glbObj.date.
     */
    public void load_tmrw_date()
    {
        Calendar calendar = Calendar.getInstance();
        // Setting the calendar to its own current time leaves it unchanged; it still holds the
        // moment getInstance returned.
        calendar.setTime(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("EE",Locale.ENGLISH);
        // Now format the date
        preg.glbObj.todays_day = dateFormat.format(tomorrow.getTime());

        System.out.println("sreg.glbObj.nextdayTom"+preg.glbObj.todays_day);

        Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        preg.glbObj.date = formatter.format(tomorrow);
    }

    /**
     * Cancellable dialog whose Okay handler is empty, so the button only closes it.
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

    /**
     * Runs the subject, user-id and teacher lookups in the same order and with the same error
     * handling as the tail of doInBackground. It returns "Error" or "Success" the same way. It
     * does not set principal_subid, so the subject lookup uses whatever ids are already there. The
     * calls go to the server directly on the calling thread.
     */
    public String selectsubject()
    {

        try {
            preg.get_subname_from_subid_principal_view_staff_info();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only code 101 stops after the subject lookup; the later steps also reject any other
        // non-zero code.
        if(preg.log.error_code==101)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }

        System.out.println("Sub name list from subid" + preg.glbObj.principal_subname);

        try {
            preg.get_userid_info_from_teacherid_view_tmrw_time_tbl_principal();
        } catch (IOException e) {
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
        try {
            preg.get_teacher_info_from_usrid_view_tmrw_time_tbl_principal();
        } catch (IOException e) {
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
        System.out.println("staff name list"+ preg.glbObj.Tom_username);
        return "Success";
    }

    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Runs whenever the screen leaves the foreground, including after onBackPressed starts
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
        // super is not called; New_Time_Table becomes the root of a cleared task, which removes
        // this activity. dont_disconnect is set before onPause runs.
        preg.log.dont_disconnect = true;
        Intent i = new Intent(this,New_Time_Table.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

    }


    /**
     * isOnline already toasts when offline, so this dialog is a second notice; nothing is blocked.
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
     * Background chain for tomorrow's timetable. Exceptions from each lookup are only printed, and
     * the outcome is read from preg.log.error_code after the call. Code 101 sets a
     * server-unreachable toast, and any failure returns "Error" for onPostExecute.
     */
    class AsyncTaskTomTT extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            // 10 plus -1 gives thread priority 9, slightly more favourable than plain background.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                preg.get_all_tomo_timetblids_from_server();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            // After the id lookup, code 2 means there is no timetable for tomorrow.
            if (preg.log.error_code == 2)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Time Table Found";
                return "Error";
            }

            try {
                preg.get_tmrw_time_table_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            // Unlike the today screen, this step also fails on any non-zero code, not only on 101.
            if (preg.log.error_code != 0)
            {
                return "Error";
            }

            // The subject-name lookup reads principal_subid, so it must point at tomorrow's
            // subject ids before that call.
            preg.glbObj.principal_subid = preg.glbObj.Tom_Subids;
            try {
                preg.get_subname_from_subid_principal_view_staff_info();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }

            System.out.println("Sub name list from subid" + preg.glbObj.principal_subname);

            // Checked after the log line, so a non-101 failure in the subject lookup is still
            // printed before the task stops.
            if (preg.log.error_code != 0)
            {
                return "Error";
            }

            try {
                preg.get_userid_info_from_teacherid_view_tmrw_time_tbl_principal();
            } catch (IOException e) {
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

            try {
                preg.get_teacher_info_from_usrid_view_tmrw_time_tbl_principal();
            } catch (IOException e) {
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

            System.out.println("staff name list"+ preg.glbObj.Tom_username);
            // Copies tomorrow's teacher and subject ids into the Today_ fields once every lookup
            // has succeeded; code that reads those fields afterwards sees tomorrow's data.
            preg.glbObj.Today_teacherID = preg.glbObj.Tom_teacherID;
            preg.glbObj.Today_Subids = preg.glbObj.Tom_Subids;
            return "Success";
        }

        @Override
        protected void onPostExecute(String aBoolean)
        {
            // Normally created in onPreExecute; the null check covers the case where it is
            // missing.
            if(progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;

            if (aBoolean.equalsIgnoreCase("Error"))
            {
                // The shared handler receives this activity as context; toastBox and toastMsg were
                // set in doInBackground when the code was 101.
                preg.error.handleError(New_Tomorrow_TT.this);
            }
            else if(aBoolean.equalsIgnoreCase("Success"))
            {
                List<Data_Tomorrow_TT> data_Today_tts = fill_with_data();
                // The adapter is built with the application context rather than the activity.
                Recycler_View_Tomorrow_TT_Adapter recycler_view_tomorrow_tt_adapter = new Recycler_View_Tomorrow_TT_Adapter(data_Today_tts,getApplication());
                recyclerView.setAdapter(recycler_view_tomorrow_tt_adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground begins, and dismissed in onPostExecute.
            progressDialog = ProgressDialog.show(New_Tomorrow_TT.this, "ProgressDialog", "loading.. ");
        }
    }
}
