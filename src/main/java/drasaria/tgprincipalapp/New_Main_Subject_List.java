/*
 * Shows the principal's subjects as a tappable list and opens a follow-up screen for the tapped
 * one. onCreate attaches the click handler and starts AsyncTaskLoadData, whose background step
 * runs loaddata to fetch subject ids and then names into the shared Newlogin.preg object;
 * onPostExecute turns principal_subname into list rows. A tap copies that row's id and name into
 * preg.glbObj and picks the next activity from glbObj.feature. The dont_disconnect flag is cleared
 * on create and set before every navigation or relaunch, while onPause always calls
 * disconnect_connection.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Main_Subject_List extends AppCompatActivity {
    /**
     * Shared library object from the login screen; it carries the server calls, the error state
     * and the selections passed between screens.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    public int position;
    SimpleAdapter adapter;
    ListView listView;
    ArrayList<String> listitem = new ArrayList<>();
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    List data = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__main__subject__list);
        // Re-read here because the field initialiser ran at construction, and Newlogin.preg may
        // have been set since then.
        preg=Newlogin.preg;
         // Without a shared object the app relaunches through the splash screen, and restart1 ends
         // the process with System.exit.
         if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        listView = findViewById(R.id.lst);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the three lists directly, which holds because rows are
                // built in principal_subname order. After loaddata, principal_subid and
                // subids_princi_perf are the same list, so principal_subid_cur and SubIds_cur
                // receive the same value.
                preg.glbObj.principal_subid_cur = (preg.glbObj.principal_subid.get(position)).toString();
                preg.glbObj.sub_name_cur = (preg.glbObj.principal_subname.get(position)).toString();
                preg.glbObj.SubIds_cur = (preg.glbObj.subids_princi_perf.get(position)).toString();

                // Each feature value maps to one screen; clas_exam_perf and clas_attnd_pref both
                // open New_Performance_Range, and any other value only stores the selection.
                if (preg.glbObj.feature.equals("exam")) {
                    preg.log.dont_disconnect = true;
                    Intent intent = new Intent(New_Main_Subject_List.this, New_Exam_TT.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                if (preg.glbObj.feature.equals("Mysyllabus")) {
                    preg.log.dont_disconnect = true;
                    Intent intent = new Intent(New_Main_Subject_List.this, New_My_Syllabus_Index.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                if (preg.glbObj.feature.equals("clas_exam_perf")) {
                    preg.log.dont_disconnect = true;
                    Intent intent = new Intent(New_Main_Subject_List.this, New_Performance_Range.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                if (preg.glbObj.feature.equals("clas_attnd_pref")) {
                    preg.log.dont_disconnect = true;
                    Intent intent = new Intent(New_Main_Subject_List.this, New_Performance_Range.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
        New_Main_Subject_List.AsyncTaskLoadData task = new New_Main_Subject_List.AsyncTaskLoadData();
        task.execute();
    }

    // Schedules a relaunch through the splash screen and kills the process.
    public void restart1(int mSeconds) {
        // The null check lets this run when there is no shared object. mSeconds is added to a
        // millisecond clock, so 0 means relaunch at once.
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mSeconds, pendingIntent);
        // The alarm is held by the system, so it still fires after the process exits here.
        System.exit(2);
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

    @Override
    public void onBackPressed() {
        // Back opens PreWelcome in a fresh task instead of popping the stack, matching how every
        // screen here navigates.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(New_Main_Subject_List.this, PreWelcome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Runs on the background thread and returns true only when both server calls leave error_code
     * at 0. An IOException is only printed, so the outcome depends on the error_code the library
     * leaves. Code 101 also queues a connectivity message through toastBox and toastMsg; other
     * non-zero codes return false with no message.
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
        // Assigns the same list reference rather than a copy, so a change through either name
        // shows in both.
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
        } else if (preg.log.error_code == 2) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "No Data Found!!";
            return false;
        } else if (preg.log.error_code != 0) {
            return false;
        }

        System.out.println("Principal subnames====" + preg.glbObj.principal_subname);
        return true;
    }

    class AsyncTaskLoadData extends AsyncTask<String, String, Boolean> {
        ProgressDialog progressDialog;

        @Override
        protected Boolean doInBackground(String... params) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, one step above plain
            // background.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return loaddata();
        }

        @Override
        protected void onPostExecute(Boolean param) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (!param) {
                preg.error.handleError(New_Main_Subject_List.this);
            } else {
                if (param) {
                    // One map per subject, keyed Subject, appended in principal_subname order so a
                    // list position equals the index the click handler reads.
                    for (int i = 0; i < preg.glbObj.principal_subname.size(); i++) {
                        HashMap<String, String> hm = new HashMap<String, String>();
                        hm.put("Subject", preg.glbObj.principal_subname.get(i).toString());
                        aList.add(hm);
                    }

                } else {
                    Toast.makeText(New_Main_Subject_List.this, "You Have Not Yet Joined Any Instituion", Toast.LENGTH_SHORT).show();
                }
            }
            String[] from = {"Subject"};
            int[] to = {R.id.listtxt};
            // The adapter is bound even after a failure, showing whatever aList already holds,
            // which is empty on the first load.
            adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_subject_list, from, to);
            listView.setAdapter(adapter);
            registerForContextMenu(listView);

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Main_Subject_List.this, "ProgressDialog", "loading.. ");

        }

    }
}
