/*
 * Shows the institution name, the class-section string and an exam date from glbObj, and offers
 * two tiles that open MainActivity with a "select" extra of "exmsyl" or "exmnts". An exam id
 * passed as the "exmid" extra is copied into ExamId_for_img before AsyncTaskExam starts. The task
 * calls get_teacherids_view_sect_attendence_perf_principal off the UI thread. On a zero error_code
 * it stores the second entry of the returned teacher-id list in View_exm_TT_TeacherID_cur;
 * otherwise handleError runs. preg is the value Newlogin.preg held when the activity object was
 * built.
 */
package drasaria.tgprincipalapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import brireza.TrueGuideAcademinLib;

public class Examintion extends AppCompatActivity {
    TextView txt,txt1,exdate;
    public TrueGuideAcademinLib preg = Newlogin.preg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation does not recreate the activity and start the
        // request again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_examintion);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WifiCheck();
        txt = findViewById(R.id.inst);
        txt.setText(preg.glbObj.principal_instname_cur);
        txt1 = findViewById(R.id.clasec);
        txt1.setText(preg.glbObj.load_str_princi);
        exdate = findViewById(R.id.textView20);
        exdate.setText(preg.glbObj.upcmng_perf_ExmDate_cur);
        LinearLayout mAtten  = findViewById(R.id.linear47);
        mAtten.bringToFront();
        LinearLayout mnum  = findViewById(R.id.linear48);
        mAtten.bringToFront();
        mAtten.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                // The two tiles open the same activity and differ only in this "select" value.
                i.putExtra("select", "exmsyl");
                startActivity(i);
            }
        });
        mnum.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.putExtra("select", "exmnts");
                startActivity(i);
            }
        });

        Bundle examIntent = getIntent().getExtras();
        // getExtras returns null when no extras were passed; ExamId_for_img then keeps whatever
        // value it already held.
        if (examIntent != null) {
            preg.glbObj.ExamId_for_img=examIntent.getString("exmid");
        }
        AsyncTaskExam exam=new AsyncTaskExam();
        exam.execute();


    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    public void WifiCheck() {
//WIFI
        boolean isConnected = isOnline();
        System.out.println("is online--->" + isConnected);

        if (!isConnected) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle("Information");
            b.setMessage("Internet Not Availaible,Please turn on your Data ");
            b.setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alert = b.create();
            alert.show();
        }
    }
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }
    /**
     * Has no constructor; the dialog is created in onPreExecute on the UI thread, and
     * onPostExecute dismisses it before handling the result.
     */
    class AsyncTaskExam extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(9);

            try {

                // An IOException is only printed; success or failure is then judged from
                // log.error_code alone.
                preg.get_teacherids_view_sect_attendence_perf_principal();
            } catch ( IOException e) {
                e.printStackTrace();
            }
            // Success is signalled by an empty string, not "Success"; onPostExecute only compares
            // with "Error", so any other value counts as success.
            String status = "";
            // Any nonzero error_code maps to "Error" here, with no per-code message set.
            if (preg.log.error_code != 0 ) {
                status = "Error";
            }

            return status;
        }
        @Override
        protected void onPostExecute(String status) {

            if(progressDialog!=null){
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            System.out.println("Result");
            if(status.equalsIgnoreCase("Error")){
                // Returns right away, so the teacher-id list is not read after an error.
                preg.error.handleError(Examintion.this);
                return;
            }
            // This runs only when status is not "Error". It takes the second entry (index 1), so the
            // list must hold at least two.
            if (preg.glbObj.view_subjectwise_atndence_perf_view_fcluty_info_teacherID.size() < 2) {
                return;
            }
            preg.glbObj.View_exm_TT_TeacherID_cur = preg.glbObj.view_subjectwise_atndence_perf_view_fcluty_info_teacherID.get(1).toString();


        }
        @Override
        protected void onPreExecute() {

            // Created on the UI thread right before doInBackground starts, with a fixed title and
            // message.
            progressDialog = ProgressDialog.show(Examintion.this,
                    "ProgressDialog", "loading.. ");
        }

    }
}
