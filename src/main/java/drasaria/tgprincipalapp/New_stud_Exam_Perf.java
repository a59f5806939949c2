/*
 * Shows, for the current section, batch and subject, the students whose exam percentage falls in
 * the band chosen in `preg.glbObj.selected_perc`. `onCreate` builds the list view and starts
 * `AsyncTaskIterateData`, which runs `IterateData` off the UI thread to fetch the band through the
 * shared `TrueGuideAcademinLib`. When that succeeds, `fill_with_data` turns the fetched
 * roll-number and percentage lists into rows for the adapter. State is shared through the static
 * `Newlogin.preg` object: its `glbObj` holds the inputs and results, and its `log` holds the error
 * code, the toast text and the connection flags.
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

public class New_stud_Exam_Perf extends AppCompatActivity {
    /**
     * Taken from `Newlogin.preg` when the activity object is built; `onCreate` reads it again
     * before any use.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    TextView noti,txt1,txt2,txt3;
    View view;
    RecyclerView recyclerView;
    ImageView img;
    TextView tx;
    int backpress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If either reference is null, `restart1` ends the process, so the rest of `onCreate` only
        // runs with a non-null `preg`.
        preg = Newlogin.preg;
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Cleared on entry; every path that leaves this screen on purpose sets it back to true
        // before starting the next activity.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__stud_exam__perf);
        // Only warns the user; loading still starts even when offline, and a failed fetch then
        // comes back through `error_code`.
        WifiCheck();
        TextView listtxt = (TextView)findViewById(R.id.listtxt);
        TextView listtxt2 = (TextView)findViewById(R.id.listtxt2);
        TextView subname = (TextView)findViewById(R.id.subject);
        // The header shows the current section, batch and subject values held in `glbObj`.
        listtxt.setText(preg.glbObj.princi_sec_id_cur);
        listtxt2.setText(preg.glbObj.batchname_cur);
        subname.setText(preg.glbObj.sub_name_cur);
        recyclerView = (RecyclerView) findViewById(R.id.newexamperf1);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Rows fade in and out over 1000 ms each.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // Raised before the task starts and lowered in `onPostExecute`, so it stays true for the
        // whole fetch.
        preg.log.async_on = true;
        new AsyncTaskIterateData().execute();
    }

    /**
     * Schedules `SplashScreen` in a fresh task and then kills the process. `sec` is added to
     * `currentTimeMillis`, so it counts milliseconds; `restart1(0)` makes the alarm due at once.
     */
    public void restart1(int sec) {

        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(New_stud_Exam_Perf.this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + sec, mPendingIntent);
        // Ends the process immediately, so no code after a `restart1` call runs; the alarm set
        // just above relaunches the app.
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
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_noti) {
            // The notification item is consumed here and does nothing else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Pairs `rollno_view_stud_cep` and `perc_view_stud_cep` by index. The loop is bounded by the
     * roll-number list, so the percentage list must be at least as long, and each entry must parse
     * as a float or `parseFloat` throws. Example: roll 12 with percentage "85" gives "Roll No:12"
     * and "Percentage:0.85", because the value is divided by 100. Both lists empty gives an empty
     * list.
     */
    public List<Data_stud_Exam_Perf> fill_with_data() {
        List<Data_stud_Exam_Perf> data = new ArrayList<>();
        String item = "";
        String currInf = "";
        for(int i = 0; i < preg.glbObj.rollno_view_stud_cep.size(); i++) {
            float x=Float.parseFloat(preg.glbObj.perc_view_stud_cep.get(i).toString());
            System.out.println("PERCENTAGE===" + x );
            item = "Roll No:" + preg.glbObj.rollno_view_stud_cep.get(i).toString();
            currInf = "Percentage:" + x/100;
            data.add(new Data_stud_Exam_Perf(item,currInf,R.drawable.timtable));

        }
        return data;

    }

    public void callNotify(View v) {
        Intent intent = new Intent(getApplicationContext(), Notifications.class);
        startActivity(intent);
    }

    /**
     * Runs on the background thread and returns false as soon as any fetch reports an error. The
     * band label must match a case exactly; an unmatched label skips every fetch and returns true,
     * so the lists keep whatever they held before.
     */
    public boolean IterateData()
    {
        System.out.println("Selected percentage====="+preg.glbObj.selected_perc);
        switch (preg.glbObj.selected_perc)
        {
            // Both spellings of the label lead to the same fetch.
            case("<40%"):
            case("<=40%"):

                // Each band calls the same library method twice, first with `ids_only` true and
                // then with it false. The second call only runs if the first left `error_code` at
                // 0.
                preg.glbObj.ids_only = true;
                try {
                    preg.get_student_details_view_students_less_than_forty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Code 101 sets `toastBox` and `toastMsg` for the error handler that
                // `onPostExecute` calls. Any other non-zero code returns false without setting a
                // message here.
                if(preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;
                }
                else if (preg.log.error_code != 0) {

                    return false;
                }

                preg.glbObj.ids_only = false;
                try {
                    preg.get_student_details_view_students_less_than_forty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;
                }
                else if (preg.log.error_code != 0) {
                    return false;
                }
                break;


            // The same two-pass pattern follows for each remaining band, each with its own library
            // method.
            case(">=40%<=60%"):
            case(">40%<=60%"):
                preg.glbObj.ids_only = true;
                try {
                    preg.get_student_details_view_students_greater_than_forty_less_than_sixty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;
                }
                else if (preg.log.error_code != 0) {

                    return false;
                }

                preg.glbObj.ids_only = false;
                try {
                    preg.get_student_details_view_students_greater_than_forty_less_than_sixty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;
                }
                else if (preg.log.error_code != 0) {
                    return false;
                }
                break;

            case(">60%<=80%"):
                preg.glbObj.ids_only = true;
                try {
                    preg.get_student_details_view_students_greater_than_sixty_less_than_eighty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;
                }
                else if (preg.log.error_code != 0) {

                    return false;
                }

                preg.glbObj.ids_only = false;
                try {
                    preg.get_student_details_view_students_greater_than_sixty_less_than_eighty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;
                }
                else if (preg.log.error_code != 0) {
                    return false;
                }
                break;

            case(">80%<=90%"):
                preg.glbObj.ids_only = true;
                try {
                    preg.get_student_details_view_students_greater_than_eighty_less_than_ninty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;
                }
                else if (preg.log.error_code != 0) {

                    return false;
                }

                preg.glbObj.ids_only = false;
                try {
                    preg.get_student_details_view_students_greater_than_eighty_less_than_ninty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;
                }
                else if (preg.log.error_code != 0) {
                    return false;
                }
                break;

            case(">90%"):
                preg.glbObj.ids_only = true;
                try {
                    preg.get_student_details_view_students_greater_than_ninty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;
                }
                else if (preg.log.error_code != 0) {

                    return false;
                }

                preg.glbObj.ids_only = false;
                try {
                    preg.get_student_details_view_students_greater_than_ninty_princi();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return false;
                }
                else if (preg.log.error_code != 0) {
                    return false;
                }
                break;

        }

        return  true;
    }

    /**
     * `onPreExecute` shows the progress dialog on the UI thread, `doInBackground` runs
     * `IterateData`, and `onPostExecute` goes back to the UI thread to dismiss the dialog and
     * either report the error or fill the list.
     */
    class AsyncTaskIterateData extends AsyncTask<String, String, Boolean> {

        ProgressDialog progressDialog;

        @Override
        protected Boolean doInBackground(String... params) {

            // Background priority plus the "more favorable" step, so the fetch runs slightly ahead
            // of other background work.
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            boolean res = IterateData();

            return res;
        }

        @Override
        protected void onPostExecute(Boolean res) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // On failure the error handler receives this activity, and the list is left as it was.
            if (res == false) {

                preg.error.handleError(New_stud_Exam_Perf.this);
                return;

            } else {

                // A new adapter is built from the fetched lists and replaces any earlier one.
                List<Data_stud_Exam_Perf> data = fill_with_data();

                Recycler_View_stud_Exam_Perf_Adapter adapter = new Recycler_View_stud_Exam_Perf_Adapter(data, getApplication());
                recyclerView.setAdapter(adapter);

            }


        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_stud_Exam_Perf.this, "ProgressDialog", "loading.. ");
        }

    }



    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, including the one caused by leaving through `onBackPressed`,
        // which has already set `dont_disconnect`.
        preg.log.disconnect_connection();
        super.onPause();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        // The system back behaviour is not called. The list screen opens in a cleared task, so
        // this screen does not stay on the back stack.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(New_stud_Exam_Perf.this, New_Exam_Perf_List.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    /**
     * Shows an information dialog when `isOnline` is false; OK only closes it.
     */
    public void WifiCheck()
    {
        boolean isOnline = isOnline();
        System.out.println("is online--->"+isOnline);
        if(!isOnline) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle("Information");
            adb.setMessage("Internet Not Availaible,Please turn on your Data ");
            adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            AlertDialog ad = adb.create();
            ad.show();
        }
    }

    /**
     * True only when an active network exists, is connected and is available. Otherwise it shows a
     * toast, so going offline produces both the toast and `WifiCheck`'s dialog.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!",
                Toast.LENGTH_LONG).show();
        return false;
    }
}
