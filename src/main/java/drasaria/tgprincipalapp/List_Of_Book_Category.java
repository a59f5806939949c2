/*
 * Loads the book categories in the background through the shared Newlogin.preg session and shows
 * them as a list. Tapping a category stores it in preg.glbObj.distinct_book_caterory_cur and opens
 * List_Of_Books. The add button opens Add_Books. The screen reads the category list only after the
 * fetch has finished with error_code 0. Failures are reported through preg.log's toast fields and
 * preg.error.handleError. If the session object is missing, the app restarts from the splash
 * screen.
 */
package drasaria.tgprincipalapp;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class List_Of_Book_Category extends AppCompatActivity {
    /**
     * Session object shared between screens through the static Newlogin.preg. Every fetch result,
     * error code and navigation flag used here passes through its glbObj and log members.
     */
    TrueGuideAcademinLib preg= Newlogin.preg;
    ProgressDialog progressDialog;
    ListView listView;
    ArrayAdapter<String> adapter;
    /**
     * Backing list for the adapter, filled only after a successful fetch and in the same order as
     * preg.glbObj.distinct_book_caterory, so a clicked row position is also an index into that
     * list.
     */
    ArrayList<String> listitem=new ArrayList<>();
    Button addbookbtn;
    int position;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads Newlogin.preg again. When it is null, restart1 schedules the splash screen and
        // ends the process.
        if((preg=Newlogin.preg)==null || Newlogin.preg==null)
        {
            restart1(0);
        }
        // Cleared on arrival. Each path that leaves this screen sets it back to true before
        // startActivity, and onPause calls disconnect_connection.
        preg.log.dont_disconnect=false;
        setContentView(R.layout.activity_list__of__book__category);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        listView=(ListView)findViewById(R.id.listview);
        addbookbtn=(Button)findViewById(R.id.addbookbtn);
        registerForContextMenu(listView);

        adapter=new ArrayAdapter<String>(this,R.layout.single_line_listview,R.id.list_item,listitem);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {
                // The row position can index distinct_book_caterory directly because onPostExecute
                // copied that list into listitem in order.
                preg.glbObj.distinct_book_caterory_cur=preg.glbObj.distinct_book_caterory.get(position).toString();
                preg.log.dont_disconnect=true;
                Intent i=new Intent(List_Of_Book_Category.this,List_Of_Books.class);
                // NEW_TASK with CLEAR_TASK empties the task stack, so going back from the next
                // screen relies on its own onBackPressed rather than on the stack.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        addbookbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                preg.log.dont_disconnect=true;
                Intent i=new Intent(List_Of_Book_Category.this,Add_Books.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }});

        // async_on stays true until onPostExecute. error_code is reset so that a code left by an
        // earlier call cannot mark this fetch as failed.
        preg.log.async_on=true;
        preg.log.error_code= 0;
        new  Async_get_distinct_book_categories(this).execute();
    }

    /**
     * Schedules SplashScreen through AlarmManager at the current time plus time milliseconds and
     * then exits the process with System.exit(2). With time 0, as called here, the alarm is due at
     * once and the app starts fresh from the splash screen.
     */
    public void restart1(int time){
        if(preg!=null) preg.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,    mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+time, mPendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the pause caused by this screen's own navigation, which
        // is why dont_disconnect is raised before each startActivity.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        // Instead of finishing, back starts New_Welcome_Screen in a cleared task.
        preg.log.dont_disconnect=true;
        Intent i=new Intent(this,New_Welcome_Screen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @SuppressLint("StaticFieldLeak")
    class Async_get_distinct_book_categories extends AsyncTask<String,String,String>
    {
        private ProgressDialog progressDialog ;
        public Async_get_distinct_book_categories(List_Of_Book_Category activity)
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        @Override
        protected String doInBackground(String... params)
        {
            android.os.Process.setThreadPriority(9);
            try{  preg.get_distinct_book_categories();   } catch (IOException e) {e.printStackTrace();							}
            // Specific codes are checked before the catch-all. An IOException is only printed, and
            // error_code alone decides the result: 101 gives "No Internet Connection", 2 gives "No
            // Data Found:2", and 7 gives "Something went wrong:7".
            if(preg.log.error_code== 101)  {	preg.log.toastBox=true;	preg.log.toastMsg="No Internet Connection";return "Error";						}
            if(preg.log.error_code==2)   {	preg.log.toastBox=true;	preg.log.toastMsg="No Data Found:"+preg.log.error_code; return "Error";		}
            if(preg.log.error_code!=0)  {    preg.log.toastBox=true;	preg.log.toastMsg="Something went wrong:"+preg.log.error_code;return "Error";	}
            return "Success";
        }

        @Override
        protected void onPostExecute(String result)
        {	//remove dialog
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on=false;
            // handleError runs on the UI thread and uses the toastBox and toastMsg values set in
            // doInBackground.
            if(result.equalsIgnoreCase("Error"))    { preg.error.handleError(List_Of_Book_Category.this);}
            if(result.equalsIgnoreCase("Success"))  {
                for (int i = 0; i < preg.glbObj.distinct_book_caterory.size(); i++) {
                    listitem.add(preg.glbObj.distinct_book_caterory.get(i).toString());
                }
                // The adapter is attached only on success, so after an error the list stays
                // without an adapter.
                listView.setAdapter(adapter);
            }
        }
        @Override
        protected void onPreExecute()
        {
            String msg="Please wait , Fetching Data...";
            // A non-empty preg.log.busyMsg replaces the default wait text.
            if(!preg.log.busyMsg.isEmpty())msg=preg.log.busyMsg;
            if (progressDialog != null)   {  progressDialog.setMessage(msg); progressDialog.show(); }
        }
    }
}
