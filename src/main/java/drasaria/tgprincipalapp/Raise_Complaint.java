/*
 * Lets the principal write a complaint, choose its recipient and send it to the server. The button
 * handler validates the text and the spinner choice, writes them to preg.glbObj.comp and comp_to,
 * resets the error state and starts Async_raise_complaint. That task looks up the user name and
 * inserts the complaint on a worker thread, then turns preg.log.error_code into "Error" or
 * "Success". On success the screen returns to List_Of_Comp_Category in a fresh task.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Raise_Complaint extends AppCompatActivity implements
		AdapterView.OnItemSelectedListener {

	EditText compedt;
	Spinner tospn;

	/**
	 * Position 0 holds the placeholder "-Select-"; position 1, "Management", is the only real
	 * recipient.
	 */
	List spinnerOptions = new ArrayList();
	ArrayAdapter<String> adapter;

	Button raisebtn;

	TrueGuideAcademinLib preg = Newlogin.preg;




	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.preg = Newlogin.preg;
		if(preg == null || Newlogin.preg == null){
			restart1(0);
		}
this.preg.log.dont_disconnect = false;
		setContentView(R.layout.activity_raise__complaint);

		tospn = (Spinner) findViewById(R.id.tospn);

		compedt = (EditText)findViewById(R.id.compedt);
		raisebtn = (Button)findViewById(R.id.raisebtn);

		spinnerOptions.add("-Select-");
		spinnerOptions.add("Management");

		tospn.setOnItemSelectedListener(this);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, spinnerOptions);
		adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		tospn.setAdapter(adapter);



		raisebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				preg.glbObj.comp = compedt.getText().toString();
				if(preg.glbObj.comp.length() == 0){
					// preg is passed as the Toast's Context, which compiles only because
					// TrueGuideAcademinLib is a Context type.
					Toast.makeText(preg, "Please type complaint first...", Toast.LENGTH_SHORT).show();
					return;
				}
				int posis = tospn.getSelectedItemPosition();
				// -1 is AdapterView.INVALID_POSITION, meaning nothing is selected; both it and the
				// placeholder at 0 are rejected.
				if(posis==0 || posis==-1){
					Toast.makeText(preg, "Please Select to whom you are raising the complaint...", Toast.LENGTH_SHORT).show();
					return;
				}
				else{
					// Set here as well as in onItemSelected, so comp_to is "m" for position 1 even
					// if no selection callback has run.
					if(posis==1){
						preg.glbObj.comp_to="m";
					}
					preg.log.async_on = true;
					// Cleared before the task starts so a code left by an earlier call cannot
					// decide this result.
					preg.log.error_code=0;
					new Async_raise_complaint(Raise_Complaint.this).execute();
				}


			}
		});
	}

	public void restart1(int mDelay) {
		// preg may be missing here, since a lost session is what triggers the restart
		if (preg != null) {
			preg.log.dont_disconnect = true;
		}
		Intent intent = new Intent(Raise_Complaint.this, SplashScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC, System.currentTimeMillis() + mDelay, pendingIntent);
		System.exit(2);

	}

	@Override
	protected void onPause() {
		System.out.println("Activity paused");
		preg.log.disconnect_connection();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		preg.log.dont_disconnect = true;
		Intent intent = new Intent(Raise_Complaint.this , List_Of_Comp_Category.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

	}

	/**
	 * Picking the placeholder after Management leaves comp_to at "m"; the click handler's position
	 * check still blocks sending in that case.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {
		Spinner spinner = (Spinner) parent;
		if (spinner.getId() == tospn.getId()) {
			if(tospn.getSelectedItemPosition()==1) {
				preg.glbObj.comp_to="m";

			}
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}


	class Async_raise_complaint extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;

		/**
		 * The dialog ignores Back and outside taps, so the user waits until onPostExecute closes
		 * it.
		 */
		public Async_raise_complaint(Raise_Complaint tgmainactivity) {
			progressDialog = new ProgressDialog(tgmainactivity);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... arg0) {
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
			preg.log.error_code = 0;
			try {
				// Both calls always run and IOExceptions are only printed; only the error_code
				// left after insert_complaint is checked.
				preg.get_username();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				preg.insert_complaint();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// Code 9 is checked first, cleared, and returns Error with no toast message set. 101
			// and any other non-zero code set toastBox and a message ending in the code; for
			// example, 5 gives "Something went wrong:5".
			if (preg.log.error_code == 9) {
				preg.log.error_code = 0;
				return "Error";
			}
			if (preg.log.error_code == 101) {
				preg.log.toastBox = true;
				preg.log.toastMsg = "No Internet Connection:"+preg.log.error_code;

				return "Error";
			}
			if (preg.log.error_code != 0) {
				preg.log.toastBox = true;
				preg.log.toastMsg = "Something went wrong:"+preg.log.error_code;

				return "Error";
			}

			preg.log.toastBox = true;
			preg.log.toastMsg = "Crop Created Sucessfully....";
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			if (this.progressDialog != null&&this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
			// Error hands this activity to preg.error.handleError and keeps the typed text;
			// Success raises dont_disconnect before replacing the task.
			if(result.equalsIgnoreCase("Error")){

				preg.error.handleError(Raise_Complaint.this);
			}
			if(result.equalsIgnoreCase("Success")) {
				preg.log.dont_disconnect = true;
				Intent intent = new Intent(Raise_Complaint.this , List_Of_Comp_Category.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}


		}

		@Override
		protected void onPreExecute() {
			String msgTxt = "Please wait , Fetching Details...";
			// A non-empty preg.log.busyMsg replaces the default wait text.
			if (!preg.log.busyMsg.isEmpty()) {
				msgTxt = preg.log.busyMsg;
			}
			if (this.progressDialog != null) {
				this.progressDialog.setMessage(msgTxt);
				this.progressDialog.show();
			}
		}
	}


}
