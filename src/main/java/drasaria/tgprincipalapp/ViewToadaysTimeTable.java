/*
 * Shows the today's-timetable layout with a toolbar and Up navigation. The layout is set in
 * onCreate, and init then runs on that layout.
 */
package drasaria.tgprincipalapp;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import brireza.TrueGuideAcademinLib;

public class ViewToadaysTimeTable extends AppCompatActivity{

	/**
	 * A static initializer sets this once, when the class is first loaded. If Newlogin.preg
	 * changes later, this field keeps the earlier value.
	 */
	public static TrueGuideAcademinLib preg=Newlogin.preg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_toadays_time_table);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		init();
	}

	public void init()
	{
		LinearLayout.LayoutParams text_params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	int index=8;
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
