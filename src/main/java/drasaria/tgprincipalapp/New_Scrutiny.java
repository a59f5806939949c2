/*
 * Presents a screen of report buttons whose work runs through the shared preg object taken from
 * Newlogin. Tapping the chooser text opens a date picker; the picked day is kept in date_str and
 * copied into preg.glbObj, and most buttons refuse to start until it is set. Each button writes a
 * feature tag and, where needed, the date into preg.glbObj, then starts an AsyncTask that calls a
 * fixed sequence of argument-free preg fetch methods on a worker thread. After every call the task
 * reads preg.log.error_code and stops at the first nonzero code, leaving a message in
 * preg.log.toastMsg. onPostExecute then either hands the failure to preg.error.handleError or sets
 * preg.log.dont_disconnect and opens a report activity in a fresh task, while onPause always calls
 * preg.log.disconnect_connection.
 */
package drasaria.tgprincipalapp;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

/**
 * Every nested task below is an inner (non-static) class, so it can reach preg, date_str and the
 * activity itself through New_Scrutiny.this for dialogs, intents and error handling.
 */
public class New_Scrutiny extends AppCompatActivity {
    /**
     * The static instance held by Newlogin is read once when this activity object is built; every
     * fetch call, flag and result field on this screen goes through this one reference, so values
     * written here are visible to the report screens that read the same instance.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;
     Button btn,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8;
     TextView chooser;
    /**
     * Starts empty and is only filled by the date picker callback; the date-gated buttons test its
     * length, so an empty string means no date has been picked yet on this screen.
     */
    String date_str = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__scrutiny);
        btn=findViewById(R.id.attd_stat);
        btn1=findViewById(R.id.syl_stat);
        btn2=findViewById(R.id.leave_stat);
        btn3=findViewById(R.id.attd1_stat);
        btn4=findViewById(R.id.syl1_stat);
        btn6=findViewById(R.id.marks_overview);
        btn7=findViewById(R.id.marks_enter);
        btn8=findViewById(R.id.attend_status);
        chooser=findViewById(R.id.chooser);


        // Created once in onCreate and never updated, so the picker always opens on the day this
        // screen was created, not on the date the user last chose.
        final Calendar myCalendar = Calendar.getInstance();

        // Runs on the UI thread when the user confirms a date; it rebuilds the date as a string,
        // stores it in three places (date_str, preg.glbObj.date and the chooser text) and also
        // derives the weekday name.
        final DatePickerDialog.OnDateSetListener date =
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Locale.ENGLISH keeps the digits Western regardless of the device locale,
                        // so the stored string always has the fixed yyyy-MM-dd shape, four-digit
                        // year, two-digit month and two-digit day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        Calendar c = Calendar.getInstance();
                        // The picker reports months zero-based and Calendar.set also takes a
                        // zero-based month, so the value passes straight through; a monthOfYear of
                        // 0 comes out as "01" in the formatted month field.
                        c.set(year, monthOfYear, dayOfMonth);
                        date_str = sdf.format(c.getTime());
                        // The same string is written to the shared global object here, while
                        // sysDate is only copied from date_str later, when a date-gated button is
                        // pressed.
                        preg.glbObj.date = date_str;
                        try {
                            sdf = new SimpleDateFormat("yyyy-MM-dd");
                            sdf.parse(preg.glbObj.date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The "EE" pattern with an English locale yields the short English weekday
                        // name such as "Mon" or "Tue", taken from the same Calendar c so it
                        // matches the stored date.
                        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EE",
                                Locale.ENGLISH); // abbreviated day of the week
                        preg.glbObj.todays_day = simpleDateformat.format(c.getTime());
                        // Showing the chosen date on the chooser itself is the only visual
                        // confirmation the user gets that a date was picked.
                        chooser.setText(date_str);
                    }

                };
        // Each tap builds a new DatePickerDialog seeded from myCalendar and wired to the shared
        // date listener, so repeated taps simply overwrite the previous choice.
        chooser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(New_Scrutiny.this, date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The button handlers below share one shape: set a feature tag, require a picked date,
        // copy it to preg.glbObj.sysDate, then start a new task; an AsyncTask instance can run
        // only once, so a fresh one is created on every tap.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is written before the date check, so even a rejected tap leaves
                // preg.glbObj.feature set to this value.
                preg.glbObj.feature = "attd_not_taken";
                // Only an empty date_str blocks the request; once a date has been picked it stays
                // in date_str for every later tap on this screen.
                if (date_str.length() == 0) {
                    // preg is passed as the Toast context, so the shared object has to be usable
                    // as an Android Context here.
                    Toast.makeText(preg, "Please Choose DAte", Toast.LENGTH_SHORT).show();
                } else {
                    // sysDate is refreshed from date_str on each accepted tap, so a date changed
                    // after an earlier request is picked up by the next one.
                    preg.glbObj.sysDate=date_str;
                    AsyncAttendanceNotTaken async = new AsyncAttendanceNotTaken();
                    async.execute();
                }
            }
        });
        // Same gating as the other date buttons, tagging the request "syl_not_bind" and starting
        // the task that ends on the syllabus-not-bound screen.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.glbObj.feature = "syl_not_bind";
                if (date_str.length() == 0) {
                    Toast.makeText(preg, "Please Choose DAte", Toast.LENGTH_SHORT).show();
                } else {
                    preg.glbObj.sysDate=date_str;
                    AsyncSyllabusNotbinded async1 = new AsyncSyllabusNotbinded();
                    async1.execute();
                }
            }
        });
        // Tags the request "attd_taken" and starts the attendance chain that opens the
        // attendance-taken screen on success.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.glbObj.feature = "attd_taken";
                if (date_str.length() == 0) {
                    Toast.makeText(preg, "Please Choose DAte", Toast.LENGTH_SHORT).show();
                } else {
                    preg.glbObj.sysDate=date_str;
                    AsyncAttendanceTaken async1 = new AsyncAttendanceTaken();
                    async1.execute();
                }
            }
        });
        // Tags the request "syl_bind" and starts the syllabus chain that opens the syllabus-bound
        // screen on success.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.glbObj.feature = "syl_bind";
                if (date_str.length() == 0) {
                    Toast.makeText(preg, "Please Choose DAte", Toast.LENGTH_SHORT).show();
                } else {
                    preg.glbObj.sysDate=date_str;
                    AsyncSyllabusbinded async1 = new AsyncSyllabusbinded();
                    async1.execute();
                }
            }
        });
        // Unlike its neighbours this handler does not write preg.glbObj.feature, so whatever tag
        // the last button left there stays in place while the leave chain runs.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (date_str.length() == 0) {
                    Toast.makeText(preg, "Please Choose DAte", Toast.LENGTH_SHORT).show();
                } else {
                    preg.glbObj.sysDate=date_str;
                    AsyncLeaveStatus async1 = new AsyncLeaveStatus();
                    async1.execute();
                }
            }
        });
        // No date is required for the marks buttons; exam_status "1" and the "exam" tag are set
        // before the task starts so they are in preg when its fetch calls run.
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.glbObj.feature="exam";
                preg.glbObj.exam_status="1";
                Async_Marks_Details async = new Async_Marks_Details();
                async.execute();
            }
        });
        // Differs from the handler above only in the tag "exam1", exam_status "2" and the task
        // class, which ends on the marks-entered screen.
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.glbObj.feature="exam1";
                preg.glbObj.exam_status="2";
                Async_Marks_Entered_Details async = new Async_Marks_Entered_Details();
                async.execute();
            }
        });
        // The error code is cleared before anything else, so this handler starts from 0 even when
        // the date check then refuses the request.
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preg.log.error_code = 0;
                preg.glbObj.feature="attendence";
                if (date_str.length() == 0) {
                    Toast.makeText(preg, "Please Choose DAte", Toast.LENGTH_SHORT).show();
                } else {
                    preg.glbObj.sysDate=date_str;
                    Async_get_student_attendence_details async = new Async_get_student_attendence_details();
                    async.execute();
                }
            }
        });

    }

    /**
     * The welcome screen is started in a new, cleared task, so this screen and anything below it
     * are dropped from the back stack instead of being returned to.
     */
    @Override
    public void onBackPressed() {
        // Set before leaving so that, when onPause runs as this activity goes away, the disconnect
        // call there sees the flag already in place.
        preg.log.dont_disconnect = true;
        Intent back = new Intent(this, New_Welcome_Screen.class);
        // NEW_TASK together with CLEAR_TASK replaces the whole task with the started activity;
        // every navigation from this screen, including the ones in the tasks below, uses this same
        // pair.
        back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(back);
    }

    /**
     * Runs whenever the screen loses the foreground, including the navigations started by the
     * buttons and by back, which is why every one of those paths sets dont_disconnect first.
     */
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

    /**
     * Gathers data for the syllabus-bound report through seven dependent fetch calls; each later
     * call runs only when every earlier one left error_code at 0, so the nesting depth equals the
     * step count.
     */
    class AsyncSyllabusbinded extends AsyncTask<String, String, String> {
        /**
         * Created in onPreExecute on the UI thread and dismissed in onPostExecute; it stays null
         * only if onPreExecute did not run, which the null check below allows for.
         */
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            // Android thread priorities follow the Linux nice scale, where larger numbers mean
            // lower priority, so 9 lets this worker yield to the UI thread at the default 0.
            android.os.Process.setThreadPriority(9);
            try {
                // An IOException is only printed; the step's outcome is decided entirely by
                // preg.log.error_code, which is read right after the catch.
                preg.get_tinstclsid_from_tinstclstbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The same three-way mapping follows every fetch call: 101 means the server could not
            // be reached, 2 means the query returned nothing, and any other nonzero code is
            // reported as a database problem; each sets toastBox so the message is shown by the
            // error handler.
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server...";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found...";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                return "Error";
            }
            else {
                try {
                    // Runs only after the first lookup succeeded, so whatever it reads from preg
                    // was already written by that step.
                    preg.get_classid_batch_batchid_from_tinstclstbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server...";
                    return "Error";
                } else if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found...";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with the db";
                    return "Error";
                } else {
                    try {
                        // The section lookup is the third step; a code of 2 here ends the whole
                        // report with "No Data Found...".
                        preg.get_section_from_tclssectbl_2();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (preg.log.error_code == 101) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Unable To Reach Server...";
                        return "Error";
                    } else if (preg.log.error_code == 2) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No Data Found...";
                        return "Error";
                    } else if (preg.log.error_code != 0) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Something wrong with the db";
                        return "Error";
                    } else {
                        try {
                            // This task calls the _1 variant of the timetable lookup, while the
                            // attendance tasks call the variant without a suffix; the two are not
                            // interchangeable without checking what each stores.
                            preg.get_teacherid_subid_ttimetblid_ttimetbl_1();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (preg.log.error_code == 101) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Unable To Reach Server...";
                            return "Error";
                        } else if (preg.log.error_code == 2) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "No Data Found...";
                            return "Error";
                        } else if (preg.log.error_code != 0) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Something wrong with the db";
                            return "Error";
                        } else {
                            try {
                                // When this count step returns code 2 the message shown is about
                                // no teachers being found, not the generic no-data text used by
                                // the earlier steps.
                                preg.get_count_tsyllabusbindingtbl();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (preg.log.error_code == 101) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Unable To Reach Server...";
                                return "Error";
                            } else if (preg.log.error_code == 2) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "No teachers found in this institution...";
                                return "Error";
                            } else if (preg.log.error_code != 0) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Something wrong with the db";
                                return "Error";
                            } else {
                                try {
                                    // The two teacher lookups and the subject-name lookup that
                                    // follow are the same trio used by the other report chains,
                                    // always in the order user id, teacher info, subject name.
                                    preg.get_userid_info_from_teacherid_view_today_time_tbl_principal_2();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (preg.log.error_code == 101) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Unable To Reach Server...";
                                    return "Error";
                                } else if (preg.log.error_code == 2) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "No Data Found...";
                                    return "Error";
                                } else if (preg.log.error_code != 0) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Something wrong with the db";
                                    return "Error";
                                } else {
                                    try {
                                        preg.get_teacher_info_from_usrid_view_today_time_tbl_principal_2();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (preg.log.error_code == 101) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Unable To Reach Server...";
                                        return "Error";
                                    } else if (preg.log.error_code == 2) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "No Data Found...";
                                        return "Error";
                                    } else if (preg.log.error_code != 0) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Something wrong with the db";
                                        return "Error";
                                    } else {
                                        try {
                                            // Last fetch of the chain; its code 2 again maps to
                                            // the no-teachers message.
                                            preg.get_subname_from_subid_principal_view_staff_info_2();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        if (preg.log.error_code == 101) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "Unable To Reach Server...";
                                            return "Error";
                                        } else if (preg.log.error_code == 2) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "No teachers found in this institution...";
                                            return "Error";
                                        } else if (preg.log.error_code != 0) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "Something wrong with the db";
                                            return "Error";
                                        } else {
                                            // Reached only when all seven steps returned 0; it
                                            // just prints the timetable count to standard output
                                            // and has no effect on the result.
                                            System.out.println("this.glbObj.ttimetbl_count====================="+preg.glbObj.ttimetbl_count);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
            // Every failure returned "Error" earlier, so reaching this line means the whole chain
            // succeeded.
            return "Success";
        }
        /**
         * Runs on the UI thread after doInBackground; the dialog is closed and async_on cleared on
         * both outcomes, before either the error handler or the next screen is started.
         */
        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared here whatever the result, so preg never keeps reporting a running task once
            // this one has finished.
            preg.log.async_on = false;
            // The comparison ignores case, but doInBackground only ever returns the exact strings
            // "Error" and "Success", so exactly one branch runs.
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Scrutiny.this);
            } else if (result.equalsIgnoreCase("Success")) {
                // Marks the connection to be kept just before the next screen starts, so onPause
                // on this activity runs with the flag already set.
                preg.log.dont_disconnect = true;
                Intent back = new Intent(New_Scrutiny.this, Generate_Syllabus_Binded.class);
                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(back);
            }
        }

        /**
         * Runs on the UI thread before doInBackground, so the loading dialog is showing for the
         * whole time the fetch chain is running.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Scrutiny.this, "ProgressDialog",
                    "loading.. ");
        }
    }



    /**
     * Second half of the leave report: started only by AsyncLeaveStatus after the leave details
     * loaded, it runs the two teacher lookups and then opens the leave status screen.
     */
    class Asyncteacher_name extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(9);
            try {
                // Only the user-id and teacher-info lookups run here; the subject-name step used
                // by the other chains is not called, so the leave screen gets no subject names
                // from this task.
                preg.get_userid_info_from_teacherid_view_today_time_tbl_principal_2();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server...";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found...";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                return "Error";
            } else {
                try {
                    preg.get_teacher_info_from_usrid_view_today_time_tbl_principal_2();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server...";
                    return "Error";
                } else if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found...";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with the db";
                    return "Error";
                }
            }
            // Reached either when both lookups succeeded or through the else branch of the second
            // check, which has no further work.
            return "Success";
        }
        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Scrutiny.this);
            } else if (result.equalsIgnoreCase("Success")) {
                preg.log.dont_disconnect = true;
                // Opened in a cleared task like every other report; AsyncLeaveStatus has already
                // dismissed its own dialog before this task shows its own.
                Intent back = new Intent(New_Scrutiny.this, Generate_Leave_Status.class);
                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(back);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Scrutiny.this, "ProgressDialog",
                    "loading.. ");
        }
    }

    class AsyncSyllabusteacher_name extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_userid_info_from_teacherid_view_today_time_tbl_principal_2();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server...";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found...";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                return "Error";
            } else {
                try {
                    preg.get_teacher_info_from_usrid_view_today_time_tbl_principal_2();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server...";
                    return "Error";
                } else if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found...";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with the db";
                    return "Error";
                } else {
                    try {
                        preg.get_subname_from_subid_principal_view_staff_info_2();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (preg.log.error_code == 101) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Unable To Reach Server...";
                        return "Error";
                    } else if (preg.log.error_code == 2) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No teachers found in this institution...";
                        return "Error";
                    } else if (preg.log.error_code != 0) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Something wrong with the db";
                        return "Error";
                    } else {
                        System.out.println("this.glbObj.ttimetbl_count=====================" + preg.glbObj.ttimetbl_count);
                    }
                }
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
                preg.error.handleError(New_Scrutiny.this);
            } else if (result.equalsIgnoreCase("Success")) {
                if(preg.glbObj.feature.equals("attd_not_taken")) {
                    preg.log.dont_disconnect = true;
                    Intent back = new Intent(New_Scrutiny.this, Generate_attendance_status.class);
                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(back);
                }
                if(preg.glbObj.feature.equals("syl_not_bind")){
                    preg.log.dont_disconnect = true;
                    Intent back = new Intent(New_Scrutiny.this, Generate_Syllabus_Not_Binded.class);
                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(back);
                }
                if(preg.glbObj.feature.equals("attd_taken")){
                    preg.log.dont_disconnect = true;
                    Intent back = new Intent(New_Scrutiny.this, Generate_Attendance_Taken.class);
                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(back);
                }
                if(preg.glbObj.feature.equals("syl_bind")){
                    preg.log.dont_disconnect = true;
                    Intent back = new Intent(New_Scrutiny.this, Generate_Syllabus_Binded.class);
                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(back);
                }
                if(preg.glbObj.feature.equals("exam")){
                    preg.log.dont_disconnect = true;
                    Intent back = new Intent(New_Scrutiny.this, Generate_Exam_Marks_Details.class);
                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(back);
                }
                if(preg.glbObj.feature.equals("exam1")){
                    preg.log.dont_disconnect = true;
                    Intent back = new Intent(New_Scrutiny.this, Generate_Marks_Enetered_Details.class);
                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(back);
                }

            }
        }
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Scrutiny.this, "ProgressDialog",
                    "loading.. ");
        }
    }




    /**
     * Runs the same seven-step chain as AsyncSyllabusbinded, with the same messages; the only
     * difference is the screen opened on success.
     */
    class AsyncSyllabusNotbinded extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_tinstclsid_from_tinstclstbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server...";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found...";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                return "Error";
            }
            else {
                try {
                    preg.get_classid_batch_batchid_from_tinstclstbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server...";
                    return "Error";
                } else if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found...";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with the db";
                    return "Error";
                } else {
                    try {
                        preg.get_section_from_tclssectbl_2();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (preg.log.error_code == 101) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Unable To Reach Server...";
                        return "Error";
                    } else if (preg.log.error_code == 2) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No Data Found...";
                        return "Error";
                    } else if (preg.log.error_code != 0) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Something wrong with the db";
                        return "Error";
                    } else {
                        try {
                            preg.get_teacherid_subid_ttimetblid_ttimetbl_1();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (preg.log.error_code == 101) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Unable To Reach Server...";
                            return "Error";
                        } else if (preg.log.error_code == 2) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "No Data Found...";
                            return "Error";
                        } else if (preg.log.error_code != 0) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Something wrong with the db";
                            return "Error";
                        } else {
                            try {
                                preg.get_count_tsyllabusbindingtbl();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (preg.log.error_code == 101) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Unable To Reach Server...";
                                return "Error";
                            } else if (preg.log.error_code == 2) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "No teachers found in this institution...";
                                return "Error";
                            } else if (preg.log.error_code != 0) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Something wrong with the db";
                                return "Error";
                            } else {
                                try {
                                    preg.get_userid_info_from_teacherid_view_today_time_tbl_principal_2();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (preg.log.error_code == 101) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Unable To Reach Server...";
                                    return "Error";
                                } else if (preg.log.error_code == 2) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "No Data Found...";
                                    return "Error";
                                } else if (preg.log.error_code != 0) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Something wrong with the db";
                                    return "Error";
                                } else {
                                    try {
                                        preg.get_teacher_info_from_usrid_view_today_time_tbl_principal_2();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (preg.log.error_code == 101) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Unable To Reach Server...";
                                        return "Error";
                                    } else if (preg.log.error_code == 2) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "No Data Found...";
                                        return "Error";
                                    } else if (preg.log.error_code != 0) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Something wrong with the db";
                                        return "Error";
                                    } else {
                                        try {
                                            preg.get_subname_from_subid_principal_view_staff_info_2();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        if (preg.log.error_code == 101) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "Unable To Reach Server...";
                                            return "Error";
                                        } else if (preg.log.error_code == 2) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "No teachers found in this institution...";
                                            return "Error";
                                        } else if (preg.log.error_code != 0) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "Something wrong with the db";
                                            return "Error";
                                        } else {
                                            // Debug output only; the result is "Success" whether
                                            // or not the count is printed.
                                            System.out.println("this.glbObj.ttimetbl_count=====================" + preg.glbObj.ttimetbl_count);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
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
                preg.error.handleError(New_Scrutiny.this);
            } else if (result.equalsIgnoreCase("Success")) {
                preg.log.dont_disconnect = true;
                // The screen opened here lists syllabus that was not bound, so the Binded and
                // Not_Binded tasks must stay in step if the shared chain changes.
                Intent back = new Intent(New_Scrutiny.this, Generate_Syllabus_Not_Binded.class);
                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(back);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Scrutiny.this, "ProgressDialog",
                    "loading.. ");
        }
    }

    /**
     * Attendance-taken report: nine chained fetches, using the unsuffixed timetable lookup and the
     * _1 attendance count, with one step allowed to return no data.
     */
    class AsyncAttendanceTaken extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_tinstclsid_from_tinstclstbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server...";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found...";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                return "Error";
            }
            else {
                try {
                    preg.get_classid_batch_batchid_from_tinstclstbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server...";
                    return "Error";
                } else if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found...";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with the db";
                    return "Error";
                }
                else {
                    try {
                        preg.get_section_from_tclssectbl_2();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (preg.log.error_code == 101) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Unable To Reach Server...";
                        return "Error";
                    } else if (preg.log.error_code == 2) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No Data Found...";
                        return "Error";
                    } else if (preg.log.error_code != 0) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Something wrong with the db";
                        return "Error";
                    }
                    else{
                        try {
                            // This timetable lookup is the single step in the chain where code 2
                            // does not stop the task.
                            preg.get_teacherid_subid_ttimetblid_ttimetbl();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (preg.log.error_code == 101) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Unable To Reach Server...";
                            return "Error";
                        } else if (preg.log.error_code == 2) {
                            // An empty timetable result is turned into success, so the chain goes
                            // on to the attendance count instead of stopping with "No Data
                            // Found...".
                            preg.log.error_code=0;
                        }
                        // This check is a separate if rather than an else-if, so it sees the code
                        // after the reset above; a 2 that was just cleared to 0 falls through to
                        // the next step.
                        if (preg.log.error_code != 0) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Something wrong with the db";
                            return "Error";
                        }
                        else {
                            try {
                                // Counts from the attendance status table using what earlier steps
                                // stored in preg; code 2 here stops the task with the no-teachers
                                // message.
                                preg.get_count_tattendstattbl_1();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (preg.log.error_code == 101) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Unable To Reach Server...";
                                return "Error";
                            } else if (preg.log.error_code == 2) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "No teachers found in this institution...";
                                return "Error";
                            } else if (preg.log.error_code != 0) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Something wrong with the db";
                                return "Error";
                            } else {
                                try {
                                    preg.get_userid_info_from_teacherid_view_today_time_tbl_principal_2();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (preg.log.error_code == 101) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Unable To Reach Server...";
                                    return "Error";
                                } else if (preg.log.error_code == 2) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "No Data Found...";
                                    return "Error";
                                } else if (preg.log.error_code != 0) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Something wrong with the db";
                                    return "Error";
                                } else {
                                    try {
                                        preg.get_teacher_info_from_usrid_view_today_time_tbl_principal_2();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (preg.log.error_code == 101) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Unable To Reach Server...";
                                        return "Error";
                                    } else if (preg.log.error_code == 2) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "No Data Found...";
                                        return "Error";
                                    } else if (preg.log.error_code != 0) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Something wrong with the db";
                                        return "Error";
                                    } else {
                                        try {
                                            preg.get_subname_from_subid_principal_view_staff_info_2();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        if (preg.log.error_code == 101) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "Unable To Reach Server...";
                                            return "Error";
                                        } else if (preg.log.error_code == 2) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "No teachers found in this institution...";
                                            return "Error";
                                        } else if (preg.log.error_code != 0) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "Something wrong with the db";
                                            return "Error";
                                        } else {
                                            // Dumps the four result maps and the subject name to
                                            // standard output once every step has passed; nothing
                                            // here affects the result.
                                            System.out.println("this.glbObj.subject_Name----"+preg.glbObj.subject_Name);
                                            System.out.println("this.glbObj.ttimetbl_count_map---"+preg.glbObj.ttimetbl_count_map);
                                            System.out.println("this.glbObj.ttimetblid_map---"+preg.glbObj.ttimetblid_map);
                                            System.out.println("this.glbObj.teacher_usrname_map----"+preg.glbObj.teacher_usrname_map);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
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
                preg.error.handleError(New_Scrutiny.this);
            } else if (result.equalsIgnoreCase("Success")) {
                preg.log.dont_disconnect = true;
                // Success always leads to the attendance-taken screen; unlike
                // AsyncSyllabusteacher_name this task does not consult the feature tag to choose.
                Intent back = new Intent(New_Scrutiny.this, Generate_Attendance_Taken.class);
                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(back);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Scrutiny.this, "ProgressDialog",
                    "loading.. ");
        }
    }
    /**
     * Its doInBackground repeats AsyncAttendanceTaken step for step, including forgiving an empty
     * timetable; only the screen opened on success is different.
     */
    class AsyncAttendanceNotTaken extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_tinstclsid_from_tinstclstbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server...";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found...";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                return "Error";
            }
            else {
                try {
                    preg.get_classid_batch_batchid_from_tinstclstbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server...";
                    return "Error";
                } else if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found...";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with the db";
                    return "Error";
                }
                else {
                    try {
                        preg.get_section_from_tclssectbl_2();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (preg.log.error_code == 101) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Unable To Reach Server...";
                        return "Error";
                    } else if (preg.log.error_code == 2) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No Data Found...";
                        return "Error";
                    } else if (preg.log.error_code != 0) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Something wrong with the db";
                        return "Error";
                    }
                    else{
                        try {
                            preg.get_teacherid_subid_ttimetblid_ttimetbl();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (preg.log.error_code == 101) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Unable To Reach Server...";
                            return "Error";
                        } else if (preg.log.error_code == 2) {
                            // Same reset as in the attendance-taken task: no timetable rows is
                            // treated as an empty but valid result.
                            preg.log.error_code=0;
                        }
                        if (preg.log.error_code != 0) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Something wrong with the db";
                            return "Error";
                        }
                        else {
                            try {
                                preg.get_count_tattendstattbl_1();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (preg.log.error_code == 101) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Unable To Reach Server...";
                                return "Error";
                            } else if (preg.log.error_code == 2) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "No teachers found in this institution...";
                                return "Error";
                            } else if (preg.log.error_code != 0) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Something wrong with the db";
                                return "Error";
                            } else {
                                try {
                                    preg.get_userid_info_from_teacherid_view_today_time_tbl_principal_2();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (preg.log.error_code == 101) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Unable To Reach Server...";
                                    return "Error";
                                } else if (preg.log.error_code == 2) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "No Data Found...";
                                    return "Error";
                                } else if (preg.log.error_code != 0) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Something wrong with the db";
                                    return "Error";
                                } else {
                                    try {
                                        preg.get_teacher_info_from_usrid_view_today_time_tbl_principal_2();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (preg.log.error_code == 101) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Unable To Reach Server...";
                                        return "Error";
                                    } else if (preg.log.error_code == 2) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "No Data Found...";
                                        return "Error";
                                    } else if (preg.log.error_code != 0) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Something wrong with the db";
                                        return "Error";
                                    } else {
                                        try {
                                            preg.get_subname_from_subid_principal_view_staff_info_2();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        if (preg.log.error_code == 101) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "Unable To Reach Server...";
                                            return "Error";
                                        } else if (preg.log.error_code == 2) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "No teachers found in this institution...";
                                            return "Error";
                                        } else if (preg.log.error_code != 0) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "Something wrong with the db";
                                            return "Error";
                                        } else {
                                            System.out.println("this.glbObj.subject_Name----"+preg.glbObj.subject_Name);
                                            System.out.println("this.glbObj.ttimetbl_count_map---"+preg.glbObj.ttimetbl_count_map);
                                            System.out.println("this.glbObj.ttimetblid_map---"+preg.glbObj.ttimetblid_map);
                                            System.out.println("this.glbObj.teacher_usrname_map----"+preg.glbObj.teacher_usrname_map);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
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
                preg.error.handleError(New_Scrutiny.this);
            } else if (result.equalsIgnoreCase("Success")) {
                preg.log.dont_disconnect = true;
                // Opens the attendance status screen, the target used for the "attd_not_taken" tag
                // set by btn3.
                Intent back = new Intent(New_Scrutiny.this, Generate_attendance_status.class);
                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(back);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Scrutiny.this, "ProgressDialog",
                    "loading.. ");
        }
    }
    /**
     * First half of the leave report: loads all leave details and, only if that succeeds, starts
     * Asyncteacher_name from its onPostExecute to finish the job.
     */
    class AsyncLeaveStatus extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                // This is the only fetch in the task; a code of 2 means no leave records and ends
                // the report with "No Data Found...".
                preg.get_all_leave_details();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server...";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found...";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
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
                preg.error.handleError(New_Scrutiny.this);
            } else if (result.equalsIgnoreCase("Success")) {
                // Chained from onPostExecute, which runs on the UI thread, so the second task can
                // be created and executed here; its own onPreExecute shows a new loading dialog.
                Asyncteacher_name async =  new Asyncteacher_name();
                async.execute();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Scrutiny.this, "ProgressDialog",
                    "loading.. ");
        }
    }








    /**
     * Marks-entered report: class, batch and section lookups, then exam details, then the teacher
     * and subject lookups; it starts without a picked date.
     */
    class Async_Marks_Entered_Details extends AsyncTask<String,String,String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_tinstclsid_from_tinstclstbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server...";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found...";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                return "Error";
            }
            else {
                try {
                    preg.get_classid_batch_batchid_from_tinstclstbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server...";
                    return "Error";
                } else if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found...";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with the db";
                    return "Error";
                }
                else {
                    try {
                        preg.get_section_from_tclssectbl_2();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (preg.log.error_code == 101) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Unable To Reach Server...";
                        return "Error";
                    } else if (preg.log.error_code == 2) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No Data Found...";
                        return "Error";
                    } else if (preg.log.error_code != 0) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Something wrong with the db";
                        return "Error";
                    }
                    else {
                        try {
                            // Exam details are read after the section step; this step's messages
                            // are the shorter variants without the trailing dots.
                            preg.get_all_exam_details();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (preg.log.error_code == 101) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Unable To Reach Server";
                            return "Error";
                        } else if (preg.log.error_code == 2) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "No Data Found";
                            return "Error";
                        } else if (preg.log.error_code != 0) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Something wrong";
                            return "Error";
                        }
                        else{
                            try {
                                // This chain uses the _3 variant of the user-id lookup, while
                                // every other chain on this screen uses _2.
                                preg.get_userid_info_from_teacherid_view_today_time_tbl_principal_3();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (preg.log.error_code == 101) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Unable To Reach Server...";
                                return "Error";
                            } else if (preg.log.error_code == 2) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "No Data Found...";
                                return "Error";
                            } else if (preg.log.error_code != 0) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Something wrong with the db";
                                return "Error";
                            }
                            else {
                                try {
                                    preg.get_teacher_info_from_usrid_view_today_time_tbl_principal_2();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (preg.log.error_code == 101) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Unable To Reach Server...";
                                    return "Error";
                                } else if (preg.log.error_code == 2) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "No Data Found...";
                                    return "Error";
                                } else if (preg.log.error_code != 0) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Something wrong with the db";
                                    return "Error";
                                }
                                else {
                                    try {
                                        preg.get_subname_from_subid_principal_view_staff_info_2();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    if (preg.log.error_code == 101) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Unable To Reach Server...";
                                        return "Error";
                                    } else if (preg.log.error_code == 2) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "No teachers found in this institution...";
                                        return "Error";
                                    } else if (preg.log.error_code != 0) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Something wrong with the db";
                                        return "Error";
                                    }
                                }
                            }
                        }
                    }
                }

            }
            // Reached only when all seven steps succeeded; there is no debug output in this task
            // before the result is returned.
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Scrutiny.this);
            } else if (result.equalsIgnoreCase("Success")) {
                preg.log.dont_disconnect = true;
                // Opens the marks-entered screen, the same one the "exam1" tag set by btn7 refers
                // to.
                Intent back = new Intent(New_Scrutiny.this, Generate_Marks_Enetered_Details.class);
                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(back);
            }
        }
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Scrutiny.this, "ProgressDialog",
                    "loading.. ");
        }
    }

    /**
     * Exam marks overview: the same first four steps as the marks-entered task, then only the
     * subject-name lookup, skipping both teacher lookups.
     */
    class Async_Marks_Details extends AsyncTask<String,String,String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_tinstclsid_from_tinstclstbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server...";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found...";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                return "Error";
            }
            else {
                try {
                    preg.get_classid_batch_batchid_from_tinstclstbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server...";
                    return "Error";
                } else if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found...";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with the db";
                    return "Error";
                }
                else {
                    try {
                        preg.get_section_from_tclssectbl_2();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (preg.log.error_code == 101) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Unable To Reach Server...";
                        return "Error";
                    } else if (preg.log.error_code == 2) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No Data Found...";
                        return "Error";
                    } else if (preg.log.error_code != 0) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Something wrong with the db";
                        return "Error";
                    }
                    else {
                        try {
                            preg.get_all_exam_details();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (preg.log.error_code == 101) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Unable To Reach Server";
                            return "Error";
                        } else if (preg.log.error_code == 2) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "No Data Found";
                            return "Error";
                        } else if (preg.log.error_code != 0) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Something wrong";
                            return "Error";
                        }
                        else{
                            try {
                                // Subject names follow directly after the exam details here, with
                                // no user-id or teacher-info step in between.
                                preg.get_subname_from_subid_principal_view_staff_info_2();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            if (preg.log.error_code == 101) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Unable To Reach Server...";
                                return "Error";
                            } else if (preg.log.error_code == 2) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "No teachers found in this institution...";
                                return "Error";
                            } else if (preg.log.error_code != 0) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Something wrong with the db";
                                return "Error";
                            }
                        }
                    }
                }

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
                preg.error.handleError(New_Scrutiny.this);
            } else if (result.equalsIgnoreCase("Success")) {
                preg.log.dont_disconnect = true;
                // Opens the exam marks details screen that matches the "exam" tag and exam_status
                // "1" set by btn6.
                Intent back = new Intent(New_Scrutiny.this, Generate_Exam_Marks_Details.class);
                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(back);
            }
        }
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Scrutiny.this, "ProgressDialog",
                    "loading.. ");
        }
    }
    /**
     * Student attendance report: eight fetch steps, ending with two calls to the same count
     * method, first with present set to true and then with it set to false.
     */
    class Async_get_student_attendence_details extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_tinstclsid_from_tinstclstbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable To Reach Server...";
                return "Error";
            } else if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found...";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong with the db";
                return "Error";
            }
            else {
                try {
                    preg.get_classid_batch_batchid_from_tinstclstbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server...";
                    return "Error";
                } else if (preg.log.error_code == 2) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "No Data Found...";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with the db";
                    return "Error";
                }
                else {
                    try {
                        preg.get_section_from_tclssectbl_2();
                        // Inside the try, so this line prints only when the section lookup
                        // returned without throwing.
                        System.out.println("get_section_from_tclssectbl==========");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (preg.log.error_code == 101) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Unable To Reach Server...";
                        return "Error";
                    } else if (preg.log.error_code == 2) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No Data Found...";
                        return "Error";
                    } else if (preg.log.error_code != 0) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "Something wrong with the db";
                        return "Error";
                    }

                    else {
                        try {
                            // Unlike the two attendance-status tasks, a code of 2 from this
                            // timetable lookup is not cleared here and ends the report with "No
                            // Data Found...".
                            preg.get_teacherid_subid_ttimetblid_ttimetbl();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (preg.log.error_code == 101) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Unable To Reach Server...";
                            return "Error";
                        } else if (preg.log.error_code == 2) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "No Data Found...";
                            return "Error";
                        } else if (preg.log.error_code != 0) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "Something wrong with the db";
                            return "Error";
                        }
                        else{
                            try {
                                // In this chain the subject-name lookup runs before the teacher
                                // lookups, the reverse of the order used by the syllabus and
                                // attendance chains.
                                preg.get_subname_from_subid_principal_view_staff_info_2();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (preg.log.error_code == 101) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Unable To Reach Server...";
                                return "Error";
                            } else if (preg.log.error_code == 2) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "No teachers found in this institution...";
                                return "Error";
                            } else if (preg.log.error_code != 0) {
                                preg.log.toastBox = true;
                                preg.log.toastMsg = "Something wrong with the db";
                                return "Error";
                            }
                            else {
                                try {
                                    preg.get_userid_info_from_teacherid_view_today_time_tbl_principal_2();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (preg.log.error_code == 101) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Unable To Reach Server...";
                                    return "Error";
                                } else if (preg.log.error_code == 2) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "No Data Found...";
                                    return "Error";
                                } else if (preg.log.error_code != 0) {
                                    preg.log.toastBox = true;
                                    preg.log.toastMsg = "Something wrong with the db";
                                    return "Error";
                                }
                                else {
                                    try {
                                        preg.get_teacher_info_from_usrid_view_today_time_tbl_principal_2();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (preg.log.error_code == 101) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Unable To Reach Server...";
                                        return "Error";
                                    } else if (preg.log.error_code == 2) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "No Data Found...";
                                        return "Error";
                                    } else if (preg.log.error_code != 0) {
                                        preg.log.toastBox = true;
                                        preg.log.toastMsg = "Something wrong with the db";
                                        return "Error";
                                    }
                                    else {
                                        // count of present students first, then of absent ones
                                        preg.glbObj.present = true;
                                        try {
                                            // A code of 2 from this count stops the report before
                                            // the second count is attempted, so both counts are
                                            // needed for success.
                                            preg.get_count_tattendstattbl_2();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        if (preg.log.error_code == 101) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "Unable To Reach Server...";
                                            return "Error";
                                        } else if (preg.log.error_code == 2) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "No teachers found in this institution...";
                                            return "Error";
                                        } else if (preg.log.error_code != 0) {
                                            preg.log.toastBox = true;
                                            preg.log.toastMsg = "Something wrong with the db";
                                            return "Error";
                                        }
                                        else{
                                            // The flag must change before the second call, since
                                            // the count method takes no argument and
                                            // preg.glbObj.present is the only input that differs
                                            // between the two calls.
                                            preg.glbObj.present = false;
                                            try {
                                                preg.get_count_tattendstattbl_2();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            if (preg.log.error_code == 101) {
                                                preg.log.toastBox = true;
                                                preg.log.toastMsg = "Unable To Reach Server...";
                                                return "Error";
                                            } else if (preg.log.error_code == 2) {
                                                preg.log.toastBox = true;
                                                preg.log.toastMsg = "No teachers found in this institution...";
                                                return "Error";
                                            } else if (preg.log.error_code != 0) {
                                                preg.log.toastBox = true;
                                                preg.log.toastMsg = "Something wrong with the db";
                                                return "Error";
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }


                }

            }
            // Reached only when both counts ran with error_code 0, so the report screen gets both
            // the present and the absent figures.
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Scrutiny.this);
            } else if (result.equalsIgnoreCase("Success")) {
                preg.log.dont_disconnect = true;
                // Opens the students attendance report in a cleared task, matching the
                // "attendence" tag set by btn8.
                Intent back = new Intent(New_Scrutiny.this, Generate_Students_Attendence_Report.class);
                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(back);
            }
        }
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Scrutiny.this, "ProgressDialog",
                    "loading.. ");
        }
    }
}
