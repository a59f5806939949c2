/*
 * Library landing screen: after confirming the session on Newlogin.preg, it wires the new-book
 * button to open Library_Book_Category, and back opens New_Welcome_Screen. Each launch uses a
 * fresh cleared task and sets dont_disconnect first, so the flag is in place when onPause calls
 * disconnect_connection.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import brireza.TrueGuideAcademinLib;

public class Library_Welcome extends AppCompatActivity {
    Button newbookbtn;
    Button viewbookbtn;
    public TrueGuideAcademinLib preg = Newlogin.preg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no session, restart1 exits the process, so a null preg is never used below.
        if ((preg = Newlogin.preg) == null || Newlogin.preg == null) {
            restart1(0);}
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_library__welcome);
        newbookbtn = (Button) findViewById(R.id.newbookbtn);
        viewbookbtn = (Button) findViewById(R.id.viewbookbtn);

        //---------- Add Book Button (New Book)
        newbookbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity so the flag is already true when onPause runs.
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(Library_Welcome.this, Library_Book_Category.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });
    }


    /**
     * Schedules SplashScreen in a new cleared task mDelay milliseconds ahead by wall-clock time,
     * then ends the process with status 2, so nothing after a call to it runs.
     */
    public void restart1(int mDelay) {
        // preg may be missing when the session was lost; the restart must still be scheduled
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent i = new Intent(this, SplashScreen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mDelay, mPendingIntent);
        System.exit(2);
    }


    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TASK removes this screen, so the back stack holds only
        // New_Welcome_Screen.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(Library_Welcome.this, New_Welcome_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }
}
