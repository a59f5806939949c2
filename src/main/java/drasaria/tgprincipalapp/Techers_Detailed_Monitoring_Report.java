/*
 * Lets the user pick an institution from a spinner and open either the detailed teacher analysis
 * report or the work progress report for it. onCreate seeds the spinner with "-Select-" and starts
 * AsyncProject. AsyncProject queries pinsttbl for the principal's institution through
 * get_generic_ex and stores the ids and names in instid_lst_main and instname_main. onPostExecute
 * appends the names after the placeholder, so spinner position p maps to list index p - 1. Both
 * buttons need a position above 0; they copy the chosen id and name into the shared session and
 * start the report screen in a fresh, cleared task.
 */
package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Techers_Detailed_Monitoring_Report extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Static and assigned when the class is first loaded, so it holds whatever Newlogin.preg was
     * at that moment; later reassignments of Newlogin.preg are not seen here.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    public String htmlPath = "";
    public String filepath = "";

    Spinner InstCombo;
    Button Work_Progress;
    Button analysis;
    ArrayAdapter<String> adapter1;
    /**
     * True while the institution list still has to be loaded. AsyncProject queries only when it is
     * set, and onPostExecute clears it after filling the spinner.
     */
    boolean Institute = false;
    /**
     * Raw list shared with adapter1; index 0 is always the "-Select-" placeholder, since it is
     * added first and never removed.
     */
    List instOptions = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_techers__detailed__monitoring__report);
        this.InstCombo = (Spinner) findViewById(R.id.InstCom);
        this.analysis = (Button) findViewById(R.id.teacheranalysis);
        this.Work_Progress = (Button) findViewById(R.id.workprogress);

        instOptions.add("-Select-");
        InstCombo.setOnItemSelectedListener(this);
        adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, instOptions);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        InstCombo.setAdapter(adapter1);
        Institute = true;

        // Marks a load in progress in the shared log object; onPostExecute clears it.
        preg.log.async_on = true;
        AsyncProject getProject = new AsyncProject();
        getProject.execute();

        analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = InstCombo.getSelectedItemPosition();

                // Position 0 is the placeholder and -1 means no selection, so both are rejected.
                // Picking the first institution gives position 1, which reads index 0 of
                // instid_lst_main and instname_main.
                if (position <= 0) {
                    Toast.makeText(preg, "Please Select Insitution", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (position > 0) {
                    preg.glbObj.instid_cur = preg.glbObj.instid_lst_main.get(position - 1).toString();
                    preg.glbObj.instname_ref = preg.glbObj.instname_main.get(position - 1).toString();
                }


                Intent intent = new Intent(Techers_Detailed_Monitoring_Report.this, Generate_Detailed_Teacher_Analysis_Report.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        this.Work_Progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same check and the same p - 1 mapping as the analysis button, but this one leads
                // to Generate_Work_Progress_Report.
                int position = InstCombo.getSelectedItemPosition();

                if (position <= 0) {
                    Toast.makeText(preg, "Please Select Insitution", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (position > 0) {
                    preg.glbObj.instid_cur = preg.glbObj.instid_lst_main.get(position - 1).toString();
                    preg.glbObj.instname_ref = preg.glbObj.instname_main.get(position - 1).toString();
                }


                Intent intent = new Intent(Techers_Detailed_Monitoring_Report.this, Generate_Work_Progress_Report.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

    }


    /**
     * Updates only instid_cur; instname_ref is set only when a button is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (((Spinner) parent).getId() == InstCombo.getId()) {

            if (InstCombo.getSelectedItem().toString().equals("-All-")) {
                return;
            }

            position = InstCombo.getSelectedItemPosition();

            // Skips the placeholder (0) and no selection (-1), and acts only while Institute is
            // true. onPostExecute clears Institute after filling the spinner, so later choices are
            // read by the button handlers instead.
            if (position != 0 && position != -1 && Institute) {
                preg.glbObj.instid_cur = preg.glbObj.instid_lst_main.get(position - 1).toString();
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Does not call super, so back always starts New_Academic_Reports in a fresh task instead of
     * running the default back behaviour.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, New_Academic_Reports.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    class AsyncProject extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... arg0) {
            String query = "";
            android.os.Process.setThreadPriority(9);


            if (Institute) {

                // Column 1 is instid and column 2 is shortname, which get_list("1") and
                // get_list("2") read below. Rows whose instname is 'NA' are left out.
                query = " select instid,shortname from trueguide.pinsttbl where  instid='" + preg.glbObj.principal_instid + "' and instname !='NA' order by instname";
                // The query reaches the library through tlvStr2, not as an argument;
                // get_generic_ex then runs it.
                preg.glbObj.tlvStr2 = query;
                preg.get_generic_ex("");
                // Checks run in the order 101, then 2, then any other nonzero code, so each code
                // gets its own message before "Error" is returned.
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Internet Connection..." + preg.log.error_code;
                    return "Error";
                }
                if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found:";
                    return "Error";
                }
                if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                    return "Error";
                }
                // Parallel lists: element i of each comes from the same result row.
                preg.glbObj.instid_lst_main = preg.get_list("1");
                preg.glbObj.instname_main = preg.get_list("2");


                System.out.println("instid_lst_main --- > " + preg.glbObj.instid_lst_main);

            }

            return "Success";
        }

        @Override
        protected void onPreExecute() {
            // Dismisses any progress dialog left from before, so only one is shown at a time.
            onStop();
            progressDialog = ProgressDialog.show(Techers_Detailed_Monitoring_Report.this, "ProgressDialog", "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null) {

                if (progressDialog.isShowing()) progressDialog.dismiss();
            }

            // Cleared before the result is checked, so it is reset on both success and error.
            preg.log.async_on = false;

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Techers_Detailed_Monitoring_Report.this);
                Toast.makeText(Techers_Detailed_Monitoring_Report.this, "something went wrong", Toast.LENGTH_SHORT).show();
            }

            if (result.equalsIgnoreCase("Success")) {

                if (Institute) {
                    // Bounded by the size of instid_lst_main but reads instname_main; both come
                    // from the same result, so they have the same length.
                    for (int i = 0; i < preg.glbObj.instid_lst_main.size(); i++) {
                        instOptions.add(preg.glbObj.instname_main.get(i).toString());
                    }
                    // Returns the spinner to the placeholder; notifyDataSetChanged makes it show
                    // the appended names.
                    InstCombo.setSelection(0);
                    adapter1.notifyDataSetChanged();
                    Institute = false;

                }


            }

        }

        /**
         * A plain method of the task, not a lifecycle callback. It sets the field to null after
         * dismissing, so the null check in onPostExecute then skips it.
         */
        public void onStop() {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

        }
    }
}
