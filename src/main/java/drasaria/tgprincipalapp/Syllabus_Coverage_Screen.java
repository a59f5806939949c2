/*
 * Lets the user pick one of five syllabus views from a spinner and loads the matching syllabus
 * coverage rows into a list. The Load button writes the choice into fields of the shared
 * preg.glbObj state, then a background task calls get_all_binded_index_syllabus_coverage twice. On
 * success, fill_with_data turns the parallel result lists into rows for the RecyclerView. The "by
 * date" choice first leaves for Syllabus_Coverage_By_Date; when the app comes back here with
 * syll_by_date and date_selected both set, onCreate reselects that entry and loads at once.
 * Failures are signalled through preg.log.error_code and shown by preg.error.handleError.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

public class Syllabus_Coverage_Screen extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Read from the login screen's static field when the activity is constructed; onCreate reads
     * it again before using it.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    Spinner spn;
    RecyclerView recyclerView;
    Button loadbtn;
    ArrayAdapter adapter;
    /**
     * Spinner labels; their order fixes the positions 0 to 4 that the Load button's click handler
     * tests.
     */
    List<String> ls= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preg = Newlogin.preg;
        // restart1 ends the process with System.exit, so the dereferences below run only when preg
        // is non-null.
        if (preg == null) {
            restart1(0);
        }
        // Cleared on entry; every screen transition in this class sets it back to true before
        // starting another activity.
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_syllabus__coverage__screen);
        spn= (Spinner) findViewById(R.id.spn);
        recyclerView = (RecyclerView) findViewById(R.id.syllabuscvrg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        loadbtn=findViewById(R.id.loadbtn);
        // Both date helpers must run before the first load, because positions 0 and 1 copy
        // Today_Date and Tomorrow_date into selected_date.
        today_date_day();
        tomorrow_date_day();
        ls.add("Today's Syllabus");
        ls.add("Tomorrow's Syllabus");
        ls.add("All Covered Syllabus");
        ls.add("All UnCovered Syllabus");
        ls.add("Syllabus by Date");
        spn.setOnItemSelectedListener(this);
        adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spn.setAdapter(adapter);

        loadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.log.error_code = 0;
                int selectedItemPosition = spn.getSelectedItemPosition();
                // Each position writes syllabus, and for today and tomorrow also selected_date,
                // into the shared state before the fetch; positions 2 and 3 leave selected_date as
                // it was.
                if (selectedItemPosition == 0) {
                    preg.glbObj.syll_by_date = false;
                    preg.glbObj.syllabus = "today";
                    preg.glbObj.selected_date = preg.glbObj.Today_Date;
                }if (selectedItemPosition == 1) {
                    preg.glbObj.syll_by_date = false;
                    preg.glbObj.syllabus = "tomorrow";
                    preg.glbObj.selected_date = preg.glbObj.Tomorrow_date;
                }
                if (selectedItemPosition == 2) {
                    preg.glbObj.syll_by_date = false;
                    preg.glbObj.syllabus = "covered";
                }
                if (selectedItemPosition == 3) {
                    preg.glbObj.syll_by_date = false;
                    preg.glbObj.syllabus = "uncovered";
                }
                if (selectedItemPosition == 4) {
                    // With no date chosen yet, position 4 hands over to the date screen and
                    // returns without loading; once date_selected is true it falls through and
                    // loads with whatever syllabus and selected_date the shared state holds.
                    if(preg.glbObj.date_selected==false)
                    {
                        // No date picked yet: open the date selection screen
                        preg.glbObj.syllabus = "bydate";
                        preg.glbObj.syll_by_date=true;
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(Syllabus_Coverage_Screen.this, Syllabus_Coverage_By_Date.class);
                        // Clearing the task makes the date screen the only activity, so coming
                        // back here goes through a new onCreate, where the by-date reselection
                        // happens.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        return;
                    }
                }
                // async_on stays true until onPostExecute clears it.
                preg.log.async_on = true;
                preg.log.error_code = 0;
                new AsyncTaskViewBindsyllabus().execute();
            }
        });

        // Back from the date screen with a date chosen: select "Syllabus by Date" so the automatic
        // click below loads that date instead of today's syllabus.
        if(preg.glbObj.syll_by_date==true && preg.glbObj.date_selected==true)
        {
            spn.setSelection(4);
        }
        // Triggers a load on every creation; with the default selection, position 0, this shows
        // today's syllabus.
        loadbtn.performClick();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Today_Day gets the English short weekday name, for example "Mon", and Today_Date the
     * yyyy-MM-dd form of the current date.
     */
    public void today_date_day(){
// Fetching Date and day and Storing to preg.glbObj.Today_Date
        Calendar c = Calendar.getInstance();
        Date now = new Date();
        preg.glbObj.Today_Day=new SimpleDateFormat("EE",Locale.ENGLISH).format(now.getTime());
        System.out.println(" preg.glbObj.Today_Day======="+preg.glbObj.Today_Day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String strDate = sdf.format(now);
        preg.glbObj.Today_Date=strDate;
    }
    public void tomorrow_date_day(){
        // Fetching Date nd day and storing to preg.glbObj.Tomorrow_date
        Calendar c = Calendar.getInstance();
        c.setTime(c.getTime());
        // Adding to DAY_OF_YEAR rolls over month and year ends, so on the last day of a year this
        // yields the first day of the next.
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date now1 = c.getTime();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String strDate1 = sdf1.format(now1);
        preg.glbObj.Tomorrow_date=strDate1;
        System.out.println("Tomorows date================" + preg.glbObj.date);
        preg.glbObj.Tomorrow_day=new SimpleDateFormat("EE",Locale.ENGLISH).format(now1.getTime());
    }

    /**
     * Builds one row per entry of sylauto_lst, reading the same index from each false_*_lst_new
     * list, so those lists must be at least as long as sylauto_lst. Index and sub-index text pass
     * through preg.log.restoreValues before display.
     */
    public List<Data_Syllabus_Coverage_Screen> fill_with_data() {

        List<Data_Syllabus_Coverage_Screen> dt = new ArrayList<>();
        String stat = "" ;
        String comdate = "" ;
        for (int i = 0; i < preg.glbObj.sylauto_lst.size(); i++) {

            // Status "0" shows Pending with "-" as the completion date and "1" shows Completed
            // with the stored date; any other status keeps stat and comdate from the previous row,
            // since both are declared outside the loop.
            if (preg.glbObj.false_status_lst_new.get(i).toString().equals("0")) {
                stat = "Pending";
                comdate = "-";
            }
            if (preg.glbObj.false_status_lst_new.get(i).toString().equals("1")) {
                comdate = preg.glbObj.false_comdate_lst_new.get(i).toString();
                stat = "Completed";
            }
            System.out.println("preg.glbObj.false_date_lst_new----" + preg.glbObj.false_date_lst_new);
            System.out.println("preg.glbObj.false_indx_lst_new---" + preg.glbObj.false_indx_lst_new);
            System.out.println("preg.glbObj.false_subindx_lst_new---" + preg.glbObj.false_subindx_lst_new);
            System.out.println("stat----" + stat);
            Data_Syllabus_Coverage_Screen current = new Data_Syllabus_Coverage_Screen("Assign Date:" + preg.glbObj.false_date_lst_new.get(i).toString(),
                    "Index:" + preg.log.restoreValues(preg.glbObj.false_indx_lst_new.get(i).toString()),
                    "SubIndex:" + preg.log.restoreValues(preg.glbObj.false_subindx_lst_new.get(i).toString()),
                    "Status:" + stat,
                    "Completed Date:" + comdate);
            dt.add(current);
        }

        return dt;
    }

    /**
     * Schedules SplashScreen to start stay milliseconds from now through AlarmManager, then ends
     * the process with System.exit(2), so the alarm relaunches the app in a fresh task. The null
     * check matters because onCreate calls this exactly when preg is null.
     */
    public void restart1(int stay){// Restarts the app through the splash screen
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this,SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,    mStartActivity,  PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // RTC alarms do not wake the device; with stay 0 the launch is due immediately.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + stay, mPendingIntent);
        System.exit(2);
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including those caused by this screen's own transitions, which set
        // dont_disconnect to true beforehand.
        preg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, New_Faculty_Join_Sub is started as the only activity of
        // a new task.
        super.onBackPressed();
        preg.log.dont_disconnect = true;
        Intent backIntent = new Intent(Syllabus_Coverage_Screen.this, New_Faculty_Join_Sub.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);
    }

    /**
     * Runs the two-stage fetch off the UI thread and reports "Error" or "Success" to
     * onPostExecute.
     */
    class AsyncTaskViewBindsyllabus extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            // Background priority raised by one step, since THREAD_PRIORITY_MORE_FAVORABLE is -1.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // First pass runs with ids_only true, the second with it false. Each pass is judged
            // only by preg.log.error_code, because an IOException is just printed: 101 means the
            // server could not be reached, 2 means no data, and any other non-zero value is a
            // generic failure. Each failure sets the toast text and stops the task.
            preg.glbObj.ids_only=true;
            try {
                preg.get_all_binded_index_syllabus_coverage();

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach A Server,Please Check Internet Connection";
                return "Error";
            }


            if (preg.log.error_code ==2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No DAta Found";
                return "Error";
            }

            if (preg.log.error_code ==0) {

            } else {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong";
                return "Error";
            }




            // Second pass, reached only when the first left error_code at 0.
            preg.glbObj.ids_only=false;
            try {
                preg.get_all_binded_index_syllabus_coverage();

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach A Server,Please Check Internet Connection";
                return "Error";
            }


            if (preg.log.error_code ==2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No DAta Found";
                return "Error";
            }

            if (preg.log.error_code ==0) {

            } else {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong";
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread and dismissed in onPostExecute.
            progressDialog = ProgressDialog.show(Syllabus_Coverage_Screen.this, "ProgressDialog", "loading.. ");
        }
        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // On error the list gets an empty adapter, so rows from an earlier load do not stay
            // visible.
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Syllabus_Coverage_Screen.this);
                List<Data_Syllabus_Coverage_Screen> data = Collections.emptyList();
                Recycler_View_Syllabus_Coverage_Screen adapter = new Recycler_View_Syllabus_Coverage_Screen(data, getApplication());
                recyclerView.setAdapter(adapter);
            } else if (result.equalsIgnoreCase("NODATA")) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Time Table Found!";
                preg.error.handleError(Syllabus_Coverage_Screen.this);
            } else if(result.equalsIgnoreCase("Success")) {
                // Clearing date_selected means the next "Syllabus by Date" load opens the date
                // screen again.
                preg.glbObj.date_selected=false;
                List<Data_Syllabus_Coverage_Screen> data = fill_with_data();
                Recycler_View_Syllabus_Coverage_Screen adapter = new Recycler_View_Syllabus_Coverage_Screen(data, getApplication());
                recyclerView.setAdapter(adapter);
            }
        }


    }

}
