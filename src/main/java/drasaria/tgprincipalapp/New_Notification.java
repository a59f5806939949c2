/*
 * Menu screen whose rows are the seven weekdays, built locally. onCreate checks the session, locks
 * portrait, warns when offline, fills the institution and class labels from preg.glbObj and
 * attaches a Recycler_View_Notification over fill_with_data's list. Back rebuilds
 * New_Welcome_Screen in a fresh task, and onPause drops the connection through preg.log.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

/**
 * Notification menu of the selected class: one row per day of the week, each opening
 * New_View_Noti. No server call.
 */
public class New_Notification extends AppCompatActivity {
    TrueGuideAcademinLib preg = Newlogin.preg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        // restart1 ends the process with System.exit, so the null preg below is never
        // dereferenced.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Lowered on entry; onBackPressed and restart1 raise it before this screen is left.
        preg.log.dont_disconnect = false;

        super.onCreate(savedInstanceState);
        // Keeps the menu in portrait whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__notification);
        // Only a warning: the rows below need no network, so the menu is built either way.
        WifiCheck();

        ((TextView) findViewById(R.id.inst)).setText(preg.glbObj.principal_instname_cur);
        ((TextView) findViewById(R.id.clsname)).setText(preg.glbObj.load_str_princi);

        List<Data_Notification> data = fill_with_data();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.newnotification);
        Recycler_View_Notification adapter = new Recycler_View_Notification(data, getApplication());
        // Rows are fixed, so the adapter is attached at once instead of after a background load.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each last 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    // schedules the splash screen to start again and kills the process
    public void restart1(int i) {
        // The null check lets restart1 run from onCreate's null-session path without dereferencing
        // preg.
        if (preg != null)
            preg.log.dont_disconnect = true;
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // i is milliseconds after the current wall-clock time; 0 makes the alarm due immediately,
        // and it still fires after System.exit ends this process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, pendingIntent);
        System.exit(2);
    }

    /**
     * Seven rows, Monday to Sunday; Recycler_View_Notification handles rows 0 to 6.
     */
    public List<Data_Notification> fill_with_data() {
        List<Data_Notification> data = new ArrayList<>();
        data.add(new Data_Notification("Monday", R.drawable.monday));
        data.add(new Data_Notification("Tuesday", R.drawable.tuesday));
        data.add(new Data_Notification("Wednesday", R.drawable.wednesday));
        data.add(new Data_Notification("Thursday", R.drawable.thursday));
        data.add(new Data_Notification("Friday", R.drawable.friday));
        data.add(new Data_Notification("Saturday", R.drawable.saturday));
        data.add(new Data_Notification("Sunday", R.drawable.sunday));
        return data;
    }

    @Override
    public void onBackPressed() {
        // super is not called; the welcome screen starts in a new, cleared task and this one is
        // dropped with it.
        preg.log.dont_disconnect = true;
        Intent k = new Intent(this, New_Welcome_Screen.class);
        k.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(k);
    }

    public void WifiCheck() {
        boolean online = isOnline();
        System.out.println("is online--->" + online);
        if (online != true) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Information");
            alertDialog.setMessage("Internet Not Availaible,Please turn on your Data ");
            // The listener is empty; tapping OK just closes the dialog.
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no default network and counts as offline; the toast below then
        // appears together with WifiCheck's dialog.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Overrides Activity.onPause despite the missing annotation; the connection is dropped on
     * every pause, including the one after Back starts the welcome screen.
     */
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
