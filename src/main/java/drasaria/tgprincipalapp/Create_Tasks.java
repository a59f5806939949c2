/*
 * Lets the principal type one task text and store it on the server. Tapping the button trims the
 * text, puts it with the sender "principal" into preg.glbObj, resets preg.log.error_code and
 * starts Async_create_task. That task calls insert_task_info_princi off the main thread and turns
 * the resulting error_code into a toast message. preg is shared through Newlogin.preg and must be
 * set before onCreate goes on; otherwise restart1 relaunches the app from SplashScreen. Back
 * returns to New_Manage_Task in a fresh task.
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
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import brireza.TrueGuideAcademinLib;

/**
 * "Create A Task" of New_Manage_Task: stores one open task (its text) from the principal. The
 * task can then be assigned to teachers from the other rows of New_Manage_Task.
 */
public class Create_Tasks extends AppCompatActivity {

    /**
     * Taken from Newlogin.preg when the activity object is built; onCreate reads it again before
     * using it.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    EditText taskinfoedt;
    Button createbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        // restart1 ends the process with System.exit, so the lines below run only when preg is
        // set.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Cleared on entry; onBackPressed and restart1 set it to true before leaving this screen.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create__tasks);

        taskinfoedt = (EditText) findViewById(R.id.taskinfoedt);
        createbtn = (Button) findViewById(R.id.createbtn);

        createbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String info = taskinfoedt.getText().toString().trim();
                // A text of only spaces trims to empty and is refused here, before any shared
                // state is touched.
                if (info.length() == 0) {
                    Toast.makeText(Create_Tasks.this, "Please Enter The Task...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The task goes to insert_task_info_princi through glbObj, from the principal as
                // in the other task screens.
                preg.glbObj.task_info = info;
                preg.glbObj.task_from = "principal";
                preg.log.async_on = true;
                // Reset so that a code left by an earlier call is not read as this call's result.
                preg.log.error_code = 0;
                new Async_create_task(Create_Tasks.this).execute();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Set before New_Manage_Task starts, ahead of this screen's onPause call to
        // disconnect_connection.
        preg.log.dont_disconnect = true;
        Intent k = new Intent(this, New_Manage_Task.class);
        // NEW_TASK with CLEAR_TASK drops the current back stack, so back from New_Manage_Task does
        // not return here.
        k.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(k);
    }

    class Async_create_task extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        public Async_create_task(Create_Tasks ctx) {
            progressDialog = new ProgressDialog(ctx);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... args) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives nice value 9, one step above plain
            // background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                // An IOException is only printed; the checks below then go by whatever error_code
                // the call left.
                preg.insert_task_info_princi();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Checked in this order: 101 and 2 get their own texts, and any other nonzero code is
            // shown with its number, e.g. 7 gives "Something went wrong:7".
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";
            }
            preg.log.toastBox = true;
            preg.log.toastMsg = "Task Created Successfully";
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // handleError runs on both outcomes; toastBox and toastMsg were set in every branch of
            // doInBackground.
            preg.log.async_on = false;
            preg.error.handleError(Create_Tasks.this);
            // The text is cleared only on success, so after a failure it stays in the field to
            // send again.
            if (result.equalsIgnoreCase("Success")) {
                taskinfoedt.setText("");
            }
        }

        @Override
        protected void onPreExecute() {
            String str_pls = "Please wait , Processing...";
            // Runs on the main thread before doInBackground; a non-empty busyMsg from the shared
            // log replaces the default text.
            if (!preg.log.busyMsg.isEmpty()) str_pls = preg.log.busyMsg;
            if (progressDialog != null) {
                progressDialog.setMessage(str_pls);
                progressDialog.show();
            }
        }
    }

    public void restart1(int delay) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        // The alarm fires after delay milliseconds by wall clock (RTC) and opens SplashScreen in a
        // new cleared task; System.exit then ends this process, so nothing after a restart1 call
        // runs.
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
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
