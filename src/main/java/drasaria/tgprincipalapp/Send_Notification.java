/*
 * onCreate starts AsyncTaskSentList to show what was already sent. The send button checks the
 * receiver, subject and message, stores the texts in preg.glbObj and starts AsyncTaskSend. That
 * task calls set_sms, then send_g_notification, then get_sent_notifications, stopping at the first
 * call that leaves a non-zero error_code. Both tasks report through the shared preg.log fields
 * (async_on, toastBox, toastMsg, error_code), which preg.error.handleError reads on the main
 * thread. Leaving through back or restart1 sets dont_disconnect before onPause calls
 * disconnect_connection.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import brireza.TrueGuideAcademinLib;

/**
 * Writes and sends one notification to the receivers the previous screen chose (noti_type,
 * notification_to, ntouid, ClassIds_cur, SecIds_cur, active_batchid, type "sms"/"notification"),
 * and lists the notifications already sent to the same receivers.
 */
public class Send_Notification extends AppCompatActivity {
    /**
     * Set when the activity object is built; onCreate reads Newlogin.preg again because the static
     * may have changed by then.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    EditText subject, message;
    Button send;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the static login object is null, restart1 schedules SplashScreen and ends the
        // process with System.exit, so the preg calls below are never reached.
        if ((preg = Newlogin.preg) == null || Newlogin.preg == null) {
            restart1(0);
        }
        // Cleared on entry; each exit this screen makes on its own sets it back to true before
        // leaving.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_send__notification);

        ((TextView) findViewById(R.id.noti_type)).setText(preg.glbObj.noti_type);
        ((TextView) findViewById(R.id.noti_to)).setText(preg.glbObj.to_astud);
        subject = (EditText) findViewById(R.id.noti_subject);
        message = (EditText) findViewById(R.id.noti_message);
        send = (Button) findViewById(R.id.send_noti);

        // Notification_To_AllParents puts a fee tag in the subject for institute-wide parent
        // notifications; it is sent as it is.
        if (preg.glbObj.checkbox && preg.glbObj.notification_to.equals("allinstparent")) {
            subject.setText(preg.glbObj.noti_subject_cur);
            subject.setEnabled(false);
        }

        recyclerView = (RecyclerView) findViewById(R.id.sent_noti);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Row insert and remove animations run for 1000 ms each.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (receiver, subject, message), and the first failure shows
                // its toast and sends nothing. A subject or message of only spaces counts as
                // empty.
                if (preg.glbObj.ntouid == null || preg.glbObj.ntouid.isEmpty()) {
                    Toast.makeText(Send_Notification.this, "Please Select The Receiver", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (subject.getText().toString().trim().isEmpty()) {
                    Toast.makeText(Send_Notification.this, "Please Enter The Subject", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (message.getText().toString().trim().isEmpty()) {
                    Toast.makeText(Send_Notification.this, "Please Enter The Message", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The texts are stored untrimmed; trimming was used only for the empty checks.
                preg.glbObj.noti_subject_cur = subject.getText().toString();
                preg.glbObj.noti_message_cur = message.getText().toString();
                // async_on stays true until the task's onPostExecute clears it.
                preg.log.async_on = true;
                new AsyncTaskSend().execute();
            }
        });

        // Loads the sent list once when the screen opens.
        preg.log.async_on = true;
        new AsyncTaskSentList().execute();
    }

    /**
     * Builds one row per index of ntypelst, taking the same index from ninfolst and ndatelst. The
     * other two lists must be at least as long, or get throws IndexOutOfBoundsException. For
     * example, three entries give three rows in list order.
     */
    public List<Data_View_Send_Noti> fill_with_data() {
        List<Data_View_Send_Noti> data = new ArrayList<>();
        for (int i = 0; i < preg.glbObj.ntypelst.size(); i++) {
            data.add(new Data_View_Send_Noti(preg.glbObj.ntypelst.get(i).toString(), preg.glbObj.ninfolst.get(i).toString(), preg.glbObj.ndatelst.get(i).toString()));
        }
        return data;
    }

    /**
     * Error text for the last server call, or null when it succeeded. Code 2 on the list means
     * nothing was sent yet.
     */
    String error_message() {
        // Checked in this order, so 101 and 2 get their own text and any other non-zero code,
        // negative ones too, gets the generic one.
        if (preg.log.error_code == 101) {
            return "Unable To Reach Server,Please Check Internet Connection!!";
        } else if (preg.log.error_code == 2) {
            return "No Notification Sent Yet";
        } else if (preg.log.error_code != 0) {
            return "Something went wrong";
        }
        return null;
    }

    /**
     * Sends the notification (as SMS too when type is "sms"), then reloads the sent list.
     */
    class AsyncTaskSend extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            preg.set_system_date_and_time();
            Date date = new Date();
            // nepoch is the current time in milliseconds as a decimal string. notification_date
            // formats the same Date object, so both values describe one instant. Locale.ENGLISH
            // keeps the digits ASCII.
            preg.glbObj.nepoch = date.getTime() + "";
            preg.glbObj.notification_date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
            // set_sms sends sms_status; the switch is put back for the other senders.
            String sms_status = preg.glbObj.sms_status;
            // The switch is "1" only when type equals "sms" exactly (case-sensitive), otherwise
            // "0". The old value is put back after set_sms even if it threw, because the
            // IOException is caught here.
            preg.glbObj.sms_status = preg.glbObj.type.equals("sms") ? "1" : "0";
            try {
                preg.set_sms();
            } catch (IOException e) {
                e.printStackTrace();
            }
            preg.glbObj.sms_status = sms_status;
            // send_g_notification runs only when set_sms left error_code at 0.
            String msg = error_message();
            if (msg == null) {
                try {
                    preg.send_g_notification();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                msg = error_message();
            }
            // On failure the error text is staged, the list is not reloaded, and "Error" keeps the
            // typed message in place.
            if (msg != null) {
                preg.log.toastBox = true;
                preg.log.toastMsg = msg;
                return "Error";
            }
            // Runs only after a successful send, so the list then includes the new notification.
            try {
                preg.get_sent_notifications();
            } catch (IOException e) {
                e.printStackTrace();
            }
            preg.log.toastBox = true;
            preg.log.toastMsg = "Notification send Successfully";
            // The success toast is staged either way. "Sent" means the list reload failed, so the
            // message is cleared but the old rows stay.
            return error_message() == null ? "Success" : "Sent";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // handleError runs for every result here, so the toast staged in doInBackground
            // reaches it on success too.
            preg.error.handleError(Send_Notification.this);
            // Only the message is cleared after a send; the subject stays for the next one.
            if (!result.equalsIgnoreCase("Error")) {
                message.setText("");
            }
            if (result.equalsIgnoreCase("Success")) {
                recyclerView.setAdapter(new Recycler_View_Send_Notification(fill_with_data(), getApplication()));
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Send_Notification.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Loads the notifications already sent and puts them in the list. Any non-zero error_code,
     * including 2 when nothing has been sent, ends as "Error" with no adapter set.
     */
    class AsyncTaskSentList extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_sent_notifications();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String msg = error_message();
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
            // handleError runs only on "Error"; a successful load stages no toast.
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Send_Notification.this);
            } else if (result.equalsIgnoreCase("Success")) {
                recyclerView.setAdapter(new Recycler_View_Send_Notification(fill_with_data(), getApplication()));
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Send_Notification.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Schedules SplashScreen delay milliseconds from now through AlarmManager, then kills the
     * process with exit status 2. RTC uses wall-clock time and does not wake the device.
     * FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
     */
    public void restart1(int delay) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        System.exit(2);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. Notification_Send_To is started in a cleared task,
        // which removes this screen from the back stack.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(Send_Notification.this, Notification_Send_To.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including those caused by this screen's own navigation.
        preg.log.disconnect_connection();
        super.onPause();
    }
}
