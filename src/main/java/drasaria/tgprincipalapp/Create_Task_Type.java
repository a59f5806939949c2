/*
 * The create button checks the form on the UI thread, copies it into preg.glbObj and runs
 * insert_task_of_type_princi in a background task. The date pickers write frm_date and till_date,
 * which the button then reads. The library reports its result as log.error_code, and the task
 * turns that into a toast shown by handleError. A success empties the form so another task of the
 * same type can be entered.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

/**
 * Creates a task of the type picked in Tasks (typeid, task_type): description, priority, time
 * bounded or not, and for a time-bounded task its from and till dates. The task then shows in
 * View_Tasks as one of the principal's tasks.
 */
public class Create_Task_Type extends AppCompatActivity {

    /**
     * The library session is shared with the other screens, and its glbObj carries the task fields
     * to the library call.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    TextView tasktypetxt, frmdatetxt, tilldatetxt;
    EditText descedt, priorityedt;
    Spinner timesp;
    Button createbtn;
    /**
     * Both dates stay empty until a date is picked and are reset to empty after each successful
     * create.
     */
    String frm_date = "", till_date = "";
    /**
     * Spinner position 0 is time_pri "1", position 1 is "0", with the labels View_Tasks shows.
     */
    String[] time_labels = {"Time Bounded", "Non-Time Bounded"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preg = Newlogin.preg;
        // With no session, restart1 schedules the splash screen and ends the process, so the rest
        // of onCreate does not run.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // This flag is cleared on entry and set to true only before leaving through Back or a
        // restart.
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_create__task__type);

        tasktypetxt = (TextView) findViewById(R.id.tasktypetxt);
        frmdatetxt = (TextView) findViewById(R.id.frmdatetxt);
        tilldatetxt = (TextView) findViewById(R.id.tilldatetxt);
        descedt = (EditText) findViewById(R.id.descedt);
        priorityedt = (EditText) findViewById(R.id.priorityedt);
        timesp = (Spinner) findViewById(R.id.timesp);
        createbtn = (Button) findViewById(R.id.createbtn);

        tasktypetxt.setText("Task Type:" + preg.glbObj.task_type);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, time_labels);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        timesp.setAdapter(adapter);

        frmdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pick_date(frmdatetxt, true);
            }
        });
        tilldatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pick_date(tilldatetxt, false);
            }
        });

        createbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String desc = descedt.getText().toString().trim();
                if (desc.length() == 0) {
                    Toast.makeText(Create_Task_Type.this, "Please Enter The Description...", Toast.LENGTH_SHORT).show();
                    return;
                }
                String priority = priorityedt.getText().toString().trim();
                if (priority.length() == 0) {
                    Toast.makeText(Create_Task_Type.this, "Please Enter The Priority...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Position 0 of time_labels is "Time Bounded", and only that choice requires the
                // dates.
                boolean time_bounded = timesp.getSelectedItemPosition() == 0;
                if (time_bounded) {
                    if (frm_date.isEmpty() || till_date.isEmpty()) {
                        Toast.makeText(Create_Task_Type.this, "Please Select The From And Till Dates...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // yyyy-MM-dd strings compare in date order.
                    if (till_date.compareTo(frm_date) < 0) {
                        // Equal from and till dates pass, since compareTo returns 0 for them.
                        Toast.makeText(Create_Task_Type.this, "Till Date Should Not Be Before From Date...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // insert_task_of_type_princi takes the task through glbObj; typeid and task_type
                // were set by Tasks. A task that is not time bounded has no dates.
                preg.glbObj.desc = desc;
                preg.glbObj.priority = priority;
                preg.glbObj.time_pri = time_bounded ? "1" : "0";
                // For a task that is not time bounded, time_pri is "0" and both dates are the
                // four-letter text "null", not a Java null.
                preg.glbObj.frm_date = time_bounded ? frm_date : "null";
                preg.glbObj.till_date = time_bounded ? till_date : "null";
                preg.log.async_on = true;
                preg.log.error_code = 0;
                // The task's constructor builds its ProgressDialog on this activity.
                new Async_insert_task(Create_Task_Type.this).execute();
            }
        });
    }

    /**
     * Opens a date picker on today; the picked date is shown in txt as yyyy-MM-dd and kept as the
     * from date (from true) or the till date.
     */
    public void pick_date(final TextView txt, final boolean from) {
        // This calendar only supplies today's year, month and day as the picker's starting date.
        final Calendar myCalendar = Calendar.getInstance();
        new DatePickerDialog(Create_Task_Type.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Calendar c = Calendar.getInstance();
                // monthOfYear is zero based like Calendar.MONTH, so it passes straight through;
                // for example, March arrives as 2 and is formatted as 03.
                c.set(year, monthOfYear, dayOfMonth);
                String date_str = sdf.format(c.getTime());
                // The final from argument, captured when the listener was made, decides which
                // field receives the date.
                if (from) frm_date = date_str;
                else till_date = date_str;
                txt.setText(date_str);
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onBackPressed() {
        // Back opens Tasks in a fresh, cleared task instead of popping this screen, and
        // dont_disconnect is set first.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(this, Tasks.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    class Async_insert_task extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        /**
         * Because the dialog cannot be cancelled, it stays up until onPostExecute dismisses it and
         * the form cannot be touched during the insert.
         */
        public Async_insert_task(Create_Task_Type ctx) {
            progressDialog = new ProgressDialog(ctx);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... args) {
            // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives 9,
            // the value CreateSection passes directly.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                // An IOException is printed and not rethrown, so the outcome rests only on
                // error_code.
                preg.insert_task_of_type_princi();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Code 101 means no network and 2 means no data. Unlike CreateSection, these messages
            // also end with the code number, as in "No Data Found:2".
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;
                return "Error";
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:" + preg.log.error_code;
                return "Error";
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";
            }
            // Success leaves a toast as well, and onPostExecute calls handleError on that path too
            // so the toast is shown.
            preg.log.toastBox = true;
            preg.log.toastMsg = "Task Created Sucessfully";
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Create_Task_Type.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // The form is emptied for the next task of this type.
                preg.error.handleError(Create_Task_Type.this);
                // The time spinner keeps its current position, so the next task keeps the same
                // time-bound choice.
                descedt.setText("");
                priorityedt.setText("");
                frm_date = "";
                till_date = "";
                // The string resources restore the prompt labels in the date views.
                frmdatetxt.setText(R.string.label_from_date);
                tilldatetxt.setText(R.string.label_till_date);
            }
        }

        @Override
        protected void onPreExecute() {
            String str_pls = "Please wait , Processing...";
            if (!preg.log.busyMsg.isEmpty()) str_pls = preg.log.busyMsg;
            // The dialog is shown here, on the UI thread, before doInBackground starts.
            if (progressDialog != null) {
                progressDialog.setMessage(str_pls);
                progressDialog.show();
            }
        }
    }

    /**
     * Schedules SplashScreen through AlarmManager delay milliseconds from now, then ends the
     * process with status 2.
     */
    public void restart1(int delay) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Android 12 and later require a mutability flag on every PendingIntent.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // This runs on every pause. Back sets dont_disconnect to true before it switches to Tasks.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
