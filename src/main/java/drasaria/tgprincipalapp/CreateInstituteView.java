/*
 * Screen where the principal picks an institute type from a spinner and then either applies it
 * with Done or moves on to section setup with Next. On creation, a background task fills data with
 * type descriptions when principal_insttype_cur is "None", and the spinner's adapter wraps that
 * same list. Selecting a row copies the entry at the same index of principal_insttype into
 * principal_insttype_cur, so that list and the loaded descriptions must stay index-aligned. Done
 * writes the type, then fetches each class's subject ids and inserts a row for every class and
 * subject; Next fetches sections and opens CreateSection if the fetch allows it. All calls go
 * through the shared static preg, and results come back through preg.log.error_code and its toast
 * fields.
 */
package drasaria.tgprincipalapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import brireza.TrueGuideAcademinLib;

public class CreateInstituteView extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Read once when the class is initialized. onCreate does not read Newlogin.preg again.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    ArrayAdapter<String> adapter;
    Spinner sp;
    /**
     * Set only by loaddata when principal_insttype_cur is non-null. nextbtn refuses to proceed
     * until then.
     */
    boolean loaded = false;
    Button nbtn, dbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_create_institute_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only warns the user. Creation continues when offline.
        WifiCheck();

        getSupportActionBar().setTitle("Create Institute View");

        // async_on stays true until AsyncTaskloadata.onPostExecute clears it.
        preg.log.async_on = true;
        // Fills data on a background thread. The adapter built below wraps the same list, which
        // may still be empty when it is attached; onPostExecute tells it of the rows.
        new AsyncTaskloadata().execute();


        sp = findViewById(R.id.spinner24);
        sp.setOnItemSelectedListener(this);
        // No adapter is attached yet, so getSelectedItem returns null here, this check is false,
        // and setup continues.
        if (java.util.Objects.equals(sp.getSelectedItem(), 0)) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Please Enter Institute Name";
            return;
        }


        adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, data);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        System.out.println("data===>" + data);
        sp.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        nbtn = findViewById(R.id.createinstitute);
        nbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Runs nextbtn off the main thread. The outcome is handled in that task's
                // onPostExecute.
                new AsyncTaskCrtInstViewNxtbtn().execute();
            }

        });

        dbtn = findViewById(R.id.done);
        dbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                new AsyncTaskdonebtn().execute();


            }
        });
    }



    /**
     * Runs in AsyncTaskloadata.doInBackground. loaded becomes true whenever a current type exists,
     * but types are fetched only when it is "None". The method returns false only when the fetch
     * leaves a nonzero error_code. An IOException is printed and true is still returned.
     */
    public Boolean loaddata() {
        System.out.println("In create inst view" + preg.glbObj.principal_insttype_cur);

        if (preg.glbObj.principal_insttype_cur != null) {
            loaded = true;

            if (preg.glbObj.principal_insttype_cur.equals("None")) {
                try {
                    preg.get_all_inst_types_civ_principal();
                    System.out.println("Institution  desc===========" + preg.glbObj.principal_instdesc);
                    System.out.println("Institution type========" + preg.glbObj.principal_insttype);
                    if(preg.log.error_code !=0)
                    {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No Data Found";
                        return false;
                    }
                    // Descriptions are appended in list order, so row i of the spinner lines up
                    // with principal_insttype index i, which onItemSelected reads.
                    for (int i = 0; i < preg.glbObj.principal_instdesc.size(); i++) {
                        data.add(preg.glbObj.principal_instdesc.get(i).toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Stops at the first insert that leaves a nonzero error_code. An IOException from a subject
     * fetch or an insert is printed and the loops go on. One from the type update or the class
     * fetch ends the method.
     */
    public void done() {
        try {
            preg.update_type_into_institute_table_civ_principal();
            preg.get_all_classids_classnames_civ_principal();
            System.out.println("Class id in Creta intstit" + preg.util.getPrincipal_clasid());
            for (int i = 0; i < preg.util.getPrincipal_clasid().size(); i++) {
                preg.glbObj.Principal_clasid_cur =  preg.util.getPrincipal_clasid().get(i).toString();
                try {
                    preg.get_all_subids_subnames_civ_principal();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                for (int j = 0; j < preg.util.getPrincipal_subid().size(); j++) {
                    preg.glbObj.principal_subid_cur =  preg.util.getPrincipal_subid().get(j).toString();
                    try {
                        preg.insert_into_instdcs_table_civ_principal();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (preg.log.error_code != 0) return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * CreateSection is started whatever the section fetch returns. An IOException is only printed.
     */
    public void next() {
        try {
            preg.get_all_sectids_sectnames_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent crtclass = new Intent(getApplicationContext(), CreateSection.class);
        startActivity(crtclass);
    }

    List<String> data = new ArrayList<>();

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The selected item is null while the adapter list is still empty.
        if (sp.getSelectedItem() == null) { // user selected nothing...
            return;
        }
        // position indexes principal_insttype, not data. For example, row 2 selects
        // principal_insttype.get(2).
        preg.glbObj.principal_insttype_cur = preg.glbObj.principal_insttype.get(position);
        System.out.println("Selected inst type====" + preg.glbObj.principal_insttype_cur);
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * If no type list exists yet, types are fetched and their descriptions appended to data. The
     * loop bound comes from preg.util.getPrincipal_instdesc(), and the items come from
     * preg.glbObj.principal_instdesc. Otherwise it links every subject of every class, as done
     * does, and any IOException propagates to the caller.
     */
    public void check_itype() throws IOException {


        System.out.println("preg.glbObj.pitype====>" + preg.glbObj.principal_insttype);
        if (preg.glbObj.principal_insttype == null) {
            preg.get_all_inst_types_civ_principal();



            for (int i = 0; i < preg.util.getPrincipal_instdesc().size(); i++) {
                System.out.println("preg.glbObj.desc==:" + preg.glbObj.principal_instdesc.get(i).toString());
                data.add(preg.glbObj.principal_instdesc.get(i).toString());

            }
            System.out.println("opening crete intstitue----------->");
        } else {
            preg.get_all_classids_classnames_civ_principal();
            for (int i = 0; i < preg.util.getPrincipal_clasid().size(); i++) {
                preg.glbObj.Principal_clasid_cur =  preg.util.getPrincipal_clasid().get(i).toString();
                preg.get_all_subids_subnames_civ_principal();
                for (int j = 0; j < preg.util.getPrincipal_subid().size(); j++) {
                    preg.glbObj.principal_subid_cur = preg.util.getPrincipal_subid().get(j).toString();
                    preg.insert_into_instdcs_table_civ_principal();
                }

            }

        }
    }



    /**
     * Links the subjects of each class of the chosen type, class by class. It returns false both
     * on error and after "Added Successfully", and returns true only after an IOException.
     */
    public boolean donebtn() {
        try {
            preg.update_type_into_institute_table_civ_principal();
            // Code 2 sets a "No Data Found" toast. Other nonzero codes return false with no
            // message of their own.
            if (preg.log.error_code != 0) {
                if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found";
                }
                return false;
            }
            System.out.println("Type updated successfully" + preg.log.error_code);
            preg.get_all_classids_classnames_civ_principal();

            if (preg.log.error_code != 0) {
                if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found";
                }
                return false;
            }
            System.out.println("Classids++++++" + preg.glbObj.Principal_clasid);
            System.out.println("Classnames+++++" + preg.glbObj.Principal_classname);

            // The current class id, and then each subject id, is stored in preg.glbObj before the
            // lib call that follows it.
            for (int c = 0; c < preg.glbObj.Principal_clasid.size(); c++) {
            preg.glbObj.Principal_clasid_cur = preg.glbObj.Principal_clasid.get(c).toString();
            preg.get_all_subids_subnames_civ_principal();

            System.out.println("recieved subjectids+++++" + preg.glbObj.principal_subid);
            System.out.println("classid++++++" + preg.glbObj.Principal_clasid_cur);


            for (int i = 0; i < preg.glbObj.principal_subid.size(); i++) {
                preg.glbObj.principal_subid_cur = preg.glbObj.principal_subid.get(i).toString();
                System.out.println("classid+++" + preg.glbObj.Principal_clasid_cur + "==subid+++" + preg.glbObj.principal_subid_cur);

                preg.insert_into_instdcs_table_civ_principal();
            }
            }

            // Only the error_code left after the last call is checked here. The loops do not stop
            // when an insert fails.
            if (preg.log.error_code != 0) {
                return false;
            } else {

                preg.log.toastBox = true;
                preg.log.toastMsg = "Added Successfully";
                return false;

            }
        } catch (IOException ex) {
            Logger.getLogger(CreateInstituteView.class.getName()).log(Level.SEVERE, null, ex);
        }
        return true;
    }


    /**
     * Returns false before loaddata has set loaded, or when the section fetch leaves a nonzero
     * code (code 2 also sets "No Data Found"). An IOException is logged and true is returned, so
     * Next still opens CreateSection.
     */
    public boolean nextbtn() {
        if (!loaded) {
            return false;
        }
        try {
            preg.get_all_sectids_sectnames_civ_principal();
            if (preg.log.error_code != 0) {
                if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found";
                }
                return false;
            }
        } catch (IOException ex) {
            Logger.getLogger(CreateInstituteView.class.getName()).log(Level.SEVERE, null, ex);
        }
        return true;
    }


    /**
     * When offline, isOnline shows its toast and this dialog appears as well. The OK button only
     * closes the dialog.
     */
    public void WifiCheck() {
        boolean get = isOnline();
        System.out.println("is online--->" + get);
        if (!get) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Online means an active network that is both connected and available. A toast is shown on
     * failure.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }


    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including when Next opens CreateSection after setting
        // dont_disconnect.
        preg.log.disconnect_connection();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads type descriptions behind a progress dialog. It then clears async_on, refreshes the
     * adapter and, on false, calls the lib's error handler.
     */
    class AsyncTaskloadata extends AsyncTask<String, String, Boolean> {

        ProgressDialog progressDialog;

        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(CreateInstituteView.this,
                    "ProgressDialog", "loading.. ");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            return loaddata();
        }

        @Override
        protected void onPostExecute(Boolean isOnline) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // Needed because rows are appended to data after the adapter was attached in onCreate.
            adapter.notifyDataSetChanged();
            if (!isOnline)//Exception error
                preg.error.handleError(CreateInstituteView.this);

        }
    }

    /**
     * A true result from nextbtn opens CreateSection with dont_disconnect set. A false result goes
     * to the error handler.
     */
    class AsyncTaskCrtInstViewNxtbtn extends AsyncTask<String, String, Boolean> {

        ProgressDialog progressDialog;

        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(CreateInstituteView.this,
                    "ProgressDialog", "loading.. ");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            boolean b = nextbtn();

            return b;
        }

        @Override
        protected void onPostExecute(Boolean isOnline) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if(!isOnline)//Exception error
                preg.error.handleError(CreateInstituteView.this);

            else{
                preg.log.dont_disconnect = true;
                Intent i = new Intent(getApplicationContext(), CreateSection.class);
                startActivity(i);
            }
        }
    }
    /**
     * No screen change follows either result. A false result, which donebtn also returns after
     * "Added Successfully", goes to handleError.
     */
    class AsyncTaskdonebtn extends AsyncTask<String, String, Boolean> {

        ProgressDialog progressDialog;

        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(CreateInstituteView.this,
                    "ProgressDialog", "loading.. ");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            return donebtn();
        }

        @Override
        protected void onPostExecute(Boolean isOnline) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if(!isOnline)//Exception error
                preg.error.handleError(CreateInstituteView.this);
        }
    }
}
