/*
 * Builds a class spinner from the dashboard lists with duplicate class ids removed. Each class
 * pick refills a section spinner and rebuilds two lists that run parallel to its entries: section
 * ids and their batch ids. Ticking the institute-wide box resets and disables both spinners. The
 * send button then either writes the institute-wide markers or maps the spinner positions back to
 * class id, section id and batch id. After that it sets sms or notification as the type and opens
 * Send_Notification. onItemSelected serves both spinners, so changing the class always drops the
 * section choice.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

/**
 * Picks the students a notification goes to: one class and section, or every student of the
 * institute. It writes the choices into preg.glbObj and then opens Send_Notification. The classes
 * and sections are the current-batch lists the dashboard loaded (Principal_clasid, princi_sec_id,
 * sec_batchid_lst, class_names_list, all parallel), as in Notification_ToAStud.
 */
public class Notification_ToAllStud extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    TrueGuideAcademinLib preg = Newlogin.preg;
    Spinner sp, sp1;
    ArrayAdapter adapter, adapter1;
    /**
     * Texts shown by the class and section spinners. Index 0 is always the placeholder.
     */
    List<String> ls = new ArrayList<String>();
    List<String> ls1 = new ArrayList<String>();
    /**
     * Batch id for each entry of preg.glbObj.SecIds at the same index; it is rebuilt on every
     * class pick.
     */
    List active_batchid_lst = new ArrayList();
    Button btn;
    TextView txt;
    CheckBox all_inst_stud, smschk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The assignment refreshes preg from Newlogin, and a null value relaunches the app.
        if ((preg = Newlogin.preg) == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_notification__to_all_stud);

        // Position p of a spinner maps to index p-1 of its id list: 0 is the placeholder.
        ls.add("-select-");
        ls1.add("-select-");
        sp = (Spinner) findViewById(R.id.spin_cls3);
        sp1 = (Spinner) findViewById(R.id.spin_sec3);
        btn = (Button) findViewById(R.id.send_toallstud);
        txt = (TextView) findViewById(R.id.lable3);
        all_inst_stud = (CheckBox) findViewById(R.id.to_allinst_stud);
        smschk = (CheckBox) findViewById(R.id.smschk3);
        // The label starts with the type already stored in preg.glbObj; the checkbox below
        // overwrites it.
        txt.setText(preg.glbObj.noti_type);

        sp.setOnItemSelectedListener(this);
        adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);
        sp1.setOnItemSelectedListener(this);
        adapter1 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp1.setAdapter(adapter1);

        // Unique class ids in list order, named from class_names_list.
        preg.glbObj.ClassIds = new ArrayList();
        // Without a loaded class list, the class spinner keeps only its placeholder.
        if (preg.glbObj.Principal_clasid != null) {
            for (int i = 0; i < preg.glbObj.Principal_clasid.size(); i++) {
                String clsid = preg.glbObj.Principal_clasid.get(i).toString();
                // Only the first row of each class id adds a name. For example, Principal_clasid
                // of 7, 7, 9 gives ClassIds 7, 9, and class spinner position 2 then maps to 9.
                if (!preg.glbObj.ClassIds.contains(clsid)) {
                    preg.glbObj.ClassIds.add(clsid);
                    ls.add(preg.glbObj.class_names_list.get(i).toString());
                }
            }
        }
        sp.setSelection(0);
        // The adapter wraps ls directly, so it must be told that entries were added.
        adapter.notifyDataSetChanged();

        all_inst_stud.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (all_inst_stud.isChecked()) {
                    preg.glbObj.noti_type = "To All Students Of The Institute";
                    // Both spinners return to their placeholder before being disabled, so no class
                    // or section stays picked.
                    sp.setSelection(0);
                    sp1.setSelection(0);
                    sp.setEnabled(false);
                    sp1.setEnabled(false);
                } else {
                    preg.glbObj.noti_type = "To All Students";
                    sp.setEnabled(true);
                    sp1.setEnabled(true);
                }
                txt.setText(preg.glbObj.noti_type);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (all_inst_stud.isChecked()) {
                    // -1 for the class and - for the section mark an institute-wide send, and
                    // to_astud gets the institute name as the recipient label.
                    preg.glbObj.ClassIds_cur = "-1";
                    preg.glbObj.sel_classid = "-1";
                    preg.glbObj.SecIds_cur = "-";
                    preg.glbObj.to_astud = preg.glbObj.principal_instname_cur;
                } else {
                    int cls_pos = sp.getSelectedItemPosition();
                    // getSelectedItemPosition returns -1 when nothing is selected, and 0 is the
                    // placeholder. Both cases stop the send.
                    if (cls_pos == 0 || cls_pos == -1) {
                        Toast.makeText(Notification_ToAllStud.this, "Please Select Class from Combo", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int sec_pos = sp1.getSelectedItemPosition();
                    if (sec_pos == 0 || sec_pos == -1) {
                        Toast.makeText(Notification_ToAllStud.this, "Please Select Section from Combo", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Spinner positions are one above the id indexes, so class position 1 reads
                    // ClassIds[0]. The section position indexes SecIds and active_batchid_lst
                    // alike, because onItemSelected fills them together.
                    preg.glbObj.ClassIds_cur = preg.glbObj.ClassIds.get(cls_pos - 1).toString();
                    preg.glbObj.sel_classid = preg.glbObj.ClassIds_cur;
                    preg.glbObj.SecIds_cur = preg.glbObj.SecIds.get(sec_pos - 1).toString();
                    // This overwrites the shared active batch id with the batch of the chosen
                    // section.
                    preg.glbObj.active_batchid = active_batchid_lst.get(sec_pos - 1).toString();
                    // select_sec and select_cls hold the names stored by the most recent
                    // onItemSelected calls.
                    preg.glbObj.to_astud = preg.glbObj.select_sec + "-" + preg.glbObj.select_cls;
                }
                if (smschk.isChecked()) {
                    preg.glbObj.type = "sms";
                } else {
                    preg.glbObj.type = "notification";
                }
                preg.glbObj.notification_to = "allstudent";
                preg.glbObj.ntouid = "-1";
                // Set before starting the next screen, as on every other exit from this activity.
                preg.log.dont_disconnect = true;
                Intent ii = new Intent(Notification_ToAllStud.this, Send_Notification.class);
                ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ii);
            }
        });
    }

    /**
     * Shared handler of both spinners, told apart by view id. A class fills the section spinner
     * with that class's sections.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int spinnerId = parent.getId();
        if (spinnerId == sp.getId()) {
            // Any class change, including back to the placeholder, empties the section texts,
            // SecIds and batch ids, so sections from a previous class cannot be sent.
            ls1.clear();
            ls1.add("-select-");
            preg.glbObj.SecIds = new ArrayList();
            active_batchid_lst.clear();
            // The placeholder is recognised by its text rather than by its position.
            if (!sp.getSelectedItem().toString().equals("-select-")) {
                preg.glbObj.select_cls = sp.getSelectedItem().toString();
                // Position minus one gives the class id. Then every dashboard row with that id
                // adds one section, so rows 0 and 1 of class 7 become SecIds[0] and SecIds[1] with
                // their batch ids.
                String clsid = preg.glbObj.ClassIds.get(sp.getSelectedItemPosition() - 1).toString();
                for (int i = 0; i < preg.glbObj.Principal_clasid.size(); i++) {
                    if (preg.glbObj.Principal_clasid.get(i).toString().equals(clsid)) {
                        ls1.add(preg.glbObj.princi_sec_id.get(i).toString());
                        preg.glbObj.SecIds.add(preg.glbObj.princi_sec_id.get(i).toString());
                        active_batchid_lst.add(preg.glbObj.sec_batchid_lst.get(i).toString());
                    }
                }
            }
            // The section spinner goes back to the placeholder so that an old position cannot
            // point into the new list.
            sp1.setSelection(0);
            adapter1.notifyDataSetChanged();
        } else if (spinnerId == sp1.getId()) {
            if (!sp1.getSelectedItem().toString().equals("-select-")) {
                // Only the name is kept here; the send button reads the id again from the
                // position.
                preg.glbObj.select_sec = sp1.getSelectedItem().toString();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void restart1(int delay) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Delay in milliseconds from now; 0 relaunches right after the exit below.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }

    @Override
    public void onBackPressed() {
        // Back opens Notification_Send_To in a cleared task.
        preg.log.dont_disconnect = true;
        Intent ii = new Intent(Notification_ToAllStud.this, Notification_Send_To.class);
        ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ii);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including when Send_Notification is opened.
        preg.log.disconnect_connection();
        super.onPause();
    }
}
