/*
 * Shows the principal's profile from values already held in preg, then asks the server for the
 * name. onCreate fills the photo, name, mobile number, institute and status at once, then starts
 * Async_get_profile, which runs profObj.select_username_status_details off the main thread. On
 * success the name line is replaced with glbObj.user_name; on failure handleError gets the message
 * chosen from error_code. preg is shared through Newlogin.preg and must be set before onCreate
 * goes on; otherwise restart1 relaunches the app from SplashScreen.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import brireza.TrueGuideAcademinLib;

/**
 * The principal's profile, read only: photo, name (as the server has it), mobile number,
 * current institute and approval status.
 */
public class DetailedProfile extends AppCompatActivity {

    /**
     * Static, set from Newlogin.preg when the class loads and read again in each onCreate.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    ImageView profimg;
    TextView nametxt, mobiletxt, insttxt, statustxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        // restart1 exits the process, so the code below runs only with preg set.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_profile);

        profimg = (ImageView) findViewById(R.id.profimg);
        nametxt = (TextView) findViewById(R.id.nametxt);
        mobiletxt = (TextView) findViewById(R.id.mobiletxt);
        insttxt = (TextView) findViewById(R.id.insttxt);
        statustxt = (TextView) findViewById(R.id.statustxt);

        // The same picture New_Welcome_Screen shows and uploads.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "TRUGUIDE/" + preg.log.userid + "/" + preg.log.userid);
        // With no file at that path the image view keeps its layout default.
        if (file.exists()) {
            profimg.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
        nametxt.setText("Name:" + preg.glbObj.principal_name);
        mobiletxt.setText("Mobile No:" + preg.loginobj.mobno);
        insttxt.setText("Institute:" + preg.glbObj.principal_instname_cur);
        // Only the exact text "1" counts as approved; null, "0" or any other value shows "Not
        // Approved".
        statustxt.setText("Status:" + ("1".equals(preg.glbObj.princi_status) ? "Approved" : "Not Approved"));

        preg.log.async_on = true;
        // Reset so an earlier code is not taken as this fetch's result.
        preg.log.error_code = 0;
        new Async_get_profile(this).execute();
    }

    /**
     * Schedules SplashScreen after delay milliseconds by wall clock (RTC) in a new cleared task,
     * then ends the process with System.exit(2).
     */
    public void restart1(int delay) {
        if (preg != null) preg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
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

    @Override
    public void onBackPressed() {
        // Set before Setting_List starts, ahead of this screen's onPause call to
        // disconnect_connection.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(DetailedProfile.this, Setting_List.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Reads the principal's name from the server (profObj, into user_name).
     */
    class Async_get_profile extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        public Async_get_profile(DetailedProfile ctx) {
            progressDialog = new ProgressDialog(ctx);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... args) {
            // Nice value 9, one step more favorable than Android's background level of 10.
            android.os.Process.setThreadPriority(9);
            preg.profObj.select_username_status_details();
            // 101 and 2 get their own texts, and any other nonzero code is shown with its number,
            // e.g. 3 gives "Something went wrong:3". Success sets no toast message.
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection";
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
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // handleError runs only on failure, because the success path sets no toast message.
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(DetailedProfile.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // Only the name line is refreshed; the other lines keep the values shown in
                // onCreate.
                nametxt.setText("Name:" + preg.glbObj.user_name);
            }
        }

        @Override
        protected void onPreExecute() {
            String str_pls = "Please wait , Fetching Details...";
            // A non-empty busyMsg replaces the default waiting text.
            if (!preg.log.busyMsg.isEmpty()) str_pls = preg.log.busyMsg;
            if (progressDialog != null) {
                progressDialog.setMessage(str_pls);
                progressDialog.show();
            }
        }
    }
}
