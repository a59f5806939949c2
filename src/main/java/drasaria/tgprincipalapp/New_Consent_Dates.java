/*
 * Shows the consent dates held in the shared session object as a tappable list and passes the
 * chosen date on to the consent timetable screen. On creation an AsyncTask fetches the dates in
 * the background. It then builds one row per entry of preg.glbObj.consent_dates on the UI thread.
 * A tap stores the date in consent_date_cur before the next screen starts, so that screen finds it
 * there; back opens the leave-details screen. Each navigation sets dont_disconnect first and
 * clears the task, so every screen is reached by an explicit intent rather than the back stack.
 */
package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Consent_Dates extends AppCompatActivity
{
    /**
     * Shared library instance taken from the login screen; data and error state pass between
     * screens through its glbObj, log and error members.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    ListView listView;
    SimpleAdapter adapter;
    public int pos;
    /**
     * One map per row, each holding the date under key "txt1", which the SimpleAdapter binds to
     * R.id.txt1.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    List data = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__consent__dates);

        listView = (ListView) findViewById(R.id.list_date);
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {



            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                pos = i;
                // Row position i matches index i of consent_dates because onPostExecute adds rows
                // in that list's order.
                preg.glbObj.consent_date_cur = preg.glbObj.consent_dates.get(i).toString();
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(New_Consent_Dates.this,New_Consent_Time_Table.class);
                // NEW_TASK with CLEAR_TASK clears the current task, so the timetable screen
                // becomes its only activity and handles back itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        new AsyncTaskdate().execute();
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

        // Back does not pop the stack, which was cleared on arrival; it starts the leave-details
        // screen explicitly.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(New_Consent_Dates.this,New_View_Leave_Details.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);


    }


    //==========================async_task========================================================
    class AsyncTaskdate extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;
        protected void onPreExecute()
        {
            progressDialog= ProgressDialog.show(New_Consent_Dates.this,"ProgressDialog","loading.. ");
        }
        protected String doInBackground(String... args)
        {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, slightly above plain
            // background.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try
            {
                preg.get_all_consent_date();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // A failed call only prints its IOException, and error_code decides the outcome. Code
            // 2 is tested before the generic nonzero check so it keeps its own message.
            if (preg.log.error_code == 2)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No teachers found in this institution...";
                return "Error";
            }
            if (preg.log.error_code != 0)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                return "Error";
            }
            return "Success";
        }
        protected void onPostExecute(String result)
        {
            if (progressDialog!=null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            // Clears the shared async_on flag whichever result came back.
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(New_Consent_Dates.this);
            }
            else if (result.equalsIgnoreCase("Success"))
            {
                // A null or empty date list adds no rows and only sets the toast flags.
                if(preg.glbObj.consent_dates!=null && !preg.glbObj.consent_dates.isEmpty())
                {
                    for(int i=0;i<preg.glbObj.consent_dates.size();i++)
                    {
                        HashMap<String, String> hm = new HashMap<String, String>();
                        hm.put("txt1",preg.glbObj.consent_dates.get(i).toString());
                        aList.add(hm);
                    }
                    String[] from = {"txt1"};
                    int[] to = {R.id.txt1};
                    // The rows use the teacher_name_list layout, whose txt1 view receives each
                    // date string.
                    adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.teacher_name_list, from, to);
                    listView.setAdapter(adapter);
                    registerForContextMenu(listView);
                }
                else
                {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found";
                }
            }
        }
    }
}
