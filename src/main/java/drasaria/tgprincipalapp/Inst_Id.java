/*
 * Asks for an institution id, looks up that institution's IP in the background through preg, and
 * restarts the app when the lookup asks for it. The click handler stores the trimmed id in instid,
 * resets error_code and starts AsyncGetIPbyInstid. The task's doInBackground calls
 * insert_ip_by_instid, which returns one of four outcome strings; onPostExecute maps each string
 * to a toast or to a restart.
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

public class Inst_Id extends AppCompatActivity {
    /**
     * Static, and set from SplashScreen.preg when the class loads; onCreate does not refresh it.
     */
    public static TrueGuideAcademinLib preg= SplashScreen.preg;
     EditText ed;
     Button btn;
    public String instid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inst__id);
        btn=(Button)findViewById(R.id.submit);

        ed=(EditText)findViewById(R.id.instedt);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String instid1 = ed.getText().toString().trim();

                // The id is trimmed first, so input made only of spaces is rejected as empty.
                if(instid1.length()==0){


                    Toast.makeText(Inst_Id.this,"Please enter instid",Toast.LENGTH_LONG).show();
                    return;

                }

                else{

                        // Stored in a field because the background task reads instid rather than
                        // taking a parameter.
                        instid=instid1;
                        preg.log.error_code=0;
                        AsyncGetIPbyInstid obj=new AsyncGetIPbyInstid();
                        obj.execute();

                    }
                }

            });
        }


    @Override
    public void onBackPressed(){
        // Back opens Newlogin as a fresh, cleared task; super is not called.
        preg.log.dont_disconnect=true;
        Intent it= new Intent(this,Newlogin.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
    }
    /**
     * Schedules SplashScreen as a cleared task through an RTC alarm set time milliseconds ahead,
     * then System.exit ends the process so that the alarm relaunches the app.
     */
    public void restart1(int time) {

        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        /* ******* Restart after *miliseconds ******* */
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + time, mPendingIntent);
        System.exit(2);
    }

    /**
     * Returns NODATA when the lookup sets error_code 2, LEAVE when ip1 is "None" or "NA" (any
     * case), and RESTART otherwise. Returns ERROR when the lookup throws an IOException.
     */
    public String insert_ip_by_instid(String instid_for_det) {
        preg.glbObj.instid_for_det=instid_for_det;
        // Reset so that the error_code check below sees only a code set during this lookup.
        preg.log.error_code=0;
        System.out.println("preg.glbObj.instid_for_det===="+preg.glbObj.instid_for_det);
        try {
            preg.handleLogin_get_institute_name_and_ip();
        } catch (IOException e) {
            e.printStackTrace();
            return "ERROR";
        }
        if(preg.log.error_code==2){
            return "NODATA";
        }
        if (preg.glbObj.ip1.equalsIgnoreCase("None") || preg.glbObj.ip1.equalsIgnoreCase("NA")) {
            return "LEAVE";
        } else {
            return "RESTART";
        }
    }

        class AsyncGetIPbyInstid extends AsyncTask<String, String , String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            android.os.Process
                    .setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                            + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // Cleared first, so the restart branch in onPostExecute fires only if restart is set
            // true again during this lookup.
            preg.glbObj.restart = false;
            String instid1 = insert_ip_by_instid(instid);
            return instid1;
        }

        @Override
        protected void onPostExecute(String instid1) {


            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The string comes from insert_ip_by_instid, so it is always ERROR, NODATA, LEAVE or
            // RESTART.
            if(instid1.equalsIgnoreCase("ERROR")){
                Toast.makeText(Inst_Id.this, "Network error, please try again",Toast.LENGTH_LONG).show();
            }

            else if(instid1.equalsIgnoreCase("NODATA")){
                Toast.makeText(Inst_Id.this, "Please enter instid mentioned in sms",Toast.LENGTH_LONG).show();
            }

            else if (instid1.equalsIgnoreCase("LEAVE")) {
                Toast.makeText(Inst_Id.this, "Sorry U r not the user of this institution",Toast.LENGTH_LONG).show();
            }
            else if (instid1.equalsIgnoreCase("RESTART") && preg.glbObj.restart == true) {

                String message = "Switching to institution IP, Please wait while app restarts!!!!";

                Toast.makeText(Inst_Id.this, "" + message, Toast.LENGTH_LONG).show();

                try {
                    // Blocks the UI thread for 1000 ms; restart1(2) then sets the alarm 2 ms ahead
                    // and exits.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                restart1(2);


            }
        }



            @Override
            protected void onPreExecute() {
                String message;
                // A non-empty busyMsg replaces the default progress title.
                if (!preg.log.busyMsg.isEmpty()) {
                    message = preg.log.busyMsg;
                } else {
                    message = "Please wait , fetching ip...";
                }
                progressDialog = ProgressDialog.show(Inst_Id.this, message,
                        "loading.. ");
            }
        }}
