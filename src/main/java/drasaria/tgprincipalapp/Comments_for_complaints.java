/*
 * Lets the user pick a new status for a complaint and add a comment, then sends both through the
 * shared TrueGuideAcademinLib instance taken from Newlogin. The spinner position is mapped to a
 * status code in preg.glbObj.comp_status, both when a row is selected and again on submit, and the
 * comment text goes into comp_comment. Async_update_status calls update_comp_status on a
 * background thread, turns preg.log.error_code into a toast message, and on success opens
 * List_Of_Complaints. dont_disconnect is cleared on creation and set to true before each
 * deliberate move to another screen.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Comments_for_complaints extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * The field initializer reads the static at construction time, and onCreate reads it again
     * before use.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    Spinner statusspn;
    EditText commentedt;
    Button submitbtn;
    /**
     * The order of these labels matters, because the listeners turn spinner positions into status
     * codes.
     */
    List ls = new ArrayList();
    ArrayAdapter<String> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preg = Newlogin.preg;
        // restart1 ends the process with System.exit, so the lines below run only when a lib
        // instance exists.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_comments_for_complaints);
        statusspn = (Spinner)findViewById(R.id.statusspn);
        commentedt=(EditText)findViewById(R.id.commentedt);
        submitbtn=(Button)findViewById(R.id.submitbtn);

        // Index 0 is a placeholder that is never sent. Positions 1 to 3 map to the codes "0", "1"
        // and "2".
        ls.add("-Select-");
        ls.add("Pending");
        ls.add("Under Process");
        ls.add("Resolved");

        statusspn.setOnItemSelectedListener(this);
        adapter=new ArrayAdapter<String>(Comments_for_complaints.this,
                android.R.layout.simple_dropdown_item_1line,ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        statusspn.setAdapter(adapter);

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner gives -1 (INVALID_POSITION) when no row is selected, so it is
                // rejected along with the placeholder.
                int compstatus=statusspn.getSelectedItemPosition();

                if(compstatus==0 || compstatus==-1){
                    Toast.makeText(preg, "Please Change Complaint Status from Combo", Toast.LENGTH_SHORT).show();
                }else{
                    // For example, choosing "Under Process" at position 2 stores comp_status "1".
                    if(compstatus==1){
                        preg.glbObj.comp_status="0";
                    }
                    if(compstatus==2){
                        preg.glbObj.comp_status="1";
                    }
                    if(compstatus==3){
                        preg.glbObj.comp_status="2";
                    }
                    // The status is stored before the comment is checked, so an empty comment
                    // still leaves the new code in comp_status.
                    preg.glbObj.comp_comment=commentedt.getText().toString();
                    if(preg.glbObj.comp_comment.length()==0){
                        Toast.makeText(preg, "Please Add Comment....", Toast.LENGTH_SHORT).show();
                    }else{
                        // error_code is cleared here and again in doInBackground, so a code left
                        // over from an earlier call is never read as this update's result.
                        preg.log.async_on=true;
                        preg.log.error_code = 0;
                        new Comments_for_complaints.Async_update_status(Comments_for_complaints.this).execute();

                    }

                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
           case  R.id.statusspn:
                    // Uses the same mapping as the submit handler. The placeholder at position 0
                    // leaves comp_status as it was.
                    int compstatus=statusspn.getSelectedItemPosition();
                    if(compstatus==1){
                        preg.glbObj.comp_status="0";
                    }
                    if(compstatus==2){
                        preg.glbObj.comp_status="1";
                    }
                    if(compstatus==3){
                        preg.glbObj.comp_status="2";
                    }
                    break;

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Schedules SplashScreen t milliseconds from now through AlarmManager with RTC, then exits the
     * process with status 2. The new-task and clear-task flags make the splash screen start a
     * fresh task.
     */
    public void restart1(int t){
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(Comments_for_complaints.this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;

        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+t, mPendingIntent);
        System.exit(2);
    }


    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the pause that follows leaving for List_Of_Complaints.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back opens List_Of_Complaints with a cleared task instead of returning through the
        // stack.
        preg.log.dont_disconnect = true;
        Intent i = new Intent(Comments_for_complaints.this, List_Of_Complaints.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    class Async_update_status extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
          /**
           * The dialog cannot be dismissed by touch or back, so the screen stays blocked until
           * onPostExecute dismisses it.
           */
          public Async_update_status(Comments_for_complaints httpAsync){
            progressDialog = new ProgressDialog(Comments_for_complaints.this);
            progressDialog.setCanceledOnTouchOutside(false);
              progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            preg.log.error_code = 0;
            try {
                preg.update_comp_status();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Codes are checked in order: 2, then 101, then any other nonzero value. For example,
            // error_code 5 gives "Something went wrong:5".
            if (preg.log.error_code == 2) {
                preg.log.error_code = 0;
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Complaints Found:" + preg.log.error_code;
                return "Error";
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;
                return "Error";
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";
            }
            // On success the appended code is always 0, because every nonzero code has already
            // returned.
            preg.log.toastBox = true;
            preg.log.toastMsg = "Status Updated Successfully..." + preg.log.error_code;
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // An "Error" result hands control to the lib's error handler, with this activity as
            // its context.
            if(result.equalsIgnoreCase("Error"))//Exception error
                preg.error.handleError(Comments_for_complaints.this);

            if (result.equalsIgnoreCase("Success")) {
                preg.log.dont_disconnect = true;
                Intent i = new Intent(Comments_for_complaints.this, List_Of_Complaints.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        }

        @Override
        protected void onPreExecute() {

            // This default text is used unless the lib supplies a non-empty busyMsg.
            String message = "Please wait , Fetching Details...";
                if (!preg.log.busyMsg.isEmpty())
                    message = preg.log.busyMsg;

            if(progressDialog!=null) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }
    }
}
