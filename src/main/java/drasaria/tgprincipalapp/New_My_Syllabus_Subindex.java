/*
 * Shows the sub-topics of one syllabus topic, loaded from the server on a background task.
 * onCreate checks the session, fills the header labels from preg.glbObj, prepares an empty
 * RecyclerView and starts get_syllabus_subindex, which calls preg.get_subindexes_of_main_index and
 * turns log.error_code into a result string. On success fill_with_data turns the loaded lists into
 * rows and the adapter is attached; on failure preg.error.handleError gets the message left in
 * preg.log. Back rebuilds New_My_Syllabus_Index in a fresh task, and onPause drops the connection.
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
 * Sub-topics of the syllabus topic picked in New_My_Syllabus_Index (glbObj.main_index). Each row
 * opens the sub-topic's reference and institute links through Recycler_View_My_Syllabus_Subindex.
 */
public class New_My_Syllabus_Subindex extends AppCompatActivity {
    TrueGuideAcademinLib preg = Newlogin.preg;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        // restart1 exits the process, so nothing below runs with a null preg.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Lowered on each entry; onBackPressed and restart1 raise it before this screen is left.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__my__syllabus__subindex);
        // Only warns; the load below starts whether or not a network is present.
        WifiCheck();

        TextView listTxt = (TextView) findViewById(R.id.listtxt);
        TextView listTxt2 = (TextView) findViewById(R.id.listtxt2);
        TextView subjectTxt = (TextView) findViewById(R.id.subject);
        TextView topicTxt = (TextView) findViewById(R.id.topic_head);
        listTxt.setText(preg.glbObj.princi_sec_id_cur);
        listTxt2.setText(preg.glbObj.batchname_cur);
        subjectTxt.setText(preg.glbObj.sub_name_cur);
        // The topic list of New_My_Syllabus_Index is parallel to index_lst.
        int pos = preg.glbObj.index_lst == null ? -1 : preg.glbObj.index_lst.indexOf(preg.glbObj.main_index);
        // When main_index is missing from index_lst, pos is -1 and topic_head keeps its layout
        // text; the size check also keeps a topic_lst shorter than index_lst from throwing.
        if (pos >= 0 && pos < preg.glbObj.topic_lst.size()) {
            topicTxt.setText(preg.glbObj.topic_lst.get(pos).toString());
        }

        recyclerView = (RecyclerView) findViewById(R.id.newsubindex);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Add and remove animations each last 1000 ms.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);
        // Stays true until onPostExecute lowers it, on both outcomes.
        preg.log.async_on = true;
        new get_syllabus_subindex().execute();
    }

    // Schedules a relaunch through the splash screen and kills the process.
    public void restart1(int mSeconds) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mSeconds, pendingIntent);
        System.exit(2);
    }

    /**
     * One row per entry of sub_index_lst; the adapter reads sub_index_lst at the row position.
     */
    public List<Data_My_Syllabus_Subindex> fill_with_data() {
        List<Data_My_Syllabus_Subindex> data = new ArrayList<>();
        // Rows follow sub_index_lst's length but take their text from sub_topic_lst at the same
        // index, so sub_topic_lst must hold at least as many entries.
        for (int i = 0; i < preg.glbObj.sub_index_lst.size(); i++) {
            data.add(new Data_My_Syllabus_Subindex(preg.glbObj.sub_topic_lst.get(i).toString()));
        }
        return data;
    }

    @Override
    public void onBackPressed() {
        // super is not called; the index screen is started in a new, cleared task instead.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(New_My_Syllabus_Subindex.this, New_My_Syllabus_Index.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void WifiCheck() {
        boolean online = isOnline();
        System.out.println("is online--->" + online);
        if (online == false) {
            // The OK handler is empty; tapping the button only closes the dialog.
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

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline; the toast below then shows alongside WifiCheck's dialog.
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
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class get_syllabus_subindex extends AsyncTask<String, String, String> {
        ProgressDialog progressdialog;

        @Override
        protected String doInBackground(String... params) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives 9, one step above plain background
            // priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                // An IOException is only printed; the outcome is then decided by error_code alone.
                preg.get_subindexes_of_main_index();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 0 means success, 101 an unreachable server, 2 no sub-topics, and any other code gets
            // the generic text; the message waits in toastBox/toastMsg for handleError on the UI
            // thread.
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Sub Topics Found";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String finalResult) {
            // Dismissed before either outcome so it never stays over the list or the error.
            if (progressdialog != null && progressdialog.isShowing()) {
                progressdialog.dismiss();
            }
            preg.log.async_on = false;
            if (finalResult.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_My_Syllabus_Subindex.this);
            } else if (finalResult.equalsIgnoreCase("Success")) {
                List<Data_My_Syllabus_Subindex> data = fill_with_data();
                // Built only after a successful load, so the adapter reads lists that are already
                // filled.
                Recycler_View_My_Syllabus_Subindex adapter = new Recycler_View_My_Syllabus_Subindex(data, getApplication());
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts; this overload makes it
            // non-cancelable, so it covers the screen until onPostExecute.
            progressdialog = ProgressDialog.show(New_My_Syllabus_Subindex.this, "ProgressDialog", "loading.. ");
        }
    }
}
