/*
 * Shows a plain list of the teacher names already held in preg.glbObj.teacher_name_lst and makes
 * no server call of its own. onCreate checks the shared library object from Newlogin, warns when
 * offline, then copies the names into listitem and attaches the adapter right away. Tapping a row
 * does nothing. Restart, connectivity checks and pause handling work as on the faculty list
 * screen.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class FacultyNameListTask extends AppCompatActivity {

    ListView fac_lst;

    brireza.TrueGuideAcademinLib preg = Newlogin.preg;

    ArrayList<String> listitem = new ArrayList<String>();
    ArrayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        // restart1 ends the process through System.exit, so the code below runs only when preg is
        // not null.
        if(preg==null||Newlogin.preg==null)
        {
            restart1(0);
        }
        // Cleared on entry; restart1 sets it to true before ending the process.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_faculty_name_list_task);

        fac_lst = (ListView)findViewById(R.id.taskfacultylst);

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

        // Names are copied once, at creation, so later changes to teacher_name_lst are not shown;
        // an empty list gives an empty screen.
        for(int i=0;i<preg.glbObj.teacher_name_lst.size();i++)
            listitem.add(preg.glbObj.teacher_name_lst.get(i).toString());

        adapter = new ArrayAdapter<String>(FacultyNameListTask.this, android.R.layout.simple_list_item_1, listitem);
        fac_lst.setAdapter(adapter);


        // The listener body is empty, so tapping a row has no effect.
        fac_lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }


    // Schedules a relaunch of the splash screen and terminates the process
    public void restart1(int Timedelay)
    {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent intent = new Intent(FacultyNameListTask.this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent= PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The alarm time is now plus Timedelay milliseconds; onCreate passes 0, so the splash
        // screen launches right after the process exits.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + Timedelay, pendingIntent);
        System.exit(2);
    }

    public void WifiCheck()
    {
        boolean isonlinecheck=isOnline();
        System.out.println("is online--->"+isonlinecheck);

        // The dialog only informs; the list is still filled from local data either way.
        if(!isonlinecheck) {

            AlertDialog.Builder builder = new AlertDialog.Builder(FacultyNameListTask.this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");

// Add the buttons
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // All three checks must pass; otherwise a toast is shown and false is returned.
        if(netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, whatever the reason the user leaves this screen.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
