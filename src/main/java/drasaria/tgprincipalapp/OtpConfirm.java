/*
 * Confirms a one-time password the user types, or resends one. onCreate checks connectivity, then
 * wires the resend text to AsyncTaskResend and the confirm button to AsyncTaskOtp. Each task calls
 * the shared library on a background thread and turns preg.log.error_code into a result string:
 * "Error", "Success" or "". onPostExecute then reacts on the UI thread. A confirmed OTP stages a
 * notice, then schedules a relaunch of SplashScreen through AlarmManager and exits the process.
 * Messages are staged in preg.log.toastBox and toastMsg and shown by preg.error.handleError.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import trueguidelogin.TrueGuideLogin;

import brireza.TrueGuideAcademinLib;

public class OtpConfirm extends AppCompatActivity {
    EditText edt;
    TextView tc;
    /**
     * Shared library instance from Newlogin, read once when the activity object is built. It holds
     * login data (loginobj), error state (log) and the error handler.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;

    protected void onCreate(Bundle savedInstanceState) {
        preg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_otp);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The connectivity check only warns; the rest of setup continues either way.
        WifiCheck();
        getSupportActionBar().setTitle("Confirm OTP");

        edt = (EditText) findViewById(R.id.otpname);
        tc=(TextView)findViewById(R.id.resend);

        tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap creates a new task instance because an AsyncTask can run only once.
                new AsyncTaskResend().execute();
            }
        });
        System.out.println("Otp Mbl no-->"+preg.loginobj.tutil.MobileNumber);
        Button btn = (Button) findViewById(R.id.otpbttn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AsyncTaskOtp().execute();

            }
        });
    }


    /**
     * Runs in the background. It first asks whether an OTP was generated and returns "Error" on
     * any nonzero code. It then copies loginobj.mobno into tutil's mobile number and requests a
     * resend, again returning "Error" on failure. It returns "" on success and also after a caught
     * IOException, so the caller shows nothing in those cases.
     */
    public String resend() {
        try {
            preg.check_otp_generated();
            if (preg.log.error_code != 0) {


                    return "Error";



            }
            // The resend uses the number held in tutil, so that number is set before resend_otp.
            preg.loginobj.tutil.SetMobileNumber(preg.loginobj.mobno);
            System.out.println("Edited text-->"+preg.loginobj.mobno);
            System.out.println("hello--->"+preg.loginobj.tutil.GetMobileNumber());
            preg.resend_otp();
            if (preg.log.error_code != 0) {


                    return "Error";


            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }




    /**
     * Puts the given text into the OTP field. Any exception is swallowed, for example when edt is
     * still null.
     */
    public  void recivedSms(String message){
        System.out.println("Messgae-->"+message);
        try{
            edt.setText(message);
        }catch(Exception e){}
    }

    /**
     * Only shows a toast for an empty field; it returns nothing and blocks no call.
     */
    public void ValidateFields() {
        if (edt.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Enter the Fields!!!", Toast.LENGTH_SHORT).show();
        }

    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs in the background. For an empty field it stages "Please Enter OTP" and returns "Error"
     * without calling the library. Otherwise it stores the text in loginobj.otp and calls
     * ConfirmOtp. It returns "Error" for any nonzero code (staging "Invalid OTP!!!" for code 2)
     * and "Success" otherwise.
     */
    public String OTPCall() {
        if (edt.getText().toString().isEmpty()) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Please Enter OTP";
            return "Error";
        } else {
            preg.loginobj.otp = edt.getText().toString();
            try {
                preg.ConfirmOtp();
            } catch (IOException e) {
            }
            if (preg.log.error_code != 0) {
                if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Invalid OTP!!!";
                }


                return "Error";
            }
            // On success, AsyncTaskOtp.onPostExecute replaces this text with a restart notice
            // before handleError runs.
            preg.log.toastBox = true;
            preg.log.toastMsg = "OTP Confirmed Successfully!!!";
            return "Success";

         }
    }

    /**
     * Maps a result string, ignoring case. "Error" shows the staged message, "Reg" opens
     * Registration, and anything else, including "" and "Success", opens WelcomeNew.
     */
    public void afterwork(String retstr)
    {
        if( retstr.equalsIgnoreCase("Error") )
        {
            preg.error.handleError(OtpConfirm.this);
        }
        else if( retstr.equalsIgnoreCase("Reg") )
        {
            startActivity(new Intent(getApplicationContext(), Registration.class));
        }
        else
        {
            startActivity(new Intent(getApplicationContext(), WelcomeNew.class));
        }
    } // afterwork()

    /**
     * Returns at once when TrueGuideLogin.no_restart is set. Otherwise it schedules SplashScreen
     * with a one-shot RTC alarm k1 milliseconds ahead and ends the process with status 2. With k1
     * of 0 the alarm is due immediately.
     */
    public void restart(int k1)
    {
        if(TrueGuideLogin.no_restart)
        {
            return;
        }
        Intent mStartActivity = new Intent(getApplicationContext(), SplashScreen.class);
        int mPendingIntentId = 0;
        // Recent Android versions require a mutability flag on a PendingIntent.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + k1, mPendingIntent);
        // The exit comes after mgr.set so that the relaunch is already scheduled.
        System.exit(2);

    } // restart

    /**
     * Runs resend() behind a progress dialog. Only an "Error" result is reported, and a "" result
     * leaves the screen unchanged.
     */
    class AsyncTaskResend extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            return resend();
        }

        @Override
        //once the background activity is completed this will be executed
        protected void onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if(result.equalsIgnoreCase("Error")){
                preg.error.handleError(OtpConfirm.this);
            }



        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(OtpConfirm.this,
                    "ProgressDialog","loading.. ");
        }

    }


    /**
     * Runs OTPCall behind a progress dialog and routes its result string.
     */
    class AsyncTaskOtp extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            return OTPCall();
        }

        @Override
        //once the background activity is completed this will be executed
        protected void onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if(result.equalsIgnoreCase("Error")){
                preg.error.handleError(OtpConfirm.this);
            }
            else if(result.equalsIgnoreCase("Success")){
                // Replaces the staged success text with a restart notice, shows it, then
                // relaunches with no delay.
                preg.log.toastBox=true;
                preg.log.toastMsg="please wait APP will restart... ";
                preg.error.handleError(OtpConfirm.this);
                restart(0);
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(OtpConfirm.this,
                    "ProgressDialog","loading.. ");
        }

    }

    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
    /**
     * Shows an information dialog when isOnline is false; its OK button only closes it.
     */
    public void WifiCheck()
    {
        boolean onlinestatus = isOnline();
        System.out.println("is online--->"+onlinestatus);
        if(!onlinestatus)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {

                }
            });


            builder.create().show();
        }


    }
    /**
     * False when there is no active network, or when it is not connected or not available. Each
     * false result shows a toast.
     */
    public boolean isOnline()
    {
        // Starts true and becomes false at the first failed check. For example, a network that
        // exists but is not connected fails at the second branch.
        boolean flag=true;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);


        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork == null)
        {
            flag=false;
        }
        else if(!activeNetwork.isConnected())
        {
            flag=false;
        }
        else if(!activeNetwork.isAvailable())
        {
            flag=false;
        }

        if (flag==false)
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return flag;
    }



}
