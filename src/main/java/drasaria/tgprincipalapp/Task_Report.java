/*
 * Displays the subject and description of the current task from the shared session object. From
 * here the user can open the file list or go back to the date/time list. On create it sets
 * dont_disconnect to false, and onPause closes the server connection whenever the screen leaves
 * the foreground. restart1 relaunches the app from SplashScreen when the session object is
 * missing.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import brireza.TrueGuideAcademinLib;

public class Task_Report extends AppCompatActivity {

    EditText edt4;

    TextView txt1;
    TextView txt2;
    TextView txt3;
    Button btn1;

    TrueGuideAcademinLib preg = Newlogin.preg;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-read at creation time so the session that is current now is used, not the one seen
        // when the instance was constructed.
        preg = Newlogin.preg;
        if (preg == null || Newlogin.preg == null) {

            restart1(0);
        }
        // Reset to false on entry; onBackPressed sets it back to true before moving to
        // Date_Time_Lst.
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_task__report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.txt1 = (TextView) findViewById(R.id.subject);
        this.txt2 = (TextView) findViewById(R.id.sub1);
        this.txt3 = (TextView) findViewById(R.id.Desc);
        this.edt4 = (EditText) findViewById(R.id.desc1);
        this.btn1 = (Button) findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Task_Report.this, List_File_Names.class);
                // NEW_TASK together with CLEAR_TASK discards the current back stack, so the file
                // list starts as the only screen in a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        txt2.setText(preg.glbObj.subject_curr);
        // The description goes into an editable field, prefilled with the stored task description.
        edt4.setText(preg.glbObj.taskdesc_curr);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        preg.log.dont_disconnect = true;

        Intent intent = new Intent(this, Date_Time_Lst.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Schedules SplashScreen through AlarmManager on the RTC clock, due delay milliseconds from
     * now, then ends the process with status 2 so the app starts again with fresh state. With
     * delay 0 the alarm is due at once.
     */
    public void restart1(int delay) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Closes the session connection every time this screen leaves the foreground, including
        // right after a navigation started here.
        preg.log.disconnect_connection();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
