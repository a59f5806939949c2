/*
 * Shows the academic reports menu: each of seven buttons opens a different report screen, and back
 * returns to the welcome screen. Every navigation first sets the shared session object's
 * dont_disconnect flag to true, which onCreate resets to false on entry. Each target is launched
 * with NEW_TASK and CLEAR_TASK, so the target replaces the whole activity stack.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import brireza.TrueGuideAcademinLib;

public class New_Academic_Reports extends AppCompatActivity {
    /**
     * Shared with the login screen by reference, so glbObj values written here are seen by
     * whichever report screen opens next.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;

    Button btn,btn2,btn3,btn4,online_classes,app_login,teacher_montrng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate on every entry; each click handler and onBackPressed set
        // it back to true just before leaving.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__academic__reports);
        btn = (Button) findViewById(R.id.studattd_vew);
        btn2 = (Button) findViewById(R.id.studsyl_vew);
        btn3 = (Button) findViewById(R.id.faculty_rpt);
        btn4 = (Button) findViewById(R.id.exm_perf);
        online_classes = (Button) findViewById(R.id.online);
        app_login = (Button) findViewById(R.id.LoginRpt);
        teacher_montrng = (Button) findViewById(R.id.TchrRpt);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button sets feature, which tells the shared class-and-section screen
                // which report flow it serves; the other buttons leave the previous value in
                // place.
                preg.glbObj.feature ="attendance";
                preg.log.dont_disconnect = true;
                Intent i = new Intent(New_Academic_Reports.this, New_Student_Class_Section.class);
                // Clearing the task leaves the target as the only activity, so returning here
                // depends on that screen launching this one again.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.log.dont_disconnect = true;
                Intent i = new Intent(New_Academic_Reports.this, New_Syllabus_Covered_Summary.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.log.dont_disconnect = true;
                Intent i = new Intent(New_Academic_Reports.this, NEw_Faculty_Report.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.log.dont_disconnect = true;
                Intent i = new Intent(New_Academic_Reports.this, New_Completed_Exams.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        online_classes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.log.dont_disconnect = true;
                Intent i = new Intent(New_Academic_Reports.this, online_status_reports.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        app_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.log.dont_disconnect = true;
                Intent i = new Intent(New_Academic_Reports.this, New_App_Login_Reports.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        teacher_montrng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.log.dont_disconnect = true;
                Intent i = new Intent(New_Academic_Reports.this, Techers_Detailed_Monitoring_Report.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
    }
    /**
     * Replaces default back handling without calling super. Because screens are opened with
     * CLEAR_TASK there is no earlier activity to fall back to, so the welcome screen is launched
     * explicitly.
     */
    public void onBackPressed() {
        preg.log.dont_disconnect = true;
        Intent i = new Intent(New_Academic_Reports.this, New_Welcome_Screen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
