/*
 * Shows the names of covered sub-indexes as a simple list. onCreate sets up the RecyclerView and
 * starts GetCoveredsubIndexes, which runs a single lookup on the shared preg object in a
 * background thread and checks preg.log.error_code afterwards. On success, onPostExecute calls
 * fill_with_data to turn preg.glbObj.subindexname_lst into rows for the adapter. The back button
 * returns to New_Covered_Index_Summary, and the flags dont_disconnect and async_on are kept on
 * preg in the same way as on that screen.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Covered_SubIndex extends AppCompatActivity {
    RecyclerView recyclerView;
    View view;
    /**
     * Refers to the object held in Newlogin.preg, so the flags and lists used here are the ones
     * the other screens also read and write.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    int backpress = 0;
    TextView txt1, txt2, txt3, tx, noti;
    ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared on entry; onBackPressed and restart1 set it to true just before leaving.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__covered__sub_index);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }));
        recyclerView = (RecyclerView) findViewById(R.id.subind);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // Set before the task starts and cleared in onPostExecute.
        preg.log.async_on = true;
        new GetCoveredsubIndexes().execute();

    }

    /**
     * Makes one row per name in subindexname_lst, in list order. Example: two names give two rows.
     * A null or empty list returns an empty list, and the caller still attaches that list, so the
     * screen shows no rows.
     */
    public List<Data_Cover_SubIndex> fill_with_data() {
        List<Data_Cover_SubIndex> data = new ArrayList<>();
        // The null check comes first so that isEmpty is never called on null.
        if((preg.glbObj.subindexname_lst != null) && !(preg.glbObj.subindexname_lst.isEmpty())) {
            for (int i = 0; i < preg.glbObj.subindexname_lst.size(); i++) {
                data.add(new Data_Cover_SubIndex(preg.glbObj.subindexname_lst.get(i).toString()));
            }
            return data;
        }
        // Only the message is set here; it is left on preg.log for other code to read.
        preg.log.toastBox = true ;
        preg.log.toastMsg = "No Subindex Found";
        return data;
    }

    /**
     * Shows an OK-only information dialog when isOnline reports no connection.
     */
    public void WifiCheck() {
        boolean isOn = isOnline();
        System.out.println("is online--->" + isOn);

        if (!isOnline()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(New_Covered_SubIndex.this);

            // set title
            alertDialogBuilder.setTitle("Information");
            String wifi_msg = "Internet Not Availaible" + ",Please turn on your Data ";
            // set dialog message
            alertDialogBuilder
                    .setMessage(wifi_msg)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });


            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
    }


    /**
     * Returns true only when an active network is connected and available; otherwise it also shows
     * a toast before returning false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }

    }

    @Override
    public void onBackPressed() {
        preg.log.dont_disconnect = true;
        // Goes back to the index summary screen, which reloads its data in its own onCreate.
        Intent backIntent = new Intent(New_Covered_SubIndex.this, New_Covered_Index_Summary.class);
        // Clears the task so the summary screen becomes the only activity on the back stack.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);
    }

    /**
     * Schedules SplashScreen dura milliseconds ahead on the wall clock, then ends the process with
     * status 2, so the alarm relaunches the app.
     */
    public void restart1(int dura) {
        preg.log.dont_disconnect = true;
        // alarm intent
        Intent restart = new Intent(this, SplashScreen.class);
        restart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, restart, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + dura, intent);
        System.exit(2);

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

    class GetCoveredsubIndexes extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // Shown before the background work; dismissed in onPostExecute.
            progressDialog = ProgressDialog.show(New_Covered_SubIndex.this, "ProgressDialog", "loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {

            // Background priority raised by one step.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // An IOException is only printed; the outcome is decided by preg.log.error_code alone.
            try {
                preg.get_subindexnameby_subindex_id();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Code 2 gets its own message, and any other nonzero code gets the database message;
            // both return "Error".
            if (preg.log.error_code == 2) {/* array is null */
                preg.log.toastBox = true;
                preg.log.toastMsg = "None of the Subindex are covered!!";
                return "Error";
            }

            if (preg.log.error_code != 0) {/* error handling*/
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with db";
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            // dismiss the dialog once got all details
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared before the result is handled, on both paths.
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                // The toastBox and toastMsg set in doInBackground stay on preg.log when this
                // handler runs.
                preg.error.handleError(New_Covered_SubIndex.this);
            } else if (result.equalsIgnoreCase("Success")) {
                // Rows are built on the UI thread, after the lookup succeeded.
                List<Data_Cover_SubIndex> data = fill_with_data();
                Recycler_View_Covered_SubIndex adapter = new Recycler_View_Covered_SubIndex(data, getApplication());
                recyclerView.setAdapter(adapter);

            }
        }

    }

}
