/*
 * Shows the principal's institutes after login and lets the principal start creating an institute
 * view. onCreate checks the shared library object preg, sets up the list and a logo image, then
 * starts a background task that runs the post-login server calls. That task returns one word, and
 * on the UI thread the word picks the next step: fill the list, show an upgrade or not-registered
 * dialog, or pass to the error handler. Each step reads and writes the shared preg state, mainly
 * error_code and the toast fields in preg.log and the parallel lists in preg.glbObj. The create
 * path runs a longer chain of server calls in a second task and then opens section creation.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

public class New_Inst_Name extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Static and shared with Newlogin. onCreate assigns it again, because the value taken when the
     * class was loaded may be stale or null.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    int backpress=0;
    ImageView img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The assignment refreshes preg first. If it is null, restart1 ends the process through
        // System.exit, so the lines below never run with a null preg.
        if( (preg = Newlogin.preg)==null || Newlogin.preg == null)
        {
            restart1(0);
        }
        // Cleared while this screen is in front; several paths that open another activity of this
        // app set it back to true just before they do.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__inst__name);
        // Only warns the user; the server task at the end of onCreate still starts when the device
        // is offline.
        WifiCheck();
        recyclerView=(RecyclerView) findViewById(R.id.newinst);
        img=findViewById(R.id.img);
        //Linear Layout for Recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //animations for the items of recycler views
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Row insert and remove animations each last 1000 ms, that is, one second.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);

        // background image set
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory (
                        Environment.DIRECTORY_PICTURES),
                "TRUGUIDE/"+"logo/");
        // Create the storage directory if it does not exist
        mediaStorageDir.mkdirs();
        File mediaStorageDir1 = new File(String.valueOf(mediaStorageDir));
        // listFiles() returns null when the directory cannot be read
        File[] list = mediaStorageDir1.listFiles();
        // A single file in the logo folder is taken as the logo and decoded into the image view.
        // With zero files the layout's own image stays.
        if(list != null && list.length==1) {
            File mediaStorageDir2 = new File(String.valueOf(list[0]));
            System.out.println("path==========" + mediaStorageDir2.getAbsolutePath());
            if (mediaStorageDir2.exists()) {
                System.out.println("path==========" + mediaStorageDir2.getAbsolutePath());
                img.setImageBitmap(BitmapFactory
                        .decodeFile(mediaStorageDir2.getAbsolutePath()));
            }
        }

        // With more than one file no logo is chosen and every file in the folder is deleted.
        if(list != null && list.length>1)
        {
            for(int j=0;j<list.length;j++)
                list[j].delete();
        }

        // async_on marks a server task as running; onPostExecute clears it.
        preg.log.async_on = true;
        new AsyncTask_make_post_login_processing().execute();
    }



    /**
     * Builds one row per institute name by index into parallel lists, so princi_status_lst must be
     * at least as long as principal_instname_lst. Status "0" adds "(Unapproved)", status "1" adds
     * "(Approved)", and any other status leaves that institute out. For example, names [A, B, C]
     * with statuses [1, 0, 2] give "A(Approved)" and "B(Unapproved)".
     */
    public List<Data_Inst_Name> fill_with_data()
    {
        System.out.println("pplid list=======================" + preg.glbObj.principal_id_lst);
        System.out.println("ppl instid list=======================" + preg.glbObj.principal_instid_lst);
        System.out.println("ppl stats list--------------------------" + preg.glbObj.princi_status_lst);
        System.out.println("inst types==================" + preg.glbObj.principal_insttype_cur_lst);
        System.out.println("inst names============================" + preg.glbObj.principal_instname_lst);


        List<Data_Inst_Name> data = new ArrayList<>();
        for(int inst=0;inst<preg.glbObj.principal_instname_lst.size();inst++)
        {
            if(preg.glbObj.princi_status_lst.get(inst).toString().equals("0"))
            {
                data.add(new Data_Inst_Name(preg.glbObj.principal_instname_lst.get(inst).toString()+"(Unapproved)",R.drawable.inst));
            }

            else if(preg.glbObj.princi_status_lst.get(inst).toString().equals("1"))
            {
               data.add(new Data_Inst_Name(preg.glbObj.principal_instname_lst.get(inst).toString()+"(Approved)",R.drawable.inst));
            }
        }
        return data;
    }

    /**
     * Runs on the worker thread and reduces the login lookup to one word for onPostExecute. The
     * IOException from the first call is dropped, so the result depends on preg.log.error_code
     * alone. The order of checks matters: code 101 (server unreachable) and code 2 (not
     * registered) must be seen before the general non-zero check. An IOException from the
     * institute-type call is not caught here and reaches doInBackground.
     */
    public String make_post_login_processing() throws IOException {
        boolean ret=false;
        try {
            ret=preg.handleLogin_select_principalid_instid();
        }
        catch (IOException e) {
        }
        if(preg.log.error_code==101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        if(preg.log.error_code==2){
            return "Reg";
        }
        System.out.println("ret:" + ret + "=== action:" + preg.log.action);
        // A false result with action "Upgrade" means an upgrade is forced before anything else is
        // shown.
        if(!ret && preg.log.action.equalsIgnoreCase("Upgrade"))
        {
            System.out.println("Force upgrade");
            return "Upgrade";

        }
        // A false result with an empty action is an error whatever error code remains.
        if(!ret && preg.log.action.isEmpty()) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "please contact Customer Care";
            return "Error";
        }
        // Any other non-zero code left by the lookup ends the run here.
        if(preg.log.error_code!=0){
            preg.log.toastBox = true;
            preg.log.toastMsg = "FATAL : Something wrong with db or query";
            return "Error";
        }



         /*get no of institute present with the user*/
        System.out.println("pplid list=======================" + preg.glbObj.principal_id_lst);
        System.out.println("ppl instid list=======================" + preg.glbObj.principal_instid_lst);
        System.out.println("ppl stats list--------------------------" + preg.glbObj.princi_status_lst);

        // The institute-type lookup runs only when at least one institute id came back.
        if(preg.glbObj.principal_instid_lst.size()>=1)
            preg.handleLogin_get_institute_type_principal();


        //for restart
        if(preg.glbObj.restart){
            // When the library asks for a restart, the process ends here and no result reaches
            // onPostExecute.
            restart1(0);
        }

        System.out.println("preg.glbObj.principal_name======"+preg.glbObj.principal_name);

        return "Success";
    }

    /*this method is used for getting principal institute views join details*/
    public void get_inst_joins_princi()
    {

        // Clearing first stops repeated calls from appending the same entries twice.
        if(preg.glbObj.inst_joins_load_str_princi.size()>0)
            preg.glbObj.inst_joins_load_str_princi.clear();
        ArrayList<String> temp_sec_id = new ArrayList<>();

        // princi_sec_id is one flat list that holds the sections of all classes in class order,
        // and princi_sec_id_count_civ gives how many of them belong to each class. sec_id_size is
        // the running end index and sec_id_count the running position. For example, class names
        // [5, 6] with counts [2, 1] and sections [A, B, A] give "5-A", "5-B" and "6-A".
        int clas=0,sec_id_size=0,sec_id_count=0;
        while(clas<preg.glbObj.Principal_clasid.size()){
            String temp_class;
            temp_class = preg.glbObj.Principal_classname.get(clas).toString();
            sec_id_size=Integer.parseInt(preg.glbObj.princi_sec_id_count_civ.get(clas).toString())+sec_id_size;
            while(sec_id_count<sec_id_size){
                String temp_sec = preg.glbObj.princi_sec_id.get(sec_id_count).toString();
                preg.glbObj.inst_joins_load_str_princi.add(temp_class + "-" + temp_sec);
                sec_id_count++;
            }
            clas++;
        }
    }

    /**
     * Maps a result word to the next screen, ignoring case. "Error" goes to the error handler.
     * "Reg" opens registration and finishes this activity. "otp", "popup" and "creatsection" open
     * their screen or dialog. Any other word opens WelcomeNew.
     */
    public void AfterWork(String result){

        System.out.printf("Returned String========"+result);

        if(result.equalsIgnoreCase("Error")){
            preg.error.handleError(this);
        } else if(result.equalsIgnoreCase("Reg")){
            Intent goReg = new Intent(getApplicationContext(),Registration.class);
            startActivity(goReg);
            finish();
        } else if(result.equalsIgnoreCase("otp")){
            Intent OtpView = new Intent(getApplicationContext(),OtpConfirm.class);
            startActivity(OtpView);
        }
        else if(result.equalsIgnoreCase("popup")){
            OpenDialog();
        }  else if(result.equalsIgnoreCase("creatsection")){
            Intent CreatesecView = new Intent(getApplicationContext(),CreateSection.class);
            startActivity(CreatesecView);
        }
        else {
            Intent welcome = new Intent(getApplicationContext(),WelcomeNew.class);
            startActivity(welcome);
        }


    } // end of AfterWork


    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
     * thread, so the progress dialog is up for the whole length of the server calls.
     */
    class AsyncTask_make_post_login_processing extends AsyncTask<String,String,String> {

        ProgressDialog progressDialog;
        /*loading indicator like progress dialog
         */
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Inst_Name.this,"ProgressDialog","loading.. ");
        }
        /**
         * Priority 9 is a little above Android's background level of 10 and below the default of
         * 0.
         */
        @Override
        protected String doInBackground(String... params) {
            //Background thread priority
            android.os.Process.setThreadPriority(9);
            // Set to "Error" if make_post_login_processing throws, so the error handler runs in
            // onPostExecute.
            String result = "";
            try {
                result = make_post_login_processing();

            } catch (IOException e) {
                e.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                result = "Error";
            }
            return result;
        }
        protected void onPostExecute(String result){
            // The null and isShowing checks guard dismiss against a dialog that was never created
            // or is already gone.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // These results open the upgrade dialog, which cannot be cancelled. This chain is
            // separate from the one below, and none of these words matches any case there.
            if(result.equalsIgnoreCase("Upgrade")){
                UpgradeAlertBoxOpen();
            }
            else if(result.equalsIgnoreCase("InsitBlock")){
                UpgradeAlertBoxOpen();
            }
            else if(result.equalsIgnoreCase("userBlock")){
                UpgradeAlertBoxOpen();
            }
            if(result.equalsIgnoreCase("Error")){
                preg.error.handleError(New_Inst_Name.this);
            }
            else if(result.equalsIgnoreCase("Reg")){
                // For "Reg" this screen shows the not-registered dialog instead of opening
                // registration.
                ErrorAlertBoxOpen();

            }
            else if(result.equalsIgnoreCase("Success")){
                //Custom array adapter to fill data in every row of recycler view
                List<Data_Inst_Name> listdatabtd = fill_with_data();
                // Only a "Success" result builds the list; the adapter gets the application
                // context, not the activity.
                Recycler_View_Inst_Name adapterJntInst= new Recycler_View_Inst_Name(listdatabtd,New_Inst_Name.this.getApplication());
                //Custom adapter assigned to Recycler View obj
                recyclerView.setAdapter(adapterJntInst);
            }

        }

    }

    /**
     * Schedules SplashScreen through AlarmManager at the current time plus timeOfTest
     * milliseconds, then ends the process with exit code 2, so the app starts again in a cleared
     * task. With 0 the alarm is due at once. The null check lets onCreate call this before preg
     * exists. Recent Android versions require a mutability flag such as FLAG_IMMUTABLE on a
     * PendingIntent.
     */
    public void restart1(int timeOfTest){
        if(preg != null)
            preg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(New_Inst_Name.this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + timeOfTest, mPendingIntent);
        System.exit(2);
    }

    public void OpenDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("Create Institute");
        // set dialog message
        alertDialogBuilder.setMessage("Do you want to create intstitute?");
        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                               // error_code still holds the value from the last server call. Code
                               // 2 starts background creation. Otherwise an institute type of
                               // "None" opens the create-institute screen, and any other state
                               // just closes the dialog.
                               if(preg.log.error_code==2){
                                   new AsyncTaskreateinstitute().execute();
                               }
                               else if(preg.glbObj.principal_insttype_cur.equals("None")){
                                   preg.log.dont_disconnect = true;
                                   Intent startInstView = new Intent(getApplicationContext(), CreateInstituteView.class);
                                   startActivity(startInstView);
                               }
                            }
                        })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    // Declining goes to the welcome screen without creating anything.
                    public void onClick(DialogInterface dialog, int id) {
                        preg.log.dont_disconnect = true;
                        Intent gotoWelcome = new Intent(getApplicationContext(), WelcomeNew.class);
                        startActivity(gotoWelcome);
                    }
                });

        AlertDialog alert = alertDialogBuilder.create();
        // show it
        alert.show();
    }

    /**
     * Runs on the worker thread of AsyncTaskreateinstitute as a fixed chain of server calls. After
     * each call the same check of preg.log.error_code follows: 101 sets the connection toast, and
     * any other non-zero code stops the chain with "Error". IOExceptions are only printed, so the
     * error code alone decides. Later steps use lists filled by earlier ones, so the order must be
     * kept. "Welcome" means every step passed.
     */
    public  String CreateInstitute(){
        try {
            preg.get_all_classids_classnames_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code == 101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        } else if (preg.log.error_code == 0) {
            System.out.println("Classids++++++" + preg.glbObj.Principal_clasid);
            System.out.println("Classnames+++++" + preg.glbObj.Principal_classname);
        } else {
            // Code 2 gets a "No data found" toast; other codes fail with no toast set.
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No data found";
            }
            return "Error";
        }
        try {
            preg.get_subcount_for_the_classes_create_inst_view_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        else if(preg.log.error_code!=0)
            return "Error";

        // Any class whose subject count parses to zero stops the chain before the subject lookup
        // and the inserts.
        for(int k=0;k<preg.glbObj.subcount_civ.size();k++) {
            if(Integer.parseInt(preg.glbObj.subcount_civ.get(k).toString())==0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Bug ";
                return "Error";
            }
        }
        System.out.println("sub counts for classes"+preg.glbObj.subcount_civ);
        try {
            preg.get_all_subids_subnames_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        else if(preg.log.error_code==0){
            System.out.println("recieved subjectids+++++"+preg.glbObj.principal_subid);
        }
        else
            return "Error";
        System.out.println("classid++++++"+preg.glbObj.Principal_clasid_cur);

        try {
            // The two insert steps run only after class and subject data loaded without error.
            preg.insert_into_inst_classtbl_princi_civ();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==101) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        else if(preg.log.error_code!=0)
            return "Error";
        try {
            preg.insert_into_instdcs_table_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==101){
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        else if(preg.log.error_code!=0)
            return "Error";
        try {
            // Reloads the institute's classes after the inserts, so the lists reflect what was
            // just written.
            preg.handleLogin_get_inst_classes_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==101){
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }


        System.out.println("ErrorCode==============" + preg.log.error_code);
        // Any non-zero code stops the run here.
        if(preg.log.error_code!=0){
            return "Error";
        }
        try {
            preg.handleLogin_get_classname_from_classid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==101){
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        else if(preg.log.error_code==0){
            System.out.println("Class Names----------------->"+preg.glbObj.Principal_classname);
        }
        else
            return "Error";

        // onPostExecute treats any word but "Error" as success.
        return  "Welcome";
    }
    //when the mobile is lock or when it goes in the recended activity.
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs whenever the activity leaves the foreground, including when the device locks or
        // this activity opens another screen.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        AlertBoxOpen();
    }
    //onBackPressed;
    public void AlertBoxOpen(){
        backpress = 2;
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("LogOut");
        // set dialog message
        alertDialogBuilder
                .setMessage("Do you really want to Exit??")
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(Build.VERSION.SDK_INT >= 16){
                            finishAffinity();
                        }
                        System.exit(0);
                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    /*this is used to check for internet connectivity
     */
    public void WifiCheck(){
        boolean wifibol = isOnline();
        System.out.println("is online--->"+wifibol);
        // When offline, isOnline has already shown a toast, so the user sees both the toast and
        // this dialog.
        if(!wifibol){
            AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this);
            // set title
            alertDialogBuilder2.setTitle("Information");
            // set dialog message
            alertDialogBuilder2
                    .setMessage("Internet Not Availaible,Please turn on your Data ")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick (DialogInterface arg0, int arg1) {
                        }
                    });
            // create alert dialog
            AlertDialog alertDialog2 = alertDialogBuilder2.create();
            // show it
            alertDialog2.show();
        }
    }
    //This method is to check if the internet is available.
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline here.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }
    class AsyncTaskreateinstitute extends AsyncTask<String,String,String> {

        ProgressDialog progressDialog;
        /*loading indicator like progress dialog
         */
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Inst_Name.this,"ProgressDialog","Please waite while we create ur institute view , it may take some time... ");
        }
        @Override
        protected String doInBackground(String... params) {
            //Background thread priority
            android.os.Process.setThreadPriority(9);
            // Every result word but "Error" leads to CreateSection in onPostExecute.
            return  CreateInstitute();

        }
        protected void onPostExecute(String result){
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if(result.equalsIgnoreCase("Error")){
                preg.error.handleError(New_Inst_Name.this);
            }else {
                preg.log.dont_disconnect = true;
                Intent creatsec = new Intent(getApplicationContext(), CreateSection.class);
                startActivity(creatsec);
            }

        }

    }//end of AsyncTask()
    /**
     * Cannot be cancelled, so the only way out is Upgrade. That opens preg.log.link in a viewer,
     * closes the task's activities and ends the process. The message comes from
     * preg.log.UpgradeErrorString.
     */
    public void UpgradeAlertBoxOpen() {
        backpress = 2;
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("Upgrade");
        // set dialog message
        alertDialogBuilder
                .setMessage(preg.log.UpgradeErrorString)
                .setCancelable(false)
                .setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(preg.log.link));
                        startActivity(i);
                        if (Build.VERSION.SDK_INT >= 16) {
                            finishAffinity();
                        }
                        System.exit(0);

                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    /**
     * Shown for the "Reg" result. Its single button deletes the saved configuration through
     * TrueGuideLibrary and ends the app.
     */
    public void ErrorAlertBoxOpen() {
        backpress = 2;
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("Message");
        // set dialog message
        alertDialogBuilder
                .setMessage("You Are Not Yet Registered")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick (DialogInterface dialog, int id) {
                        /*Code to delete config*/
                        TrueGuideLibrary.deleteConfig();
                        if (Build.VERSION.SDK_INT >= 16) {
                            finishAffinity();
                        }
                        System.exit(0);

                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
}
