/*
 * Lets the user name a new task type and send it to the server through the shared library object,
 * or jump to the task list. The typed name is stored in preg.glbObj.task_type before
 * Async_insert_task_type runs insert_task_type on a background thread. The result comes back only
 * through preg.log.error_code. The task maps that code to a status string and a message left in
 * preg.log, and onPostExecute passes it to preg.error.handleError. Both the task-list button and
 * back navigation start the next screen in a cleared task.
 */
package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import brireza.TrueGuideAcademinLib;

public class Type_Of_Task extends AppCompatActivity {

    TrueGuideAcademinLib preg = Newlogin.preg;

    Button btn1,btn2;
    EditText edt1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type__of__task);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        edt1 = (EditText) findViewById(R.id.edt1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK removes the
                // existing activities in the task, so back from Tasks does not return here.
                Intent intent = new Intent(Type_Of_Task.this, Tasks.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The name is stored in shared state before the empty check, so even a rejected
                // empty entry overwrites task_type. An empty entry then stops with a toast and
                // starts no request.
                preg.glbObj.task_type = edt1.getText().toString();

                if (preg.glbObj.task_type.length() == 0) {
                    Toast.makeText(Type_Of_Task.this,"Please Enter The Name...",Toast.LENGTH_SHORT).show();
                    return;
                }

                new Async_insert_task_type(Type_Of_Task.this).execute();

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Set in the shared log object before leaving for Task_Management, so the flag is already
        // set when the next screen starts.
        preg.log.dont_disconnect = true;
        Intent Tmgmt = new Intent(Type_Of_Task.this, Task_Management.class);// New activity
        Tmgmt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(Tmgmt);
    }

    /**
     * Runs one insert behind a modal progress dialog. The two cancel settings keep the user from
     * dismissing the dialog until onPostExecute does.
     */
    class Async_insert_task_type extends AsyncTask<String , String, String> {

        private ProgressDialog progressDialog;

        public Async_insert_task_type(Type_Of_Task ctx){
            progressDialog = new ProgressDialog(ctx);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // Cleared first so a code left from an earlier request is not read as this one's
            // result. A caught IOException is only printed, leaving the outcome to whatever code
            // the call set.
            preg.log.error_code = 0;

            try {
                preg.insert_task_type();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Code 101 is excluded here so it falls through to the next branch. For example, code
            // 5 gives "Something went wrong:5", code 101 gives "No Internet Connection:101", and 0
            // gives the success message.
            if (preg.log.error_code != 0 && preg.log.error_code != 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";
            } else if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;
                return "Error";
            } else {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Task Created Sucessfully";
                return "Success";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Both outcomes go through handleError with the message staged in preg.log. Only
            // success also clears the field for the next entry.
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Type_Of_Task.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                preg.error.handleError(Type_Of_Task.this);
                edt1.setText("");
            }

        }

        @Override
        protected void onPreExecute() {

            String str_pls="Please wait , Fetching Details...";

            // A non-empty busyMsg in the shared log replaces the default wait text.
            if(!preg.log.busyMsg.isEmpty()) str_pls=preg.log.busyMsg;

            if(progressDialog!=null){
                progressDialog.setMessage(str_pls);
                progressDialog.show();
            }
        }
    }

}
