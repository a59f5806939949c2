/*
 * Shows one row per index, each with its total topic count and its covered topic count. onCreate
 * sets up the list and starts GetCoveredIndexes, which runs three lookups on the shared preg
 * object in a background thread and stops at the first nonzero preg.log.error_code. On success,
 * onPostExecute calls fill_with_data on the UI thread to turn the lists and maps in preg.glbObj
 * into rows and attach them to the RecyclerView. The flags dont_disconnect, async_on, toastBox and
 * toastMsg live on preg, so other screens see the values this screen writes.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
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

public class New_Covered_Index_Summary extends AppCompatActivity {
    RecyclerView recyclerView;
    View view;
    /**
     * All data and flags on this screen are read from and written to the object held in
     * Newlogin.preg, not to a copy owned by this activity.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg ;
    int backpress =0;
    TextView txt1,txt2,txt3,tx,noti;
    ImageView img;
    public String covered,tot,indexname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared on entry; onBackPressed and restart1 set it back to true just before leaving
        // this screen.
        preg.log.dont_disconnect = false ;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__covered__index__summary);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }));
        recyclerView = (RecyclerView) findViewById(R.id.cover);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // Stays true until onPostExecute clears it, so it marks the background load as running.
        preg.log.async_on =  true ;
        new GetCoveredIndexes().execute();

    }
    /**
     * Builds one row per entry of indexname_lst, reading indxid_lst at the same position as its
     * id. Example: ids [5,7], dist_indxid_lst [7], indx_map 5→3 items and 7→4 items, dist_indx_map
     * 7→2 items gives "Total Topics:3"/"Covered Topics:0" and "Total Topics:4"/"Covered Topics:2".
     */
    public List<Data_Index_Summary> fill_with_data() {
        List<Data_Index_Summary> data = new ArrayList<>();
        String category_indxid,distinct_indexid;
        System.out.println("preg.glbObj.preg.glbObj.indx_map====" + preg.glbObj.indx_map);
        // Cleared so that a repeated call does not append to counts from an earlier one.
        preg.glbObj.covered_subindices_count_lst.clear();
        for(int i = 0; i < preg.glbObj.indexname_lst.size(); i++) {
            category_indxid = preg.glbObj.indxid_lst.get(i).toString();
            // -1 means the id is not in the distinct list, which gets the zero-covered branch
            // below.
            int pos_in_dist = preg.glbObj.dist_indxid_lst.indexOf(category_indxid);
            if(pos_in_dist == -1){
                preg.glbObj.covered_subindices_count_lst.add("0");
                // The id is looked up in indx_map without a null check here, unlike the branch
                // below.
                preg.glbObj.total_sub_index_main = preg.glbObj.indx_map.get(category_indxid).size();
                preg.glbObj.total_dist_sub_index = 0;
            }

            if(pos_in_dist > -1){
                distinct_indexid = preg.glbObj.dist_indxid_lst.get(pos_in_dist).toString();

                // A missing map entry is counted as zero topics.
                if(preg.glbObj.indx_map.get(distinct_indexid) == null){
                    preg.glbObj.total_sub_index_main = 0 ;
                }else {
                    preg.glbObj.total_sub_index_main = preg.glbObj.indx_map.get(distinct_indexid).size();
                }
                if( preg.glbObj.dist_indx_map.get(distinct_indexid) == null ){
                    preg.glbObj.total_dist_sub_index = 0;
                }else{
                    preg.glbObj.total_dist_sub_index = preg.glbObj.dist_indx_map.get(distinct_indexid).size();
                    // A covered count is added to covered_subindices_count_lst only when
                    // dist_indx_map has an entry for the id.
                    preg.glbObj.covered_subindices_count_lst.add(preg.glbObj.total_dist_sub_index);
                }
            }
            // total_sub_index_main and total_dist_sub_index are fields on glbObj and are
            // overwritten on each pass, so after the loop they hold the last row's values.
            data.add(new Data_Index_Summary(preg.glbObj.indexname_lst.get(i).toString(),("Total Topics:" + preg.glbObj.total_sub_index_main),("Covered Topics:" + preg.glbObj.total_dist_sub_index)));

        }
        return data;
    }

    /**
     * Shows an information dialog with a single OK button that does nothing more, and only when
     * isOnline reports no connection.
     */
    public void WifiCheck(){
        boolean isOn = isOnline();
        System.out.println("is online--->"+isOn);

        if(!isOnline()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(New_Covered_Index_Summary.this);

            // set title
            alertDialogBuilder.setTitle("Information");
            String wifi_msg = "Internet Not Availaible"+",Please turn on your Data ";
            // set dialog message
            alertDialogBuilder
                    .setMessage(wifi_msg)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });


            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
    }


    /**
     * Returns true only when an active network exists and is both connected and available; in
     * every other case it also shows a toast before returning false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        else{
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }

    }
    @Override
    public void onBackPressed()
    {
        preg.log.dont_disconnect = true ;
        Intent backIntent = new Intent(New_Covered_Index_Summary.this, New_Syllabus_Covered_Summary.class);
        // NEW_TASK with CLEAR_TASK removes this screen and the rest of the task, so the summary
        // screen becomes the only activity on the back stack.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);
    }
    /**
     * Schedules SplashScreen to open dura milliseconds from now on the wall clock and then ends
     * the process with status 2, so the pending alarm is what brings the app back. Example: dura
     * 1000 opens it about one second after the exit.
     */
    public void restart1(int dura){
        preg.log.dont_disconnect = true ;
        // alarm intent
        Intent restart = new Intent(this,SplashScreen .class);
        restart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(),0,restart,PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC,System.currentTimeMillis()+dura,intent);
        System.exit(2);

    }
    @Override
    protected void onPause () {
        System.out.println("Activity paused");
        super.onPause ();
    }

    @Override
    protected void onResume () {
        super . onResume ();
    }
    class GetCoveredIndexes extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the background work starts; onPostExecute dismisses
            // it.
            progressDialog = ProgressDialog. show(New_Covered_Index_Summary.this, "ProgressDialog","loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {

            // Background priority raised by one step.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // An IOException is only printed, so the result is decided solely by
            // preg.log.error_code.
            try {
                preg.get_subindx_from_psubindxtbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Code 2 is checked before the general nonzero check so that it gets its own message;
            // any other nonzero code gets the database message, and the later lookups are skipped.
            if (preg.log.error_code == 2) {/* array is null */
                preg.log.toastBox = true;
                preg.log.toastMsg = "None of the indexes are covered!!";
                return "Error";
            }

            if (preg.log.error_code != 0) {/* error handling*/
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with db";
                return "Error";
            }

            // Runs only after the first lookup left error_code at 0, with the same two checks
            // after it.
            try {
                preg.get_index_count_pindxtbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 2) {/* array is null */
                preg.log.toastBox = true;
                preg.log.toastMsg = "None of the index are covered!!";
                return "Error";
            }

            if (preg.log.error_code != 0) {/* error handling*/
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with db";
                return "Error";
            }
            // Third lookup, with the same checks; all three must pass for "Success".
            try {
                preg.get_indexnameby_index_id();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 2) {/* array is null */
                preg.log.toastBox = true;
                preg.log.toastMsg = "None of the index are covered!!";
                return "Error";
            }

            if (preg.log.error_code != 0) {/* error handling*/
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with db";
                return "Error";
            }
            return "Success";
        }
        @Override
        protected void onPostExecute(String result) {
            // dismiss the dialog once got all details
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared before the result is handled, on both the error and success paths.
            preg.log.async_on =  false ;
            if(result.equalsIgnoreCase("Error")) {
                // handleError receives this activity, and the toastBox and toastMsg set in
                // doInBackground are left on preg.log.
                preg.error.handleError(New_Covered_Index_Summary.this);
            }else if(result.equalsIgnoreCase("Success")){
                // Rows are built only after all three lookups succeeded.
                List<Data_Index_Summary> data = fill_with_data();
                Recycler_View_Index_Summary adapter = new Recycler_View_Index_Summary(data, getApplication());
                recyclerView.setAdapter(adapter);

            }
        }

    }

    }
