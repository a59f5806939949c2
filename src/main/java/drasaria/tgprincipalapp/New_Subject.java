/*
 * Shows the principal's subject list for the current class. onCreate fills the institute and class
 * headers from the shared TrueGuideAcademinLib object and starts AsyncTaskLoadData, which runs
 * loaddata on a worker thread. loaddata makes two server calls in order: the first gets subject
 * ids, the second gets the names for them, which it leaves in preg.glbObj.principal_subname. On
 * success, onPostExecute turns those names into Data_Subject rows through fill_with_data and sets
 * the RecyclerView adapter. On failure it hands off to preg.error.handleError.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Subject extends AppCompatActivity {

    ImageView img;
    TextView tx, noti;
    TextView txt1, txt2, txt3;
    /**
     * Read once at construction and again at the start of onCreate. Every method below
     * dereferences it without a null check, so each relies on onCreate having restarted the app
     * when it was null.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    RecyclerView recyclerView;
    View view;
    int backpress = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // If this is null, restart1 ends the process with System.exit, so the line after the check
        // only runs with a non-null preg.
        preg = Newlogin.preg;
        if (preg == null) {
            restart1(0);
        }
        // Cleared here and set back to true in restart1 and before onBackPressed navigates away.
        preg.log.dont_disconnect = false;

        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__subject);
        // Only warns: when offline it shows a toast and a dialog, but onCreate carries on and
        // still starts the load.
        WifiCheck();

        TextView inst = (TextView) findViewById(R.id.inst);
        TextView clsname = (TextView) findViewById(R.id.clsname);
        inst.setText(preg.glbObj.principal_instname_cur);
        clsname.setText(preg.glbObj.load_str_princi);

        recyclerView = (RecyclerView) findViewById(R.id.newsub);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations last 1000 ms each.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);


        // Marks a load in progress; onPostExecute clears it whatever the outcome.
        preg.log.async_on = true;
        AsyncTaskLoadData asyncTaskLoadData = new AsyncTaskLoadData();
        asyncTaskLoadData.execute();
    }

    public void restart1(int delay) {
        // preg may be missing here, which is the reason for the restart
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        // With a delay of 0 the alarm is due at once. Android requires an explicit mutability flag
        // such as FLAG_IMMUTABLE on PendingIntents for newer targets.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        // Kills the process right after scheduling, so SplashScreen is started by the alarm in a
        // fresh process with a cleared task.
        System.exit(2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.welcome_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_noti) {
            // The notification item is consumed here without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds one Data_Subject per entry of principal_subname, using each entry's toString. An
     * empty list gives an empty RecyclerView. Meant to be called only after loaddata has
     * succeeded.
     */
    public List<Data_Subject> fill_with_data() {

        List<Data_Subject> data = new ArrayList<>();

        for (int i = 0; i < preg.glbObj.principal_subname.size(); i++) {
            String sb = preg.glbObj.principal_subname.get(i).toString();
            data.add(new Data_Subject(sb));
        }
        return data;
    }

    /**
     * Public with a single View parameter, the signature an XML android:onClick handler needs. It
     * opens Notifications without setting dont_disconnect.
     */
    public void callNotify(View view) {
        startActivity(new Intent(getApplicationContext(), Notifications.class));
    }

    /**
     * Runs on the AsyncTask worker thread. An IOException from either call is only printed, so the
     * result depends on preg.log.error_code alone. Code 101 also queues a connection toast for
     * handleError; any other nonzero code returns false with no message set. Example: the first
     * call leaves 0 and the second leaves 101, so the method returns false with the toast queued.
     */
    public boolean loaddata() {

        try {
            preg.get_subids_prnci_subwise_class_exam_perf();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return false;
        } else if (preg.log.error_code != 0) {
            return false;
        }

        System.out.println("Subid list performance" + preg.glbObj.subids_princi_perf);
        // Assigns the same list reference, not a copy, so the ids from the first call become
        // principal_subid before the name lookup.
        preg.glbObj.principal_subid = preg.glbObj.subids_princi_perf;
        try {
            preg.get_subname_from_subid_principal_view_staff_info();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return false;
        } else if (preg.log.error_code != 0) {
            return false;
        }


        System.out.println("Principal subnames====" + preg.glbObj.principal_subname);


        return true;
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


    /**
     * Only two cases navigate. Feature "Mysyllabus" goes to PreWelcome; otherwise attend_types "0"
     * or "1" goes to New_View_Performance. For any other value the back press does nothing,
     * because super is not called.
     */
    @Override
    public void onBackPressed() {
        System.out.println("feature====="+ preg.glbObj.feature);
        if (preg.glbObj.feature.equals("Mysyllabus")) {
            System.out.println("In my sull feature");
            preg.log.dont_disconnect = true;
            Intent intent = new Intent(New_Subject.this, PreWelcome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (preg.glbObj.attend_types.equals("0") || preg.glbObj.attend_types.equals("1")) {
            System.out.println("in here===");
            preg.log.dont_disconnect = true;
            Intent intent = new Intent(New_Subject.this, New_View_Performance.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public void WifiCheck() {
        boolean isOnline = isOnline();
        System.out.println("is online--->" + isOnline);
        if (!isOnline) {
            // The OK listener is empty; the AlertDialog dismisses itself when the button is
            // clicked.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network. The null test comes
        // first, so the later calls cannot throw.
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    class AsyncTaskLoadData extends AsyncTask<String, String, Boolean> {
        ProgressDialog progressDialog;

        @Override
        protected Boolean doInBackground(String... strings) {

            // Positive values lower the thread priority below the default of 0, keeping this work
            // behind the UI thread.
            android.os.Process.setThreadPriority(9);

            boolean success = loaddata();

            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {

            // onPreExecute sets progressDialog on the UI thread before doInBackground runs; the
            // null and isShowing test guards dismiss.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;

            // success is false whenever loaddata met a nonzero error code. handleError gets this
            // Activity as its context, plus whatever toastBox and toastMsg loaddata left.
            if (!success) {
                preg.error.handleError(New_Subject.this);
            } else {
                List<Data_Subject> data = fill_with_data();
                Recycler_View_Subject_Adapter adapter = new Recycler_View_Subject_Adapter(data, getApplication());
                recyclerView.setAdapter(adapter);

            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Subject.this,
                    "ProgressDialog", "loading.. ");
        }
    }

}
