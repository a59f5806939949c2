/*
 * Screen that walks the user through five chained spinners for batch, class, section, teacher and
 * subject, then opens a syllabus report for a chosen mode. Each spinner list starts with a
 * "-select-" placeholder. Picking a real entry stores its id in preg.glbObj and starts an
 * AsyncTask that queries through preg and refills the next spinner, so selections must be made in
 * that order. The button checks all five spinners, then offers the report modes in a dialog. Most
 * modes fetch data in AsyncTaskViewBindsyllabus and open HTML_Syllabus_Coverage_Report, while the
 * by-date mode opens Syllabus_By_Date; all state passes between tasks and screens through the
 * shared preg object taken from Newlogin.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import brireza.TrueGuideAcademinLib;

public class New_Syllabus_Covered_Summary extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Shared library instance held statically by Newlogin. Every task here reads and writes its
     * glbObj and log fields, so values set in one step (selected ids, error_code) are what the
     * next step sees.
     */
    public TrueGuideAcademinLib preg=Newlogin.preg;
    /**
     * From the ids bound in onCreate and the toasts in the button check: sp is class, sp1 section,
     * sp2 teacher, sp3 subject and sp4 batch.
     */
    Spinner sp,sp1,sp2,sp3,sp4;
    Button btn;


    /**
     * Backing lists paired with sp to sp4 in the same order. Once filled, index 0 of each is the
     * "-select-" placeholder, so spinner position p maps to index p-1 of the matching glbObj id
     * list.
     */
    List<String> ls,ls1,ls2,ls3,ls4;

    /**
     * Each adapter wraps its list object directly, so the tasks change the list and then call
     * notifyDataSetChanged, or call clear() on the adapter, to refresh the spinner.
     */
    ArrayAdapter adapter,adapter1,adapter2,adapter3,adapter4;

    /**
     * The lists are created here rather than in onCreate because the adapters built in onCreate
     * must wrap existing list objects.
     */
    public New_Syllabus_Covered_Summary() {
        ls = new ArrayList<String>();
        ls1 = new ArrayList<String>();
        ls2 = new ArrayList<String>();
        ls3 = new ArrayList<String>();
        ls4= new ArrayList<String>();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dont_disconnect is reset to false on entry and set to true before navigating away in
        // onBackPressed and restart1.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__syllabus__covered__summary);

        // Only the batch list is seeded here, before AsyncTaskBatch appends to it; the other four
        // lists get their placeholder when their loading task succeeds.
        ls4.add("-select-");

        sp=(Spinner)findViewById(R.id.syl_cls);
        sp1=(Spinner)findViewById(R.id.syl_sec);
        sp2=(Spinner)findViewById(R.id.syl_teach);
        sp3=(Spinner)findViewById(R.id.syl_sub);
        sp4=(Spinner)findViewById(R.id.syl_batch);
        btn= (Button)findViewById(R.id.view_syl);

        // Both date helpers run before any report can be requested, so Today_Date and
        // Tomorrow_date are ready for the dialog's first two choices.
        today_date_day();
        tomorrow_date_day();
        // One listener, this activity, serves all five spinners; onItemSelected tells them apart
        // by view id.
        sp.setOnItemSelectedListener(this);
        adapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);

        sp1.setOnItemSelectedListener(this);
        adapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp1.setAdapter(adapter1);

        sp2.setOnItemSelectedListener(this);
        adapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, ls2);
        adapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp2.setAdapter(adapter2);

        sp3.setOnItemSelectedListener(this);
        adapter3 = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, ls3);
        adapter3.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp3.setAdapter(adapter3);

        sp4.setOnItemSelectedListener(this);
        adapter4 = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, ls4);
        adapter4.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp4.setAdapter(adapter4);



        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getSelectedItemPosition returns -1 when a spinner has no selection and 0 when
                // the placeholder is showing, so both count as missing below. Checks run in the
                // order class, section, teacher, subject, batch, and only the first missing one is
                // reported.
                int cls = sp.getSelectedItemPosition();
                int sec = sp1.getSelectedItemPosition();
                int teac = sp2.getSelectedItemPosition();
                int sub = sp3.getSelectedItemPosition();
                int batch = sp4.getSelectedItemPosition();

                if(cls==0 || cls==-1)
                {
                    Toast.makeText(New_Syllabus_Covered_Summary.this,"select class",Toast.LENGTH_SHORT).show();
                }
                else if(sec==0 || sec==-1)
                {
                    Toast.makeText(New_Syllabus_Covered_Summary.this,"select section",Toast.LENGTH_SHORT).show();
                }
                else if(teac==0 || teac==-1)
                {
                    Toast.makeText(New_Syllabus_Covered_Summary.this,"select teacher",Toast.LENGTH_SHORT).show();
                }
                else if(sub==0 || sub==-1)
                {
                    Toast.makeText(New_Syllabus_Covered_Summary.this,"select subject",Toast.LENGTH_SHORT).show();
                }
                else if(batch==0 || batch==-1)
                {
                    Toast.makeText(New_Syllabus_Covered_Summary.this,"select batch",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Fills buider_Strings, whose order must match the switch indexes 0 to 4
                    // below.
                    get_buider_strings_with_study_material_stats();
                    System.out.println("char sequences============="+preg.glbObj.buider_Strings);
                    AlertDialog.Builder builder = new AlertDialog.Builder(New_Syllabus_Covered_Summary.this );
                    builder.setTitle("Click here for");
                    builder.setItems(preg.glbObj.buider_Strings, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {

                            // Cases 0 and 1 also set selected_date from the values computed in
                            // onCreate, while cases 2 and 3 leave selected_date as it was. All
                            // four rely on AsyncTaskViewBindsyllabus working from the syllabus
                            // mode stored in glbObj.
                            switch (item) {
                                case 0:
                                    System.out.println("in case 0");
                                    preg.glbObj.syllabus="today";
                                    preg.glbObj.selected_date=preg.glbObj.Today_Date;
                                    new AsyncTaskViewBindsyllabus().execute();
                                    break;
                                case 1:
                                    System.out.println("in case 1");
                                    preg.glbObj.syllabus="tomorrow";
                                    preg.glbObj.selected_date=preg.glbObj.Tomorrow_date;
                                    new AsyncTaskViewBindsyllabus().execute();
                                    break;
                                case 2:
                                    System.out.println("in case 2");
                                    preg.glbObj.syllabus="covered";
                                    new AsyncTaskViewBindsyllabus().execute();
                                    break;
                                case 3:
                                    System.out.println("in case 3");
                                    preg.glbObj.syllabus="uncovered";
                                    new AsyncTaskViewBindsyllabus().execute();
                                    break;
                                case 4:
                                    System.out.println("in case 4");
                                    // No fetch happens in this case; Syllabus_By_Date gets the
                                    // mode through glbObj.
                                    preg.glbObj.syllabus="bydate";
                                    Intent i=new Intent(New_Syllabus_Covered_Summary.this,Syllabus_By_Date.class);
                                    // NEW_TASK with CLEAR_TASK replaces the current task, so going
                                    // back from the next screen does not return here.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    break;
                            }

                        }
                    });
                    builder.create().show();
                }
            }
        });


        // Only the batch spinner is loaded up front; every other spinner is filled by the cascade
        // in onItemSelected.
        new AsyncTaskBatch().execute();

    }


    /**
     * The list is rebuilt on each button press. The index of each label is the case number it
     * triggers in the dialog's switch.
     */
    public void get_buider_strings_with_study_material_stats() {
        preg.glbObj.buider_Strings = new CharSequence[]{"Today's Syllabus"
                ,"Tomorrow's Syllabus"
                ,"All Covered Syllabus"
                ,"All Uncovered Syllabus"

                ,"Syllabus Coverage ByDate" };
    }


    /**
     * Computes today's values from the current time. Today_Day uses the English "EE" pattern,
     * giving a short weekday such as "Mon", and Today_Date uses yyyy-MM-dd: a four-digit year,
     * then a two-digit month and day.
     */
    public void today_date_day()
    {
        Calendar cal = Calendar.getInstance();
        Date d=new Date();
        long millis = d.getTime();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EE",Locale.ENGLISH);
        preg.glbObj.Today_Day = simpleDateformat.format(millis);
        System.out.println(" preg.glbObj.Today_Day======="+ preg.glbObj.Today_Day);
        Format outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        preg.glbObj.Today_Date= outputFormat.format(d);

    }


    public void tomorrow_date_day()
    {
        Calendar c = Calendar.getInstance();
        c.setTime(c.getTime());
        // Adding one DAY_OF_YEAR lets Calendar carry over month and year ends, so the last day of
        // a month yields the first day of the next.
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date d = c.getTime();
        Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        preg.glbObj.Tomorrow_date = formatter.format(d);
        System.out.println("Tomorows date================"+preg.glbObj.date);
        long millis = d.getTime();
        // Same English weekday pattern as Today_Day, applied to tomorrow's instant.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EE",Locale.ENGLISH);
        preg.glbObj.Tomorrow_day= simpleDateformat.format(millis);
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1,
                               int position, long id) {



        // The caller's position argument is not used; each branch re-reads the selected position
        // from its own spinner.
        int id1=((Spinner) arg0).getId();
        System.out.println("id=="+id1+"==> cutspin===2131296472" +
                "   statspin===2131297075");
        // Batch branch: clears the class list first, then loads classes for the chosen batch.
        if(id1==sp4.getId())
        {
            System.out.println("clicked country spinner");

            adapter.clear();
            position = sp4.getSelectedItemPosition();
            System.out.println("Item position country:" + position);

            //--retrieve the selected item
            System.out.println("country combo selected item" + sp4.getSelectedItem());

            // Android fires this callback for the initial placeholder selection and after each
            // setSelection(0) in the tasks. Returning on "-select-" keeps those calls from
            // triggering a fetch.
            if(sp4.getSelectedItem().toString().equals("-select-"))
            {
                return;
            }
            else
            {
                // position-1 skips the placeholder. Position 1 maps to batchid_lst_new index 0,
                // the same list AsyncTaskBatch iterated to build ls4, so labels and ids stay
                // aligned.
                preg.glbObj.selected_batchid=preg.glbObj.batchid_lst_new.get(position-1).toString();

                new AsyncTaskfesscls().execute();
            }
        }

        else if(id1==sp.getId())
        {
            System.out.println("clicked country spinner");

            position = sp.getSelectedItemPosition();
            System.out.println("Item position country:" + position);

            //--retrieve the selected item
            System.out.println("country combo selected item" + sp.getSelectedItem());

            if(sp.getSelectedItem().toString().equals("-select-"))
            {
                preg.glbObj.Principal_clasid_cur="";

                return;
            }
            else
            {
                // classid_lst is read at the same index that class_names_list used to fill ls, so
                // the two lists are treated as parallel.
                preg.glbObj.sel_classid=preg.glbObj.classid_lst.get(position-1).toString();

                new AsyncTaskfeesec().execute();
            }
        }
        else if(id1==sp1.getId())
        {
            System.out.println("state combo selected item" + sp1.getSelectedItem().toString());

            if(sp1.getSelectedItem().toString().equals("-select-"))
            {
                preg.glbObj.SecIds_cur="";

                return;
            }
            System.out.println("clicked state spinner");
            // Clears the teacher list before reloading it for the new section.
            adapter2.clear();
            position = sp1.getSelectedItemPosition();
            // The section spinner shows the sec_id_lst values themselves, so the selected label
            // and this id are the same entry.
            preg.glbObj.SecIds_cur=preg.glbObj.sec_id_lst.get(position-1).toString();

            new AsyncTaskteacher().execute();
        }
        else if(id1==sp2.getId())
        {
            System.out.println("state combo selected item" + sp2.getSelectedItem().toString());

            if(sp2.getSelectedItem().toString().equals("-select-"))
            {
                preg.glbObj.teacherid_join_sub="";

                return;
            }
            System.out.println("clicked state spinner");
            // Clears the subject list before AsyncTaskJoin reloads it for this teacher.
            adapter3.clear();
            position = sp2.getSelectedItemPosition();
            // task_teacherid_lst and noti_user_name_lst are indexed together. teacherid_cur
            // receives the entry from the name list that labels the spinner.
            preg.glbObj.teacherid_join_sub=preg.glbObj.task_teacherid_lst.get(position-1).toString();
            preg.glbObj.teacherid_cur=preg.glbObj.noti_user_name_lst.get(position-1).toString();
            new AsyncTaskJoin().execute();

        }
        else if(id1==sp3.getId())
        {
            System.out.println("state combo selected item" + sp3.getSelectedItem().toString());

            if(sp3.getSelectedItem().toString().equals("-select-"))
            {
                // The placeholder branch clears sel_secdesc; SubIds_cur and sub_name_cur keep
                // their previous values.
                preg.glbObj.sel_secdesc="";

                return;
            }
            System.out.println("clicked state spinner");
            position = sp3.getSelectedItemPosition();
            // oth_SubIds and subname are read at the same index as the spinner labels built from
            // subname in AsyncTaskJoin. Subject selection ends the cascade, so no task is started.
            preg.glbObj.SubIds_cur=preg.glbObj.oth_SubIds.get(position-1).toString();
            preg.glbObj.sub_name_cur=preg.glbObj.subname.get(position-1).toString();

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onBackPressed()
    {
        // super is not called. Instead the app moves to New_Academic_Reports and clears the
        // current task, with dont_disconnect set first.
        preg.log.dont_disconnect = true;
        Intent i=new Intent(this,New_Academic_Reports.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Schedules SplashScreen to launch d milliseconds from now, then ends the process so the alarm
     * restarts the app. With d = 1000, the splash screen opens about one second after exit. RTC
     * alarms use wall-clock time and do not wake a sleeping device.
     */
    public void restart1(int d)
    {
        preg.log.dont_disconnect = true;

        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE keeps the pending intent's contents from being changed by the component
        // that fires it.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity,PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + d, mPendingIntent);
        // System.exit ends the process at once, so nothing after it runs and the alarm is the only
        // path back.
        System.exit(2);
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
     * Loads the institution's batches and fills the batch spinner. The backend call is made twice,
     * first with ids_only true and then with it false. An error after either call stops the task
     * and records a message in preg.log.
     */
    class AsyncTaskBatch extends AsyncTask<String,String,String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            // A positive value lowers this worker thread's priority below the default of 0,
            // leaving the UI thread ahead of it.
            android.os.Process.setThreadPriority(9);

            //here we call the backend method
            preg.glbObj.ids_only=true;
            // IOException is only printed; failures are detected through preg.log.error_code,
            // which is checked right after.
            try{
                preg.get_all_batches_for_the_institution();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Code 2 is reported as "No Data Found". The next check then gives any other nonzero
            // code the generic message.
            if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Data Found";
                return "Error";
            }
            if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Something wrong";
                return "Error";
            }
            // If the first call ends in error, the task returns before this line, and ids_only
            // stays true.
            preg.glbObj.ids_only=false;

            try{
                preg.get_all_batches_for_the_institution();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Data Found";
                return "Error";
            }
            if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Something wrong";
                return "Error";
            }

            System.out.println("recived batchids========="+preg.glbObj.batchid_lst);

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            // The null and isShowing checks let the same dismiss code run whether or not the
            // dialog is still up.
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // onPostExecute runs on the UI thread, so it can update the spinner. async_on is
            // cleared on both outcomes.
            preg.log.async_on=false;
            if (result.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(New_Syllabus_Covered_Summary.this);
            }
            else if(result.equalsIgnoreCase("Success"))
            {
                // batchid_lst_new, prevbatch_lst, status_lst_new and btc_year_lst are all read at
                // index i, so they must match in length. A prevbatch flag of "1" wins over status:
                // with prevbatch "1" and status "2", the label ends in "- DATA ENTRY".
                for(int i=0;i<preg.glbObj.batchid_lst_new.size();i++)
                {
                    if(preg.glbObj.prevbatch_lst.get(i).toString().equals("1"))
                    {
                        ls4.add(preg.glbObj.btc_year_lst.get(i).toString()+"- DATA ENTRY");
                    }
                    else if(preg.glbObj.status_lst_new.get(i).toString().equals("2"))
                    {
                        ls4.add(preg.glbObj.btc_year_lst.get(i).toString()+"- LATEST BATCH");
                    }
                    else
                    {
                        ls4.add(preg.glbObj.btc_year_lst.get(i).toString());
                    }
                }

                // Position 0 shows the placeholder, so no class load starts until a batch is
                // picked.
                sp4.setSelection(0);
                adapter4.notifyDataSetChanged();



            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Syllabus_Covered_Summary.this, "ProgressDialog", "loading.. ");
        }
    }



    /**
     * Loads the classes for the selected batch with two backend calls and rebuilds the class
     * spinner.
     */
    class AsyncTaskfesscls extends AsyncTask<String,String,String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(9);

            //here we call the backend method
            try {
                preg.select_classids_instdcstbl();

            } catch (IOException ex) {
                Logger.getLogger(New_Syllabus_Covered_Summary.class.getName()).log(Level.SEVERE, null, ex);
            }

            // Only codes 101 and 2 end this task with an error, and code 2 is checked only after
            // the second call.
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }

            try {

                preg.get_classname_from_classid_studereg();
            } catch (IOException ex) {
                Logger.getLogger(New_Syllabus_Covered_Summary.class.getName()).log(Level.SEVERE, null, ex);
            }

            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }

            if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Data Found";
                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            preg.log.async_on=false;
            if (result.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(New_Syllabus_Covered_Summary.this);
            }
            else if(result.equalsIgnoreCase("Success"))
            {

                // The list is rebuilt with the placeholder first, so position p again maps to
                // class_names_list index p-1.
                ls.clear();
                ls.add("-select-");
                for(int i=0;i<preg.glbObj.class_names_list.size();i++)
                {
                    ls.add(preg.glbObj.class_names_list.get(i).toString());
                }

                sp.setSelection(0);
                adapter.notifyDataSetChanged();


            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Syllabus_Covered_Summary.this, "ProgressDialog", "loading.. ");
        }
    }



    /**
     * Loads sections for the class chosen in onItemSelected and rebuilds the section spinner from
     * sec_id_lst.
     */
    class AsyncTaskfeesec extends AsyncTask<String,String,String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(9);

            //here we call the backend method

            try {
                preg.select_secdesc_tclasectbl();

            } catch (IOException ex) {
                Logger.getLogger(New_Syllabus_Covered_Summary.class.getName()).log(Level.SEVERE, null, ex);
            }

            // As in AsyncTaskfesscls, only codes 101 and 2 end the task with an error.
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }

            if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Sections Found";
                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            preg.log.async_on=false;
            if (result.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(New_Syllabus_Covered_Summary.this);
            }
            else if(result.equalsIgnoreCase("Success"))
            {

                ls1.clear();
                ls1.add("-select-");
                for(int i=0;i<preg.glbObj.sec_id_lst.size();i++)
                {
                    ls1.add(preg.glbObj.sec_id_lst.get(i).toString());
                }

                sp1.setSelection(0);
                adapter1.notifyDataSetChanged();


            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Syllabus_Covered_Summary.this, "ProgressDialog", "loading.. ");
        }
    }




    // join subjectid and teacherid
    class AsyncTaskJoin extends AsyncTask<String,String,String> {

        ProgressDialog progressDialog;

        /**
         * Copies the current class and section selection into Principal_clasid_cur and
         * princi_sec_id_cur before querying. It then fetches the teacher's subject ids and, in a
         * second call, their names. No thread priority is set in this task.
         */
        @Override
        protected String doInBackground(String... params) {

            //here we call the backend method

            preg.glbObj.Principal_clasid_cur=preg.glbObj.sel_classid;
            preg.glbObj.princi_sec_id_cur=preg.glbObj.SecIds_cur;
            try{

                preg.get_join_subid_teacher();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach A Server,Please Check Internet Connection";
                return "Error";
            }

            // Any nonzero code ends the task, but only code 101 sets a message.
            if(preg.log.error_code!=0)
            {


                return "Error";
            }
            // oth_SubIds now refers to the same list as teacher_subid, which onItemSelected
            // indexes for the chosen subject.
            preg.glbObj.oth_SubIds=preg.glbObj.teacher_subid;
            System.out.println("preg.glbObj.oth_SubIds========="+preg.glbObj.oth_SubIds);

            try{
                // get the subject names for the subject ids
                preg.get_subnames_from_subid_other();

            } catch (IOException e) {
                e.printStackTrace();
            }

            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach A Server,Please Check Internet Connection";
                return "Error";
            }

            if(preg.log.error_code!=0)
            {
                return "Error";
            }
            System.out.println("teacher subname"+preg.glbObj.subname);

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            preg.log.async_on=false;



            if (result.equalsIgnoreCase("Error"))
            {

                preg.error.handleError(New_Syllabus_Covered_Summary.this);
            }
            else if(result.equalsIgnoreCase("Success"))
            {
                ls3.clear();
                ls3.add("-select-");
                // teacher_subid_cur is overwritten on each pass, so after the loop it holds the id
                // at the last index. With three subjects it is teacher_subid index 2; with none,
                // it keeps its old value.
                for(int i=0;i<preg.glbObj.subname.size();i++)
                {
                    ls3.add(preg.glbObj.subname.get(i).toString());
                    preg.glbObj.teacher_subid_cur=preg.glbObj.teacher_subid.get(i).toString();

                }
                sp3.setSelection(0);
                adapter3.notifyDataSetChanged();

            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Syllabus_Covered_Summary.this, "ProgressDialog", "loading.. ");
        }
    }



    /**
     * Loads all teachers of the institution, then their personal details, and rebuilds the teacher
     * spinner from noti_user_name_lst.
     */
    class AsyncTaskteacher extends AsyncTask<String,String,String> {

        ProgressDialog progressDialog;


        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(9);
            try {
                preg.get_all_teachers_for_current_institution();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Code 2 means no teachers were found; any other nonzero code gets the generic
            // database message.
            if(preg.log.error_code==2)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No teachers found in this institution...";
                return "Error";
            }
            if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Something wrong with the db";
                return "Error";
            }
            System.out.println("task teacherid list==="+preg.glbObj.task_teacherid_lst);
            System.out.println("useroid list========"+preg.glbObj.task_usrid_lst);

            try {
                preg.get_personal_details_from_userids();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Something wrong with the db";
                return "Error";
            }
            // The print shows noti_user_name_lst before the next line replaces it with
            // user_name_lst. onPostExecute builds the spinner labels from the replaced list.
            System.out.println("recived teacher names======"+preg.glbObj.noti_user_name_lst);

            preg.glbObj.noti_user_name_lst=preg.glbObj.user_name_lst;
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            preg.log.async_on=false;
            if (result.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(New_Syllabus_Covered_Summary.this);
            }
            else if(result.equalsIgnoreCase("Success"))
            {

                ls2.clear();
                ls2.add("-select-");
                // The placeholder comes first, so teacher position p maps to index p-1 of both
                // task_teacherid_lst and noti_user_name_lst in onItemSelected.
                for(int i=0;i<preg.glbObj.noti_user_name_lst.size();i++)
                {
                    ls2.add(preg.glbObj.noti_user_name_lst.get(i).toString());
                }
                sp2.setSelection(0);
                adapter2.notifyDataSetChanged();

            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Syllabus_Covered_Summary.this, "ProgressDialog", "loading.. ");
        }
    }



    /**
     * Fetches data for the chosen syllabus mode through get_all_binded_index and, on success,
     * opens HTML_Syllabus_Coverage_Report. Its inputs are the glbObj values set by the dialog and
     * the spinner cascade.
     */
    class AsyncTaskViewBindsyllabus extends AsyncTask<String,String,String> {

        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(9);
            try{
                preg.get_all_binded_index();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Checked from most specific to least: 101 means no connection, 2 means no data, and
            // any other nonzero code is a generic failure.
            if(preg.log.error_code==101)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach A Server,Please Check Internet Connection";
                return "Error";
            }
            if(preg.log.error_code==2)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No DAta Found";
                return "Error";
            }
            if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Something went wrong";
                return "Error";
            }
            return "Success";
        }


        @Override
        protected void onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();




            // Error and Success are tested separately; only one can match, since doInBackground
            // returns exactly one of them.
            if (result.equalsIgnoreCase("Error"))
                preg.error.handleError(New_Syllabus_Covered_Summary.this);

            if(result.equalsIgnoreCase("Success"))
            {

                // Clearing the task lets the report screen replace this one.
                Intent i=new Intent(New_Syllabus_Covered_Summary.this,HTML_Syllabus_Coverage_Report.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
        }



        @Override
        protected void onPreExecute() {
            // The dialog text is preg.log.busyMsg when that is non-empty, otherwise a default wait
            // message. This dialog has no title, unlike the other tasks' dialogs.
            String url = "";
            if(!preg.log.busyMsg.isEmpty())
                url = preg.log.busyMsg;
            else
                url = "Please wait , Fetching Details...";

            progressDialog = new ProgressDialog(New_Syllabus_Covered_Summary.this);
            if(progressDialog != null)
            {
                progressDialog .setMessage(""+url);
                progressDialog.show();
            }

        }
    }

}
