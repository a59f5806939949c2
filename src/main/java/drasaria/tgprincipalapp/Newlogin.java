/*
 * Runs the principal's login screen: it reads a mobile number and password, passes them to the
 * shared TrueGuideAcademinLib object taken from SplashScreen, and picks the next screen from the
 * string result of the login. The login button starts AsyncTaskLogin. Its background step,
 * LoginCall, queries the user and version tables. Its post step, AfterDoInBackground, turns the
 * result into an upgrade prompt, a registration screen, an error, an exit dialog or the institute
 * screen. Library calls report failure through preg.log.error_code and messages through
 * preg.log.toastBox and toastMsg, so the code resets error_code to 0 before a call and reads it
 * afterwards. If preg is missing at start, the process is restarted through SplashScreen.
 */
package drasaria.tgprincipalapp;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brireza.TrueGuideAcademinLib;

/**
 * Most state used here lives in the shared preg object; the activity's own fields hold view
 * references, a handler and two int counters.
 */
public class Newlogin extends AppCompatActivity {
    Handler updateBarHandler;
    /**
     * Static copy of the library instance held by SplashScreen; it is taken when this class loads,
     * so onCreate copies it again to pick up a value set after that point.
     */
    public static TrueGuideAcademinLib preg = SplashScreen.preg;
    EditText mblnum,password;
    CheckBox chk;
    /**
     * backpress is set to 1 by the exit-confirmation dialog and to 2 by the upgrade, server and
     * not-registered dialogs.
     */
    int LogIn=0,backpress=0;
    Button login1;
    TextView fergotp, reg;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * preg is checked before super.onCreate and before any view work; restart1 ends the process
     * with System.exit, so a null library never reaches the dereference that follows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        preg = SplashScreen.preg;

        System.out.println("In login=========++++");
        if (preg == null || SplashScreen.preg == null ){
            restart1(0);
        }

        // Cleared on every entry to this screen; the code sets it back to true only just before
        // handing off to another activity.
        preg.log.dont_disconnect = false;

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_newlogin);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(preg==null)
        {
            AlertBoxOpen();
        }

        mblnum =  findViewById(R.id.mblnumbox);
        password =  findViewById(R.id.password);
        // The field starts masked; the check box listener switches between this transformation and
        // plain text.
        password.setTransformationMethod(new PasswordTransformationMethod());
        updateBarHandler =new Handler();
        chk = findViewById(R.id.logincheckBox);
       // WifiCheck only warns, and the flow below continues when offline; LoginCall later maps
       // error code 101 to the connection message.
       WifiCheck();
        // The boolean result is ignored here; when a request is needed the method returns at once,
        // and the user's answer arrives later in onRequestPermissionsResult.
        checkAndRequestPermissions();
        if(Build.VERSION.SDK_INT>9)
        {
            // Lifts StrictMode's disk and network checks on the main thread; the post-execute
            // handlers below call preg.dblib.dbhand.SendQuery from that thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        login1 =  findViewById(R.id.login);
        login1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap clears the shared error code and marks an async call as running before
                // the background login starts, because LoginCall judges each library call by
                // error_code alone.
                preg.log.error_code = 0;
                preg.log.async_on = true;
                new AsyncTaskLogin().execute();
            }
        });

        if(preg==null)
        {
            Toast.makeText(this, "Unable to reach a server", Toast.LENGTH_SHORT).show();
            return;
        }

        System.out.println("In Login Activity");

            // When the library reports auto-login, the stored number and password fill the fields
            // and the button is clicked in code, so the same AsyncTaskLogin path runs without user
            // input.
            preg.loginobj.isLogin = preg.isAutoLogin();

            if (preg.loginobj.isLogin) {
                mblnum.setText(preg.log.MobileNumber);
                password.setText(preg.log.Password);
                login1.performClick();
            }

        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {

                // The password must be non-empty before it can be shown; otherwise the box is
                // unticked again and the field stays masked.
                if (password.getText().toString().isEmpty() || password.length() == 0) {
                    Toast.makeText(Newlogin.this, "Please Enter the Password First...", Toast.LENGTH_SHORT).show();
                    chk.setChecked(false);

                } else {

                    if (isChecked) {

                        // A null transformation shows the password exactly as typed.
                        password.setTransformationMethod(null);

                    } else {

                        password.setTransformationMethod(new PasswordTransformationMethod());

                    }

                }
            }
        });
    }

    /**
     * Schedules SplashScreen to start after millis milliseconds through AlarmManager, then kills
     * the process with status 2; with 0 the alarm is set for the current time, so the splash
     * screen comes back almost at once. NEW_TASK with CLEAR_TASK makes it the only activity in its
     * task.
     */
    public void restart1(int millis) {

        // Flags the library, when it exists, before the process is torn down.
        if (preg != null) preg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        // FLAG_IMMUTABLE is mandatory for PendingIntents on Android 12 and later; the intent is
        // never altered after creation.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + millis, mPendingIntent);
        System.exit(2);

    }

    /**
     * Returns false after starting a permission request when write access to external storage is
     * missing. When access is already granted, it confirms the grant and returns true. If the
     * grant is still absent after waiting, it ends the process with status 1.
     */
    private boolean checkAndRequestPermissions() {
        int ACCESS_location = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        int LOCATION_COARSE = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);

        // Both checks test the same permission, so the list can hold the same name twice; the
        // system request accepts the array as built.
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (LOCATION_COARSE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }
        if (ACCESS_location != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        // This point is reached only when the permission was granted above, so the first pass ends
        // the loop after one one-second sleep; the 200-pass limit caps the wait at about 200
        // seconds otherwise.
        int i=0;
        int check = 0;
        do {
            check=ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            i++;
            }while(i<200 && check!= PackageManager.PERMISSION_GRANTED);

        if(ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED)
            return true;
        else
        {
            System.out.println("We are bailing out as permission not granted ");
            System.exit(1);
        }

        return false;
    }


    /**
     * Each entry starts at 0, which equals PERMISSION_GRANTED, and is then overwritten by the
     * system's result, where a refusal is PERMISSION_DENIED (-1). A refusal leads to an
     * explanation dialog while the system still allows asking again. When the user has chosen not
     * to be asked again, it leads to a toast pointing to settings instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                Map<String, Integer> perms = new HashMap<>();
                perms.put(WRITE_EXTERNAL_STORAGE, 0);
                perms.put(WRITE_EXTERNAL_STORAGE, 0);
                // An empty result array means the request was interrupted; nothing happens in that
                // case.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    if (perms.get(WRITE_EXTERNAL_STORAGE) != 0
                            || perms.get(WRITE_EXTERNAL_STORAGE) != 0){
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                            showDialogOK("SMS and Location Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // OK runs the check again, which issues a fresh
                                            // request; Cancel ends the process.
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    System.exit(1);
                                                    break;
                                            }
                                        }
                                    });
                        }
                        else {
                                Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                        .show();
                        }
                    }

                }
            }
        }

    }
    /**
     * One listener serves both buttons and tells them apart by the which argument, BUTTON_POSITIVE
     * or BUTTON_NEGATIVE.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action; other items fall through to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a cancelable spinner, waits four seconds on a worker thread, then dismisses it and
     * opens WelcomeNew as the root of a new task.
     */
    public void loading(View view) {

        final ProgressDialog ringProgressDialog = ProgressDialog.show(this, " Processing...", " Please wait for a moment", true);
        ringProgressDialog.setCancelable(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(4000);
                } catch (Exception e) {
                }
                ringProgressDialog.dismiss();
                Intent mainIntent = new Intent(Newlogin.this, WelcomeNew.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Newlogin.this.startActivity(mainIntent);
            }
        }).start();

    }

    /**
     * When isOnline reports no connection, which has already raised its own toast, a dialog offers
     * the wireless settings screen or a plain dismiss.
     */
    public void WifiCheck() {

        if(isOnline()!=true) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Information");
            alertDialogBuilder.setMessage("Internet Not Availaible,Please click on Settings to enable");
            alertDialogBuilder.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));

                }
            });

            alertDialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }


    }
    /**
     * Online means an active network exists and is both connected and available; no active network
     * (null NetworkInfo) counts as offline and adds a long toast before returning false.
     */
    public boolean isOnline() {

        boolean present = true;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
        {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Runs on AsyncTaskLogin's background thread and returns one of "Error", "NOREG", "otp" or
     * "Inst_list" for AfterDoInBackground. Failures leave their message in preg.log.toastBox and
     * toastMsg for preg.error.handleError. The method checks the credentials first, then reads the
     * user row, then the version row for this module and role.
     */
    public String LoginCall() throws IOException {

        // An empty number or password stops here with an Error, before any server call.
        if(mblnum.getText().toString().isEmpty() || password.getText().toString().isEmpty()) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Please Fill Both Feild's";
            return "Error";

        }

        // The trimmed number is stored in loginobj and handed to tutil both through its setter and
        // by direct field assignment.
        preg.loginobj.mobno = mblnum.getText().toString().trim();
        preg.loginobj.tutil.SetMobileNumber(preg.loginobj.mobno);

        Log.d("mobile",preg.loginobj.mobno);
        preg.loginobj.tutil.MobileNumber = preg.loginobj.mobno;

         preg.loginobj.cnfrmpass = password.getText().toString().trim();

        System.out.println("mobno" + preg.loginobj.mobno);
        System.out.println("passwd" + preg.loginobj.mobno);


        // The error code is reset before and after handleLogin_select_user_id, so only the
        // credential query below decides the outcome.
        preg.log.error_code = 0;
        preg.handleLogin_select_user_id();
        preg.log.error_code = 0;

        // the typed mobile number and password go as parameters, not into the SQL text
        String queryLogin = "select usrid,status,usrname from trueguide.tusertbl where mobno=? " +
                "and password=?";

        preg.glbObj.tlvStr2 = queryLogin;

        // The number and password go as separate arguments next to the query text held in
        // glbObj.tlvStr2.
        preg.get_generic_ex("", preg.loginobj.mobno, preg.loginobj.cnfrmpass);


        // Code mapping: 101 gives the connection message and Error, 2 gives NOREG with a register
        // hint, and any other non-zero code gives a generic Error.
        if (preg.log.error_code == 101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }

        if (preg.log.error_code == 2) {

            preg.log.toastBox = true;
            preg.log.toastMsg = "Please register before login";
            return "NOREG";

        } else if (preg.log.error_code == 101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        } else if (preg.log.error_code != 0) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Something Went Wrong";
            return "Error";

        }

        // With file storage enabled, the credentials are saved under config keys U and P before
        // the user row is read.
        if (preg.log.fileOp) {
            preg.log.configMap.put("U", preg.loginobj.mobno);
            preg.log.configMap.put("P", preg.loginobj.cnfrmpass);
            preg.log.save_config();
        }
        // The selected columns come back from genMap under keys "1", "2" and "3", in select order,
        // first row only; the user id is copied into glbObj, loginobj and log so later screens can
        // reach it through any of them.
        preg.glbObj.principal_userid = preg.loginobj.userid =  preg.log.userid = preg.glbObj.genMap.get("1").get(0).toString();
        preg.glbObj.principal_status=preg.loginobj.status = preg.glbObj.genMap.get("2").get(0).toString();
        preg.glbObj.principal_name=preg.glbObj.genMap.get("3").get(0).toString();

        preg.log.error_code=0;

        String query = "select version,link from trueguide.tversionctrltbl where module='" + preg.log.Module_ID + "' and role='" + preg.log.Role_id + "'";
        preg.glbObj.tlvStr2 = query;
        preg.get_generic_ex("");
        if (preg.log.error_code != 0) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Something Went Wrong";
            return "Error";
        }
        // Kept for AfterDoInBackground, which compares this version with preg.log.version to
        // decide on an upgrade.
        preg.log.app_version_in_db = preg.glbObj.genMap.get("1").get(0).toString();
        preg.log.app_link = preg.glbObj.genMap.get("2").get(0).toString();

        preg.log.error_code=0;

        // Example: user id "57" with status "0" gives "otp"; status "2" or any other value gives
        // "Inst_list", as does a user id of "0".
        if (Integer.parseInt(preg.glbObj.principal_userid)>0 & Integer.parseInt(preg.glbObj.principal_status)==0) {
            return "otp";
        }
        else if (Integer.parseInt(preg.glbObj.principal_userid)>0 & Integer.parseInt(preg.glbObj.principal_status)==2)

            return "Inst_list";
        else

            return"Inst_list";

    }

    /**
     * Routes a login result much like AfterDoInBackground, but on NOREG it deletes the saved
     * config when file storage is on, or clears iptable otherwise, before opening Inst_Id. Its
     * institute branch matches "ProfileList". Matching ignores case, so "otp" reaches the Otp
     * branch.
     */
    public void AfterWork(String Result) {
        System.out.println(" Result in post exeute-->" + Result);

        if (Result.equalsIgnoreCase("NOREG")) {


            if (preg.log.fileOp) {

                preg.log.deleteConfig();
            } else {
                String sql = "delete from iptable";
                System.out.println("query===" + sql);
                preg.dblib.dbhand.SendQuery(sql);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            Intent regactivity = new Intent(Newlogin.this, Inst_Id.class);
            regactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Newlogin.this.startActivity(regactivity);
        } else if (Result.equalsIgnoreCase("NOPASS")) {
            preg.error.handleError(Newlogin.this);
        } else if (Result.equalsIgnoreCase("Error")) {
            preg.error.handleError(Newlogin.this);
        }
        else if (Result.equalsIgnoreCase("Otp")) {
            ErrorAlertBoxOpen();
        }
        else if (Result.equalsIgnoreCase("ProfileList")){

            // An empty database version skips navigation entirely; otherwise both versions are
            // parsed as int, for example "12" against "11" opens the upgrade dialog.
            String version_in_db = preg.log.app_version_in_db;
            if (version_in_db.length() != 0) {
                int Q = Integer.parseInt(version_in_db);
                int S = Integer.parseInt(preg.log.version);
                System.out.println("version in libraray=====" + S);
                System.out.println("version in db========" + Q);
                if (Q > S) {
                    preg.log.link = preg.log.app_link;

                    UpgradeAlertBoxOpen();
                } else {
                    preg.log.dont_disconnect = true;
                    Intent i = new Intent(Newlogin.this, New_Inst_Name.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            }
        }


    }

    /**
     * Runs on the main thread from AsyncTaskLogin.onPostExecute. An empty result, which
     * LoginCall's caller returns after an IOException, matches no branch, so the screen simply
     * stays put.
     */
    public void AfterDoInBackground(String Result) {
        System.out.println(" Result in post exeute-->" + Result);


        if (Result.equalsIgnoreCase("NOREG")) {


            // When the server addresses were fetched earlier, the stored iptable rows are cleared
            // and the process restarts through SplashScreen; otherwise the registration screen
            // Inst_Id opens directly.
            if (preg.log.ips_fetched) {

                String sql = "delete from iptable";
                System.out.println("query==" + sql);
                preg.dblib.dbhand.SendQuery(sql);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                restart1(0);

            }


            else {

                Intent regactivity = new Intent(Newlogin.this, Inst_Id.class);
                regactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Newlogin.this.startActivity(regactivity);
            }
           }
        else if (Result.equalsIgnoreCase("NOPASS")) {
            preg.error.handleError(Newlogin.this);
        } else if (Result.equalsIgnoreCase("Error")) {
            preg.error.handleError(Newlogin.this);
        }

        else if (Result.equalsIgnoreCase("Otp")) {
        // "otp" from LoginCall lands here through the case-insensitive match and shows the
        // not-registered dialog, which ends the process.
        ErrorAlertBoxOpen();
        }

        else if (Result.equalsIgnoreCase("Inst_list")){

            // Example: database version "12" against library version "11" stores app_link and
            // shows the upgrade dialog; "11" against "11" sets dont_disconnect and opens
            // New_Inst_Name as a new task.
            String version_in_db = preg.log.app_version_in_db;
           if (version_in_db.length() != 0) {
              int Q = Integer.parseInt(version_in_db);
              int S = Integer.parseInt(preg.log.version);
              System.out.println("version in libraray=====" + S);
              System.out.println("version in db========" + Q);
              if (Q > S) {
                    preg.log.link = preg.log.app_link;

                    UpgradeAlertBoxOpen();
              } else {
                   preg.log.dont_disconnect = true;
                    Intent i = new Intent(Newlogin.this, New_Inst_Name.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
            }

        }

      }
    }

    /**
     * The dialog cannot be cancelled and has a single button, so the only way on is to open
     * preg.log.link in a viewer app and end the process. finishAffinity is guarded for API 16 and
     * later.
     */
    public void UpgradeAlertBoxOpen() {
        backpress = 2;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialogBuilder.setTitle("Upgrade");
        alertDialogBuilder.setMessage(preg.log.UpgradeErrorString).setCancelable(false)
                .setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(preg.log.link));
                        startActivity(i);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            finishAffinity();
                        }

                        System.exit(0);


                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Showing Alert Message
        alertDialog.show();


    }
    /**
     * Back shows the exit confirmation instead of closing the screen.
     */
    @Override
    public void onBackPressed(){
        AlertBoxOpenBack();
    }

    /**
     * Runs on AsyncTaskreateinstitute's background thread and chains library steps in this order:
     * class ids and names, subject counts, subject ids, two inserts, then reloading the institute
     * classes and their names. Each step reads glbObj fields filled by the ones before it. A
     * non-zero error_code after any step returns "Error". Most IOExceptions are only printed and
     * left to that check, but the subject-count step returns "Error" directly.
     */
    public String CreateInstitute() {
        String op1;
        try {
            preg.get_all_classids_classnames_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Error code 2 from the class lookup adds a "No data found" message before returning
        // Error.
        if(preg.log.error_code!=0){
            if(preg.log.error_code==2){
                preg.log.toastBox=true;
                preg.log.toastMsg="No data found";
            }
            return "Error";
        }

        System.out.println("Classids++++++"+ preg.glbObj.Principal_clasid);
        System.out.println("Classnames+++++"+ preg.glbObj.Principal_classname);

        try {
            preg.get_subcount_for_the_classes_create_inst_view_princi();
        } catch (IOException e) {
            e.printStackTrace();
            return "Error";
        }
        if(preg.log.error_code!=0){
            return "Error";
        }

        // A class with zero subjects stops the chain before anything is inserted.
        for(int p=0;p<preg.glbObj.subcount_civ.size();p++){
            if(Integer.parseInt(preg.glbObj.subcount_civ.get(p).toString())==0){
                preg.log.toastBox=true;
                preg.log.toastMsg="Bug ";
                return "Error";
            }

        }

        System.out.println("sub counts for classes"+ preg.glbObj.subcount_civ);
        try {
            preg.get_all_subids_subnames_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code!=0){
            return "Error";
        }

        System.out.println("recieved subjectids+++++"+preg.glbObj.principal_subid);
        System.out.println("classid++++++"+preg.glbObj.Principal_clasid_cur);
        // The inserts run only after every read above has succeeded.
        try {
            preg.insert_into_inst_classtbl_princi_civ();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }

        try {
            preg.insert_into_instdcs_table_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        try {
            preg.handleLogin_get_inst_classes_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("ErrorCode==============" + preg.log.error_code);
        if (preg.log.error_code != 0) {
            return "Error";
        }
        try {
            preg.handleLogin_get_classname_from_classid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        System.out.println("Class Names----------------->" + preg.glbObj.Principal_classname);
        // Any result other than "Error" sends the task's post step to CreateSection.
        op1="Welcome";


        return op1;
    }

    /**
     * Yes starts AsyncTaskreateinstitute when the last error code is 2; otherwise it opens
     * CreateInstituteView only when the current institute type is "None", and any other type just
     * closes the dialog. No opens Forget_Password.
     */
    public void OpenDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialogBuilder.setTitle("Create Institute");
        alertDialogBuilder.setMessage("Do you want to create intstitute?");
        alertDialogBuilder.setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if(preg.log.error_code==2){
                            new AsyncTaskreateinstitute().execute();
                        }
                        else{
                            if(preg.glbObj.principal_insttype_cur.equals("None")) {

                                preg.log.dont_disconnect =true;

                                Intent i = new Intent(Newlogin.this,CreateInstituteView.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }

                        }

                    }
                });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                preg.log.dont_disconnect =true;
                Intent i = new Intent(Newlogin.this,Forget_Password.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);


            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * onPause also fires when this screen hands off to another activity, which happens right after
     * dont_disconnect has been set on the same preg.log.
     */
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


    /**
     * Shown from onCreate when the library is null; its single Exit button ends the process.
     */
    public void AlertBoxOpen() {
        backpress = 2;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialogBuilder.setTitle("Server Message");
        alertDialogBuilder.setMessage("Unable To Reach A Server").setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                    }

                    System.exit(0);
                }
                });
        ;
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Shown for the "otp" result; the dialog cannot be cancelled and OK ends the process.
     */
    public void ErrorAlertBoxOpen() {
        backpress = 2;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialogBuilder.setTitle("Message");
        alertDialogBuilder.setMessage("You Are Not Yet Regisered").setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            finishAffinity();
                        }

                        System.exit(0);
                    }
                });
        ;
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Yes ends the process; No only closes the dialog and leaves the login screen as it was.
     */
    public void AlertBoxOpenBack() {
        backpress = 1;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialogBuilder.setTitle("Log Out ");
        alertDialogBuilder.setMessage("Do you really want to Exit??").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            finishAffinity();
                        }

                        System.exit(0);


                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        ;
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Loads the module and role ids in the background, then repeats the auto-login check on the
     * main thread once they are set.
     */
    class AsyncTaskModuleId extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // show a pd now................
            progressDialog = ProgressDialog.show(Newlogin.this, "ProgressDialog", "loading.. ");

        }

        @Override
        protected String doInBackground(String... arg0) {
            // Priority 9 is a Linux nice value: a positive number lowers the priority, close to
            // THREAD_PRIORITY_BACKGROUND (10).
            android.os.Process.setThreadPriority(9);

            try {
                preg.Set_ModuleIDAndRoleID();
            } catch (IOException e) {

                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            System.out.println("Auto login check->" + preg.loginobj.isLogin);
            // The auto-login flag is read again because it may have changed after the module and
            // role ids were loaded.
            preg.loginobj.isLogin = preg.isAutoLogin();
            if (preg.loginobj.isLogin) {


                mblnum.setText(preg.log.MobileNumber);
                password.setText(preg.log.Password);
                login1.performClick();

            }


        }

        private ProgressDialog progressDialog;

    }
    /**
     * Wraps LoginCall: a progress dialog on the main thread, the login on a worker thread, then
     * dismissal and routing through AfterDoInBackground.
     */
    class AsyncTaskLogin extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            String s = "";

           // A non-empty busy message from the library becomes the dialog title; otherwise a
           // default text is used.
           if(!preg.log.busyMsg.isEmpty())
                s=preg.log.busyMsg;
           else
               s="Please wait , getting login details...";

            // show a pd now................
            progressDialog = ProgressDialog.show(Newlogin.this, s, "loading.. ");



        }

        @Override
        protected String doInBackground(String... arg0) {
            android.os.Process.setThreadPriority(9);
            String str_res="";


            try {
                // An IOException leaves str_res empty, and that empty result makes no branch of
                // AfterDoInBackground match.
                str_res =  LoginCall();

            } catch (IOException e) {

                e.printStackTrace();
            }

            return str_res;


        }

        @Override
        protected void onPostExecute(String check2) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AfterDoInBackground(check2);

        }


        private ProgressDialog progressDialog;

    }

    /**
     * Runs CreateInstitute in the background behind a progress dialog, then shows the error or
     * opens CreateSection.
     */
    class AsyncTaskreateinstitute extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // show a pd now................
            progressDialog = ProgressDialog.show(Newlogin.this, "ProgressDialog", "loading.. ");
        }

        @Override
        protected String doInBackground(String... arg0) {
            android.os.Process.setThreadPriority(9);
            return CreateInstitute();
        }

        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // "Error" goes to the library's error handler; any other result sets dont_disconnect
            // and opens CreateSection as a new task.
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Newlogin.this);
            } else {
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(Newlogin.this, CreateSection.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }

        private ProgressDialog progressDialog;

    }
}
