/*
 * Lists the principal's open assigned tasks. onCreate runs three library calls one after another
 * on the main thread: get_all_open_assigned_tasks_princi, get_task_info_from_taskid_princi, and
 * get_personal_details_from_userids, which is fed the assigned-to user id list. After each call
 * preg.log.error_code decides whether to stop. On a stop, a toast message is queued and handed to
 * preg.error.handleError, and the list is left without an adapter. On success, fill_with_data
 * combines the parallel result lists in preg.glbObj into rows. The startup null check, restart and
 * connectivity warning work as in New_View_Noti.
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

public class New_View_Ongoing_Task extends AppCompatActivity {

    TextView txt1,txt2,txt3,tx,noti;
    ImageView img;
    View view;
    TrueGuideAcademinLib preg = Newlogin.preg;
    int backpress =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The static field is read again in case it was set after the field initialiser ran.
        preg=Newlogin.preg;
        if (preg==null || Newlogin.preg == null)
        {
            // System.exit inside restart1 means a null preg never reaches the next line.
            restart1(0);
        }
        // Set to false on entry; onBackPressed turns it back on just before moving to
        // New_Manage_Task.
        preg.log.dont_disconnect=false;

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__view__ongoing__task);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only warns; the blocking queries below still run when the device is offline.
        WifiCheck();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        ((TextView)findViewById(R.id.inst)).setText(preg.glbObj.principal_instname_cur);

        // Stored in the shared global object before the first query runs.
        preg.glbObj.task_from="principal";
        try {
            // Blocks the UI thread until the server answers. An IOException is only printed, and
            // the error_code checks below decide what happens next.
            preg.get_all_open_assigned_tasks_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101) // ---- Error on Connectivity CHeck  ----//
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";

            // Shows the queued message and returns without attaching an adapter.
            preg.error.handleError(this);
            return;
        } else if (preg.log.error_code == 2) // ---- no data Check ----//
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="NO assigned tasks found";
            preg.error.handleError(this);

            return;
        }else if (preg.log.error_code != 0)// any other non-zero code is an error
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Something wrong with d or query";
            preg.error.handleError(this);

            return;
        }
        try {
            // Fetches details for the task ids loaded above. Only code 101 is checked afterwards,
            // so any other non-zero code still continues to the next query.
            preg.get_task_info_from_taskid_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101) // ---- Error on Connectivity CHeck  ----//
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
            preg.error.handleError(this);

            return;
        }
        // look up the personal details of the users the tasks are assigned to

        preg.glbObj.task_usrid_lst = preg.glbObj.assigned_open_task_to_uid_lst;
        try {
            // Input is task_usrid_lst, which after the assignment above refers to the same list
            // object as assigned_open_task_to_uid_lst.
            preg.get_personal_details_from_userids();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101) // ---- Error on Connectivity CHeck  ----//
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
            preg.error.handleError(this);

            return;
        }

        // Reached only when none of the three queries left a code that triggers an early return.
        List<Data_View_Ongoing_Task> data =fill_with_data();
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.newontask);
        Recycler_View_Ongoing_Task_Adapetr adapter = new Recycler_View_Ongoing_Task_Adapetr(data,getApplication());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }
    // schedules the splash screen to start again and kills the process
    public void restart1(int i)
    {
        // Guarded because restart1 is reached exactly when preg may be null.
        if (preg != null)
            preg.log.dont_disconnect=true;
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required on Android 12 and later; request code 0 lets an equal intent
        // reuse the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Adds i milliseconds to the wall-clock time; the caller passes 0, so the relaunch of
        // SplashScreen is due right away.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, pendingIntent);
        // Ends the process; the pending alarm survives it and starts SplashScreen again.
        System.exit(2);
    }


    /**
     * Makes one row per entry of assigned_open_task_id_lst and reads index i from five other
     * lists. All of them, including user_name_lst, must be at least that long and in the same task
     * order. With two open tasks, for example, row 1 takes the second task's info, role, assignee
     * name, date and due date.
     */
    public List<Data_View_Ongoing_Task> fill_with_data()
    {

        List<Data_View_Ongoing_Task> data = new ArrayList<>();


        for (int i =0;i<preg.glbObj.assigned_open_task_id_lst.size();i++)
        {
            data.add(new Data_View_Ongoing_Task("Task Info:"+preg.glbObj.assigned_task_info_lst.get(i).toString(),"To Role:"+preg.glbObj.assigned_open_task_to_lst.get(i).toString(),"Task To:"+ preg.glbObj.user_name_lst.get(i).toString(),"Task Date:"+preg.glbObj.assigned_open_task_date_lst.get(i).toString(),"Task Due Date"+preg.glbObj.assigned_open_task_due_date_lst.get(i).toString()));

        }


        return data;
    }



    /**
     * Shows a dialog whose OK button only closes it. isOnline has already shown its toast, so
     * starting offline produces both the toast and the dialog.
     */
    public void WifiCheck() {
        boolean online = isOnline();
        System.out.println("is online--->"+online);
        if(online !=true)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
// Setting Dialog Title
            alertDialog.setTitle("Information");
// Setting Dialog Message
            alertDialog.setMessage("Internet Not Availaible,Please turn on your Data ");
// On pressing OK button
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog1 = alertDialog.create();
// Showing Alert Message
            alertDialog1.show();
        }
    }
    /**
     * True only when an active network exists and is both connected and available. A null network
     * info counts as offline, and each offline call shows a toast.
     */
    public boolean isOnline() {
        boolean rel_val = true;
        // check Internet
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // if no network is available networkInfo will be null otherwise check if we are connected
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            rel_val=true;
        } else {
            rel_val=false;
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return rel_val;
    }
    @Override
    public void onBackPressed(){
        preg.log.dont_disconnect=true;

        // NEW_TASK together with CLEAR_TASK removes this task's activities, so New_Manage_Task
        // becomes the only screen.
        Intent k=new Intent(this,New_Manage_Task.class);
        k.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(k);
    }



    protected void onPause()
    {
        System.out.println("Activity paused");
        // Closes the shared connection every time this screen is hidden.
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume()
    {
        super.onResume();
    }

}
