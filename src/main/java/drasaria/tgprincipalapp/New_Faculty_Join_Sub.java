/*
 * Lists the subjects handled for the current section, using two server calls made in a background
 * task. onCreate fills the section and batch labels, resets preg.log.error_code and starts
 * AsyncTaskJoin. The task first fetches teacher subject ids and points oth_SubIds at that result,
 * then fetches the subject names. An error code after either call ends the task with "Error",
 * which onPostExecute hands to preg.error.handleError. On success, fill_with_data turns the names
 * into rows for the adapter.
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

public class New_Faculty_Join_Sub extends AppCompatActivity {

    TrueGuideAcademinLib preg= Newlogin.preg;
    RecyclerView recyclerView;
    View view;
    TextView tx,txt1,txt2,txt3,noti;
    int backpress=0;
    ImageView img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg=Newlogin.preg;
        // restart1 exits the process, so a null session never reaches the next line.
        if(Newlogin.preg==null)
        {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__faculty__join__sub);
        WifiCheck();
        TextView listsec = (TextView) findViewById(R.id.listtxt);
        TextView listins = (TextView) findViewById(R.id.listtxt2);

        listsec.setText(preg.glbObj.princi_sec_id_cur);
        listins.setText(preg.glbObj.batchname_cur);

        recyclerView = (RecyclerView)findViewById(R.id.newfaculty3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        preg.log.async_on = true;
        // Starts the shared code at 0, so a call that leaves it untouched is read as success
        // rather than as a code left by an earlier screen.
        preg.log.error_code=0;
        new AsyncTaskJoin().execute();
    }
    /**
     * Relaunches SplashScreen through an alarm after mill milliseconds and exits the process with
     * status 2; the pending alarm is held by the system and outlives the exit.
     */
    public void restart1(int mill)
    {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent intent = new Intent(this,SplashScreen.class );
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + mill,
                pendingIntent);
        System.exit(2);
    }
    /**
     * Builds one row per id in oth_SubIds, labelled with subname at the same index. subname must
     * hold at least as many entries, or get throws IndexOutOfBoundsException.
     */
    public List<Data_Faculty_Join_Sub> fill_with_data() {

        List<Data_Faculty_Join_Sub> data = new ArrayList<>();


        for(int i = 0; i< preg.glbObj.oth_SubIds.size(); i++)
        {
            data.add(new Data_Faculty_Join_Sub(preg.glbObj.subname.get(i).toString()));
        }

        return data;
    }
    /**
     * Runs both lookups off the UI thread; the String parameters are never read.
     */
    class AsyncTaskJoin extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... json) {
            try {
                preg.get_join_subid_teacher();
            } catch (IOException e)
            {

                e.printStackTrace();
            }
            // Code 101 sets the unreachable message and code 2 the no-subject message; any other
            // nonzero code fails with no message set here.
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Subject Handle to this Section";
                return "Error";
            }
            if(preg.log.error_code!=0)
            {
                return "Error";
            }
            // Assigns the reference, not a copy: oth_SubIds and teacher_subid now name the same
            // list object, and its size sets how many rows fill_with_data builds.
            preg.glbObj.oth_SubIds = preg.glbObj.teacher_subid;
            System.out.println("preg.glbObj.oth_SubIds========="+preg.glbObj.oth_SubIds);

            // Reached only when the id lookup left the code at 0.
            try {
                preg.get_subnames_from_subid_other();
            } catch (IOException e) {

                e.printStackTrace();
            }
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }

            // After the names call, code 2 has no separate case and fails as a plain error.
            if(preg.log.error_code!=0)
            {
                return "Error";
            }

            System.out.println("teacher subname"+preg.glbObj.subname);
            return "Success";
        }

        @Override
        protected void onPostExecute(final String success) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            preg.log.async_on = false;
            if (success.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Faculty_Join_Sub.this);
            } else if (success.equalsIgnoreCase("Success")) {
                List<Data_Faculty_Join_Sub> data = fill_with_data();
                Recycler_View_Faculty_Join_Sub_Adapter adapter = new Recycler_View_Faculty_Join_Sub_Adapter(data, getApplication());
                recyclerView.setAdapter(adapter);


            }
        }

        @Override
        protected void onPreExecute() {
            // Cannot be cancelled by the user and is closed only in onPostExecute.
            progressDialog = ProgressDialog.show(New_Faculty_Join_Sub.this, "ProgressDialog", "loading.. ");

        }
    }
    public void WifiCheck() {
        boolean network_stat = isOnline();
        // The check only warns; onCreate still starts the background task when offline.
        System.out.println("is online--->" + network_stat);
        if (!network_stat) {
            AlertDialog.Builder LogoutAlert = new AlertDialog.Builder(this);
            LogoutAlert.setTitle("Information");
            LogoutAlert.setMessage("Internet Not Availaible,Please turn on your Data ");
            LogoutAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                }
            });
            LogoutAlert.create().show();
        }
    }

    /**
     * Returns true only for an active network that is both connected and available; otherwise it
     * shows a long toast before returning false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            if (netInfo.isAvailable()) {
                return true;
            }
        }
        Toast toastErr = Toast.makeText(getApplicationContext(),
                "No Internet connection!", Toast.LENGTH_LONG);
        toastErr.show();
        return false;
    }
    @Override
    public void onBackPressed() {
        // Set before leaving, and onCreate clears it again on the next entry.
        preg.log.dont_disconnect = true;
        // NEW_TASK | CLEAR_TASK clears this task, so the faculty screen becomes the only one in
        // the back stack.
        Intent in = new Intent(this, New_Faculty_Name_Sub.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, whether the user backs out or the app goes to the background.
        preg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
