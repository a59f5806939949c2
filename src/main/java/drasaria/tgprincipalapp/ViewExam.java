/*
 * Shows an exam menu with the current institution and class from shared state and two tappable
 * layouts. The first layout opens ViewUpcomingExam. The second records "exam" in
 * preg.glbObj.set_nav_op_princi and then opens ExamList.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class ViewExam  extends AppCompatActivity   {

    Spinner  spinner7;
    ArrayAdapter<String> adapter7;
    TextView txt,txt1;

    public TrueGuideAcademinLib preg = Newlogin.preg;

    List<String> list = new ArrayList<String>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_exam);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("View Exam");

        // Both header labels come from shared values in preg.glbObj set before this screen opens.
        txt=(TextView)findViewById(R.id.inst);
        txt.setText(preg.glbObj.principal_instname_cur);

        txt1=(TextView)findViewById(R.id.clasec);
        txt1.setText(preg.glbObj.load_str_princi);

        // bringToFront raises linear9 above its siblings in drawing order so it receives taps
        // where views overlap.
        LinearLayout firstLayout=(LinearLayout)findViewById(R.id.linear9);
        firstLayout.bringToFront();

        LinearLayout Layout1=(LinearLayout)findViewById(R.id.linear91);
        firstLayout.bringToFront();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        firstLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent viewUpcomingExamIntent = new Intent(getApplicationContext(), ViewUpcomingExam.class);
                startActivity(viewUpcomingExamIntent);

            }
        });


        Layout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Written before ExamList starts, so the shared navigation choice is already in
                // place when that screen opens.
                preg.glbObj.set_nav_op_princi="exam";

                Intent examListIntent = new Intent(getApplicationContext(), ExamList.class);
                startActivity(examListIntent);

            }
        });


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



}
