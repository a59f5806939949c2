/*
 * Shows, for the percentage band stored in preg.glbObj.selected_perc, how many students of a class
 * section scored in that band in each exam. onCreate fills the header from shared state and starts
 * AsyncTaskViewPerf. Its background step, ViewPer, calls the server through preg in a fixed chain:
 * student count, exam ids, subject exam ids, then the fetch for the band. The chain stops at the
 * first error code and sets a toast message. onPostExecute builds one list row per exam. A long
 * press stores the pressed row's count and exam id, so the context menu can open
 * New_stud_Exam_Perf for that exam.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class ViewSubwiseClassPerInAllExams extends AppCompatActivity {

	/**
	 * txt shows the selected band; txt1 and txt2 show header strings taken from shared state in
	 * onCreate.
	 */
	TextView txt,txt1,txt2;
	/**
	 * The long-click listener sets cnt and pos, and onCreateContextMenu reads cnt afterwards, so
	 * the listener must run first for the menu to match the pressed row.
	 */
	public int cnt,pos;
	public String marksobt,rolls,percobt;
	public TrueGuideAcademinLib preg;
	public ViewSubwiseClassPerInAllExams() {
		// Takes the shared library instance that Newlogin holds; onCreate reads it again because
		// the activity can be created after that static has changed.
		preg=Newlogin.preg;
	}
	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		preg=Newlogin.preg;
		// A null instance means no session is loaded, so the app is relaunched from the splash
		// screen with no delay; restart1 ends the process.
		if(preg==null) {
			restart1(0);
		}
		// restart1 sets this flag to true before exiting; the normal path clears it here.
		preg.log.dont_disconnect=false;
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_view_subwise_class_per_in_all_exams);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		txt=(TextView) findViewById(R.id.per2);
		txt.setText(preg.glbObj.selected_perc);

		txt1=(TextView) findViewById(R.id.inst);
		txt1.setText(preg.glbObj.principal_instname_cur);

		txt2=(TextView) findViewById(R.id.clasec);
		txt2.setText(preg.glbObj.load_str_princi);
		setSupportActionBar(toolbar);
		listView=(ListView)findViewById(R.id.listview);
		registerForContextMenu(listView);
		// Returns false so the long press is not consumed and the registered context menu still
		// opens, after cnt and the exam id have been stored for this row.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				pos=position;
				cnt=Integer.parseInt(preg.glbObj.cep_stud_count_lst.get(pos).toString());
				// Stores the pressed row's exam id in shared state before the menu opens, so the
				// screen started from "View Students" runs with that exam selected.
				preg.glbObj.selected_examid_view_stud=preg.glbObj.classsectwise_exmids.get(position).toString();

				return false;
			}
		});
		// The load starts only after listView exists, because onPostExecute sets its adapter.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);new AsyncTaskViewPerf().execute();
	}
	// Schedules a relaunch of the splash screen and exits the process
	public void restart1(int mill) {
		if(preg!=null)
			preg.log.dont_disconnect=true;
		Intent mStartActivity = new Intent(ViewSubwiseClassPerInAllExams.this, SplashScreen.class);
		mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		int mPendingIntentId = 0;
		PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,PendingIntent.FLAG_IMMUTABLE);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mill, mPendingIntent);
		System.exit(2);
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		// "View Students" is added only when the pressed row's count is positive, so exams where
		// no student scored in the band get no menu item.
		if (v.getId()==R.id.listview) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			String[] menuItems = {"View Students"};
			for (int i = 0; i<menuItems.length; i++) {
				if(cnt!=0)
					if(cnt>0)
						menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int menuItemIndex = item.getItemId();
		String[] menuItems = {"View Students"};
		// The item id equals the index used in onCreateContextMenu, so both menuItems arrays must
		// list the same entries in the same order.
		String menuItemName = menuItems[menuItemIndex];
		if (menuItemName.equals("View Students")) {
			Intent intent=new Intent(getApplicationContext(),New_stud_Exam_Perf.class);
			startActivity(intent);
		}

		return true;
	}

	/**
	 * Each of the five band fetches works the same way: the library call leaves its result in
	 * shared state, an IOException is only printed, and error code 101 queues a connection toast.
	 */
	public void get_students_les_than_forty()
	{
		try {
			preg.get_students_les_than_forty_princi();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (preg.log.error_code == 101) {
			preg.log.toastBox = true;
			preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
		}
	}
	public void get_students_greate_than_forty_less_than_sixty()
	{

		try {
			preg.get_students_greate_than_forty_less_than_sixty_princi();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (preg.log.error_code == 101) {
			preg.log.toastBox = true;
			preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
		}
	}
	public void get_students_greater_than_sixty_less_than_eighty()
	{
		try {
			preg.get_students_greater_than_sixty_less_than_eighty_princi();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (preg.log.error_code == 101) {
			preg.log.toastBox = true;
			preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
		}
	}
	public void get_student_greater_than_eighty_less_than_ninty()
	{
		try {
			preg.get_student_greater_than_eighty_less_than_ninty_princi();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (preg.log.error_code == 101) {
			preg.log.toastBox = true;
			preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
		}
	}
	public void get_student_greater_than_ninty()
	{
		try {
			preg.get_student_greater_than_ninty_princi();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (preg.log.error_code == 101) {
			preg.log.toastBox = true;
			preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
		}
	}

	/**
	 * selected_perc must equal one of these labels exactly. ViewPer calls this only when
	 * error_code is 0, so a label that matches no case fetches nothing and still returns
	 * "Success".
	 */
	public String IterateData_two(){
		switch (preg.glbObj.selected_perc) {
			case "<40%":
				get_students_les_than_forty();
				break;
			case ">=40%<=60%":
				get_students_greate_than_forty_less_than_sixty();
				break;
			case ">60%<=80%":
				get_students_greater_than_sixty_less_than_eighty();
				break;
			case ">80%<=90%":
				get_student_greater_than_eighty_less_than_ninty();
				break;
			case ">90%":
				get_student_greater_than_ninty();
				break;
		}
		// Any nonzero code gives "Error"; a toast message is set only for code 101 inside the band
		// methods.
		return preg.log.error_code!=0 ? "Error":"Success";
	}
	/**
	 * Runs on the AsyncTask worker thread and returns "Success" or "Error". Each server step is
	 * checked before the next one runs; for example, a student count of "0" sets the "No students
	 * found" toast and stops the chain.
	 */
	public String ViewPer()
	{
		try {
			preg.get_studid_count_of_concernerd_sub_princi_view_sect_perf();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(preg.log.error_code==101)
		{
			preg.log.toastBox=true;
			preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
			return "Error";
		}
		else
		{
			System.out.println("student count for the subject:::"+preg.glbObj.stud_count_ex_perf);
			// The count string is parsed here. It is also the denominator shown in every row, so
			// zero ends the load early.
			if(Integer.parseInt(preg.glbObj.stud_count_ex_perf)==0)
			{
				preg.log.toastBox=true;
				preg.log.toastMsg="No students found for this subject!!";
				return "Error";
			}
			else if(preg.log.error_code==0)
			{
				try {
					preg.get_all_exam_ids_from_server_classwise_exam_perf();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(preg.log.error_code==101)
				{
					preg.log.toastBox=true;
					preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
					return "Error";
				}
				else
				{
					// Code 2 from the exam id fetch means no marks exist for any exam; any other
					// nonzero code is reported as a query problem.
					if(preg.log.error_code==2)
					{
						preg.log.toastBox=true;
						preg.log.toastMsg="MArks not Entered for any of the examination";
						return "Error";
					}
					else if(preg.log.error_code !=0)
					{
						preg.log.toastBox=true;
						preg.log.toastMsg="Something wrong with query, Raise a bug!!!";
						return "Error";
					}
					else
					{
						try {
							preg.get_all_examids_for_sub_princi_view_sect_perf();
						} catch (IOException e) {
							e.printStackTrace();
						}
						if(preg.log.error_code==101)
						{
							preg.log.toastBox=true;
							preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
							return "Error";
						}
						else
						{
							System.out.println("examids for the subject"+preg.glbObj.classsectwise_exmids);
							// Nonzero codes other than 101 return "Error" without setting a new
							// toast message.
							if(preg.log.error_code!=0)
								return "Error";
							else
							{
								return IterateData_two();
							}
						}


					}
				}
			}
		}
		return "Error";
	}
	/**
	 * onPreExecute shows the dialog on the UI thread, doInBackground runs ViewPer off the UI
	 * thread, and onPostExecute updates the list back on the UI thread.
	 */
	class AsyncTaskViewPerf extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;
		@Override
		protected String doInBackground(String... params) {
			// THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives 9, a
			// little above plain background priority.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
			return ViewPer();
		}
		@Override
		protected void onPostExecute(String result) {
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			if (result.equalsIgnoreCase("Error"))
			{
				preg.error.handleError(ViewSubwiseClassPerInAllExams.this);
			}
			else if (result.equalsIgnoreCase("Success"))
			{
				List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
				// classsectwise_exmids, classsectwise_exmname and cep_stud_count_lst are read by
				// the same index, so the name and count lists must be at least as long as the id
				// list. A sample row reads "Students scored<40% : 3/40".
				for(int i=0;i<preg.glbObj.classsectwise_exmids.size();i++)
				{
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("txt", "Exam Name : " + preg.glbObj.classsectwise_exmname.get(i).toString());
					item.put("cur", "Students scored"+preg.glbObj.selected_perc+" : " + preg.glbObj.cep_stud_count_lst.get(i).toString()+
							"/"+preg.glbObj.stud_count_ex_perf);
					data.add(item);
				}
				String[] from = {"txt", "cur"};
				int[] views = {R.id.txt, R.id.cur};
				// The keys "txt" and "cur" map, in order, to R.id.txt and R.id.cur in the
				// listview2items row layout.
				final SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), data, R.layout.listview2items, from, views);
				listView.setAdapter(adapter);
			}
		}
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(ViewSubwiseClassPerInAllExams.this,
					"ProgressDialog", "loading.. ");
		}
	}
	@Override
	protected void onPause() {
		System.out.println("Activity paused");
		// The library connection is dropped every time this activity is paused, including when
		// New_stud_Exam_Perf opens on top of it.
		preg.log.disconnect_connection();
		super.onPause();
	}
	@Override
	protected void onResume() {

		super.onResume();
	}
}
