/*
 * Startup screen. It blocks until external-storage write permission is granted, shows a stored
 * splash image, then connects to the server and opens the login screen. Each launch creates a
 * fresh TrueGuideAcademinLib and publishes it through the static preg, pregBack and logBack
 * fields. The saved host list is read from the local iptable before a background task calls
 * init_login. A failed connection stores 'None' as ip1 and relaunches through AlarmManager and
 * System.exit, so the next start deletes the stored row and proceeds without setting Hostnames. On
 * success the screen waits three seconds and opens Newlogin.
 */
package drasaria.tgprincipalapp;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

public class SplashScreen extends AppCompatActivity {
  /**
   * Static, so they remain reachable from other classes after this activity ends. They are set
   * together in connect_and_redirection.
   */
  public static  Object logBack ;
 public static TrueGuideAcademinLib preg,pregBack;
  /**
   * Filled by get_ip1_ip2 with the first value read from iptable. It can hold several host names
   * separated by commas.
   */
  public String ip1 = "";
    public String instid = "";
    public String instname = "";
    ImageView splshimg;
    //permission
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        splshimg = (ImageView) findViewById(R.id.splshimg);
        // Returns true once the permission is granted. When it is not granted the method calls
        // System.exit, so the work below runs only with the permission.
        if(checkAndRequestPermissions()) {
            // Pictures/TRUGUIDE/Splash/, where the dashboard keeps the institution's splash image.
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "TRUGUIDE/Splash/");
            // Creates the folder if it is absent, so listFiles has a directory to read.
            mediaStorageDir.mkdirs();
            File file = new File(String.valueOf(mediaStorageDir));
            File list[] = file.listFiles();
            // Exactly one file is shown as the splash image. With no files, the layout's default
            // image stays.
            if (list.length == 1) {
                File file1 = new File(String.valueOf(list[0]));
                System.out.println("path==========" + file1.getAbsolutePath());
                if (file1.exists()) {
                    System.out.println("path==========" + file1.getAbsolutePath());
                    Bitmap myBitmap = BitmapFactory.decodeFile(file1.getAbsolutePath());
                    splshimg.setImageBitmap(myBitmap);
                }
            }
            // With two or more files, all are deleted and none is shown, so later launches use the
            // default image until a single file is saved again.
            if(list.length>1){
                for(int i=0;i<list.length;i++){
                    list[i].delete();
                }
            }
            connect_and_redirection();
      }
    }
    /**
     * Must run after the permission check. It creates the library, applies any saved hosts, then
     * hands the connection to the background task.
     */
    public void connect_and_redirection(){
        preg = new TrueGuideAcademinLib(SplashScreen.this);
        pregBack = preg;
        logBack = preg.log;
        if(!TrueGuideLibrary.fileOp) {
            get_ip1_ip2();
            Toast.makeText(SplashScreen.this, "Local IP:" + preg.log.ips_fetched, Toast.LENGTH_SHORT).show();
            if (preg.log.ips_fetched) {
                // One entry per comma-separated part; "a,b" yields two hosts.
                preg.log.Hostnames = ip1.split(",");
                Toast.makeText(SplashScreen.this,"Host Names:"+preg.log.Hostnames,Toast.LENGTH_SHORT).show();
            }
        }
        // Reset so the background task starts from a clean error state.
        preg.log.error_code =0;
        new  AsyncTaskSettingmodule().execute();

    }
    /**
     * Reads the saved host from iptable. A null result only clears ips_fetched. An empty result,
     * or a first value equal to "None" in any case, also deletes every row. Any other first value
     * becomes ip1 and sets ips_fetched.
     */
    public void get_ip1_ip2() {
        ip1="";
        String ips[] = {"ip1","instid","instname"};
        String query = "select ip1,instid,instname from iptable";

         List list = preg.dblib.dbhand.fireSelect(query,ips);
        if(list!=null) {
            if (list.size() > 0) {
                ip1 = list.get(0).toString();
                preg.log.ips_fetched = false;
                System.out.println("ip1=======" + ip1);
                System.out.println("instid======" + instid);
                System.out.println("instname=====" + instname);
                if (!ip1.equalsIgnoreCase("None")) {
                    preg.log.ips_fetched = true;
                } else {
                    query = "delete from iptable";
                    System.out.println("query===" + query);
                    preg.dblib.dbhand.SendQuery(query);
                }
            } else {
                preg.log.ips_fetched = false;
                query = "delete from iptable";
                System.out.println("query===" + query);
                preg.dblib.dbhand.SendQuery(query);
            }
        }else{
            preg.log.ips_fetched = false;
        }
    }
    /**
     * Relaunches this same screen through an immediate alarm, then ends the process with status 2.
     */
    public void restart1( int delay) {
        preg.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(SplashScreen.this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);

        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }

    /**
     * Connects and loads module and role ids off the UI thread. It returns "restart" or "Success"
     * for onPostExecute to act on.
     */
    class AsyncTaskSettingmodule extends AsyncTask<String , String,String> {
        @Override
        protected String doInBackground(String... params) {
            // A positive value lowers this thread's priority below the default of 0.
            android.os.Process.setThreadPriority(9);
            // Without a library instance or log, the task asks for a relaunch.
            if(preg==null || preg.log == null){
                return "restart";
            }
            preg.init_login(preg.log,SplashScreen.this);
            // 1 is the only status treated as connected. Any other value stores 'None' as ip1, so
            // the next launch's get_ip1_ip2 deletes the saved host.
            if(TrueGuideLibrary.connect_status != 1) {
                String query = "update iptable set ip1='None'";
                preg.dblib.dbhand.SendQuery(query);
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable to connect to the server, Please waite while app restarts and reconnects";
                return "restart";
            }
            // An IOException here is only printed, and the task still reports "Success".
            try {
                preg.Set_ModuleIDAndRoleID();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "Success";
        }
        @Override
        protected void onPostExecute(String result) {
            if (result.equalsIgnoreCase("netErr")) {
                Toast.makeText(SplashScreen.this, "Unabale To Reach Server,Please Check The Interent Connection!!!!" + InstallReferrerReceiver.ref, Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("Success")) {
                // Sleeps on the UI thread, keeping the splash screen up for three seconds before
                // Newlogin starts.
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.out.println("To Login");
                startActivity(new Intent(getApplicationContext(), Newlogin.class));
            } else if (result.equalsIgnoreCase("restart_1")) {
                Toast.makeText(SplashScreen.this, "Switching to institution IP, Please wait while app restarts!!!!" + InstallReferrerReceiver.ref, Toast.LENGTH_LONG).show();
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                restart1(0);
            } else if (result.equalsIgnoreCase("restart")) {
                Toast.makeText(SplashScreen.this, "Unable to connect to the server, Please waite while app restarts and reconnects!!!!" + InstallReferrerReceiver.ref, Toast.LENGTH_LONG).show();
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The thread waits ten seconds after queueing the toast, then restart1 ends the
                // process.
                restart1(0);
            }
        }
    }
    /**
     * Stores the institute id in instid_for_det, then calls handleLogin_get_institute_name_and_ip.
     * Its result is read back from preg.log.error_code.
     */
    public void insert_ip_by_instid(String instid){
        preg.glbObj.instid_for_det =  instid;
        System.out.println("preg.glbObj.instid_for_det===="+preg.glbObj.instid_for_det);
        try {
            preg.handleLogin_get_institute_name_and_ip();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int error_code = preg.log.error_code;
    }
    /**
     * Returns "" when no referrer has been stored, otherwise the stored REFERRER_DATA string.
     */
    public static String getReferer(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (!settings.contains("REFERRER_DATA")) {
            return "";
        }
        return settings.getString("REFERRER_DATA", null);
    }

    /**
     * Blocks the calling thread until write permission is granted, for at most 200 one-second
     * checks. Exits the process with status 1 if the permission is still missing.
     */
    private  boolean checkAndRequestPermissions() {
        int camera = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int audioRecord =ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        // Both checks test WRITE_EXTERNAL_STORAGE, so when it is missing the request list holds
        // that permission twice.
        if (audioRecord != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty())
        {
            ActivityCompat.requestPermissions(this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
        }

        // Poll once a second, up to 200 times, until the permission is granted
        int i = 0;
            while (true)
            {
                // Each pass sleeps before testing the result. An already granted permission still
                // costs one second, and a grant seen on the third check returns after about three
                // seconds.
                int loc  = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i = i+1;
                if (loc == PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                if(i == 200){ break;}
            }

            // Re-checked because the loop can end after 200 passes without a grant.
            int toCheck1  = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(toCheck1 != PackageManager.PERMISSION_GRANTED)
            {
                System.out.println("We are bailing out as permission not granted ");
                System.exit(1);
                return false;
            }
            return true;
    }
    /**
     * Both map entries use the same key, so the map ends up with one entry, overwritten by the
     * reported results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode)
        {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty grantResults array, as happens when the request is interrupted, skips
                // all handling.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for both permissions
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {

                    }
                    else
                    {
                        // The dialog appears only when the system reports that a rationale should
                        // be shown; otherwise a denial gets no response here.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        {
                            showDialogOK("Permission required for this app to Launch in Your Mobile",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    // OK repeats the blocking check and request; Cancel
                                                    // leaves the permission denied.
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:

                                                    break;
                                            }
                                        }
                                    });
                        }
                    }
                }
                break;
        }
    }
    /**
     * Both buttons share one listener, which tells them apart by the which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }
}
