/*
 * Lists the syllabus indexes already covered for the selected subject. onCreate shows the section
 * id, batch name and subject from preg.glbObj, then starts GetCoveredIndexes. On its worker
 * thread, that task first fetches the covered index ids and then their texts, mapping each failure
 * to a toast message and the string "Error". onPostExecute either passes errors to
 * preg.error.handleError or builds Data_Subject_Index rows from three parallel lists in
 * preg.glbObj and sets the RecyclerView adapter. Back navigation returns to New_Faculty_Join_Sub.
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

public class New_Subject_Index extends AppCompatActivity {

    TextView tx, noti;
    TextView txt1, txt2, txt3;
    TrueGuideAcademinLib preg = Newlogin.preg;
    RecyclerView recyclerView;
    View view;
    ImageView img;
    int backpress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // When preg is null, restart1 ends the process, so the lines below only run with a
        // non-null preg.
        preg = Newlogin.preg;
        if (preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;

        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__subject__index);
        // Only warns; the load starts whether or not a network is present.
        WifiCheck();

        TextView listtxt1, listtxt2, subject;
        listtxt1 = (TextView) findViewById(R.id.listtxt);
        listtxt2 = (TextView) findViewById(R.id.listtxt2);
        subject = (TextView) findViewById(R.id.subject);

        listtxt1.setText(preg.glbObj.princi_sec_id_cur);
        listtxt2.setText(preg.glbObj.batchname_cur);
        subject.setText(preg.glbObj.sub_name_cur);

        recyclerView = (RecyclerView) findViewById(R.id.newfaculty4);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // The task must start after recyclerView is assigned, because onPostExecute sets its
        // adapter.
        new GetCoveredIndexes().execute();


    }

    public void restart1(int delay) {
        // preg may be missing here, which is the reason for the restart
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        // A delay of 0 makes the SplashScreen alarm due immediately.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        // Ends the process; the alarm relaunches SplashScreen in a cleared task.
        System.exit(2);
    }

    /**
     * Walks three parallel lists by the indexes of covered_syllabus_indx_lst, so the text and
     * duration lists must be at least as long, or get throws IndexOutOfBoundsException. Example:
     * text "Chapter 1" with duration 2 becomes a row named "Chapter 1" with "Hours: 2".
     */
    public List<Data_Subject_Index> fill_with_data() {

        List<Data_Subject_Index> data = new ArrayList<>();
        for (int i = 0; i < preg.glbObj.covered_syllabus_indx_lst.size(); i++) {
            String facname = preg.glbObj.covered_syllabus_index_text_lst.get(i).toString();
            String designation = "Hours: " + preg.glbObj.covered_syllanus_index_duration.get(i).toString();
            data.add(new Data_Subject_Index(facname, designation));
        }

        return data;
    }


    public void WifiCheck() {
        boolean isOnline = isOnline();
        System.out.println("is online--->" + isOnline);
        if (!isOnline) {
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
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Set before startActivity, so it is already true when this Activity's onPause runs.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(this, New_Faculty_Join_Sub.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, including those caused by the navigations in this class.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class GetCoveredIndexes extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {

            // Positive values lower the priority below the default of 0.
            android.os.Process.setThreadPriority(9);
            try {
                // An IOException here is only printed; the outcome then comes from the error_code
                // this call left.
                preg.get_covered_indexes_by_teacherid_and_subid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            // Code 2 is reported as "None of the indexes are covered!!" and still returns "Error".
            // In that case no adapter is set and handleError shows the message instead of an empty
            // list.
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "None of the indexes are covered!!";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with db";
                return "Error";
            }
            try {
                // An exception or any nonzero code but 2 (an index without text, shown as "NA") ends
                // in "Error".
                preg.get_index_text_by_index_id();
            } catch (IOException e) {
                e.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            } else if (preg.log.error_code != 0 && preg.log.error_code != 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with db";
                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;

            // doInBackground only ever returns "Error" or "Success", so exactly one branch runs.
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Subject_Index.this);
            } else if (result.equalsIgnoreCase("Success")) {
                List<Data_Subject_Index> data = fill_with_data();
                Recycler_View_Subject_Index adapter = new Recycler_View_Subject_Index(data, getApplication());
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts, and dismissed in onPostExecute.
            progressDialog = ProgressDialog.show(New_Subject_Index.this,
                    "ProgressDialog", "loading.. ");
        }
    }

}
