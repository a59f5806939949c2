/*
 * Shows the teachers of the current institution to whom the selected task has not yet been
 * assigned. All the work runs in onCreate on the UI thread. It fetches the user ids already
 * holding the task, fetches all teacher ids, drops the assigned ones, then fetches the remaining
 * teachers' names. Each step reads preg.log.error_code, and a failure shows a message through
 * preg.error.handleError and returns before the list is built. fill_with_data then turns
 * user_name_lst into rows for the adapter.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Faculty_Name extends AppCompatActivity {

    TrueGuideAcademinLib preg=Newlogin.preg;
    View view;
    TextView tx,txt1,txt2,txt3,noti;
    int backpress=0;
    ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        // restart1 ends the process, so the lines below never see a null session.
        if(Newlogin.preg==null)
        {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__faculty__name);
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
        TextView init=(TextView)findViewById(R.id.inst);
        TextView listsec=(TextView)findViewById(R.id.clsname);
        init.setText(preg.glbObj.principal_instname_cur);
        listsec.setText(preg.glbObj.load_str_princi);
        // Emptied first so that ids left by an earlier load take no part in the filter below.
        if (preg.glbObj.task_usrid_lst_assigned != null) {
            preg.glbObj.task_usrid_lst_assigned.clear();
        }
        try {
            preg.get_teacherids_to_whom_task_already_assigned();
        } catch (IOException e) {

            e.printStackTrace();
        }
        if (preg.log.error_code == 101) {
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            preg.log.toastBox = true;
            preg.error.handleError(this);
            return;
        } else if (preg.log.error_code == 2) {

            preg.log.error_code = 0;
        }
        // Any other nonzero code is reported as a database problem.
        if (preg.log.error_code != 0) {
            preg.log.toastMsg = "Something wrong with the db";
            preg.log.toastBox = true;
            preg.error.handleError(this);
            return;
        }


        System.out.println("recieved already sent teacheruid for selected task===" + preg.glbObj.task_usrid_lst_assigned);
        //getting teacher uid s from server
        try {
            preg.get_all_teachers_for_current_institution();
        } catch (IOException e) {

            e.printStackTrace();
        }
        // When the server is unreachable, the screen shows the message and returns, and the list
        // stays unset.
        if (preg.log.error_code == 101) {
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            preg.log.toastBox = true;
            preg.error.handleError(this);
            return;
        } else if (preg.log.error_code == 2) {
            preg.log.toastMsg = "No teachers found in this institution...";
            preg.log.toastBox = true;
            preg.error.handleError(this);
            return;
        }
        if (preg.log.error_code != 0) {
            preg.log.toastMsg = "Something wrong with the db";
            preg.log.toastBox = true;
            preg.error.handleError(this);
            return;
        }


        // Removes every id whose string form is found in the assigned list from task_usrid_lst,
        // and the entry at the same index from task_teacherid_lst, so both lists stay aligned. For
        // example, with users [u1, u2, u3] and [u2] assigned, u2 is removed at k=1. k then drops
        // to 0 and the loop brings it back to 1, so u3 is checked next and the result is [u1, u3].
        if (preg.log.error_code == 0 && preg.glbObj.task_usrid_lst != null && preg.glbObj.task_usrid_lst_assigned != null) {
            for (int k = 0; k < preg.glbObj.task_usrid_lst.size(); k++) {
                if (preg.glbObj.task_usrid_lst_assigned.indexOf(preg.glbObj.task_usrid_lst.get(k).toString()) != -1) {
                    System.out.println("index found");
                    preg.glbObj.task_usrid_lst.remove(k);
                    preg.glbObj.task_teacherid_lst.remove(k);
                    // the next entry has moved into slot k
                    k--;
                }
            }

        }
        // When the filter leaves nobody, the screen reports that every teacher already has the
        // task and stops before the names call.
        if (preg.glbObj.task_usrid_lst != null && preg.glbObj.task_usrid_lst.size() == 0) {
            preg.log.toastMsg = "Task has been assigned to all the teachers in this institution!!!!";
            preg.log.toastBox = true;
            preg.error.handleError(this);
            return;

        }


        //getting teacher personal details such as names
        try {
            preg.get_personal_details_from_userids();
        } catch (IOException e) {

            e.printStackTrace();
        }
        // After the details call, code 2 has no case of its own and falls to the database message
        // below.
        if (preg.log.error_code == 101) {
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            preg.log.toastBox = true;
            preg.error.handleError(this);
            return;
        }
        if (preg.log.error_code != 0) {
            preg.log.toastMsg = "Something wrong with the db";
            preg.log.toastBox = true;
            preg.error.handleError(this);
            return;
        }

        System.out.println("recived teacher names======" + preg.glbObj.user_name_lst);
        // Reached only when every call above ended with code 0, so the list is built only on full
        // success.
        List<Data_Faculty_Name> data = fill_with_data();
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.newfaculty);
        Recycler_View_Faculty_Name_Adapter adapter = new Recycler_View_Faculty_Name_Adapter(data, getApplication());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * Relaunches SplashScreen through an alarm after mill milliseconds, then exits the process
     * with status 2 so no later line runs.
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
     * Builds one row per entry of user_name_lst, each prefixed with "Faculty name:"; an empty list
     * gives an empty adapter.
     */
    public List<Data_Faculty_Name> fill_with_data() {

        List<Data_Faculty_Name> data = new ArrayList<>();

        for (int i = 0; i <  preg.glbObj.user_name_lst.size(); i++) {

            data.add(new Data_Faculty_Name("Faculty name:"+ preg.glbObj.user_name_lst.get(i).toString()));
        }

        return data;
    }

    public void WifiCheck() {
        // Only warns; onCreate goes on with its server calls after this returns, even when
        // offline.
        boolean network_stat = isOnline();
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
     * shows a long toast and returns false.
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
        // Set before leaving; NEW_TASK | CLEAR_TASK then clears this task so the task list becomes
        // the only screen.
        preg.log.dont_disconnect = true;
        Intent in = new Intent(this, New_View_All_Task.class);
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
