/*
 * Shows how many students fall in the attendance range picked earlier, out of all students counted
 * for the chosen section, batch and subject, and offers a button to list them. AsyncTaskViewPerf
 * first fetches the subject's student total into stud_count_ex_perf and stops with ErrorBtn when
 * it is zero. Otherwise it maps the range label to one of five count fetches that fill
 * cap_stud_count. onPostExecute shows the label and a count such as 12/40, or hands the failure to
 * preg.error.handleError. The button opens ViewStudentsSubwiseClassAttendPerfPrinci only when
 * cap_stud_count is above zero, and Back returns to New_Performance_Range.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import brireza.TrueGuideAcademinLib;

public class ViewSubClassAttendancePerform extends AppCompatActivity {

    public TrueGuideAcademinLib preg = Newlogin.preg;
    TextView txt, txt1,txt2,txt3;
    Button btn;

    protected void onCreate(Bundle savedInstanceState) {

        // Restarts through SplashScreen when no session exists, before any preg field is read.
        if ((preg = Newlogin.preg)==null || Newlogin.preg==null)
            restart1(0);
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_view_sub_class_attendance_perform);

        txt=findViewById(R.id.Since1);
        txt1=findViewById(R.id.percent1);
        txt2=findViewById(R.id.listtxt);
        txt3=findViewById(R.id.listtxt2);
        TextView txt4=findViewById(R.id.subject);
        // These two text views show the section id and active batch id strings as stored.
        txt2.setText(preg.glbObj.princi_sec_id_cur);
        txt3.setText(preg.glbObj.active_batchid);
        txt4.setText(preg.glbObj.sub_name_cur);
        // attend_types "1" replaces the subject name with Consolidated Class; "0" and any other
        // value keep the subject name set just above.
        if(preg.glbObj.attend_types.equals("0"))
        {
            txt4.setText(preg.glbObj.sub_name_cur);
        }
        if(preg.glbObj.attend_types.equals("1"))
        {
            txt4.setText("Consolidated Class");
        }

        btn = (Button) findViewById(R.id.button);
        btn.setOnClickListener(new View.OnClickListener() {
            //go to next activity to view the sub performance
            public void onClick(View arg0) {
                // Integer.parseInt throws NumberFormatException if cap_stud_count is not a decimal
                // integer; a count of 0 makes the click do nothing.
                int num_of_studs = Integer.parseInt(preg.glbObj.cap_stud_count);

                System.out.println("Total number of students" + num_of_studs);

                if (num_of_studs > 0) {

                    // Raised before startActivity, so the flag is already set when onPause runs
                    // disconnect_connection for this screen.
                    preg.log.dont_disconnect = true;
                    Intent myIntent = new Intent(ViewSubClassAttendancePerform.this, ViewStudentsSubwiseClassAttendPerfPrinci.class);
                    // With CLEAR_TASK the student list starts a fresh task, so Back from it does
                    // not come back here through the stack.
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(myIntent);

                }
            }
        });

        new AsyncTaskViewPerf().execute();

    }

    /**
     * Same restart as on the student list screen: an RTC alarm a milliseconds ahead reopens
     * SplashScreen, then the process exits with status 2.
     */
    public void restart1(int a) {

        if (preg != null)
            preg.log.dont_disconnect = true;
        Intent myIntent = new Intent(this, SplashScreen.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, myIntent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + a, pendingIntent);
        System.exit(2);

    }

    /**
     * Each of the five count helpers calls one library fetch and prints any IOException. It sets
     * the connection toast only for error_code 101, returning Error in that case and an empty
     * string otherwise.
     */
    public String get_students_les_than_forty_cap()
    {

        try {
            preg.get_students_les_than_forty_cap_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101) {

            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }

        return "";


    }

    public String get_students_greated_than_forty_less_than_sixty_cap()
    {

        try {
            preg.get_students_greated_than_forty_less_than_sixty_cap_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101) {

            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }

        return "";

    }


    public String get_students_greater_than_sixty_less_than_eighty_cap()
    {

        try {
            preg.get_students_greater_than_sixty_less_than_eighty_cap_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101) {

            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }

        return "";

    }


    public String get_student_greater_than_eighty_less_than_ninty_cap()
    {

        try {
            preg.get_student_greater_than_eighty_less_than_ninty_cap_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101) {

            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }

        return "";

    }

    public String get_student_greater_than_ninty_cap()
    {

        try {
            preg.get_student_greater_than_ninty_cap_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101) {

            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }

        return "";

    }

    /**
     * Only one label form is accepted per range here, so <40% and >=40%<=60% fall to the default
     * and fetch nothing. The result is read from error_code after the dispatch, so any nonzero
     * code, not only 101, yields Error; when nothing is fetched, the code left by ViewPer decides.
     */
    public String IterateData_two()
    {
        int switch_var;
        switch (preg.glbObj.selected_perc_att_spinner) {

            case "<=40%":
                switch_var = 0;
                break;

            case ">40%<=60%":
                switch_var = 1;
                break;

            case ">60%<=80%":
                switch_var = 2;
                break;

            case ">80%<=90%":
                switch_var = 3;
                break;

            case ">90%":
                switch_var = 4;
                break;
            default:
                switch_var = -1;
        }


        //fetches the student count for the selected percentage range

        switch (switch_var) {

            case 0:
                get_students_les_than_forty_cap();
                break;

            case 1:
                get_students_greated_than_forty_less_than_sixty_cap();
                break;
            case 2:
                get_students_greater_than_sixty_less_than_eighty_cap();
                break;
            case 3:
                get_student_greater_than_eighty_less_than_ninty_cap();
                break;
            case 4:
                get_student_greater_than_ninty_cap();
                break;
        }

        if(preg.log.error_code!=0)
            return "Error";

        return "Success";

    }

    public String ViewPer()
    {
        try {
            // Fills stud_count_ex_perf with the number of students counted for the subject; this
            // total is the figure shown after the slash.
            preg.get_studid_count_of_concernerd_sub_princi_view_sect_perf();
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("student count for the subject:::" + preg.glbObj.stud_count_ex_perf);

        // The zero check runs before the error check, so a zero count reports ErrorBtn even when
        // error_code is also set; a non-numeric count makes parseInt throw on the worker thread.
        if(Integer.parseInt(preg.glbObj.stud_count_ex_perf)==0)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "No Students Found .. Please Add the Students to Sections!!!!";
            return "ErrorBtn";
        }

        if(preg.log.error_code!=0)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Something went wrong....";
            return "Error";
        }

        // Reached only with a nonzero total and error_code 0; its Error or Success becomes the
        // task's result.
        return IterateData_two();

    }

    class AsyncTaskViewPerf extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... uri) {
            // Nice value 10 plus -1, that is 9, the same as the student list task.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return ViewPer();
        }

        @Override
        protected void onPostExecute(String val) {
            if (progressDialog != null && progressDialog.isShowing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Error, ErrorBtn and Success are the only results ViewPer can return. ErrorBtn also
            // hides the button, so the student list cannot be opened for an empty subject.
            if (val.equalsIgnoreCase("Error"))
                preg.error.handleError(ViewSubClassAttendancePerform.this);
            else if (val.equalsIgnoreCase("ErrorBtn")) {
                preg.error.handleError(ViewSubClassAttendancePerform.this);
                btn.setVisibility(View.INVISIBLE);
            } else if (val.equalsIgnoreCase("Success")) {

                txt.setText(preg.glbObj.selected_perc_att_spinner);
                // For example, 12 students in range out of 40 displays as 12/40.
                txt1.setText(preg.glbObj.cap_stud_count+"/"+preg.glbObj.stud_count_ex_perf);
            }


        }

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(ViewSubClassAttendancePerform.this,
                    "ProgressDialog",
                    "loading.. ");


        }

    }
     @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs whenever the screen pauses, including after the button or Back starts another
        // activity.
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    @Override

    public void onBackPressed() {
        // super.onBackPressed is not called; Back opens New_Performance_Range as a fresh task
        // instead of finishing through the stack.
        Intent myIntent = new Intent(this, New_Performance_Range.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
    }
}
