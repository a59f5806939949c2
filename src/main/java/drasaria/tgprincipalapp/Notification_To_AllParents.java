/*
 * Collects who should receive a parent notification: either every parent of the institute, through
 * a checkbox that disables the pickers, or one class and section chosen from two spinners filled
 * from the server. On creation a background task loads class ids and names into the class spinner,
 * and picking a class starts another task that loads that class's sections into the section
 * spinner. Every choice is written into the shared session object preg.glbObj, and the set button
 * then opens Send_Notification, which gets the choices only through that object. The background
 * tasks report failure through preg.log.error_code and preg.log.toastMsg, and their onPostExecute
 * hands errors to preg.error.handleError.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Notification_To_AllParents extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    /**
     * Copied from Newlogin.preg when the class loads; onCreate reads it again because the login
     * value may have been replaced or lost since then.
     */
    public static TrueGuideAcademinLib preg=Newlogin.preg;
    Button btn;
    Spinner sp,sp1,sp2;
    ArrayAdapter adapter,adapter1,adapter2;
    /**
     * ls, ls1 and ls2 hold the labels for the class, section and batch lists, and index 0 of each
     * is the "-select-" placeholder, so spinner position p matches index p-1 in the related id
     * list.
     */
    List<String> ls=new ArrayList<String>();
    List<String> ls1=new ArrayList<String>();
    List<String> ls2=new ArrayList<String>();
    TextView txt,txt1,txt2;
    CheckBox all_inst_parents,admissionchk,miscchk,transchk,smschk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no session object, restart1 schedules the splash screen and ends the process; the
        // assignment and the second test check the same value.
        if((preg=Newlogin.preg)==null || Newlogin.preg==null) {
            restart1(0);
        }
        // Cleared on arrival and set back to true just before each deliberate move to another
        // screen (send, back, restart).
        preg.log.dont_disconnect=false;
        setContentView(R.layout.activity_notification__to__all_parents);
        // The placeholders go in before the adapters are built, so position 0 is always
        // "-select-".
        ls.add("-select-");
        ls1.add("-select-");
        ls2.add("-select-");
        sp=(Spinner)findViewById(R.id.spin_cls1);
        sp1=(Spinner)findViewById(R.id.spin_sec1);

        btn=(Button) findViewById(R.id.set_noti);
        txt=(TextView) findViewById(R.id.lable1);
        txt1=(TextView) findViewById(R.id.lable1);
        txt2=(TextView) findViewById(R.id.lable1);

        txt.setText(preg.glbObj.noti_type);
        all_inst_parents=(CheckBox) findViewById(R.id.to_allinst);
        admissionchk=(CheckBox) findViewById(R.id.admissionchk);
        miscchk=(CheckBox) findViewById(R.id.miscchk);
        transchk=(CheckBox) findViewById(R.id.transchk);
        smschk=(CheckBox) findViewById(R.id.smschk);



        sp.setOnItemSelectedListener(this);
        // The adapters wrap ls and ls1 directly, so later add and clear calls followed by
        // notifyDataSetChanged refresh the spinners without new adapters.
        adapter = new ArrayAdapter<>(this,android.R.layout.simple_dropdown_item_1line,ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);
        sp1.setOnItemSelectedListener(this);
        adapter1 = new ArrayAdapter<>(this,android.R.layout.simple_dropdown_item_1line,ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp1.setAdapter(adapter1);
        // Only the class list is fetched here; the section spinner holds just "-select-" until a
        // class is chosen.
        new AsyncTaskLDoneClass().execute();

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The class and section pickers are checked only when the whole-institute box is
                // clear; for example class position 3 reads ClassIds index 2.
                if(!all_inst_parents.isChecked()) {
                    int log2 = sp.getSelectedItemPosition();
                    // Position -1 means no selection and 0 is the placeholder, so both are
                    // rejected with a toast and nothing is sent.
                    if (log2 == 0 || log2 == -1)
                    {
                        Toast.makeText(Notification_To_AllParents.this, "Please Select Class from Combo", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        preg.glbObj.sel_classid = preg.glbObj.ClassIds.get(log2-1).toString();
                        preg.glbObj.ClassIds_cur = preg.glbObj.sel_classid;
                    }
                    int log3 = sp1.getSelectedItemPosition();
                    if (log3 == 0 || log3 == -1) {
                        Toast.makeText(Notification_To_AllParents.this, "Please Select Section from Combo", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        preg.glbObj.SecIds_cur = preg.glbObj.SecIds.get(log3-1).toString();
                    }
                }

                // The delivery channel comes from the SMS box alone and applies to either
                // audience.
                if(smschk.isChecked()) {
                    preg.glbObj.type="sms";
                } else {
                    preg.glbObj.type="notification";
                }
                if(all_inst_parents.isChecked()) {
                    // The fee boxes are tested in the order admission, misc, transport, so only
                    // the first ticked one sets the subject; with none ticked the subject is "-"
                    // and the checkbox flag is false.
                    if(admissionchk.isChecked()) {
                        preg.glbObj.noti_subject_cur="admfeespending";
                        preg.glbObj.checkbox=true;
                    } else if(miscchk.isChecked()) {
                        preg.glbObj.noti_subject_cur="miscfeespending";
                        preg.glbObj.checkbox=true;
                    } else if(transchk.isChecked()) {
                        preg.glbObj.noti_subject_cur="transpfeespending";
                        preg.glbObj.checkbox=true;
                    }
                    else {
                        preg.glbObj.noti_subject_cur="-";
                        preg.glbObj.checkbox=false;
                    }
                    // Set only in whole-institute mode; otherwise notification_to keeps whatever
                    // value it already held.
                    preg.glbObj.notification_to="allinstparent";
                }

                // Built as "section-class" from the last names picked in onItemSelected, e.g.
                // section "A" and class "5" give "A-5"; in whole-institute mode these names may be
                // left over from an earlier pick.
                preg.glbObj.to_astud=preg.glbObj.select_sec+"-"+preg.glbObj.select_cls;
                preg.log.dont_disconnect=true;
                Intent ii = new Intent(Notification_To_AllParents.this,Send_Notification.class);
                // NEW_TASK with CLEAR_TASK replaces the whole task, so this screen is not kept
                // underneath Send_Notification.
                ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ii);


            }
        });


        // Ticking targets the whole institute, resets both spinners to the placeholder and locks
        // them; unticking unlocks them and blanks the current class and section ids, while
        // notification_to stays "allparents".
        all_inst_parents.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(all_inst_parents.isChecked()){
                    preg.glbObj.noti_type="To All Parents Of The Institute";
                    preg.glbObj.notification_to="allparents";
                    preg.glbObj.ntouid="-1";
                    preg.glbObj.ClassIds_cur="-1";
                    preg.glbObj.SecIds_cur="-";
                    sp.setSelection(0);
                    sp1.setSelection(0);
                    sp.setEnabled(false);
                    sp1.setEnabled(false);
                } else if(!all_inst_parents.isChecked()){
                    preg.glbObj.notification_to="allparents";
                    preg.glbObj.ntouid="-1";
                    preg.glbObj.ClassIds_cur="";
                    preg.glbObj.SecIds_cur="";
                    sp.setEnabled(true);
                    sp1.setEnabled(true);
                }

            }
        });
    }

    /**
     * Both spinners share this listener, and the parent's view id tells them apart. The
     * placeholder blanks the matching id and returns; a real class stores its name and
     * ClassIds[position-1] and then fetches its sections; a real section stores its name and
     * SecIds[position-1].
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        int spinner_id=((Spinner) parent).getId();
        if(spinner_id==sp.getId())
        {
            if(sp.getSelectedItem().toString().equals("-select-")) {
                preg.glbObj.sel_classid="";
                return;
            }
            preg.glbObj.select_cls=sp.getSelectedItem().toString();
            int log=sp.getSelectedItemPosition();
            preg.glbObj.sel_classid=preg.glbObj.ClassIds.get(log-1).toString();
            // Marks a request in progress; each task's onPostExecute clears it again.
            preg.log.async_on=true;
            new AsyncTaskLDoneSection().execute();
        }

        else if(spinner_id==sp1.getId())
        {
            if(sp1.getSelectedItem().toString().equals("-select-")) {
                preg.glbObj.SecIds_cur="";
                return;
            }
            preg.glbObj.select_sec=sp1.getSelectedItem().toString();
            int log=sp1.getSelectedItemPosition();
            preg.glbObj.SecIds_cur=preg.glbObj.SecIds.get(log-1).toString();
        }

    }



    /**
     * Fetches the batch list and rebuilds ls2 as the placeholder followed by batch names, and
     * leaves active_batchid holding the last id in the list, e.g. ids 7 and 9 leave "9".
     */
    class AsyncTaskLDoneBatch extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives 9, a
            // little above plain background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                preg.get_distinct_batchid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An IOException is only printed; the result rests on error_code alone, where 101
            // gives the connection message and any other nonzero code gives the generic one.
            if(preg.log.error_code== 101 ){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            } else if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="something went wrong";
                return "Error";
            } else {
                return "Success";
            }

        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed only if it was created and is still on screen.
            if(this.progressDialog!=null && this.progressDialog.isShowing()){this.progressDialog.dismiss();}
            preg.log.async_on=false;
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Notification_To_AllParents.this);
            }
            else if(result.equalsIgnoreCase("Success")) {
                ls2.clear();
                ls2.add("-select-");
                // batchid_lst and batchname_lst are read at the same index, so they must be the
                // same length.
                for(int i=0;i<preg.glbObj.batchid_lst.size();i++){
                    preg.glbObj.active_batchid=preg.glbObj.batchid_lst.get(i).toString();
                    ls2.add(preg.glbObj.batchname_lst.get(i).toString());
                }
                sp1.setSelection(0);
                adapter1.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            this.progressDialog = ProgressDialog.show(Notification_To_AllParents.this,"ProgressDialog", "loading.. ");
        }
    }

    /**
     * Makes two server calls in turn, class ids and then the names for those ids; the name call
     * runs only if the first one left error_code at 0.
     */
    class AsyncTaskLDoneClass extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                preg.select_classids_clerk();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code== 101 ){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            } else if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="something went wrong";
                return "Error";
            }

            try {
                preg.get_classname_from_classid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code== 101 ){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            } else if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="something went wrong";
                return "Error";
            } else {
                return "Success";
            }


        }

        @Override
        protected void onPostExecute(String result) {
            if(this.progressDialog!=null && this.progressDialog.isShowing()){this.progressDialog.dismiss();}
            preg.log.async_on=false;
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Notification_To_AllParents.this);
            }
            else if(result.equalsIgnoreCase("Success")) {
                // The loop is bounded by ClassIds but reads classname, so the two lists must line
                // up; ls is added to without being cleared, after the placeholder from onCreate.
                for(int i=0;i<preg.glbObj.ClassIds.size();i++){
                    ls.add(preg.glbObj.classname.get(i).toString());
                }
                sp.setSelection(0);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            this.progressDialog = ProgressDialog.show(Notification_To_AllParents.this,"ProgressDialog", "loading.. ");
        }
    }

    /**
     * Fetches the section ids for sel_classid; on success ls1 is rebuilt as the placeholder
     * followed by the section ids themselves, so the spinner labels are the ids and position p
     * matches SecIds[p-1].
     */
    class AsyncTaskLDoneSection extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                preg.select_secids_for_classid_clerk();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code== 101 ){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            } else if(preg.log.error_code!=0)
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="something went wrong";
                return "Error";
            } else {
                return "Success";
            }

        }

        @Override
        protected void onPostExecute(String result) {
            if(this.progressDialog!=null && this.progressDialog.isShowing()){this.progressDialog.dismiss();}
            preg.log.async_on=false;
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Notification_To_AllParents.this);
            }
            else if(result.equalsIgnoreCase("Success")) {
                ls1.clear();
                ls1.add("-select-");
                for(int i=0;i<preg.glbObj.SecIds.size();i++){
                    ls1.add(preg.glbObj.SecIds.get(i).toString());
                }
                // Goes back to the placeholder so a section from the previously chosen class is
                // not kept.
                sp1.setSelection(0);
                adapter1.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            this.progressDialog = ProgressDialog.show(Notification_To_AllParents.this,"ProgressDialog", "loading.. ");
        }
    }

    /**
     * Schedules SplashScreen a milliseconds from now through AlarmManager and then ends the
     * process with System.exit(2), so the app starts again from the splash screen in a fresh
     * process and a fresh task.
     */
    public void restart1(int a){
        // preg is null when the session was lost; the restart must still happen
        if(preg!=null) {
            preg.log.dont_disconnect=true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,
                mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + a, mPendingIntent);
        System.exit(2);
    }

    /**
     * Required by OnItemSelectedListener; nothing happens when a selection disappears.
     */
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    public void onBackPressed(){
        // Flagged as deliberate navigation before returning to Notification_Send_To in a new task
        // that replaces this one.
        preg.log.dont_disconnect=true;
        Intent ii = new Intent(Notification_To_AllParents.this,Notification_Send_To.class);
        ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ii);
    }
}
