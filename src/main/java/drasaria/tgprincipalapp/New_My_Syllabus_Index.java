/*
 * Lists the syllabus topics for the subject picked on the subject list, under headers taken from
 * preg.glbObj: section id, batch name and subject name. onCreate sets up an empty RecyclerView,
 * marks async_on and starts get_syllabus_index, which fetches the subject index and then the
 * topics through the shared Newlogin.preg object, stopping at the first error code. onPostExecute
 * either hands a failure to preg.error.handleError or builds rows through fill_with_data. Back
 * returns to New_Main_Subject_List in a fresh task.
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

public class New_My_Syllabus_Index extends AppCompatActivity {
    TrueGuideAcademinLib preg = Newlogin.preg;
    RecyclerView recyclerView;
    ImageView img;
    TextView tx, txt1, txt2, txt3;
    int backpress = 0;
    View view;
    TextView noti;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Re-reads the shared object and relaunches through the splash screen when there is none;
        // this happens before super.onCreate.
        preg=Newlogin.preg;
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__my__syllabus__index);
        WifiCheck();

        TextView listTxt = (TextView) findViewById(R.id.listtxt);
        TextView listTxt2 = (TextView) findViewById(R.id.listtxt2);
        TextView subjectTxt = (TextView) findViewById(R.id.subject);

        // Header values were set by earlier screens; sub_name_cur comes from the tap on the
        // subject list.
        listTxt.setText(preg.glbObj.princi_sec_id_cur);
        listTxt2.setText(preg.glbObj.batchname_cur);
        subjectTxt.setText(preg.glbObj.sub_name_cur);

        recyclerView = (RecyclerView) findViewById(R.id.newfaculty);
        // The layout manager and animator are set now, but the adapter only after the fetch
        // succeeds, so the list stays empty until then.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);
        // Marks a background load in progress; onPostExecute clears it on every outcome.
        preg.log.async_on=true;
        new get_syllabus_index().execute();

    }

    // Schedules a relaunch through the splash screen and kills the process.
    public  void  restart1( int mSeconds)
    {
        if (preg != null) {
            preg.log.dont_disconnect=true;
        }
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mSeconds, pendingIntent);
        System.exit(2);

    }


    /**
     * Called from onPostExecute after both fetches succeed; builds one row per entry of index_lst,
     * each labelled with the topic_lst entry at the same position.
     */
    public List<Data_My_Syllabus_Index> fill_with_data() {

        List<Data_My_Syllabus_Index> data = new ArrayList<>();
        System.out.println("syllabus topics==========" + preg.glbObj.topic_lst);

        for (int i = 0; i < preg.glbObj.index_lst.size(); i++) {
            data.add(new Data_My_Syllabus_Index(preg.glbObj.topic_lst.get(i).toString()));
        }
        return data;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_welcome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the superclass.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back opens the subject list as a new task, whose onCreate runs its own server load
        // again.
        preg.log.dont_disconnect=true;
        Intent intent = new Intent(New_My_Syllabus_Index.this , New_Main_Subject_List.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Only warns with a modal dialog; the load started in onCreate goes ahead regardless.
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
     * True only with an active network that is both connected and available; otherwise a toast is
     * shown as well as WifiCheck's dialog.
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
        // Runs on every pause, including when this screen navigates away; those paths set
        // dont_disconnect to true first.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Returns the string Error or Success; the message text travels separately through preg.log
     * toastBox and toastMsg.
     */
    class get_syllabus_index extends AsyncTask<String, String, String> {
        ProgressDialog progressdialog;

        @Override
        protected String doInBackground(String... params) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, just above plain
            // background.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // An IOException is only printed; success or failure is read from preg.log.error_code
            // afterwards.
            try {
                preg.get_all_subject_index_from_server();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 101 means the server could not be reached, 2 means no index data, and any other
            // non-zero code gets a generic message; each sets toastBox and toastMsg before
            // returning Error.
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            else if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg = "No Syllabus Index Found";
                return "Error";
            }
            else if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }
            try {
                // Topics are fetched only after the index call leaves error_code at 0.
                preg.get_all_topics();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The same mapping and messages as above, now applied to the topics call.
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            else if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg = "No Syllabus Index Found";
                return "Error";
            }
            else if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String finalResult) {
            if (progressdialog != null && progressdialog.isShowing()) {
                progressdialog.dismiss();
            }
            preg.log.async_on = false;
            // Only Error and Success are ever returned, so exactly one of the two branches runs.
            if (finalResult.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_My_Syllabus_Index.this);
            } else if (finalResult.equalsIgnoreCase("Success")) {
                List<Data_My_Syllabus_Index> data = fill_with_data();
                Recycler_View_My_Syllabus_Index adapter = new Recycler_View_My_Syllabus_Index(data, getApplication());
                // A new adapter replaces the empty list on each successful load.
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts, and dismissed first thing in
            // onPostExecute.
            progressdialog = ProgressDialog.show(New_My_Syllabus_Index.this, "ProgressDialog", "loading.. ");
        }
    }
}
