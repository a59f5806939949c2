/*
 * Shows the roll numbers and attendance percentages of the students whose attendance falls in the
 * range the principal picked on an earlier screen. onCreate rereads the shared
 * TrueGuideAcademinLib session from Newlogin and restarts the app through SplashScreen if it is
 * missing. It then fills the header with the institute and class text and starts
 * AsyncTaskIterateData. That task maps the selected range label to one of five fetch calls on a
 * worker thread, which leave their results in preg.glbObj and their status in preg.log.error_code.
 * The UI thread then turns rollno_view_stud_cap and perc_view_stud_cap into list rows, or passes
 * the failure to preg.error.handleError.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class ViewStudentsSubwiseClassAttendPerfPrinci extends AppCompatActivity
{
    ListView listView;
    ArrayAdapter<String> adapter;
    TextView txt, txt1;
    /**
     * Starts as whatever Newlogin.preg holds when the activity is constructed; onCreate reads it
     * again so a session set up later is picked up.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;

    protected void onCreate(Bundle savedInstanceState)
    {
        // Both the local copy and Newlogin.preg are checked, and if either is null the process is
        // restarted before any field of preg is read, because every later step dereferences it.
        if ((preg = Newlogin.preg)==null || Newlogin.preg==null)
            restart1(0);
        // Lowered on entry; restart1 raises it again before the process ends.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_view_students_subwise_class_attend_perf_princi);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //instance name,class sec details
        txt = (TextView)findViewById(R.id.inst);
        txt.setText(preg.glbObj.principal_instname_cur);
        txt1 = (TextView)findViewById(R.id.clasec);
        txt1.setText(preg.glbObj.load_str_princi);

        //student details array
        listView = (ListView)findViewById(R.id.listview);
        registerForContextMenu(listView);

        // Fetching runs off the UI thread, so the list stays empty until onPostExecute sets the
        // adapter.
        new AsyncTaskIterateData().execute();

    }
    /**
     * Schedules SplashScreen to open a milliseconds from now with an RTC alarm, then ends the
     * process with exit status 2; with a = 0, as called from onCreate, the alarm is due at once.
     * NEW_TASK and CLEAR_TASK make the splash screen start a fresh task, and FLAG_IMMUTABLE is
     * required for PendingIntents on recent Android versions.
     */
    public void restart1(int a) {

        if (preg != null)
            preg.log.dont_disconnect = true;
        Intent myIntent = new Intent(this, SplashScreen.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, myIntent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + a, pendingIntent);
        System.exit(2);

    }
    /**
     * Runs on the worker thread. Returns true when the fetch for the selected range finished with
     * error_code 0, and false otherwise. An unrecognised label skips fetching and returns true, so
     * the rows are built from whatever the shared lists already hold.
     */
    public boolean IterateData() {
        int switch_var;
        System.out.println("Selected spinner pecentage" + preg.glbObj.selected_perc_att_spinner);
        // Two spellings are accepted for each of the two lower ranges, so either label form
        // reaches the same fetch; a string switch compares with equals and throws
        // NullPointerException on a null label.
        switch (preg.glbObj.selected_perc_att_spinner) {

            case "<40%":
            case "<=40%":
                switch_var = 0;
                break;

            case ">=40%<=60%":
            case ">40%<=60%":
                switch_var = 1;
                break;

            case ">60%<=80%":
                switch_var = 2;
                break;

            case ">80%<=90%":
                switch_var = 3;
                break;

            case ">90%":
                switch_var = 4;
                break;
            default:
                switch_var = -1;
        }

        switch (switch_var) {

            //fetches the student details for the selected percentage range
            case 0:

                try {
                    preg.cap_get_student_details_view_students_less_than_forty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Code 101 is the one case given its own message: toastBox and toastMsg are set
                // here for the error handling done on the UI thread.
                if (preg.log.error_code == 101) {

                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;

                }

                // Any other nonzero code fails without setting a message of its own.
                if (preg.log.error_code != 0)
                    return false;

                break;

            case 1:


                try {
                    preg.cap_get_student_details_view_students_greater_than_forty_less_than_sixty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {

                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;

                }

                if (preg.log.error_code != 0)
                    return false;
                break;

            case 2:

                try {
                    preg.cap_get_student_details_view_students_greater_than_sixty_less_than_eighty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {

                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;

                }

                if (preg.log.error_code != 0)
                    return false;

                break;

            case 3:

                try {
                    preg.cap_get_student_details_view_students_greater_than_eighty_less_than_ninty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {

                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;

                }

                if (preg.log.error_code != 0)
                    return false;
                break;

            case 4:

                try {
                    preg.cap_get_student_details_view_students_greater_than_ninty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {

                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;

                }

                if (preg.log.error_code != 0)
                    return false;
                break;
        }

        return true;
    }
    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Runs on every pause, including when this screen leaves for another activity.
        preg.log.disconnect_connection();
        super.onPause();
    }
    protected void onResume()
    {
        super.onResume();
    }
    class AsyncTaskIterateData extends AsyncTask<String, String, Boolean> {

        ProgressDialog progressDialog;

        @Override
        protected Boolean doInBackground(String... uri)
        {

            // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives a
            // nice value of 9, slightly above ordinary background work.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return IterateData();
        }

        @Override
        protected void onPostExecute(Boolean val)
        {

            // Dismissed first, so the dialog closes on both the success and the failure path.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if(!val)
            {
                preg.error.handleError(ViewStudentsSubwiseClassAttendPerfPrinci.this);
            }
            else {

                List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
                // perc_view_stud_cap is read at the same index as rollno_view_stud_cap, so it must
                // have at least as many entries; an empty roll list gives the list view an empty
                // adapter.
                for (int i = 0; i < preg.glbObj.rollno_view_stud_cap.size(); i++) {
                    HashMap<String, String> hm = new HashMap<String, String>();
                    // The stored value is shown divided by 100: a stored 8550 parses to 8550.0 and
                    // displays as Percentage:85.5.
                    float temp = Float.parseFloat(preg.glbObj.perc_view_stud_cap.get(i).toString());
                    System.out.println("PERCENTAGE===" + temp);
                    hm.put("txt", "Roll No:" + preg.glbObj.rollno_view_stud_cap.get(i).toString());
                    hm.put("cur", "Percentage:" + temp / 100);
                    aList.add(hm);
                }

                // Keys in from pair by position with ids in to: txt fills R.id.txt2 and cur fills
                // R.id.txt3 in each listitem4 row.
                String[] from = {"txt", "cur"};
                // Ids of views in listitem4
                int[] to = {R.id.txt2, R.id.txt3};

                //define simpleAdapter using list layout
                SimpleAdapter adapterchild = new SimpleAdapter(ViewStudentsSubwiseClassAttendPerfPrinci.this.getBaseContext(), aList, R.layout.listitem4, from, to);
                // Setting the adapter to the listView
                listView.setAdapter(adapterchild);
            }

        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts, and closed in onPostExecute.
            progressDialog = ProgressDialog.show(ViewStudentsSubwiseClassAttendPerfPrinci.this,
                    "ProgressDialog",
                    "loading.. ");

        }

    }

}
