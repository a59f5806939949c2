/*
 * Shows the principal's task-management menu: three fixed entries in a RecyclerView under the
 * current institute name. onCreate checks the shared Newlogin.preg object, relaunching through the
 * splash screen when it is absent, warns if no network is found, then builds the list from
 * fill_with_data. dont_disconnect is cleared on create and set before leaving by back, while
 * onPause always calls disconnect_connection.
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

public class New_Manage_Task extends AppCompatActivity {
    public TrueGuideAcademinLib preg = Newlogin.preg;
    ImageView img;
    TextView tx, txt1, txt2, txt3;
    View view;
    TextView noti;
    int backpress = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These checks run before super.onCreate, so a missing shared object triggers the relaunch
        // before any layout is built.
        preg=Newlogin.preg;
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        // Locked to portrait, so turning the device does not recreate the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__manage__task);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Only warns; the menu is still built whether or not a network is found.
        WifiCheck();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        TextView inst=(TextView)findViewById(R.id.inst);
        // Institute name chosen earlier and held on preg.glbObj.
        inst.setText(preg.glbObj.principal_instname_cur);
        List<Data_Manage_Task> data1 = fill_with_data();
        RecyclerView recyclerView1 = (RecyclerView) findViewById(R.id.newmanage);
        // The adapter receives the application context, not this activity.
        Recycler_View_Manage_Task adapter = new Recycler_View_Manage_Task(data1, getApplication());
        recyclerView1.setAdapter(adapter);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Add and remove animations last 1000 ms each.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView1.setItemAnimator(animator);
    }



    // Schedules a relaunch through the splash screen and kills the process.
    public  void  restart1( int mSeconds)
    {
        if (preg != null) {
            preg.log.dont_disconnect=true;
        }
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mSeconds, pendingIntent);
        System.exit(2);

    }



    /**
     * Returns a new list on each call with the three menu labels in a fixed order, so rows 0, 1
     * and 2 follow that order.
     */
    public List<Data_Manage_Task> fill_with_data() {

        List<Data_Manage_Task> data = new ArrayList<>();

          data.add(new Data_Manage_Task("Create A Task"));
          data.add(new Data_Manage_Task("View All Tasks"));
          data.add(new Data_Manage_Task("View Assigned Tasks"));
        return data;
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the one caused by this screen's own back navigation,
        // which sets dont_disconnect first.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back opens PreWelcome in a cleared task instead of finishing this activity.
        preg.log.dont_disconnect=true;
        Intent intent = new Intent(New_Manage_Task.this , PreWelcome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Shows a modal notice when isOnline is false; its OK button only dismisses the dialog.
     */
    public void WifiCheck() {
        boolean online = isOnline();
        System.out.println("is online--->" + online);
        if (online == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Online means an active network exists and reports both connected and available. The offline
     * toast is shown here, so WifiCheck's dialog appears along with it.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

}
