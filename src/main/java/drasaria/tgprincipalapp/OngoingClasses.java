/*
 * Shows the principal a list of classes that are in progress now. onCreate stores today's short
 * weekday name in the shared library object, then chains two background tasks. AsyncTaskLoadData
 * runs loaddata to fetch the ongoing classes. Only if that succeeds does AsyncTaskLDisplay run
 * DisplayTodayTimtblUI, which turns each fetched teacher id into a list row; UIPaint then binds
 * those rows to the list view. Every library call takes its input from, and leaves its output in,
 * preg.glbObj fields, so the order of steps inside the loop matters. Failures are staged in
 * preg.log and shown by preg.error.handleError.
 */
package drasaria.tgprincipalapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

public class OngoingClasses extends AppCompatActivity {
    /**
     * Holds the number of teacher ids that DisplayTodayTimtblUI last read.
     */
    int index=0;
    /**
     * Shared library instance from Newlogin. It carries the request inputs, the results (glbObj)
     * and the error state (log) for every call on this screen.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;
   /**
    * List rows, each map keyed "txt" and "cur" to match the from array in UIPaint. This code adds
    * rows but never clears them.
    */
   List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();
   List data=new ArrayList();
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the shared instance again in case the field initializer captured null.
        if(preg==null)
        {
            preg=Newlogin.preg;
        }
        preg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_ongoing_classes);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("On Going Classes");
        Date date = Calendar.getInstance().getTime();
        // The "EE" pattern with an English locale gives the short weekday name, for example "Mon".
        // It is stored before the load task starts.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EE", Locale.ENGLISH);
        preg.glbObj.todays_day=simpleDateformat.format(date.getTime());
        System.out.println();
        // Starts the chain: AsyncTaskLoadData, then AsyncTaskLDisplay on success, then UIPaint.
        new AsyncTaskLoadData().execute();
    }
    /**
     * Shows a cancelable "No time table found" dialog whose Okay button only closes it.
     */
    public void OpenDialog()
    {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(OngoingClasses.this);
        builder1.setTitle("Message");
        builder1.setMessage("No time table found!!");
        builder1.setCancelable(true);
        builder1.setPositiveButton(
                "Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
    /**
     * Runs on a background thread from AsyncTaskLDisplay. For each entry of OnGng_TeacherId it
     * looks up the user id, then that user's info, then the subject name, and appends one row. It
     * returns false when the user-id lookup leaves any nonzero error code, or when the user-info
     * lookup leaves code 2. Code 2 stages a "No data" toast. With no teacher ids it adds nothing
     * and returns true.
     */
    public boolean DisplayTodayTimtblUI() {
        index=preg.glbObj.OnGng_TeacherId.size();
        for(int i=0;i<index;i++)
        {
            // The library reads this _cur field as its input, so it must be set before the call.
            preg.glbObj.OnGng_TeacherId_cur=preg.glbObj.OnGng_TeacherId.get(i).toString();
            try {
                preg.get_userid_from_teacherid_view_faculty_info_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code!=0)
            {
                if(preg.log.error_code==2)
                {
                    preg.log.toastBox=true;
                    preg.log.toastMsg="No data";
                }
                return false;
            }
            // Only the first user id returned for this teacher is used.
            preg.glbObj.OnGng_userid_cur=preg.glbObj.view_fclty_info_UserID.get(0).toString();
            try {
                preg.get_user_info_from_usrid_view_faculty_info_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code!=0)
            {
                if(preg.log.error_code==2)
                {
                    preg.log.toastBox=true;
                    preg.log.toastMsg="No data";
                    return false;
                }


            }
            // Copies the subject id into the field that the subject-name lookup reads.
            preg.glbObj.Staff_info_SubId_cur=preg.glbObj.principal_subid_cur;
            try {
                preg.get_subname_from_subid_principal_view_staff_info();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // j is only printed for tracing.
            int j=Integer.parseInt(preg.glbObj.principal_subid_cur);
            System.out.println("on gng class-->"+j);
            HashMap<String, String> hm = new HashMap<String,String>();
            // The subject comes from position i of Staff_info_Subnames and the faculty name from
            // the first entry of view_fclty_info_Username.
            hm.put("txt","Subject : " + preg.glbObj.Staff_info_Subnames.get(i).toString());
            hm.put("cur", "Faculty Name:"  +  preg.glbObj.view_fclty_info_Username.get(0));
            aList.add(hm);
            System.out.println("list printing here"+aList.size());

        }
        return  true;


    }
    /**
     * Called from onPostExecute, so it runs on the UI thread. It binds aList through listitem3,
     * mapping "txt" to R.id.txt and "cur" to R.id.cur. The item click handler does nothing, and
     * the list is registered for a context menu.
     */
    public void UIPaint()
    {
        String[] from = {"txt","cur"};
        int[] to = { R.id.txt,R.id.cur};
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listitem3, from, to);
        ListView listView = (ListView) findViewById(R.id.ongoing);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
            }
        });
        registerForContextMenu(listView);
    }
    /**
     * Fetches the ongoing classes into preg.glbObj. An IOException is only printed, so the result
     * depends on error_code alone: false for any nonzero code, with a "No class found" toast
     * staged for code 2.
     */
    public boolean loaddata()
    {
        try{

            preg.get_on_going_classes_principal();
            System.out.println("timer today->"+ preg.glbObj.sysTime);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code!=0){
            if(preg.log.error_code==2){
                preg.log.toastBox=true;
                preg.log.toastMsg="No class found";
            }
            return false;
        }

        return true;
    }
    /**
     * First stage: shows a progress dialog, runs loaddata off the UI thread, and starts the
     * display stage only on success.
     */
    class AsyncTaskLoadData extends AsyncTask<String, String, Boolean> {
        ProgressDialog progressDialog;
        @Override
        protected Boolean doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            return loaddata();
        }

        @Override
        //once the background activity is completed this will be executed
        protected void onPostExecute(Boolean result) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Clears the shared async_on flag whether or not the load succeeded.
            preg.log.async_on=false;
            if(!result){
                preg.error.handleError(OngoingClasses.this);

            }
            else{
                new AsyncTaskLDisplay().execute();
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(OngoingClasses.this,
                    "ProgressDialog","loading.. ");
        }

    }
    /**
     * Second stage: builds the rows in the background and paints the list only when
     * DisplayTodayTimtblUI returns true.
     */
    class AsyncTaskLDisplay extends AsyncTask<String, String, Boolean> {
        ProgressDialog progressDialog;
        @Override
        protected Boolean doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            return DisplayTodayTimtblUI();
        }

        @Override
        //once the background activity is completed this will be executed
        protected void onPostExecute(Boolean result) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if(!result){
                preg.error.handleError(OngoingClasses.this);

            }
            else{
                UIPaint();
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(OngoingClasses.this,
                    "ProgressDialog","loading.. ");
        }

    }

}
