/*
 * Shows the subjects a principal can pick for a performance view, then opens the report screen
 * chosen earlier. onCreate restores the shared TrueGuideAcademinLib session from Newlogin, builds
 * the screen and starts AsyncTaskLoadData. That task's background step runs loaddata, which
 * fetches subject ids and then their names into preg.glbObj. Its UI-thread step copies the names
 * into subNames and attaches the list. A tap stores the tapped subject's id and name in
 * preg.glbObj and picks the next activity from preg.glbObj.selected_perf_type, so list positions
 * must line up with the fetched id and name lists.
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
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class PerformanceSubNameList extends AppCompatActivity {
    ArrayAdapter<String> adapter;
    ListView list;
    TextView txt,txt1;
    public TrueGuideAcademinLib preg = Newlogin.preg;

    /**
     * Filled only in onPostExecute, copied in order from preg.glbObj.principal_subname, so row
     * position i matches index i of the fetched lists.
     */
    ArrayList<String> subNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The session is checked before super.onCreate; with no session restart1 ends the process
        // through System.exit, which does not return, so the lines below never run on a null preg.
        this.preg = Newlogin.preg;
        if(preg == null || Newlogin.preg == null){
            restart1(0);
        }

        // Lowered on entry; the other screens raise it just before they navigate away.
        this.preg.log.dont_disconnect = false;

        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_performance_sub_name_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Only warns; loading still starts when offline, and the failure then surfaces through
        // loaddata's error code.
        WifiCheck();
        list = (ListView)findViewById(R.id.sublist);

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1 , subNames);
        new AsyncTaskLoadData().execute();

        txt = (TextView)findViewById(R.id.inst);
        txt.setText(this.preg.glbObj.principal_instname_cur );

        txt1 = (TextView)findViewById(R.id.clasec);
        txt1.setText(this.preg.glbObj.load_str_princi);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes both lists directly, relying on the name at index i belonging
                // to the id at index i; for example, the third row reads index 2 of each.
                preg.glbObj.SubIds_cur = preg.glbObj.subids_princi_perf.get(position).toString();
                preg.glbObj.sub_name_cur = preg.glbObj.principal_subname.get(position).toString();

                // equals compares exact strings, so at most one of the four checks fires; a value
                // other than "1" to "4" stores the selection but opens nothing.
                if(preg.glbObj.selected_perf_type.equals("1")){
                    Intent intent = new Intent(getApplicationContext() , PerformGrowthAttendanceOverAllClasses.class);
                    startActivity(intent);
                }

                if(preg.glbObj.selected_perf_type.equals("2")){
                    Intent intent = new Intent(getApplicationContext() , PerformGrowthOverAllClasses.class);
                    startActivity(intent);
                }

                if(preg.glbObj.selected_perf_type.equals("3")){
                    // The only branch that writes feature, set before New_Performance_Range
                    // starts.
                    preg.glbObj.feature = "clas_attnd_pref";
                    Intent intent = new Intent(getApplicationContext() , New_Performance_Range.class);
                    startActivity(intent);
                }

                if(preg.glbObj.selected_perf_type.equals("4")){
                    Intent intent = new Intent(getApplicationContext() , SubWiseClassPerformInAllExams.class);
                    startActivity(intent);
                }



            }
        });



    }

    /**
     * Schedules SplashScreen through AlarmManager at now plus mDelay milliseconds, then ends the
     * process with System.exit(2) so the alarm relaunches the app in a fresh task; onCreate passes
     * 0, so the alarm is due at once.
     */
    public void restart1(int mDelay) {
        // preg may be missing here, since a lost session is what triggers the restart
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent intent = new Intent(PerformanceSubNameList.this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake a sleeping device.
        am.set(AlarmManager.RTC, System.currentTimeMillis() + mDelay, pendingIntent);
        System.exit(2);

    }

    /**
     * Runs on the AsyncTask's worker thread. An IOException is only printed, so each step is
     * judged by preg.log.error_code: 101 sets a connection toast message and fails, any other
     * non-zero code fails with no message, and 0 moves on. Returns true only when both fetches
     * leave the code at 0.
     */
    public boolean loaddata(){
        try {
            preg.get_subids_prnci_subwise_class_exam_perf();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(preg.log.error_code == 101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,"+"Please Check Internet Connection!!";
            return false;
        }

        if(preg.log.error_code != 0) {
            return false;
        }
System.out.println("Subid list performance"+preg.glbObj.subids_princi_perf);

        // Plain reference assignment: both fields now name the same list object, set before the
        // name lookup runs.
        preg.glbObj.principal_subid = preg.glbObj.subids_princi_perf;

        try {
            preg.get_subname_from_subid_principal_view_staff_info();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(preg.log.error_code == 101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,"+"Please Check Internet Connection!!";
            return false;
        }

        if(preg.log.error_code != 0) {
            return false;
        }

        System.out.println("Principal subnames===="  +preg.glbObj.principal_subname);

        return true;
    }



    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only informs the user; the OK handler is empty, so the button just closes the dialog and
     * nothing waits on the answer. When offline, isOnline has already shown its own toast as well.
     */
    public void WifiCheck() {
        boolean isOnline = isOnline();
        System.out.println("is online--->" + isOnline);
        if (!isOnline) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");

            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }

    /**
     * Online needs all three: an active network exists, it is connected and it is available;
     * anything else shows a toast and returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!",
                    Toast.LENGTH_LONG).show();
            return false;
        }
    }
    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread;
     * the progress dialog shown in the first is dismissed in the last.
     */
    class AsyncTaskLoadData extends AsyncTask<String, String, Boolean> {
        ProgressDialog progressDialog;

        @Override
        protected Boolean doInBackground(String... strings) {
            // THREAD_PRIORITY_BACKGROUND is 10 and THREAD_PRIORITY_MORE_FAVORABLE is -1, so the
            // worker runs at priority 9, one step above plain background.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            Boolean res = loaddata();
            return res;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(progressDialog != null && progressDialog.isShowing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // On failure the list is never attached, subNames stays empty, and
            // preg.error.handleError gets this activity.
            if(!result){
                preg.error.handleError(PerformanceSubNameList.this);
            }
            else {
                // subNames is attached only after it is filled, so the first layout already shows
                // every name in fetched order.
                for(int i=0;i<preg.glbObj.principal_subname.size();i++){
                    subNames.add(preg.glbObj.principal_subname.get(i));
                }
                list.setAdapter(adapter);

            }
        }

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(PerformanceSubNameList.this,"ProgressDialog","loading.. ");

        }


    }

}
