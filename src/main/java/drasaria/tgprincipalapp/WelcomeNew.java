/*
 * Runs the principal's home screen, using the session object `preg` taken from `Newlogin`. If that
 * object is missing, the app is restarted through `SplashScreen`. Once per session it fetches the
 * server time and compares it with the institute expiry date. It then shows a fixed list of
 * feature tiles and, until pre-population succeeds, loads classes and sections on a background
 * thread. Every server call reports through `preg.log.error_code`, which is read right after each
 * call to choose a result string. `AfterWork` turns that string into a toast, an error screen or a
 * navigation. `dont_disconnect` is cleared on creation and set before each navigation or restart,
 * and `onPause` always calls `disconnect_connection`.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

public class WelcomeNew extends AppCompatActivity
{
    TextView txt;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    /**
     * Set from `Newlogin.preg` when the class is initialised; `onCreate` reads it again because
     * that field may have changed since.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    int backpress = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Both references are checked. `restart1` ends in `System.exit`, so a null session never
        // reaches the dereference below.
        preg = Newlogin.preg;
        if(preg == null || Newlogin.preg == null)
        {
            restart1(0);
        }
        // Cleared on each creation; every path that leaves this screen on purpose sets it back to
        // true first.
        preg.log.dont_disconnect = false;
        // Runs before `super.onCreate`. When the version check fails, the alert's only button ends
        // the process.
        if(!preg.log.checkVersions())
        {
            VersionAlertBoxOpen(TrueGuideLibrary.versionErrString);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_welcome_new);
        // `epoch_taken` limits the server-time fetch and expiry check to the first creation for
        // this session object, so later creations skip them.
        if(!preg.glbObj.epoch_taken)
        {
            try
            {
                // An `IOException` is only printed; the code goes on with whatever `server_epoch`
                // already holds.
                preg.get_epoch_from_server();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            System.out.println("Instution expiry date ===="+preg.glbObj.inst_expiry_cur);
            System.out.println("epoch from server===="+preg.glbObj.server_epoch);
            //converting these time stamps to dates
            get_date_from_epoch(preg.glbObj.server_epoch);
            //compare these two dates
            check_expiry();
            // Set whether or not the fetch succeeded, so the expiry check is not repeated in this
            // session.
            preg.glbObj.epoch_taken = true;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only warns the user; the screen is still built when the device is offline.
        WifiCheck();
        if((preg!=null) && (preg.glbObj != null) && (preg.glbObj.principal_instname_cur!=null))
        {
            txt = (TextView) findViewById(R.id.inst);
            txt.setText(preg.glbObj.principal_instname_cur);
            txt3= (TextView) findViewById(R.id.clasec);
            txt3.setText(preg.glbObj.load_str_princi);
            // Thirteen fixed tiles, shown top to bottom in list order by the linear layout
            // manager.
            List<DataNew> dataNews = fill_with_data ();
            RecyclerView recyclerView =(RecyclerView) findViewById(R.id.recycleWelcome1);
            Recycler_View_Adapter_New adapter = new Recycler_View_Adapter_New(dataNews, getApplication());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView.ItemAnimator itemAnimator=new DefaultItemAnimator();
            // Add and remove animations each last 1000 ms.
            itemAnimator.setAddDuration(1000);
            itemAnimator.setRemoveDuration(1000);
            recyclerView.setItemAnimator(itemAnimator);
            Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.images);
            // `prepop_done` becomes true only when `AfterWork` gets "Welcome", so any other result
            // makes the next creation run the task again.
            if(! preg.glbObj.prepop_done)
            {
                new AsyncTaskPrePop().execute();
            }
        }
    }
    /**
     * Schedules `SplashScreen` with `AlarmManager` at the current wall-clock time plus `delay`
     * milliseconds, then kills the process. With `delay` 0 the alarm is due at once and fires
     * after the exit. The NEW_TASK and CLEAR_TASK flags make the splash screen start a fresh task,
     * and `FLAG_IMMUTABLE` is required for PendingIntents on newer Android releases.
     */
    public void restart1(int delay)
    {
        if(preg != null)
        {
            preg.log.dont_disconnect = true;
        }
        Intent in  = new Intent(this, SplashScreen.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0, in, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager can = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        can.set(AlarmManager.RTC,System.currentTimeMillis() + delay, pending);
        // Exits with status 2 after the alarm is registered. Nothing after this call in `onCreate`
        // runs.
        System.exit(2);
    }
    //converting timestamp to date
    public void get_date_from_epoch(String time)
    {
        // Uses the device's default time zone, so the same epoch can give a different day on
        // devices set to different zones.
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");
        // The server value is in seconds and `Date` takes milliseconds, so 1700 becomes 1,700,000
        // ms. A null or non-numeric string throws `NumberFormatException` here.
        String date = sfd.format(new Date(Long.parseLong(time) * 1000));
        preg.glbObj.server_date =   date;
        System.out.println("converted date==="+preg.glbObj.server_date);
    }
    //comparing dates to check institute actiavtion is expired
    public void check_expiry()
    {
        Date date2;
        String pattern = "yyyy-MM-dd";
        // Both dates use the same day-only pattern, so each becomes midnight of its day and time
        // of day plays no part.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        try
        {
            // On a parse failure the previous `server_date_to_compare` value stays in place.
            preg.glbObj.server_date_to_compare = simpleDateFormat.parse(preg.glbObj.server_date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        try {
            date2 = simpleDateFormat.parse(preg.glbObj.inst_expiry_cur);
        } catch (ParseException e) {
            e.printStackTrace();
            date2 = null;
        }
        // `after` is strict. A server date equal to the expiry date gives no alert, while a server
        // date one day later opens the expiry dialog.
        if (preg.glbObj.server_date_to_compare.after(date2))
        {
            ExpiryAlertBoxOpen();
        }
    }
    /**
     * Draws a red anti-aliased oval filling the bitmap's bounds on a transparent canvas. It then
     * draws the source bitmap with SRC_IN, which keeps source pixels only where the oval is
     * opaque. A square input gives a circle and a non-square one an ellipse. The input bitmap is
     * recycled, so callers must not touch it afterwards.
     */
    private Bitmap getCircleBitmap(Bitmap bitmap)
    {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0,0,bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.RED);
        canvas.drawOval(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        bitmap.recycle();

        return output;
    }
    /**
     * Runs on the background thread of `AsyncTaskPrePop` and returns a keyword for `AfterWork`.
     * For example, with `principal_id` "5", `princi_status` "1" and type "3", it loads classes,
     * class names and sections. If all three leave `error_code` at 0, it loads profile details and
     * returns "Welcome".
     */
    public String get_post_login_info_principal()
    {
        // A positive id with status 0 means the principal is not yet approved. An id of 0 or less,
        // or a status other than 0 or 1, falls through to the empty result.
        if((Integer.parseInt(preg.glbObj.principal_id) > 0 ) & (Integer.parseInt(preg.glbObj.princi_status) == 0))
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "You are not yet approved!";
            return "Welcome";
        }
        else if((Integer.parseInt(preg.glbObj.principal_id) > 0 ) & (Integer.parseInt(preg.glbObj.princi_status) == 1))
        {
            System.out.println("inst type recieved===="+preg.glbObj.principal_insttype_cur);
            // A missing type or the literal "None" means no institution view exists yet.
            if((preg.glbObj.principal_insttype_cur == null) || (preg.glbObj.principal_insttype_cur.equals("None")))
            {
                return "popup";
            }
            else if(Integer.parseInt(preg.glbObj.principal_insttype_cur) > 0)
            {
                // Copied into `insttype_cur` before the class query is made.
                preg.glbObj.insttype_cur = preg.glbObj.principal_insttype_cur;
                try {
                    preg.handleLogin_get_inst_classes_principal();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Code 101 is treated as an unreachable server, so the toast text is set before
                // returning "Error".
                if(preg.log.error_code == 101)
                {
                    preg.log.toastBox = true;
                    preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                    return "Error";
                }
                System.out.println("ErrorCode==============" + preg.log.error_code);
                // Returns "Popup"; `AfterWork` compares case-insensitively, so this reaches the
                // same branch as "popup".
                if(preg.log.error_code == 2)
                {
                    return "Popup";
                }
                System.out.println("classids==============" + preg.glbObj.Principal_clasid);
                if (preg.log.error_code == 0)
                {
                    // The class-id list is copied into `Principal_clasid_copy` before the
                    // class-name lookup runs.
                    preg.glbObj.Principal_clasid_copy = preg.glbObj.Principal_clasid;
                    try {
                        preg.handleLogin_get_classname_from_classid();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if(preg.log.error_code == 101)
                    {
                        preg.log.toastBox = true;
                        preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                        return "Error";
                    }
                    if(preg.log.error_code == 0)
                    {
                        try {
                            preg.handleLogin_get_clasec_ids_principal();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if(preg.log.error_code == 101)
                        {
                            preg.log.toastBox = true;
                            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                            return "Error";
                        }
                        // Code 2 after the section query means no sections exist, reported as
                        // "creatsection".
                        if(preg.log.error_code == 2)
                        {
                            return "creatsection";
                        }
                        else if(preg.log.error_code == 0)
                        {
                            System.out.println("Class Names----------------->" + preg.glbObj.Principal_classname);
                            // Fills the join list from the section ids that were just loaded.
                            get_inst_joins_princi();
                            System.out.println("join str list princi======="+preg.glbObj.inst_joins_load_str_princi);
                        }
                        else
                        {
                            return "Error";
                        }
                    }
                    else
                    {
                        return "Error";
                    }
                }
                else
                {
                    return "Error";
                }
            }
            // Reached after a successful section load and also when the institution type is 0 or
            // less.
            preg.profObj.select_username_status_details();
            if(preg.log.error_code != 0)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg="FATAL:Something wrong with the query";
                return "Error";
            }
            return "Welcome";
        }
        // An empty string matches no branch in `AfterWork`, so nothing is shown and `prepop_done`
        // stays false.
        return "";
    }
    /**
     * Empties the join list and then copies one section id per class id. `princi_sec_id` needs at
     * least as many entries as `Principal_clasid`; otherwise `get(i)` throws
     * `IndexOutOfBoundsException`.
     */
    public void get_inst_joins_princi()
    {
        if(preg.glbObj.inst_joins_load_str_princi.size() > 0)
        {
            preg.glbObj.inst_joins_load_str_princi.clear();
        }
        for(int i=0;i<preg.glbObj.Principal_clasid.size();i++)
        {
            String sec_r = preg.glbObj.princi_sec_id.get(i).toString();
            preg.glbObj.inst_joins_load_str_princi.add(sec_r);
        }
    }
    /**
     * Called on the UI thread from `onPostExecute`. Every comparison ignores case, and an
     * unmatched string does nothing.
     */
    public void AfterWork(String string)
    {
        if(string.equalsIgnoreCase("Error"))
        {
            // `handleError` receives whatever `toastBox` and `toastMsg` the background step set.
            preg.error.handleError(WelcomeNew.this);
        }
        else if(string.equalsIgnoreCase("Reg"))
        {
            preg.log.dont_disconnect =true;
            Intent Reg = new Intent(WelcomeNew.this,Registration.class);
            Reg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(Reg);
        }
        else if(string.equalsIgnoreCase("otp"))
        {
            preg.log.dont_disconnect =true;
            Intent otpConfirmIntent = new Intent(WelcomeNew.this,OtpConfirm.class);
            otpConfirmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(otpConfirmIntent);
        }
        else if(string.equalsIgnoreCase("popup"))
        {
            // The message is set just before `handleError` so that it can be shown.
            preg.log.toastBox = true;
            preg.log.toastMsg = "Institution View Not Created,Please Contact Customer Care";
            preg.error.handleError(WelcomeNew.this);
        }
        else if(string.equalsIgnoreCase("creatsection"))
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Sections Not Created,Please Contact Customer Care";
            preg.error.handleError(WelcomeNew.this);
        }
        else if(string.equalsIgnoreCase("Inst_list"))
        {
            preg.log.dont_disconnect =true;
            Intent Reg = new Intent(WelcomeNew.this,New_Inst_Name.class);
            Reg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(Reg);
        }
        else if(string.equalsIgnoreCase("Welcome"))
        {
            // Only a "Welcome" result marks pre-population as done, which stops the task from
            // running on later creations.
            preg.glbObj.prepop_done = true;
            pic_upload();
        }
    }
    @Override
    public void onBackPressed()
    {
        // Back never closes the screen directly; it always asks for confirmation through the exit
        // dialog.
        AlertBoxOpen();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.welcome_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_noti)
        {
            // Returning true marks the notification item as handled, so the superclass does not
            // see it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The order of the `add` calls is the order of the tiles on screen.
     */
    public List<DataNew> fill_with_data()
    {
        List<DataNew> data = new ArrayList<>();
        data.add(new DataNew("Time Table",R.drawable.anthropic));

        data.add(new DataNew("Exam",R.drawable.anthropic));

        data.add(new DataNew("Performance",R.drawable.anthropic));

        data.add(new DataNew("Notifications",R.drawable.anthropic));

        data.add(new DataNew("Manage Task",R.drawable.anthropic));

        data.add(new DataNew("Syllabus Coverage",R.drawable.anthropic));

        data.add(new DataNew("My Syllabus",R.drawable.anthropic));

        data.add(new DataNew("Reports",R.drawable.anthropic));

        data.add(new DataNew("Scrutiny",R.drawable.anthropic));

        data.add(new DataNew("View Leave Details",R.drawable.anthropic));

        data.add(new DataNew("Settings",R.drawable.setting));

        data.add(new DataNew("Re-Login",R.drawable.relogin));

        data.add(new DataNew("About",R.drawable.anthropic));

        return data;
    }
    /**
     * Its single `View` parameter matches the shape of a layout `onClick` handler. The flags clear
     * the current task before `Notifications` opens.
     */
    public void callNotify(View view)
    {
        Intent in  = new Intent(this,Notifications.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }
    /**
     * A cancelable dialog whose only button closes it.
     */
    public void ShowSelectDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("Please Select class section and subject from navigation drawer!!");
        builder.setCancelable(true);
        builder.setPositiveButton("Okay",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Not cancelable. "Yes" calls `finishAffinity` on API 16 and above and then exits the process;
     * "No" only closes the dialog.
     */
    public void AlertBoxOpen()
    {
        backpress = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Log Out ");
        builder.setMessage("Do you really want to Exit??")
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        if(Build.VERSION.SDK_INT >= 16)
                        {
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
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * The positive button chooses a route. If `error_code` is 2, the create task runs. If it is
     * not 2 and there are no class ids, the task also runs. If class ids exist and the type is
     * "None", `CreateInstituteView` opens. Any other state does nothing.
     */
    public void OpenDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Create Institute");
        builder.setMessage("Do you want to create intstitute?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id)
            {
                if(preg.log.error_code != 2)
                {
                    if(preg.glbObj.Principal_clasid == null)
                    {
                        new AsyncTaskreateinstitute().execute();
                    }
                    else if(preg.glbObj.principal_insttype_cur.equals("None"))
                    {
                        preg.log.dont_disconnect =true;
                        Intent createinstituteview = new Intent(WelcomeNew.this,CreateInstituteView.class);
                        createinstituteview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(createinstituteview);
                    }
                }
                else
                {
                    new AsyncTaskreateinstitute().execute();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (dialog != null)
                {
                    dialog.dismiss();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * `onPreExecute` shows the progress dialog on the UI thread before the background work starts.
     * The dialog is dismissed before the result is routed.
     */
    class AsyncTaskPrePop extends AsyncTask<String,String,String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings)
        {
            String string =  get_post_login_info_principal();
            return string;
        }

        @Override
        protected void onPostExecute(String string)
        {
            System.out.println(" result--->"+string);
            if(progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            // Result handling runs here, on the UI thread, because `AfterWork` shows dialogs and
            // starts activities.
            AfterWork(string);
        }

        @Override
        protected void onPreExecute()
        {
            progressDialog = ProgressDialog.show(WelcomeNew.this,"ProgressDialog","loading.. ");
        }
    }

    /**
     * Same shape as the pre-population task. Any result other than "Error" opens `CreateSection`
     * with a cleared task.
     */
    class AsyncTaskreateinstitute extends AsyncTask<String,String,String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            return CreateInstitute();
        }

        @Override
        protected void onPostExecute(String string)
        {
            if(progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            if(string.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(WelcomeNew.this);
            }
            else
            {
                preg.log.dont_disconnect = true;
                Intent crtinst = new Intent(WelcomeNew.this,CreateSection.class);
                crtinst.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(crtinst);
            }
        }
        @Override
        protected void onPreExecute()
        {
            progressDialog = ProgressDialog.show(WelcomeNew.this,"ProgressDialog","Please wait while we create ur instition view this may take some time... .. ");
        }
    }
    /**
     * Runs nine server steps in a fixed order. Each step runs only when the previous one left
     * `error_code` at 0, and the first non-zero code returns "Error". An `IOException` from a step
     * is printed, and the decision then rests on `error_code` alone.
     */
    public String CreateInstitute()
    {
        try
        {
            preg.get_all_classids_classnames_civ_principal();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        if(preg.log.error_code != 0)
        {
            // Code 2 here means no classes were found, so "No data found" is set as the toast
            // before the error is handled.
            if(preg.log.error_code == 2)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg="No data found";
            }
            return "Error";
        }
        else
        {
            System.out.println("Classids++++++" + preg.glbObj.Principal_clasid);
            System.out.println("Classnames+++++" + preg.glbObj.Principal_classname);
        }
        try {
            preg.get_subcount_for_the_classes_create_inst_view_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code != 0)
        {
            return "Error";
        }
        // Stops at the first class with no subjects. For example, `subcount_civ` [3, 0] returns
        // "Error" at index 1. Counts must be numeric strings.
        for(int i=0;i<preg.glbObj.subcount_civ.size();i++)
        {
            if(Integer.parseInt(preg.glbObj.subcount_civ.get(i).toString()) == 0)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg ="Bug ";
                return "Error";
            }
        }
        System.out.println("sub counts for classes" + preg.glbObj.subcount_civ);
        try {
            preg.get_all_subids_subnames_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code != 0)
        {
            return "Error";
        }
        System.out.println("recieved subjectids+++++" + preg.glbObj.principal_subid);
        System.out.println("classid++++++" + preg.glbObj.Principal_clasid_cur);
        try {
            // The two inserts run only after class ids, subject counts and subject ids have all
            // loaded without error.
            preg.insert_into_inst_classtbl_princi_civ();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code != 0)
        {
            return "Error";
        }
        try {
            preg.insert_into_instdcs_table_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code != 0)
        {
            return "Error";
        }
        try {
            // The classes just created are reloaded through the same query the login path uses.
            preg.handleLogin_get_inst_classes_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("ErrorCode==============" + preg.log.error_code);
        // Any non-zero code stops the run here.
        if(preg.log.error_code != 0)
        {
            return "Error";
        }
        try {
            preg.handleLogin_get_classname_from_classid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code != 0)
        {
            return "Error";
        }
        System.out.println("Class Names----------------->" + preg.glbObj.Principal_classname);
        // This result is not "Error", so `onPostExecute` navigates to `CreateSection`.
        return "Welcome";
    }
    public void pic_upload()
    {
        // The path is built under the public Pictures directory as TRUGUIDE/<userid>/<userid>.
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"TRUGUIDE/"+preg.log.userid+"/"+preg.log.userid);
    }
    /**
     * A non-cancelable flag is not set, so the dialog can be dismissed. The OK handler is empty
     * and the dialog simply closes on click.
     */
    public void WifiCheck()
    {
        boolean is_online = isOnline();
        System.out.println("is online--->"+is_online);
        if(!is_online)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id)
                {

                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
    /**
     * Reports offline when there is no active network or it is not connected or not available. In
     * that case it also shows a long toast, so the user sees both the toast and `WifiCheck`'s
     * dialog.
     */
    public boolean isOnline()
    {
        boolean working = true;
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            working = false;
        }

        return working;
    }
    /**
     * Not cancelable, and its only button ends the process, so an expired institute cannot
     * continue past this dialog.
     */
    public void ExpiryAlertBoxOpen()
    {
        backpress = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("Your Validity Has Been Expired For TrueGuide")
                .setCancelable(false)
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        if(Build.VERSION.SDK_INT >= 16)
                        {
                            finishAffinity();
                        }
                        System.exit(0);
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Same exit-only dialog as the expiry alert, showing the message passed in, which `onCreate`
     * takes from `TrueGuideLibrary.versionErrString`.
     */
    public void VersionAlertBoxOpen(String Msg)
    {
        backpress = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage(Msg)
                .setCancelable(false)
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        if(Build.VERSION.SDK_INT >= 16)
                        {
                            finishAffinity();
                        }
                        System.exit(0);
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Calls `disconnect_connection` on every pause, before the superclass. This includes pauses
     * caused by the activities this screen starts.
     */
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
