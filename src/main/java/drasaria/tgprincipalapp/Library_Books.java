/*
 * Shows a list of library books with a count beside each, fetched through the shared session
 * object Newlogin.preg. onCreate checks the session, builds an adapter over listitem and starts
 * Async_get_book_category_libmanagement. That task first loads book details, then for each book id
 * sets lm_bookid_cur and requests that book's count. Results and errors come back through fields
 * on preg (glbObj lists, log.error_code, log.toastMsg), and only onPostExecute touches the views.
 * The log.dont_disconnect flag is cleared on entry and set before each navigation away, ahead of
 * the disconnect_connection call made in onPause.
 */
package drasaria.tgprincipalapp;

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
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class Library_Books extends AppCompatActivity {

    ListView listView;
    ProgressDialog progressDialog;
    public TrueGuideAcademinLib preg = Newlogin.preg;
    public CharSequence[] builder_Strings;

    ArrayAdapter<String> adapter;
    int position;
    ArrayList<String> listitem= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigning and testing in one expression refreshes preg from Newlogin.preg; with no
        // session, restart1 ends the process through System.exit, so the dereferences below are
        // never reached with a null preg.
        if ((preg = Newlogin.preg) == null || Newlogin.preg == null) {
            restart1(0);}

        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_library__books);
        listView = (ListView) findViewById(R.id.listview);

        // The adapter holds listitem itself, so rows appended later show once setAdapter runs in
        // onPostExecute.
        adapter  = new ArrayAdapter<String >  (this,R.layout.single_line_listview, R.id.list_item,listitem );
        registerForContextMenu(listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            }
        });
        // async_on stays true until onPostExecute clears it, and error_code is zeroed so the first
        // check in doInBackground sees only what this fetch sets.
        preg.log.async_on = true;
        preg.log.error_code = 0;
        new Async_get_book_category_libmanagement(Library_Books.this).execute();

    }

    /**
     * Runs off the UI thread and reports "Error" or "Success"; an IOException is only printed, so
     * the outcome is decided by error_code alone.
     */
    class Async_get_book_category_libmanagement extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        public Async_get_book_category_libmanagement(Library_Books activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }


        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_book_details_libmanagement();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Code 101 means no connection, 2 means no data, and any other nonzero code is
            // reported with its number; the first failure ends the task.
            if (preg.log.error_code == 101) {

                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection";
                return "Error";
            }
            if (preg.log.error_code == 2) {

                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:" + preg.log.error_code;
                return "Error";
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";
            }

            //////////--------Book details downloaded -------/////////

            for (int i = 0; i < preg.glbObj.lm_bookid_lst.size(); i++) {
//Get bookid_cur
                preg.glbObj.lm_bookid_cur = preg.glbObj.lm_bookid_lst.get(i).toString();
                // A failure on any one book ends the whole task, so no partial list is shown.
                try {
                    preg.get_count_of_books_libmanagement();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (preg.log.error_code == 101) {

                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Internet Connection";
                    return "Error";
                }
                if (preg.log.error_code == 2) {

                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found:" + preg.log.error_code;
                    return "Error";
                }
                if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                    return "Error";
                }
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (Result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Library_Books.this);
            }
            if (Result.equalsIgnoreCase("Success")) {
                // Names and counts are paired by index, so lm_bname_lst and count_list must hold
                // at least as many entries as lm_bookid_lst; names "Atlas" and "Botany" with
                // counts 3 and 5 give rows "Atlas - 3" and "Botany - 5".
                for (int i = 0; i < preg.glbObj.lm_bookid_lst.size(); i++) {
                    listitem.add(preg.glbObj.lm_bname_lst.get(i).toString()+" - "+preg.glbObj.count_list.get(i).toString());
                }
                listView.setAdapter(adapter);
            }


        }

        @Override
        protected void onPreExecute() {
            String msg = "";
            // A non-empty busyMsg on the session overrides the default wait text.
            if (!preg.log.busyMsg.isEmpty() ) {
                msg = preg.log.busyMsg;
            }
            else{
                msg=("Please wait , Fetching Data...");
            }
            if (progressDialog != null) {
                progressDialog.setMessage(msg);
                progressDialog.show();
            }
        }
    }


    /**
     * Schedules SplashScreen to start in a fresh, cleared task mDelay milliseconds from now by
     * wall-clock time, then kills the process with status 2; with a delay of 0 the alarm is due at
     * once.
     */
    public void restart1(int mDelay) {
        // preg may be missing when the session was lost; the restart must still be scheduled
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent i = new Intent(this, SplashScreen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mDelay, mPendingIntent);
        System.exit(2);
    }


    /**
     * Runs on every pause, including the one caused by starting another activity; the
     * dont_disconnect flag set before each startActivity here is already in place when this call
     * runs.
     */
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Clearing the task leaves Library_Book_Category as the only activity, so back from there
        // never returns to this screen.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(Library_Books.this, Library_Book_Category.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

}
