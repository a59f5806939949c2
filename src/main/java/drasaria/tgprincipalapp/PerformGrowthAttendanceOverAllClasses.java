/*
 * Displays a performance growth attendance screen. onCreate locks portrait, inflates the layout,
 * installs the toolbar with its title and enables the Up arrow. No data is loaded here.
 */
package drasaria.tgprincipalapp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PerformGrowthAttendanceOverAllClasses extends AppCompatActivity {


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_perform_growth_attendance_over_all_classes);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Performance Growth Attendance Classes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

}
