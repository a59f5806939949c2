/*
 * Lists the classes and batches the principal has joined and, on a tap, stores that class's ids
 * and batch in preg.glbObj before opening the screen named by preg.glbObj.welcome_feature.
 * onCreate restores the session from Newlogin, builds one row map per class with its batch, and
 * binds the maps through a SimpleAdapter. The row builder and the click handler read several
 * parallel lists in preg.glbObj by the same index, so those lists must share order and length.
 * Each navigation away, Back included, raises dont_disconnect and starts the target in a cleared
 * task.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class PreWelcome extends AppCompatActivity{
	SimpleAdapter adapter;
	ListView listView;
	public TrueGuideAcademinLib preg = Newlogin.preg;
	int flag = 0;
	/**
	 * One map per row, keyed by the names in from; SimpleAdapter reads rows from it by position.
	 */
	List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	List data = new ArrayList();


	@Override
protected void onCreate(Bundle savedInstanceState) {

		this.preg = Newlogin.preg;
		if(preg == null || Newlogin.preg == null){
			restart1(0);
		}

// Lowered on entry; each way out of this screen raises it before starting the next activity, and
// onPause then calls disconnect_connection.
this.preg.log.dont_disconnect = false;

		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_pre_welcome);
	Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
	setSupportActionBar(toolbar);


WifiCheck();
	//get listview
	listView = (ListView) findViewById(R.id.listloadstr);

	// With no joined classes, no adapter or click listener is set and only a toast appears.
	if(preg.glbObj.inst_joins_load_str_princi.size() > 0){
		for (int i = 0; i < preg.glbObj.inst_joins_load_str_princi.size(); i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("Classname", preg.glbObj.inst_joins_load_str_princi.get(i).toString());
			// batchname_lst is read with the class index, so it needs at least as many entries as
			// inst_joins_load_str_princi.
			hm.put("Batch",preg.glbObj.batchname_lst.get(i).toString());
			aList.add(hm);
		}


		// Keys used in Hashmap
		String[] from = {"Classname","Batch"};

		// Paired by index with from: Classname fills listtxt and Batch fills listtxt2 in each row.
		int[] to={R.id.listtxt,R.id.listtxt2};

		// Instantiating an adapter to store each items
		// R.layout.row_layout_prewelcome defines the layout of each item
		adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_prewelcome, from, to);

		// Setting the adapter to the listView
		listView.setAdapter(adapter);
		registerForContextMenu(listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				System.out.println("in list");
				// The item is the row's HashMap, so this is its toString form, such as {Batch=B1,
				// Classname=C1}, with no fixed key order; it becomes load_str_princi, which
				// PerformanceSubNameList shows in its clasec text.
				String itemValue = listView.getItemAtPosition(position).toString();


				// position indexes the id lists directly; the row at position 2, for example,
				// takes class, section, batch id and batch name from index 2 of each list.
				preg.glbObj.Principal_clasid_cur = preg.glbObj.Principal_clasid.get(position).toString();
				preg.glbObj.princi_sec_id_cur = preg.glbObj.princi_sec_id.get(position).toString();
				preg.glbObj.active_batchid = preg.glbObj.sec_batchid_lst.get(position).toString();
				preg.glbObj.batchname_cur = preg.glbObj.batchname_lst.get(position).toString();
				System.out.println("preg.glbObj.batchname_cur------"+preg.glbObj.batchname_cur);
				System.out.println("Selected classid==" + preg.glbObj.Principal_clasid_cur);
				System.out.println("Selected section--" + preg.glbObj.princi_sec_id_cur);
				preg.glbObj.load_str_princi =  itemValue;
				System.out.println("classid---------"+preg.glbObj.Principal_clasid);
				System.out.println("preg.glbObj.attend_types=========" + preg.glbObj.attend_types);
				System.out.println("preg.glbObj.active_batchid-----------" +preg.glbObj.active_batchid);


				Toast.makeText(PreWelcome.this, "Class Successfully Selected", Toast.LENGTH_SHORT).show();
				// Separate exact-match checks on distinct strings, so at most one fires; "exam"
				// and "Mysyl" both open New_Main_Subject_List, and an unknown value leaves the
				// user here after the toast.
				if(preg.glbObj.welcome_feature.equals("timetbl") ){
					preg.log.dont_disconnect = true;
					Intent intent = new Intent(PreWelcome.this , New_Time_Table.class);
					// NEW_TASK with CLEAR_TASK drops this activity and everything under it, so
					// Back in the target does not return here.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}

				if(preg.glbObj.welcome_feature.equals("exam") ){
					preg.log.dont_disconnect = true;
					Intent intent = new Intent(PreWelcome.this , New_Main_Subject_List.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}

				if(preg.glbObj.welcome_feature.equals("perf")){
					preg.log.dont_disconnect = true;
					Intent intent = new Intent(PreWelcome.this , New_View_Performance.class);
			 	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}

				if(preg.glbObj.welcome_feature.equals("task")){
					preg.log.dont_disconnect = true;
					Intent intent = new Intent(PreWelcome.this, Faculty_Name_List.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}

				if(preg.glbObj.welcome_feature.equals("faculty_name_sub")){
					preg.log.dont_disconnect = true;
					System.out.println("here=========="+preg.glbObj.welcome_feature);
					Intent intent = new Intent(PreWelcome.this, New_Faculty_Name_Sub.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}

				if(preg.glbObj.welcome_feature.equals("Mysyl")){
					System.out.println("here=========="+preg.glbObj.welcome_feature);
					preg.log.dont_disconnect = true;
					Intent intent = new Intent(PreWelcome.this , New_Main_Subject_List.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}

			}
		});
	}
	else{
		Toast.makeText(this, "You Have Not Yet Joined Any Instituion",Toast.LENGTH_SHORT).show();
	}
}
	/**
	 * An alarm relaunches SplashScreen after mDelay milliseconds and System.exit(2) ends the
	 * process at once, so the caller never continues past this call.
	 */
	public void restart1(int mDelay) {
		// preg may be missing here, since a lost session is what triggers the restart
		if (preg != null) {
			preg.log.dont_disconnect = true;
		}
		Intent intent = new Intent(PreWelcome.this, SplashScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC, System.currentTimeMillis() + mDelay, pendingIntent);
		System.exit(2);

	}
	@Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the one caused by this screen's own navigation, after
        // dont_disconnect has been raised.
        preg.log.disconnect_connection();
        super.onPause();
    }

	@Override
	protected void onResume() {
		super.onResume();

	}

	public void WifiCheck() {
		boolean isOnline = isOnline();
		System.out.println("is online--->" + isOnline);
		if (!isOnline) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Information");
			builder.setMessage("Internet Not Availaible,Please turn on your Data ");

			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					});
			final AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}

	}

	/**
	 * Online needs an active network that is both connected and available; otherwise a toast
	 * appears and false is returned.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
			return true;
		} else {
			Toast.makeText(getApplicationContext(), "No Internet connection!",
					Toast.LENGTH_LONG).show();
			return false;
		}
	}

	@Override
	public void onBackPressed() {
		// Does not call super; it replaces the whole task with New_Welcome_Screen, so there is no
		// earlier screen to fall back to.
		preg.log.dont_disconnect = true;
		Intent intent = new Intent(PreWelcome.this , New_Welcome_Screen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

	}


}
