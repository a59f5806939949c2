/*
 * Shows a screen that lists institution entries in a recycler list. onCreate first checks the
 * shared library object from Newlogin and restarts the app through restart1 if it is missing. It
 * then sets up the toolbar, a floating button that shows a snackbar, and the list built from
 * fill_with_data.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class New_Institution_Entity extends AppCompatActivity {
    ImageView img;
    View view;
    TextView tx,noti,txt1,txt2,txt3;
    /**
     * Copied from Newlogin when the activity object is created, and refreshed again in onCreate.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    int backpress=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Refreshes preg first. If it is null, restart1 ends the process, so the next line never
        // reads a null preg.
        if( (preg = Newlogin.preg)==null || Newlogin.preg == null)
        {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__institution__entity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        List<Data_Institution_Entity> listdatabtd = fill_with_data();
        RecyclerView mRec=(RecyclerView) findViewById(R.id.newinstitution);
        Recycler_View_Institution_Entity_Adapter adapterTdt=new Recycler_View_Institution_Entity_Adapter(listdatabtd,getApplication());
        mRec.setAdapter(adapterTdt);
        // The adapter is set before the layout manager; rows appear once both are in place, and
        // insert and remove animations last one second each.
        mRec.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator2 = new DefaultItemAnimator();
        animator2.setAddDuration(1000);
        animator2.setRemoveDuration(1000);
        mRec.setItemAnimator(animator2);

    }

    /**
     * Schedules SplashScreen through AlarmManager timeOfTest milliseconds from now, then ends the
     * process with code 2, so the app starts again in a cleared task.
     */
    public void restart1(int timeOfTest){
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(New_Institution_Entity.this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + timeOfTest, mPendingIntent);
        System.exit(2);
    }

    /**
     * Always returns one fixed row and reads nothing from preg.
     */
    public List<Data_Institution_Entity> fill_with_data()
    {
        List<Data_Institution_Entity> data = new ArrayList<>();
        data.add(new Data_Institution_Entity("Today Time Table","Total Classes:"));
        return data;
    }
    }
