/*
 * Shows four version strings: the library, app and database versions read from the shared session
 * object taken from Newlogin, and the installed package's version name and code from the package
 * manager. If that session object is absent, the process is restarted through the splash screen
 * before anything is drawn. Back opens the welcome screen in a cleared task.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import brireza.TrueGuideAcademinLib;

public class About_Version extends AppCompatActivity
{

    public static TrueGuideAcademinLib preg = Newlogin.preg;
    TextView app_version;
    TextView db_version;
    TextView android_version;
    TextView lib_version;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        preg =  Newlogin.preg;
        // Both checks read the reference copied just above. When it is null, restart1 ends the
        // process with System.exit, so the dereference below is never reached.
        if((preg == null)||(Newlogin.preg == null))
        {
            restart1(0);
        }
        preg.log.dont_disconnect = false;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about__version);


        app_version = (TextView)findViewById(R.id.app_version);
        db_version = (TextView) findViewById(R.id.db_version);
        android_version = (TextView) findViewById(R.id.version_name);
        lib_version = (TextView)findViewById(R.id.lib_version);

        lib_version.setText(preg.log.version);

        app_version.setText(preg.log.version_id);
        db_version.setText(preg.dblib.dbVersion);

        PackageInfo pInfo = null;
        try
        {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        int code = pInfo.versionCode;
        // For version name "2.1" and code 7, the label reads "2.1 Code:7".
        String ver_code = version + " Code:" + code;
        android_version.setText(ver_code);
    }

    public void restart1(int p)
    {
        // preg may be missing here, which is the reason for the restart
        if (preg != null)
        {
            preg.log.dont_disconnect = true;
        }
        Intent j = new Intent(this, SplashScreen.class);
        j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent mPendingIntent = PendingIntent. getActivity(getApplicationContext(), 0, j, 0);
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The RTC alarm fires at the current wall-clock time plus p milliseconds, so a p of 0
        // relaunches the splash screen at once. The alarm is held by the system service, so it
        // still fires after System.exit ends this process with status 2.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + p, mPendingIntent);
        System.exit(2);
    }

    @Override
    public void onBackPressed()
    {
        Intent i = new Intent(this,New_Welcome_Screen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
}
