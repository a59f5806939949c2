/*
 * onCreate shows the institution name and three fixed menu entries. Tapping one sets
 * glbObj.Task_Type and glbObj.Create_Task for that entry and opens Type_Of_Task, Tasks or
 * View_Tasks in a cleared task. Back returns to New_Welcome_Screen in the same way.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

/**
 * Task menu of the dashboard. Task_Type and Create_Task tell Tasks which way it was opened (and
 * where its back goes). No server call.
 */
public class Task_Management extends AppCompatActivity {

    /**
     * Reloaded in onCreate because the static may have changed since construction.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    ListView listview;
    ArrayList<String> listitem = new ArrayList<String>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        // A null login object schedules SplashScreen and exits the process, so the preg uses below
        // are not reached.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Cleared on entry; the item click, back and restart1 set it true before leaving.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_task__management);

        ((TextView) findViewById(R.id.inst)).setText(preg.glbObj.principal_instname_cur);
        listview = (ListView) findViewById(R.id.listview);
        // Positions are matched in the click handler below.
        listitem.add("Task Types");
        listitem.add("Create Task");
        listitem.add("View Tasks");
        // Each entry is drawn with single_line_list, using its list_item TextView for the text.
        adapter = new ArrayAdapter<String>(this, R.layout.single_line_list, R.id.list_item, listitem);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // Both flags are assigned in every branch so no value left from an earlier visit
                // remains. Entry 0 sets Task_Type, entry 1 sets Create_Task, and entry 2 clears
                // both.
                if (position == 0) {
                    preg.glbObj.Task_Type = true;
                    preg.glbObj.Create_Task = false;
                    intent = new Intent(Task_Management.this, Type_Of_Task.class);
                } else if (position == 1) {
                    preg.glbObj.Create_Task = true;
                    preg.glbObj.Task_Type = false;
                    intent = new Intent(Task_Management.this, Tasks.class);
                } else if (position == 2) {
                    preg.glbObj.Create_Task = false;
                    preg.glbObj.Task_Type = false;
                    intent = new Intent(Task_Management.this, View_Tasks.class);
                }
                // Any position outside 0 to 2 opens nothing.
                if (intent == null) {
                    return;
                }
                // Set before starting the next screen, ahead of the onPause that follows.
                preg.log.dont_disconnect = true;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Schedules SplashScreen delay milliseconds ahead with an RTC alarm and exits with status 2.
     * FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
     */
    public void restart1(int delay) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always opens New_Welcome_Screen in a cleared task.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(Task_Management.this, New_Welcome_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the ones caused by this screen's own navigation.
        preg.log.disconnect_connection();
        super.onPause();
    }
}
