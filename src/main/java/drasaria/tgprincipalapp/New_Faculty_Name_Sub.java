/*
 * Shows the faculty names for the current section and batch. onCreate checks the shared session
 * object taken from Newlogin, restarts the app through SplashScreen when it is missing, fills the
 * header and starts GetFacultyInfo. That task runs get_faculty_info off the main thread.
 * get_faculty_info makes two lookups in sequence through preg and reports "Success" or "Error"
 * based on preg.log.error_code. onPostExecute then either hands the failure to preg.error or
 * builds rows with fill_with_data for the RecyclerView, and onPause calls
 * preg.log.disconnect_connection each time the screen is left.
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
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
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

public class New_Faculty_Name_Sub extends AppCompatActivity
{

    TextView txt1,txt2,txt3,noti;
    /**
     * Set from the static Newlogin.preg when the activity object is built; onCreate reads it
     * again, because it may have been null at that moment.
     */
    TrueGuideAcademinLib preg=Newlogin.preg;
    TextView tx;
    View view;
    ImageView img;
    RecyclerView recyclerView;
    int backpress=0;



    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The assignment refreshes preg before the test. restart1 ends in System.exit and never
        // returns, so the lines below only run with a non-null preg.
        if((preg=Newlogin.preg)==null||Newlogin.preg==null)
            restart1(0);
        // Cleared on entry; restart1 and onBackPressed set it back to true before leaving this
        // screen.
        preg.log.dont_disconnect=false;

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__faculty__name__sub);
        // This only warns the user; the fetch below is started whether or not the device is
        // online.
        WifiCheck();


        recyclerView=(RecyclerView)findViewById(R.id.newfaculty1);
        TextView t1=(TextView)findViewById(R.id.listtxt);
        TextView t2=(TextView)findViewById(R.id.listtxt2);
        t1.setText(preg.glbObj.princi_sec_id_cur);
        t2.setText(preg.glbObj.batchname_cur);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator=new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000); // Setting Animation for RecyclerView
        recyclerView.setItemAnimator(animator);

        // error_code is reset so that a failure code left by an earlier screen cannot trip the
        // checks in get_faculty_info; async_on stays true until onPostExecute clears it.
        preg.log.async_on=true;
        preg.log.error_code=0;
        GetFacultyInfo t =new GetFacultyInfo();
        t.execute();


    }

    /**
     * Schedules SplashScreen through AlarmManager to start in a fresh task delay milliseconds from
     * now, then ends the process with status 2. With the 0 that onCreate passes, the alarm is due
     * at once.
     */
    public void restart1(int delay)
    {
        // preg may be missing when the app is restored without a login session
        if(preg!=null)
            preg.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+delay, mPendingIntent);
        System.exit(2);
    }

    class GetFacultyInfo extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        protected String doInBackground(String... str) {
            // The priority is background nudged one step more favourable. This runs on the worker
            // thread, so no views are touched until onPostExecute.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String stat=get_faculty_info();
            return stat;
        }
        @Override
        protected void onPostExecute(String string) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            preg.log.async_on=false;
            // Nothing happens for any other string, but get_faculty_info only ever returns these
            // two.
            if(string.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Faculty_Name_Sub.this);
            }else if(string.equalsIgnoreCase("Success")){
                List<Data_Faculty_Name_Sub> f=fill_with_data();
                Recycler_View_Faculty_Name_Sub t =new Recycler_View_Faculty_Name_Sub(f,getApplication());
                recyclerView.setAdapter(t);
            }
        }
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Faculty_Name_Sub.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Runs on the AsyncTask worker thread. preg.log.error_code is checked after each preg call:
     * 101 means the server could not be reached, 2 (first lookup only) means no teachers, and any
     * other non-zero value counts as a database failure. The second lookup only runs when the
     * first left error_code at 0. An IOException is printed, and the outcome is then judged by the
     * error_code it left behind.
     */
    public String get_faculty_info()
    {
        try
        {
            preg.get_teacherid_usrid_from_tteacherdcsstbl();
        } catch (IOException e)
        {e.printStackTrace();}

        if(preg.log.error_code==101)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        else if(preg.log.error_code==2)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="No teachers found in this institution...";
            preg.error.handleError(this);
            return "Error";
        }
        else if(preg.log.error_code!=0)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Something wrong with the db";
            preg.error.handleError(this);
            return "Error";
        }

        try {

            preg.get_username_from_tusertbl_for_teachers();

        } catch (IOException e) {
            e.printStackTrace();
        }

        if(preg.log.error_code==101)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        else if(preg.log.error_code!=0)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Something wrong with the db";
            preg.error.handleError(this);
            return "Error";
        }

        System.out.println("recived teacher names======"+preg.glbObj.noti_user_name_lst);

        // The printout above shows noti_user_name_lst before this assignment copies the
        // user_name_lst reference into it.
        preg.glbObj.noti_user_name_lst=preg.glbObj.user_name_lst;
        return "Success";



    }

    /**
     * Builds one row per entry of glbObj.username_list, each labelled "Faculty name:" plus the
     * entry. An empty list gives an empty adapter.
     */
    public List<Data_Faculty_Name_Sub> fill_with_data(){

        List<Data_Faculty_Name_Sub> data=new ArrayList<>();

        for(int i=0;i<preg.glbObj.username_list.size();i++)
        {
            data.add( new Data_Faculty_Name_Sub("Faculty name:"+preg.glbObj.username_list.get(i).toString()));
        }


        return data;


    }
    /**
     * When offline, shows a dialog whose OK button only closes it. isOnline has already shown a
     * toast by then, so the user sees both.
     */
    public void WifiCheck()
    {
        boolean isonline=isOnline();
        System.out.println("is online--->"+isonline);
        if(!isonline)
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(New_Faculty_Name_Sub.this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                }
            });

            // Create the Alert dialog
            AlertDialog alertDialog = builder.create();
            // Show the Alert Dialog box
            alertDialog.show();

        }
    }

    /**
     * Online means an active network exists that is both connected and available. No active
     * network counts as offline and also raises a toast.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()&&netInfo.isAvailable()) {
            return true;
        }
        else{Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();}

        return false;
    }

    @Override
    public void onBackPressed()
    {
        // Set before leaving. The task-clearing flags leave PreWelcome as the only screen in the
        // task, and super is not called.
        preg.log.dont_disconnect=true;

        Intent intent=new Intent(New_Faculty_Name_Sub.this, PreWelcome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, whichever way the user leaves this screen.
        preg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }



}
