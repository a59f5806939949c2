/*
 * Lets a user pick one student as the receiver of a notification by walking three dependent
 * spinners: class, then section, then student. onCreate fills the class spinner from the
 * principal's class and section lists held in preg.glbObj, and onItemSelected fills each next
 * spinner from the choice above it. The student list is loaded by AsyncTaskLDoneRoll, which runs a
 * query off the UI thread and fills the student spinner in onPostExecute. Every choice is written
 * into shared fields of preg.glbObj; the send button reads them and opens Send_Notification only
 * once a student's user id is set.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import brireza.TrueGuideAcademinLib;

public class Notification_ToAStud extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Set once when the activity object is created, and set again at the start of onCreate so a
     * changed Newlogin.preg is picked up.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    Spinner sp,sp1,sp2;
    /**
     * Each adapter is backed directly by its list, so the code edits the list and then calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    ArrayAdapter adapter, adapter1, adapter2;
    /**
     * Index 0 of each list is the "-select-" placeholder, so spinner position p matches index p-1
     * in the parallel id lists (ClassIds, SecIds, roll_list and the others).
     */
    List<String> ls=new ArrayList<String>();
    List<String> ls1=new ArrayList<String>();
    List<String> ls2=new ArrayList<String>();
    public List usrname_lst = null;
    /**
     * Batch ids kept parallel to preg.glbObj.SecIds, one per section shown in the section spinner.
     */
    public List active_batchid_lst = new ArrayList();



    Button btn;
    TextView txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // restart1 ends the process with System.exit, so the lines after it are not reached when
        // preg is missing.
        if((preg = Newlogin.preg) == null || Newlogin.preg ==null) {
            restart1(0);//0 delay milisecond
        }
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_notification__to_astud);

        // Only the class list gets its placeholder here; ls1 and ls2 get theirs each time they are
        // refilled.
        ls.add("-select-");

        sp = (Spinner) findViewById(R.id.spin_cls2);
        sp1 = (Spinner) findViewById(R.id.spin_sec2);
        sp2 = (Spinner) findViewById(R.id.spin_roll2);
        btn = (Button) findViewById(R.id.send_tostud);
        txt = (TextView) findViewById(R.id.lable2);
        txt.setText(preg.glbObj.noti_type);

        sp.setOnItemSelectedListener(this);
        adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);



        sp1.setOnItemSelectedListener(this);
        adapter1 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp1.setAdapter(adapter1);

        sp2.setOnItemSelectedListener(this);
        adapter2 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls2);
        adapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp2.setAdapter(adapter2);



        btn.setOnClickListener(new View.OnClickListener(){
                                   @Override
                                   public void onClick(View view) {

                                       // ntouid is cleared whenever the class or section changes
                                       // or the student placeholder is picked, so this check
                                       // forces a fresh student choice.
                                       if (preg.glbObj.ntouid == null || preg.glbObj.ntouid.isEmpty()) {
                                           Toast.makeText(Notification_ToAStud.this, "Please Select The Receiver", Toast.LENGTH_SHORT).show();
                                           return;
                                       }
                                       // Joins the three spinner texts, for example section "A",
                                       // class "5" and student "Name[12]" give "A-5-Name[12]".
                                       preg.glbObj.to_astud = preg.glbObj.select_sec + "-" + preg.glbObj.select_cls + "-" + preg.glbObj.select_roll ;
                                       Intent sendNotificationIntent = new Intent(Notification_ToAStud.this, Send_Notification.class);
                                       // Clearing the task removes this screen, so going back from
                                       // Send_Notification cannot return here.
                                       sendNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                       startActivity(sendNotificationIntent);
                                   }

                               }
        );


        // Unique class ids, mapped back to their class names
        List NewClids = new ArrayList();
        // Ids are turned into strings so the HashSet below removes duplicates by their text.
        for(int i=0; i<preg.glbObj.Principal_clasid.size(); i++){
            NewClids.add(preg.glbObj.Principal_clasid.get(i).toString());
        }
        preg.glbObj.ClassIds = new ArrayList();
        // HashSet keeps no order, so the class spinner order follows the set, not the order of
        // Principal_clasid.
        Set NewClidsSet = new HashSet(NewClids);
        preg.glbObj.ClassIds  = convertSetToList(NewClidsSet);
        for(int i=0; i< preg.glbObj.ClassIds.size(); i++){

            String sv = preg.glbObj.ClassIds.get(i).toString();
            // indexOf finds the first row with this id; class_names_list runs parallel to
            // Principal_clasid, so the same index gives the class name.
            int vpsn = preg.glbObj.Principal_clasid.indexOf(sv);

            if(vpsn > -1) {

                ls.add(preg.glbObj.class_names_list.get(vpsn).toString());
            }
        }

        // Starts on the placeholder so no class is chosen until the user picks one.
        sp.setSelection(0);
        adapter.notifyDataSetChanged();


    }



    /**
     * Returns a new ArrayList holding the set's elements in the set's iteration order.
     */
    public static <T> List<T> convertSetToList(Set<T> set) {
        // Create a new ArrayList of the set
        return new ArrayList<T>(set);
    }




    /**
     * Schedules SplashScreen to start after delay milliseconds and then exits the process; the
     * alarm relaunches the app once the process has gone.
     */
    public void restart1(int delay) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        // Request code 0 and FLAG_IMMUTABLE give a fixed PendingIntent that the alarm can fire
        // after this process ends.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        // Ends the process at once, so restart1 never returns to its caller.
        System.exit(2);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // One listener serves all three spinners and works out which one fired by comparing view
        // ids.
        int vspnid = ((Spinner) parent).getId();

        if(vspnid == sp.getId()){

            preg.glbObj.ntouid = "";
            if(sp.getSelectedItem().toString().equals("-select-")) {
                preg.glbObj.ClassIds_cur ="" ;
                return;
            }

            preg.glbObj.select_cls = sp.getSelectedItem().toString();
            int vpsn = sp.getSelectedItemPosition();
            // Position 0 is the placeholder, so for example picking position 2 reads
            // ClassIds.get(1).
            preg.glbObj.ClassIds_cur = preg.glbObj.ClassIds.get(vpsn - 1).toString();
            preg.glbObj.SecIds = new ArrayList();
            active_batchid_lst.clear();
            ls1.clear();
            ls1.add("-select-");
            // Builds the section list, the SecIds list and active_batchid_lst from the same
            // matching rows, so the three stay aligned by index.
            for(int i=0; i< preg.glbObj.Principal_clasid.size(); i++)  {
                if(preg.glbObj.Principal_clasid.get((i)).toString().equalsIgnoreCase( preg.glbObj.ClassIds_cur)) {
                    ls1.add(preg.glbObj.princi_sec_id.get(i).toString());
                    preg.glbObj.SecIds.add(preg.glbObj.princi_sec_id.get(i).toString());
                    active_batchid_lst.add(preg.glbObj.sec_batchid_lst.get(i).toString());
                }
            }
            sp1.setSelection(0);
            adapter1.notifyDataSetChanged();



        }else if (vspnid == sp1.getId()){

            preg.glbObj.ntouid = "";
            if(sp1.getSelectedItem().toString().equals("-select-")) {
                preg.glbObj.SecIds_cur ="" ;
                return;
            }

            preg.glbObj.select_sec = sp1.getSelectedItem().toString();
            int vpsn = sp1.getSelectedItemPosition();
            // The section id and its batch id are read at the same index, which the class branch
            // kept aligned.
            preg.glbObj.SecIds_cur = preg.glbObj.SecIds.get(vpsn-1).toString();
            preg.glbObj.active_batchid = active_batchid_lst.get(vpsn - 1).toString();

            // async_on is set before the task starts, and AsyncTaskLDoneRoll sets it back to false
            // in onPostExecute.
            preg.log.async_on = true;
            AsyncTaskLDoneRoll sb = new AsyncTaskLDoneRoll();
            sb.execute();

        }
        else if (vspnid == sp2.getId()){

            if(sp2.getSelectedItem().toString().equals("-select-")) {
                preg.glbObj.ntouid ="" ;
                return;
            }
            preg.glbObj.select_roll = sp2.getSelectedItem().toString();
            int vpsn = sp2.getSelectedItemPosition();
            preg.glbObj.noti_to_role = "student";
            // roll_list and stud_usrid_list were filled together by AsyncTaskLDoneRoll, so index
            // vpsn-1 points to the same student in both.
            preg.glbObj.roll_cur = preg.glbObj.roll_list.get(vpsn-1).toString();
            preg.glbObj.ntouid = preg.glbObj.stud_usrid_list.get(vpsn - 1).toString();

        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * super is not called; instead the code starts Notification_Send_To and clears the task,
     * setting dont_disconnect first as restart1 does.
     */
    @Override
    public void onBackPressed() {

        preg.log.dont_disconnect = true;
        Intent backIntent = new Intent(this, Notification_Send_To.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);

    }


    /**
     * Loads the students of the chosen class, section and batch, then refills the student spinner
     * with entries shaped as "username[rollno]".
     */
    class AsyncTaskLDoneRoll extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;
        /**
         * Set when the query reports error code 2, so onPostExecute can empty the student spinner.
         */
        boolean noStud = false;



        @Override
        protected String doInBackground(String... params) {


            android.os.Process.setThreadPriority(9);


            // The query text is stored in tlvStr2 and run by get_generic_ex; it joins tstudenttbl
            // with tusertbl on usrid and keeps only students with status 1, sorted by roll number.
            preg.glbObj.tlvStr2 = "select rollno" +
                    ",tstudenttbl.usrid,usrname from trueguide.tstudenttbl" +
                    ",trueguide.tusertbl " +
                    " where instid='" + preg.glbObj.principal_instid +
                    "' and classid='" + preg.glbObj.ClassIds_cur +
                    "' and secdesc='" + preg.glbObj.SecIds_cur +
                    "' and tstudenttbl.status='1' and batchid='" + preg.glbObj.active_batchid +
                    "' and tstudenttbl.usrid=tusertbl.usrid order by rollno";

            preg.get_generic_ex("");


            //below shows error handling in asyntask
            if(preg.log.error_code == 2) {
                // Error code 2 is handled apart from other non-zero codes so that the message
                // reads "No Student Found" instead of the general one.
                noStud = true;
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Student Found";
                return "Error";
            }

            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "something went wrong";
                return "Error";
            }


            return "Success";
        }

        @Override
        protected void onPostExecute(String until) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // genMap keys "1", "2" and "3" are read as roll numbers, user ids and user names, in
            // the same order as the selected columns.
            preg.glbObj.roll_list = preg.glbObj.genMap.get( "1");
            preg.glbObj.stud_usrid_list = preg.glbObj.genMap.get( "2");
            usrname_lst = preg.glbObj.genMap.get( "3");
            //below shows error handling in asynctask
            if (until.equalsIgnoreCase("Error")) {
                // Only the no-student case clears the old list; after other errors the spinner
                // keeps its previous entries.
                if (noStud) {
                    ls2.clear();
                    ls2.add("-select-");
                    sp2.setSelection(0);
                    adapter2.notifyDataSetChanged();
                }
                preg.error.handleError(Notification_ToAStud.this);
            }
            else if (until.equalsIgnoreCase("Success")) {


                ls2.clear();
                ls2.add("-select-");
                // The loop runs over roll_list's size and reads usrname_lst at the same index, so
                // the two lists must be the same length.
                for(int i=0;i< preg.glbObj.roll_list.size(); i++) {

                    ls2.add(usrname_lst.get(i).toString() + "[" + preg.glbObj.roll_list.get(i).toString() + "]");
                }
                sp2.setSelection(0);
                adapter2.notifyDataSetChanged();

            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground; onPostExecute dismisses the dialog.
            progressDialog = ProgressDialog.show(Notification_ToAStud.this, "ProgressDialog", "loading.. ");
        }
    }


    /**
     * Loads class ids and then class names through two preg calls and appends one name per class
     * id to the class spinner.
     */
    class AsyncTaskLDoneClass extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;


        @Override
        protected String doInBackground(String... params) {


            android.os.Process.setThreadPriority(9);


            try {
                preg.select_classids_clerk();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Code 101 is checked before the general non-zero check so that a connection failure
            // gets its own message.
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }



            //below shows error handling in asyntask
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "something went wrong";
                return "Error";
            }

            try {

                // Runs only after the class id lookup returned error code 0.
                preg.get_classname_from_classid();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }

            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "something went wrong";
                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String until) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            //below shows error handling in asynctask
            if (until.equalsIgnoreCase("Error")) {
                preg.error.handleError(Notification_ToAStud.this);
            }
            else if (until.equalsIgnoreCase("Success")) {

                // classname is read at the same index as ClassIds, so the two must be parallel;
                // sel_classid is left holding the last class id.
                for(int i=0; i<preg.glbObj.ClassIds.size(); i++){
                    preg.glbObj.sel_classid = preg.glbObj.ClassIds.get(i).toString();
                    ls.add(preg.glbObj.classname.get(i).toString());
                }

                sp.setSelection(0);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Notification_ToAStud.this, "ProgressDialog", "loading.. ");
        }
    }


    /**
     * Loads the section ids for a class through preg.select_secids_for_classid_clerk and rebuilds
     * the section spinner from preg.glbObj.SecIds.
     */
    class AsyncTaskLDoneSection extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;



        @Override
        protected String doInBackground(String... params) {


            android.os.Process.setThreadPriority(9);

            try {
                preg.select_secids_for_classid_clerk();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }


            //below shows error handling in asyntask
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "something went wrong";
                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String until) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            //below shows error handling in asynctask
            if (until.equalsIgnoreCase("Error")) {
                preg.error.handleError(Notification_ToAStud.this);
            }
            else if (until.equalsIgnoreCase("Success")) {


                // The list is rebuilt from scratch, with the placeholder first, so entries from an
                // earlier class do not remain.
                ls1.clear();
                ls1.add("-select-");
                for(int i=0; i<preg.glbObj.SecIds.size(); i++) {
                    ls1.add(preg.glbObj.SecIds.get(i).toString());
                }
                sp1.setSelection(0);
                adapter1.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Notification_ToAStud.this, "ProgressDialog", "loading.. ");
        }
    }


}
