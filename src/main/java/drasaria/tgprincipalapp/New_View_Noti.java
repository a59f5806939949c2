/*
 * Shows a notification summary screen with the institution name, a label string and a one-row
 * list. onCreate first makes sure the shared library instance from Newlogin exists and restarts
 * the app through restart1 if it does not. It then locks the screen to portrait, warns when
 * offline, fills the header text views from preg.glbObj and attaches a RecyclerView built from
 * fill_with_data. The row content is fixed in code, so no server query runs on this screen. Going
 * back replaces the task with New_Notification, and onPause disconnects the shared connection.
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

public class New_View_Noti extends AppCompatActivity {
    TextView txt1,txt2,txt3,tx,noti;
    ImageView img;
    View view;
    TrueGuideAcademinLib preg = Newlogin.preg;
    int backpress =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read again here so that any value set on the static field after this object was built is
        // picked up.
        preg=Newlogin.preg;
        if (preg==null || Newlogin.preg == null)
        {
            // restart1 ends the process with System.exit, so the dereference on the next line
            // never runs with a null preg.
            restart1(0);
        }
        preg.log.dont_disconnect=false;

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__view__noti);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This only warns the user; the screen keeps loading whether the device is online or not.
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
        ((TextView)findViewById(R.id.clsname)).setText(preg.glbObj.load_str_princi);


        List<Data_View_Noti> data =fill_with_data();
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.newnoti);
        Recycler_View_view_Noti adapter = new Recycler_View_view_Noti(data,getApplication());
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
        // Checked because restart1 is reached exactly when preg may be null.
        if (preg != null)
            preg.log.dont_disconnect=true;
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is mandatory for PendingIntents on Android 12 and later. Request code 0
        // means that a later call with an equal intent gets the same PendingIntent back.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // i is a delay in milliseconds after the current wall-clock time. The caller passes 0, so
        // the alarm is due at once, and RTC does not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, pendingIntent);
        // Ends the whole process; the alarm outlives it and relaunches SplashScreen in a new
        // process.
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
            // The action_noti item is reported as handled and does nothing else; every other item
            // goes to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * The single View parameter matches the signature Android requires for an onClick handler
     * declared in layout XML. Notifications opens on top of this screen without clearing the task.
     */
    public void callNotify(View view)
    {
        Intent i = new Intent(getApplicationContext(),Notifications.class);
        startActivity(i);
    }

    /**
     * Always returns exactly one row, "Total Classes:" followed by two empty strings, and reads
     * nothing from preg.
     */
    public List<Data_View_Noti> fill_with_data()
    {

        List<Data_View_Noti> data = new ArrayList<>();
        data .add(new Data_View_Noti("Total Classes:","",""));

        return data;
    }
    @Override
    public void onBackPressed(){
        // Replaces the whole task with New_Notification instead of finishing back to an earlier
        // screen.
        Intent k=new Intent(this,New_Notification.class);
        k.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(k);

    }

    /**
     * When offline, isOnline shows the "No Internet" toast before
     * the dialog. The dialog's OK only closes it.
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
     * Returns true only when an active network exists and reports itself both connected and
     * available. A null from getActiveNetworkInfo, which means no network, falls into the else
     * branch. Each offline call also shows the toast as a side effect.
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
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return rel_val;
    }
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Runs on every pause, including when callNotify opens Notifications on top of this
        // screen.
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume()
    {
        super.onResume();
    }
}
