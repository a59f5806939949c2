/*
 * Lists the notification messages held in the session object, or shows a toast when there are
 * none. On creation it checks that a session exists, locks portrait orientation and warns with a
 * dialog if no network is connected. Every pause calls the session's disconnect_connection, and
 * back navigation reopens WelcomeNew in a fresh task.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import brireza.TrueGuideAcademinLib;

public class Notifications extends AppCompatActivity {
    String mobileArray[] = {"Time Table added","Exam TT added"};
    static TextView noti;
    TrueGuideAcademinLib preg=Newlogin.preg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here the session check runs before super.onCreate; with no session, restart1 ends the
        // process.
        if((preg=Newlogin.preg)==null || Newlogin.preg==null) {
            restart1(0);
        }
        preg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_notifications);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WifiCheck();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Messages come from preg.log.Notification_msgs; an empty list gives a toast and leaves
        // the list view without an adapter.
        if(preg.log.Notification_msgs.isEmpty()) {
            Toast.makeText(Notifications.this," No notification found",Toast.LENGTH_SHORT).show();
        } else {

        // Each message string is placed in the TextView R.id.label inside a row built from
        // R.layout.not_listview.
        ArrayAdapter adapter1 = new ArrayAdapter<String>(this,R.layout.not_listview, R.id.label, preg.log.Notification_msgs);
        ListView listView = (ListView) findViewById(R.id.mobile_list);
        listView.setAdapter(adapter1);
        }

    }

    /**
     * Same restart as on the other screens: an alarm relaunches SplashScreen a milliseconds later,
     * then System.exit(2) ends the process.
     */
    public void restart1(int a){
        // preg is null when the session was lost; the restart must still happen
        if(preg!=null) {
            preg.log.dont_disconnect=true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,
                mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + a, mPendingIntent);
        System.exit(2);
    }


    /**
     * Any connected network counts, not only Wi-Fi. Offline, the user gets both the toast from
     * isOnline and this dialog, whose OK button only closes it.
     */
    public void WifiCheck() {
        boolean ch=isOnline();
        System.out.println("is online--->"+ch);
        if (!ch)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                }
            });
            builder.create().show();
        }


    }
    /**
     * Reports offline when there is no active network or it is not connected or not available, and
     * shows a long toast as a side effect.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected() || !ni.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs on every pause, including the one that follows the back navigation that set
     * dont_disconnect.
     */
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed(){
        // Flagged as deliberate navigation before WelcomeNew replaces this task.
        preg.log.dont_disconnect=true;
        Intent ii = new Intent(Notifications.this, WelcomeNew.class);
        ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ii);
    }
}
