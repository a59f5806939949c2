/*
 * Shows a coverage summary for the current subject: the total and covered topic counts, the
 * subject and teacher fields from shared state, and the covered percentage. onCreate binds the
 * views and starts a background task that runs four library queries in a fixed order, stopping at
 * the first non-zero preg.log.error_code. On success the task sums the list sizes in
 * glbObj.indx_map as the total and in glbObj.dist_indx_map as the covered count, and
 * calculate_percentage divides them. A button moves to New_Covered_Index_Summary and back goes to
 * New_Syllabus_Covered_Summary, each in a cleared task.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import brireza.TrueGuideAcademinLib;

public class Syllabus_Summary extends AppCompatActivity {
/**
 * Taken from the login screen's static field at construction and not null-checked, so onCreate's
 * first line needs login to have set it.
 */
public TrueGuideAcademinLib preg = Newlogin.preg;
    TextView sub_name,total_topic,covered_topic,faculty,perc;
    Button btn,btn1;
    public String student_count;
    public String total_student;
    /**
     * Result of calculate_percentage, shown as text in perc.
     */
    public Float percentage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         // Cleared on entry; both navigation paths set it back to true before starting another
         // activity.
         preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus__summary);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        sub_name=(TextView)findViewById(R.id.sub_mne);
        total_topic=(TextView)findViewById(R.id.tot_topic);
        covered_topic=(TextView)findViewById(R.id.cover_top);
        faculty=(TextView)findViewById(R.id.faculty_nme);
        perc=(TextView)findViewById(R.id.percent2);



        FloatingActionButton fab = findViewById(R.id.fab);
        // The floating button only shows a Snackbar.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        btn=(Button)findViewById(R.id.vew_covr_topic);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.log.dont_disconnect = true;
                Intent i = new Intent(Syllabus_Summary.this, New_Covered_Index_Summary.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        // Started on every creation, so each visit queries again.
        new AsyncTaskfesscls().execute();
    }

    class AsyncTaskfesscls extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            // Background priority raised by one step, since THREAD_PRIORITY_MORE_FAVORABLE is -1.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // The four queries run in this order, each only when the one before left error_code at
            // 0. An IOException is printed and the outcome is read from error_code alone; code 2
            // and any other non-zero value both end the task with "No Data Found".
            try {
                preg.get_index_count_pindxtbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            if (preg.log.error_code == 0) {
            } else {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            try {
                preg.get_subindx_from_psubindxtbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            if (preg.log.error_code == 0) {
            } else {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            try {
                preg.get_distinct_indx_tsyllbusbndgtbl();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            if (preg.log.error_code == 0) {
            } else {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            try {
                preg.get_distinct_subindx_tsyllbusbndgtbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            if (preg.log.error_code == 0) {
            } else {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Syllabus_Summary.this, "ProgressDialog", "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Syllabus_Summary.this);
            } else if (result.equalsIgnoreCase("Success")) {// after getting tsyllbusbndgtbl value

                // Total count: the sizes of all non-null lists in indx_map are added together, so
                // lists of 3 and 5 entries add 8. The sum is added onto the shared
                // first_map_details field rather than assigned to it.
                for (Map.Entry<String, List> entry : preg.glbObj.indx_map.entrySet()) {
                    if (entry.getValue() == null) continue;
                    preg.glbObj.first_map_details += entry.getValue().size();
                    System.out.println("first_map_details====" + preg.glbObj.first_map_details);
                }
               System.out.println("first_map_details====" + preg.glbObj.first_map_details);


                // Covered count, built the same way from dist_indx_map; the raw Map.Entry needs
                // the cast to List.
                for (Map.Entry entry : preg.glbObj.dist_indx_map.entrySet()) {
                    System.out.println("value===" + entry.getValue());
                    if (entry.getValue() == null) continue;
                    preg.glbObj.second_map_details += ((List) entry.getValue()).size();

                }

                System.out.println("second_map_details===" + preg.glbObj.second_map_details);
                total_topic.setText(""+preg.glbObj.first_map_details);
                covered_topic.setText(""+ preg.glbObj.second_map_details);
                sub_name.setText(preg.glbObj.sub_name_cur);
                faculty.setText(preg.glbObj.teacherid_cur);
                // The counts pass through strings because calculate_percentage parses them back
                // with Float.parseFloat.
                student_count = ""+preg.glbObj.second_map_details;
                total_student = ""+preg.glbObj.first_map_details;
                calculate_percentage();
                perc.setText(""+percentage);

            }
        }
    }


    /**
     * Stores covered / total * 100 in percentage; for example, 6 covered of 8 total gives 75.0. A
     * total of 0 gives Infinity, or NaN when the covered count is also 0, because float division
     * does not throw.
     */
    public void calculate_percentage()
    { Float cust_count = Float.parseFloat(student_count);
        Float cust_count1 = Float.parseFloat(total_student);
        percentage=(cust_count/cust_count1)*100;
    }



    @Override
    public void onBackPressed() {
        preg.log.dont_disconnect = true;
        // Back starts New_Syllabus_Covered_Summary as the only activity of a new task instead of
        // calling super.onBackPressed.
        Intent backIntent = new Intent(Syllabus_Summary.this,New_Syllabus_Covered_Summary.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);
    }

    /**
     * Schedules SplashScreen to start stay milliseconds from now through AlarmManager, then ends
     * the process with System.exit(2).
     */
    public void restart1(int stay){// Restarts the app through the splash screen
        preg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(this,SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,    mStartActivity,  PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + stay, mPendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
        // Unlike the coverage screen, pausing here does not call disconnect_connection.
        System.out.println("Activity paused");
        super.onPause();
    }
    @Override
    protected void onResume() {

        super.onResume();
    }

}
