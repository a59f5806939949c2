package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import brireza.TrueGuideAcademinLib;

/**
 * Study material of one kind, chosen by the "select" extra of TTmodify (toteach, classtask,
 * classnotes, classasign) or Examintion (exmsyl, exmnts; for the exam ExamId_for_img). It opens
 * Images on the material's folder under TrueGuide (the folder New_Welcome_Screen.decodeFile
 * names "To Teach" for teaching material), or says there is none, and closes so Back returns
 * to the caller.
 */
public class MainActivity extends AppCompatActivity {
    public TrueGuideAcademinLib preg = Newlogin.preg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preg = Newlogin.preg;
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;

        String select = getIntent().getStringExtra("select");
        String folder = "";
        if ("toteach".equals(select)) folder = "To Teach";
        if ("classtask".equals(select)) folder = "Class Task";
        if ("classnotes".equals(select)) folder = "Class Notes";
        if ("classasign".equals(select)) folder = "Class Assignment";
        if ("exmsyl".equals(select)) folder = "Exam Syllabus/" + preg.glbObj.ExamId_for_img;
        if ("exmnts".equals(select)) folder = "Exam Notes/" + preg.glbObj.ExamId_for_img;

        File dir = new File(Environment.getExternalStorageDirectory() + "/TrueGuide/" + folder);
        File[] files = dir.listFiles();
        if (folder.isEmpty() || files == null || files.length == 0) {
            Toast.makeText(this, "No Files Found", Toast.LENGTH_SHORT).show();
        } else {
            preg.log.dont_disconnect = true;
            Intent intent = new Intent(this, Images.class);
            intent.putExtra("selectedfolder", dir.getAbsolutePath());
            startActivity(intent);
        }
        finish();
    }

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
}
