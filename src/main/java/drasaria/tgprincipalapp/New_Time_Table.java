/*
 * A menu of timetable views. onCreate writes today's and tomorrow's weekday abbreviations and
 * yyyy-MM-dd dates into preg.glbObj, shows both dates, and picks a weekday image for each card.
 * Tapping the today or tomorrow card first calls preg.check_server_date_and_system_date. When that
 * returns false it reports through preg.error.handleError; otherwise it opens New_Today_Time_Table
 * or New_Tomorrow_TT. The full-week card opens New_FullWeek_TT without that check. Each card and
 * the back button set preg.log.dont_disconnect before starting their target in a cleared task.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

public class New_Time_Table extends AppCompatActivity {

    ImageView img, tdy_img, tom_img;
    TextView tx, noti;
    TextView txt1, txt2, txt3;
    TrueGuideAcademinLib preg = Newlogin.preg;
    View view;
    RelativeLayout tdy_rly, tom_rly, full_rly;
    String tdy_date;
    int backpress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // When preg is null, restart1 ends the process, so the lines below only run with a
        // non-null preg.
        preg = Newlogin.preg;
        if (preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;

        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__time__table);
        // Only warns; the screen is built either way.
        WifiCheck();

        tdy_img = (ImageView) findViewById(R.id.img11);
        tom_img = (ImageView) findViewById(R.id.img21);
        tdy_rly = (RelativeLayout) findViewById(R.id.rlty1);
        tom_rly = (RelativeLayout) findViewById(R.id.rlty3);
        full_rly = (RelativeLayout) findViewById(R.id.rlty5);
        // Both must run before the reads below, since they write t_day, tdy_date, tom_day and
        // date, which the text views and image chains use.
        today_date_day();
        tomorrow_date_day();
        TextView tt1 = (TextView) findViewById(R.id.tt1);
        TextView tt2 = (TextView) findViewById(R.id.tt4);
        tt1.setText(preg.glbObj.tdy_date);
        tt2.setText(preg.glbObj.date);
        // Compares against the English "EE" output of today_date_day, Mon through Sun. An
        // unmatched value leaves the layout's image unchanged.
        if (preg.glbObj.t_day.equals("Mon")) {
            tdy_img.setImageResource(R.drawable.monday);
        } else if (preg.glbObj.t_day.equals("Tue")) {
            tdy_img.setImageResource(R.drawable.tuesday);
        } else if (preg.glbObj.t_day.equals("Wed")) {
            tdy_img.setImageResource(R.drawable.wednesday);
        } else if (preg.glbObj.t_day.equals("Thu")) {
            tdy_img.setImageResource(R.drawable.thursday);
        } else if (preg.glbObj.t_day.equals("Fri")) {
            tdy_img.setImageResource(R.drawable.friday);
        } else if (preg.glbObj.t_day.equals("Sat")) {
            tdy_img.setImageResource(R.drawable.saturday);
        } else if (preg.glbObj.t_day.equals("Sun")) {
            tdy_img.setImageResource(R.drawable.sunday);
        }
        // The same mapping, for the abbreviation that tomorrow_date_day stores.
        if (preg.glbObj.tom_day.equals("Mon")) {
            tom_img.setImageResource(R.drawable.monday);
        } else if (preg.glbObj.tom_day.equals("Tue")) {
            tom_img.setImageResource(R.drawable.tuesday);
        } else if (preg.glbObj.tom_day.equals("Wed")) {
            tom_img.setImageResource(R.drawable.wednesday);
        } else if (preg.glbObj.tom_day.equals("Thu")) {
            tom_img.setImageResource(R.drawable.thursday);
        } else if (preg.glbObj.tom_day.equals("Fri")) {
            tom_img.setImageResource(R.drawable.friday);
        }else if (preg.glbObj.tom_day.equals("Sat")){
            tom_img.setImageResource(R.drawable.saturday);
        }else if (preg.glbObj.tom_day.equals("Sun")){
            tom_img.setImageResource(R.drawable.sunday);
        }

        tdy_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check returns false, the wrong-date message is queued and handleError
                // is called with the tapped view's Context instead of navigating.
                if (!preg.check_server_date_and_system_date()) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    preg.error.handleError(v.getContext());
                } else {
                    preg.log.dont_disconnect = true;
                    Intent intent = new Intent(New_Time_Table.this, New_Today_Time_Table.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

        tom_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same date check as the today card, before opening tomorrow's timetable.
                if (!preg.check_server_date_and_system_date()) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    preg.error.handleError(v.getContext());
                } else {
                    preg.log.dont_disconnect = true;
                    Intent intent = new Intent(New_Time_Table.this, New_Tomorrow_TT.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

        full_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No date check is made for the full week.
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(New_Time_Table.this, New_FullWeek_TT.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


    }

    public void restart1(int delay) {
        // preg may be missing here, which is the reason for the restart
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        // A delay of 0 makes the SplashScreen alarm due immediately.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        // Ends the process; the alarm relaunches SplashScreen in a cleared task.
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
            // The notification item is consumed here without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Public with a single View parameter, the signature an XML android:onClick handler needs.
     */
    public void callNotify(View view) {
        startActivity(new Intent(getApplicationContext(), Notifications.class));
    }

    /**
     * Returns three fixed rows, each with a title, a "Total Classes:" label and a drawable. It
     * reads nothing from preg.
     */
    public List<Data_Time_Table> fill_with_data() {

        List<Data_Time_Table> data = new ArrayList<>();

        data.add(new Data_Time_Table("Today Time Table", "Total Classes:", R.drawable.timtable));

        data.add(new Data_Time_Table("Tomorrow Time Table", "Total Classes:", R.drawable.exam));

        data.add(new Data_Time_Table("Full Week Time Table", "Total Classes:", R.drawable.per));

        return data;
    }

    public void WifiCheck() {
        boolean isOnline = isOnline();
        System.out.println("is online--->" + isOnline);
        if (!isOnline) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The OK listener is empty; the dialog closes itself on the click.
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active. The null test comes first,
        // so the later calls cannot throw.
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the pause that follows each navigation started from this
        // screen.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Set before startActivity, so it is already true when onPause runs.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(New_Time_Table.this, PreWelcome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Uses the device clock. "EE" with Locale.ENGLISH gives three-letter names such as "Mon"
     * whatever the device language is, which is what the chains in onCreate compare against. The
     * date is a four-digit year, two-digit month and two-digit day joined by hyphens.
     */
    public void today_date_day() {
        System.out.println();
        Date todayDate = Calendar.getInstance().getTime();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
        preg.glbObj.t_day = dayFormat.format(todayDate.getTime());
        Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        preg.glbObj.tdy_date = formatter.format(todayDate);
    }

    public void tomorrow_date_day() {

        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();
        calendar.setTime(today);
        // Calendar.add rolls over month and year ends, so the last day of a month gives the first
        // day of the next.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
        preg.glbObj.tom_day = dayFormat.format(tomorrow.getTime());
        System.out.println("sreg.glbObj.nextdayTom" + preg.glbObj.todays_day);
        Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Stored in glbObj.date, which onCreate shows as tomorrow's date.
        preg.glbObj.date = formatter.format(tomorrow);
    }

}
