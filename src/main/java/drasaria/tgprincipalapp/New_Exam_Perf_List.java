/*
 * Shows, for the current section, batch and subject, one row per exam with how many students fall
 * in the chosen percentage band out of the subject's student total. onCreate takes the shared
 * session object from Newlogin, fills the header labels and starts AsyncTaskViewPerf. Its
 * background step calls ViewPer, which runs server queries in a fixed order and then the band
 * query that IterateData_two picks. Data moves between steps only through preg.glbObj fields, and
 * errors only through preg.log.error_code, so each query's error code is checked before the next
 * one runs. onPostExecute either passes the failure to preg.error.handleError or builds the rows
 * with fill_with_data.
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

public class New_Exam_Perf_List extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Set once when the activity object is built, and read again at the start of onCreate so the
     * latest session object is used.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    TextView tx;
    ImageView img;
    TextView noti;
    View view;
    TextView txt1,txt2,txt3;
    int backpress=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /********** Error Handling ***********/
        preg = Newlogin.preg;
        // restart1 ends in System.exit, which does not return normally, so the lines below only
        // run with a non-null preg.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Cleared on entry; onBackPressed and restart1 set it to true before leaving this screen.
        preg.log.dont_disconnect = false;
        /*************************************/
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__exam__perf__list);
        // Only warns when offline; the load below is still started.
        WifiCheck();
        TextView list=(TextView)findViewById(R.id.listtxt);
        TextView list2=(TextView)findViewById(R.id.listtxt2);
        TextView sub=(TextView)findViewById(R.id.subject);
        list.setText(preg.glbObj.princi_sec_id_cur);
        list2.setText(preg.glbObj.batchname_cur);
        sub.setText(preg.glbObj.sub_name_cur);
        //=============setting view with my list===========================
        recyclerView =(RecyclerView)findViewById(R.id.newexamperf);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);

        recyclerView.setItemAnimator(animator);
        // Set before the task starts and cleared in onPostExecute, so it is true for the whole
        // background load.
        preg.log.async_on = true;
        new AsyncTaskViewPerf().execute();
    }

    // Schedules a relaunch of the splash screen after the given delay in milliseconds and kills the process
    public void restart1(int seconds)
    {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent i = new Intent(this, SplashScreen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + seconds, pendingIntent);
        // The alarm must be set before this call, because the process ends here; restart1(0) asks
        // for the relaunch at the current time.
        System.exit(2);
    }
    class AsyncTaskViewPerf extends AsyncTask<String,String,String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            // The constants are 10 and -1, so the thread runs at priority 9, one step more
            // favourable than plain background.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return ViewPer();
        }

        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null)
            {
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // ViewPer returns only "Error" or "Success", so one of these two branches always runs.
            if (s.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(New_Exam_Perf_List.this);
            }
            else if (s.equalsIgnoreCase("Success"))
            {
                // Runs on the UI thread and reads lists that the background queries filled in
                // glbObj.
                final List<Data_Exam_Perf_List> list = fill_with_data();

                Recycler_View_Exam_Perf_List adapter=new Recycler_View_Exam_Perf_List(list,getApplication());
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(New_Exam_Perf_List.this, "ProgressDialog",
                    "loading.. ");

        }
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
        if (id == R.id.action_noti)
        {
            // The notification item is consumed here without doing anything; callNotify is what
            // opens Notifications.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //=========List view with image======================
    public List<Data_Exam_Perf_List> fill_with_data() {
        List<Data_Exam_Perf_List> data=new ArrayList<>();
        // The count comes from classsectwise_exmids, and classsectwise_exmname and
        // cep_stud_count_lst are read at the same index, so both must be at least as long. For
        // example, a count of 12 out of 40 with band ">60%<=80%" gives "Student Scored:>60%<=80% :
        // 12/40".
        for (int i=0;i<preg.glbObj.classsectwise_exmids.size();i++) {
            data.add(new Data_Exam_Perf_List("Exam Name:"+ preg.glbObj.classsectwise_exmname.get(i).toString(),"Student Scored:"+preg.glbObj.selected_perc+" : "+preg.glbObj.cep_stud_count_lst.get(i).toString()+"/"+ preg.glbObj.stud_count_ex_perf,R.drawable.timtable));
        }
        return data;
    }
    /***************Master Methods**********************/
    public void get_students_les_than_forty()
    {
        // Each band wrapper prints and swallows IOException; success or failure is read afterwards
        // from preg.log.error_code.
        try {
            preg.get_students_les_than_forty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void get_students_greate_than_forty_less_than_sixty()
    {
        try {
            preg.get_students_greate_than_forty_less_than_sixty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void get_students_greater_than_sixty_less_than_eighty()
    {
        try {
            preg.get_students_greater_than_sixty_less_than_eighty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void get_student_greater_than_eighty_less_than_ninty()
    {
        try {
            preg.get_student_greater_than_eighty_less_than_ninty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void get_student_greater_than_ninty()
    {
        try {
            preg.get_student_greater_than_ninty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /****************************************************/
    public String IterateData_two()
    {
        // Stays -1 when selected_perc matches none of the five labels. Then no band query runs,
        // and the result depends on the error code left by ViewPer's earlier queries.
        int decide_pf = -1;
        String pf_str = preg.glbObj.selected_perc;
        // A switch on a String throws NullPointerException if selected_perc is null.
        switch (pf_str) {
            case  "<=40%":
                decide_pf = 0;
                break;
            case ">40%<=60%":
                decide_pf = 1;
                break;
            case ">60%<=80%":
                decide_pf = 2;
                break;
            case ">80%<=90%":
                decide_pf = 3;
                break;
            case ">90%":
                decide_pf = 4;
                break;
        }
        // Each band writes its own code into glbObj.pf and then runs the matching query. For
        // example, ">40%<=60%" gives decide_pf 1, pf "fs" and the forty-to-sixty query.
        switch (decide_pf) {
            case 0:
                preg.glbObj.pf = "f";
                System.out.println("pf====" + preg.glbObj.pf);
                get_students_les_than_forty();
                break;
            case 1:
                preg.glbObj.pf = "fs";
                System.out.println("pf====" + preg.glbObj.pf);
                get_students_greate_than_forty_less_than_sixty();
                break;
            case 2:
                preg.glbObj.pf = "se";
                get_students_greater_than_sixty_less_than_eighty();
                break;
            case 3:
                preg.glbObj.pf = "en";
                get_student_greater_than_eighty_less_than_ninty();
                break;
            case 4:
                preg.glbObj.pf = "n";
                get_student_greater_than_ninty();
                break;
        }
        // Only the error code from the band query decides the result; the counts are read later by
        // fill_with_data.
        if (preg.log.error_code != 0)
        {
            return "Error";
        }
        else
        {
            return "Success";
        }
    }
    public void callNotify(View v)
    {
        startActivity(new Intent(getApplicationContext(), Notifications.class));
    }
    public String ViewPer() {


        try {
            // First step: the subject's student count, which ends up in glbObj.stud_count_ex_perf.
            preg.get_studid_count_of_concernerd_sub_princi_view_sect_perf();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Code 101 is checked before the count is parsed, so a network failure shows its own
        // message.
        if (preg.log.error_code == 101)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        System.out.println("student count for the subject:::"+preg.glbObj.stud_count_ex_perf);
        // The count is held as a string. A parsed value of 0 stops the load, because the rows
        // would show totals of zero.
        if (Integer.parseInt(preg.glbObj.stud_count_ex_perf) == 0)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "No students found for this subject!!";
            return "Error";
        }
        // Any other non-zero code fails without setting a toast message here.
        if (preg.log.error_code != 0)
        {
            return  "Error";
        }
        /** Fetching All examids for the Subject classwise from Server **/

        try {
            preg.get_all_exam_ids_from_server_classwise_exam_perf();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        // Code 2 from this query is shown as no marks entered for any exam; other non-zero codes
        // get a generic message.
        if (preg.log.error_code == 2)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "MArks not Entered for any of the examination";
            return "Error";
        }
        if (preg.log.error_code != 0)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Something wrong with query, Raise a bug!!!";
            return "Error";
        }
        try {
            // Third query; it runs only after the class-wise exam ids were fetched without error.
            preg.get_all_examids_for_sub_princi_view_sect_perf();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        System.out.println("examids for the subject"+preg.glbObj.classsectwise_exmids);
        if (preg.log.error_code != 0)
        {
            return  "Error";
        }
        else
        {
            // The band query runs only when all three earlier queries left error_code at 0.
            return  IterateData_two();
        }

    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including when onBackPressed starts New_Performance_Range.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Set before startActivity, so the flag is already true when this activity's onPause runs.
        // The new screen starts a fresh task and clears the back stack.
        preg.log.dont_disconnect = true;
        Intent i = new Intent(this,New_Performance_Range.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
    public void WifiCheck()
    {
        boolean net_abil = isOnline();
        System.out.println("is online--->"+net_abil);
        // When offline, isOnline has already shown its toast. The dialog only
        // informs; onCreate still starts the load afterwards.
        if(net_abil==false)
        {
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Information");

            alert.setMessage("Internet Not Availaible,Please turn on your Data ");

            alert.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog_1nf, int whichButton) {

                }
            });  alert.create().show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; any of the three conditions counts
        // as offline.
        if (info == null || !info.isConnected() || !info.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
