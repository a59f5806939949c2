/*
 * Settings menu for a principal: a seven-row list where the tapped position opens another screen,
 * switches institute, or resyncs the database and then restarts the process. The handlers read and
 * write one shared TrueGuideAcademinLib instance taken from Newlogin.preg. They use its log fields
 * (dont_disconnect, toastBox, toastMsg, error_code) to pass state to other screens and to its
 * error handler. Each navigation sets dont_disconnect before starting the next activity, and
 * onPause calls disconnect_connection whenever the screen is left. A separate create-institute
 * flow chains library calls on a background thread and opens CreateSection only when every call
 * reports error_code 0.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import brireza.TrueGuideAcademinLib;

/**
 * The activity holds no state of its own beyond the list arrays and the static library reference;
 * everything else lives in preg.
 */
public class Setting_List extends AppCompatActivity {

    ListView list;
    int backpress = 0;
    /**
     * Row labels in display order. The click handler's positions 0 to 6 follow this order, so
     * adding or reordering a label means changing the matching position branch.
     */
    String[] web = {
            "Profile",
            "Switch Institute",
            "Resync",
            "Set New Credential",
            "Upload new Splashscreen",
            "Upload new Logo",
            "Update SMS Contact"
    } ;
    /**
     * One icon per label. It is passed to CustomList together with web, and both arrays hold seven
     * entries indexed in parallel.
     */
    Integer[] imageId = {
            R.drawable.mark,
            R.drawable.mark,
            R.drawable.mark,
            R.drawable.mark,
            R.drawable.mark,
            R.drawable.mark,
            R.drawable.mark
    };
    TextView txt,txt1;
    /**
     * Set from Newlogin.preg when the class is loaded. onCreate copies it again so that the
     * instance from the latest login is used.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        preg = Newlogin.preg;
        // Nothing below can run without a library instance. restart1 ends the process with
        // System.exit, so in that case the statements after this block are never reached.
        if(preg==null || Newlogin.preg==null) {
            restart1(0);
        }
        // Cleared on entry. Each navigation branch below sets it back to true before
        // startActivity, ahead of the onPause call to disconnect_connection.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_setting__list);
        // Only warns. The list is still built and shown when the device is offline.
        WifiCheck();
        list = (ListView) findViewById(R.id.list100);
        CustomList adapter = new CustomList(Setting_List.this, web, imageId);
        list = (ListView) findViewById((R.id.list100));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == 0) {
                    preg.log.dont_disconnect=true;
                    Intent intent=new Intent(Setting_List.this,DetailedProfile.class);
                    // CLEAR_TASK combined with NEW_TASK removes this activity and the rest of the
                    // task, so Back on the next screen does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                } else if (position == 1) {
                    // Switching needs more than one institute. With a list of size 0 or 1, the
                    // message is placed in preg.log and handleError is called instead.
                    if(preg.glbObj.principal_instid_lst.size()>1) {
                        AlertBoxOpen();
                    }else {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Sorry..You have registered only one Institute.....";
                        preg.error.handleError(Setting_List.this);
                    }
                } else if (position == 2) {
                    AlertBoxOpenResync();
                } else if (position == 3) {
                    preg.log.dont_disconnect=true;
                    Intent intent=new Intent(Setting_List.this,Set_New_Credentials.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                }
                else if (position == 4) {
                    // Records which kind of image the upload screen is replacing; position 5 sets
                    // "logo" instead.
                    preg.glbObj.upload="splashcreen";
                    preg.log.dont_disconnect=true;
                    Intent intent=new Intent(Setting_List.this,Splash_Image.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                }else if (position == 5) {
                    preg.glbObj.upload="logo";
                    preg.log.dont_disconnect=true;
                    Intent intent=new Intent(Setting_List.this,Logo_Image.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                }
                else if (position == 6) {
                    preg.log.dont_disconnect=true;
                    Intent intent=new Intent(Setting_List.this,Update_SMS_Contact.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Checks that class ids exist and that every class has at least one section, then opens
     * CreateSection. With no class ids it shows a message and offers institute creation through
     * OpenDialog. A zero section count in any entry, e.g. [2, 0, 1] at index 1, also opens
     * CreateSection, this time with a completion message. Returns false on every path, so the
     * result never signals success.
     */
    public boolean createsectionnew() {
        System.out.println("princi classids========"+preg.glbObj.Principal_clasid);
        if(preg.glbObj.Principal_clasid == null){
            preg.log.toastBox=true;
            preg.log.toastMsg="Please Create the institution!!!!!";
            preg.error.handleError(Setting_List.this);
            OpenDialog();
            return false;

        }
        if(preg.glbObj.Principal_clasid != null){
            try {
                // An IOException is only printed; the error_code check below decides whether to
                // continue.
                preg.get_secid_count_civ_principal();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code== 0) {
                System.out.println("secid count======="+preg.glbObj.princi_sec_id_count_civ);
                for (int i = 0; i < preg.glbObj.princi_sec_id_count_civ.size(); i++) {
                    // Each entry is parsed through toString, so it must read as an integer.
                    if(Integer.parseInt(preg.glbObj.princi_sec_id_count_civ.get(i).toString()) == 0){
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Please complete ur institution creation, there should be atleast one section in every class";
                        preg.error.handleError(Setting_List.this);
                        preg.log.dont_disconnect=true;
                        // Started without the CLEAR flags, so this screen stays in the task
                        // underneath.
                        startActivity(new Intent(getApplicationContext()
                                , CreateSection.class));
                        return false;
                    }
                }
                preg.log.dont_disconnect=true;
                Intent intent=new Intent(Setting_List.this,CreateSection.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);

            }else{
                return false;
            }
        }
        return false;

    }
    /**
     * Opens PreWelcome and returns false unconditionally.
     */
    public boolean creatsec(){
        startActivity(new Intent(getApplicationContext()
                , PreWelcome.class));
        return false;

    }
    /**
     * Yes starts background creation when error_code is 2 or there are no class ids. Otherwise it
     * opens CreateInstituteView only if principal_insttype_cur equals "None", and does nothing for
     * any other type. No just closes the dialog.
     */
    public void OpenDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(Setting_List.this);
        builder.setTitle("Create Institute");
        builder.setMessage("Do you want to create intstitute?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if(preg.log.error_code==2 || preg.glbObj.Principal_clasid==null){
                    new AsyncTaskreateinstitute().execute();
                }else{
                    if(preg.glbObj.principal_insttype_cur.equals("None")){
                        Intent intent=new Intent(Setting_List.this,CreateInstituteView.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                }

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Runs CreateInstitute off the UI thread behind a progress dialog. onPreExecute shows the
     * dialog; onPostExecute dismisses it and routes on the returned string.
     */
    class AsyncTaskreateinstitute extends AsyncTask< String ,String,String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            String returnval = CreateInstitute();
            return returnval;
        }
        @Override
        protected void onPostExecute(String result ) {
            if(progressDialog !=null  ) if(progressDialog.isShowing()) progressDialog.dismiss();
            // Cleared whether creation succeeded or failed.
            preg.log.async_on=false;
            // Only the text "Error" in any case counts as failure. "Welcome" or any other value
            // opens CreateSection with the task cleared.
            if (result .equalsIgnoreCase( "Error" )) {
                preg.error.handleError(Setting_List.this);
            } else {
                preg.log.dont_disconnect=true;
                Intent intent=new Intent(Setting_List.this,CreateSection.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(Setting_List.this,
                    "ProgressDialog","Please wait while we create ur instition view this may take some time... .. ");

        }
    }
    /**
     * Builds the institution view in a fixed order: class ids and names, subject counts per class,
     * subject ids and names, class-table insert, instdcs insert, institute classes reload,
     * class-name lookup. Each step reports through preg.log.error_code, and the first non-zero
     * code returns "Error", so the later inserts are skipped. Runs on the AsyncTask worker thread,
     * so it must not touch views.
     */
    public String CreateInstitute(){
        try {
            preg.get_all_classids_classnames_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (preg.log.error_code== 0) {
        }else{
            // Code 2 sets a "No data found" message. Other non-zero codes return "Error" without
            // setting a message here.
            if(preg.log.error_code==2){
                preg.log.toastBox = true;
                preg.log.toastMsg = "No data found";
            }
            return "Error";

        }
        System.out.println("Classids++++++"+preg.glbObj.Principal_clasid);
        System.out.println("Classnames+++++"+preg.glbObj.Principal_classname);
        try {
            preg.get_subcount_for_the_classes_create_inst_view_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code!= 0) {
            return "Error";
        }
        // Every class needs at least one subject. With subcount_civ = [4, 0], the second entry
        // stops the run before any insert happens.
        for (int i = 0; i < preg.glbObj.subcount_civ.size(); i++) {
            if(Integer.parseInt(preg.glbObj.subcount_civ.get(i).toString()) == 0){
                preg.log.toastBox=true;
                preg.log.toastMsg="Bug ";
                return "Error";

            }
        }
        System.out.println("sub counts for classes"+ preg.glbObj.subcount_civ);
        try {
            preg.get_all_subids_subnames_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code== 0) {
        }else{
            return "Error";
        }
        System.out.println("recieved subjectids+++++"+ preg.glbObj.principal_subid);
        System.out.println("classid++++++"+ preg.glbObj.Principal_clasid_cur);
        try {
            // The inserts run only after all three lookups succeed. If the second insert fails,
            // the first stays in place, because nothing here undoes it.
            preg.insert_into_inst_classtbl_princi_civ();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code== 0) {
        }else{
            return "Error";
        }
        try {
            preg.insert_into_instdcs_table_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code== 0) {
        }else{
            return "Error";
        }
        try {
            preg.handleLogin_get_inst_classes_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("ErrorCode=============="+preg.log.error_code);
        // Any non-zero code stops the run here.
        if (preg.log.error_code!= 0) {
            return "Error";
        }
        try {
            preg.handleLogin_get_classname_from_classid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code== 0) {
        }else{
            return "Error";
        }
        System.out.println("Class Names----------------->"+preg.glbObj.Principal_classname);
        return "Welcome";

    }
    /**
     * Relaunches the app at SplashScreen. An RTC alarm holds a PendingIntent for it, due at the
     * current wall-clock time plus delay milliseconds, so delay 0 makes it due at once.
     * System.exit(2) then ends this process, so nothing after a call to restart runs.
     */
    public void restart( int delay) {
        preg.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(Setting_List.this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);

        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs every time this screen loses the foreground, including when the branches above
        // start another activity.
        preg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Shows an information dialog when isOnline reports no connection. The dialog has no further
     * effect on the screen.
     */
    public void WifiCheck(){
        boolean isOnline = isOnline();
        System.out.println("is online--->"+isOnline);
        if(!isOnline){  AlertDialog.Builder builder = new AlertDialog.Builder(Setting_List.this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            // The listener is empty; pressing the button is what closes the dialog.
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

    }
    /**
     * Treats the device as online only when an active network exists that reports both connected
     * and available. Otherwise it also shows a long toast, so an offline WifiCheck produces both a
     * toast and a dialog.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }
    /**
     * Same relaunch as restart, but it accepts a null preg, which onCreate relies on when no login
     * instance exists.
     */
    public void restart1( int delay) {
        if (preg != null) preg.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(Setting_List.this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);

        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }

    /**
     * Goes to New_Welcome_Screen with the task cleared instead of calling super, so Back never
     * simply closes this screen.
     */
    @Override
    public void onBackPressed() {
        preg.log.dont_disconnect=true;
        Intent intent=new Intent(Setting_List.this,New_Welcome_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Reached only when more than one institute exists. The dialog cannot be cancelled, so Okay is
     * its only exit.
     */
    public void AlertBoxOpen() {
        backpress=1;
        AlertDialog.Builder builder = new AlertDialog.Builder(Setting_List.this);
        builder.setTitle("Switch Institute ");
        builder.setMessage("Please Wait App Will Restart!!!").setCancelable(false).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity exists from API 16. It closes this task's activities before
                // restart ends the process.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

                    finishAffinity();
                }
                // SplashScreen builds a fresh library instance on the next start.
                restart(0);

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    public void AlertBoxOpenResync() {
        backpress=1;
        AlertDialog.Builder builder = new AlertDialog.Builder(Setting_List.this);
        builder.setTitle("Resync");
        builder.setMessage("TrueGuide Principal DB Resync ..Please Wait App Will Restart").setCancelable(false).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

                    finishAffinity();
                }
                // The resync runs to completion on the UI thread before restart1 ends the process.
                preg.dblib.resync_db();
                restart1(0);

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
