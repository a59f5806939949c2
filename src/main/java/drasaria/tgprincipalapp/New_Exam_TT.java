/*
 * Shows the upcoming exam timetable for the section, batch and subject held in the shared preg
 * session object. onCreate fills the three header labels, stores today's date in preg.glbObj and
 * starts AsyncTaskloaddata. Its background step runs loaddata, which makes two server calls in
 * order and turns preg.log.error_code into "Success" or "Error". Back on the UI thread, an error
 * goes to preg.error.handleError. On success, fill_with_data builds rows from the upcmng_perf_*
 * lists on preg.glbObj and hands them to the adapter. Leaving the screen either sets
 * dont_disconnect, in onBackPressed and restart1, or calls disconnect_connection, in onPause.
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

public class New_Exam_TT extends AppCompatActivity {

    /**
     * Shared session object taken from the login screen; onCreate reads Newlogin.preg again, so
     * the value used is the one current when the screen is created.
     */
    TrueGuideAcademinLib preg=Newlogin.preg;
     RecyclerView recyclerView;
    View view;
    TextView tx,txt1,txt2,txt3,noti,txt5;
    int backpress=0;
    ImageView img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg=Newlogin.preg;
        // restart1 ends the process with System.exit, so when the session is gone the null preg is
        // never dereferenced below.
        if(Newlogin.preg==null)
        {
            restart1(0);
        }
        // Cleared on each entry; onBackPressed and restart1 set it back to true before leaving.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__exam__tt);
        // Only warns with a toast and a dialog; the background load below still starts when the
        // device is offline.
        WifiCheck();
        TextView clsname=(TextView)findViewById(R.id.listtxt);
        TextView insname=(TextView)findViewById(R.id.listtxt2);
        TextView subname=(TextView)findViewById(R.id.subject);
        clsname.setText(preg.glbObj.princi_sec_id_cur);
        insname.setText(preg.glbObj.batchname_cur);
        subname.setText(preg.glbObj.sub_name_cur);

        recyclerView = (RecyclerView)findViewById(R.id.newexamtt);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // loaddata calls loaddates again on the worker thread, so this first call only makes
        // todays_date current before the task starts.
        loaddates();
        // Raised here and lowered in onPostExecute, marking that a background load is in flight.
        preg.log.async_on = true;
        new AsyncTaskloaddata().execute();
    }

    /**
     * Schedules SplashScreen through AlarmManager to open mill milliseconds from now (0 means at
     * once) as a fresh task, then kills the process with exit status 2, so nothing after a call to
     * this method runs. The alarm is held by the system, so the relaunch still happens after the
     * exit.
     */
    public void restart1(int mill)
    {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent intent = new Intent(this,SplashScreen.class );
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + mill,
                pendingIntent);
        System.exit(2);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.welcome_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_noti) {
            // Consumes the notification item so it never reaches the default handling in super.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the notifications screen; the View parameter lets a layout use it as a click handler.
     */
    public void callNotify(View view)
    {
        Intent in= new Intent(getApplicationContext(),Notifications.class);
        startActivity(in);
    }

    /**
     * Builds one row per entry in upcmng_perf_ExmId and reads the name, date, start and end lists
     * at the same index, so each of those lists must hold at least that many entries. Times arrive
     * as 24-hour HH:mm:ss and are shown as 12-hour hh:mm a. For example, "14:05:00" becomes "02:05
     * PM" in an English locale. A time that fails to parse is shown as its raw text.
     */
    public List<Data_Exam_TT> fill_with_data() {
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
        List<Data_Exam_TT> data = new ArrayList<>();
        Date stim=null,etim=null;


        for (int i = 0; i < preg.glbObj.upcmng_perf_ExmId.size(); i++) {
            // Reset for each row so that a parse failure never shows the previous row's time.
            stim = null; etim = null;
            try {
                stim = new SimpleDateFormat("HH:mm:ss").parse(preg.glbObj.upcmng_perf_startime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                etim = new SimpleDateFormat("HH:mm:ss").parse(preg.glbObj.upcmng_perf_endtime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            data.add(new Data_Exam_TT(preg.glbObj.upcmng_perf_Exmname.get(i).toString() + "", preg.glbObj.upcmng_perf_ExmDate.get(i).toString(),(stim != null ? formatter.format(stim) : preg.glbObj.upcmng_perf_startime.get(i).toString())+"", (etim != null ? formatter.format(etim) : preg.glbObj.upcmng_perf_endtime.get(i).toString())+"","" ));

        }

        return data;
    }

    public void loaddates()
    {
        System.out.println();

        // Formats the device's current date as yyyy-MM-dd with Locale.ENGLISH, so the digits stay
        // ASCII whatever the device language.
        Date today = Calendar.getInstance().getTime();
        Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String dateString=formatter.format(today);


        preg.glbObj.todays_date= dateString;
    }



    /**
     * Runs on the worker thread. Failures come back through preg.log.error_code: an IOException is
     * only printed, and the code is checked afterwards. Code 101 sets a toast message, and so does
     * code 2 after the first call. Any other nonzero code after the second call returns "Error"
     * with no message of its own.
     */
    public String loaddata() {

        loaddates();
        try {
            preg.get_all_upcoming_examids_from_server();
        } catch (IOException e)
        {

            e.printStackTrace();
        }
        if(preg.log.error_code==101)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        // Code 2 from the id lookup stops the load with the no-exam message before the details
        // call is made.
        if(preg.log.error_code==2)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="No Exam Found";
            return "Error";
        }

        try {
            preg.view_my_upcoming_exams_student_principal();
        } catch (IOException e)
        {

            e.printStackTrace();
        }
        if(preg.log.error_code==101)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        if(preg.log.error_code!=0)
        {
            return "Error";
        }
        return "Success";
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, whether the user backs out or the app goes to the background.
        preg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        preg.log.dont_disconnect = true;
        Intent in = new Intent(this, New_Main_Subject_List.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }
    /**
     * The String result is "Success" or "Error"; the Boolean parameters are never read.
     */
    class AsyncTaskloaddata extends AsyncTask<Boolean, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(Boolean... json) {
            {
                // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives
                // priority 9, slightly above plain background.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
                String res = loaddata();
                return res;
            }
        }

        @Override
        protected void onPostExecute(final String success) {
            // The null and isShowing checks cover a dialog that was never shown or was already
            // closed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            preg.log.async_on = false;
            // Compares against loaddata's two fixed strings; any other value would leave the list
            // untouched.
            if (success.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Exam_TT.this);
            } else if (success.equalsIgnoreCase("Success")) {
                List<Data_Exam_TT> data = fill_with_data();
                Recycler_View_Exam_TT_Adapter adapter = new Recycler_View_Exam_TT_Adapter(data, getApplication());
                recyclerView.setAdapter(adapter);


            }
        }

        @Override
        protected void onPreExecute() {
            // This three-argument form gives a dialog that cannot be cancelled; it is shown before
            // doInBackground starts and closed only in onPostExecute.
            progressDialog = ProgressDialog.show(New_Exam_TT.this, "ProgressDialog", "loading.. ");

        }
    }
    //check for netconnection availability
    public void WifiCheck() {
        boolean network_stat = isOnline();
        System.out.println("is online--->" + network_stat);
        if (!network_stat) {
            AlertDialog.Builder LogoutAlert = new AlertDialog.Builder(this);
            LogoutAlert.setTitle("Information");
            LogoutAlert.setMessage("Internet Not Availaible,Please turn on your Data ");
            LogoutAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                }
            });
            LogoutAlert.create().show();
        }
    }

    /**
     * Returns true only when an active network exists and reports both connected and available. In
     * every other case it shows a long toast and returns false, so WifiCheck's dialog appears on
     * top of that toast.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            if (netInfo.isAvailable()) {
                return true;
            }
        }
        Toast toastErr = Toast.makeText(getApplicationContext(),
                "No Internet connection!", Toast.LENGTH_LONG);
        toastErr.show();
        return false;
    }



}
