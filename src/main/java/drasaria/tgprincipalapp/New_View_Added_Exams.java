/*
 * Lists the exam names of one class, fetched from the server on a background task. onCreate checks
 * the session, locks portrait, sets the institution and class labels, binds an empty list to the
 * ListView and starts AsyncTaskExams, which calls preg.get_added_exam_names and reduces
 * log.error_code to "Success" or "Error". On success examname_lst is copied into listitem; on
 * error preg.error.handleError gets the message left in preg.log. Back rebuilds AddExams in a
 * fresh task.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

/**
 * The exam names already added for the class chosen in ExamList (Principal_clasid_cur_add_rolls)
 * in the active batch.
 */
public class New_View_Added_Exams extends AppCompatActivity {
    public TrueGuideAcademinLib preg = Newlogin.preg;
    ListView listview;
    /**
     * Backing list of the adapter; it is changed in place and the adapter notified, never
     * replaced.
     */
    ArrayList<String> listitem = new ArrayList<String>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        if ((preg == null) || (Newlogin.preg == null)) {
            // restart1 exits the process, so the null preg is never dereferenced below.
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__view__added__exams);

        ((TextView) findViewById(R.id.inst)).setText(preg.glbObj.principal_instname_cur);
        ((TextView) findViewById(R.id.clasec)).setText(preg.glbObj.classname_cur);
        listview = (ListView) findViewById(R.id.listview);
        // Each row inflates single_line_list and writes its string into the list_item TextView.
        adapter = new ArrayAdapter<String>(this, R.layout.single_line_list, R.id.list_item, listitem);
        listview.setAdapter(adapter);

        preg.log.async_on = true;
        new AsyncTaskExams().execute();
    }

    class AsyncTaskExams extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            // 9 is one step more favorable than background priority (10).
            android.os.Process.setThreadPriority(9);
            try {
                // An IOException is only printed; error_code alone decides the result.
                preg.get_added_exam_names();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 0 is success, 101 an unreachable server, 2 no exams for this class, and any other
            // code gets the generic text.
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Exams Added For This Class";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong";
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
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_View_Added_Exams.this);
            } else if (result.equalsIgnoreCase("Success")) {
                // Cleared first so a repeat load does not append the names twice.
                listitem.clear();
                for (int i = 0; i < preg.glbObj.examname_lst.size(); i++) {
                    listitem.add(preg.glbObj.examname_lst.get(i).toString());
                }
                // The adapter holds listitem itself, so this notification is what makes the new
                // names appear.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_View_Added_Exams.this, "ProgressDialog", "loading.. ");
        }
    }

    public void restart1(int p) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent j = new Intent(this, SplashScreen.class);
        j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, j, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + p, mPendingIntent);
        System.exit(2);
    }

    @Override
    public void onBackPressed() {
        // super is not called; AddExams starts in a new, cleared task in place of this screen.
        preg.log.dont_disconnect = true;
        Intent j = new Intent(New_View_Added_Exams.this, AddExams.class);
        j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(j);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, also right after Back starts AddExams.
        preg.log.disconnect_connection();
        super.onPause();
    }
}
