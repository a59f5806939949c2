/*
 * Creates student entries for a range of roll numbers in the current section. On entry, the server
 * count of students in the section is fetched, and if any exist, the range inputs and the create
 * button are disabled. Otherwise the typed range is checked against zero, order and the section
 * limit, then stored in glbObj. A background task then calls the library insert and opens the exam
 * list. The screen depends on the static session object from Newlogin and restarts the process
 * when it is absent.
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

public class AddStudentRolls extends AppCompatActivity {

    /**
     * Static, so every instance of this screen shares one reference; onCreate reloads it from
     * Newlogin each time.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    TextView txt;
    EditText rollfrom;
    EditText rolltill;
    Button createstud;
    TextView studno;
    TextView txt1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preg =  Newlogin.preg;
        if((preg == null)||(Newlogin.preg == null))
        {
            restart1(0);
        }
        preg.log.dont_disconnect = false;

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_add_student_rolls);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        System.out.println("i m in here===============");

        txt1=(TextView) findViewById(R.id.inst);
        txt1.setText(preg.glbObj.principal_instname_cur);

        createstud = (Button)findViewById(R.id.createstuds);
        rollfrom = (EditText)findViewById(R.id.rfromtxt);
        rolltill = (EditText)findViewById(R.id.rtilltxt);
        txt = (TextView)findViewById(R.id.lmt);
        studno = (TextView)findViewById(R.id.studnum);
        System.out.println("txt====="+txt);
        // The same limit caps the range size in check_stud_data_and_limitations.
        txt.setText(""+preg.glbObj.max_stud_limit);

        // -1 marks an unknown count. It stays so when the server returns an empty string, and then
        // neither branch below changes the controls.
        int studcount = -1;
        try
        {
            // Called directly in onCreate, before the click listener exists. An IOException is
            // only printed, and the result is judged by error_code.
            preg.get_student_count_in_section();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        if (preg.log.error_code == 101)
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
            preg.error.handleError(AddStudentRolls.this);
            // Returning here leaves the create button without a listener, so after a failed count
            // the button does nothing.
            return;
        }
        else if (preg.log.error_code != 0 )
        {
            preg.log.toastBox = true;
            preg.log.toastMsg = "Something wrong with db.." ;
            preg.error.handleError(AddStudentRolls.this);
            return;
        }


        if (preg.glbObj.stud_count_in_section.length() > 0)
        {
            studcount =Integer.parseInt(preg.glbObj.stud_count_in_section);
        }

        // A section that already holds students, e.g. a count of "40", gets all inputs locked, so
        // no second range can be added from this screen.
        if (studcount > 0)
        {
            rollfrom.setEnabled(false);
            rolltill.setEnabled(false);
            createstud.setEnabled(false);

            studno.setText(studcount + " STUDENTS FOUND");
            createstud.setEnabled(false);
        }
        else if (studcount == 0)
        {
            studno.setText("");
        }


        createstud.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Both fields must be non-empty before the parse in
                // check_stud_data_and_limitations.
                if ( (rollfrom.getText().toString().isEmpty()) || (rolltill.getText().toString().isEmpty()))
                {
                    Toast.makeText(AddStudentRolls.this, "Please Fill Both Feild's", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The check runs on the UI thread and, on "Success", has already written the
                    // range into glbObj before the task starts.
                    String check_result = check_stud_data_and_limitations();

                    if (check_result.equalsIgnoreCase("Success"))
                    {
                        new AsyncTaskAddRollsPrincipal().execute();
                    }
                    else if (check_result.equalsIgnoreCase("NOZERO"))
                    {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Zero Roll Number Not Allowed";
                        preg.error.handleError(AddStudentRolls.this);
                    }
                    else if (check_result.equalsIgnoreCase("LIMIT"))
                    {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Limit... Maximum student Allowed in section are"+preg.glbObj.max_stud_limit;
                        preg.error.handleError(AddStudentRolls.this);
                    }
                    else if (check_result.equalsIgnoreCase("REV"))
                    {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Reverse Not Allowed";
                        preg.error.handleError(AddStudentRolls.this);
                    }
                    else if (check_result.equalsIgnoreCase("INVALID_RANGE"))
                    {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Invalid Range...";
                        preg.error.handleError(AddStudentRolls.this);
                    }
                }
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
        PendingIntent mPendingIntent = PendingIntent. getActivity(getApplicationContext(), 0, j, 0);
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + p, mPendingIntent);
        System.exit(2);
    }

    class AsyncTaskAddRollsPrincipal extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... f_url)
        {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

            try
            {
                // Takes no arguments; the only range data set beforehand is glbObj.rollfrom and
                // rolltill from the check.
                preg.insert_mock_students_princi();
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }

            // Code 101 sets its own toast text here. Any other nonzero code returns "Failure",
            // whose text is set in onPostExecute.
            if (preg.log.error_code == 101)
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            else if (preg.log.error_code != 0)
            {
                return "Failure";
            }
            System.out.println("Success=====");
            return "Success";

        }
        @Override
        protected void onPostExecute(String file_url)
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            System.out.println("Result");

            if (file_url.equalsIgnoreCase("Error"))
            {
                preg.error.handleError(AddStudentRolls.this);
            }
            else if (file_url.equalsIgnoreCase("Failure"))
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Raise a Bug";
                preg.error.handleError(AddStudentRolls.this);
            }
            else if (file_url.equalsIgnoreCase("Success"))
            {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Roll Numbers Created Successfully";
                preg.error.handleError(AddStudentRolls.this);

                // Marks the navigation as add_students in shared state before opening the exam
                // list. No task-clearing flags are used, so this screen stays on the back stack.
                preg.glbObj.set_nav_op_princi = "add_students";
                preg.log.dont_disconnect = true;
                startActivity(new Intent(getApplicationContext(), ExamList.class));
            }
        }
        @Override
        protected void onPreExecute()
        {
            // show is static, so the null field is not dereferenced; the dialog is kept for
            // dismissal in onPostExecute.
            progressDialog = progressDialog.show(AddStudentRolls.this, "ProgressDialog", "loading.. ");
        }
    }
    /**
     * Returns a status word: "NOZERO" when either end is 0, "REV" when from exceeds till, and
     * "LIMIT" when the inclusive count exceeds max_stud_limit. Otherwise it returns "Success"
     * after storing both ends in glbObj as strings.
     */
    public String check_stud_data_and_limitations()
    {
        String rfrom = rollfrom.getText().toString();
        String rtill = rolltill.getText().toString();

        int rfromnum = Integer.parseInt(rfrom);
        int rtillnum = Integer.parseInt(rtill);
        System.out.println("roll from+++"+rfromnum);
        System.out.println("roll till+++"+rtillnum);
        if ((rfromnum != 0) && (rtillnum != 0))
        {
            String result = "";
            if (rfromnum <= rtillnum)
            {
                System.out.println(rfromnum+"<"+rtillnum);

                // The range is inclusive, hence the +1: from 5 till 44 gives 44 - 5 + 1 = 40
                // students. With a limit of 30 that returns "LIMIT"; with 40 or more it returns
                // "Success".
                int diff = rtillnum - rfromnum;
                System.out.println("diff=="+diff);
                diff = diff + 1;
                if (diff > preg.glbObj.max_stud_limit)
                {
                    return "LIMIT";
                }
                else if (diff <= preg.glbObj.max_stud_limit)
                {
                    // Stored as decimal strings; no other outcome writes to glbObj.
                    preg.glbObj.rollfrom = "" + rfromnum;
                    preg.glbObj.rolltill = "" + rtillnum;
                    return "Success";
                }
            }

            else
            {
                result = "REV";
            }

            return result;
        }
        else
        {
            return "NOZERO";
        }
    }


    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void WifiCheck()
    {
        boolean chkonline=isOnline();
        System.out.println("is online--->" + chkonline);
        if(isOnline()==false)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }
    public boolean isOnline()
    {
        // Online means an active network that is both connected and available; any other state
        // shows a long toast as a side effect.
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
}
