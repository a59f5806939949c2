/*
 * Fetches library book categories in the background through preg.get_book_category_libmanagement
 * and lists their names. Tapping a row stores that category id in lm_catid_cur and offers a
 * one-item dialog that opens Library_Books. The task turns the fetch result and error_code into
 * "Success" or "Error", and on error it sets a toast message in preg.log. onPostExecute then
 * either fills the list from lm_catname_lst or hands the error to preg.error.handleError.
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
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class Library_Book_Category extends AppCompatActivity {
    /**
     * Each index of this array matches a case of the switch in the dialog click handler.
     */
    public CharSequence builder_Strings[];
    public TrueGuideAcademinLib preg=Newlogin.preg;
    ListView listView;
    /**
     * Backs the adapter; the adapter is attached to the ListView only after a successful fetch.
     */
    ArrayList<String> listitem= new ArrayList<String>();
    ArrayAdapter<String> adapter;
    int position;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preg = Newlogin.preg;
        if(preg==null||Newlogin.preg==null){
            // restart1 ends the process, so the code below runs only with a non-null preg.
            restart1(0);
        }
        preg.log.dont_disconnect=false;
        setContentView(R.layout.activity_library__book__category);
        listView =(ListView)findViewById(R.id.listview);
        adapter= new ArrayAdapter<String>(this,R.layout.single_line_listview,R.id.list_item,listitem);
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row position equals an index of lm_catid_lst, because onPostExecute adds one
                // name per index in the same order.
                preg.glbObj.lm_catid_cur = preg.glbObj.lm_catid_lst.get(position).toString();
                get_buider_strings_with_study_material_stats();
                AlertDialog.Builder builder = new AlertDialog.Builder(Library_Book_Category.this);
                builder.setTitle("Click here for");
                builder.setItems(builder_Strings, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only index 0, "View Books", exists; it opens Library_Books as a cleared
                        // task.
                        switch (which) {
                            case 0:
                                System.out.println("in case 0====");
                                preg.log.dont_disconnect = true;
                                Intent it = new Intent(Library_Book_Category.this, Library_Books.class);
                                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(it);
                            break;

                        }
                    }});

                builder.create().show();

            }
        });
        // async_on stays true until onPostExecute; error_code is reset so that only a code set by
        // this fetch is reported.
        preg.log.async_on=true;
        preg.log.error_code=0;
        new Async_get_book_category_libmanagement(this).execute();
    }
    public void get_buider_strings_with_study_material_stats(){
        builder_Strings = new CharSequence[]{"View Books"};
    }
    /**
     * Schedules SplashScreen as a cleared task through an RTC alarm set time milliseconds ahead,
     * then kills the process with System.exit so that the alarm relaunches the app.
     */
    public void restart1(int time) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        /* ******* Restart after *miliseconds ******* */
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + time, mPendingIntent);
        System.exit(2);
    }
    class Async_get_book_category_libmanagement extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        public Async_get_book_category_libmanagement(Library_Book_Category catlst) {
            // The dialog cannot be cancelled by touch or by back, so it stays up until
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(catlst);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

        }

        @Override
        protected String doInBackground(String... params) {
            android.os.Process
                    .setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                            + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                preg.get_book_category_libmanagement();
            } catch (IOException e) {
                e.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong";
                return "Error";
            }
            // Codes map to messages: 101 gives "No Internet Connection", 2 gives "No Data
            // Found:2", and any other non-zero code gives a generic message with the code, for
            // example 5 gives "Something went wrong:5".
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:" + preg.log.error_code;
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";
            }
            return "Success";
        }


        @Override
        protected void onPostExecute(String chks) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on=false;
            // doInBackground returns only "Error" or "Success", so exactly one of these two
            // branches runs.
            if (chks.equalsIgnoreCase("Error")) {
                preg.error.handleError(Library_Book_Category.this);
            }
            if (chks.equalsIgnoreCase("Success")) {
                // The loop is bounded by lm_catid_lst but reads lm_catname_lst, so the name list
                // must be at least as long as the id list.
                for(int i=0;i<preg.glbObj.lm_catid_lst.size();i++){
                    listitem.add(preg.glbObj.lm_catname_lst.get(i).toString());
                }

                // The adapter is set after the items are added, so the list shows all fetched
                // names at once.
                listView.setAdapter(adapter);

            }
        }

        @Override
        protected void onPreExecute() {
            String message;
            if (!preg.log.busyMsg.isEmpty()) {
                message = preg.log.busyMsg;
            } else {
                message = "Please wait , Fetching Data...";
            }
            if (progressDialog != null) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        // Back opens New_Welcome_Screen as a fresh, cleared task; super is not called.
        preg.log.dont_disconnect = true;
        Intent it = new Intent(this, New_Welcome_Screen.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
    }
}
