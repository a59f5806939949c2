/*
 * Collects the filters for a login-activity report (user type Student or Parent, status Accessed
 * or Non Accessed, class and section), then opens the report generator with them stored in the
 * shared glbObj. Classes and sections are fetched on demand by two AsyncTasks. Each task puts a
 * query in glbObj.tlvStr2, runs preg.get_generic_ex and reads each result column into a glbObj
 * list. Selecting a class in onItemSelected sets glbObj.classid, which the section query reads, so
 * a class must be chosen before sections are loaded. Position 0 of the class and section spinners
 * holds a "-Select-" placeholder, so position n maps to index n-1 of the matching id list.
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

public class New_App_Login_Reports extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    public static TrueGuideAcademinLib preg =Newlogin.preg;
    Spinner UtTypecombo;
    Spinner Typecombo;
    Button LoginRpt;
    Button Load_cls;
    Spinner cls;
    Button Load_sec;
    Spinner section;
    /**
     * Each adapter wraps one of the lists below, so the screen updates by mutating that list and
     * calling notifyDataSetChanged rather than replacing the adapter.
     */
    ArrayAdapter<String> adapter1;
    ArrayAdapter<String> adapter2;
    ArrayAdapter<String> adapter3;
    ArrayAdapter<String> adapter4;
    boolean Student = false;
    boolean Parent = false;
    boolean Cls = false;
    boolean Section = false;
    List institutionItems = new ArrayList();
    List statusItems = new ArrayList();
    List  classItems = new ArrayList();
    List sectionItems = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__app__login__reports);
        UtTypecombo = (Spinner) findViewById(R.id.UtCom);
        Typecombo = (Spinner) findViewById(R.id.typeCom);
        LoginRpt=(Button) findViewById(R.id.loginrpt);
        cls=(Spinner) findViewById(R.id.clscombo);
        section=(Spinner) findViewById(R.id.secdesccombo);
        Load_cls = (Button) findViewById(R.id.loadcls);
        Load_sec = (Button) findViewById(R.id.loadsec);

        //====================================UsertType=============================
        UtTypecombo.setOnItemSelectedListener(this);
        adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, institutionItems);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        //======================================Type======================================
        Typecombo.setOnItemSelectedListener(this);
        adapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, statusItems );
        adapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        //======================================Class======================================
        classItems.add("-Select-");
        // Until the class load succeeds, this spinner holds only the placeholder, so the report
        // button refuses with a toast.
        cls.setOnItemSelectedListener(this);
        adapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, classItems);
        adapter3.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        cls.setAdapter(adapter3);

        //======================================Section=====================================
        sectionItems.add("-Select-");
        section.setOnItemSelectedListener(this);
        adapter4 = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, sectionItems);
        adapter4.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        section.setAdapter(adapter4);


        // Item order matters: positions 0 and 1 are turned into the codes "0" and "1" when the
        // report is requested, and are restored from those codes below.
        institutionItems.add("Student");
        institutionItems.add("Parent");
        statusItems.add("Accessed");
        statusItems.add("Non Accessed");
        UtTypecombo.setAdapter(adapter1);
        Typecombo.setAdapter(adapter2);
        // When update_prv is set, the previous user-type and status codes are restored; a code
        // other than "0" or "1" leaves that spinner at position 0.
        if (preg.glbObj.update_prv == true){
            if (preg.glbObj.UTtype_curr.equals("0")){ UtTypecombo.setSelection(0);}
            if (preg.glbObj.UTtype_curr.equals("1")){ UtTypecombo.setSelection(1);}
            if (preg.glbObj.Type_Curr.equals("0")){ Typecombo.setSelection(0);}
            if (preg.glbObj.Type_Curr.equals("1")){ Typecombo.setSelection(1);}
        }else {
            UtTypecombo.setSelection(0);
            Typecombo.setSelection(0);
        }
        LoginRpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 maps to utype "0" (Student) and 1 to "1" (Parent); the status spinner
                // below does the same for type, with "0" for Accessed.
                int status1 = UtTypecombo.getSelectedItemPosition();;
                if(status1 == 0){
                    preg.glbObj.utype = "0";
                } if(status1 == 1){
                    preg.glbObj.utype = "1";
                }
                int status2 = Typecombo.getSelectedItemPosition();;
                if(status2 == 0){
                    preg.glbObj.type = "0";
                } if(status2 == 1){
                    preg.glbObj.type = "1";
                }
                int clspos = cls.getSelectedItemPosition();;
                // Position 0 is the placeholder and -1 means nothing is selected; both stop here
                // with a toast, so the generator never starts without a class and a section.
                if(clspos<=0) {
                    Toast.makeText(preg, "Please Select The Class", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(clspos>0) {
                    // Offset by one for the placeholder: choosing position 3 reads
                    // classid_lst.get(2), the third row returned by the class query.
                    preg.glbObj.classid = preg.glbObj.classid_lst.get(clspos-1).toString();
                    preg.glbObj.classname_cur = preg.glbObj.class_names_list.get(clspos-1).toString();
                }
                int secpos = section.getSelectedItemPosition();;
                if(secpos<=0) {
                    Toast.makeText(preg, "Please Select The Section", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(secpos>0) {
                    // Section id and label come from the lists filled by the last section load,
                    // indexed the same way.
                    preg.glbObj.sec_id = preg.glbObj.sec_id_lst.get(secpos-1).toString();
                    preg.glbObj.princi_sec_name_cur = preg.glbObj.sec_desc_batch_lst.get(secpos-1).toString();
                }

                Intent i = new Intent(New_App_Login_Reports.this, Generate_Login_Reports.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        Cls = true;
        Load_cls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before execute because onPostExecute only refills the spinner while academic
                // is true; error_code is zeroed so an earlier failure is not reported again.
                preg.glbObj.academic = true;
                preg.log.error_code = 0;
                new AsyncProject2().execute();
            }
        });
        Section = true;
        Load_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.glbObj.academic = true;
                preg.log.error_code = 0;
                new AsyncProject3().execute();
            }
        });
    }
    public void onBackPressed() {
        Intent i = new Intent(New_App_Login_Reports.this, New_Academic_Reports.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Spinner spinner = (Spinner) adapterView;
        int i1 = spinner.getId();

        if (i1 == cls.getId()) {
            // Any class change empties the section list back to the placeholder, so a section
            // loaded for a different class can't be submitted with the new one.
            sectionItems.clear();
            sectionItems.add("-Select-");
            adapter4.notifyDataSetChanged();
            section.setSelection(0);
            if (cls.getSelectedItem().toString().equals("-All-")) return;
            int pos = cls.getSelectedItemPosition();
            if (pos == 0||pos == -1) return;
            if (preg.glbObj.academic == true) {
                // Storing classid here is what lets the section query load sections for this
                // class.
                preg.glbObj.classid = preg.glbObj.classid_lst.get(pos - 1).toString();
            }
        }
        if (i1 == section.getId()) {
            // The class id is derived again from the class spinner before the section id, keeping
            // both in step with what is shown; no section id is stored while the class is
            // unselected.
            int pos = cls.getSelectedItemPosition();
            if (pos == 0||pos == -1) return;
            if (preg.glbObj.academic == true) {
                preg.glbObj.classid = preg.glbObj.classid_lst.get(pos - 1).toString();
            }
            if (section.getSelectedItem().toString().equals("-All-")) return;
            int pos1 = section.getSelectedItemPosition();
            if (pos1 == 0||pos1 == -1) return;
            if (preg.glbObj.academic == true) {
                preg.glbObj.sec_id = preg.glbObj.sec_id_lst.get(pos1-1).toString();

            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Loads the institution's classes into the class spinner; it must complete before a class can
     * be picked.
     */
    class AsyncProject2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(New_App_Login_Reports.this, "ProgressDialog", "loading.. ");

        }
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            // Runs the network call at thread priority 9, which is lower than the default.
            android.os.Process.setThreadPriority(9);
            preg.log.error_code = 0;
            preg.glbObj.academic = true;
            // Selected columns are read back by position: 1 classid, 2 classname, 3 op, 4 batch.
            // Each get_list call below fills a parallel list indexed by row.
            preg.glbObj.tlvStr2="select tinstclasstbl.classid,classname,op,batch from trueguide.tbatchtbl,trueguide.tinstclasstbl,trueguide.pclasstbl where tbatchtbl.batchid=cast (tinstclasstbl.batchid  as integer) and tinstclasstbl.classid=pclasstbl.classid and tinstclasstbl.instid='"+preg.glbObj.principal_instid+"' and ctype='0'  and status='2' order by tinstclasstbl.classid ";


            preg.get_generic_ex("");
            // Codes are checked from most specific to most general: 101, then 2 for no rows, then
            // any other non-zero value. Each sets log.toastMsg and returns "Error".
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
            preg.glbObj.classid_lst = preg.get_list("1");
            preg.glbObj.class_names_list = preg.get_list("2");
            preg.glbObj.class_op_lst = preg.get_list("3");
            preg.glbObj.batch_name_lst = preg.get_list("4");

            return "Success";
        }
        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared on both outcomes, after the dialog is dismissed.
            preg.log.async_on = false;
            // On error the class list is left as it was, so classes loaded earlier stay
            // selectable.
            if (s.equalsIgnoreCase("Error")){
                preg.error.handleError(New_App_Login_Reports.this);
                Toast.makeText(New_App_Login_Reports.this, "something went wrong", Toast.LENGTH_SHORT).show();
            }

            if (s.equalsIgnoreCase("Success") && ( preg.glbObj.academic== true)) {
                classItems.clear();
                classItems.add("-Select-");

                // Each label is name(batch), with a prefix taken from op. For name 7A and batch
                // B1, op "1" gives "DETAINED: 7A(B1)", op "0" gives "DELAYED: 7A(B1)", and any
                // other op gives "7A(B1)".
                for(int n=0;n<preg.glbObj.class_names_list.size();n++){
                    if (preg.glbObj.class_op_lst.get(n).toString().equals("1")) {
                        classItems.add("DETAINED: "+preg.glbObj.class_names_list.get(n).toString()+"("+preg.glbObj.batch_name_lst.get(n).toString()+")");
                    } else if (preg.glbObj.class_op_lst.get(n).toString().equals("0")) {
                        classItems.add("DELAYED: " + preg.glbObj.class_names_list.get(n).toString()+"("+preg.glbObj.batch_name_lst.get(n).toString()+")");
                    }else{
                        classItems.add(preg.glbObj.class_names_list.get(n).toString()+"("+preg.glbObj.batch_name_lst.get(n).toString()+")");

                    }
                }
                // Resetting to the placeholder forces a fresh pick, which in turn sets classid and
                // clears the sections.
                cls.setSelection(0);
                adapter3.notifyDataSetChanged();
            }
        }
    }
    /**
     * Loads sections for glbObj.classid; if no class has been picked since this screen opened,
     * that id is whatever value glbObj already held.
     */
    class AsyncProject3 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(New_App_Login_Reports.this, "ProgressDialog", "loading.. ");

        }
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            preg.log.error_code = 0;
            preg.glbObj.academic = true;
            // Columns come back as 1 clasecid and 2 secdesc, matching the get_list calls below.
            preg.glbObj.tlvStr2="select clasecid,secdesc From trueguide.tbatchtbl,trueguide.tclasectbl where tbatchtbl.batchid=tclasectbl.batchid and status = '2' and tclasectbl.instid='" + preg.glbObj.principal_instid + "' and  classid='" + preg.glbObj.classid + "' and formed='0' order by secdesc";

            preg.get_generic_ex("");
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
            preg.glbObj.sec_id_lst = preg.get_list("1");
            preg.glbObj.sec_desc_batch_lst = preg.get_list("2");

            return "Success";
        }
        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (s.equalsIgnoreCase("Error")){
                preg.error.handleError(New_App_Login_Reports.this);
                Toast.makeText(New_App_Login_Reports.this, "something went wrong", Toast.LENGTH_SHORT).show();
            }

            if (s.equalsIgnoreCase("Success") && ( preg.glbObj.academic== true)) {
                sectionItems.clear();
                sectionItems.add("-Select-");

                // Labels are the section descriptions in query order, so spinner position n
                // matches sec_id_lst index n-1.
                for(int n=0;n<preg.glbObj.sec_id_lst.size();n++){
                    sectionItems.add(preg.glbObj.sec_desc_batch_lst.get(n).toString());
                }
                section.setSelection(0);
                adapter4.notifyDataSetChanged();
            }
        }
    }
}
