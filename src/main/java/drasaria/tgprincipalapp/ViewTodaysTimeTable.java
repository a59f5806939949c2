/*
 * Shows the principal today's timetable as a list, one row per period with subject, start and end
 * time, staff name and four picture-status counts. onCreate stores today's abbreviated weekday and
 * year-month-day date on the shared preg.glbObj, then starts AsyncTaskTodaysTT. Its doInBackground
 * runs a fixed chain of library lookups whose results are read back from parallel lists and count
 * arrays in preg.glbObj. onPostExecute reads those structures by the same index to build the rows.
 * A row click copies that row's timetable, teacher and subject ids back into preg.glbObj.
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

public class ViewTodaysTimeTable extends AppCompatActivity {

    ListView listView;
    TextView txt2, txt, txt1;
    /**
     * Shared library instance read from Newlogin when the activity is constructed; the lookups
     * below are called for their effects, and their results are read back from its glbObj and log
     * fields.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Row count of the last load, taken from the size of Today_timetblid.
     */
    int index = 0;
    /**
     * Row maps for SimpleAdapter; onPostExecute appends one map per period to this list.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    List data = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_todays_time_table);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("View Today's TimeTable");

        txt = (TextView) findViewById(R.id.selcls);
        txt1 = (TextView) findViewById(R.id.inst);
        txt1.setText(preg.glbObj.principal_instname_cur);
        txt2 = (TextView) findViewById(R.id.clasec);
        txt2.setText(preg.glbObj.load_str_princi);
        Date date = Calendar.getInstance().getTime();
        // "EE" with Locale.ENGLISH gives the abbreviated English weekday, such as "Mon" on a
        // Monday, whatever the device language; it is shown in txt and left on glbObj.todays_day.
        preg.glbObj.todays_day = new SimpleDateFormat("EE", Locale.ENGLISH).format(date.getTime());
        // glbObj.date is set here, before the background task is started on the next line.
        loaddates();
        new AsyncTaskTodaysTT().execute();
        txt.setText(preg.glbObj.todays_day);
        // listView is looked up after execute(), which still works: onPostExecute runs on the main
        // thread and so cannot run before onCreate returns.
        listView = (ListView) findViewById(R.id.list11);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i,
                                    long id) {
                // Position i indexes the same parallel lists onPostExecute used to build row i, so
                // the selected row's ids land in the *_cur fields.
                preg.glbObj.Today_timetblid_cur = (preg.glbObj.Today_timetblid.get(i).toString());
                preg.glbObj.Today_teacherID_cur = (preg.glbObj.Today_teacherID.get(i).toString());
                preg.glbObj.principal_subid_cur = (preg.glbObj.principal_subid.get(i).toString());
                System.out.println("Faculty name====" + preg.glbObj.Faculty_tt_cur);
                System.out.println("timetbl id======" + preg.glbObj.Today_timetblid_cur);
                System.out.println("teacherid =====" + preg.glbObj.Today_teacherID_cur);
                System.out.println("subid=====" + preg.glbObj.principal_subid_cur);
            }

        });
        registerForContextMenu(listView);

    }

    /**
     * Stores today's date in glbObj.date as a four-digit year, month and day joined by hyphens;
     * the English locale keeps the digits from following the device language.
     */
    public void loaddates() {

        System.out.println();
        Date tdy = Calendar.getInstance().getTime();
        Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        preg.glbObj.date = formatter.format(tdy);

    }

    /**
     * Builds a cancelable alert whose Okay listener is empty, so tapping it only dismisses the
     * dialog, as alert buttons do by default.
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
     * Loads today's timetable off the main thread behind a progress dialog and passes "Success" or
     * "Error" to onPostExecute.
     */
    class AsyncTaskTodaysTT extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(
                    ViewTodaysTimeTable.this, "ProgressDialog",
                    "loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {

            // A positive value lowers this worker thread's priority below the default of 0, so the
            // UI thread is favoured.
            android.os.Process.setThreadPriority(9);
            try {
                // Only an IOException here or error_code 2 ends the run with a toast message
                // staged on preg.log; IOExceptions in the later lookups are printed and the run
                // continues.
                preg.get_all_todays_timetblids_from_server();
            } catch (IOException e) {
                e.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "Could not load Time Table";
                return "Error";
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Time Table Found";
                return "Error";
            }
            try {
                preg.get_today_time_table_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Points principal_subid at today's subject-id list before the subject-name lookup;
            // principal_subname is read per row later.
            preg.glbObj.principal_subid = preg.glbObj.Today_Subids;
            //get sub names
            try {
                preg.get_subname_from_subid_principal_view_staff_info();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                preg.get_userid_info_from_teacherid_view_today_time_tbl_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A nonzero error_code after the user-id lookup, or after the teacher-info lookup
            // below, ends the run with "Error".
            if (preg.log.error_code != 0) {
                return "Error";
            }

            try {
                preg.get_teacher_info_from_usrid_view_today_time_tbl_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code != 0) {
                return "Error";
            }

            //get status pic count
            try {
                // The four picture-count lookups feed the arrays read by index i in onPostExecute;
                // their failures do not change the result.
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
            System.out.println("staff name list" + preg.glbObj.Today_username);
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {

            // Dismissed first so the dialog closes on both the error and the success path.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();

            }
            if (result.equalsIgnoreCase("Error")) {

                // Toast settings staged in doInBackground are still on preg.log when the error
                // handler is given this activity.
                preg.error.handleError(ViewTodaysTimeTable.this);

            } else if (result.equalsIgnoreCase("Success")) {
                // Times arrive as 24-hour "HH:mm:ss" strings and are shown in 12-hour form:
                // "14:30:00" parses and formats as "02:30 PM", with the AM/PM marker from the
                // default locale.
                final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                Date sttime = null;
                Date endtime = null;

                // Today_timetblid sets the row count; principal_subname, Today_username, both time
                // lists and the four count arrays must each hold at least this many entries.
                index = preg.glbObj.Today_timetblid.size();

                for (int i = 0; i < index; i++) {
                    try {
                        sttime = new SimpleDateFormat("HH:mm:ss").parse(preg.glbObj.Today_StartTime.get(i).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        endtime = new SimpleDateFormat("HH:mm:ss").parse(preg.glbObj.Today_EndTime.get(i).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("txt1", "Subject : " + preg.glbObj.principal_subname.get(i).toString());
                    map.put("txt2", " Start Timing : " + sdf.format(sttime));
                    map.put("txt3", "End Timing:" + sdf.format(endtime));
                    map.put("txt4", "Staff:" + preg.glbObj.Today_username.get(i).toString());
                    map.put("txt5", "To teach pic Status:" + preg.glbObj.toteach_count_lst[i]);
                    map.put("txt6", "Class Task pic Status:" + preg.glbObj.classtask_count_lst[i]);
                    map.put("txt7", "Class notes pic Status:" + preg.glbObj.classnotes_count_lst[i]);
                    map.put("txt8", "Assignment pic Status:" + preg.glbObj.classAssign_count_lst[i]);
                    aList.add(map);
                }
                String[] from = {"txt1", "txt2", "txt3", "txt4", "txt5", "txt6", "txt7", "txt8"};
                int[] to = {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6, R.id.txt7, R.id.txt8};
                // from and to pair by position, so key "txt1" fills view R.id.txt1 in listitem3,
                // and so on through txt8.
                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listitem3, from, to);

                listView.setAdapter(adapter);
            }
        }
    }

}
