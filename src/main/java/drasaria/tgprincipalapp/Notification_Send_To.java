/*
 * Lets the principal choose who a notification goes to: all teachers, one teacher, all students,
 * one student or all parents. `onCreate` marks the sender as "Principal" and wires five buttons.
 * Each button first checks the device date against the server date and stops with an error if they
 * differ. It then writes the recipient fields that later screens read from `preg.glbObj`, sets
 * `dont_disconnect`, and opens the next screen in a cleared task.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import brireza.TrueGuideAcademinLib;

public class Notification_Send_To extends AppCompatActivity{
    /**
     * Static, so every instance shares it; `onCreate` overwrites it from `Newlogin.preg`.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    Button to_allteachers,to_ateacher,to_allstudents,to_astudent,to_allparents;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        if(preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_notification__send__to);
        to_allteachers = (Button)findViewById(R.id.to_allteacher);
        to_ateacher = (Button)findViewById(R.id.to_teacher);
        to_allstudents = (Button)findViewById(R.id.to_allstudent);
        to_astudent = (Button)findViewById(R.id.to_student);
        to_allparents = (Button)findViewById(R.id.to_allparents);

        // Set once at creation, before any button can be pressed, so it applies to every route.
        preg.glbObj.notification_from = "Principal";
        to_allteachers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A date mismatch raises the error through `handleError` with a message asking for
                // the correct date, and nothing else happens.
                if (!preg.check_server_date_and_system_date()) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    preg.error.handleError(v.getContext());
                    return;
                }

                // "All teachers" is the only route that fills class, section, batch, `c_type`,
                // `status` and receiver id itself. It then goes straight to composing the message.
                preg.glbObj.noti_type="To All Teachers";
                preg.glbObj.ClassIds_cur = "-1";
                preg.glbObj.SecIds_cur = "-";
                preg.glbObj.active_batchid = "-1";
                preg.glbObj.c_type = "0";
                preg.glbObj.status = "1";
                preg.glbObj.notification_to = "allteacher";
                preg.glbObj.ntouid ="-1";
                preg.log.dont_disconnect = true;
                Intent intent=new Intent(Notification_Send_To.this,Send_Notification.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        to_ateacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!preg.check_server_date_and_system_date()) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    preg.error.handleError(v.getContext());
                    return;
                }
                // A single teacher still has to be chosen, so this route leaves `ntouid` alone and
                // opens the faculty list instead.
                preg.glbObj.noti_type="To A Teacher";
                preg.glbObj.ClassIds_cur ="-1";
                preg.glbObj.SecIds_cur = "-";
                preg.glbObj.notification_to = "teacher";
                preg.glbObj.active_batchid = "-1";
                preg.glbObj.c_type="-1";
                preg.glbObj.status = "-1";
                preg.log.dont_disconnect = true;
                Intent intent=new Intent(Notification_Send_To.this,Notification_Faculty_Name.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        to_allstudents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!preg.check_server_date_and_system_date()) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    preg.error.handleError(v.getContext());
                    return;
                }
                // Only the type, target and receiver id are written here; class and batch fields
                // keep their current values for the next screen.
                preg.glbObj.noti_type="To All Students";
                preg.glbObj.notification_to = "allstudent";
                preg.glbObj.ntouid ="-1";
                preg.log.dont_disconnect = true;
                Intent intent=new Intent(Notification_Send_To.this,Notification_ToAllStud.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        to_astudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!preg.check_server_date_and_system_date()) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    preg.error.handleError(v.getContext());
                    return;
                }
                // This route resets `selected_batchid` rather than `ntouid`, since the student is
                // picked on the next screen.
                preg.glbObj.noti_type="To A Student";
                preg.glbObj.notification_to ="student";
                preg.glbObj.selected_batchid = "-1";
                preg.log.dont_disconnect = true;
                Intent intent=new Intent(Notification_Send_To.this,Notification_ToAStud.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        to_allparents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!preg.check_server_date_and_system_date()) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    preg.error.handleError(v.getContext());
                    return;
                }

                // Parents follow the same pattern as all students, with the receiver id fixed to
                // "-1".
                preg.glbObj.noti_type="To All Parents";
                preg.glbObj.notification_to ="allparents";
                preg.glbObj.ntouid ="-1";
                preg.log.dont_disconnect = true;
                Intent intent=new Intent(Notification_Send_To.this,Notification_To_AllParents.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
    public void restart1(int sec) {

        // `dont_disconnect` is set only when `preg` exists, because this runs precisely when it
        // may be null.
        if (preg != null) preg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(Notification_Send_To.this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + sec, mPendingIntent);
        // Exits the process after the alarm is set; the `SplashScreen` launch is due `sec`
        // milliseconds later.
        System.exit(2);

    }

    @Override
    public void onBackPressed(){
        // Returns to the welcome screen in a cleared task instead of the default back behaviour.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent (Notification_Send_To.this,New_Welcome_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }//end of on back pressed
}
