/*
 * Shows the principal's settings menu as six tappable rows that open registration, section
 * creation, exams, student entry and the profile. Some rows first check the institution's state in
 * the shared preg object. If no classes exist, a dialog can start AsyncTaskreateinstitute. That
 * task runs CreateInstitute, which chains library calls in a fixed order and stops at the first
 * non-zero preg.log.error_code. On success the task opens CreateSection. Results and error text go
 * through preg.log fields and preg.error.handleError.
 */
package drasaria.tgprincipalapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import brireza.TrueGuideAcademinLib;

public class Setting extends AppCompatActivity {
    /**
     * Assigned only when the class loads, from whatever Newlogin.preg holds then. onCreate does
     * not assign it again.
     */
    public static TrueGuideAcademinLib preg=Newlogin.preg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // Each row is brought to the front so it draws above its siblings and receives the taps
        // set below.
        LinearLayout linear12=(LinearLayout)findViewById(R.id.linear12);
        linear12.bringToFront();
        LinearLayout linear13=(LinearLayout)findViewById(R.id.linear13);
        linear13.bringToFront();
        LinearLayout linear14=(LinearLayout)findViewById(R.id.linear14);
        linear14.bringToFront();
        LinearLayout linear15=(LinearLayout)findViewById(R.id.linear15);
        linear15.bringToFront();
        LinearLayout linear16=(LinearLayout)findViewById(R.id.linear16);
        linear16.bringToFront();
        LinearLayout linear17=(LinearLayout)findViewById(R.id.linear17);
        linear17.bringToFront();

        linear12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("approved institutiion count"+preg.glbObj.approved_inst_count);
                System.out.println("Unapproved institutiion count" + preg.glbObj.unapp_inst_count);
                // Cleared before Registration opens.
                preg.glbObj.new_reg=false;
                // Blocked only when both counts are above 5. For example 6 approved and 3
                // unapproved still opens Registration.
                if(preg.glbObj.approved_inst_count>5&&preg.glbObj.unapp_inst_count>5)
                {
                    preg.log.toastBox=true;
                    preg.log.toastMsg="Sorry..  Exceeding approval limits.....";
                    preg.error.handleError(Setting.this);
                }
                else
                {
                    System.out.println("giving intent to register");
                    Intent intent = new Intent(getApplicationContext(), Registration.class);
                    startActivity(intent);
                }

            }
        });

        linear13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CreateSection only when classes exist and every class has at least one
                // section.
                createsectionnew();
            }
        });

        linear14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row and the "add_students" row both open ExamList. This string is the only
                // difference between them.
                preg.glbObj.set_nav_op_princi="exam";
                Intent intent = new Intent(getApplicationContext(), ExamList.class);
                startActivity(intent);
            }
        });

        linear15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PreWelcome only when classes exist and every class has a section.
                creatsec();
            }
        });
        linear16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.glbObj.set_nav_op_princi="add_students";
                Intent intent = new Intent(getApplicationContext(), ExamList.class);
                startActivity(intent);
            }
        });
        linear17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),DetailedProfile.class);
                startActivity(i);
            }
        });
    }
    public void OpenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Create Institute");
        builder.setMessage("Do you want to create intstitute?");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Starts creation when the last call reported no data (code 2) or no class
                        // IDs are loaded. If neither holds and the type is not "None", Yes does
                        // nothing.
                        if(preg.log.error_code==2 || preg.glbObj.Principal_clasid==null)
                        {
                            new AsyncTaskreateinstitute().execute();
                        }
                        else if(preg.glbObj.principal_insttype_cur.equals("None")){
                            Intent intent = new Intent(getApplicationContext(), CreateInstituteView.class);
                            startActivity(intent);}
                    }
                });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
   /* Action for 'NO' Button */
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * onPreExecute shows the dialog, CreateInstitute runs on the worker thread, and onPostExecute
     * dismisses the dialog. Any result other than "Error", such as "Welcome", counts as success
     * and opens CreateSection.
     */
    class AsyncTaskreateinstitute extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            return CreateInstitute();
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            if (s.equalsIgnoreCase("Error")) {
                preg.error.handleError(Setting.this);
            }
            else{
                Intent intent = new Intent(getApplicationContext(), CreateSection.class);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            // This dialog is created in onPreExecute, so it exists when onPostExecute dismisses
            // it.
            progressDialog = ProgressDialog.show(Setting.this, "ProgressDialog", "Please wait while we create ur instition view this may take some time... .. ");
        }
    }
    /**
     * Each preg call fills fields in preg.glbObj and sets preg.log.error_code. IOExceptions are
     * only printed, so each step is judged by error_code alone. The order matters: class IDs, then
     * subject counts per class, then subject IDs, then the two inserts, then a reload of the
     * classes and their names. Each step uses what the one before it loaded.
     */
    public String CreateInstitute() {
        try {
            preg.get_all_classids_classnames_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (preg.log.error_code == 0) {
            System.out.println("Classids++++++" + preg.glbObj.Principal_clasid);
            System.out.println("Classnames+++++" + preg.glbObj.Principal_classname);
        }
        else if (preg.log.error_code== 2){
            preg.log.toastBox = true;
            preg.log.toastMsg = "No data found";
            return "Error";
        }
        else{
            return "Error";
        }
        try {
            preg.get_subcount_for_the_classes_create_inst_view_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        // Any class with zero subjects stops the run before anything is inserted. For example
        // counts [3, 0, 4] stop at index 1. Each entry is parsed from its string form, so a
        // non-numeric entry throws NumberFormatException.
        for(int i=0;i<preg.glbObj.subcount_civ.size();i++)
        {
            if(Integer.parseInt(preg.glbObj.subcount_civ.get(i).toString())==0){
                preg.log.toastBox = true;
                preg.log.toastMsg = "Bug ";
                return "Error";
            }
        }
        System.out.println("sub counts for classes" + preg.glbObj.subcount_civ);
        try {
            preg.get_all_subids_subnames_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==0) {
            System.out.println("recieved subjectids+++++" + preg.glbObj.principal_subid);
            System.out.println("classid++++++" + preg.glbObj.Principal_clasid_cur);
        }
        else
        {
            return "Error";
        }

        // The inserts run only after every read above has succeeded.
        try {
            preg.insert_into_inst_classtbl_princi_civ();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        try {
            preg.insert_into_instdcs_table_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        try {
            // Reloads the institution's classes after the inserts, so the following name lookup
            // sees the new rows.
            preg.handleLogin_get_inst_classes_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("ErrorCode=============="+preg.log.error_code);
        // Any non-zero code stops the run here.
        if (preg.log.error_code != 0) {
            return "Error";
        }
        try {
            preg.handleLogin_get_classname_from_classid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        System.out.println("Class Names----------------->"+preg.glbObj.Principal_classname);

        return "Welcome";
    }

    /**
     * Returns false on every path, so callers cannot tell success from failure by the return
     * value.
     */
    public boolean creatsec(){
        System.out.println("Principal classids===========**********"+preg.glbObj.Principal_clasid);
        if(preg.glbObj.Principal_clasid==null)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Please Create the institution first!!!!!";
            preg.error.handleError(this);
            // The toast is shown first, then the create-institute dialog.
            OpenDialog();
            return false;
        }
        if(preg.glbObj.Principal_clasid!=null){
            try {
                // Fills princi_sec_id_count_civ with one section count per class. The loop below
                // uses it.
                preg.get_secid_count_civ_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code != 0) {
                return false;
            }
            System.out.println("secid count======="+preg.glbObj.princi_sec_id_count_civ);
            for(int i=0;i<preg.glbObj.princi_sec_id_count_civ.size();i++)
            {
                // The first class with zero sections sends the user to CreateSection instead of
                // PreWelcome.
                if(Integer.parseInt(preg.glbObj.princi_sec_id_count_civ.get(i).toString())==0){
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Please complete ur institution creation, there should be atleast one section in every class";
                    preg.error.handleError(this);
                    Intent intent = new Intent(getApplicationContext(), CreateSection.class);
                    startActivity(intent);
                    return false;
                }
            }
        }
        Intent intent = new Intent(getApplicationContext(), PreWelcome.class);
        startActivity(intent);
        return false;
    }
    /**
     * Uses the same checks as creatsec, but CreateSection opens whether or not a class lacks a
     * section. The only difference in the zero-section case is the extra toast. It always returns
     * false.
     */
    public boolean createsectionnew(){
        System.out.println("princi classids========"+preg.glbObj.Principal_clasid);
        if(preg.glbObj.Principal_clasid==null)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Please Create the institution!!!!!";
            preg.error.handleError(this);
            OpenDialog();

            return false;
        }
        if(preg.glbObj.Principal_clasid!=null){
            try {
                preg.get_secid_count_civ_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the count lookup fails, nothing opens and no toast is set here.
            if (preg.log.error_code != 0) {
                return false;
            }
            System.out.println("secid count======="+preg.glbObj.princi_sec_id_count_civ);
            for(int i=0;i<preg.glbObj.princi_sec_id_count_civ.size();i++)
            {
                if(Integer.parseInt(preg.glbObj.princi_sec_id_count_civ.get(i).toString())==0){
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Please complete ur institution creation, there should be atleast one section in every class";
                    preg.error.handleError(this);
                    Intent intent = new Intent(getApplicationContext(), CreateSection.class);
                    startActivity(intent);
                    return false;
                }
            }
            // Reached when every class already has at least one section.
            Intent intent = new Intent(getApplicationContext(), CreateSection.class);
            startActivity(intent);
        }
        return false;
    }
}
