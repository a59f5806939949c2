/*
 * Shows complaints fetched into preg.glbObj and lets the user open one to change its status.
 * onCreate runs Async_get_complaints; on success its onPostExecute turns the parallel lists in
 * preg.glbObj into one map per row and binds them with a SimpleAdapter. It picks the three-field
 * comp_list layout when preg.glbObj.complaint is "his_comp" and the four-field complaint_list
 * layout, which adds the sender name, when it is "other_comp". Tapping a row stores its complaint
 * id in preg.glbObj.complaintid_cur and offers one action that opens Comments_for_complaints. Back
 * returns to List_Of_Comp_Category, which fetches its categories again.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class List_Of_Complaints extends AppCompatActivity {

    TrueGuideAcademinLib preg = Newlogin.preg;

    ProgressDialog progressDialog;

    Button addbookbtn;
    ListView listView;

    SimpleAdapter adapter;
    ArrayList<String> listitem = new ArrayList<>();
    public CharSequence[] builder_Strings;

    /**
     * One map per complaint row, keyed by the names in from; it starts empty in each new instance
     * and is filled once by the fetch task.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    /**
     * from[i] is the map key whose value is shown in view to[i], so the two arrays must have equal
     * length.
     */
    String[] from;
    int[] to;
    List data = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preg= Newlogin.preg;
        // restart1 ends the process, so preg is not used below when it is null.
        if(preg ==null) {
            restart1(0);
        }

        preg.log.dont_disconnect=false;

        setContentView(R.layout.activity_list__of__complaints);


        listView = findViewById(R.id.listview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Row positions match complaintid_lst because aList was built in index order over
                // that list.
                preg.glbObj.complaintid_cur = preg.glbObj.complaintid_lst.get(position).toString();

                // The dialog has a single item, so only case 0 exists in the switch below.
                get_buider_strings_with_study_material_stats();
                AlertDialog.Builder builder = new AlertDialog.Builder(List_Of_Complaints.this);
                builder.setTitle("Click here for");
                builder.setItems(builder_Strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                System.out.println("in case 0====");

                                preg.log.dont_disconnect=true;
                                Intent commentsForComplaintsIntent = new Intent(List_Of_Complaints.this, Comments_for_complaints.class);
                                commentsForComplaintsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(commentsForComplaintsIntent);

                                break;
                        }
                    }
                });
                builder.create().show();
            }
        });

        preg.log.async_on = true;
        preg.log.error_code = 0;

        // Runs once per creation; because aList starts empty in each new instance, rows are not
        // duplicated.
        new List_Of_Complaints.Async_get_complaints(this).execute();
    }

    public void get_buider_strings_with_study_material_stats() {
        // One label, matching the single case in the row dialog's switch.
        builder_Strings = new CharSequence[]{"Change Status"};
    }

    public void restart1(int delay){
        // called when preg is missing, so it may be null here
        if (preg != null) {
            preg.log.dont_disconnect=true;
        }
        // Relaunches SplashScreen by alarm after delay milliseconds, then ends the process.
        Intent intent1 = new Intent(List_Of_Complaints.this, SplashScreen.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, intent1, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including pauses from navigations that raised dont_disconnect
        // first.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // Back opens the category screen with a cleared task; that screen fetches its categories
        // again in onCreate.
        preg.log.dont_disconnect=true;
        Intent intent1 = new Intent(List_Of_Complaints.this, List_Of_Comp_Category.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent1);
    }

    /**
     * Fetches the complaint lists on a background thread; onPostExecute builds the rows on the
     * main thread.
     */
    class Async_get_complaints extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        public Async_get_complaints(List_Of_Complaints activity) {
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(java.lang.String... param) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);


            preg.log.error_code = 0;
            try {
                preg.get_complaints();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Code 2 gets its own message and is cleared from error_code before returning.
            if (preg.log.error_code == 2) {
                preg.log.error_code = 0;
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Complaints Found:" + preg.log.error_code;

                return "Error";
            }

            // Code 101 is tested before the general case so it reads "No Internet Connection:101".
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;
                return "Error";
            }


            // Any other nonzero code, for example 7, yields "Something went wrong:7".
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

            // Failures go to preg.error.handleError with this activity; the toast fields set above
            // travel through preg.log.
            if (results.equalsIgnoreCase("Error")) {
                preg.error.handleError(List_Of_Complaints.this);
            }

            if (results.equalsIgnoreCase("Success")) {
                // If complaint is neither "his_comp" nor "other_comp", neither branch runs and the
                // list never gets an adapter; complaint must be non-null.
                if(preg.glbObj.complaint.equals("his_comp")) {
                    for (int i = 0; i < preg.glbObj.complaintid_lst.size(); i++) {
                        HashMap map = new HashMap();

                        map.put("Complaint", "Complaint: " + preg.glbObj.complaint_text_lst.get(i).toString());
                        String status_val = "";
                        // Status codes map "0" to Pending, "1" to Under Process and "2" to
                        // Resolved; any other value leaves status_val empty, so the cell reads
                        // "Status: ".
                        if ((preg.glbObj.complaint_status_lst.get(i).toString()).equals("0")) {
                            status_val = "Pending";
                        }
                        if ((preg.glbObj.complaint_status_lst.get(i).toString()).equals("1")) {
                            status_val = "Under Process";
                        }
                        if ((preg.glbObj.complaint_status_lst.get(i).toString()).equals("2")) {
                            status_val = "Resolved";
                        }
                        
                        
                        map.put("Status", "Status: " + status_val);
                        
                        

                        String comment = "";
                        // "NA" and "na" both mean no comment and show "-", while other casings
                        // such as "Na" are shown as given; for "NA" the cell reads "Comments:  -"
                        // with two spaces.
                        if(!((preg.glbObj.complaint_comment_lst.get(i).toString()).equals("NA")) && !((preg.glbObj.complaint_comment_lst.get(i).toString()).equals("na"))){
                            comment = preg.glbObj.complaint_comment_lst.get(i).toString();
                        } else {
                            comment = "-";
                        }

                        map.put("Comments", "Comments: " + " " + comment);

                        aList.add(map);
                    }

                    System.out.println("alist=============" + aList);
                    from = new String[]{"Complaint", "Status", "Comments"};
                    to = new int[]{R.id.txt1, R.id.txt2, R.id.txt3};

                    // comp_list must contain txt1 to txt3; SimpleAdapter copies each map value
                    // into the TextView paired with its key in from.
                    adapter = new SimpleAdapter(List_Of_Complaints.this, aList, R.layout.comp_list, from, to);
                    listView.setAdapter(adapter);
                }
                
                if(preg.glbObj.complaint.equals("other_comp")) {
                    for (int i = 0; i < preg.glbObj.complaintid_lst.size(); i++) {
                        HashMap map = new HashMap();

                        map.put("Complaint", "Complaint: " + preg.glbObj.complaint_text_lst.get(i).toString());
                        // This branch also reads complaint_fromname_lst, which must have at least
                        // as many entries as complaintid_lst.
                        map.put("From", "From: " + preg.glbObj.complaint_fromname_lst.get(i).toString());

                        String status_val = "";
                        if ((preg.glbObj.complaint_status_lst.get(i).toString()).equals("0")) {
                            status_val = "Pending";
                        }
                        if ((preg.glbObj.complaint_status_lst.get(i).toString()).equals("1")) {
                            status_val = "Under Process";
                        }
                        if ((preg.glbObj.complaint_status_lst.get(i).toString()).equals("2")) {
                            status_val = "Resolved";
                        }


                        map.put("Status", "Status: " + status_val);

                        String comment = "";
                        if(!((preg.glbObj.complaint_comment_lst.get(i).toString()).equals("NA")) && !((preg.glbObj.complaint_comment_lst.get(i).toString()).equals("na"))){
                            comment = preg.glbObj.complaint_comment_lst.get(i).toString();
                        } else {
                            comment = "-";
                        }

                        map.put("Comments", "Comments: " + " " + comment);

                        aList.add(map);
                    }

                    System.out.println("alist=============" + aList);
                    // Four keys in display order; Status lands in txt3 here, while in the his_comp
                    // layout it is txt2.
                    from = new String[]{"Complaint","From", "Status", "Comments"};
                    to = new int[]{R.id.txt1, R.id.txt2, R.id.txt3,R.id.txt4};

                    // complaint_list must provide txt1 to txt4.
                    adapter = new SimpleAdapter(List_Of_Complaints.this, aList, R.layout.complaint_list, from, to);
                    listView.setAdapter(adapter);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            String message = "";


            // A non-empty preg.log.busyMsg replaces the default text; busyMsg must be non-null.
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
