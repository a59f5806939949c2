/*
 * Sets up a leave type screen with a toolbar and a list, and starts no background task from
 * onCreate. The inner task Async_get_post_login_role_specific_info returns "Success" without a
 * network call. Its onPostExecute binds aList to row_layout_leave_type, using the keys name, total
 * and remain. Back presses are ignored, and onPause disconnects the shared connection.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Leave_Type_List extends AppCompatActivity {
     ListView listView;
     SimpleAdapter adapter;

     List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();
     List data=new ArrayList();
     /**
      * Static and set when the class loads, and set again from Newlogin.preg in each onCreate.
      */
     public static TrueGuideAcademinLib preg=Newlogin.preg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // This check runs before super.onCreate, so a missing session restarts the app before any
        // layout work.
        preg=Newlogin.preg;
        if(preg==null  || Newlogin.preg==null) {

            restart1(0);
        }
        // Cleared on arrival, as the other screens do after a jump that set it to true.
        preg.log.dont_disconnect=false;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__leave__type__list);

          Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
          setSupportActionBar(toolbar);

        listView = (ListView) findViewById(R.id.list);
    }
    /**
     * Schedules SplashScreen after mEnd milliseconds through an RTC alarm, then exits the process.
     * Passing 0 relaunches the app right away.
     */
    public   void restart1(int mEnd){

        // called when preg is missing, so it may still be null here
        if(preg!=null) {
            preg.log.dont_disconnect=true;
        }

        Intent iv = new Intent(this, SplashScreen.class);
        iv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, iv, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mEnd, mPendingIntent);
        System.exit(2);

    }

    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }


    @Override
    protected void onResume()
    {

        super.onResume();
    }

    /**
     * The body is empty and super is not called, so the system back action does nothing on this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

    class Async_get_post_login_role_specific_info extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Leave_Type_List.this, "ProgressDialog","Pleas Wait, Fetching your institution profiles ");

        }

        @Override
        protected String doInBackground(String... args) {


            // doInBackground does no work beyond setting this priority and always returns
            // "Success".
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return "Success";

        }

        @Override
        protected void onPostExecute(String result) {
            if(progressDialog!=null && progressDialog.isShowing()){
                System.out.println(" result--->"+result);

                progressDialog.dismiss();
            }

            // Cleared even though this task never sets async_on itself.
            preg.log.async_on=false;

            // "Error" goes to the shared handler. Any result other than "Success" shows a toast
            // and returns before the list is bound.
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Leave_Type_List.this);

            } else  if(!result.equalsIgnoreCase("Success")){

                Toast.makeText(New_Leave_Type_List.this, "No Leave Type Found", Toast.LENGTH_SHORT).show();
                return;

            }

            // The keys and view ids pair up by position: name to leave_name, total to total, and
            // remain to remain.
            String[] from = {"name","total", "remain" };

            int[] to = {R.id.leave_name, R.id.total, R.id.remain };



            // Each map in aList needs these three keys to fill a row.
            adapter = new SimpleAdapter(New_Leave_Type_List.this.getBaseContext(), aList, R.layout.row_layout_leave_type, from, to);

            listView.setAdapter(adapter);

            registerForContextMenu(listView);


        }
    }
}
