/*
 * Shows a pending-task screen with the institution name and a single fixed row. onCreate checks
 * the shared Newlogin.preg and restarts the process through restart1 when it is null. It then
 * locks the screen to portrait, shows the connectivity warning and binds the RecyclerView. No
 * server query runs here; the row comes from constants in fill_with_data. onPause closes the
 * library connection each time the screen is hidden.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_View_Pending_Task extends AppCompatActivity {
    TextView txt1,txt2,txt3,tx,noti;
    ImageView img;
    View view;
    TrueGuideAcademinLib preg = Newlogin.preg;
    int backpress =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Refreshed from the static field so that a value set after this object was built is used.
        preg=Newlogin.preg;
        if (preg==null || Newlogin.preg == null)
        {
            // restart1 never returns normally because it calls System.exit, so preg is never null
            // on the next line.
            restart1(0);
        }
        preg.log.dont_disconnect=false;

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__view__pending__task);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only warns; the list is built whether or not a network is present.
        WifiCheck();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        ((TextView)findViewById(R.id.inst)).setText(preg.glbObj.principal_instname_cur);


        // The adapter is set before the layout manager, and the rows appear once both are
        // attached.
        List<Data_View_Pending_Task> data =fill_with_data();
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.newpendtask);
        Recycler_View_Pending_Task_Adapter adapter = new Recycler_View_Pending_Task_Adapter(data,getApplication());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }
    // schedules the splash screen to start again and kills the process
    public void restart1(int i)
    {
        // Guarded because this path is taken exactly when preg may be null.
        if (preg != null)
            preg.log.dont_disconnect=true;
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Android 12 and later reject PendingIntents without a mutability flag; request code 0
        // lets equal intents share one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC fires at wall-clock time plus i milliseconds; with i equal to 0 the relaunch is due
        // at once but does not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, pendingIntent);
        // Terminates the process; the scheduled alarm then starts SplashScreen in a fresh one.
        System.exit(2);
    }


    /**
     * Always returns exactly one row with two constant strings; nothing is read from preg.glbObj.
     */
    public List<Data_View_Pending_Task> fill_with_data()
    {

        List<Data_View_Pending_Task> data = new ArrayList<>();
        data .add(new Data_View_Pending_Task("Today Time Table","Total Classes:"));

        return data;
    }

    /**
     * When offline, isOnline shows its toast once. The OK button only closes
     * the dialog.
     */
    public void WifiCheck() {
        boolean online = isOnline();
        System.out.println("is online--->"+online);
        if(online !=true)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
// Setting Dialog Title
            alertDialog.setTitle("Information");
// Setting Dialog Message
            alertDialog.setMessage("Internet Not Availaible,Please turn on your Data ");
// On pressing OK button
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog1 = alertDialog.create();
// Showing Alert Message
            alertDialog1.show();
        }
    }
    /**
     * Returns true only when an active network exists and reports itself connected and available.
     * No network means a null NetworkInfo and a false result.
     */
    public boolean isOnline() {
        boolean rel_val = true;
        // check Internet
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // if no network is available networkInfo will be null otherwise check if we are connected
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            rel_val=true;
        } else {
            rel_val=false;
            // Application context is used for the toast, and it appears on every offline call.
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return rel_val;
    }
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Runs each time the screen pauses and closes the shared library's connection.
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume()
    {
        super.onResume();
    }
}
