/*
 * Lists either institution load strings or class names, chosen by set_nav_op_princi
 * ("add_students" or "exam"). On tap it stores the selected class and section ids in glbObj and
 * opens AddStudentRolls or AddExams. onCreate rereads preg from Newlogin.preg, restarts the app
 * through restart1 when it is null, and warns when offline. The list is filled only when
 * inst_joins_load_str_princi is non-null and non-empty; otherwise handleError gets a message to
 * finish setting up the institution. The tapped position indexes Principal_classname,
 * Principal_clasid and princi_sec_id, so these must line up with the items shown.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class ExamList extends AppCompatActivity {

    public TrueGuideAcademinLib preg = Newlogin.preg;
    ListView list;
    TextView txt,txt1;
    ArrayAdapter<String>adapter;
    int flag=0;
    /**
     * The ArrayAdapter wraps this same list object, so the items added later in onCreate are the
     * ones the list shows.
     */
    ArrayList<String> listItems=new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        if(preg==null ||Newlogin.preg==null){
            // restart1 calls System.exit, so a null preg never reaches the next line, which runs
            // before super.onCreate.
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The check only warns; onCreate goes on to build the list even when offline.
        WifiCheck();
        txt = findViewById(R.id.inst);
        txt.setText(preg.glbObj.principal_instname_cur);

        list = findViewById(R.id.listloadstr);
        adapter = new ArrayAdapter<String>(this, R.layout.listitem, listItems);
        list.setAdapter(adapter);
        System.out.println("Classnames" + preg.glbObj.Principal_classname);
        boolean checkLoadstr_princi =false;
        // The check on inst_joins_load_str_princi gates both modes, including "exam", whose items
        // come from Principal_classname.
        checkLoadstr_princi = preg.glbObj.inst_joins_load_str_princi != null && preg.glbObj.inst_joins_load_str_princi.size() > 0;
        if (checkLoadstr_princi) {
            // For any other set_nav_op_princi value no items are added, but the click listener is
            // still attached, so the list stays empty.
            if (preg.glbObj.set_nav_op_princi.equals("add_students")) {
                for (int i = 0; i < preg.glbObj.inst_joins_load_str_princi.size(); i++)
                    listItems.add(preg.glbObj.inst_joins_load_str_princi.get(i).toString());
            } else if (preg.glbObj.set_nav_op_princi.equals("exam")) {
                for (int i = 0; i < preg.glbObj.Principal_classname.size(); i++)
                    listItems.add(preg.glbObj.Principal_classname.get(i).toString());
            }

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
                    System.out.println("in list");
                    String selectedFromList = (String) (list.getItemAtPosition(posi).toString());
                    // Holds the text of the tapped row as displayed, which in "add_students" mode
                    // is a load string, not a class name.
                    preg.glbObj.load_setting_str = selectedFromList;
                    Toast.makeText(ExamList.this, "Class Successfully Selected",Toast.LENGTH_SHORT).show();
                    // posi indexes Principal_classname in both modes, so that list needs at least
                    // as many entries as rows shown, or this line throws.
                    preg.glbObj.classname_cur = preg.glbObj.Principal_classname.get(posi).toString();
                    if (preg.glbObj.set_nav_op_princi.equals("exam")){
                        // Both branches store the same class and section ids and differ only in
                        // the activity they open.
                        preg.glbObj.Principal_clasid_cur_add_rolls = preg.glbObj.Principal_clasid.get(posi).toString();
                        preg.glbObj.princi_sec_id_cur_add_rolls = preg.glbObj.princi_sec_id.get(posi).toString();

                        System.out.println("Selected classid==" + preg.glbObj.Principal_clasid_cur_add_rolls);
                        // Started without task flags, so this screen stays beneath AddExams in the
                        // task.
                        Intent intent = new Intent(getApplicationContext(), AddExams.class);
                        startActivity(intent);
                    }
                    else if (preg.glbObj.set_nav_op_princi.equals("add_students")) {
                        preg.glbObj.Principal_clasid_cur_add_rolls = preg.glbObj.Principal_clasid.get(posi).toString();
                        preg.glbObj.princi_sec_id_cur_add_rolls = preg.glbObj.princi_sec_id.get(posi).toString();
                        System.out.println("Selected classid==" + preg.glbObj.Principal_clasid_cur_add_rolls);

                        System.out.println("Selected section--" + preg.glbObj.princi_sec_id_cur_add_rolls);
                        Intent intent = new Intent(getApplicationContext(), AddStudentRolls.class);
                        startActivity(intent);
                    }


                }
            });
        }else {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Please Create/complete the institution first!!!!!";
            preg.error.handleError(ExamList.this);
        }

    }
    /**
     * Schedules SplashScreen through an RTC alarm milliSec from now, using fixed request code 0,
     * then ends the process with code 2; onCreate calls it with 0 when preg is missing.
     */
    public void restart1(int milliSec) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + milliSec, mPendingIntent);
        System.exit(2);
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
     * When offline, the user sees both the toast from isOnline and this dialog; the OK handler is
     * empty, so the button only closes the dialog.
     */
    public void WifiCheck() {
//WIFI
        boolean isConnected = isOnline();
        System.out.println("is online--->" + isConnected);

        if (!isConnected) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle("Information");
            b.setMessage("Internet Not Availaible,Please turn on your Data ");
            b.setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alert = b.create();
            alert.show();
        }
    }
    /**
     * Returns true only when an active network exists and is both connected and available.
     * Otherwise it shows a toast.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }
    @Override
    public void onBackPressed(){
        // super.onBackPressed is not called; CLEAR_TASK on the new intent removes this activity
        // along with the rest of the task.
        preg.log.dont_disconnect = true;
        Intent i = new Intent(ExamList.this,Setting_List.class);
        i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
