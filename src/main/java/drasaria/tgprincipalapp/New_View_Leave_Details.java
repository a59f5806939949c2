/*
 * Shows one faculty member's leave records as a list. onCreate sets up the RecyclerView and starts
 * a background task that calls the shared library's leave query twice: first with ids_only set,
 * then, only if that pass leaves error code 0, with it cleared to load the full details. The task
 * returns "Success" or "Error", and onPostExecute uses that to either build the adapter from the
 * parallel lists in preg.glbObj or pass the queued toast message to preg.error. Every call goes
 * through the static Newlogin.preg instance, so its flags and lists are shared with the other
 * screens.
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

public class New_View_Leave_Details extends AppCompatActivity {
    /**
     * Read once when the activity object is built; every query, result list and error code on this
     * screen comes from this shared instance.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    RecyclerView recyclerView;
    String frm_date="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reset to false on entry; onBackPressed sets it back to true just before leaving for the
        // faculty list.
        preg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__view__leave__details);

        recyclerView = (RecyclerView) findViewById(R.id.leave_det);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // The adapter is attached only in onPostExecute, so the list stays empty until both query
        // passes finish.
        new AsyncTaskleavedetails().execute();

    }
    class AsyncTaskleavedetails extends AsyncTask<String, String, String>
    {

        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            progressDialog= ProgressDialog.show(New_View_Leave_Details.this,"ProgressDialog","loading.. ");
        }

        @Override
        protected String doInBackground(String... arg0)
        {
            // A nice value of 9 makes this worker run at lower priority than the UI thread.
            android.os.Process.setThreadPriority(9);
            // first pass fetches only the ids, second pass the full details
            preg.glbObj.ids_only=true;
            try {
                // An IOException is only printed; what follows depends solely on the error_code
                // this call leaves in preg.log.
                preg.get_leave_details();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) // ---- Error on Connectivity CHeck  ----//
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }else if (preg.log.error_code == 2) // ---- no data Check ----//
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="No Data Found";
                return  "Error";
            }
            else if(preg.log.error_code==0)
            {
                // Clearing the flag makes the second call load the detail lists that
                // fill_with_data reads at the same index as leaveid_lst.
                preg.glbObj.ids_only=false;
                try {
                    preg.get_leave_details();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) // ---- Error on Connectivity CHeck  ----//
                {
                    preg.log.toastBox=true;
                    preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                    return "Error";
                }else if (preg.log.error_code == 2) // ---- no data Check ----//
                {
                    preg.log.toastBox=true;
                    preg.log.toastMsg="No Data Found";
                    return "Error";
                }
                else if(preg.log.error_code==0)
                {
                    return "Success";
                }
                else
                {
                    preg.log.toastBox=true;
                    preg.log.toastMsg="Something Wrong";
                    return "Error";
                }
            }else
            {
                // Any first-pass code other than 0, 2 or 101, for example 5, ends here.
                preg.log.toastBox=true;
                preg.log.toastMsg="Something Wrong";
                return "Error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if(progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared after both success and failure.
            preg.log.async_on=false;

            if(result.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(New_View_Leave_Details.this);
            }
            else if(result.equalsIgnoreCase("Success"))
            {
                List<Data_View_Leave_Details> data = fill_with_data();
                Recycler_View_Leave_Details adapter = new Recycler_View_Leave_Details(data,getApplication());
                recyclerView.setAdapter(adapter);

            }
        }

    }
    /**
     * Builds one row per leaveid_lst entry and reads nodays_lst, leavetypeid_lst and leavetype_lst
     * at the same index, so those lists must be at least as long. For example, days [2, 1] with
     * type ids [3, -1] and leave type "Casual" at index 0 produce "Leave Category:Casual" and then
     * "Leave Category: LWP".
     */
    public List<Data_View_Leave_Details> fill_with_data()
    {
        List<Data_View_Leave_Details> data = new ArrayList<>();

        System.out.println("preg.glbObj.leaveid_lst----"+preg.glbObj.leaveid_lst);
        System.out.println("preg.glbObj.nodays_lst------"+preg.glbObj.nodays_lst);
        System.out.println("preg.glbObj.leavetypeid_lst-----"+preg.glbObj.leavetypeid_lst);
        System.out.println("preg.glbObj.leavetype_lst------"+preg.glbObj.leavetype_lst);

        for (int i=0;i<preg.glbObj.leaveid_lst.size();i++)
        {

            // leave type id -1 marks leave without pay
            if(preg.glbObj.leavetypeid_lst.get(i).toString().equals("-1"))
            {
                data.add(new Data_View_Leave_Details("Applied Days:"+preg.glbObj.nodays_lst.get(i).toString(), "Leave Category: LWP"));
            }
            else
            {
                data.add(new Data_View_Leave_Details("Applied Days:"+preg.glbObj.nodays_lst.get(i).toString(), "Leave Category:" + preg.glbObj.leavetype_lst.get(i).toString()));
            }

        }
        return data;
    }
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Closes the library connection every time the screen loses the foreground.
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume()
    {
        super.onResume();
    }
    @Override
    public void onBackPressed(){
        preg.log.dont_disconnect=true;

        Intent k=new Intent(this,New_Leave_Faculty_List.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the faculty
        // list becomes the only screen left.
        k.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(k);
    }
}
