/*
 * Shows the current institute name, the load_str_princi text, the current timetable value and
 * today's date, all read from the shared session object taken from Newlogin.preg. It also turns
 * four layout panels into buttons that open MainActivity. onCreate binds the views, then calls
 * laoddata to fill the timetable and date labels, then attaches the click handlers. Each handler
 * starts MainActivity with a "select" extra that names the panel: "toteach", "classtask",
 * "classnotes" or "classasign". The activity keeps no state of its own beyond its view references.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Date;

import brireza.TrueGuideAcademinLib;

public class TTmodify extends AppCompatActivity {

    TextView txt;
    TextView txt1;
    TextView txt2;

    /**
     * Read once when the instance is constructed and used without a null check, so Newlogin.preg
     * must already be set before this screen opens.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;

    TextView txt3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttmodify);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        txt = (TextView) findViewById(R.id.textView18);
        txt1 = (TextView) findViewById(R.id.textView20);
        txt2 = (TextView) findViewById(R.id.inst);
        txt2.setText(preg.glbObj.principal_instname_cur);

        txt3 = (TextView) findViewById(R.id.clasec);
        txt3.setText(preg.glbObj.load_str_princi);

        // Must run after txt and txt1 are bound above, because laoddata writes to both of them.
        laoddata();
        LinearLayout linear = (LinearLayout) findViewById(R.id.linear27);
        linear.bringToFront();

        LinearLayout linear1 = (LinearLayout) findViewById(R.id.linear28);
        linear1.bringToFront();
        LinearLayout linear2 = (LinearLayout) findViewById(R.id.linear29);
        linear1.bringToFront();

        LinearLayout linear3 = (LinearLayout) findViewById(R.id.linear30);
        linear1.bringToFront();



        // Each of the four panels sends a different "select" value, so the receiving activity can
        // tell which panel was tapped.
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newintent = new Intent(getApplicationContext(), MainActivity.class);
                newintent.putExtra("select", "toteach");
                startActivity(newintent);
            }
        });

        linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newintent = new Intent(getApplicationContext(), MainActivity.class);
                newintent.putExtra("select", "classtask");
                startActivity(newintent);

            }
        });

        linear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newintent = new Intent(getApplicationContext(), MainActivity.class);
                newintent.putExtra("select", "classnotes");
                startActivity(newintent);
            }
        });


        linear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newintent = new Intent(getApplicationContext(), MainActivity.class);
                newintent.putExtra("select", "classasign");
                startActivity(newintent);
            }
        });
    }

    /**
     * Fills the timetable label from Faculty_tt_cur and the date label from the device clock at
     * the moment of the call. The date is not refreshed unless this method runs again.
     */
    public void laoddata() {

        txt.setText(preg.glbObj.Faculty_tt_cur);
        Date newdate = new Date();
        long cctimm = newdate.getTime();     // current date from the OS clock
        // java.sql.Date.toString gives only the day in yyyy-mm-dd form, with no time of day, in
        // the default time zone.
        java.sql.Date dat2 = new java.sql.Date(cctimm);
        txt1.setText(dat2.toString());
    }


    @Override
    protected void onPause() {
        // Only logs to standard output. Unlike the task screens, pausing here does not close the
        // session connection.
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
