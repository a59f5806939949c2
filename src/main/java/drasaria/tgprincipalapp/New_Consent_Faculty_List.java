/*
 * Lists the teachers of the current institution so one can be picked as the consenting faculty,
 * and records that choice through the shared library. A load task first fetches the teachers and
 * then their personal details. It shows user_name_lst in a simple list once both calls report
 * error code 0. A tap copies the teacher id, name and user id at that position into glbObj. It
 * then starts a second task that writes the consent with placeholder subject values and shows a
 * toast on success without leaving the screen. Back opens the consent timetable screen with the
 * task cleared.
 */
package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class New_Consent_Faculty_List extends AppCompatActivity
{
    TrueGuideAcademinLib preg = Newlogin.preg;
    ListView list;
    /**
     * Names shown in the list, in user_name_lst order; the click handler relies on that order.
     */
    ArrayList<String> listitem = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__consent__faculty__list);
        list = (ListView)findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position i indexes three parallel lists, task_teacherid_lst, user_name_lst and
                // task_usrid_lst, so they must share the order and length of the names shown.
                preg.glbObj.consent_teacherid_cur = preg.glbObj.task_teacherid_lst.get(i).toString();
                preg.glbObj.faculty_name_cur = preg.glbObj.user_name_lst.get(i).toString();
                preg.glbObj.teache_usrid = preg.glbObj.task_usrid_lst.get(i).toString();
                // The three glbObj fields are set before the task starts, so its background call
                // runs with this teacher's values in shared state.
                new AsyncTaskupdatedetails().execute();
            }
        });
        new AsyncTaskLoadData().execute();
    }



    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Pausing this screen always calls disconnect_connection; dont_disconnect is not read
        // here.
        preg.log.disconnect_connection();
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
        // dont_disconnect is set before leaving, as on the other consent screens.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(New_Consent_Faculty_List.this,New_Consent_Time_Table.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    //==========================async_task========================================================
    class AsyncTaskLoadData extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;

        protected void onPreExecute()
        {
            progressDialog = ProgressDialog.show(New_Consent_Faculty_List.this, "ProgressDialog", "loading.. ");
        }

        protected String doInBackground(String... args)
        {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try
            {
                preg.get_all_teachers_for_current_institution();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Code 101 is tested before the generic nonzero check so a network failure gets its
            // own message. Code 2 means no teachers were returned.
            if (preg.log.error_code == 101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            if (preg.log.error_code == 2)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No teachers found in this institution...";
                preg.error.handleError(New_Consent_Faculty_List.this);
                return "Error";
            }
            if (preg.log.error_code != 0)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                preg.error.handleError(New_Consent_Faculty_List.this);
                return "Error";
            }

            try
            {
                // Runs only after the teacher lookup returned code 0. Its error_code is checked
                // the same way, with no separate code-2 case.
                preg.get_personal_details_from_userids();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            if (preg.log.error_code != 0)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                preg.error.handleError(New_Consent_Faculty_List.this);
                return "Error";
            }
            System.out.println("recived teacher names======" + preg.glbObj.user_name_lst);
            return "Success";
        }

        protected void onPostExecute(String result)
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            // handleError is called with the toast flags already placed in the shared log by
            // doInBackground.
            if (result.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(New_Consent_Faculty_List.this);
            }
            if (result.equalsIgnoreCase("Success"))
            {
                // Copies each name as a string into listitem, so row i shows user_name_lst entry
                // i.
                for (int i = 0; i < preg.glbObj.user_name_lst.size(); i++)
                {
                    listitem.add(preg.glbObj.user_name_lst.get(i).toString());
                }
                // simple_list_item_1 shows each string in a single text view.
                adapter = new ArrayAdapter<String>(New_Consent_Faculty_List.this, android.R.layout.simple_list_item_1, listitem);
                list.setAdapter(adapter);
            }
        }
    }

    //==========================async_task========================================================
    class AsyncTaskupdatedetails extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;

        protected void onPreExecute()
        {
            progressDialog = ProgressDialog.show(New_Consent_Faculty_List.this, "ProgressDialog", "loading.. ");
        }

        protected String doInBackground(String... args)
        {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // The consent is stored with subject id "-1" and name "On Consent" instead of a real
            // subject. Both values are placed in glbObj ahead of the update call.
            preg.glbObj.con_subjid_cur = "-1";
            preg.glbObj.con_subnmae_cur = "On Consent";
            try
            {
                preg.update_consent_teacher_details_tconsenttbl();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Code 2 is tested before the generic nonzero check and gets its own message; an
            // IOException is only printed.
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
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            // Clears the shared async_on flag once the update has finished, on success or error.
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(New_Consent_Faculty_List.this);
            }
            else if (result.equalsIgnoreCase("Success"))
            {
                // Success only shows a toast; the user stays on the list and can pick another
                // teacher.
                Toast.makeText(New_Consent_Faculty_List.this,"Consent Applied Successfully",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
