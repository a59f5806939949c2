/*
 * Runs a principal-registration screen: the user picks a country, state, district, taluk and city
 * in chained spinners, then an institution type, then an institution, or chooses "Other.." and
 * types a new institution name. Each spinner choice stores the chosen id in the shared static preg
 * object, resets the lists below it, and starts an AsyncTask that fetches the next list on a
 * background thread and fills its spinner on the main thread. All spinners share one
 * onItemSelected handler, which tells them apart by view id. Submit runs in AsyncTaskSubmit: it
 * checks that every location id is set, inserts a new institution first when "Other.." is chosen,
 * then registers the principal through preg. On success the app either restarts through
 * SplashScreen or opens WelcomeNew, depending on preg.glbObj.new_reg.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import brireza.TrueGuideAcademinLib;

public class Registration extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    ImageView img;
    Button browse, submit;
    EditText txt, instnametxt;
    TextView instname;
    /**
     * Spinners for country (cutspin), state, district, city, taluk (talukspin), institution
     * (spinner6) and institution type; each has one backing list and adapter below.
     */
    Spinner sp, sp1, sp2, sp3, sp4, spnew, spinsttype;
    /**
     * Backing lists for the spinners. Each list that has been reset starts with "-select-" at
     * position 0, so an item at spinner position p matches entry p-1 of the parallel id list in
     * preg.
     */
    List<String> ls = new ArrayList<String>();
    List<String> ls1 = new ArrayList<String>();
    List<String> ls2 = new ArrayList<String>();
    List<String> ls3 = new ArrayList<String>();
    List<String> lsnew = new ArrayList<String>();
    List<String> lsinsttype = new ArrayList<String>();
    /**
     * Institution names shown in the spinner bound to spinner6, laid out as "-select-", fetched
     * names, then "Other.." last.
     */
    List<String> data = new ArrayList<String>();

    /**
     * Raw adapters wrapping the lists above; code adds to a list and then calls
     * notifyDataSetChanged, and clear() on an adapter empties the list it wraps.
     */
    ArrayAdapter adapter1;
    ArrayAdapter adapter2;
    ArrayAdapter adapter3;
    ArrayAdapter adapter4;
    ArrayAdapter adapternew;
    ArrayAdapter adapterinsttype;
    ArrayAdapter<String> adapter;

    private Bitmap bitmap;
    private int PICK_IMAGE_REQUEST = 1;


    /**
     * Shared state taken from the login screen at class load. loginobj holds the current location
     * ids and fetched lists, glbObj holds registration fields, and log carries error_code,
     * toastBox, toastMsg and busyMsg between the background calls and preg.error.handleError.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;

    KeyListener mKeyListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only warns when offline; onCreate goes on and still starts the country fetch.
        WifiCheck();
        // Clears the location ids so Submit's non-empty check passes only after a fresh choice on
        // this screen.
        preg.loginobj.cur_taluk_id="";
        preg.loginobj.cur_state_id="";
        preg.loginobj.cur_district_id="";
        preg.loginobj.cur_city_id="";
        preg.loginobj.cur_country_id="";
        preg.glbObj.imagePath = "";


        // Placeholder at position 0 of the country list; fetched countries are appended after it
        // by AsyncTaskRunnercountry.
        ls.add("-select-");

        sp = findViewById(R.id.cutspin);
        sp1 = findViewById(R.id.statspin);
        sp2 = findViewById(R.id.distspin);
        sp3 = findViewById(R.id.ctyspin);
        spnew = findViewById(R.id.talukspin);

        instnametxt = findViewById(R.id.instname);
        instname = findViewById(R.id.instnametxt);
        // Save the key listener for later
        mKeyListener = instnametxt.getKeyListener();
        instnametxt.setVisibility(View.INVISIBLE);
        instname.setVisibility(View.INVISIBLE);

        spinsttype = findViewById(R.id.insttypespin);
        getSupportActionBar().setTitle("Registration");

        sp.setOnItemSelectedListener(this);

        adapter = new ArrayAdapter<String>(Registration.this, android.R.layout.simple_dropdown_item_1line, ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);

        sp1.setOnItemSelectedListener(this);

        adapter1 = new ArrayAdapter(Registration.this, android.R.layout.simple_dropdown_item_1line, ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp1.setAdapter(adapter1);

        sp2.setOnItemSelectedListener(this);

        adapter2 = new ArrayAdapter(Registration.this, android.R.layout.simple_dropdown_item_1line, ls2);
        adapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp2.setAdapter(adapter2);

        spnew.setOnItemSelectedListener(this);

        adapternew = new ArrayAdapter(Registration.this, android.R.layout.simple_dropdown_item_1line, lsnew);
        adapternew.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spnew.setAdapter(adapternew);

        sp3.setOnItemSelectedListener(this);

        adapter3 = new ArrayAdapter(Registration.this, android.R.layout.simple_dropdown_item_1line, ls3);
        adapter3.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp3.setAdapter(adapter3);

        // Starts the cascade; only the country list is loaded up front, and each lower list is
        // fetched once its parent is chosen.
        new AsyncTaskRunnercountry().execute();

        sp4 = (Spinner) findViewById(R.id.spinner6);
        sp4.setOnItemSelectedListener(this);

        adapter4 = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_dropdown_item_1line, data);
        adapter4.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp4.setAdapter(adapter4);

        spinsttype.setOnItemSelectedListener(this);

        adapterinsttype = new ArrayAdapter(Registration.this, android.R.layout.simple_dropdown_item_1line, lsinsttype);
        adapterinsttype.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinsttype.setAdapter(adapterinsttype);

        submit = findViewById(R.id.button7);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The work runs in the task's doInBackground, off the main thread, with a progress
                // dialog shown until it finishes.
                new AsyncTaskSubmit().execute();


            }
        });

    }



    /**
     * Fetches approved institution names into preg.glbObj.reg_instid and reg_instname and maps the
     * outcome to "Success", "NODATA" or "Error" for AsyncTaskLoadData.
     */
    public String loadPrincipleFormPrePolated() {

        try {
            preg.reg_get_all_appr_institutions_names();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // error_code 2 is treated as an empty result set, not a failure, and sets up a "No data
        // found" toast.
        if (preg.log.error_code == 2) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "No data found";
            return "NODATA";
        }


        if (preg.log.error_code != 0) {

            return "Error";
        }

        return "Success";
    }


    /**
     * Loads the institution names for the chosen location and type into the institution spinner's
     * list. It is started from the institution-type branch of onItemSelected, which first resets
     * that list to "-select-".
     */
    class AsyncTaskLoadData extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives niceness 9, one step above the plain
            // background level.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return loadPrincipleFormPrePolated();

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Registration.this,
                    "ProgressDialog", "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Dismisses the dialog first, then acts on the string returned by doInBackground.
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Registration.this);
            }else if (result.equalsIgnoreCase("NODATA")){
                // With no institutions found, the list still ends with "Other.." so a new
                // institution can be entered.
                preg.error.handleError(Registration.this);
                data.add("Other..");
                sp4.setSelection(0);
                adapter4.notifyDataSetChanged();

            }
            else if (result.equalsIgnoreCase("Success")) {

                // Drop institutions the principal is already registered with
                if (preg.glbObj.principal_instid_lst !=null && preg.glbObj.principal_instid_lst.size()>0){

                    // Removes each institution the principal already has from both reg_instid and
                    // reg_instname at the same index, which keeps the two lists aligned. For
                    // example, ids [7,9,12] with principal list [9] become [7,12], and the names
                    // shrink the same way.
                    for (int i=0;i<preg.glbObj.principal_instid_lst.size();i++) {

                        int mypos = preg.glbObj.reg_instid.indexOf(preg.glbObj.principal_instid_lst.get(i).toString());

                        if (mypos != -1){
                            System.out.println("index found");
                            preg.glbObj.reg_instid.remove(mypos);
                            preg.glbObj.reg_instname.remove(mypos);

                        }


                    }




                }



                // Appends after the "-select-" already in data, so spinner position p maps to
                // reg_instid index p-1.
                for (int i = 0; i < preg.glbObj.reg_instid.size(); i++) {
                    System.out.println("Registration instname==:" + preg.glbObj.reg_instname.get(i).toString());



                    data.add(preg.glbObj.reg_instname.get(i).toString());
                }
                // "Other.." goes last, after all real names, and onItemSelected recognises it by
                // its text.
                data.add("Other..");
                sp4.setSelection(0);
                adapter4.notifyDataSetChanged();

            }
        }
    }


    /**
     * Runs on the background thread of AsyncTaskSubmit and returns "Success" or "Error"; on each
     * failure path a toast message is either set here or left to the library's error state. Order
     * matters: a new institution must be inserted and its id fetched before the principal is
     * registered.
     */
    public String Submit() {

        System.out.println("spinner selected item---------- "+sp4.getSelectedItem());

        // All five location ids must be non-empty; they are set only by picking a real entry in
        // each location spinner.
        if ((!preg.loginobj.cur_country_id.isEmpty() )&& (!preg.loginobj.cur_city_id.isEmpty()) && (!preg.loginobj.cur_district_id.isEmpty()) && (!preg.loginobj.cur_state_id.isEmpty()) && (!preg.loginobj.cur_taluk_id.isEmpty())){


            // New-institution path: taken only when no existing institution id is chosen and the
            // selected item is "Other..".
            if ((preg.glbObj.reg_instid_cur.isEmpty()) && "Other..".equals(String.valueOf(sp4.getSelectedItem()))){

                // Copies the current location ids into glbObj so they are in place before the
                // institution is inserted.
                select_coutry_Inst();
                System.out.println("In here==="+instnametxt.getText().toString());
                preg.glbObj.inst_name_text_reg = instnametxt.getText().toString();


                if (preg.glbObj.inst_name_text_reg.isEmpty()) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Enter Ur institution Name....";
                    return "Error";
                }else if (preg.glbObj.inst_name_text_reg.length()<10){
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Institution name must be atleast 10 letters long...";
                    return "Error";
                }

                //Insert institution

                try {
                    // As elsewhere, an IOException is only printed and error_code decides whether
                    // to continue.
                    preg.insert_institution();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (preg.log.error_code != 0) {
                    return "Error";
                }
                //Get inserted institution

                try {
                    // Fetches the id of the institution just inserted; runs only after
                    // insert_institution reported error_code 0.
                    preg.get_inserted_instid();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (preg.log.error_code != 0) {
                    return "Error";

                }


            }

            // Stops when no institution id is set and the spinner shows nothing or the
            // placeholder; with "Other.." selected this check does not fire.
            if ((preg.glbObj.reg_instid_cur.isEmpty()) && (sp4.getSelectedItem() == null || sp4.getSelectedItem().toString().equals("-select-"))){
                preg.log.toastBox = true;
                preg.log.toastMsg = "Please Select the the institution..";
                return "Error";
            }






            try {
                // Registers the principal with the current selections, after any new institution
                // has been inserted.
                preg.reg_insert_principal();

                if (preg.log.error_code != 0) {
                    return "Error";
                }


            } catch (IOException ex) {
                // Unlike the institution calls above, an IOException here ends Submit with
                // "Error".
                Logger.getLogger(Registration.class.getName()).log(Level.SEVERE, null, ex);
                return "Error";
            }


            return "Success";


        }else {
            // Any empty location id lands here, with a toast message asking for every field.
            preg.log.toastBox =true;
            preg.log.toastMsg = "Please Select the location properly!! select all fields..";
            return "Error";

        }

    }



    /**
     * Single listener for all seven spinners, chosen by comparing view ids. Each location branch
     * turns the selected position into an id with get(position-1), because position 0 is the
     * "-select-" placeholder. Choosing the placeholder clears the stored id and returns.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        int spinid = ((Spinner) parent).getId();
        System.out.println("id==" + spinid + "==> cutspin===2131296472   statspin===2131297075");

        if (spinid == sp.getId()) {

            System.out.println("clicked country spinner");
            // Country branch: empties the state list and re-adds the placeholder before fetching,
            // so a new country never shows the old states.
            adapter1.clear();
            ls1.add("-select-");
            preg.loginobj.cur_state_id="";
            // Also resets the district, taluk, city and institution ids and the institution list
            // below the country.
            clearLowerLevels();
            int index = sp.getSelectedItemPosition();
            System.out.println("Item position country:" + index);
            System.out.println("country combo selected item" +sp.getSelectedItem());


            // Placeholder chosen: the country id is cleared and no state fetch starts, leaving the
            // state list holding only "-select-".
            if (sp.getSelectedItem().toString().equals("-select-")){
                preg.loginobj.cur_country_id="";
                return;
            }


            // Position 3 in the country spinner maps to all_country_ids.get(2), skipping the
            // placeholder.
            preg.loginobj.cur_country_id = preg.loginobj.all_country_ids.get(index - 1).toString();
            new AsyncTaskRunnerstate().execute();



        } else if (spinid == sp1.getId()) {

            System.out.println("state combo selected item" +sp1.getSelectedItem().toString());

            // State branch: returns on the placeholder before touching any list, so the lower
            // lists are kept in that case.
            if (sp1.getSelectedItem().toString().equals("-select-")){
                preg.loginobj.cur_state_id="";
                return;
            }


            System.out.println("clicked state spinner");
            // Resets the district list and the lower ids, then fetches districts for the new state
            // id.
            adapter2.clear();
            ls2.add("-select-");
            clearLowerLevels();
            int index = sp1.getSelectedItemPosition();
            preg.loginobj.cur_state_id = preg.loginobj.all_state_ids.get(index - 1).toString();
            new AsyncTaskRunnerdist().execute();

        } else if (spinid == sp2.getId()) {

            System.out.println("district combo selected items"+sp2.getSelectedItem().toString());

            if (sp2.getSelectedItem().toString().equals("-select-")){
                preg.loginobj.cur_district_id="";
                return;
            }


            // District branch: resets the taluk list to the placeholder and fetches taluks for the
            // chosen district id.
            adapternew.clear();
            lsnew.add("-select-");
            int index = sp2.getSelectedItemPosition();
            preg.loginobj.cur_district_id = preg.loginobj.all_districst_ids.get(index - 1).toString();
            new AsyncTaskRunnertaluk().execute();
        }
        else if (spinid == spnew.getId()) {

            System.out.println("taluk combo selected items"+spnew.getSelectedItem().toString());

            if (spnew.getSelectedItem().toString().equals("-select-")){
                preg.loginobj.cur_taluk_id="";
                return;
            }


            // Taluk branch: resets the city list and fetches cities for the chosen taluk.
            adapter3.clear();
            ls3.add("-select-");
            int index = spnew.getSelectedItemPosition();
            preg.loginobj.cur_taluk_id = preg.loginobj.all_taluk_ids.get(index - 1).toString();
            new AsyncTaskRunnercity().execute();

        }
        else if (spinid == sp3.getId()) {

            System.out.println("city combo selected items"+sp3.getSelectedItem().toString());
            if (sp3.getSelectedItem().toString().equals("-select-")){

                preg.loginobj.cur_city_id="";
                return;
            }

            // City branch: resets the institution-type list and fetches types once the city id is
            // known.
            adapterinsttype.clear();
            lsinsttype.add("-select-");
            int index = sp3.getSelectedItemPosition();

            preg.loginobj.cur_city_id = preg.loginobj.all_city_ids.get(index - 1).toString();
            new AsyncTaskLoadInstTypes().execute();

        }else if (spinid == spinsttype.getId()) {
            if (spinsttype.getSelectedItem().toString().equals("-select-")){
                preg.glbObj.reg_cur_inst_type="";
                return;
            }
            // Type branch: resets the institution list, stores the type code, copies the location
            // into glbObj, then fetches institutions for it.
            adapter4.clear();
            data.add("-select-");
            int index = spinsttype.getSelectedItemPosition();
            preg.glbObj.reg_cur_inst_type = preg.loginobj.all_types.get(index-1).toString();
            select_coutry_Inst();
            new AsyncTaskLoadData().execute();

        }else if (spinid == sp4.getId()) {

            System.out.println("city combo selected items"+sp4.getSelectedItem().toString());

            // Institution branch: hides the name field by default and shows it again only for
            // "Other..".
            instnametxt.setVisibility(View.INVISIBLE);
            instname.setVisibility(View.INVISIBLE);
            if (sp4.getSelectedItem().toString().equals("-select-")){

                preg.glbObj.reg_instid_cur ="";

                instnametxt.setVisibility(View.INVISIBLE);
                instname.setVisibility(View.INVISIBLE);
                return;
            }

            // "Other.." clears the chosen id and empties the name field, so Submit takes the
            // new-institution path.
            if (sp4.getSelectedItem().toString().equals("Other..")){
                preg.glbObj.reg_instid_cur ="";

                instnametxt.setText("");

                instnametxt.setVisibility(View.VISIBLE);
                instname.setVisibility(View.VISIBLE);
                return;
            }
            int index = sp4.getSelectedItemPosition();
            // With data ["-select-","A","B","Other.."], choosing B at position 2 sets
            // reg_instid_cur to reg_instid.get(1).
            preg.glbObj.reg_instid_cur = preg.glbObj.reg_instid.get(index-1);

            // For a new registration, the type and name of the chosen institution are also
            // recorded, taken from the same index.
            if (preg.glbObj.new_reg){

                preg.glbObj.principal_insttype_cur = preg.glbObj.reg_insttype.get(index-1);
                preg.glbObj.principal_instname_cur = preg.glbObj.reg_instname.get(index-1);


            }

        }



    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Clears the district, taluk, city and institution ids and leaves only "-select-" in the
     * institution list. The district, taluk and city spinner lists themselves are not reset here.
     */
    private void clearLowerLevels() {
        preg.loginobj.cur_district_id = "";
        preg.loginobj.cur_taluk_id = "";
        preg.loginobj.cur_city_id = "";
        preg.glbObj.reg_instid_cur = "";
        adapter4.clear();
        data.add("-select-");
        adapter4.notifyDataSetChanged();
    }


    /**
     * Fetches the states for loginobj.cur_country_id and appends their names to the state list.
     * The country, district, taluk and city runners follow the same shape: they show a dialog,
     * call the matching loginobj fetch in the background, treat any non-zero error_code as
     * "Error", and on success append names while looping over the id list size.
     */
    class AsyncTaskRunnerstate extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            preg.loginobj.get_all_states();
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "state not prepopulated Raise a bug!";
                return "Error";
            }

            return "Success";


        }

        @Override
        protected void onPreExecute() {
            // Uses preg.log.busyMsg as the dialog title when one is set, otherwise a fixed
            // network-wait message.
            String showmsg="";
            if (!preg.log.busyMsg.isEmpty()){
                showmsg=preg.log.busyMsg;
            }else{
                showmsg="Please wait while we load from network";
            }
            progressDialog = ProgressDialog.show(Registration.this,
                    showmsg, "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Registration.this);
            } else if (result.equalsIgnoreCase("Success")) {

                // The loop is bounded by the id list but reads the name list, so the two must be
                // the same length; each name lands at position i+1 after the placeholder.
                for (int i = 0; i < preg.loginobj.all_state_ids.size(); i++) {

                    ls1.add(preg.loginobj.all_states.get(i).toString());
                }
                sp1.setSelection(0);
                adapter1.notifyDataSetChanged();

            }
        }
    }



    /**
     * Same pattern as the state runner, fetching districts for cur_state_id into the district
     * list.
     */
    class AsyncTaskRunnerdist extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            preg.loginobj.get_all_districsts();
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "dist not prepopulated Raise a bug!";
                return "Error";
            }

            return "Success";


        }

        @Override
        protected void onPreExecute() {
            String showmsg="";
            if (!preg.log.busyMsg.isEmpty()){
                showmsg=preg.log.busyMsg;
            }else{
                showmsg="Please wait while we load from network";
            }
            progressDialog = ProgressDialog.show(Registration.this,
                    showmsg, "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Registration.this);
            } else if (result.equalsIgnoreCase("Success")) {

                for (int i = 0; i < preg.loginobj.all_districst_ids.size(); i++) {
                    System.out.println("adding into dist combo"+i);
                    ls2.add(preg.loginobj.all_districsts.get(i).toString());
                }
                sp2.setSelection(0);
                adapter2.notifyDataSetChanged();

            }
        }
    }



    /**
     * Same pattern, fetching taluks for cur_district_id into the taluk list.
     */
    class AsyncTaskRunnertaluk extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            preg.loginobj.get_all_talukas();
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Taluk not prepopulated Raise a bug!";
                return "Error";
            }

            return "Success";


        }

        @Override
        protected void onPreExecute() {
            String showmsg="";
            if (!preg.log.busyMsg.isEmpty()){
                showmsg=preg.log.busyMsg;
            }else{
                showmsg="Please wait while we load from network";
            }
            progressDialog = ProgressDialog.show(Registration.this,
                    showmsg, "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Registration.this);
            } else if (result.equalsIgnoreCase("Success")) {

                for (int i = 0; i < preg.loginobj.all_taluk_ids.size(); i++) {
                    lsnew.add(preg.loginobj.all_taluks.get(i).toString());
                }
                spnew.setSelection(0);
                adapternew.notifyDataSetChanged();

            }
        }
    }



    /**
     * Same pattern, fetching cities for cur_taluk_id into the city list.
     */
    class AsyncTaskRunnercity extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            preg.loginobj.get_all_cities();
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "city not prepopulated Raise a bug!";
                return "Error";
            }

            return "Success";


        }

        @Override
        protected void onPreExecute() {

            String showmsg="";
            if (!preg.log.busyMsg.isEmpty()){
                showmsg=preg.log.busyMsg;
            }else{
                showmsg="Please wait while we load from network";
            }

            progressDialog = ProgressDialog.show(Registration.this,
                    showmsg, "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Registration.this);
            } else if (result.equalsIgnoreCase("Success")) {

                for (int i = 0; i < preg.loginobj.all_city_ids.size(); i++) {
                    ls3.add(preg.loginobj.all_cities.get(i).toString());
                }
                sp3.setSelection(0);
                adapter3.notifyDataSetChanged();

            }
        }
    }


    /**
     * Fetches all countries once from onCreate; unlike the lower runners, it does not reset the
     * selection after filling the list.
     */
    class AsyncTaskRunnercountry extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            System.out.println("sending country tlv");
            preg.loginobj.get_all_countries();
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "country not prepopulated Raise a bug!";
                return "Error";
            }

            return "Success";


        }

        @Override
        protected void onPreExecute() {
            String showmsg="";
            if (!preg.log.busyMsg.isEmpty()){
                showmsg=preg.log.busyMsg;
            }else{
                showmsg="Please wait while we load from network";
            }
            progressDialog = ProgressDialog.show(Registration.this,
                    showmsg, "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Registration.this);
            } else if (result.equalsIgnoreCase("Success")) {

                for (int i = 0; i < preg.loginobj.all_country_ids.size(); i++) {

                    ls.add(preg.loginobj.all_countries.get(i).toString());
                }
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Fetches institution types; error_code 2, meaning none found, sets a "No data Found!!" toast,
     * and any other non-zero code fails without a custom message.
     */
    class AsyncTaskLoadInstTypes extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            preg.loginobj.get_all_institution_types();
            System.out.println("Error Code ***"+preg.log.error_code);
            System.out.println("inst type desc *****"+preg.loginobj.all_type_desc);
            System.out.println("inst types*****"+preg.loginobj.all_types);
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No data Found!!";
                return "Error";
            }
            if (preg.log.error_code != 0) {

                return "Error";
            }
            return "Success";


        }

        @Override
        protected void onPreExecute() {
            String showmsg="";
            if (!preg.log.busyMsg.isEmpty()){
                showmsg=preg.log.busyMsg;
            }else{
                showmsg="Please wait while we load from network";
            }
            progressDialog = ProgressDialog.show(Registration.this,
                    showmsg, "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Registration.this);
            } else if (result.equalsIgnoreCase("Success")) {

                for (int i = 0; i < preg.loginobj.all_types.size(); i++) {

                    // The spinner shows descriptions from all_type_desc, while onItemSelected
                    // stores the matching all_types code at position-1.
                    lsinsttype.add(preg.loginobj.all_type_desc.get(i).toString());
                }
                spinsttype.setSelection(0);
                adapterinsttype.notifyDataSetChanged();

            }
        }
    }




    /**
     * Shows a success message whose button opens WelcomeNew as the root of a new task, clearing
     * the back stack.
     */
    public void OpenDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("Registered SuccessFully,Plz click ok!");
        builder.setCancelable(true);
        builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            @Override

            public void onClick(DialogInterface dialog, int which) {

                Intent i=new Intent(Registration.this,WelcomeNew.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);


            }
        });
        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    /**
     * Schedules an RTC alarm at now + localInt milliseconds that starts SplashScreen, then ends the
     * process with status 2. With 0 the alarm is due at once. RTC alarms do not wake a sleeping
     * device.
     */
    public void restart(int localInt) {

        Intent splashScreenIntent = new Intent(getApplicationContext(), SplashScreen.class);
        PendingIntent mPending = PendingIntent.getActivity(getApplicationContext(), 0, splashScreenIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mAlarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mAlarmMgr.set(AlarmManager.RTC, System.currentTimeMillis() + localInt, mPending);
        // The pending alarm is held by AlarmManager, so it can still start SplashScreen after the
        // process has ended.
        System.exit(2);
    }


    /**
     * Builds "class-section" labels into inst_joins_load_str_princi. For each class,
     * princi_sec_id_count_civ gives how many entries of princi_sec_id belong to it, and those
     * entries follow the previous classes' sections in order. Example: classes ["5","6"], counts
     * ["2","1"], sections ["A","B","A"] give "5-A", "5-B", "6-A".
     */
    public void get_inst_joins_princi(){

        // Clears any earlier labels so repeated calls do not add duplicates.
        if (preg.glbObj.inst_joins_load_str_princi.size() > 0) {
            preg.glbObj.inst_joins_load_str_princi.clear();
        }


        List<String> myarray = new ArrayList<String>();
        int super_sec_count=0,myrun_cnt=0;

        for (int i = 0; i < preg.glbObj.Principal_clasid.size(); i++) {

                String clss_nma = preg.glbObj.Principal_classname.get(i).toString();

                // The count is parsed from text; a non-numeric entry throws NumberFormatException.
                int sec_count = Integer.parseInt(preg.glbObj.princi_sec_id_count_civ.get(i).toString());


                super_sec_count = super_sec_count + sec_count;

                // Sections of this class follow those of the previous classes
                for (int j = myrun_cnt; j < super_sec_count; j++) {

                    String sec_name = preg.glbObj.princi_sec_id.get(j).toString();
                    preg.glbObj.inst_joins_load_str_princi.add(clss_nma+"-" + sec_name);

                }

                // The next class starts reading sections where this one stopped.
                myrun_cnt=super_sec_count;
            }
    }


    /**
     * Copies the five current location ids into glbObj's code fields, read at the time
     * institutions are fetched or a new one is inserted.
     */
    public void select_coutry_Inst(){

        System.out.println("in value load");
        preg.glbObj.country_code = preg.loginobj.cur_country_id;
        preg.glbObj.state_code = preg.loginobj.cur_state_id;
        preg.glbObj.dist_code = preg.loginobj.cur_district_id;
        preg.glbObj.taluk_code= preg.loginobj.cur_taluk_id;
        preg.glbObj.city_code = preg.loginobj.cur_city_id;

    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }


    /**
     * Shows an information dialog when isOnline reports no connection; its OK button only closes
     * it.
     */
    public void WifiCheck(){
        boolean wifi = isOnline();
        System.out.println("is online--->"+wifi);
        if (!wifi){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {



                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }


    /**
     * True only when an active network exists and is both connected and available; otherwise shows
     * a long toast and returns false, so an offline start shows both the toast and WifiCheck's
     * dialog.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Runs Submit off the main thread and reacts to its result on the main thread.
     */
    class AsyncTaskSubmit extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            return Submit();

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Registration.this,
                    "ProgressDialog", "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {
            // Error results go to handleError, which gets the toastBox and toastMsg set during
            // Submit.
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Registration.this);
            }else if (result.equalsIgnoreCase("Success")){

                // A success message is queued through the same toast fields before the next step
                // is chosen.
                preg.log.toastBox = true;
                preg.log.toastMsg = "Registeration Successfull .. Logging in again";
                preg.error.handleError(Registration.this);


                // A new registration restarts the whole app through SplashScreen at once, with
                // restart(0).
                if (preg.glbObj.new_reg){

                    preg.log.toastBox = true;
                    preg.log.toastMsg = "please wait APP will restart... ";
                    preg.error.handleError(Registration.this);

                    restart(0);

                }else if (!preg.glbObj.new_reg){

                    // Creates the list if none exists yet, so the add below has a target.
                    if (preg.glbObj.principal_instid_lst==null){
                        preg.glbObj.principal_instid_lst = new ArrayList<String>();

                    }

                    // Recording the new institution lets AsyncTaskLoadData drop it from the list
                    // the next time institutions are loaded.
                    preg.glbObj.principal_instid_lst.add(preg.glbObj.reg_instid_cur);

                    Intent i = new Intent(Registration.this, WelcomeNew.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);

                }


            }
        }
    }


}
