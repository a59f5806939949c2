/*
 * Lists the active teachers of the principal's institution so one can be picked as the receiver of
 * a notification. `onCreate` shows the notification type as the title and starts
 * `AsyncTaskFacultyInfo`. That task calls `get_faculty_info`, which runs a query through
 * `preg.get_generic_ex` and stores the ids and names in `glbObj`. It then turns `error_code` into
 * "Error" or "Success", and on success `fill_with_data` builds the rows.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Notification_Faculty_Name extends AppCompatActivity {
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    RecyclerView recyclerView;
    TextView txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read again at creation; if either reference is null, `restart1` ends the process before
        // `preg` is used.
        preg = Newlogin.preg;
        if(preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_notification__faculty__name);
        txt =(TextView)findViewById(R.id.lable);
        // The title is the `noti_type` string set by the screen that opened this one.
        txt.setText(preg.glbObj.noti_type);
        recyclerView = (RecyclerView) findViewById(R.id.faculty);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        new AsyncTaskFacultyInfo().execute();

    }
    public void restart1(int sec) {

        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(Notification_Faculty_Name.this,SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + sec, mPendingIntent);
        // Same restart as elsewhere: the `SplashScreen` alarm is due `sec` milliseconds from now,
        // and the process exits at once.
        System.exit(2);

    }

    class AsyncTaskFacultyInfo extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String res = get_faculty_info();


            return res;
        }

        @Override
        protected void onPostExecute(String res) {
            // The result is one of the two strings returned by `get_faculty_info`.
            System.out.println(" result--->" + res);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // The comparison ignores case. Any string other than "Error" or "Success" leaves the
            // list untouched.
            if (res.equalsIgnoreCase("Error")) {

                preg.error.handleError(Notification_Faculty_Name.this);
                return;

            } else if (res.equalsIgnoreCase("Success")) {


                List<Data_Faculty_Name> data = fill_with_data();

                Recycler_View_Faculty_Name adapter = new Recycler_View_Faculty_Name(data, getApplication());
                recyclerView.setAdapter(adapter);
            }


        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Notification_Faculty_Name.this, "ProgressDialog", "loading.. ");
        }


    }

    public String get_faculty_info(){

        // The query selects user id and name of each teacher whose status is '1' in
        // `principal_instid`, joining the teacher and user tables on `usrid`.
        preg.glbObj.tlvStr2="select tteachertbl.usrid,usrname from trueguide.tteachertbl,trueguide.tusertbl where " +
                "instid='"+preg.glbObj.principal_instid+"' and tteachertbl.status='1' and tteachertbl.usrid=tusertbl.usrid";

        // The query is read from `tlvStr2`, so it must be set before this call. Results come back
        // in `genMap`, keyed "1" and "2", and are copied into the id and name lists.
        preg.get_generic_ex("");
        preg.glbObj.noti_usrid_lst = preg.glbObj.genMap.get("1");
        preg.glbObj.noti_user_name_lst=preg.glbObj.genMap.get("2");

        // Three failure cases each set their own toast text: 101 for no server contact, 2 for no
        // teachers, and any other non-zero code for a database problem.
        if(preg.log.error_code== 101){
            preg.log.toastBox = true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        else if(preg.log.error_code== 2){
            preg.log.toastBox = true;
            preg.log.toastMsg = "No teachers found in this institution...";
            return "Error";
        }
        else if(preg.log.error_code!= 0){
            preg.log.toastBox = true;
            preg.log.toastMsg = "Something wrong with the db";
            return "Error";
        }
        return "Success";
    }
    public List<Data_Faculty_Name> fill_with_data() {

        List<Data_Faculty_Name> data = new ArrayList<>();
        String item="";
        // Rows are built from the name list only; the id list filled alongside it keeps the same
        // order.
        for(int i=0;i<preg.glbObj.noti_user_name_lst.size();i++){
            item="Faculty name:"+preg.glbObj.noti_user_name_lst.get(i).toString();
            data.add(new Data_Faculty_Name(item));
        }
        return data;

    }

    @Override
    public void onBackPressed() {
        // Set before leaving, then the sender-choice screen opens in a cleared task.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(Notification_Faculty_Name.this, Notification_Send_To.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }//end of on back pressed

}
