/*
 * Lets the principal narrow the online reports by batch, class, section, subject and day range,
 * then opens one of eleven report screens. onCreate resets the filter values in preg.glbObj, wires
 * the five spinners to this one listener and starts AsyncTaskBatch; picking a batch runs
 * AsyncTaskLDoneClass, and picking a class runs AsyncTaskLDoneSecSub. Each task calls preg on a
 * background thread, keeps preg.log.async_on true while it runs and refills the spinner lists in
 * onPostExecute. Spinner labels and the id lists in preg.glbObj run in parallel, so the listener
 * turns a position into an id by index.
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
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

/**
 * Filters and menu of the online (video, topic, assessment) reports of the institute. The
 * reports read pri_id (the institute is chosen), priid ("0" today only, else all dates), classid,
 * sec_id and subid_cur; "0" means not chosen, and each report sets them back to "0" when it
 * returns here.
 */
public class online_status_reports extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Read from Newlogin.preg when the activity object is built and again in onCreate; every
     * method here goes through it.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;
    Spinner sp_batch, sp_cls, sp_sec, sp_sub, sp_day;
    ArrayAdapter<String> adapter_batch, adapter_cls, adapter_sec, adapter_sub, adapter_day;
    /**
     * The adapters wrap these same list objects, so clearing or adding to a list and then calling
     * notifyDataSetChanged changes what the spinner shows.
     */
    List<String> ls_batch = new ArrayList<String>();
    List<String> ls_cls = new ArrayList<String>();
    List<String> ls_sec = new ArrayList<String>();
    List<String> ls_sub = new ArrayList<String>();
    List<String> ls_day = new ArrayList<String>();

    // What a report needs chosen before it opens.
    static final int NEEDS_NONE = 0, NEEDS_CLASS = 1, NEEDS_SUBJECT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read again here; when it is null, restart1 ends the process with System.exit, so the
        // code below runs only with a non-null preg.
        preg = Newlogin.preg;
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // False while this screen is shown; it is set to true only just before this screen starts
        // another activity or goes back.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_status_reports);

        ((TextView) findViewById(R.id.inst)).setText(preg.glbObj.principal_instname_cur);
        // The reports cover the principal's current institute; the reports compare with the
        // literal "0", so the unset values are assigned from literals.
        preg.glbObj.pri_id = preg.glbObj.principal_instid;
        preg.glbObj.pri_name = preg.glbObj.principal_instname_cur;
        // Matches the day spinner's first entry, Today, which is the one selected when the spinner
        // is first shown.
        preg.glbObj.priid = "0";
        preg.glbObj.classid = "0";
        preg.glbObj.sec_id = "0";
        preg.glbObj.subid_cur = "0";

        // Position p of the batch, class, section and subject spinners maps to index p-1 of
        // their id lists: 0 is the placeholder.
        ls_batch.add("-select-");
        ls_cls.add("-select-");
        ls_sec.add("-select-");
        ls_sub.add("-select-");
        // The day list has no placeholder: position 0 is Today and gives priid "0", position 1 is
        // Till Date and gives "1".
        ls_day.add("Today");
        ls_day.add("Till Date");
        sp_batch = (Spinner) findViewById(R.id.spin_batch);
        sp_cls = (Spinner) findViewById(R.id.spin_cls);
        sp_sec = (Spinner) findViewById(R.id.spin_sec);
        sp_sub = (Spinner) findViewById(R.id.spin_sub);
        sp_day = (Spinner) findViewById(R.id.spin_day);
        // Each call registers this activity as the listener and sets an adapter over the list;
        // Android reports the initial position 0 through onItemSelected, which the batch branch
        // ignores and the class branch turns into classid "0".
        adapter_batch = spinner_adapter(sp_batch, ls_batch);
        adapter_cls = spinner_adapter(sp_cls, ls_cls);
        adapter_sec = spinner_adapter(sp_sec, ls_sec);
        adapter_sub = spinner_adapter(sp_sub, ls_sub);
        adapter_day = spinner_adapter(sp_day, ls_day);

        // NEEDS_CLASS reports open only after a class is picked, NEEDS_SUBJECT reports also need a
        // section and a subject, and NEEDS_NONE reports open at once.
        report_button(R.id.video_seen_rpt, Generate_Student_Video_Seen_Report.class, NEEDS_CLASS);
        report_button(R.id.not_seen_rpt, Generate_Student_Not_Seen_Any_Video_Report.class, NEEDS_CLASS);
        report_button(R.id.subwise_seen_rpt, Generate_Subject_wise_student_video_seen_Report.class, NEEDS_SUBJECT);
        report_button(R.id.videos_seen_rpt, Generate_videos_seen_reports.class, NEEDS_NONE);
        report_button(R.id.added_videos_rpt, Generate_added_videos_reports.class, NEEDS_NONE);
        report_button(R.id.added_topics_rpt, Generate_added_topics_report.class, NEEDS_NONE);
        report_button(R.id.topics_datewise_rpt, Generate_added_topics_datewise_reports.class, NEEDS_NONE);
        report_button(R.id.topics_datewise_detail_rpt, Generate_added_topics_datewise_detail_reports.class, NEEDS_NONE);
        report_button(R.id.assessment_rpt, Generate_assesment_count_reports.class, NEEDS_NONE);
        report_button(R.id.question_bank_rpt, Generate_question_bank_reports.class, NEEDS_NONE);
        report_button(R.id.interaction_rpt, Generate_student_interaction_reports.class, NEEDS_NONE);

        // Started last, after every spinner and adapter exists, because its onPostExecute fills
        // ls_batch and refreshes adapter_batch.
        new AsyncTaskBatch().execute();
    }

    ArrayAdapter<String> spinner_adapter(Spinner sp, List<String> items) {
        sp.setOnItemSelectedListener(this);
        // The same single-line layout serves both the closed spinner and its dropdown rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, items);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);
        return adapter;
    }

    /**
     * Checks run in the order class, section, subject and stop at the first one missing, so only
     * one toast shows. Since NEEDS_SUBJECT (2) is at least NEEDS_CLASS (1), subject reports also
     * check the class.
     */
    void report_button(int id, final Class<?> report, final int needs) {
        ((Button) findViewById(id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (needs >= NEEDS_CLASS && preg.glbObj.classid.equals("0")) {
                    Toast.makeText(online_status_reports.this, "Please Select The Class", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (needs == NEEDS_SUBJECT && preg.glbObj.sec_id.equals("0")) {
                    Toast.makeText(online_status_reports.this, "Please Select The Section", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (needs == NEEDS_SUBJECT && preg.glbObj.subid_cur.equals("0")) {
                    Toast.makeText(online_status_reports.this, "Please Select The Subject", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Set before leaving this screen; the new task flags then clear the task, so this
                // activity is not kept behind the report.
                preg.log.dont_disconnect = true;
                Intent i = new Intent(online_status_reports.this, report);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
    }

    /**
     * One listener for all spinners, told apart by view id. A batch reloads the classes and a
     * class reloads its sections and subjects.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
        int spinnerId = parent.getId();
        if (spinnerId == sp_day.getId()) {
            // The day choice needs no reload: Till Date (position 1) sets priid "1" and any other
            // position sets "0".
            preg.glbObj.priid = sp_day.getSelectedItemPosition() == 1 ? "1" : "0";
            return;
        }
        int pos = parent.getSelectedItemPosition();
        if (spinnerId == sp_batch.getId()) {
            // Going back to the batch placeholder changes nothing: the classes already loaded and
            // any class id stay as they are.
            if (pos <= 0) {
                return;
            }
            // For example, position 2 reads batchid_lst_new index 1, the batch whose label
            // AsyncTaskBatch added second.
            preg.glbObj.selected_batchid = preg.glbObj.batchid_lst_new.get(pos - 1).toString();
            new AsyncTaskLDoneClass().execute();
        } else if (spinnerId == sp_cls.getId()) {
            // A new class choice clears the section and subject ids at once, so a report started
            // before the reload finishes cannot pair the new class with the old section or
            // subject.
            preg.glbObj.sec_id = "0";
            preg.glbObj.subid_cur = "0";
            if (pos <= 0) {
                preg.glbObj.classid = "0";
                return;
            }
            preg.glbObj.classid = preg.glbObj.classid_lst.get(pos - 1).toString();
            preg.glbObj.sel_classid = preg.glbObj.classid;
            new AsyncTaskLDoneSecSub().execute();
        } else if (spinnerId == sp_sec.getId()) {
            // Section labels are the SecIds values themselves, so the id stored equals the text
            // shown.
            preg.glbObj.sec_id = pos <= 0 ? "0" : preg.glbObj.SecIds.get(pos - 1).toString();
        } else if (spinnerId == sp_sub.getId()) {
            // The label shown comes from principal_subname, while the id stored comes from
            // principal_subid at the same index.
            preg.glbObj.subid_cur = pos <= 0 ? "0" : preg.glbObj.principal_subid.get(pos - 1).toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Sets the toast for a failed call and gives "Error"; null when error_code is 0.
     */
    String check_error(String no_data) {
        // Code 101 and any other non-zero code get fixed messages, code 2 uses the caller's
        // no-data text, and the returned "Error" is what onPostExecute tests for. For example,
        // code 2 while loading classes sets toastMsg to "No Class Found".
        if (preg.log.error_code == 101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        } else if (preg.log.error_code == 2) {
            preg.log.toastBox = true;
            preg.log.toastMsg = no_data;
            return "Error";
        } else if (preg.log.error_code != 0) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
            return "Error";
        }
        return null;
    }

    class AsyncTaskBatch extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... objects) {
            android.os.Process.setThreadPriority(9);
            // Batch ids first, then their details.
            preg.glbObj.ids_only = true;
            // An IOException is only printed; the outcome is judged by preg.log.error_code alone,
            // which check_error reads right after.
            try {
                preg.get_all_batches_for_the_institution();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String err = check_error("No Batch Found");
            if (err != null) {
                return err;
            }
            preg.glbObj.ids_only = false;
            try {
                preg.get_all_batches_for_the_institution();
            } catch (IOException e) {
                e.printStackTrace();
            }
            err = check_error("No Batch Found");
            return err != null ? err : "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // doInBackground returns only "Error" or "Success", so s is never null here.
            if (s.equalsIgnoreCase("Error")) {
                preg.error.handleError(online_status_reports.this);
            } else if (s.equalsIgnoreCase("Success")) {
                // Labels as in New_Student_Class_Section.
                for (int k = 0; k < preg.glbObj.batchid_lst_new.size(); k++) {
                    String year = preg.glbObj.btc_year_lst.get(k).toString();
                    // Labels follow the batch lists by index k: prevbatch "1" wins over status
                    // "2", so a batch with both shows only "- DATA ENTRY".
                    if (preg.glbObj.prevbatch_lst.get(k).toString().equals("1")) {
                        ls_batch.add(year + "- DATA ENTRY");
                    } else if (preg.glbObj.status_lst_new.get(k).toString().equals("2")) {
                        ls_batch.add(year + "- LATEST BATCH");
                    } else {
                        ls_batch.add(year);
                    }
                }
                // The placeholder stays selected, so the user must pick a batch before any classes
                // load.
                sp_batch.setSelection(0);
                adapter_batch.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            // async_on stays true from here until onPostExecute clears it.
            preg.log.async_on = true;
            progressDialog = ProgressDialog.show(online_status_reports.this, "ProgressDialog", "loading.. ");
        }
    }

    class AsyncTaskLDoneClass extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... objects) {
            android.os.Process.setThreadPriority(9);
            try {
                // Class ids come first and their names second; names are not fetched when the id
                // call left an error code.
                preg.select_classids_instdcstbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String err = check_error("No Class Found");
            if (err != null) {
                return err;
            }
            try {
                preg.get_classname_from_classid_studereg();
            } catch (IOException e) {
                e.printStackTrace();
            }
            err = check_error("No Class Found");
            return err != null ? err : "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // The three lists are emptied and the ids reset even on Error, so no label from an
            // earlier batch stays beside a reset id.
            ls_cls.clear();
            ls_cls.add("-select-");
            ls_sec.clear();
            ls_sec.add("-select-");
            ls_sub.clear();
            ls_sub.add("-select-");
            preg.glbObj.classid = "0";
            preg.glbObj.sec_id = "0";
            preg.glbObj.subid_cur = "0";
            if (s.equalsIgnoreCase("Error")) {
                preg.error.handleError(online_status_reports.this);
            } else if (s.equalsIgnoreCase("Success")) {
                // Each label is read from class_names_list at the same index as classid_lst, which
                // onItemSelected reads with position minus one.
                for (int i = 0; i < preg.glbObj.classid_lst.size(); i++) {
                    ls_cls.add(preg.glbObj.class_names_list.get(i).toString());
                }
            }
            sp_cls.setSelection(0);
            adapter_cls.notifyDataSetChanged();
            // Sections and subjects were cleared above as well, so all three adapters are
            // refreshed.
            adapter_sec.notifyDataSetChanged();
            adapter_sub.notifyDataSetChanged();
        }

        @Override
        protected void onPreExecute() {
            preg.log.async_on = true;
            progressDialog = ProgressDialog.show(online_status_reports.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Sections (SecIds) and subjects (principal_subid / principal_subname) of the chosen class.
     */
    class AsyncTaskLDoneSecSub extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... objects) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.select_secids_for_classid_clerk();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String err = check_error("No Section Found");
            if (err != null) {
                return err;
            }
            // The subject list is read for Principal_clasid_cur; the class picked elsewhere is
            // kept.
            String clasid_cur = preg.glbObj.Principal_clasid_cur;
            preg.glbObj.Principal_clasid_cur = preg.glbObj.classid;
            try {
                preg.get_all_subids_subnames_civ_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Put back before the error check, so Principal_clasid_cur holds its earlier value
            // whether or not the subject call failed.
            preg.glbObj.Principal_clasid_cur = clasid_cur;
            err = check_error("No Subject Found");
            return err != null ? err : "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // Both lists are rebuilt from the placeholder on success and on Error alike, so an
            // earlier class's entries never remain.
            ls_sec.clear();
            ls_sec.add("-select-");
            ls_sub.clear();
            ls_sub.add("-select-");
            if (s.equalsIgnoreCase("Error")) {
                preg.error.handleError(online_status_reports.this);
            } else if (s.equalsIgnoreCase("Success")) {
                for (int i = 0; i < preg.glbObj.SecIds.size(); i++) {
                    ls_sec.add(preg.glbObj.SecIds.get(i).toString());
                }
                for (int i = 0; i < preg.glbObj.principal_subid.size(); i++) {
                    ls_sub.add(preg.glbObj.principal_subname.get(i).toString());
                }
            }
            // Both spinners go back to the placeholder, matching sec_id and subid_cur, which were
            // set to "0" when the class was picked.
            sp_sec.setSelection(0);
            sp_sub.setSelection(0);
            adapter_sec.notifyDataSetChanged();
            adapter_sub.notifyDataSetChanged();
        }

        @Override
        protected void onPreExecute() {
            preg.log.async_on = true;
            progressDialog = ProgressDialog.show(online_status_reports.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Schedules SplashScreen through AlarmManager at the current time plus delay milliseconds,
     * then ends the process with exit status 2; with delay 0, as onCreate passes, the alarm is due
     * at once.
     */
    public void restart1(int delay) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }

    @Override
    public void onBackPressed() {
        // Back leaves for New_Academic_Reports in a fresh task rather than finishing this
        // activity.
        preg.log.dont_disconnect = true;
        Intent i = new Intent(online_status_reports.this, New_Academic_Reports.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Drops the connection whenever the screen leaves the foreground, including right after a
     * report screen is started.
     */
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
