/*
 * Loads the principal's upcoming exams from the server and shows them as a list, one row per exam.
 * onCreate fills two header labels from shared state on preg and starts a background task. That
 * task stamps today's date, then makes three server calls in a fixed order, each checked through
 * preg.log.error_code. It returns "Success" or "Error". Data moves through shared lists on
 * preg.glbObj rather than return values, and onPostExecute reads those lists by a common index to
 * build the rows bound through a SimpleAdapter.
 */
package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

public class ViewUpcomingExam extends AppCompatActivity {
    /**
     * Static, so it is copied from Newlogin.preg once when this class is first initialized; if
     * Newlogin.preg is later replaced, this field still points to the earlier object.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    int index = 9;

    SimpleAdapter adapter;
    /**
     * Row maps for the adapter; filled once per activity instance, since the task is started only
     * from onCreate.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

    List data = new ArrayList();
    TextView txt,txt1;
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_upcoming_exam);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txt=findViewById(R.id.inst);
        txt.setText(preg.glbObj.principal_instname_cur);
        txt1=findViewById(R.id.clasec);
        txt1.setText(preg.glbObj.load_str_princi);
        listView = findViewById(R.id.list15);

        // Server calls run off the main thread; the list gets its adapter only when the task
        // finishes.
        new AsyncTaskloaddata().execute();

    }


    /**
     * Formats the current date as a four-digit year and two-digit month and day with leading
     * zeros. Locale.ENGLISH keeps the digits ASCII whatever the device locale. The result is
     * stored in shared state before loaddata makes its server calls.
     */
    public void loaddates() {
        Calendar c = Calendar.getInstance();
        System.out.println();
        Date todaysDate = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        preg.glbObj.todays_date = df.format(todaysDate);

    }
    /**
     * Runs on the background thread. An IOException is only printed, so each outcome is judged
     * solely by preg.log.error_code after the call. Error code 2 from the first call sets a "No
     * Exam Found" toast and returns "Error"; any other nonzero code after the later calls returns
     * "Error" without setting a message.
     */
    public String loaddata(){
        loaddates();
        try {
            preg.get_all_upcoming_examids_from_server();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code==2) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "No Exam Found";
            return "Error";
        }
        try {
            preg.view_my_upcoming_exams_student_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {

            return "Error";
        }

        // The subject-name lookup runs after principal_subid holds the exam subject IDs.
        // onPostExecute reads principal_subname by the same index as the exam lists, so the two
        // must line up.
        preg.glbObj.principal_subid = preg.glbObj.upcmng_perf_SubId;
        try {
            preg.get_subname_from_subid_principal_view_staff_info();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
return "Success";
    }

    class AsyncTaskloaddata extends AsyncTask<Boolean, String, String>
    {

        ProgressDialog progressDialog;

        public AsyncTaskloaddata()
        {

        }
        @Override
        protected String doInBackground(Boolean... params)
        {
            // A positive value lowers this thread's scheduling priority below the default of 0, so
            // the UI thread is favoured.
            android.os.Process.setThreadPriority(9);
            String ret=loaddata();
            return ret;
        }
        @Override
        protected void onPreExecute()
        {
            // Shown on the UI thread before doInBackground starts, and dismissed in onPostExecute
            // whatever the result.
            progressDialog = ProgressDialog.show(ViewUpcomingExam.this, "ProgressDialog","loading.. ");


        }
        @Override
        protected void onPostExecute(final   String result)
        {
            if(progressDialog!=null&&progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            // loaddata returns only "Error" or "Success", so exactly one branch runs.
            if(result.equalsIgnoreCase("Error")){
                preg.error.handleError(ViewUpcomingExam.this);
            }
            else if(result.equalsIgnoreCase("Success")){
                Date startTime=null,endtime=null;

                SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
                // Every glbObj list is read at index i, so each must be at least as long as
                // upcmng_perf_ExmId or get(i) throws.
                for(int i=0;i<preg.glbObj.upcmng_perf_ExmId.size();i++) {
                    // Parses 24-hour text, and displayFormat renders it as 12-hour: "14:30:00"
                    // becomes "02:30 PM". The AM/PM text follows the default locale, since
                    // displayFormat has none.
                    SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
                    // Reset each pass so a failed parse falls back to the raw string instead of
                    // showing the previous row's time.
                    startTime = null;
                    endtime = null;
                    try {
                        startTime = parseFormat.parse(preg.glbObj.upcmng_perf_startime.get(i).toString());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat parseFormat1 = new SimpleDateFormat("HH:mm:ss");
                    try {
                        endtime = parseFormat1.parse(preg.glbObj.upcmng_perf_endtime.get(i).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Keys txt1 to txt5 must match the from array below.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("txt1", "Subject : " + preg.glbObj.principal_subname.get(i).toString());
                    map.put("txt2", "ExamName:" + preg.glbObj.upcmng_perf_Exmname.get(i).toString());
                    map.put("txt3", "Exam Date:" + preg.glbObj.upcmng_perf_ExmDate.get(i).toString());
                    map.put("txt4", "Start Timing: " + (startTime != null ? displayFormat.format(startTime) : preg.glbObj.upcmng_perf_startime.get(i).toString()));
                    map.put("txt5", "End Timing:" + (endtime != null ? displayFormat.format(endtime) : preg.glbObj.upcmng_perf_endtime.get(i).toString()));

                    aList.add(map);
                }

                // from[k] is bound to view to[k] in listitem3, so both arrays must keep the same
                // order and length.
                String[] from = {"txt1","txt2","txt3","txt4","txt5"};
                int[] to = {R.id.txt1,R.id.txt2,R.id.txt3,R.id.txt4,R.id.txt5};
                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listitem3, from, to);
                listView.setAdapter(adapter);
            }

        }

    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }
    @Override
    protected void onResume() {

        super.onResume();
    }
}
