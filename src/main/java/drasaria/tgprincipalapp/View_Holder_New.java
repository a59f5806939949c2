/*
 * Builds the click behaviour for one card in a list of feature cards. Every click is routed by the
 * card's adapter position to a feature screen, a dialog or an app restart. Most routes first call
 * checkApproval, which shows a not-approved dialog instead of navigating. Many routes then call
 * check_selection, so a missing class or section sends the user to PreWelcome. Shared app state
 * lives in the static preg object, whose glbObj and log fields both steer and record each choice.
 * The create-institute path runs CreateInstitute on an AsyncTask and opens CreateSection on
 * success; resync re-opens the local database and restarts the process.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class View_Holder_New extends RecyclerView.ViewHolder
{
    /**
     * Read once from Newlogin.preg when this class is first loaded. Because the field is static,
     * every holder shares that one reference, and a later reassignment of Newlogin.preg is not
     * picked up here.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Adapter position of the last clicked card, refreshed on every click rather than at bind
     * time.
     */
    int position;
    CardView cv;
    TextView tx;
    Context context;
    TextView title;
    ImageView imageView;
    /**
     * The card view from the most recent click. Every dialog and navigation helper below takes its
     * Context from it, so they must only run after a click has set it.
     */
    View view;
    List<String> data = new ArrayList<>();
    List<String> data1 = new ArrayList<>();
    /**
     * Set to 1 whenever the not-approved dialog opens and never reset in this class.
     */
    int flag = 0;
    /**
     * Set to 1 when the resync confirmation is shown; as with flag, nothing here clears it.
     */
    int backpress = 0;
    View_Holder_New(View v) {
        super(v);
        cv = (CardView) v.findViewById(R.id.cardView6);
        title=(TextView)v.findViewById(R.id.title);
        imageView=(ImageView) v.findViewById(R.id.imageView);
        // One listener serves every position, so what a click does depends solely on
        // getAdapterPosition at click time, not on the data bound to the row.
        cv.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v1)
                                  {
                                      view = v1;
                                       // getAdapterPosition returns RecyclerView.NO_POSITION (-1)
                                       // while a row is being removed or before layout. -1 matches
                                       // no branch, so such a click does nothing; positions above
                                       // 12 are likewise ignored.
                                       position = getAdapterPosition();
                                      // Positions 0, 2, 5 and 6 follow one pattern: store a
                                      // feature key in glbObj.welcome_feature, block unapproved
                                      // principals, then open PreWelcome only when check_selection
                                      // passes.
                                      if(position==0){
                                          preg.glbObj.welcome_feature="timetbl";
                                          // checkApproval returns true for a principal who is NOT
                                          // yet approved, so true here means show the refusal
                                          // dialog and stop.
                                          if(checkApproval()){
                                              OpenDialog();
                                          }else {
                                              // When the selection is missing, check_selection has
                                              // already started PreWelcome itself and returns
                                              // false, so this block must not start it a second
                                              // time.
                                              if(check_selection()){
                                                  preg.log.dont_disconnect=true;
                                                  Intent myIntent = new Intent(v1.getContext().getApplicationContext(), PreWelcome.class);
                                                  // CLEAR_TASK only takes effect together with
                                                  // NEW_TASK. The pair replaces the whole existing
                                                  // task with the new activity, so Back does not
                                                  // return to this screen. Every navigation in this
                                                  // class uses the same flags.
                                                  myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                  v1.getContext().startActivity(myIntent);
                                              }
                                          }
                                      }else if(position==1){
                                          preg.glbObj.welcome_feature="exam";
                                          // Positions 1 and 3 are refused when the date check
                                          // fails. The error is shown through
                                          // preg.error.handleError using the toast fields set just
                                          // before it.
                                          boolean cnt=preg.check_server_date_and_system_date();
                                          if(cnt==false){
                                              preg.log.toastBox=true;
                                              preg.log.toastMsg="Incorrect System Date , Please set the Correct Date";
                                              preg.error.handleError(v1.getContext());
                                          }else {
                                              if(checkApproval()){
                                                  OpenDialog();
                                              }else {
                                                  if(check_selection()){
                                                      preg.log.dont_disconnect=true;
                                                      Intent myIntent = new Intent(v1.getContext().getApplicationContext(), PreWelcome.class);
                                                      myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                      v1.getContext().startActivity(myIntent);
                                                  }
                                              }
                                          }
                                      }else if(position==2){
                                          preg.glbObj.welcome_feature="perf";
                                          if(checkApproval()){
                                              OpenDialog();
                                          }else {
                                              if(check_selection()){
                                                  preg.log.dont_disconnect=true;
                                                  Intent myIntent = new Intent(v1.getContext().getApplicationContext(), PreWelcome.class);
                                                  myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                  v1.getContext().startActivity(myIntent);
                                              }
                                          }
                                      }else if(position==3){
                                          // Unlike the PreWelcome routes, this one opens
                                          // Notification_Send_To without check_selection, so it
                                          // works even when no class or section is chosen. It
                                          // still needs a passing date check and approval.
                                          boolean cnt=preg.check_server_date_and_system_date();
                                          if(cnt==false){
                                              preg.log.toastBox=true;
                                              preg.log.toastMsg="Incorrect System Date , Please set the Correct Date";
                                              preg.error.handleError(v1.getContext());
                                          }else {
                                              if(checkApproval()){
                                                  OpenDialog();
                                              }else {
                                                preg.log.dont_disconnect=true;
                                                Intent myIntent = new Intent(v1.getContext().getApplicationContext(), Notification_Send_To.class);
                                                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                v1.getContext().startActivity(myIntent);
                                              }
                                          }
                                      }else if(position==4){
                                          // Records the feature key but only shows a
                                          // not-yet-available toast; no approval or selection
                                          // check runs.
                                          preg.glbObj.welcome_feature="task";
                                          preg.log.toastBox=true;
                                          preg.log.toastMsg="Feature For Next Release!!";
                                          preg.error.handleError(v1.getContext());
                                      }else if(position==5){
                                          preg.glbObj.welcome_feature="faculty_name_sub";
                                          if(checkApproval()){
                                              OpenDialog();
                                          }else {
                                              if(check_selection()){
                                                  preg.log.dont_disconnect=true;
                                                  Intent myIntent = new Intent(v1.getContext().getApplicationContext(), PreWelcome.class);
                                                  myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                  v1.getContext().startActivity(myIntent);
                                              }
                                          }
                                      }else if(position==6){
                                          // The only route that also sets glbObj.feature alongside
                                          // welcome_feature.
                                          preg.glbObj.welcome_feature="Mysyl";
                                          preg.glbObj.feature="Mysyllabus";
                                          if(checkApproval()){
                                              OpenDialog();
                                          }else {
                                              if(check_selection()){
                                                  preg.log.dont_disconnect=true;
                                                  Intent myIntent = new Intent(v1.getContext().getApplicationContext(), PreWelcome.class);
                                                  myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                  v1.getContext().startActivity(myIntent);
                                              }
                                          }
                                      }else if(position==7){ //Academic Reports
                                          // Academic reports use the same approval and selection
                                          // gates as above, but open New_Academic_Reports directly
                                          // and leave welcome_feature at whatever an earlier click
                                          // set.
                                          if(checkApproval()){
                                              OpenDialog();
                                          }else {
                                              if(check_selection()){
                                                  preg.log.dont_disconnect=true;
                                                  Intent myIntent = new Intent(v1.getContext().getApplicationContext(), New_Academic_Reports.class);
                                                  myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                  v1.getContext().startActivity(myIntent);
                                              }
                                          }
                                      }else if(position==8){
                                          // Positions 8, 9, 10 and 12 only check approval before
                                          // opening their screen; none of them needs a selected
                                          // class or section.
                                          if(checkApproval()){
                                              OpenDialog();
                                          }else{
                                              preg.log.dont_disconnect=true;
                                              Intent myIntent = new Intent(v1.getContext().getApplicationContext(), New_Scrutiny.class);
                                              myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                              v1.getContext().startActivity(myIntent);
                                          }
                                      }else if(position==9){
                                          if(checkApproval()){
                                              OpenDialog();
                                          }else {
                                              preg.log.dont_disconnect = true;
                                              Intent myIntent = new Intent(v1.getContext().getApplicationContext(), New_View_Leave_Details.class);
                                              myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                              v1.getContext().startActivity(myIntent);
                                          }
                                      }else if (position==10){ //settings
                                          if(checkApproval()){
                                              OpenDialog();
                                          }else{
                                              preg.log.dont_disconnect = true;
                                              Intent myIntent = new Intent(v1.getContext().getApplicationContext(), Setting_List.class);
                                              myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                              v1.getContext().startActivity(myIntent);
                                          }
                                      }else if(position==11){ //ForcesResync
                                          if(checkApproval()){
                                              OpenDialog();
                                          }else{
                                              // Resync is gated on approval only; confirming it
                                              // restarts the whole process, as set up in
                                              // AlertBoxOpenResync.
                                              AlertBoxOpenResync();
                                          }
                                      }else if(position==12){
                                          if(checkApproval()){
                                              OpenDialog();
                                          }else {
                                              preg.log.dont_disconnect = true;
                                              Intent myIntent = new Intent(v1.getContext().getApplicationContext(), About_Version.class);
                                              myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                              v1.getContext().startActivity(myIntent);
                                          }
                                      }
                                  }
                              }
        );
    }
    /**
     * Non-cancelable confirmation with a single Okay button, so once shown the only way out is the
     * database relogin followed by a process restart.
     */
    public void AlertBoxOpenResync(){
        backpress=1;
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("Resync");
        builder.setMessage("TrueGuide Teacher DB Resync ..Please Wait App Will Restart")
                .setCancelable(false)
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // relogin_db is skipped below API 11, but restart1 runs either way.
                        if (Build.VERSION.SDK_INT >= 11) {
                            preg.loginobj.dbhand.relogin_db();
                        }
                        // A delay of 0 schedules the relaunch for the current time, so
                        // SplashScreen comes back as soon as the alarm fires after this process
                        // exits.
                        restart1(0);
                    }
                })
        ;
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Shows the not-approved message. It is cancelable, so Okay, Back or a tap outside all close
     * it, and nothing else changes.
     */
    public void OpenDialog(){
        flag=1;
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("Message");
        builder.setMessage("You are not yet Approved!! \n Please Call for Assistance(5550123456)");
        builder.setCancelable(true);
        builder.setPositiveButton("Okay",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }
    /**
     * Cancelable one-button prompt asking the user to pick a section; closing it has no other
     * effect.
     */
    public void ShowSelectDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("Message");
        builder.setMessage("Please Select a section !!");
        builder.setCancelable(true);
        builder.setPositiveButton("Okay",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }
    /**
     * Requires all three of glbObj.Principal_clasid_cur, princi_sec_id_cur and load_str_princi to
     * be non-null. If any is null, it sends the user to PreWelcome itself and returns false;
     * callers treat true as permission to navigate.
     */
    public boolean check_selection(){
        if(preg.glbObj.Principal_clasid_cur==null||preg.glbObj.princi_sec_id_cur==null||preg.glbObj.load_str_princi==null){
            Intent myIntent = new Intent(view.getContext().getApplicationContext(), PreWelcome.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            view.getContext().startActivity(myIntent);
            return false;
        }
        return true;
    }
    /**
     * Both values are stored as strings and parsed on each call, so a null or non-numeric value
     * throws NumberFormatException. Example: principal_id "12" with princi_status "0" gives true
     * (registered but unapproved); status "1" or principal_id "0" gives false.
     */
    public boolean checkApproval(){
        int pid=Integer.parseInt(preg.glbObj.principal_id);
        int is_approved=Integer.parseInt(preg.glbObj.princi_status);
        if(pid>0&&is_approved==0){
            return true;
        }
        return false;
    }
    /**
     * Asks whether to create the institute. Yes builds it in the background when the last error
     * code was 2 or no class ids are loaded. When classes exist and the current institute type is
     * "None", Yes opens CreateInstituteView instead. In any other state, Yes only closes the
     * dialog.
     */
    public void OpenDialogCreateInst() {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("Create Institute");
        builder.setMessage("Do you want to create intstitute?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (preg.log.error_code == 2
                        || preg.glbObj.Principal_clasid == null) {
                    new AsyncTaskreateinstitute().execute();
                } else {
                    // principal_insttype_cur must be non-null on this branch, since equals is
                    // called on it.
                    if(preg.glbObj.principal_insttype_cur.equals("None")){
                        preg.log.dont_disconnect = true;
                        Intent myIntent = new Intent(view.getContext().getApplicationContext(),CreateInstituteView.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        view.getContext().startActivity(myIntent);
                    }
                }
            }
        });
        builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }
    /**
     * Runs on the AsyncTask's worker thread. It fetches class ids and names, checks that every
     * class has subjects, fetches subject ids and names, inserts the class and instdcs rows, then
     * reloads the institute classes and their names. Each library call reports failure through
     * preg.log.error_code; an IOException is only printed, and the next error_code check decides
     * whether to continue. Returns "Error" at the first failure or "Welcome" on success.
     */
    public String CreateInstitute() {
        try {
            preg.get_all_classids_classnames_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            // Code 2 is treated as an empty result and given its own toast text; other non-zero
            // codes return without setting a toast here.
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No data found";
            }
            return "Error";
        }

        System.out.println("Classids++++++" + preg.glbObj.Principal_clasid);
        System.out.println("Classnames+++++" + preg.glbObj.Principal_classname);
        try {
            preg.get_subcount_for_the_classes_create_inst_view_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        // Each class must have at least one subject. With subcount_civ ["4", "0"], the second
        // entry parses to 0, a toast is set, and the run stops before any insert is made.
        for (int i = 0; i < preg.glbObj.subcount_civ.size(); i++) {
            if (Integer.parseInt(preg.glbObj.subcount_civ.get(i).toString()) == 0) {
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

        if (preg.log.error_code != 0) {
            return "Error";
        }
        System.out.println("recieved subjectids+++++" + preg.glbObj.principal_subid);
        System.out.println("classid++++++" + preg.glbObj.Principal_clasid_cur);
        //insert into inst_classtbl
        try {
            // The two inserts run only after all fetches succeed, class rows first, then instdcs
            // rows.
            preg.insert_into_inst_classtbl_princi_civ();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        //insert into instdcs_table
        try {
            preg.insert_into_instdcs_table_civ_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        try {
            // Refreshes the class list and then the class names in glbObj after the inserts; both
            // must succeed for the method to return "Welcome".
            preg.handleLogin_get_inst_classes_principal();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("ErrorCode==============" + preg.log.error_code);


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
        System.out.println("Class Names----------------->" + preg.glbObj.Principal_classname);
        return "Welcome";

    }
    /**
     * Wraps CreateInstitute. A progress dialog is shown on the UI thread first, the work runs on a
     * background thread, and the result string then picks between the error handler and
     * CreateSection. A new instance is needed for each run, as an AsyncTask executes only once.
     */
    class AsyncTaskreateinstitute extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        protected String doInBackground(String... args) {
            // Nice value 9 gives the worker a lower priority than the default of 0, so the UI
            // thread is favoured while it runs.
            android.os.Process.setThreadPriority(9);
            return CreateInstitute() ;
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Only the text "Error" (in any case) counts as failure; any other result, here
            // "Welcome", opens CreateSection as the sole activity of a new task.
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(view.getContext());
            } else {
                Intent myIntent = new Intent(view.getContext().getApplicationContext(), CreateSection.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                view.getContext().startActivity(myIntent);
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown before doInBackground starts and dismissed in onPostExecute, where the null
            // and isShowing checks cover a dialog that was already closed.
            progressDialog = ProgressDialog.show(view.getContext(), "ProgressDialog", "Please wait while we create ur instition view this may take some time... .. ");
        }

    }
    /**
     * Restarts the app by scheduling SplashScreen through AlarmManager delay milliseconds from now
     * and then ending the process. The alarm must be set before System.exit, because nothing after
     * the exit runs.
     */
    public void restart1(int delay){
        preg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(view.getContext(),SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        // FLAG_IMMUTABLE means the system and receiver cannot alter the wrapped SplashScreen
        // intent.
        PendingIntent mPendingIntent = PendingIntent.getActivity(view.getContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)view.getContext().getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device, so if the device is asleep the
        // relaunch waits until it wakes.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        // Ends the whole app process at once, with status 2; activities get no further lifecycle
        // callbacks.
        System.exit(2);
    }
}
