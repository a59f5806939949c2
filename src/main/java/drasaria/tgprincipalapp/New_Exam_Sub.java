/*
 * Lists the subject names loaded for the principal, below labels that show the current institute
 * name and the load_str_princi text. onCreate checks the shared session object from Newlogin, sets
 * up the toolbar, labels and list, then starts AsyncTaskLoadData. In the background, loaddata
 * fetches subject ids, stores them in principal_subid, and then fetches the subject names into
 * principal_subname. Each query reports failure only through preg.log.error_code, so the name
 * query is skipped once the id query fails. onPostExecute either hands the failure to
 * preg.error.handleError or shows one row per subject name.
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

public class New_Exam_Sub extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Set when the activity object is built; onCreate reads Newlogin.preg again before using it.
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
        // restart1 ends the process with System.exit, so the code below only runs when preg is
        // non-null.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Cleared on entry; onBackPressed and restart1 set it to true before leaving.
        preg.log.dont_disconnect = false;
        /*************************************/
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__exam__sub);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only warns when offline; the background load below still runs.
        WifiCheck();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button only shows this fixed snackbar text; its "Action" has a null
                // listener, so tapping it does nothing more.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        TextView txt=(TextView)findViewById(R.id.inst);
        txt.setText(preg.glbObj.principal_instname_cur);
        TextView nam=(TextView)findViewById(R.id.clsname);
        nam.setText(preg.glbObj.load_str_princi);
        //=============setting view with my list===========================
        recyclerView =(RecyclerView)findViewById(R.id.newsub);

        LinearLayoutManager llm = new LinearLayoutManager(New_Exam_Sub.this);
        recyclerView.setLayoutManager(llm);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);

        recyclerView.setItemAnimator(animator);

        // Stays true from here until onPostExecute clears it.
        preg.log.async_on = true;
        new AsyncTaskLoadData().execute();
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
        // The alarm is registered first because nothing after this call runs.
        System.exit(2);
    }
    class AsyncTaskLoadData extends AsyncTask<String,String,Boolean>
    {
        ProgressDialog progressDialog;
        @Override
        protected Boolean doInBackground(String... strings) {
            // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives
            // priority 9.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return loaddata();
        }

        @Override
        protected void onPostExecute(Boolean s) {
            if (progressDialog != null)
            {
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // loaddata returns a primitive boolean, so the boxed value here is never null.
            if (s == false)
            {
                preg.error.handleError(New_Exam_Sub.this);
            }
            else
            {
                final List<Data_Exam_Sub> list = fill_with_data();

                Recycler_View_Exam_Sub adapter=new Recycler_View_Exam_Sub(list,getApplication());
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(New_Exam_Sub.this, "ProgressDialog",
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
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //=========List view with image======================
    public List<Data_Exam_Sub> fill_with_data() {
        List<Data_Exam_Sub> data=new ArrayList<>();
        // One row per entry in principal_subname, which the name query fills in loaddata.
        for (int i=0;i<preg.glbObj.principal_subname.size();i++)
        {
            data.add(new Data_Exam_Sub(preg.glbObj.principal_subname.get(i).toString(),R.drawable.timtable));
        }
        return data;
    }
    public void callNotify(View v)
    {
        startActivity(new Intent(getApplicationContext(), Notifications.class));
    }

    /***************** Some sub methods ******************/
    public boolean loaddata()
    {
        // IOException is printed and swallowed; the error code checked next decides whether
        // loading goes on.
        try {
            preg.get_subids_prnci_subwise_class_exam_perf();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Code 101 gets the network message; any other non-zero code fails without a toast message
        // set here.
        if (preg.log.error_code == 101)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return false;
        }
        else if (preg.log.error_code != 0)
        {
            return false;
        }
        System.out.println("Subid list performance"+preg.glbObj.subids_princi_perf);
        // The fetched ids are stored under principal_subid before the name lookup is called.
        preg.glbObj.principal_subid = preg.glbObj.subids_princi_perf;
        try {
            preg.get_subname_from_subid_principal_view_staff_info();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return false;
        }
        // Code 2 from the name query shows "No Data Found!!"; other non-zero codes fail silently.
        if (preg.log.error_code == 2)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "No Data Found!!";
            return false;
        }
        else if (preg.log.error_code != 0)
        {
            return false;
        }
        System.out.println("Principal subnames===="+preg.glbObj.principal_subname);
        // Reached only when both queries left error_code at 0.
        return true;
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, including when onBackPressed leaves for PreWelcome.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The flag is set before startActivity, so it is already true when onPause runs.
        // PreWelcome opens as a new task with the back stack cleared.
        preg.log.dont_disconnect = true;
        Intent i = new Intent(this,PreWelcome.class);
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
        // A null NetworkInfo means there is no active network; not connected or not available also
        // counts as offline, and the toast is shown before returning.
        if (info == null || !info.isConnected() || !info.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
