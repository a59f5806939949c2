/*
 * Lists the faculty for the exam syllabus or exam notes feature, using the shared library object
 * taken from Newlogin. onCreate checks that object and connectivity, wires the list, then starts
 * AsyncTaskExam. Its background step chains four server lookups (teacher ids, teachers for the
 * subject, user ids, teacher info) plus a feature-specific count lookup, judging each by
 * preg.log.error_code. onPostExecute builds one row per teacher from parallel lists in
 * preg.glbObj, or hands errors to preg.error. Tapping a row stores that teacher's name and id in
 * the shared object's current-selection fields.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class FacultyNameList extends AppCompatActivity {

    ListView fac_names;

    /**
     * Read from the static Newlogin.preg when the activity is constructed, and read again in
     * onCreate.
     */
    brireza.TrueGuideAcademinLib preg = Newlogin.preg;

    /**
     * Rows shown in the list; the adapter wraps this list, so rows appended in onPostExecute
     * appear once the adapter is attached there.
     */
    ArrayList<String> listitem = new ArrayList<String>();
    ArrayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // restart1 calls System.exit and never returns, so the lines after this check run only
        // with a non-null preg.
        preg = Newlogin.preg;
        if(preg==null||Newlogin.preg==null)
        {
            restart1(0);
        }
        // Cleared on entry; restart1 and onBackPressed set it back to true before leaving this
        // screen.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_faculty_name_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WifiCheck();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        fac_names = (ListView) findViewById(R.id.facultylst);
        // The adapter is attached only in onPostExecute on success, so the list stays empty when
        // loading fails.
        adapter = new ArrayAdapter<String>(FacultyNameList.this, android.R.layout.simple_list_item_1, listitem);

        fac_names.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the parallel lists filled by AsyncTaskExam; row i was built
                    // from index i, and the username list is the one assigned from
                    // View_todayTT_Username in the background step.
                    preg.glbObj.View_exm_TT_username_cur = preg.glbObj.View_exm_TT_username.get(position).toString();
                    preg.glbObj.View_exm_TT_TeacherID_cur = preg.glbObj.View_exm_TT_TeacherID.get(position).toString();
                }

        });
        // Stays true while the task runs; onPostExecute sets it back to false.
        preg.log.async_on = true;
        new AsyncTaskExam().execute();
    }

    // Schedules a relaunch of the splash screen and terminates the process
    public void restart1(int Timedelay)
    {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent intent = new Intent(FacultyNameList.this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent= PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + Timedelay, pendingIntent);
        System.exit(2);
    }

    @Override
    public void onBackPressed(){
        // The feature is reset to "exam" before going back, and NEW_TASK with CLEAR_TASK removes
        // this screen from the task instead of returning to it.
        preg.glbObj.feature="exam";
        preg.log.dont_disconnect = true;
        Intent i = new Intent(FacultyNameList.this,New_Exam_TT.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }


    public void WifiCheck()
    {
        boolean isonlinecheck=isOnline();
        System.out.println("is online--->"+isonlinecheck);

        // When offline, this dialog appears on top of the toast from isOnline; onCreate still
        // starts the loading task afterwards.
        if(!isonlinecheck) {

            AlertDialog.Builder builder = new AlertDialog.Builder(FacultyNameList.this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");

// Add the buttons
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Online only when an active network exists and is both connected and available; any other
        // case shows a toast and returns false.
        if(netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, whether the user leaves by Back, by restart or to another app.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the faculty data off the UI thread and returns "Success" or "Error"; messages for the
     * user go into preg.log.toastBox and toastMsg for the error handler.
     */
    class AsyncTaskExam extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(9);

                try {
                    // An IOException is only printed; each step's outcome is decided by the
                    // error_code that the call leaves in preg.log, with 101 meaning the server
                    // could not be reached.
                    preg.get_all_teacherids_from_server();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return "Error";
                }
                // Code 2 from the teacher id lookup means no faculty teaches this subject here.
                if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Faculty Found for this subject in institute";
                    return "Error";
                }

                try {
                    preg.get_all_teachers_for_concerned_subject_student();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return "Error";
                }
                // Any other nonzero code stops the task without setting a toast message.
                if(preg.log.error_code != 0)
                {
                    return "Error";
                }

                // Plain reference assignment, so both fields name the same list of teacher ids,
                // which the user id lookup reads.
                preg.glbObj.View_todayTT_teacherID = preg.glbObj.View_exm_TT_TeacherID;
                System.out.println("teacher id====="+preg.glbObj.View_todayTT_teacherID);


                try {
                    preg.get_userid_info_from_teacherid_student();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return "Error";
                }
                if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with db....";
                    return "Error";
                }

                try {
                    preg.get_teacher_info_from_usrid_student();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return "Error";
                }
                if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with db....";
                    return "Error";
                }

                // Results move into the exam fields read by the row click listener and by
                // onPostExecute.
                preg.glbObj.View_exm_TT_username = preg.glbObj.View_todayTT_Username;
                preg.glbObj.View_exm_TT_UserID = preg.glbObj.View_todayTT_userid;
                System.out.println("Recieved usrids from teacherids===" + preg.glbObj.View_exm_TT_UserID);
                System.out.println("Recived usernames from usrid===" + preg.glbObj.View_exm_TT_username);
            // The count lookup runs only for "examsyl" or "examnotes"; for any other feature value
            // no rows are built later.
            if(preg.glbObj.feature.equals("examsyl")) {
                System.out.println("here=====");
                try {
                    preg.get_count_for_exam_syllabus_docs();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only the unreachable-server code stops the task here; any other code still falls
                // through to "Success".
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return "Error";
                }
            }

            if(preg.glbObj.feature.equals("examnotes")) {
                try {
                    preg.get_exam_notes_pics_count();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return "Error";
                }
            }

            return "Success";
        }
        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            System.out.println("Result");

            // handleError gets this activity so it can show the message stored earlier in
            // preg.log.
            if(result.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(FacultyNameList.this);
            }
            if(result.equalsIgnoreCase("Success"))
            {
                if(preg.glbObj.feature.equals("examsyl")) {
                    System.out.println("Recieved teacherids===" + preg.glbObj.View_exm_TT_TeacherID);
                    // The loop runs over the teacher id list and reads the name and count lists at
                    // the same index, so those must be at least as long. For example, name "X", id
                    // "12" and count 3 give the row "X-12 pic count:3".
                    for (int i = 0; i < preg.glbObj.View_exm_TT_TeacherID.size(); i++) {

                        listitem.add(preg.glbObj.View_todayTT_Username.get(i).toString() + "-" + preg.glbObj.View_exm_TT_TeacherID.get(i).toString()+" pic count:"+ preg.glbObj.count_lst.get(i).toString());
                        System.out.println("count===="+ preg.glbObj.count_lst);
                    }
                }
                else
                    if(preg.glbObj.feature.equals("examnotes")) {
                        for (int i = 0; i < preg.glbObj.View_exm_TT_TeacherID.size(); i++) {

                            // Same row format, but the count comes from the array
                            // exam_notes_ref_count_lst.
                            listitem.add(preg.glbObj.View_todayTT_Username.get(i).toString() + "-" + preg.glbObj.View_exm_TT_TeacherID.get(i).toString()+" pic count:"+ preg.glbObj.exam_notes_ref_count_lst[i]);
                        }
                }

                // Attached even when neither branch matched, in which case the list shows no rows.
                fac_names.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the background work begins, and dismissed in
            // onPostExecute.
            progressDialog = ProgressDialog.show(FacultyNameList.this,
                    "ProgressDialog", "loading.. ");

        }
    }

}
