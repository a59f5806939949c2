/*
 * Shows a fixed exam timetable layout under a toolbar titled "View Exam TimeTable" with the up
 * arrow enabled; it loads no data.
 */
package drasaria.tgprincipalapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ViewExamTimeTable extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_exam_time_table);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("View Exam TimeTable");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }
}
