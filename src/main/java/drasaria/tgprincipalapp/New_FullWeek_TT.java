/*
 * Shows a seven-row weekly timetable menu from Monday to Sunday, each row labelled with the date
 * that weekday falls on in the current week. onCreate guards the shared session from Newlogin and
 * fills the header. It then calls get_all_days_and_dates so that preg.glbObj.Days_to_Date maps
 * every English three-letter weekday name to a yyyy-MM-dd date, and only after that builds the
 * rows with fill_with_data. The map lives on the shared preg object, so it outlasts this screen
 * and is rebuilt only when it no longer matches today. No server call is made here, though onPause
 * still calls preg.log.disconnect_connection.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

public class New_FullWeek_TT extends AppCompatActivity {

    TextView txt1,txt2,txt3;
    /**
     * Set from Newlogin.preg when the activity object is built; onCreate reads it again, since it
     * may have been null then.
     */
    TrueGuideAcademinLib preg=Newlogin.preg;
    TextView tx;
    View view;
    ImageView img;

    int backpress=0;
    TextView noti;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The assignment refreshes preg before the test. restart1 exits the process, so preg is
        // non-null on every line after this.
        if((preg=Newlogin.preg)==null||Newlogin.preg==null)
            restart1(0);
        preg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__full_week__tt);


        // This only warns; the screen is built from local dates whether or not the device is
        // online.
        WifiCheck();


        TextView t1=(TextView)findViewById(R.id.listtxt);
        TextView t2=(TextView)findViewById(R.id.listtxt2);

        t1.setText(preg.glbObj.princi_sec_id_cur);
        t2.setText(preg.glbObj.batchname_cur);

        // Must run before fill_with_data, which reads all seven keys of the map.
        get_all_days_and_dates();

        List<Data_FullWeek_TT> f=fill_with_data();
        RecyclerView r=(RecyclerView)findViewById(R.id.newfulltbl);

        Recycler_View_FullWeek_TT_Adapter adapter=new Recycler_View_FullWeek_TT_Adapter( f, getApplication());
        r.setAdapter(adapter);


        r.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator=new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000); // Setting Animation for RecyclerView
        r.setItemAnimator(animator);

    }


    /**
     * Fills Days_to_Date with the Monday-to-Sunday week that contains today. Keys come from the
     * "EE" pattern in Locale.ENGLISH (Mon, Tue ... Sun), and values are yyyy-MM-dd strings. For
     * each weekday the code steps the right number of days after and before today so that seven
     * keys are written. For example, Monday takes +1..+6, Sunday takes -1..-6, and Wednesday takes
     * +1..+4 (Thursday to Sunday) and -1, -2 (Tuesday, Monday).
     */
    public void get_all_days_and_dates()
    {
        // Cache check: if today's key already holds today's date, the stored week is still
        // current. Example: a map built on a Monday is reused on the Tuesday after it, because its
        // Tue entry was computed as Monday+1. On the next Monday the stored Mon entry is a week
        // old, so the map is cleared and rebuilt.
        if(preg.glbObj.Days_to_Date.size()>0)
        {
            Date now = new Date(); //todays date
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("EE",Locale.ENGLISH); // the day of the week abbreviated
            String day_of_week=simpleDateformat.format(now.getTime());

            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
            String todays_date=dt.format(now);

            // If today's key is absent, get returns null and equals gives false, so a map without
            // today's key is also cleared.
            if(todays_date.equals(preg.glbObj.Days_to_Date.get(day_of_week))==true)
            {
                return;
            }

            else
            {
                preg.glbObj.Days_to_Date.clear();

            }
        }




        // Today's entry is written first, and the branches below add only the other six days. now
        // is taken once, so every entry comes from the same instant.
        Date now = new Date(); //todays date
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EE",Locale.ENGLISH); // the day of the week abbreviated
        String day_of_week=simpleDateformat.format(now.getTime());

        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
       String todays_date=dt.format(now);
       preg.glbObj.Days_to_Date.put(day_of_week,todays_date);



        // Exactly one of the seven branches matches, because "EE" in Locale.ENGLISH yields one of
        // these seven abbreviations.
        if(day_of_week.equals("Mon")==true)
        {
            for(int i=0;i<6;i++)
            {
                // A fresh Calendar is reset to now on each pass, so the offset i+1 is always
                // counted from today and never builds on the previous step.
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                // Calendar.add rolls over the ends of months and years, so +1 on the last day of a
                // month gives the first day of the next month.
                c.add(Calendar.DATE, i+1);
                Date date = c.getTime();

                simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                String day = simpleDateformat.format(date);

                SimpleDateFormat sdf = new SimpleDateFormat("EE",Locale.ENGLISH);
                // The key is taken from the shifted date itself rather than assumed from the loop
                // index, so each put lands on that date's real weekday name.
                String sd = sdf.format(date.getTime());

                preg.glbObj.Days_to_Date.put(sd,day);


            }

        }

        // Tuesday: offsets +1..+5 give Wednesday to Sunday, then one step back gives Monday.
        if(day_of_week.equals("Tue")==true)
        {

            for(int i=0;i<5;i++)
            {
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                c.add(Calendar.DATE, i+1);
                Date date = c.getTime();

                simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                String day = simpleDateformat.format(date);

                SimpleDateFormat sdf = new SimpleDateFormat("EE",Locale.ENGLISH);
                String sd = sdf.format(date.getTime());

                preg.glbObj.Days_to_Date.put(sd,day);


            }
            Calendar c = Calendar.getInstance();
            c.setTime(now);
            c.add(Calendar.DATE, -1);
            Date date = c.getTime();

            simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
            String day = simpleDateformat.format(date);

            SimpleDateFormat sdf = new SimpleDateFormat("EE",Locale.ENGLISH);
            String sd = sdf.format(date.getTime());

            preg.glbObj.Days_to_Date.put(sd,day);



        }

        // Wednesday: four days forward reach Sunday, and two back (offsets -1 and -2) reach
        // Monday.
        if(day_of_week.equals("Wed")==true)
        {
            for(int i=0;i<4;i++)
            {
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                c.add(Calendar.DATE, i+1);
                Date date = c.getTime();

                simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                String day = simpleDateformat.format(date);

                SimpleDateFormat sdf = new SimpleDateFormat("EE",Locale.ENGLISH);
                String sd = sdf.format(date.getTime());

                preg.glbObj.Days_to_Date.put(sd,day);


            }
            for(int i=0;i<2;i++)
            {
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                c.add(Calendar.DATE, -1-i);
                Date date = c.getTime();

                simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                String day = simpleDateformat.format(date);

                SimpleDateFormat sdf = new SimpleDateFormat("EE",Locale.ENGLISH);
                String sd = sdf.format(date.getTime());

                preg.glbObj.Days_to_Date.put(sd,day);


            }

        }

        // Thursday: three forward give Friday to Sunday, and three back give Wednesday, Tuesday
        // and Monday.
        if(day_of_week.equals("Thu")==true)
        {
            for(int i=0;i<3;i++)
            {
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                c.add(Calendar.DATE, i+1);
                Date date = c.getTime();

                simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                String day = simpleDateformat.format(date);

                SimpleDateFormat sdf = new SimpleDateFormat("EE",Locale.ENGLISH);
                String sd = sdf.format(date.getTime());

                preg.glbObj.Days_to_Date.put(sd,day);


            }
            for(int i=0;i<3;i++)
            {
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                c.add(Calendar.DATE, -1-i);
                Date date = c.getTime();

                simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                String day = simpleDateformat.format(date);

                SimpleDateFormat sdf = new SimpleDateFormat("EE",Locale.ENGLISH);
                String sd = sdf.format(date.getTime());

                preg.glbObj.Days_to_Date.put(sd,day);


            }

        }

        // Friday: two forward give Saturday and Sunday, and four back give Thursday to Monday.
        if(day_of_week.equals("Fri")==true)
        {
            for(int i=0;i<2;i++)
            {
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                c.add(Calendar.DATE, i+1);
                Date date = c.getTime();

                simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                String day = simpleDateformat.format(date);

                SimpleDateFormat sdf = new SimpleDateFormat("EE",Locale.ENGLISH);
                String sd = sdf.format(date.getTime());

                preg.glbObj.Days_to_Date.put(sd,day);


            }
            for(int i=0;i<4;i++)
            {
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                c.add(Calendar.DATE, -1-i);
                Date date = c.getTime();

                simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                String day = simpleDateformat.format(date);

                SimpleDateFormat sdf = new SimpleDateFormat("EE",Locale.ENGLISH);
                String sd = sdf.format(date.getTime());

                preg.glbObj.Days_to_Date.put(sd,day);


            }

        }

        // Saturday: one step forward gives Sunday, then the loop below steps five back for Friday
        // to Monday.
        if(day_of_week.equals("Sat")==true)
        {

                Calendar c = Calendar.getInstance();
                c.setTime(now);
                c.add(Calendar.DATE, 1);
                Date date = c.getTime();

                simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                String day = simpleDateformat.format(date);

                SimpleDateFormat sdf = new SimpleDateFormat("EE",Locale.ENGLISH);
                String sd = sdf.format(date.getTime());

                preg.glbObj.Days_to_Date.put(sd,day);
            for(int i=0;i<5;i++)
            {
                Calendar cc = Calendar.getInstance();
                cc.setTime(now);
                cc.add(Calendar.DATE, -1-i);
                Date datee = cc.getTime();

                simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                String dayy = simpleDateformat.format(datee);

                SimpleDateFormat sdff = new SimpleDateFormat("EE",Locale.ENGLISH);
                String sdd = sdff.format(datee.getTime());

                preg.glbObj.Days_to_Date.put(sdd,dayy);

            }


        }

        // Sunday writes nothing forward; all six other days lie before it.
        if(day_of_week.equals("Sun")==true)
        {
            // Sunday closes the week: fill in the six days before it
            for(int i=0;i<6;i++)
            {
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                c.add(Calendar.DATE, -1-i);
                Date date = c.getTime();

                simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                String day = simpleDateformat.format(date);

                SimpleDateFormat sdf = new SimpleDateFormat("EE",Locale.ENGLISH);
                String sd = sdf.format(date.getTime());

                preg.glbObj.Days_to_Date.put(sd,day);
            }
        }

        // Debug output of the finished map, which holds seven entries after a fresh build.
        System.out.println("Map====="+preg.glbObj.Days_to_Date);



    }

    /**
     * Sets dont_disconnect only when a session exists, schedules SplashScreen through AlarmManager
     * after delay milliseconds in a cleared task, then ends the process with status 2, so control
     * never comes back to onCreate.
     */
    public void restart1(int delay)
    {
        // preg may be missing when the app is restored without a login session
        if(preg!=null)
            preg.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+delay, mPendingIntent);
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
            // The notification action is consumed here and does nothing else; every other item
            // falls through to the default handling.
            return true;

            }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Rows always follow Monday-to-Sunday order, each paired with its weekday drawable, whatever
     * day today is. This relies on get_all_days_and_dates having run; a missing key would be
     * joined into the label as the text null.
     */
    public List<Data_FullWeek_TT> fill_with_data(){

        List<Data_FullWeek_TT> data=new ArrayList<>();

        data.add( new Data_FullWeek_TT("Date: "+preg.glbObj.Days_to_Date.get("Mon"),R.drawable.mon) );
        data.add( new Data_FullWeek_TT("Date: "+preg.glbObj.Days_to_Date.get("Tue"),R.drawable.tue) );
        data.add( new Data_FullWeek_TT("Date: "+preg.glbObj.Days_to_Date.get("Wed"),R.drawable.wed) );
        data.add( new Data_FullWeek_TT("Date: "+preg.glbObj.Days_to_Date.get("Thu"),R.drawable.thu) );
        data.add( new Data_FullWeek_TT("Date: "+preg.glbObj.Days_to_Date.get("Fri"),R.drawable.fri) );
        data.add( new Data_FullWeek_TT("Date: "+preg.glbObj.Days_to_Date.get("Sat"),R.drawable.sat) );
        data.add( new Data_FullWeek_TT("Date: "+preg.glbObj.Days_to_Date.get("Sun"),R.drawable.sunjpg) );


        return data;

    }
    @Override
    public void onBackPressed()
    {
        // Sets dont_disconnect and moves to New_Welcome_Screen in a cleared task instead of
        // calling super.
        preg.log.dont_disconnect=true;
        startActivity(new Intent(New_FullWeek_TT.this, New_Welcome_Screen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

    }


    /**
     * Opens Notifications on top of this screen, without the task-clearing flags used on back
     * press.
     */
    public void callNotify(View v)
    {
        Intent notificationsIntent=new Intent(getApplicationContext(), Notifications.class);
        startActivity(notificationsIntent);

    }
    /**
     * When offline, shows a dialog whose OK button only closes it, on top of the toast that
     * isOnline has already raised.
     */
    public void WifiCheck()
    {
        boolean isonline=isOnline();
        System.out.println("is online--->"+isonline);
        if(!isonline)
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(New_FullWeek_TT.this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                }
            });

            // Create the Alert dialog
            AlertDialog alertDialog = builder.create();
            // Show the Alert Dialog box
            alertDialog.show();

        }
    }

    /**
     * Online means an active network that is both connected and available. A null active network
     * counts as offline and raises a toast.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()&&netInfo.isAvailable()) {
            return true;
        }
        else{Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();}

        return false;
    }


    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, even though this screen makes no server call of its own.
        preg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }



}
