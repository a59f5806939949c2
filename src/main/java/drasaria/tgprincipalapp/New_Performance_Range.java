/*
 * Shows five performance-range tiles for the current section and batch. Tapping a tile records the
 * chosen range in the shared preg.glbObj state and opens the next screen, chosen by
 * preg.glbObj.feature. onCreate first makes sure Newlogin.preg exists, restarting the app through
 * restart1 if it does not, then checks connectivity and binds the tiles. Every navigation sets
 * preg.log.dont_disconnect to true before startActivity, while onCreate resets it to false and
 * onPause calls disconnect_connection, so the flag is always set before the screen is left. Back
 * navigation picks its target from attend_types and feature.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Performance_Range extends AppCompatActivity {


    /**
     * Each tile stands for one range, set in its click handler: tdy_rly (rlty1) <=40%, tom_rly
     * (rlty3) >40%<=60%, full_rly (rlty5) >60%<=80%, concept_analysis (rlty6) >80%<=90%,
     * absent_rept (rlty4) >90%.
     */
    RelativeLayout tdy_rly,tom_rly,full_rly,concept_analysis,absent_rept;
    ImageView img;
    TextView tx;
    View view;
    TextView noti;
    //Static refer to the main library
    public TrueGuideAcademinLib preg=Newlogin.preg;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    int backpress=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The assignment refreshes the field from Newlogin.preg, since the field initializer ran
        // earlier. If preg is null the app restarts, and because restart1 ends in System.exit, the
        // lines below never run with a null preg.
        if((preg=Newlogin.preg)==null || Newlogin.preg==null)
        {
            restart1(0);

        }

        // Cleared on every entry so a fresh screen starts with the flag false; each handler below
        // sets it to true just before leaving.
        preg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__performance__range);
        // Runs after setContentView because the offline dialog needs this activity's window. The
        // check only warns and does not stop the screen from loading.
        WifiCheck();

        TextView t1=(TextView)findViewById(R.id.listtxt);
        TextView t2=(TextView)findViewById(R.id.listtxt2);
        // The header shows the current section id and batch name, taken from shared state filled
        // by earlier screens.
        String princi=preg.glbObj.princi_sec_id_cur;
        String batch_name=preg.glbObj.batchname_cur;
        t1.setText(princi);
        t2.setText(batch_name);

        tdy_rly=(RelativeLayout)findViewById(R.id.rlty1);
        tom_rly=(RelativeLayout)findViewById(R.id.rlty3);
        full_rly=(RelativeLayout)findViewById(R.id.rlty5);
        concept_analysis=(RelativeLayout)findViewById(R.id.rlty6);
        absent_rept=(RelativeLayout)findViewById(R.id.rlty4);


        // Each tile writes the same range string into both selected_perc_att_spinner and
        // selected_perc, then routes on feature. The value clas_attnd_pref opens
        // ViewSubClassAttendancePerform and clas_exam_perf opens New_Exam_Perf_List. Any other
        // value changes only the stored range and does not navigate. The four handlers below
        // repeat this pattern, each with its own range.
        tdy_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.glbObj.selected_perc_att_spinner="<=40%";
                preg.glbObj.selected_perc="<=40%";

                if(preg.glbObj.feature.equals("clas_attnd_pref")) {
                    preg.log.dont_disconnect=true;
                    Intent newActivity = new Intent(New_Performance_Range.this, ViewSubClassAttendancePerform.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(newActivity);
                }
                else if(preg.glbObj.feature.equals("clas_exam_perf"))
                {
                    preg.log.dont_disconnect=true;
                    Intent newActivity = new Intent(New_Performance_Range.this, New_Exam_Perf_List.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(newActivity);

                }
            }
        });

        // Example: with feature clas_exam_perf, tapping this tile stores >40%<=60% in both fields
        // and opens New_Exam_Perf_List.
        tom_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preg.glbObj.selected_perc_att_spinner=">40%<=60%";
                preg.glbObj.selected_perc=">40%<=60%";
                if(preg.glbObj.feature.equals("clas_attnd_pref")) {
                    preg.log.dont_disconnect=true;
                    Intent newActivity = new Intent(New_Performance_Range.this, ViewSubClassAttendancePerform.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(newActivity);
                }

                else if(preg.glbObj.feature.equals("clas_exam_perf"))
                {
                    preg.log.dont_disconnect=true;
                    Intent newActivity = new Intent(New_Performance_Range.this, New_Exam_Perf_List.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(newActivity);

                }


            }
        });

        full_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preg.glbObj.selected_perc_att_spinner=">60%<=80%";
                preg.glbObj.selected_perc=">60%<=80%";
                if(preg.glbObj.feature.equals("clas_attnd_pref")) {
                    preg.log.dont_disconnect=true;
                    Intent newActivity = new Intent(New_Performance_Range.this, ViewSubClassAttendancePerform.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(newActivity);
                }

                else if(preg.glbObj.feature.equals("clas_exam_perf"))
                {
                    preg.log.dont_disconnect=true;
                    Intent newActivity = new Intent(New_Performance_Range.this, New_Exam_Perf_List.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(newActivity);

                }

            }
        });

        // Fourth band, stored as >80%<=90%; the next screen receives only this string, not a
        // number.
        concept_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 preg.glbObj.selected_perc_att_spinner=">80%<=90%";
                 preg.glbObj.selected_perc=">80%<=90%";
                if(preg.glbObj.feature.equals("clas_attnd_pref")) {
                    preg.log.dont_disconnect=true;
                    Intent newActivity = new Intent(New_Performance_Range.this, ViewSubClassAttendancePerform.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(newActivity);
                }

                else if(preg.glbObj.feature.equals("clas_exam_perf"))
                {
                    preg.log.dont_disconnect=true;
                    Intent newActivity = new Intent(New_Performance_Range.this, New_Exam_Perf_List.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(newActivity);

                }
            }
        });


        // Top band; unlike the others, its string carries only a lower bound.
        absent_rept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.glbObj.selected_perc_att_spinner=">90%";
                preg.glbObj.selected_perc=">90%";
                if(preg.glbObj.feature.equals("clas_attnd_pref")) {
                    preg.log.dont_disconnect=true;
                    Intent newActivity = new Intent(New_Performance_Range.this, ViewSubClassAttendancePerform.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(newActivity);
                }

                else if(preg.glbObj.feature.equals("clas_exam_perf"))
                {
                    preg.log.dont_disconnect=true;
                    Intent newActivity = new Intent(New_Performance_Range.this, New_Exam_Perf_List.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(newActivity);

                }
            }
        });



    }

    /**
     * Schedules SplashScreen through AlarmManager at the current time plus i milliseconds, then
     * ends the process with exit status 2, so the app comes back through the splash screen with
     * fresh state. With i = 0 the alarm is due at once. dont_disconnect is set first, but only
     * when preg exists.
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
        // FLAG_IMMUTABLE is mandatory for PendingIntents when targeting Android 12 or newer;
        // without it or FLAG_MUTABLE the call throws.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, mPendingIntent);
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
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The notification item is consumed here with no further action; every other id goes to
        // the superclass.
        if (id == R.id.action_noti) {

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds five labelled entries with drawable icons, ordered from the lowest band to the
     * highest. The labels are fixed text and are not read from the shared state.
     */
    public List<Data_Perfromance_Range> fill_with_data() {

        List<Data_Perfromance_Range> data = new ArrayList<>();


            data.add(new Data_Perfromance_Range("Performance <40%", R.drawable.timtable));

            data.add(new Data_Perfromance_Range("Performance >=40%<=60%", R.drawable.exam));

            data.add(new Data_Perfromance_Range("Performance >60%<=80%", R.drawable.per));

            data.add(new Data_Perfromance_Range("Performance >80%<=90%", R.drawable.per));

            data.add(new Data_Perfromance_Range("Performance >90%", R.drawable.per));


        return data;
    }

    /**
     * Opens Notifications without any clearing flags, so this screen stays below it on the back
     * stack.
     */
    public void callNotify(View v)
    {
        Intent newActivity1 = new Intent(getApplicationContext(), Notifications.class);
        startActivity(newActivity1);
    }

    @Override
    protected void onPause() {
        // Calls disconnect_connection on every pause, including the pause caused by starting the
        // next screen. The handlers therefore set dont_disconnect before startActivity so the flag
        // is already true here.
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();

    }


    @Override
    protected void onResume() {
        // Fires when app returns to foreground
        super.onResume();
    }

    /**
     * The three checks are independent. With attend_types "1", the feature picks
     * New_View_Performance or New_Main_Subject_List; with "0", New_Main_Subject_List opens. For
     * any other combination nothing happens, since super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed(){
        if(preg.glbObj.attend_types.equals("1") && preg.glbObj.feature.equals("clas_attnd_pref"))
        {
            preg.log.dont_disconnect=true;
            Intent newActivity = new Intent(New_Performance_Range.this, New_View_Performance.class);
            newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(newActivity);
        }
        if(preg.glbObj.attend_types.equals("1") && preg.glbObj.feature.equals("clas_exam_perf"))
        {
            preg.log.dont_disconnect=true;
            Intent newActivity = new Intent(New_Performance_Range.this, New_Main_Subject_List.class);
            newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(newActivity);
        }
        if(preg.glbObj.attend_types.equals("0"))
        {
            preg.log.dont_disconnect=true;
            Intent newActivity = new Intent(New_Performance_Range.this, New_Main_Subject_List.class);
            newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(newActivity);
        }

    }
    /**
     * When offline, isOnline shows its toast before the dialog
     * appears.
     */
    public void WifiCheck() {
        // The OK listener does nothing beyond closing the dialog, so the screen stays usable while
        // offline.
        boolean online = isOnline();
        System.out.println("is online--->" + online);
        if (!online) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Information");
            alertDialog.setMessage("Internet Not Availaible,Please turn on your Data ");
            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            AlertDialog alert = alertDialog.create();
            alert.show();

        }

    }



    /**
     * Online means an active network exists and reports both connected and available.
     * getActiveNetworkInfo returns null when there is no active network, which falls into the
     * toast branch.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
        {
            return true;
        }
        else
        {
            Toast.makeText(getApplicationContext(),
                    "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }

    }



}
