/*
 * Serves as the principal's timetable menu. onCreate first stores the current three-letter weekday
 * and the dd/MM/yyyy date in shared state, then fills the header with the institution and class
 * strings. Three panels open the screens for today's, tomorrow's and the full-week timetable. Back
 * closes this screen and starts WelcomeNew.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

public class ViewTimeTable extends AppCompatActivity  {

	TextView data,txt1,txt2,txt3;
	Spinner spinner7;
	public TrueGuideAcademinLib preg;
	/**
	 * Reads the shared library instance when the activity object is built, so preg is set before
	 * onCreate calls loadpredata.
	 */
	public ViewTimeTable() {
		preg=Newlogin.preg;
	}
	ArrayAdapter<String> adapter7;
	List<String> list=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_time_table);
		// Runs before any panel can be tapped, so the day and date are already in shared state
		// when a timetable screen opens.
		loadpredata();
		txt1=(TextView) findViewById(R.id.clasec);
		txt1.setText(preg.glbObj.load_str_princi);
		txt3=(TextView) findViewById(R.id.inst);
		txt3.setText(preg.glbObj.principal_instname_cur);
		LinearLayout linear2 = (LinearLayout) findViewById(R.id.linear2);
		// bringToFront raises each panel above overlapping siblings in its parent, so the panel is
		// drawn on top and taps reach it.
		linear2.bringToFront();
		LinearLayout linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear3.bringToFront();
		LinearLayout linear5 = (LinearLayout) findViewById(R.id.linear5);
		linear5.bringToFront();
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("View TimeTable");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		linear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getApplicationContext(),ViewTodaysTimeTable.class);
				startActivity(intent);
			}

		});
		linear3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getApplicationContext(),ViewTomorrowsTimeTable.class);
				startActivity(intent);
			}
		});
		linear5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getApplicationContext(),New_FullWeek_TT.class);
				startActivity(intent);
			}
		});
	}

	public void loadpredata()
	{
		//getting current day
		String dayOfTheWeek="";
		Date date = Calendar.getInstance().getTime();
		// "EEEE" with Locale.ENGLISH gives the full English weekday, such as "Wednesday". The next
		// line keeps its first three letters, "Wed", and Math.min keeps substring from going past
		// a shorter name.
		dayOfTheWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime());
		String day = dayOfTheWeek.substring(0, Math.min(dayOfTheWeek.length(), 3));
		preg.glbObj.saved_sys_day_ongng=day;
		System.out.println("date-------------->"+date);
		System.out.println("day-------------->"+dayOfTheWeek);
		System.out.println("day name-------------->"+day);

		// This formatter uses the default locale, and gives a two-digit day, a two-digit month and
		// a four-digit year separated by slashes.
		Format dateFormatddmmyyyy = new SimpleDateFormat("dd/MM/yyyy");
		preg.glbObj.date=dateFormatddmmyyyy.format(date);
	}
	@Override
	public void onBackPressed()
	{
		// super.onBackPressed finishes this activity, and WelcomeNew is then started as a new
		// screen on top of the remaining stack.
		super.onBackPressed();
		Intent i=new Intent(getApplicationContext(),WelcomeNew.class);
		startActivity(i);

	}
	public void onNothingSelected(AdapterView<?> arg0) {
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
