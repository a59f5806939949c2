/*
 * Lets the signed-in user change their login ID or password. Each button checks the typed old
 * value against the stored one in preg.loginobj and checks the length of the new value. It then
 * sets a flag on the shared preg.glbObj and runs Async_update_credential, which calls
 * preg.update_credentials and turns preg.log.error_code into a toast message. On success the new
 * value is copied into loginobj and the local database, and the user is sent back to Setting_List.
 * All state is shared through the static preg object taken from Newlogin.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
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

public class Set_New_Credentials extends AppCompatActivity {
    /**
     * Set once when the class loads. onCreate assigns it again so it holds the instance Newlogin
     * has at that time.
     */
    public static TrueGuideAcademinLib preg=Newlogin.preg;
    EditText old_login,new_login,old_pass,new_pass;
    Button updateloginbtn,updatepassbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preg = Newlogin.preg;
        // restart1 ends the process with System.exit, so the lines below run only when preg is
        // set.
        if((preg==null)||(Newlogin.preg==null))
        {
            restart1(0);
        }

        // Cleared on entry. It is set back to true on each path that leaves this screen: back, a
        // successful update, or a restart.
        preg.log.dont_disconnect=false;
        setContentView(R.layout.activity_set__new__credentials);



        updateloginbtn=(Button)findViewById(R.id.updateloginbtn);
        updatepassbtn=(Button)findViewById(R.id.updatepassbtn);
        old_login=(EditText)findViewById(R.id.old_login);
        new_login=(EditText)findViewById(R.id.new_login);
        old_pass=(EditText)findViewById(R.id.old_pass);
        new_pass=(EditText)findViewById(R.id.new_pass);

        updateloginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.glbObj.old_mobileno=old_login.getText().toString();
                // The old ID is compared exactly as typed, with no trim, while the new ID is
                // trimmed. For example " 9876543210" with a leading space fails the check.
                if(!preg.glbObj.old_mobileno.equals(preg.loginobj.mobno))
                {
                    Toast.makeText(preg,"Please Check Your Old LoginID...",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    preg.glbObj.new_mobileno=new_login.getText().toString().trim();
                    if(preg.glbObj.new_mobileno.length()==0)
                    {
                        Toast.makeText(preg,"Enter New LoginID",Toast.LENGTH_SHORT).show();
                    }
                    else if(preg.glbObj.new_mobileno.length()<10)
                    {
                        Toast.makeText(preg,"Minimum 10 characters allowed...Preferred Mobile No...",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // This flag picks which branch the task runs. It is cleared when the
                        // task ends.
                        preg.glbObj.update_loginid=true;
                        // async_on is cleared in onPostExecute. error_code is reset so the task
                        // reads only the code set by this update call, not one left over from an
                        // earlier request.
                        preg.log.async_on=true;
                        preg.log.error_code=0;
                        new Async_update_credential(Set_New_Credentials.this).execute();
                    }
                }
            }
        });

        updatepassbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.glbObj.old_password=old_pass.getText().toString();
                // Checked against the stored confirm password, exactly as typed.
                if(!preg.glbObj.old_password.equals(preg.loginobj.cnfrmpass))
                {
                    Toast.makeText(preg,"Please Check Your Old Password... ",Toast.LENGTH_SHORT).show();
                }
                else
                    {
                    preg.glbObj.new_password = new_pass.getText().toString().trim();
                    if (preg.glbObj.new_password.length() == 0) {
                        Toast.makeText(preg, "Enter New Password", Toast.LENGTH_SHORT).show();
                    } else if (preg.glbObj.new_password.length() < 6) {
                        Toast.makeText(preg, "Minimum 6 characters allowed...", Toast.LENGTH_SHORT).show();
                    } else {
                        preg.glbObj.update_password = true;
                        preg.log.async_on = true;
                        preg.log.error_code = 0;
                        new Async_update_credential(Set_New_Credentials.this).execute();
                    }
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set before leaving. CLEAR_TASK with NEW_TASK empties the back stack, so Setting_List
        // starts as the root of a fresh task.
        preg.log.dont_disconnect=true;
        Intent intent = new Intent(this, Setting_List.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    // Schedules the splash screen after the given delay and kills the process
    public void restart1(int mDelay) {
        // preg can be null here because onCreate calls this method when it finds no session
        // object.
        if (preg != null) {
            preg.log.dont_disconnect=true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        int mPendingIntentId = 0;
        // The alarm starts SplashScreen in a fresh task once the process has exited. With mDelay 0
        // the alarm is due at once.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mDelay, mPendingIntent);
        // Ends the whole process, so nothing after a call to restart1 runs.
        System.exit(2);
    }
    @Override
    protected void onPause(){
        System.out.println("Activity paused");
        // Runs on every pause, including when this screen starts Setting_List.
        preg.log.disconnect_connection();
        super.onPause();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs the credential update off the UI thread. A blocking progress dialog is shown while it
     * works.
     */
    class Async_update_credential extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        public Async_update_credential(Set_New_Credentials activity) {
            // The dialog cannot be cancelled by touch or the back key, so the user cannot act
            // until the task finishes.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        @Override
        protected String doInBackground(String... params) {
            // A nice value of 9 puts this thread just above the lowest background priority.
            android.os.Process.setThreadPriority(9);
            // Both branches make the same update_credentials call. The caught IOException is only
            // printed, so the outcome depends only on error_code.
            if (preg.glbObj.update_loginid) {
                try {
                    preg.update_credentials();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 101, 2 and 9 get their own messages. Any other non-zero code is shown with its
                // number, for example 5 gives "Something went wrong:5".
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Internet Connection";
                    return "Error";
                } else if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found";
                    return "Error";
                }
                else if (preg.log.error_code == 9) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "This Loginid Already Exist plz try new one";
                    return "Error";
                }
                else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                    return "Error";
                }
            }
            // Code 9 has no message of its own here, so it falls into the generic case.
            if (preg.glbObj.update_password) {
                try {
                    preg.update_credentials();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Internet Connection";
                    return "Error";
                } else if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                    return "Error";
                }
            }
            // The same success message is shown whichever value was changed.
            preg.log.toastBox = true;
            preg.log.toastMsg = "Voter Details Updated Successfully...";
            return "Success";
        }
        protected void onPostExecute(String result) {
            if ((progressDialog != null) && (progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // On failure both flags are cleared, so the next button press starts clean.
            if (result.equalsIgnoreCase("Error")) {
                preg.glbObj.update_loginid = false;
                preg.glbObj.update_password = false;
                preg.error.handleError(Set_New_Credentials.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // The flags are still set at this point, and they decide which stored value to
                // overwrite. Each flag is cleared only after its local database write.
                if (preg.glbObj.update_loginid) {
                    preg.loginobj.mobno = preg.glbObj.new_mobileno;
                    preg.loginobj.update_login_id_into_lacal_db();
                    preg.glbObj.update_loginid = false;
                }
                if (preg.glbObj.update_password) {
                    preg.loginobj.cnfrmpass = preg.glbObj.new_password;
                    preg.loginobj.update_password_into_lacal_db();
                    preg.glbObj.update_password = false;
                }
                // Shows the success toast fields set in doInBackground before the screen changes.
                preg.error.handleError(Set_New_Credentials.this);
                preg.log.dont_disconnect=true;
                Intent intent = new Intent(Set_New_Credentials.this, Setting_List.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            String msg;
            // A non-empty busyMsg overrides the default dialog text.
            if (!preg.log.busyMsg.isEmpty()) {
                msg = preg.log.busyMsg;
            } else {
                msg = "Please wait , Processing...";
            }
            if (progressDialog != null) {
                progressDialog.setMessage(msg);
                progressDialog.show();
            }
        }
    }
}
