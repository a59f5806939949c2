/*
 * Lists complaint categories and lets the user add one or act on one, keeping all state in the
 * shared preg object taken from Newlogin. onCreate runs Async_get_comp_category, whose
 * onPostExecute copies preg.glbObj.category_lst into the ListView. The add button stores the typed
 * name in preg.glbObj and runs Async_insert_comp_category, which on success relaunches this
 * activity so the list is fetched again. Tapping a row records its id and name, then opens
 * List_Of_Complaints with preg.glbObj.complaint set to "his_comp" or "other_comp", or opens
 * Raise_Complaint. Each navigation away raises preg.log.dont_disconnect and clears the task stack.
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
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class List_Of_Comp_Category extends AppCompatActivity {

    /**
     * Read again from Newlogin in onCreate; when it is null there, the app is restarted instead of
     * using it.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;

    ProgressDialog progressDialog;

    Button addcatbtn;

    EditText catedt;
    ListView listView;

    ArrayAdapter<String> adapter;
    /**
     * Backing list for adapter; it stays empty until the fetch task succeeds, then holds category
     * names in the same order as preg.glbObj.catid_lst, so a row position indexes both lists.
     */
    ArrayList<String> listitem = new ArrayList<>();
    /**
     * Dialog labels for a tapped row, rebuilt by get_buider_strings_with_study_material_stats
     * before each dialog; indexes 0, 1 and 2 match the cases in the dialog's switch.
     */
    public CharSequence[] builder_Strings;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preg= Newlogin.preg;
        // restart1 ends the process with System.exit, so the use of preg below is not reached when
        // preg is null.
        if(preg ==null) {
            restart1(0);
        }

        // Lowered on entry; every path that starts another activity from here raises it again
        // first.
        preg.log.dont_disconnect=false;

        setContentView(R.layout.activity_list__of__comp__category);

        catedt = findViewById(R.id.catedt) ;
        addcatbtn = findViewById(R.id.addcatbtn);

        listView = findViewById(R.id.listview);

        registerForContextMenu(listView);

        // The adapter wraps listitem directly, so names added later appear once the fetch task
        // sets the adapter on the ListView.
        adapter = new ArrayAdapter<String>(this, R.layout.single_line_listview, R.id.list_item, listitem);

        addcatbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // insert_comp_category() takes no arguments, so the typed name is handed to it
                // through this shared field.
                preg.glbObj.category=catedt.getText().toString();

                // Only an empty field is rejected; text made only of spaces has nonzero length and
                // is sent.
                if(preg.glbObj.category.length()!=0) {

                    // Shared status is reset before the task starts; doInBackground clears
                    // error_code again before its call.
                    preg.log.async_on = true;
                    preg.log.error_code = 0;

                    new List_Of_Comp_Category.Async_insert_comp_category(List_Of_Comp_Category.this).execute();
                } else {
                    // preg is passed as the Context here, so TrueGuideAcademinLib must be a
                    // Context subtype.
                    Toast.makeText(preg, "Please type category first....", Toast.LENGTH_SHORT).show();

                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // position is the tapped row; it indexes catid_lst and category_lst because
                // listitem was filled from them in the same order.
                preg.glbObj.catid_cur = preg.glbObj.catid_lst.get(position).toString();
                preg.glbObj.category_cur = preg.glbObj.category_lst.get(position).toString();;

                get_buider_strings_with_study_material_stats();
                AlertDialog.Builder builder = new AlertDialog.Builder(List_Of_Comp_Category.this);
                builder.setTitle("Click here for");
                builder.setItems(builder_Strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                System.out.println("in case 0====");

                                // List_Of_Complaints reads this value after its fetch to choose a
                                // three-field layout for "his_comp" or a four-field layout with
                                // the sender name for "other_comp".
                                preg.glbObj.complaint = "his_comp";

                                preg.log.dont_disconnect=true;
                                Intent listOfComplaintsIntent = new Intent(List_Of_Comp_Category.this, List_Of_Complaints.class);
                                // NEW_TASK with CLEAR_TASK removes this activity and the rest of
                                // the task, so Back on the next screen depends on that screen's
                                // own onBackPressed.
                                listOfComplaintsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(listOfComplaintsIntent);

                                break;

                            case 1:
                                System.out.println("in case 0====");

                                preg.glbObj.complaint = "other_comp";

                                preg.log.dont_disconnect=true;
                                Intent intent = new Intent(List_Of_Comp_Category.this, List_Of_Complaints.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                                break;

                            case 2:
                                System.out.println("in case 0====");

                                preg.log.dont_disconnect=true;
                                Intent intent1 = new Intent(List_Of_Comp_Category.this, Raise_Complaint.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent1);

                                break;
                        }
                    }
                });
                builder.create().show();
            }
        });

        // The fetch runs on every creation, including the relaunch after a category is added,
        // which is how a new category shows up.
        preg.log.async_on = true;
        preg.log.error_code = 0;

        new List_Of_Comp_Category.Async_get_comp_category(this).execute();
    }

    /**
     * Replaces builder_Strings with three fixed labels whose order must match cases 0 to 2 in the
     * row dialog.
     */
    public void get_buider_strings_with_study_material_stats() {
        builder_Strings = new CharSequence[]{"View Complaints", "View Other's Complaints", "Raise a Complaint"};
    }


    public void restart1(int delay){
        // called when preg is missing, so it may be null here
        if (preg != null) {
            preg.log.dont_disconnect=true;
        }
        // Schedules SplashScreen to launch after delay milliseconds and then kills the process;
        // with delay 0, as onCreate passes, the alarm is set for the current time.
        Intent intent1 = new Intent(List_Of_Comp_Category.this, SplashScreen.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, intent1, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device, so the relaunch can wait until
        // the device is awake.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent);
        // The process ends here, so no code after the restart1 call in onCreate runs.
        System.exit(2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, including the pause caused by navigating away after
        // dont_disconnect was raised.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // Replaces default Back handling: super is not called, so the task is cleared and
        // New_Welcome_Screen becomes its only activity.
        preg.log.dont_disconnect=true;
        Intent intent1 = new Intent(List_Of_Comp_Category.this, New_Welcome_Screen.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent1);
    }

    /**
     * Fetches categories into preg.glbObj on a background thread and shows them on success; the
     * user cannot dismiss its dialog while it runs.
     */
    class Async_get_comp_category extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        public Async_get_comp_category(List_Of_Comp_Category activity) {
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(java.lang.String... param) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, just above standard
            // background.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);


            preg.log.error_code = 0;
            // An IOException is only printed; the result is then decided solely from
            // preg.log.error_code.
            try {
                preg.get_comp_category();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Code 9 is cleared and reported as Error without setting any toast fields, unlike the
            // other failures.
            if (preg.log.error_code == 9) {
                preg.log.error_code = 0;

                return "Error";
            }

            // Code 101 is tested before the general case so it gets its own text, "No Internet
            // Connection:101".
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;
                return "Error";
            }


            // Any other nonzero code, for example 5, gives "Something went wrong:5".
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(final String results) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // Failures go to preg.error.handleError with this activity; the toast fields set in
            // doInBackground travel through preg.log.
            if (results.equalsIgnoreCase("Error")) {
                preg.error.handleError(List_Of_Comp_Category.this);
            }

            if (results.equalsIgnoreCase("Success")) {

                // Loops over catid_lst's size but reads category_lst, so the two lists must be the
                // same length.
                for(int i=0;i<preg.glbObj.catid_lst.size();i++) {

                    listitem.add(preg.glbObj.category_lst.get(i).toString());

                }
                // The adapter is set only on success, so the list stays empty after a failure.
                listView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            String message = "";


            // A non-empty preg.log.busyMsg overrides the default text; busyMsg must be non-null
            // because isEmpty is called on it.
            if (!preg.log.busyMsg.isEmpty()) {

                message = preg.log.busyMsg;

            } else {
                message = "Please wait , Fetching Details...";
            }

            if (progressDialog != null) {
                this.progressDialog.setMessage(message);
                this.progressDialog.show();
            }


        }
    }


    /**
     * Sends the name stored in preg.glbObj.category and, on success, relaunches this activity so
     * Async_get_comp_category fetches the list again with the new entry.
     */
    class Async_insert_comp_category extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        public Async_insert_comp_category(List_Of_Comp_Category activity) {
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(java.lang.String... param) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);


            preg.log.error_code = 0;
            try {
                preg.insert_comp_category();

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (preg.log.error_code == 9) {
                preg.log.error_code = 0;

                return "Error";
            }

            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;
                return "Error";
            }


            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";
            }

            // The success message is only stored in preg.log; this class does not show it itself.
            preg.log.toastBox = true;
            preg.log.toastMsg = "Category Added Sucessfully....";

            return "Success";
        }

        @Override
        protected void onPostExecute(final String results) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            if (results.equalsIgnoreCase("Error")) {
                preg.error.handleError(List_Of_Comp_Category.this);
            }

            if (results.equalsIgnoreCase("Success")) {

                // A fresh instance starts with an empty listitem and reruns the fetch, so the new
                // category appears without duplicating existing rows.
                preg.log.dont_disconnect=true;
                Intent intent = new Intent(List_Of_Comp_Category.this, List_Of_Comp_Category.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        }

        @Override
        protected void onPreExecute() {
            String message = "";


            // Same busy-message choice as the fetch task, so the default text reads "Fetching
            // Details" even while inserting.
            if (!preg.log.busyMsg.isEmpty()) {

                message = preg.log.busyMsg;

            } else {
                message = "Please wait , Fetching Details...";
            }

            if (progressDialog != null) {
                this.progressDialog.setMessage(message);
                this.progressDialog.show();
            }


        }
    }

}
