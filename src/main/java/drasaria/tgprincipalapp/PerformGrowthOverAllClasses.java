/*
 * Shows the current institution name and class-section text on a performance growth screen.
 * onCreate refreshes the shared library instance from Newlogin; if it is missing, onCreate
 * schedules a relaunch of SplashScreen and exits the process. PerformanceGrowth chains library
 * lookups: class ids, then student ids and section ids for each class. Every step reads and writes
 * preg.glbObj and stops at the first nonzero error code. Connectivity is checked on creation but
 * only warned about.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class PerformGrowthOverAllClasses extends AppCompatActivity {
    /**
     * Static, so all instances of this activity share it; onCreate reloads it from Newlogin each
     * time.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    TextView txt;
    TextView txt1;

    protected void onCreate(Bundle savedInstanceState) {
        preg=Newlogin.preg;
        // A null here means there is no session object. restart1 ends the process, so the lines
        // below do not run in that case.
        if( preg==null ||  Newlogin.preg==null)
        {
            restart1(0);
        }
        preg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_perform_growth_over_all_classes);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WifiCheck();
        getSupportActionBar().setTitle("Performance Growth Classes");
        txt=(TextView)findViewById(R.id.inst);
        // principal_instname_cur and load_str_princi are shown exactly as they were set before
        // this screen opened.
        txt.setText(preg.glbObj.principal_instname_cur);
        txt1=(TextView)findViewById(R.id.clasec);
        txt1.setText(preg.glbObj.load_str_princi);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    /**
     * Sets dont_disconnect when the library exists. It then schedules SplashScreen with NEW_TASK
     * and CLEAR_TASK, so the splash screen starts in a fresh task, using a one-shot RTC alarm k1
     * milliseconds ahead, and exits the process with status 2.
     */
    public void restart1(int k1)
    {
        if (preg != null)
            preg.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + k1, mPendingIntent);
        System.exit(2);
    } // restart
    /**
     * Works entirely through preg.glbObj: each library call reads a _cur field set just before it
     * and writes its results back. It first loads all class ids. A first pass over them fetches
     * student ids for each class, and a second pass fetches section ids. It returns at the first
     * nonzero error_code, leaving earlier results in place; an IOException is only printed.
     */
    public void PerformanceGrowth() {
        int i=0;
        int j;

        try {
            preg.get_all_classids_subidss_principal_class_wise_performance_growth();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return;
        }

        for (i = 0; i < preg.glbObj.perf_growth_overall_classid.size(); i++) {
            // The lookup below reads this current class id as its input.
            preg.glbObj.perf_growth_overall_classid_cur = preg.glbObj.perf_growth_overall_classid.get(i).toString();
            try {
                preg.get_studid_of_concernerd_sub_principal_view_class_wise_performance_growth();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code != 0) {
                return;
            }


        }
        List gbl = new ArrayList();
        gbl.add(preg.glbObj.attnd_prfm_growth_overall_subid);
        int n = gbl.size();
        String ns = String.valueOf(n);
        for (j=0;j< preg.glbObj.perf_growth_overall_classid.size();j++) {
            // The section lookup needs the class id set again, since the first pass left the last
            // one here.
            preg.glbObj.perf_growth_overall_classid_cur = preg.glbObj.perf_growth_overall_classid.get(j).toString();

            try {
                preg.get_secids_for_clasid_principal_class_wise_performance_growth();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code != 0) {
                return;
            }
            List gbl1 = new ArrayList();
            gbl1.add(preg.glbObj.perf_growth_overall_secids);
            int l = gbl1.size();
            String ls = String.valueOf(l);

        }

    }

    /**
     * Only logs the pause; no state is saved.
     */
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }



    protected void onResume() {
        super.onResume();
    }


    /**
     * Shows an information dialog when isOnline is false; its OK button only closes it.
     */
    public void WifiCheck()
    {
        boolean onlinestatus = isOnline();
        System.out.println("is online--->"+onlinestatus);
        if(!onlinestatus)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {

                }
            });


            builder.create().show();
        }


    }
    /**
     * False when there is no active network, or when it is not connected or not available. Each
     * false result shows a toast.
     */
    public boolean isOnline()
    {
        // Starts true and becomes false at the first of the three failed checks.
        boolean flag=true;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);


        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork == null)
        {
            flag=false;
        }
        else if(!activeNetwork.isConnected())
        {
            flag=false;
        }
        else if(!activeNetwork.isAvailable())
        {
            flag=false;
        }

        if (flag==false)
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return flag;
    }
}
