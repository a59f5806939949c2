/*
 * Lets the principal add a named exam for the current class. A background task first asks the
 * server how many exams of that name the class has and, if there are none, inserts the exam into
 * the schedule. Session data comes from the static library object held by Newlogin. Each server
 * call reports through preg.log.error_code, and every outcome message is placed in
 * preg.log.toastMsg and passed to preg.error.handleError. A missing session restarts the process,
 * and every pause calls the connection disconnect.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.AlertDialog;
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
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import brireza.TrueGuideAcademinLib;

public class AddExams extends AppCompatActivity
{
    Button btn;
    Button btn1;
    EditText exmname;
    TextView txt;
    TextView txt1;
    public TrueGuideAcademinLib preg = Newlogin.preg;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        preg =  Newlogin.preg;
        if((preg == null)||(Newlogin.preg == null))
        {
            restart1(0);
        }
        // Reached only with a live session, since restart1 exits the process.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_add_exams);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Only warns when offline; the screen still loads and the add button stays usable.
        WifiCheck();
        exmname = (EditText) findViewById(R.id.examedit);
        btn = (Button) findViewById(R.id.exambtn);
        btn1 = (Button)findViewById(R.id.view_exam);

        txt = (TextView) findViewById(R.id.inst);
        txt.setText(preg.glbObj.principal_instname_cur);

        txt1 = (TextView) findViewById(R.id.clasec);
        txt1.setText(preg.glbObj.classname_cur);


        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // An empty name never starts the task.
                if (exmname.getText().toString().isEmpty())
                {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Please Enter Exam Name";
                    preg.error.handleError(AddExams.this);

                }
                else

                {
                    // The name reaches the library through glbObj rather than as a task argument.
                    // async_on is raised here and lowered in onPostExecute.
                    preg.glbObj.examname = exmname.getText().toString();
                    preg.log.async_on = true;
                    new AsyncTaskInsert().execute();

                }
            }

        });

        btn1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Raised before leaving for the exam list, as onBackPressed also does; onCreate
                // clears it again.
                preg.log.dont_disconnect = true;
                Intent j = new Intent(AddExams.this, New_View_Added_Exams.class);
                j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(j);
            }
        });
    }


    public void restart1(int p)
    {
        // preg may be missing here, which is the reason for the restart
        if (preg != null)
        {
            preg.log.dont_disconnect = true;
        }
        Intent j = new Intent(this, SplashScreen.class);
        j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, j, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + p, mPendingIntent);
        System.exit(2);
    }

    class AsyncTaskInsert extends AsyncTask<String, String, String>
    {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... f_url)
        {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, slightly above plain
            // background.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return Insert_Into_Exm_tbl();

        }

        @Override
        protected void onPostExecute(String file_url)
        {

            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }

            preg.log.async_on = false;

            // On "Error", the toast text was already set in Insert_Into_Exm_tbl, so only
            // handleError is needed here. Any other value counts as success.
            if (file_url.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(AddExams.this);

            }
            else
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Exam inserted successfully for all subjects and sections of the class";
                preg.error.handleError(AddExams.this);
            }
        }

        @Override
        protected void onPreExecute()
        {
            // show is a static ProgressDialog method, so calling it through the still-null field
            // does not dereference it. The returned dialog is kept so onPostExecute can dismiss
            // it.
            progressDialog = progressDialog.show(AddExams.this, "ProgressDialog", "loading.. ");

        }
    }

    /**
     * Runs on the background thread: first the duplicate count, then the insert, each followed by
     * the same error_code check. Returns "Error" with toastMsg set, or "Success".
     */
    public String Insert_Into_Exm_tbl()
    {
        try
        {
            // An IOException is only printed; the decision below rests on error_code alone.
            preg.get_count_check_duplicate_exam_name();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        // Code 101 is treated as an unreachable server, and any other nonzero code as a generic
        // failure.
        if (preg.log.error_code == 101)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        else if (preg.log.error_code != 0)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Something went wrong";
            return "Error";
        }

        // Holds a decimal count: "0" lets the insert go ahead, while "1" or more stops it.
        if((Integer.parseInt(preg.glbObj.exam_count_add_exam)>0))
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Duplicate exam name for the class not allowed!!!!";
            return "Error";
        }

        try
        {
            preg.Insert_Exams_To_Schedule();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        if (preg.log.error_code == 101)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            return "Error";
        }
        else if (preg.log.error_code != 0)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Something went wrong";
            return "Error";
        }


        return "Success";
    }

    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Runs on every pause, including when another screen of this app comes forward.
        preg.log.disconnect_connection();
        super.onPause();
    }


    @Override
    protected void onResume()
    {
        super.onResume();
    }


    public void WifiCheck()
    {
        boolean chkonline = isOnline();
        System.out.println("is online--->" + chkonline);
        if (chkonline == false)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                }
            });
            builder.create().show();
        }


    }

    public boolean isOnline()
    {
        // A connection counts only when an active network exists and reports both connected and
        // available. Otherwise a long toast is shown as a side effect of the check.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
        {
            return true;
        }
        else

        {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    @Override
    public void onBackPressed()
    {
        preg.log.dont_disconnect = true;
        // Back opens the exam list in a fresh task instead of popping the back stack.
        Intent j = new Intent(this, ExamList.class);
        j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(j);
    }
}
