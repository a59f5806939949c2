/*
 * Each action here follows one pattern: the button writes its inputs into the shared preg.glbObj,
 * sets log.async_on, zeroes log.error_code and starts an AsyncTask whose background step makes one
 * library call. The library reports the outcome only through log.error_code. The task turns that
 * code into a toast flag and message in log, and onPostExecute passes them to
 * preg.error.handleError on the UI thread. The section load starts from onCreate, so the Add
 * button only has section names to offer after that task succeeds.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

/**
 * Section editor of the institution view: adds a section (name from psectbl, room number) to a
 * class, opens ModifySection with the sections a class already has, and "Done" checks that every
 * class has at least one section before going to the dashboard. The classes are those the caller
 * loaded into Principal_clasid / Principal_classname.
 */
public class CreateSection extends AppCompatActivity {
    /**
     * The library session comes from Newlogin. Its glbObj carries every input and result between
     * this screen and the library calls, and its log carries the error code, toast text and
     * connection flags.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    Spinner classsp, secsp;
    EditText roomedt;
    Button addbtn, modifybtn, donebtn;
    /**
     * The two lists hold spinner text. classitems is index-aligned with Principal_clasid, and
     * secitems is index-aligned with princi_sec_name once the load task fills it.
     */
    ArrayList<String> classitems = new ArrayList<String>();
    ArrayList<String> secitems = new ArrayList<String>();
    ArrayAdapter<String> classadapter, secadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read again on each creation because the field initializer runs only once, when
        // the class is first loaded.
        preg = Newlogin.preg;
        // With no session, restart1 schedules the splash screen and ends the process, so the rest
        // of onCreate does not run in that case.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // This flag is cleared on entry. The screen sets it back to true only just before it
        // starts another activity or restarts.
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_create_section);

        classsp = (Spinner) findViewById(R.id.classsp);
        secsp = (Spinner) findViewById(R.id.secsp);
        roomedt = (EditText) findViewById(R.id.roomedt);
        addbtn = (Button) findViewById(R.id.addbtn);
        modifybtn = (Button) findViewById(R.id.modifybtn);
        donebtn = (Button) findViewById(R.id.donebtn);

        // Spinner position i is class i of Principal_clasid; its name is shown when the caller
        // loaded the names too.
        if (preg.glbObj.Principal_clasid != null) {
            // A missing name falls back to the id. For example, ids [5, 7] with names ["I"] show
            // "I" and then "7".
            for (int i = 0; i < preg.glbObj.Principal_clasid.size(); i++) {
                if (preg.glbObj.Principal_classname != null && preg.glbObj.Principal_classname.size() > i)
                    classitems.add(preg.glbObj.Principal_classname.get(i).toString());
                else
                    classitems.add(preg.glbObj.Principal_clasid.get(i).toString());
            }
        }
        classadapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, classitems);
        classadapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        classsp.setAdapter(classadapter);
        secadapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, secitems);
        secadapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        secsp.setAdapter(secadapter);

        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result means no class is selected, and select_class has already shown
                // the toast.
                if (!select_class()) return;
                // The position is -1 when the spinner is empty, for example before the load task
                // has filled secitems or after it failed.
                int pos = secsp.getSelectedItemPosition();
                if (pos < 0) {
                    Toast.makeText(CreateSection.this, "Please Select The Section...", Toast.LENGTH_SHORT).show();
                    return;
                }
                String room = roomedt.getText().toString().trim();
                if (room.length() == 0) {
                    Toast.makeText(CreateSection.this, "Please Enter The Room No...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // insert_section_civ_principal reads the section through glbObj.
                preg.glbObj.section_desc = preg.glbObj.princi_sec_name.get(pos).toString();
                preg.glbObj.roomno = room;
                // error_code is reset so that a code left by an earlier call is not read as this
                // call's result. Each task's onPostExecute sets async_on back to false.
                preg.log.async_on = true;
                preg.log.error_code = 0;
                new AsyncTaskAddSection().execute();
            }
        });
        modifybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!select_class()) return;
                preg.log.async_on = true;
                preg.log.error_code = 0;
                new AsyncTaskModify().execute();
            }
        });
        donebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a class list there is nothing to count, so the message goes straight to
                // handleError and no task starts.
                if (preg.glbObj.Principal_clasid == null) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Please Create the institution!!!!!";
                    preg.error.handleError(CreateSection.this);
                    return;
                }
                preg.log.async_on = true;
                preg.log.error_code = 0;
                new AsyncTaskDone().execute();
            }
        });

        // The load is started last, after the adapters exist, because its onPostExecute writes
        // into secitems and notifies secadapter.
        preg.log.async_on = true;
        preg.log.error_code = 0;
        new AsyncTaskLoadSections().execute();
    }

    /**
     * Puts the selected class into create_sect_Principal_clasid_cur, the class the section calls
     * and ModifySection's delete work on. False, with a toast, when there is none.
     */
    public boolean select_class() {
        int pos = classsp.getSelectedItemPosition();
        if (pos < 0) {
            Toast.makeText(this, "Please Select The Class...", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Spinner positions match Principal_clasid indices because onCreate built classitems from
        // it in the same order.
        preg.glbObj.create_sect_Principal_clasid_cur = preg.glbObj.Principal_clasid.get(pos).toString();
        // civ_classid_cur gets the same id, so a call that reads either field sees the selected
        // class.
        preg.glbObj.civ_classid_cur = preg.glbObj.create_sect_Principal_clasid_cur;
        return true;
    }

    /**
     * Schedules SplashScreen to open delay milliseconds from now through AlarmManager, then ends
     * the process with exit status 2. With delay 0 the alarm is due immediately.
     */
    public void restart1(int delay) {
        if (preg != null) preg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Android 12 and later require a mutability flag on every PendingIntent.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // This runs on every pause, including the pause caused by opening ModifySection or the
        // dashboard. Those paths set dont_disconnect to true just before they start the next
        // activity.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The section names of psectbl (princi_sec_name) for the section spinner.
     */
    class AsyncTaskLoadSections extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                // This fills glbObj.princi_sec_name. An IOException is printed and not rethrown,
                // so the result rests only on error_code.
                preg.get_all_sectids_sectnames_civ_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Code 101 means no network and 2 means no rows. Any other nonzero code is shown with
            // its number; for example, 5 gives "Something went wrong:5".
            if (preg.log.error_code == 101) { preg.log.toastBox = true; preg.log.toastMsg = "No Internet Connection"; return "Error"; }
            if (preg.log.error_code == 2) { preg.log.toastBox = true; preg.log.toastMsg = "No Sections Found"; return "Error"; }
            if (preg.log.error_code != 0) { preg.log.toastBox = true; preg.log.toastMsg = "Something went wrong:" + preg.log.error_code; return "Error"; }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            preg.log.async_on = false;
            // handleError receives the toast flag and message that doInBackground left in log.
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(CreateSection.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // The list is cleared first so a repeated load does not add the names twice.
                // notifyDataSetChanged then updates the spinner.
                secitems.clear();
                for (int i = 0; i < preg.glbObj.princi_sec_name.size(); i++) {
                    secitems.add(preg.glbObj.princi_sec_name.get(i).toString());
                }
                secadapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            String msg = "Please wait , Fetching Data...";
            // A non-empty busyMsg replaces the default dialog title.
            if (!preg.log.busyMsg.isEmpty()) msg = preg.log.busyMsg;
            progressDialog = ProgressDialog.show(CreateSection.this, msg, "loading.. ");
        }
    }

    class AsyncTaskAddSection extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                // This uses the class stored by select_class and the section_desc and roomno set
                // by the Add button.
                preg.insert_section_civ_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) { preg.log.toastBox = true; preg.log.toastMsg = "No Internet Connection"; return "Error"; }
            // Code 9 means the chosen section name is already in the selected class.
            if (preg.log.error_code == 9) { preg.log.toastBox = true; preg.log.toastMsg = "Section Already Exists In This Class"; return "Error"; }
            if (preg.log.error_code != 0) { preg.log.toastBox = true; preg.log.toastMsg = "Something went wrong:" + preg.log.error_code; return "Error"; }
            // Success also leaves a toast, which is why onPostExecute calls handleError on both
            // outcomes.
            preg.log.toastBox = true;
            preg.log.toastMsg = "Section Added Successfully";
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            preg.log.async_on = false;
            // This is called without checking the result because both paths leave a message in
            // log.
            preg.error.handleError(CreateSection.this);
            if (result.equalsIgnoreCase("Success")) {
                // Only the room field is cleared. The class and section choices stay set for the
                // next add.
                roomedt.setText("");
            }
        }

        @Override
        protected void onPreExecute() {
            String msg = "Please wait , Processing...";
            if (!preg.log.busyMsg.isEmpty()) msg = preg.log.busyMsg;
            progressDialog = ProgressDialog.show(CreateSection.this, msg, "loading.. ");
        }
    }

    /**
     * Loads the sections of the selected class into civ_em_sec and opens ModifySection on them.
     * Back from there returns here.
     */
    class AsyncTaskModify extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                // This fills civ_em_sec for the class stored by select_class. Code 2 means that
                // class has no sections yet, so ModifySection is not opened.
                preg.get_sections_of_class_civ_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) { preg.log.toastBox = true; preg.log.toastMsg = "No Internet Connection"; return "Error"; }
            if (preg.log.error_code == 2) { preg.log.toastBox = true; preg.log.toastMsg = "No Sections Created For This Class"; return "Error"; }
            if (preg.log.error_code != 0) { preg.log.toastBox = true; preg.log.toastMsg = "Something went wrong:" + preg.log.error_code; return "Error"; }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(CreateSection.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // The flag is set before startActivity, so the pause that follows happens with
                // dont_disconnect true.
                preg.log.dont_disconnect = true;
                startActivity(new Intent(CreateSection.this, ModifySection.class));
            }
        }

        @Override
        protected void onPreExecute() {
            String msg = "Please wait , Fetching Data...";
            if (!preg.log.busyMsg.isEmpty()) msg = preg.log.busyMsg;
            progressDialog = ProgressDialog.show(CreateSection.this, msg, "loading.. ");
        }
    }

    /**
     * Counts the sections of every class (princi_sec_id_count_civ, one per Principal_clasid);
     * with none missing the dashboard opens.
     */
    class AsyncTaskDone extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_secid_count_civ_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) { preg.log.toastBox = true; preg.log.toastMsg = "No Internet Connection"; return "Error"; }
            if (preg.log.error_code == 2) { preg.log.toastBox = true; preg.log.toastMsg = "No Data Found"; return "Error"; }
            if (preg.log.error_code != 0) { preg.log.toastBox = true; preg.log.toastMsg = "Something went wrong:" + preg.log.error_code; return "Error"; }
            // Counts arrive as objects and are parsed from their text, and the first zero ends the
            // check. For counts [2, 0, 1] the second class fails and the dashboard stays closed.
            // An empty list passes.
            for (int i = 0; i < preg.glbObj.princi_sec_id_count_civ.size(); i++) {
                if (Integer.parseInt(preg.glbObj.princi_sec_id_count_civ.get(i).toString()) == 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Please complete ur institution creation, there should be atleast one section in every class";
                    return "Error";
                }
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(CreateSection.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(CreateSection.this, New_Welcome_Screen.class);
                // NEW_TASK together with CLEAR_TASK removes this screen and everything under it,
                // so Back from the dashboard cannot return to section setup.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            String msg = "Please wait , Processing...";
            if (!preg.log.busyMsg.isEmpty()) msg = preg.log.busyMsg;
            progressDialog = ProgressDialog.show(CreateSection.this, msg, "loading.. ");
        }
    }
}
