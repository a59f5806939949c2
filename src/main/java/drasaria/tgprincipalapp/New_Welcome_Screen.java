/*
 * Serves as the principal's home screen after login: it shows the institution and principal names
 * plus the profile photo, and routes each menu tile to its feature screen. Navigation handlers
 * first check approval (and, for some tiles, the server date and a current class selection). Every
 * tile except logout sets preg.log.dont_disconnect to true before it starts its screen; onPause
 * calls disconnect_connection. On first entry, AsyncTaskPrePop checks institution expiry against
 * the server date, loads the class and section lists, and syncs the cached splash and logo images.
 * AfterWork turns the task's result string into the next step. Picking a gallery image resizes it
 * and uploads it as the profile picture through a second background task.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

public class New_Welcome_Screen extends AppCompatActivity {
    /**
     * Shared session object copied from Newlogin.preg when the class loads; onCreate copies it
     * again, so the handlers and background tasks all work on the same login state.
     */
    public static TrueGuideAcademinLib preg= Newlogin.preg;
    RelativeLayout time_table,exm,perf,notifi,setng,leave,lgout,task,reports,scrutiny,abt,sylbs_cvrg,syllabus,digital_lib,libmanagement,complaint;
    CircleImageView img_btn;
    TextView txt,txt1,txt3,txt2;
    TextView teach_name;
    /**
     * Request code passed to the image picker; onActivityResult only handles results that carry
     * this code.
     */
    private int PICK_IMAGE_REQUEST = 1;
    int backpress=0;
    /**
     * Path of the most recent gallery pick, set in onActivityResult and passed straight to
     * sendImages.
     */
    String lastPickedImagePath="";
    List pickedImagePaths=new ArrayList();
    /**
     * Set by get_post_login_info_principal on the background thread while it decides whether the
     * cached splash file can be kept or must be downloaded again.
     */
    public Boolean spash_screen_exist= false;
    /**
     * Same role as spash_screen_exist, but for the cached logo file.
     */
    public Boolean logo_exist= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__welcome__screen);
        // Copied again here because the static initializer may have run before Newlogin set its
        // session.
        preg=Newlogin.preg;
        if(preg==null ||  Newlogin.preg==null)
        {
            // restart1 schedules a relaunch of SplashScreen and ends the process, so the lines
            // below never run with a null session.
            restart1(0);
        }
        // Cleared on entry; each navigation handler sets it back to true just before it starts
        // another screen.
        preg.log.dont_disconnect =false;
        txt = (TextView) findViewById(R.id.inst_name);

        txt.setText(preg.glbObj.principal_instname_cur);

        time_table = (RelativeLayout) findViewById(R.id.rlty1);
        img_btn =findViewById(R.id.user_profile_photo);
        exm = (RelativeLayout) findViewById(R.id.rlty2);
        perf = (RelativeLayout) findViewById(R.id.rlty3);
        notifi = (RelativeLayout) findViewById(R.id.rlty4);
        leave = (RelativeLayout) findViewById(R.id.rlty6);
        task = (RelativeLayout) findViewById(R.id.rlty5);
        reports = (RelativeLayout) findViewById(R.id.rlty7);
        scrutiny = (RelativeLayout) findViewById(R.id.rlty8);
        sylbs_cvrg= (RelativeLayout) findViewById(R.id.rlty9);
        setng = (RelativeLayout) findViewById(R.id.rlty11);
        lgout = (RelativeLayout) findViewById(R.id.rlty12);
        digital_lib=findViewById(R.id.rlty13);
        abt = (RelativeLayout) findViewById(R.id.rlty10);
        libmanagement=(RelativeLayout) findViewById(R.id.rlty14);
        complaint=(RelativeLayout) findViewById(R.id.rlty15);
        teach_name=findViewById(R.id.facutly_name);
        teach_name.setText(preg.glbObj.principal_name);
        System.out.println("principal_name====="+preg.glbObj.principal_name);

        teach_name.setText(preg.glbObj.principal_name);

        // Tapping the photo opens the system gallery; the chosen image comes back through
        // onActivityResult with PICK_IMAGE_REQUEST.
        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGE_REQUEST);

            }
        });
        // The profile photo is cached at Pictures/TRUGUIDE/<userid>/<userid>; set_image shows a
        // toast instead when the file is absent.
        File file =new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "TRUGUIDE/"+preg.log.userid + "/" + preg.log.userid);
        set_image(file);

        time_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PreWelcome is shared by the timetable, exam, performance and syllabus-coverage
                // tiles, and welcome_feature tells it which feature was chosen, so it is set
                // before any check can return.
                preg.glbObj.welcome_feature = "timetbl";
                if(checkApproval())
                {
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return;
                }

                // When no class or section is selected, check_selection has already opened
                // PreWelcome itself and this handler stops here.
                if(check_selection() == false)
                    return;
                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), PreWelcome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);

            }
        });
        exm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.glbObj.welcome_feature = "exam";
                // Exam is the only tile that also sets glbObj.feature in addition to
                // welcome_feature.
                preg.glbObj.feature = "exam";

                // Exam and notifications refuse to continue when the device date disagrees with
                // the server date; the toast flags are filled before handleError so it can show
                // the message.
                if(!preg.check_server_date_and_system_date())
                {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    preg.error.handleError(v.getContext());
                    return;
                }

                if( checkApproval() == true){
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return ;
                }

                if(check_selection() == false)
                    return;
                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), PreWelcome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);


            }
        });
        perf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.glbObj.welcome_feature = "perf";

                if( checkApproval() == true){
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return ;
                }

                if(check_selection() == false)
                    return;
                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), PreWelcome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);

            }
        });

        // Notifications set no welcome_feature and skip the class-selection check, going straight
        // to Notification_Send_To after the date and approval checks.
        notifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(!preg.check_server_date_and_system_date())
                {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    preg.error.handleError(v.getContext());
                    return;
                }

                if( checkApproval() == true){
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return ;
                }
                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), Notification_Send_To.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);

            }
        });

        // Leave, task, reports, scrutiny, library management, settings and about only pass the
        // approval check before opening their own screen, with no class-selection check.
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                if( checkApproval() == true){
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return ;
                }
                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), New_Leave_Batch_List.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);
            }
        });
        task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.glbObj.welcome_feature = "task";
                if( checkApproval() == true){
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return ;
                }
                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), Task_Management.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);
            }
        });

        reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( checkApproval() == true){
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return ;
                }
                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), New_Academic_Reports.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);
            }
        });

        scrutiny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( checkApproval() == true){
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return ;
                }
                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), New_Scrutiny.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);
            }
        });
        libmanagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( checkApproval() == true){
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return ;
                }

                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), Library_Book_Category.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);
            }
        });
        sylbs_cvrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.glbObj.welcome_feature = "faculty_name_sub";

                if( checkApproval() == true){
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return ;
                }

                if(check_selection() == false)
                    return;
                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), PreWelcome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);

            }
        });
        setng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( checkApproval() == true){
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return ;
                }
                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), Setting_List.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);
            }
        });

        // The logout tile opens a resync dialog that re-logs the local database and restarts the
        // app.
        lgout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertBoxOpenResync();

            }
        });
        abt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( checkApproval() == true){
                    Toast.makeText(New_Welcome_Screen.this,"Sorry U r not Approved as a principal",Toast.LENGTH_SHORT).show();
                    return ;
                }
                preg.log.dont_disconnect =true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), About_Version.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);
            }
        });
        // Digital library and complaints open their screens with no approval check.
        digital_lib.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

                preg.log.dont_disconnect =true;
                Intent i = new Intent(New_Welcome_Screen.this,  List_Of_Book_Category.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        complaint.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

                preg.log.dont_disconnect =true;
                Intent i = new Intent(New_Welcome_Screen.this,  List_Of_Comp_Category.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        // Pre-population runs once per process: AfterWork sets prepop_done only on a "Welcome"
        // result, so any other result makes it run again the next time this screen is created.
        if(preg.glbObj.prepop_done == false)
            new AsyncTaskPrePop().execute();
    }


    /**
     * Background loader for the first visit: doInBackground fetches the server time, checks expiry
     * and then loads the principal's data, and onPostExecute passes the result string to AfterWork
     * on the UI thread.
     */
    class AsyncTaskPrePop extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            String result ="";

            try {
                // A failed fetch is only printed, so server_epoch keeps whatever value it held
                // before and the expiry check still runs on it.
                preg.get_epoch_from_server();
            } catch (IOException e) {
                e.printStackTrace();
            }

            System.out.println("Instution expiry date ===="+preg.glbObj.inst_expiry_cur);
            System.out.println("epoch from server===="+preg.glbObj.server_epoch);

            get_date_from_epoch(preg.glbObj.server_epoch);
            // Expiry is checked first; the class lists and images are loaded only when the
            // institution is still valid, otherwise "Expire" goes straight to AfterWork.
            result = check_expiry();
            if (result.equalsIgnoreCase("Success")) {
                result = get_post_login_info_principal();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            System.out.println(" result--->"+result);
            // The dialog is dismissed before AfterWork, which may open another screen or an alert.
            if((progressDialog != null)&& (progressDialog.isShowing()))
                progressDialog.dismiss();
            AfterWork(result);
        }

        @Override
        protected void onPreExecute()
        {
            progressDialog = ProgressDialog.show(New_Welcome_Screen.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Relaunches the app from SplashScreen: an RTC alarm fires the pending intent delay
     * milliseconds from now, then System.exit(2) ends the current process. With delay 0 the alarm
     * is due at once.
     */
    public void restart1(int delay) {

        // preg may be null here, since onCreate calls this exactly when the session is missing.
        if (preg != null)
            preg.log.dont_disconnect =true;
        Intent i = new Intent(this,SplashScreen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int PENDING_INTENT_TIMEOUT_CODE = 0;
        // FLAG_IMMUTABLE is required for PendingIntent creation on recent Android versions;
        // request code 0 identifies this pending intent.
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), PENDING_INTENT_TIMEOUT_CODE, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, intent);
        System.exit(2);
    }

    public void get_date_from_epoch(String ts)
    {
        // The server epoch is in seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects, then formatted as yyyy-MM-dd in the device's default time zone. A non-numeric
        // string throws NumberFormatException.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(ts)*1000));
        preg.glbObj.server_date = date;
        System.out.println("converted date==="+date);
    }
    /**
     * Compares the server date with the institution expiry date, both parsed as yyyy-MM-dd.
     * after() is strict, so on the expiry day itself the result is still "Success" and "Expire"
     * starts the following day.
     */
    public String check_expiry()
    {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            preg.glbObj.server_date_to_compare = format.parse(preg.glbObj.server_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date = null;
        try {
            date = format.parse(preg.glbObj.inst_expiry_cur);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (preg.glbObj.server_date_to_compare.after(date))
        {
            return "Expire";
        }
        return "Success";
    }

    /**
     * Returns "Welcome" when the principal is not yet approved (id > 0, status 0) or when
     * everything loaded. It returns "popup" when no institution type is set, "creatsection" when
     * the section query finds nothing, and "Error" on a failure. It returns "" when the id is not
     * positive or the status is neither 0 nor 1. Both parseInt calls run in each test because &
     * does not short-circuit.
     */
    public String get_post_login_info_principal(){

        //–-----------------------------------------------------------
        //FETCH THE CLASS AND SECTION LISTS OF THE INSTITUTION
        //–-----------------------------------------------------------
        if( (Integer.parseInt(preg.glbObj.principal_id)>0) & (Integer.parseInt(preg.glbObj.princi_status)==0)) {
            preg.log.toastBox = true;
            preg.log.toastMsg = "You are not yet "
                    + "approved!";
            return "Welcome";
        }

        if((Integer.parseInt(preg.glbObj.principal_id)>0) & (Integer.parseInt(preg.glbObj.princi_status)==1) ){
            System.out.println("inst type recieved===="+preg.glbObj.principal_insttype_cur);
            // A missing type or the literal "None" means the institution view is not set up;
            // AfterWork shows that as a message.
            if(preg.glbObj.principal_insttype_cur == null  || preg.glbObj.principal_insttype_cur.equals("None")) {
                return "popup";
            }

            if(Integer.parseInt(preg.glbObj.principal_insttype_cur)>0){
                preg.glbObj.insttype_cur=preg.glbObj.principal_insttype_cur;
                // The query returns classid, batchid, secdesc, year and classname of the
                // institution's sections, limited to batches with status 2 and ordered by classid.
                // get_generic_ex fills genMap with one list per column under keys "1" to "5" in
                // that order.
                preg.glbObj.tlvStr2 = "select tclasectbl.classid,tclasectbl.batchid,secdesc,tbatchtbl.year,classname from trueguide.tclasectbl,trueguide.tbatchtbl,trueguide.pclasstbl where tclasectbl.instid='" +preg.glbObj.principal_instid + "' and tbatchtbl.status='2' and tbatchtbl.batchid=tclasectbl.batchid and tclasectbl.classid=pclasstbl.classid order by classid";

                preg.get_generic_ex("");
                preg.glbObj.Principal_clasid = preg.glbObj.genMap.get("1");
                preg.glbObj.sec_batchid_lst = preg.glbObj.genMap.get("2");
                // Key "3" is the secdesc column and key "4" is the year column, so princi_sec_id
                // holds section descriptions and batchname_lst holds batch years.
                preg.glbObj.princi_sec_id = preg.glbObj.genMap.get("3");
                preg.glbObj.batchname_lst = preg.glbObj.genMap.get("4");
                preg.glbObj.class_names_list = preg.glbObj.genMap.get("5");
                preg.glbObj.Principal_classname = preg.glbObj.class_names_list;
                // The error code is read only after the lists are copied: 101 means the server
                // could not be reached, and 2 means no sections, which becomes "creatsection".
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                    return "Error";
                }

                if (preg.log.error_code == 2)
                    return "creatsection";

                if (preg.log.error_code != 0) {
                    return "Error";
                }
                System.out.println("Class Names----------------->"+preg.glbObj.Principal_classname);
                // The first row's batch becomes the active batch; rows are ordered by classid, so
                // it belongs to the lowest class id.
                preg.glbObj.active_batchid = preg.glbObj.sec_batchid_lst.get(0).toString();

                get_inst_joins_princi();
                System.out.println("join str list princi======="+preg.glbObj.inst_joins_load_str_princi);
            }

            // Splash cache directory; only the first file returned by listFiles is taken as the
            // cached splash, and listFiles gives no particular order.
            File spash_screen_path = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "TRUGUIDE/Splash/");
            // The shared localimagePath is pointed at this directory before get_splash_img and
            // downoad_Splash_scrn run.
            preg.glbObj.localimagePath=spash_screen_path;
            File f =new File(String.valueOf(preg.glbObj.localimagePath));
            File[] array=f.listFiles();
            File file=null;
            int nodata=0;
            if(array!=null && array.length>0) {
                spash_screen_exist = true;

                file=new File(String.valueOf(array[0]));
                System.out.println("path=========="+file.getAbsolutePath());
            }
            try {
                preg.get_splash_img();

            } catch (IOException e) {

                e.printStackTrace();
            }
            System.out.println("after get===================");
            if(preg.log.error_code ==101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            // Code 2 means the server has no splash image: the cached file is deleted and
            // error_code is reset to 0, so the generic error check below passes and no download is
            // tried.
            if(preg.log.error_code==2){
                preg.log.error_code=0;
                nodata=1;
                if(spash_screen_exist)
                    file.delete();

                spash_screen_exist = false;
            }
            if(preg.log.error_code !=0) {
                return "Error";
            }
            System.out.println("nodata=======false==========");

            if(nodata==0)
            {
                System.out.println("result=========="+preg.glbObj.splash_img_name);

                // The cached file is kept only when its name equals the name the server reported;
                // otherwise it is deleted and downloaded again.
                if(spash_screen_exist ==true)
                {
                    if(preg.glbObj.splash_img_name.equals(file.getName().toString())) {
                        System.out.println("splash==============" + preg.glbObj.splash_img_name.equals(file.toString()));

                        spash_screen_exist = true;
                    }
                    else
                    {
                        if(spash_screen_exist)
                            file.delete();

                        spash_screen_exist = false;
                    }
                }
                if(spash_screen_exist==false) {
                    try {
                        preg.downoad_Splash_scrn();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // After the download, both code 101 and code 2 become "Error" with a toast
                    // message, unlike the earlier code 2, which was tolerated.
                    if (preg.log.error_code == 101) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                        return "Error";
                    }
                    if (preg.log.error_code == 2) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No Data Found...";
                        return "Error";
                    }
                    if (preg.log.error_code != 0)
                        return "Error";

                }
            }

            // The logo goes through the same sequence in TRUGUIDE/logo: read the cache, ask the
            // server, delete on code 2, then compare names and download when they differ.
            File logo_path = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "TRUGUIDE/logo/");
            preg.glbObj.localimagePath = logo_path;
            File logo_dir = new File(String.valueOf(preg.glbObj.localimagePath));
            File[] logo_array = logo_dir.listFiles();
            File logo_file=null;
            int logo_nodata=0;
            if (logo_array != null && logo_array.length > 0) {
                logo_exist = true;
                logo_file=new File(String.valueOf(logo_array[0]));
                System.out.println("path=========="+logo_file.getAbsolutePath());
            }
            try {
                preg.get_logo();
            } catch (IOException e) {

                e.printStackTrace();
            }

            System.out.println("after get===================");
            if(preg.log.error_code ==101){
                preg.log.toastBox =true;
                preg.log.toastMsg ="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            if(preg.log.error_code==2){
                preg.log.error_code=0;
                logo_nodata=1;
                if(logo_exist)
                    logo_file.delete();
                logo_exist = false;

            }
            if(preg.log.error_code !=0) {
                return "Error";
            }
            System.out.println("nodata=======false==========");
            if(logo_nodata==0){
                System.out.println("result=========="+preg.glbObj.splash_img_name);
                if(logo_exist ==true)
                {
                    // The cached logo name is compared with glbObj.splash_img_name, whatever value
                    // get_logo leaves there.
                    if(preg.glbObj.splash_img_name.equals(logo_file.getName().toString())) {
                        System.out.println("splash==============" + preg.glbObj.splash_img_name.equals(logo_file.toString()));

                        logo_exist = true;
                    }
                    else
                    {
                        if(logo_exist)
                            logo_file.delete();
                        logo_exist = false;

                    }

                }
                if(logo_exist==false) {
                    try {
                        preg.downoad_logo();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (preg.log.error_code == 101) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                        return "Error";
                    }
                    if (preg.log.error_code == 2) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No Data Found...";
                        return "Error";
                    }
                    if (preg.log.error_code != 0)
                        return "Error";

                }
            }

            return "Welcome";
        }
        return "";
    }

    /**
     * Rebuilds inst_joins_load_str_princi from the section descriptions, one entry per row. It
     * loops over Principal_clasid's size because both lists come from the same query and have the
     * same length.
     */
    public void get_inst_joins_princi(){

        if(preg.glbObj.inst_joins_load_str_princi.size()>0)
            preg.glbObj.inst_joins_load_str_princi.clear();

        for (int i=0;i<preg.glbObj.Principal_clasid.size();i++) {

            String temp = preg.glbObj.princi_sec_id.get(i).toString();
            System.out.println("secdesc--------------------"+temp);
            preg.glbObj.inst_joins_load_str_princi.add(temp);

        }
    }

    /**
     * Dispatches on the background result, ignoring case. "Error", "popup" and "creatsection" are
     * shown through handleError; "Reg", "otp" and "Inst_list" open their screens; "Welcome" marks
     * pre-population done; "Expire" opens the exit-only expiry dialog. An empty or unknown string
     * does nothing.
     */
    public void AfterWork(String result)
    {
        if(result.equalsIgnoreCase("Error")) {

            preg.error.handleError(this);
        }
        else if (result.equalsIgnoreCase("Reg")) {
            preg.log.dont_disconnect =true;
            Intent i = new Intent(New_Welcome_Screen.this, Registration.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else if (result.equalsIgnoreCase("otp")) {
            preg.log.dont_disconnect =true;
            Intent i = new Intent(New_Welcome_Screen.this, OtpConfirm.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        else if(result.equalsIgnoreCase("popup"))
        {
            preg.log.toastBox =true;
            // The message is put in the shared toast fields because handleError reads them to show
            // it.
            preg.log.toastMsg = "Institution View Not Created,Please Contact Customer Care";
            preg.error.handleError(this);
            return ;
        }
        else if(result.equalsIgnoreCase("creatsection"))
        {
            preg.log.toastBox =true;
            preg.log.toastMsg = "Sections Not Created,Please Contact Customer Care";
            preg.error.handleError(this);
            return ;
        }
        else if(result.equalsIgnoreCase("Inst_list")) {


            preg.log.dont_disconnect =true;
            Intent i = new Intent(New_Welcome_Screen.this, New_Inst_Name.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

        }
        else if (result.equalsIgnoreCase("Welcome")) {
            preg.glbObj.prepop_done=true;
        }
        else if (result.equalsIgnoreCase("Expire")) {
            ExpiryAlertBoxOpen();
        }
    }

    /**
     * Back does not leave the screen; it always asks whether to exit the app.
     */
    @Override
    public void onBackPressed() {
        AlertBoxOpen();
    }


    /**
     * "Yes" closes every activity in this task affinity and then ends the process. The version
     * check is there because finishAffinity exists only from API 16.
     */
    public void AlertBoxOpen(){
        backpress=1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Log Out ");
        builder.setMessage("Do you really want to Exit??")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (Build.VERSION.SDK_INT >= 16) {
                            finishAffinity();
                        }


                        System.exit(0);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void pic_upload()
    {



        File file =new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "TRUGUIDE/"+preg.log.userid + "/" + preg.log.userid);
    }

    /**
     * Shows an information dialog when there is no connection; its OK button only closes the
     * dialog. isOnline is called twice, once for logging and once for the check, and each call
     * shows its toast when offline.
     */
    public void WifiCheck(){
        boolean isonline;

        isonline = isOnline();
        System.out.println("is online--->" + isonline);
        if (isOnline() == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }


    /**
     * Counts as online only when an active network exists and reports both connected and
     * available; otherwise it returns false and shows a long toast.
     */
    public boolean isOnline() {
        boolean connection_ok = true;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            connection_ok = false;
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return connection_ok;
    }

    /**
     * Non-cancelable dialog with one button, which closes every activity and ends the process, so
     * an expired institution cannot go on using the app.
     */
    public void ExpiryAlertBoxOpen() {
        backpress = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("Your Validity Has Been Expired For TrueGuide")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (Build.VERSION.SDK_INT >= 16) {
                            finishAffinity();
                        }
                        System.exit(0);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Same exit-only dialog as the expiry one, but with caller-supplied text.
     */
    public void VersionAlertBoxOpen(String alert_content) {
        backpress = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage(alert_content)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (Build.VERSION.SDK_INT >= 16) {
                            finishAffinity();
                        }
                        System.exit(0);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");

        // The connection is closed whenever the screen pauses, including when a tile opens another
        // activity.
        preg.log.disconnect_connection();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Its only button calls relogin_db on the local database handler and then restarts the app at
     * once from SplashScreen through restart1(0).
     */
    public void AlertBoxOpenResync(){
        backpress=1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Resync");
        builder.setMessage("TrueGuide Teacher DB Resync ..Please Wait App Will Restart")
                .setCancelable(false)
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (Build.VERSION.SDK_INT >= 16) {
                        }
                        preg.loginobj.dbhand.relogin_db();
                        restart1(0);
                    }});
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns true when the principal is NOT approved: a positive id with status 0. For example,
     * id "7" and status "0" give true, so the tiles show the "not Approved" toast. A non-numeric
     * id or status throws NumberFormatException.
     */
    public boolean checkApproval()
    {
        if( (Integer.parseInt(preg.glbObj.principal_id)>0) & (Integer.parseInt(preg.glbObj.princi_status)==0))
            return true;
        return false;
    }

    public boolean check_selection()
    {
        // If any current class, section or load-string selection is null, PreWelcome is opened
        // here so the principal can pick one first. This path does not set dont_disconnect, and
        // false tells the caller to stop.
        if((preg.glbObj.Principal_clasid_cur == null)  || (preg.glbObj.princi_sec_id_cur == null) || (preg.glbObj.load_str_princi== null) ) {

            Intent intent = new Intent(this, PreWelcome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return false;

        }
        return true;
    }

    /**
     * Decodes the cached photo into the profile ImageView when the file exists; otherwise it only
     * shows a toast.
     */
    public void set_image(File file) {
        System.out.println("Path================================"+file);
        if(file.exists()){
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            ImageView myImage = (ImageView) findViewById(R.id.user_profile_photo);
            myImage.setImageBitmap(myBitmap);
        }
        else
        {
            Toast.makeText(this, "No Image Found", Toast.LENGTH_SHORT).show();
        }

    }

    //---------------------------------------------------------------------------

    public static String decodeFile(String path, int DESIREDWIDTH, int DESIREDHEIGHT) {
        // Returns the original path when the decoded image already fits within the bounds.
        // Otherwise it scales with FIT, saves a quality-75 JPEG under the same file name in
        // TrueGuide/To Teach on external storage, and returns that path. For example, with
        // 1800x1800 bounds a 4000x3000 photo is scaled and rewritten, while 1200x900 comes back
        // unchanged. Any Throwable is swallowed and the original path is returned.
        String strMyImagePath = null;
        Bitmap scaledBitmap = null;

        try {
            // Part 1: Decode image
            Bitmap unscaledBitmap = ScalingUtilities.decodeFile(path, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);

            // The image is rescaled only when the width or the height is over its bound; the early
            // return recycles the decoded bitmap first.
            if (!(unscaledBitmap.getWidth() <= DESIREDWIDTH && unscaledBitmap.getHeight() <= DESIREDHEIGHT)) {
                // Part 2: Scale image
                scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);
            } else {
                unscaledBitmap.recycle();
                return path;
            }

            // Store the scaled image under the original file name

            String extr = Environment.getExternalStorageDirectory().toString();
            File mFolder = new File(extr + "/TrueGuide" + "/To Teach");
            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }

            // Only the file name of the source is kept, so a picked image with the same name
            // replaces an earlier one in this folder.
            File f = new File(mFolder.getAbsolutePath(), new File(path).getName());

            strMyImagePath = f.getAbsolutePath();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            scaledBitmap.recycle();
        } catch (Throwable e) {
        }

        // strMyImagePath stays null when decoding or scaling threw before the output file was
        // chosen, and the caller then gets the unmodified source path.
        if (strMyImagePath == null) {
            return path;
        }
        return strMyImagePath;

    }

    /**
     * Prepares the upload: it records the file name as profilepicname, stores a resized copy's
     * path in imagePath, asks profObj for the local and server paths, and creates the Pictures
     * folder under serverimagepath. Then it starts the upload task.
     */
    public void sendImages(String imgPath) {


        if (imgPath == null)
            return;
        final File file = new File(imgPath);

        System.out.println("File path-==========" + file);

        System.out.println("Path UPLoad-->" + file.getName());

        preg.glbObj.profilepicname = file.getName();

        if (imgPath != null) {
            // 1800x1800 is the largest size uploaded; smaller images are sent as picked.
            preg.glbObj.imagePath = decodeFile(imgPath, 1800, 1800);
            System.out.println("Image Path====" + preg.glbObj.imagePath);
            System.out.println("f11------>" + preg.glbObj.profilepicname);
            preg.profObj.get_local_and_server_image_path();
            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), preg.profObj.serverimagepath);
            folder.mkdirs();
            preg.profObj.localimagePath = folder;
            System.out.println("TG Image path to save========" + preg.profObj.localimagePath);
            System.out.println("Image path=======" + preg.glbObj.imagePath);

            new Async_set_to_teach_path_and_download_image().execute();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("Image selected========");
        // Only a successful result for the picker's own request code with data present is handled;
        // a cancelled pick does nothing.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {

            Uri uri = data.getData();
            Toast.makeText(this, uri.getPath(), Toast.LENGTH_SHORT).show();
            // The media DATA column gives the file path for the content Uri returned by the
            // gallery, and that path is what sendImages resizes and uploads.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri,projection, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            String picturePath = cursor.getString(columnIndex);
            pickedImagePaths.add(picturePath);
            lastPickedImagePath = picturePath;
            System.out.println("Picture path======="+lastPickedImagePath);
            cursor.close();
            sendImages(lastPickedImagePath);

        }


    }
    //---------------------------------------------------------------------------



    class Async_set_to_teach_path_and_download_image extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        /**
         * Uploads through set_path_profilepic. Error code 100 counts as success and is reset to 0
         * with a success toast; any other nonzero code gives "Error", and 0 gives an empty result
         * that onPostExecute ignores.
         */
        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                preg.set_path_profilepic();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 100) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Profile Pic Uploaded Successfully";
                preg.log.error_code = 0;
                return "Success";
            }

            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "To teach Pic Uploaded Error";
                return "Error";
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // progressDialog is always created in onPreExecute, so it is dismissed here without a
            // null check.
            progressDialog.dismiss();
            if(result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Welcome_Screen.this);
            }
            else if(result.equalsIgnoreCase("Success")){
                // Success also goes through handleError, because the success message was put in
                // the toast fields. The resized image is then shown directly in the profile
                // ImageView.
                preg.error.handleError(New_Welcome_Screen.this);
                File imgFile = new  File(preg.glbObj.imagePath);
                if(imgFile.exists()){
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    ImageView myImage = (ImageView) findViewById(R.id.user_profile_photo);
                    myImage.setImageBitmap(myBitmap);
                }

            }
        }

        @Override
        protected void onPreExecute()
        {
            String msg = "";

            // A pending busyMsg in the shared log overrides the default upload message as the
            // dialog title.
            if (! preg.log.busyMsg.isEmpty())
                msg = preg.log.busyMsg;
            else
                msg = "Please wait Uploading Profile Pic";
            progressDialog = ProgressDialog.show(New_Welcome_Screen.this, msg, "loading.. ");
        }
    }

}
