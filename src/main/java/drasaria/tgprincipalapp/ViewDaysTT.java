/*
 * Shows the principal's full-week timetable as a list, one entry per period with subject, start
 * and end time, and staff name. onCreate fills the institution and class labels from shared state
 * and starts AsyncTaskFullTT. Its background step runs loaddata, a chain of library calls that
 * fill parallel lists in preg.glbObj and stops with "Error" when a checked error_code is non-zero.
 * On success, onPostExecute reads those lists at the same index, reformats the times and binds the
 * rows to the ListView through a SimpleAdapter. On error, the outcome goes to
 * preg.error.handleError.
 */
package drasaria.tgprincipalapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class ViewDaysTT  extends  AppCompatActivity {

    TextView txt,txt2,txt3;
    /**
     * Row count, set from the size of Week_timetblid when results arrive.
     */
    int index=0;

    public TrueGuideAcademinLib preg = Newlogin.preg;

    ListView listView;
    /**
     * Adapter rows, one map per period, keyed txt1 to txt4.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

    List data = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_days_tt);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Full week Time table");

        listView=(ListView)findViewById(R.id.list12);
        txt=(TextView)findViewById(R.id.selcls);

        txt2=(TextView)findViewById(R.id.inst);
        txt2.setText(preg.glbObj.principal_instname_cur);

        txt3=(TextView)findViewById(R.id.clasec);
        txt3.setText(preg.glbObj.load_str_princi);

        new AsyncTaskFullTT().execute();
    }


    /**
     * Shows a cancelable alert whose Okay button only closes it.
     */
    public void popup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("No Time Table Today!!!")
                .setCancelable(true)
                .setPositiveButton("Okay",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }
                );
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {

        // Starts New_FullWeek_TT first; super.onBackPressed then finishes this activity.
        startActivity(new Intent(getApplicationContext(),New_FullWeek_TT.class));

        super.onBackPressed();
    }

    /**
     * Runs on the background thread and returns "Success" or "Error". Each call fills lists in
     * preg.glbObj that later steps read, so the order is fixed: timetable ids, then the week's
     * entries, subject names, user ids from teacher ids, and teacher names. IOExceptions are only
     * printed; the result rests on error_code at the checked points.
     */
    public String loaddata()
    {
        try
        {
            preg.get_all_todays_timetblids_from_server();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Only code 2 is tested after the id lookup, and it is the one case that stages its own
        // message.
        if(preg.log.error_code==2)
        {

            preg.log.toastBox = true;
            preg.log.toastMsg = "No Time Table Found";
            return "Error";
        }

        try
        {
            preg.get_weeks_time_table_principal();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Errors at this and the later checks return without staging a toast message.
        if(preg.log.error_code!=0)
        {
            return "Error";
        }

        System.out.println("Week subids"+preg.glbObj.Week_Subid);
        System.out.println("Teacher id list==="+preg.glbObj.Week_teacherID);

        // Copies the week's subject id list into principal_subid before the subject-name lookup
        // runs.
        preg.glbObj.principal_subid=preg.glbObj.Week_Subid;

        try
        {
            preg.get_subname_from_subid_principal_view_staff_info();
        } catch (IOException e) {
            e.printStackTrace();
        }


        System.out.println("Sub name list from subid"+preg.glbObj.principal_subname);


        try
        {
            preg.get_userid_info_from_teacherid_view_week_time_tbl_principal();
        }
        catch (IOException e) {

            e.printStackTrace();
        }

        if(preg.log.error_code!=0)
        {
            return "Error";
        }

        System.out.println("week usrid===="+preg.glbObj.Week_usrid);

        try
        {
            preg.get_teacher_info_from_usrid_view_week_time_tbl_principal();
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        if(preg.log.error_code!=0)
        {
            return "Error";
        }

        System.out.println("staff name list"+preg.glbObj.Week_username);

        return "Success";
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

    class AsyncTaskFullTT extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            String message=loaddata();

            return message;
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result.equalsIgnoreCase("Error")) {

                preg.error.handleError(ViewDaysTT.this);
            }
            else if(result.equalsIgnoreCase("Success"))
            {
                // Converts to a 12-hour clock with AM/PM. For example, a stored "14:30:00" is
                // parsed by the HH:mm:ss format below and shown as "02:30 PM".
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");

                Date start1 = null;
                Date end1 = null;

                HashMap<String, String> hm;

                // Week_timetblid sets the count. Week_StartTime, Week_EndTime, principal_subname
                // and Week_username are read at the same index, so each must hold at least this
                // many entries.
                index=preg.glbObj.Week_timetblid.size();

                for(int i=0;i<index;i++)
                {
                    try
                    {
                        start1 = new SimpleDateFormat("HH:mm:ss").parse(preg.glbObj.Week_StartTime.get(i).toString());
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }

                    try
                    {
                        end1 = new SimpleDateFormat("HH:mm:ss").parse(preg.glbObj.Week_EndTime.get(i).toString());
                    }
                    catch (ParseException e)
                    {

                        e.printStackTrace();
                    }


                    hm=new HashMap<String, String>();
                    // Keys txt1 to txt4 must match the from array below, which maps them in order
                    // onto the four TextViews of listitem4.
                    hm.put("txt1","Subject"+" : "+preg.glbObj.principal_subname.get(i).toString());
                    hm.put("txt2"," Start Timing"+" : "+timeFormat.format(start1));
                    hm.put("txt3","End Timing"+":"+timeFormat.format(end1));
                    hm.put("txt4","Staff"+":"+preg.glbObj.Week_username.get(i).toString());

                    aList.add(hm);


                }

                String[] from = {"txt1","txt2","txt3","txt4"};

                int[] to = { R.id.txt1,R.id.txt2,R.id.txt3,R.id.txt4};


                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(),aList, R.layout.listitem4, from, to);

                listView.setAdapter(adapter);





            }

        }

        @Override
        protected void onPreExecute() {
            // Shown before the background work starts and dismissed at the top of onPostExecute.
            progressDialog = ProgressDialog.show(ViewDaysTT.this, "ProgressDialog",
                    "loading.. ");
        }
    }
}
