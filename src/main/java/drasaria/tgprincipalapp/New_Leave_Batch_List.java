/*
 * Shows the leave batches as a list, asks whether to view pending or processed leaves for the
 * tapped batch, then opens New_Leave_Faculty_List. onCreate wires the click handler and starts
 * AsyncTaskLoadpredata. That task calls preg.get_leave_batch twice, first with ids_only true and
 * then false. On success it fills listitem from leave_batch_name and attaches the adapter. The
 * click handler reads leave_batchid_lst at the same position, so the id and name lists must keep
 * the same order. The choice reaches the next screen through preg fields, and dont_disconnect is
 * set to true before each jump to another activity.
 */
package drasaria.tgprincipalapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

public class New_Leave_Batch_List extends AppCompatActivity {
	public ListView list;
	/**
	 * Read once when the class is first loaded, so it keeps whatever Newlogin.preg held at that
	 * moment.
	 */
	public static TrueGuideAcademinLib preg = Newlogin.preg;



	/**
	 * Row texts for the list, filled only when the load succeeds.
	 */
	ArrayList<String> listitem = new ArrayList<String>();


	ArrayAdapter<String> adapter;



	@Override
	protected void onCreate(Bundle savedInstanceState)

	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new__leave__batch__list);


		list=(ListView)findViewById(R.id.list);

		// Bound to listitem here, but the list shows nothing until the adapter is attached after
		// the load.
		adapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,listitem);


		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, final int position, long id) {

				// The row position indexes the id list, which works only if it lines up with
				// leave_batch_name, the list used to build the rows.
				preg.glbObj.active_batchid=preg.glbObj.leave_batchid_lst.get(position).toString();
				// Fills buider_Strings with two labels, so dialog indices 0 and 1 match the switch
				// cases below.
				get_buider_strings_with_study_material_stats1();
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(New_Leave_Batch_List.this);
				alt_bld.setTitle("Click Here");
				alt_bld.setItems(preg.glbObj.buider_Strings, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						switch (which) {

							case 0:


								// Index 0 is "Pending Leaves" and sets status "0" and type
								// "pending". Case 1 sets the same fields to "1" and "processed"
								// for the next screen.
								preg.glbObj.leave_status_cur = "0";
								preg.glbObj.lev_status = "0";
								preg.glbObj.leave_type = "pending";
								preg.log.dont_disconnect = true;
								System.out.println("giving intend====== to list");
								Intent iv = new Intent(New_Leave_Batch_List.this, New_Leave_Faculty_List.class);
								// Starts the faculty screen in a new task and clears this one. Its
								// back handler returns by starting this activity again.
								iv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
										| Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(iv);

								break;
							case 1:
								preg.glbObj.leave_status_cur = "1";
								preg.glbObj.lev_status = "1";
								preg.glbObj.leave_type = "processed";
								preg.log.dont_disconnect = true;
								System.out.println("giving intend====== to list");
								Intent ivs = new Intent(New_Leave_Batch_List.this, New_Leave_Faculty_List.class);
								ivs.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
										| Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(ivs);

								break;

						}

					}
				});


				AlertDialog alert = alt_bld.create();

				alert.show();

			}
		});

		// async_on stays true until onPostExecute clears it.
		preg.log.async_on = true;
		// Cleared so that an old code from an earlier call cannot trip the checks in
		// doInBackground.
		preg.log.error_code = 0;
		new AsyncTaskLoadpredata().execute();
	}

	@Override
	public void onBackPressed() {


		preg.log.dont_disconnect=true;
		System.out.println("giving intend====== to list");
		Intent iv = new Intent(this, New_Welcome_Screen.class);
		iv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iv);
	}


	@Override
	protected void onPause()
	{
		System.out.println("Activity paused");
		// Runs on every pause, including the one caused by starting the next screen.
		preg.log.disconnect_connection();
		super.onPause();
	}


	@Override
	protected void onResume()
	{

		super.onResume();
	}


	class AsyncTaskLoadpredata extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;


		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(New_Leave_Batch_List.this, "ProgressDialog","loading.. ");
		}


		@Override
		protected String doInBackground(String... args) {



			// Runs the network calls slightly above normal background priority.
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);



			// First pass with ids_only true, and a second pass below with false. The two passes
			// together fill the batch id and name lists read later.
			preg.glbObj.ids_only = true;
			try {
				preg.get_leave_batch();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Error code 101 means the server is unreachable and 2 means no batch was found; both
			// set a toast message. Any other nonzero code returns "Error" without setting a
			// message here.
			if(preg.log.error_code==101){
				preg.log.toastBox=true;
				preg.log.toastMsg="Unable to reach server";
				return "Error";
			}
			if(preg.log.error_code==2){
				preg.log.toastBox=true;
				preg.log.toastMsg="No batch found";
				return "Error";
			}if(preg.log.error_code!=0){
				return "Error";
			}


			// Second pass with ids_only false, checked in the same way as the first.
			preg.glbObj.ids_only = false;
			try {
				preg.get_leave_batch();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if(preg.log.error_code==101){
				preg.log.toastBox=true;
				preg.log.toastMsg="Unable to reach server";
				return "Error";
			}
			if(preg.log.error_code==2){
				preg.log.toastBox=true;
				preg.log.toastMsg="No batch found";
				return "Error";
			}
			if(preg.log.error_code!=0){
				return "Error";
			}



			return "Success";
		}




		@Override
		protected void onPostExecute(String result) {
			if(progressDialog!=null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}

			preg.log.async_on=false;


			// On error the shared handler gets this activity, and the list stays empty.
			if(result.equalsIgnoreCase("Error")) {
				preg.error.handleError(New_Leave_Batch_List.this);

			}
			else if(result.equalsIgnoreCase("Success"))
			{

				// The loop is bounded by the id list but reads names, so leave_batch_name must be
				// at least as long as leave_batchid_lst.
				for(int i=0;i<preg.glbObj.leave_batchid_lst.size();i++)
				{

					listitem.add(preg.glbObj.leave_batch_name.get(i).toString());
				}


				list.setAdapter(adapter);


			}


		}







	}


	public void get_buider_strings_with_study_material_stats1() {

		// Only these two labels exist, matching switch cases 0 and 1 in the dialog.
		preg.glbObj.buider_Strings =new CharSequence[]{"Pending Leaves", "Processed Leaves"};

	}
}
