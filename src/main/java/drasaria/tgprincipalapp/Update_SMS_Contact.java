/*
 * Takes a mobile number from the user and sends it as the SMS contact through the shared library
 * object. It returns to the settings list on success. The click handler stores the number in
 * preg.glbObj.contact_no, raises preg.log.async_on and clears error_code.
 * Async_update__sms_contact then calls update_sms_contact off the UI thread. The task turns
 * error_code into a message in preg.log and a status string, and onPostExecute lowers async_on and
 * hands the outcome to preg.error.handleError.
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

import java.io.IOException;

import brireza.TrueGuideAcademinLib;

public class Update_SMS_Contact extends AppCompatActivity {

    /**
     * Shares Newlogin's library object. Being static, it is copied once when this class is
     * initialised.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;

    Button updatebtn;
    EditText mobedt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update__sms__contact);

        updatebtn = (Button) findViewById(R.id.updatebtn);
        mobedt = (EditText) findViewById(R.id.mobedt);

        updatebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The number is written to shared state first. An empty value is then rejected
                // with a toast before async_on or error_code change and before any request starts.
                preg.glbObj.contact_no=mobedt.getText().toString();

                if(preg.glbObj.contact_no.length()==0)
                {
                    Toast.makeText(preg,"Please Insert Mobile No...",Toast.LENGTH_SHORT).show();
                    return;
                }

                // async_on stays true from here until onPostExecute. error_code is reset here
                // rather than in doInBackground, so the checks there see only the code set by this
                // request.
                preg.log.async_on = true;
                preg.log.error_code = 0;
                new Async_update__sms_contact(Update_SMS_Contact.this).execute();
            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        preg.log.dont_disconnect = true;

        // The clear-task flags drop the existing back stack, so Setting_List becomes the only
        // screen in the task.
        Intent setting_list = new Intent(Update_SMS_Contact.this,Setting_List.class);
        setting_list.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(setting_list);
    }

    class Async_update__sms_contact extends AsyncTask<String , String, String> {

        private ProgressDialog progressDialog;

        public Async_update__sms_contact(Update_SMS_Contact ctx){
            progressDialog = new ProgressDialog(ctx);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // An IOException is only printed; the outcome is then decided by whatever error_code
            // the call left.
            try {
                preg.update_sms_contact();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Checks run in order and the first match wins. Code 101 means no connection and 2
            // means no data. Any other non-zero code is reported with its number, e.g. code 7
            // gives "Something went wrong:7". Only 0 reaches the success message.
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
            else {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Contact Details Updated Successfully...";
                return "Success";
            }

        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Lowered before the result is handled, so the flag is down on both outcomes.
            preg.log.async_on = false;

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Update_SMS_Contact.this);
            }
            // On success the staged message is handled first. The screen is then replaced by
            // Setting_List in a cleared task, with dont_disconnect set as on back navigation.
            if (result.equalsIgnoreCase("Success")) {
                preg.error.handleError(Update_SMS_Contact.this);

                preg.log.dont_disconnect = true;
                Intent setting_list = new Intent(Update_SMS_Contact.this,Setting_List.class);
                setting_list.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(setting_list);


            }

        }

        @Override
        protected void onPreExecute() {

            String str_pls="Please wait , Processing...";

            // A non-empty busyMsg in the shared log replaces the default wait text.
            if(!preg.log.busyMsg.isEmpty()) str_pls=preg.log.busyMsg;

            if(progressDialog!=null){
                progressDialog.setMessage(str_pls);
                progressDialog.show();
            }
        }
    }


}
