/*
 * Shows the principal tomorrow's timetable, built like the today screen but for the next calendar
 * day. onCreate stores tomorrow's abbreviated weekday and date on preg.glbObj and starts
 * AsyncTaskTomTT. AsyncTaskTomTT reuses the shared id fetch by first copying tomorrow's weekday
 * into todays_day, then runs the tomorrow-specific timetable and teacher lookups. Before the
 * picture counts it points Today_teacherID and Today_Subids at tomorrow's lists, so those shared
 * counting calls get tomorrow's ids. onPostExecute builds rows by index from the Tom_* lists,
 * principal_subname and the count arrays, and a row click stores a subject id.
 */
package drasaria.tgprincipalapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

public class ViewTomorrowsTimeTable extends AppCompatActivity {

    ListView listView1;
    TextView txt2, txt, txt1;
    /**
     * Shared library instance taken from Newlogin; lookups leave their results on its glbObj and
     * their status in log.error_code.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;
    int index = 0;
    /**
     * Row maps for the adapter; onPostExecute appends one per period.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

    List data = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomorrow_time_table);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("View Tomorrow's TimeTable");
        txt = (TextView) findViewById(R.id.selcls);
        txt1 = (TextView) findViewById(R.id.inst);
        txt1.setText(preg.glbObj.principal_instname_cur);
        txt2 = (TextView) findViewById(R.id.clasec);
        txt2.setText(preg.glbObj.load_str_princi);
        Calendar c = Calendar.getInstance();
        c.setTime(c.getTime());
        // Adding one to DAY_OF_YEAR carries into month and year, so the last day of a year gives
        // the first day of the next.
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();
        // Abbreviated English weekday for tomorrow, such as "Tue" when today is Monday; shown in
        // txt and copied into todays_day by the task.
        preg.glbObj.todays_after_day = new SimpleDateFormat("EE", Locale.ENGLISH).format(tomorrow.getTime());
        System.out.println();
        load_tmrw_date();
        // listView1 is assigned below, after execute(); onPostExecute still sees it because it
        // runs on the main thread only after onCreate returns.
        new AsyncTaskTomTT().execute();
        txt.setText(preg.glbObj.todays_after_day);
        listView1 = (ListView) findViewById(R.id.list14);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i,
                                    long id) {
                // Both lines write principal_subid_cur, so the value kept is the subject id at
                // position i in Tom_Subids.
                preg.glbObj.principal_subid_cur = (preg.glbObj.Tom_timetblid.get(i).toString());
                preg.glbObj.principal_subid_cur = (preg.glbObj.Tom_Subids.get(i).toString());

            }

        });
        registerForContextMenu(listView1);

    }

    /**
     * Writes tomorrow's date to glbObj.date as year-month-day with hyphens, using the same one-day
     * Calendar step as onCreate.
     */
    public void load_tmrw_date() {

        Calendar c = Calendar.getInstance();
        c.setTime(c.getTime());
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();
        Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        preg.glbObj.date = formatter.format(tomorrow);

    }

    /**
     * Cancelable alert whose Okay listener is empty; tapping it only dismisses the dialog.
     */
    public void popup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("No time Table Today!! ");
        builder.setCancelable(true);
        builder.setPositiveButton("Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog dialog11 = builder.create();
        dialog11.show();
    }

    /**
     * Runs the subject-name, user-id and teacher-info lookups on the calling thread. It returns
     * "Error" when error_code is nonzero after either of the last two, otherwise "Success";
     * IOExceptions are printed and ignored.
     */
    public String selectsubject() {
        try {
            preg.get_subname_from_subid_principal_view_staff_info();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("Sub name list from subid" + preg.glbObj.principal_subname);
        try {
            preg.get_userid_info_from_teacherid_view_tmrw_time_tbl_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }

        try {
            preg.get_teacher_info_from_usrid_view_tmrw_time_tbl_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        System.out.println("staff name list" + preg.glbObj.Tom_username);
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

    /**
     * Loads tomorrow's timetable behind a progress dialog; doInBackground returns "Error" or
     * "Success" and onPostExecute renders accordingly.
     */
    class AsyncTaskTomTT extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(
                    ViewTomorrowsTimeTable.this, "ProgressDialog",
                    "loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {
            // A positive value lowers this worker thread's priority below the default of 0.
            android.os.Process.setThreadPriority(9);
            // The id fetch below is the same call the today screen makes, so tomorrow's weekday is
            // copied into todays_day first; the field keeps that value after the task ends.
            preg.glbObj.todays_day = preg.glbObj.todays_after_day;
            try {
                // An IOException here is only printed; error_code 2 is the case that stages the
                // "No Time Table Found" toast.
                preg.get_all_todays_timetblids_from_server();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Time Table Found";
                return "Error";
            }

            try {
                preg.get_tmrw_time_table_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Each of the next four lookup steps is followed by an error_code check, so a nonzero
            // code from any of them ends the run with "Error".
            if (preg.log.error_code != 0) {
                return "Error";
            }
            // principal_subid is pointed at tomorrow's subject ids before the subject-name lookup;
            // principal_subname is read per row later.
            preg.glbObj.principal_subid = preg.glbObj.Tom_Subids;
            try {
                preg.get_subname_from_subid_principal_view_staff_info();
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.out.println("Sub name list from subid" + preg.glbObj.principal_subname);
            if (preg.log.error_code != 0) {
                return "Error";
            }
            try {
                preg.get_userid_info_from_teacherid_view_tmrw_time_tbl_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code != 0) {
                return "Error";
            }

            try {
                preg.get_teacher_info_from_usrid_view_tmrw_time_tbl_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code != 0) {
                return "Error";
            }
            System.out.println("staff name list" + preg.glbObj.Tom_username);

            //get status pic count
            preg.glbObj.Today_teacherID = preg.glbObj.Tom_teacherID;
            // With the line above, the Today_* fields now refer to tomorrow's teacher and subject
            // lists, so the picture-count calls shared with the today screen are run with
            // tomorrow's ids in place.
            preg.glbObj.Today_Subids = preg.glbObj.Tom_Subids;
            try {
                // Count failures are only printed; the task still returns "Success".
                preg.get_toteach_pics_count();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                preg.get_classnotes_pics_count();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                preg.get_classtask_pics_count();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                preg.get_classAssignment_pics_count();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "Success";

        }

        @Override
        protected void onPostExecute(String result) {

            // Dismissed before branching so the dialog closes on both paths.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result.equalsIgnoreCase("Error")) {

                // Any toast settings staged in doInBackground are still on preg.log for the error
                // handler.
                preg.error.handleError(ViewTomorrowsTimeTable.this);

            } else if (result.equalsIgnoreCase("Success")) {
                // Times arrive as 24-hour "HH:mm:ss" strings and are shown in 12-hour form, for
                // example "08:05:00" becomes "08:05 AM".
                final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                Date sttime = null;
                Date endtime = null;

                // Tom_timetblid sets the row count; Tom_StartTime, Tom_EndTime, principal_subname,
                // Tom_username and the four count arrays must have at least as many entries.
                index = preg.glbObj.Tom_timetblid.size();

                for (int i = 0; i < index; i++) {
                    try {
                        sttime = new SimpleDateFormat("HH:mm:ss").parse(preg.glbObj.Tom_StartTime.get(i).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        endtime = new SimpleDateFormat("HH:mm:ss").parse(preg.glbObj.Tom_EndTime.get(i).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("txt1", "Subject : " + preg.glbObj.principal_subname.get(i).toString());
                    map.put("txt2", " Start Timing : " + sdf.format(sttime));
                    map.put("txt3", "End Timing:" + sdf.format(endtime));
                    map.put("txt4", "Staff:" + preg.glbObj.Tom_username.get(i).toString());
                    map.put("txt5", "To teach pic Status:" + preg.glbObj.toteach_count_lst[i]);
                    map.put("txt6", "Class Task pic Status:" + preg.glbObj.classtask_count_lst[i]);
                    map.put("txt7", "Class notes pic Status:" + preg.glbObj.classnotes_count_lst[i]);
                    map.put("txt8", "Assignment pic Status:" + preg.glbObj.classAssign_count_lst[i]);
                    aList.add(map);
                }
                String[] from = {"txt1", "txt2", "txt3", "txt4", "txt5", "txt6", "txt7", "txt8"};
                int[] to = {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6, R.id.txt7, R.id.txt8};

                // Keys in from map by position to view ids in to, so "txt1" fills R.id.txt1 in
                // listitem3, through "txt8".
                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listitem3, from, to);

                listView1.setAdapter(adapter);
            }
        }
    }

}
