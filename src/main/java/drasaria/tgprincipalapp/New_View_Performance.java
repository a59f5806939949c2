/*
 * Shows a two-row menu (exam and attendance performance) for the chosen class, then looks up that
 * class's attendance type on a background task and keeps it in preg.glbObj.attend_types. onCreate
 * first checks that the shared session from Newlogin exists, builds the list, blanks attend_types
 * and starts AsyncTaskAttendType. The task reports failures by setting preg.log.toastBox and
 * toastMsg, and onPostExecute passes them to preg.error.handleError. Leaving through back or
 * restart1 sets preg.log.dont_disconnect to true first, and every onPause calls
 * disconnect_connection.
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

/**
 * Performance menu of the class picked in PreWelcome: class exam performance and class attendance
 * performance (Recycler_View_Performance_Adapter). The attendance row needs the class's attendance
 * type, which is looked up here.
 */
public class New_View_Performance extends AppCompatActivity {
    /**
     * Session shared through Newlogin; it is read again in onCreate so the null check sees the
     * current value.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        // restart1 exits the process, so nothing below runs with a null preg.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Cleared on entry; onBackPressed and restart1 set it back to true before they leave this
        // screen.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__view__performance);
        // Only warns; the lookup below still starts when the device is offline, and then fails
        // through the error codes.
        WifiCheck();

        ((TextView) findViewById(R.id.inst)).setText(preg.glbObj.principal_instname_cur);
        ((TextView) findViewById(R.id.clsname)).setText(preg.glbObj.load_str_princi);

        List<Data_View_Performance> data = fill_with_data();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.newperf);
        // The adapter receives the application context rather than this activity.
        Recycler_View_Performance_Adapter adapter = new Recycler_View_Performance_Adapter(data, getApplication());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Add and remove animations last 1000 ms each.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);

        // Until the lookup succeeds the attendance row opens nothing (the adapter acts on "0" and
        // "1" only), so a value left by another class is never used.
        preg.glbObj.attend_types = "";
        // async_on stays true until onPostExecute clears it, whether the task ends in success or
        // error.
        preg.log.async_on = true;
        new AsyncTaskAttendType().execute();
    }

    // Schedules a relaunch through the splash screen and kills the process.
    public void restart1(int mSeconds) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Android 12 and later require a PendingIntent to declare its mutability.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The delay is in milliseconds of wall-clock time, so restart1(0) schedules the splash
        // screen for right after the exit below.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mSeconds, pendingIntent);
        System.exit(2);
    }

    /**
     * Row order is fixed by the adapter: 0 exam performance, 1 attendance performance.
     */
    public List<Data_View_Performance> fill_with_data() {
        List<Data_View_Performance> data = new ArrayList<>();
        data.add(new Data_View_Performance("Class Exam Performance", R.drawable.exam));
        data.add(new Data_View_Performance("Class Attendance Performance", R.drawable.per));
        return data;
    }

    @Override
    public void onBackPressed() {
        // Back goes to PreWelcome in a cleared task rather than popping this activity.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(New_View_Performance.this, PreWelcome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The OK button only closes the dialog. An offline device gets both this dialog and the toast
     * from isOnline.
     */
    public void WifiCheck() {
        boolean online = isOnline();
        System.out.println("is online--->" + online);
        if (online == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Online only when an active network exists and reports both connected and available.
     * Otherwise a toast is shown and false is returned.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, including when this screen opens another.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the classes of the selected batch with their attendance types and keeps the type of
     * the selected class in attend_types (as New_Student_Class_Section does).
     */
    class AsyncTaskAttendType extends AsyncTask<String, String, String> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute. It is never shown if the task does
         * not start.
         */
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... objects) {
            // Priority 9 is below the default 0, because larger numbers mean lower priority. This
            // keeps the query behind the UI thread.
            android.os.Process.setThreadPriority(9);
            // The class query reads selected_batchid, so it is pointed at the active batch before
            // the call.
            preg.glbObj.selected_batchid = preg.glbObj.active_batchid;
            try {
                // An IOException is only printed; the result is judged by preg.log.error_code
                // below.
                preg.select_classids_instdcstbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 101 means the server could not be reached, 2 means no rows, and any other non-zero
            // code is a general failure. Each case leaves a toast message and returns Error.
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }
            // classid_lst and inst_class_atttype are parallel lists. For example, if the current
            // class equals the second entry of classid_lst, the index is 1 and the second
            // attendance type is taken.
            int indx_found = preg.glbObj.classid_lst.indexOf(preg.glbObj.Principal_clasid_cur);
            if (indx_found == -1) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            // On the -1 path above, attend_types keeps the empty value set in onCreate.
            preg.glbObj.attend_types = preg.glbObj.inst_class_atttype.get(indx_found).toString();
            return "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared before error handling, so the flag is released on both paths.
            preg.log.async_on = false;
            // Success needs no further step, because the rows are already shown and only
            // attend_types changed.
            if (s.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_View_Performance.this);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_View_Performance.this, "ProgressDialog", "loading.. ");
        }
    }
}
