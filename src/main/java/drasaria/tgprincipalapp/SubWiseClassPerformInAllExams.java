/*
 * Lets a principal choose a percentage band for one subject's class results across all exams, and
 * fetches the matching student data from the server. onCreate fills the institution, subject and
 * class labels from the shared session object preg. It also loads the five band labels into the
 * spinner. Each spinner pick is copied into preg.glbObj.selected_perc. ViewPer runs three steps in
 * order: the student count, then the exam ids, then IterateData, which calls one band-specific
 * fetch. Every step reports failure only through preg.log.error_code, with toastBox and toastMsg
 * holding the user message. If the session is missing, the app relaunches through SplashScreen.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brireza.TrueGuideAcademinLib;

public class SubWiseClassPerformInAllExams extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Current band label. It stays null until the spinner first reports a selection, and
     * IterateData needs it set.
     */
    private String selected;
    Spinner sp2;
    ArrayAdapter<String> adapter2;
    TextView txt,sub,txt1;
    /**
     * Shared session and server-access object created by the login screen. onCreate reads it again
     * because it may have changed since this activity was constructed.
     */
    public TrueGuideAcademinLib preg= Newlogin.preg;

    /**
     * Band labels shown in the spinner. Their text and order must match the case strings in
     * IterateData exactly.
     */
    List<String> data2 = new ArrayList<String>();
    int flag=0;

    Map<String,List<StoreData>> Data=new HashMap<String,List<StoreData>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg=Newlogin.preg;
        if(preg==null || Newlogin.preg==null)
        {
            // restart1 ends with System.exit, so it never returns; that is why the dereference
            // below needs no else branch.
            restart1(0);
        }
        preg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.content_sub_wise_class_perform_in_all_exams);
        // Only warns the user when offline; the screen is still built and usable.
        WifiCheck();
        sp2 = (Spinner) findViewById(R.id.spinnerselectper);
        // A Spinner reports its first item once it is laid out, so "<40%" becomes the selection
        // without any user action.
        sp2.setOnItemSelectedListener(this);

        sub=(TextView)findViewById(R.id.selsub);
        sub.setText(preg.glbObj.sub_name_cur);

        txt=(TextView)findViewById(R.id.inst);
        txt.setText(preg.glbObj.principal_instname_cur);

        txt1=(TextView)findViewById(R.id.selectclasstextView);
        txt1.setText(preg.glbObj.load_str_princi);

        // Changing a label here without changing IterateData makes that band fall to option -1,
        // and then no fetch runs.
        data2.add("<40%");
        data2.add(">=40%<=60%");
        data2.add(">60%<=80%");
        data2.add(">80%<=90%");
        data2.add(">90%");

        //fill data in spinner
        adapter2 = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, data2);
        // Drop down layout style
        adapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        sp2.setAdapter(adapter2);

        final Button viewassign = (Button) findViewById(R.id.viewperformance18);
        viewassign.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The intent carries no extras, so anything the next screen needs must already be
                // stored in preg.glbObj.
                Intent intent = new Intent(getApplicationContext(), ViewSubwiseClassPerInAllExams.class);
                startActivity(intent);
            }

        });

    }

    /**
     * Schedules SplashScreen to open s milliseconds from now, then kills the process with exit
     * code 2. The AlarmManager entry outlives the exit, so with s = 0 the app relaunches at once
     * in a fresh task.
     */
    public void restart1(int s) {
        // preg may be null here, because onCreate calls this method exactly when the session is
        // missing.
        if(preg!=null)
        {
            preg.log.dont_disconnect=true;
        }
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+s, pendingIntent);
        System.exit(2);
    }



    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        System.out.println("i am in class");
        // Showing selected spinner item
        switch(parent.getId()) {
            // The id check limits handling to the band spinner; events from any other adapter view
            // are ignored.
            case R.id.spinnerselectper:
                System.out.println("i am in per");
                selected = sp2.getSelectedItem().toString();
                // Copied into the shared object so that other methods and screens can read the
                // band without access to this activity.
                preg.glbObj.selected_perc=selected;
                Toast.makeText(getApplicationContext(), selected,
                        Toast.LENGTH_LONG).show();
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Converts the band label to an index from 0 to 4, then calls the matching fetch. For example,
     * ">60%<=80%" gives option 2 and calls get_students_greater_than_sixty_less_than_eighty. An
     * unknown label gives -1, so no fetch runs and the result depends only on the error_code
     * already set. A null selected throws NullPointerException in the string switch.
     */
    public String IterateData()
    {
        int option=-1;
        switch(selected)
        {
            case("<40%"):
                option=0;
                break;

            case(">=40%<=60%"):
                option=1;
                break;

            case(">60%<=80%"):
                option=2;
                break;

            case(">80%<=90%"):
                option=3;
                break;

            case(">90%"):
                option=4;
                break;

            default:
                option=-1;
                break;
        }

        switch(option)
        {
            case(0):
                get_students_les_than_forty();
                break;
            case(1):
                get_students_greate_than_forty_less_than_sixty();
                break;
            case(2):
                get_students_greater_than_sixty_less_than_eighty();
                break;
            case(3):
                get_student_greater_than_eighty_less_than_ninty();
                break;
            case(4):
                get_student_greater_than_ninty();
                break;
            default:
                break;
        }



        // Any nonzero code left by the fetch yields "Error"; "intent" is the success value callers
        // compare against.
        if(preg.log.error_code!=0)
        {
            return "Error";
        }

        return "intent";


    }

    /**
     * Each band helper follows the same pattern. An IOException is printed and swallowed, so
     * error_code is the only failure signal. Code 101 queues a connectivity message, and any other
     * code leaves toastMsg as it was.
     */
    public void get_students_les_than_forty()
    {
        try {
            preg.get_students_les_than_forty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==101)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
        }
    }
    public void get_students_greate_than_forty_less_than_sixty()
    {
        try {
            preg.get_students_greate_than_forty_less_than_sixty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==101)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
        }
    }
    public void get_students_greater_than_sixty_less_than_eighty()
    {
        try {
            preg.get_students_greater_than_sixty_less_than_eighty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==101)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
        }
    }
    public void get_student_greater_than_eighty_less_than_ninty()
    {
        try {
            preg.get_student_greater_than_eighty_less_than_ninty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==101)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
        }
    }
    public void get_student_greater_than_ninty()
    {
        try {
            preg.get_student_greater_than_ninty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(preg.log.error_code==101)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
        }
    }
    /**
     * Each step proceeds only when the one before it left error_code at 0. The final result comes
     * from IterateData.
     */
    public String ViewPer() {

        try {
            preg.get_studid_count_of_concernerd_sub_princi_view_sect_perf();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("student count for the subject:::"+preg.glbObj.stud_count_ex_perf);
        // The || short-circuits, so the count is parsed only when error_code is 0. A count of "0"
        // gives "Error" with the no-students message. A count that is not numeric throws
        // NumberFormatException.
        if((preg.log.error_code!=0 || Integer.parseInt(preg.glbObj.stud_count_ex_perf)==0))
        {
            //no students, so not proceeding
            preg.log.toastBox=true;
            preg.log.toastMsg="No students found for this subject!!";
            return "Error";
        }


        try {
            preg.get_all_examids_for_sub_princi_view_sect_perf();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("examids for the subject"+ preg.glbObj.classsectwise_exmids);
        // Any nonzero code from the exam-id fetch is reported as marks not entered, whatever its
        // actual value.
        if(preg.log.error_code!=0)
        {
            preg.log.toastBox=true;
            preg.log.toastMsg="MArks not Entered for any of the examination";
            return "Error";
        }
        return IterateData();
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Closes the server connection whenever the screen leaves the foreground.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void WifiCheck()
    {
        // Check network connectivity
        boolean available= isOnline();
        System.out.println("is online--->"+available);
        if(available==false)
        {
            // The dialog is informational only; its OK handler does nothing.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Information");
            alert.setMessage("Internet Not Availaible,Please turn on your Data ");
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.create().show();

        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean available=false;
        // getActiveNetworkInfo returns null when there is no active network. Only a network that
        // is both connected and available counts as online. When offline, the user sees this toast
        // as well as the dialog from WifiCheck.
        if ((netInfo == null) || !netInfo.isConnected() || !netInfo.isAvailable()) {
            Toast.makeText(getApplicationContext(),"No Internet connection!",Toast.LENGTH_LONG).show();
        }
        else
        {
            available=true;

        }
        return available;

    }
}
