/*
 * Lists the teachers who have leave records for the batch and status chosen on
 * New_Leave_Batch_List, and opens New_View_Leave_Details for the tapped teacher. onCreate checks
 * that preg exists, sets up the toolbar and click handler, then starts AsyncTaskLoadData. That
 * task calls get_teacher_tleavestattbl, points task_usrid_lst at leavefacusrid_lst, and calls
 * get_personal_details_from_userids to get the names in user_name_lst. A click reads
 * leaveteacherid_lst, user_name_lst and leavefacusrid_lst at the tapped index, so all three must
 * line up with the rows built from user_name_lst.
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
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Leave_Faculty_List extends AppCompatActivity {
     ListView listView;
     SimpleAdapter adapter;
     public int position;

     /**
      * Re-read in onCreate, because Newlogin.preg can change after this object is built.
      */
     TrueGuideAcademinLib preg=Newlogin.preg;

     ArrayList<String> listitem = new ArrayList<String>();
    List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();
    List data=new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__leave__faculty__list );

          Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
          setSupportActionBar(toolbar);


        preg=Newlogin.preg;
        // When there is no session, restart1(0) schedules the splash screen and ends the process.
        if(preg==null || Newlogin.preg==null) {

            restart1(0);
        }
        // The previous screen set this flag to true before starting this one; it is set back to
        // false here on arrival.
        preg.log.dont_disconnect=false;

         FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
          fab.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                          .setAction("Action", null).show();
              }
          });



        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int idx, long id) {
                // Reset so that the detail screen starts with no leftover error.
                preg.log.error_code = 0;
                // idx is the row index, used against three parallel lists filled by the load task.
                preg.glbObj.leave_teacherid_cur = preg.glbObj.leaveteacherid_lst.get(idx).toString();
                preg.glbObj.faculty_name_cur = preg.glbObj.user_name_lst.get(idx).toString();
                preg.glbObj.teache_usrid = preg.glbObj.leavefacusrid_lst.get(idx).toString();


                preg.log.dont_disconnect = true;
                Intent iv = new Intent(New_Leave_Faculty_List.this, New_View_Leave_Details.class);
                iv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iv);
            }
        });

        preg.set_system_date_and_time();
        preg.log.error_code=0;
        new AsyncTaskLoadData().execute();
    }


    /**
     * Uses AlarmManager to relaunch the app at SplashScreen after mEnd milliseconds, then kills
     * the process. With mEnd 0 the alarm is due at once, so the app restarts right after the exit.
     */
    public   void restart1(int mEnd){

        // called when preg is missing, so it may still be null here
        if(preg!=null) {
            preg.log.dont_disconnect=true;
        }

        Intent iv = new Intent(this, SplashScreen.class);
        iv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, iv, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // The alarm is set before System.exit, since nothing after the exit runs.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mEnd, mPendingIntent);
        System.exit(2);

    }
    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }


    @Override
    protected void onResume()
    {

        super.onResume();
    }


    @Override
    public void onBackPressed() {

        preg.log.dont_disconnect=true;
        // Back returns to the batch list in a fresh task and does not pop the stack.
        Intent iv = new Intent(this, New_Leave_Batch_List.class);
        iv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(iv);
    }
    public void get_buider_strings_with_study_material_stats() {

        // Sets two dialog labels in buider_Strings, which is shared through preg.
        preg.glbObj.buider_Strings =new CharSequence[]{"View Pending Leaves", "View Process Leaves"};

    }




    class AsyncTaskLoadData extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Leave_Faculty_List.this, "ProgressDialog","loading.. ");
        }

        @Override
        protected String doInBackground(String... args) {


            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                // The leave table query fills leavefacusrid_lst, leaveteacherid_lst and the
                // related lists used later, and reports failure through error_code.
                preg.get_teacher_tleavestattbl();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Code 101 means the server is unreachable and 2 means no leaves were found. Any other
            // nonzero code is reported as a database problem.
            if(preg.log.error_code==101){

                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }


            if(preg.log.error_code==2){


                preg.log.toastBox=true;
                preg.log.toastMsg="No Leaves Found";
                return "Error";
            }

            if(preg.log.error_code!=0){
                preg.log.toastBox=true;
                preg.log.toastMsg="Something wrong with the db";
                return "Error";
            }


            // This assigns a reference, not a copy. Both names point to one list, so the details
            // lookup works on the same user ids as the leave rows, in the same order.
            preg.glbObj.task_usrid_lst=preg.glbObj.leavefacusrid_lst;
            try {
                // Fills user_name_lst for those user ids. Its order has to follow
                // leavefacusrid_lst for the click indices to match.
                preg.get_personal_details_from_userids();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code==101){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            // After this call, code 2 has no message of its own and falls under the general
            // database message.
            if(preg.log.error_code!=0){
                preg.log.toastBox=true;
                preg.log.toastMsg="Something wrong with the db";
                return "Error";
            }

            System.out.println("recived teacher names======"+preg.glbObj.user_name_lst);

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if(progressDialog!=null && progressDialog.isShowing()){

                progressDialog.dismiss();
            }

            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Leave_Faculty_List.this);

            }
            else if(result.equalsIgnoreCase("Success"))
            {

                // Builds one map per teacher name under the single key "Subject".
                for(int i=0;i<preg.glbObj.user_name_lst.size();i++){

                    HashMap<String,String> hm = new HashMap<String,String>();


                    hm.put("Subject", preg.glbObj.user_name_lst.get(i).toString());
                    aList.add(hm);

                }
            }
            else {

                Toast.makeText(New_Leave_Faculty_List.this,"You Have Not Yet Joined Any Instituion",Toast.LENGTH_SHORT).show();
                return;
            }

            // The key "Subject" goes into the TextView listtxt of each row_layout_faculty_name_lst
            // row.
            String[] from = {"Subject" };
            int[] to = {R.id.listtxt };



            // aList starts empty for each new activity, so the rows match user_name_lst.
            adapter = new SimpleAdapter(New_Leave_Faculty_List.this.getBaseContext(), aList, R.layout.row_layout_faculty_name_lst, from, to);

            listView.setAdapter(adapter);
            registerForContextMenu(listView);
        }
    }


}
