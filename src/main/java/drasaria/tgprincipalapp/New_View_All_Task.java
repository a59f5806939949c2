/*
 * Loads the principal's open tasks and shows each with a due-date picker, an Assign button and a
 * Close button. onCreate marks task_from as "principal" and starts AsyncTaskAllTasks, which calls
 * get_all_open_tasks_princi and, on success, attaches a new All_Task_Adapter over task_lst_opt and
 * task_info_lst. Assign stores the task id, due date, today's date and the from/to roles in
 * preg.glbObj and hands over to New_Faculty_Name; Close runs AsyncTaskCloseTask, which reloads the
 * list after a successful close. error_message turns log.error_code into the toast text shared by
 * both tasks.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

/**
 * The principal's open tasks. Each row takes a due date and assigns the task to teachers
 * (New_Faculty_Name) or closes it.
 */
public class New_View_All_Task extends AppCompatActivity {
    TrueGuideAcademinLib preg = Newlogin.preg;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg = Newlogin.preg;
        // restart1 never returns, because it calls System.exit.
        if (preg == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Lowered on entry; Back, Assign and restart1 each raise it before starting another
        // screen.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__view__all__task);
        // Only warns; the load below starts even when offline.
        WifiCheck();
        ((TextView) findViewById(R.id.inst)).setText(preg.glbObj.principal_instname_cur);

        recyclerView = (RecyclerView) findViewById(R.id.newalltask);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        // Set before the load; Assign and Close set it again before their own steps.
        preg.glbObj.task_from = "principal";
        preg.log.async_on = true;
        new AsyncTaskAllTasks().execute();
    }

    // schedules the splash screen to start again and kills the process
    public void restart1(int i) {
        if (preg != null)
            preg.log.dont_disconnect = true;
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // i is milliseconds after the wall clock; the alarm still fires after System.exit ends the
        // process, starting the splash screen in a new task.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, pendingIntent);
        System.exit(2);
    }

    /**
     * Rows of task_lst_opt / task_info_lst (same index). The due date picked in a row is kept per
     * row until Assign reads it.
     */
    class All_Task_Adapter extends RecyclerView.Adapter<View_Holder_View_All_Task> {
        /**
         * Sized from task_lst_opt when the adapter is built, one slot per row; each reload builds
         * a new adapter, so picked dates are dropped then.
         */
        String[] due_dates = new String[preg.glbObj.task_lst_opt.size()];

        @Override
        public View_Holder_View_All_Task onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_view_all_task, parent, false);
            return new View_Holder_View_All_Task(v);
        }

        @Override
        public void onBindViewHolder(final View_Holder_View_All_Task holder, final int position) {
            // task_info_lst is read at the same index as task_lst_opt, so it must be at least as
            // long.
            holder.title.setText("Task Info:" + preg.glbObj.task_info_lst.get(position).toString());
            // Holders are reused while scrolling, so the text is reset from due_dates on each bind
            // rather than kept from the last row shown.
            holder.et.setText(due_dates[position] == null ? getString(R.string.label_select_date) : due_dates[position]);
            holder.et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens on today's date.
                    Calendar now = Calendar.getInstance();
                    new DatePickerDialog(New_View_All_Task.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                            Calendar c = Calendar.getInstance();
                            // monthOfYear is zero-based like Calendar's own months, so it passes
                            // straight through; the format then pads it, so picker month 0 and day
                            // 5 give "-01-05".
                            c.set(year, monthOfYear, dayOfMonth);
                            due_dates[position] = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
                            holder.et.setText(due_dates[position]);
                        }
                    }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a picked date the row stays put and only a toast appears.
                    if (due_dates[position] == null) {
                        Toast.makeText(New_View_All_Task.this, "Please Select The Due Date", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // What New_Faculty_Name and the assignment (req 137 / 141) read.
                    preg.glbObj.taskid_toassign_cur = preg.glbObj.task_lst_opt.get(position).toString();
                    preg.glbObj.task_due_date = due_dates[position];
                    // Today's date in the same yyyy-MM-dd form as the due date.
                    preg.glbObj.date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                    preg.glbObj.task_from = "principal";
                    preg.glbObj.task_to = "teacher";
                    preg.log.dont_disconnect = true;
                    Intent i = new Intent(New_View_All_Task.this, New_Faculty_Name.class);
                    // New_Faculty_Name starts in a new, cleared task, so this screen and its
                    // picked dates are gone.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            });
            holder.close_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing needs only the task id; the row's due date is not read.
                    preg.glbObj.taskid_toassign_cur = preg.glbObj.task_lst_opt.get(position).toString();
                    preg.glbObj.task_from = "principal";
                    // Raised here and lowered in AsyncTaskCloseTask.onPostExecute.
                    preg.log.async_on = true;
                    new AsyncTaskCloseTask().execute();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Matches due_dates as long as task_lst_opt keeps the size it had when the adapter was
            // built.
            return preg.glbObj.task_lst_opt.size();
        }
    }

    /**
     * Toast text for the last server call, or null when it returned 0.
     */
    String error_message(String no_data) {
        // no_data is the caller's text for code 2, e.g. "No Open Tasks Found" for the load and
        // "Task Not Found" for a close.
        if (preg.log.error_code == 101) {
            return "Unable To Reach Server,Please Check Internet Connection!!";
        } else if (preg.log.error_code == 2) {
            return no_data;
        } else if (preg.log.error_code != 0) {
            return "Something wrong with d or query";
        }
        return null;
    }

    class AsyncTaskAllTasks extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            // 9 is one step more favorable than background priority (10).
            android.os.Process.setThreadPriority(9);
            try {
                // An IOException is only printed; error_code alone decides the result.
                preg.get_all_open_tasks_princi();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String msg = error_message("No Open Tasks Found");
            if (msg != null) {
                preg.log.toastBox = true;
                preg.log.toastMsg = msg;
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                // Clearing the adapter removes stale rows, e.g. after the last task is closed and
                // the reload returns code 2.
                recyclerView.setAdapter(null);
                preg.error.handleError(New_View_All_Task.this);
            } else if (result.equalsIgnoreCase("Success")) {
                // A fresh adapter means fresh, empty due_dates sized to the new list.
                recyclerView.setAdapter(new All_Task_Adapter());
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_View_All_Task.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Closes task taskid_toassign_cur, then reloads the list.
     */
    class AsyncTaskCloseTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.close_task_princi();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String msg = error_message("Task Not Found");
            // toastBox is raised on both outcomes, so handleError in onPostExecute is given the
            // success text as well as any error.
            preg.log.toastBox = true;
            preg.log.toastMsg = msg == null ? "Task Closed Successfully" : msg;
            return msg == null ? "Success" : "Error";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // Called on success too, to pass on "Task Closed Successfully"; only then is the list
            // reloaded.
            preg.error.handleError(New_View_All_Task.this);
            if (result.equalsIgnoreCase("Success")) {
                // The reload raises async_on again right after it was lowered above.
                preg.log.async_on = true;
                new AsyncTaskAllTasks().execute();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_View_All_Task.this, "ProgressDialog", "loading.. ");
        }
    }

    public void WifiCheck() {
        boolean online = isOnline();
        System.out.println("is online--->" + online);
        // Only warns, with a dialog whose OK handler is empty.
        if (online != true) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Information");
            alertDialog.setMessage("Internet Not Availaible,Please turn on your Data ");
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no default network and counts as offline; the toast then shows
        // alongside WifiCheck's dialog.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    public void onBackPressed() {
        // super is not called; New_Manage_Task starts in a new, cleared task in place of this
        // screen.
        preg.log.dont_disconnect = true;
        Intent k = new Intent(this, New_Manage_Task.class);
        k.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(k);
    }

    /**
     * Overrides Activity.onPause despite the missing annotation and drops the connection on every
     * pause.
     */
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
