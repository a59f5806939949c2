/*
 * Shows the consent timetable for the date chosen on the previous screen as a RecyclerView of
 * items. On creation an AsyncTask runs three library calls in sequence: consent timetable ids,
 * then the timetable rows, then subject names. Each call fills lists in glbObj, and the sequence
 * stops on a network or database error code. On success fill_with_data turns those parallel lists
 * into Data_Consent_Time_Table items and hands them to Recycler_View_Consent_Time_Table. Back
 * returns to the consent dates screen.
 */
package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Consent_Time_Table extends AppCompatActivity
{
    TrueGuideAcademinLib preg = Newlogin.preg;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The previous screen sets dont_disconnect to true just before starting this one; it is
        // cleared again here on creation.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__consent__time__table);
        recyclerView = (RecyclerView)findViewById(R.id.consent_tt);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Items added to or removed from the adapter animate over 1000 ms each.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);
        new AsyncTaskTodaysTT().execute();
    }
    //========================================Fill Recycler View With Consent Time Table=======================================================
    public List<Data_Consent_Time_Table> fill_with_data()
    {
        // Builds one item per timetable id whose consent_status is "0" or "1", reading every
        // parallel list at the same index i. Those lists must therefore be at least as long as
        // consent_ttimetblid. Example: statuses "1", "0", "3" give two items, Class Scheduled then
        // Class UnScheduled, and the third id is skipped.
        List<Data_Consent_Time_Table> Data_list = new ArrayList<>();
        if(preg.glbObj.consent_ttimetblid!=null && !preg.glbObj.consent_ttimetblid.isEmpty())
        {
            for (int i = 0; i < preg.glbObj.consent_ttimetblid.size(); i++)
            {
                if(preg.glbObj.consent_status.get(i).toString().equals("0"))
                {
                    String cc = "Class UnScheduled";
                    Data_list.add(new Data_Consent_Time_Table("Subject:" + preg.glbObj.cons_subname.get(i).toString(), "Stime:" + preg.glbObj.cons_stime.get(i).toString(), "Etime:" + preg.glbObj.cons_etime.get(i).toString(), "Class:" + preg.glbObj.cons_secid.get(i).toString(), "Status:" + cc,"Consent Faculty Name:" + preg.glbObj.consent_teachername.get(i).toString(), "Consent Subject:" + preg.glbObj.consent_subject.get(i).toString()));
                }

                if(preg.glbObj.consent_status.get(i).toString().equals("1"))
                {
                    String cc = "Class Scheduled";
                    Data_list.add(new Data_Consent_Time_Table("Subject:" + preg.glbObj.cons_subname.get(i).toString(), "Stime:" + preg.glbObj.cons_stime.get(i).toString(), "Etime:" + preg.glbObj.cons_etime.get(i).toString(), "Class:" + preg.glbObj.cons_secid.get(i).toString(), "Status:" + cc, "Consent Faculty Name:" + preg.glbObj.consent_teachername.get(i).toString(), "Consent Subject:" + preg.glbObj.consent_subject.get(i).toString()));
                }

            }

        }
        else
        {
            // A null or empty id list returns an empty list and only sets the toast flags.
            preg.log.toastBox = true;
            preg.log.toastMsg = "No Data Found";
        }
        return Data_list;
    }




    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
    @Override
    public void onBackPressed()
    {

        // Starts the dates screen explicitly, because the task was cleared when this screen
        // opened.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(New_Consent_Time_Table.this,New_Consent_Dates.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    //==========================async_task========================================================
    class AsyncTaskTodaysTT extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;
        protected void onPreExecute()
        {
            progressDialog= ProgressDialog.show(New_Consent_Time_Table.this,"ProgressDialog","loading.. ");
        }
        protected String doInBackground(String... args)
        {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try
            {
                preg.get_all_consent_timetblids();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Code 101 gets a network message. Code 2 from this first call means no consent
            // entries and yields NODATA rather than Error.
            if (preg.log.error_code==101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach A Server,Please Check Internet Connection";
                return "Error";
            }
            else if (preg.log.error_code==2)
            {
                return "NODATA";
            }
            if (preg.log.error_code!=0)
            {

                return "Error";
            }
            // Runs only after the id lookup returned code 0; its failures are checked the same
            // way, without a NODATA case.
            try
            {
                preg.get_timetable_from_ttimetbl();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (preg.log.error_code==101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach A Server,Please Check Internet Connection";
                return "Error";
            }
            if (preg.log.error_code!=0)
            {

                return "Error";
            }
            try
            {
                preg.get_subject_name_from_subid();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Only code 101 stops the task after the subject-name lookup; any other code still
            // returns Success.
            if (preg.log.error_code==101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach A Server,Please Check Internet Connection";
                return "Error";
            }
            System.out.println("subname=========="+preg.glbObj.subname);
            return "Success";
        }
        protected void onPostExecute(String result)
        {
            if (progressDialog!=null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(New_Consent_Time_Table.this);
            }
            else if (result.equalsIgnoreCase("NODATA"))
            {
                // NODATA is also routed through handleError, with its own toast text set first.
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Time Table Found!";
                preg.error.handleError(New_Consent_Time_Table.this);
            }
            else if (result.equalsIgnoreCase("Success"))
            {
                // Built here on the UI thread from the glbObj lists filled by the three background
                // calls.
                List<Data_Consent_Time_Table> Data_list = fill_with_data();
                Recycler_View_Consent_Time_Table recyclerViewAdapter = new Recycler_View_Consent_Time_Table(Data_list, getApplication());
                recyclerView.setAdapter(recyclerViewAdapter);
            }
        }
    }
}
