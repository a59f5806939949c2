/*
 * Shows the sub-topics covered under one syllabus index, with the index's allocated hours and the
 * number of classes taken so far. onCreate fills header texts from preg.glbObj values set by
 * earlier screens, warns if offline, and starts one AsyncTask. That task makes three library calls
 * in order: sub-index ids, their texts, then the class count, and it stops at the first nonzero
 * error code. On success the texts become Data_Sub_Cover_Topics rows in a RecyclerView and the
 * count is shown.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Sub_Covered_Topics extends AppCompatActivity {
    public TrueGuideAcademinLib preg=Newlogin.preg;
    RecyclerView recyclerView;
    TextView index_text,tot_duration,subindex_text,completed_duration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the shared library again; if it is missing, restart1 ends the process, so the code
        // below never runs with a null preg.
        preg = Newlogin.preg;
        if (preg == null) {
            restart1(0);
        }
        // Cleared on arrival; the navigations in this file set it to true just before leaving.
        preg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__sub__covered__topics);
        // This only warns; the load task below still starts when offline.
        WifiCheck();

        index_text=findViewById(R.id.topic_head);
        tot_duration=findViewById(R.id.total_cls);
        completed_duration=findViewById(R.id.hours_taken);
        index_text.setText(preg.glbObj.syl_coverage_indx_text);
        tot_duration.setText("Allocated Hrs: "+ preg.glbObj.index_duration+" Hrs.");
        TextView listtxt=findViewById(R.id.listtxt);
        TextView listtxt1=findViewById(R.id.listtxt2);
        TextView subject=findViewById(R.id.subject);
        listtxt.setText(preg.glbObj.princi_sec_id_cur);
        listtxt1.setText(preg.glbObj.batchname_cur);
        subject.setText(preg.glbObj.sub_name_cur);
        recyclerView=(RecyclerView)findViewById(R.id.sub_cover);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Rows animate in and out over 1000 ms each.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        new AsyncTasksub_cover_topic().execute();

    }
    /**
     * Restarts the app at SplashScreen after delay milliseconds: an AlarmManager RTC alarm fires a
     * PendingIntent for a new, cleared task, and System.exit(2) ends the current process, so this
     * method never returns. Recent Android versions require a mutability flag such as
     * FLAG_IMMUTABLE on a PendingIntent.
     */
    public void restart1(int delay) {
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent restartIntent = PendingIntent.getActivity(this
                .getApplicationContext(), 0, intent,  PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) this
                .getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay,
                restartIntent); // Millisecond
        System.exit(2);
    }
    /**
     * Back opens the subject index screen as a fresh task, with dont_disconnect set before onPause
     * runs and closes the connection.
     */
    public void onBackPressed() {
        preg.log.dont_disconnect = true;
        Intent i = new Intent(New_Sub_Covered_Topics.this, New_Subject_Index.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);}

    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();

    }

    /**
     * After the first and third calls only code 101 prepares a message; other nonzero codes return
     * "Error" with no new toast text.
     */
    class AsyncTasksub_cover_topic extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... objects) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.get_subindx_for_the_selected_index();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code==101){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }else if(preg.log.error_code==0){

            }else{
                return "Error";
            }
            try {
                preg.get_subindx_text_from_subindx();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // After the text lookup any nonzero code stops the task; only 101 and 2 prepare a
            // message.
            if(preg.log.error_code==101){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }else if(preg.log.error_code==2){
                preg.log.toastBox=true;
                preg.log.toastMsg="None of the subindexes Not found for the index!!";
                return "Error";
            }else if(preg.log.error_code!=0){
                return "Error";
            }
            if(preg.log.error_code==101){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            try {
                // onPostExecute shows glbObj.clases_taken_count only after this call returns code
                // 0.
                preg.get_number_of_classes_taken_to_cover_index();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code==101){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }else if(preg.log.error_code==0){

            }else{
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            if(progressDialog!=null){if(progressDialog.isShowing()){progressDialog.dismiss();}}
            preg.log.async_on=false;

            if(s.equalsIgnoreCase("Error")){
                preg.error.handleError(New_Sub_Covered_Topics.this);
            }else if(s.equalsIgnoreCase("Success")){

                List<Data_Sub_Cover_Topics> data_sub_cover_topics=fill_with_data();
                // The adapter gets the application context, not the activity.
                Recycler_View_Sub_Cover_Topics recycler_view_sub_cover_topics=new Recycler_View_Sub_Cover_Topics(data_sub_cover_topics,getApplication());
              recyclerView.setAdapter(recycler_view_sub_cover_topics);
                completed_duration.setText("Total Classes Taken:"+preg.glbObj.clases_taken_count);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Sub_Covered_Topics.this,"ProgressDialog","loading.. ");
        }
    }

    /**
     * Builds one row per entry in covered_syllabus_subindx_lst, taking the text at the same index
     * from covered_syllabus_subindex_text_lst, so the text list must be at least as long. An empty
     * id list gives an empty list and a blank RecyclerView.
     */
    public List<Data_Sub_Cover_Topics> fill_with_data() {
        List<Data_Sub_Cover_Topics> data = new ArrayList<>();
        for (int i = 0; i < preg.glbObj.covered_syllabus_subindx_lst.size(); i++) {

            Data_Sub_Cover_Topics current = new Data_Sub_Cover_Topics((preg.glbObj.covered_syllabus_subindex_text_lst.get(i)).toString());
            data.add(current);
        }
        return data;
    }

    /**
     * The dialog's OK button only closes it, and isOnline has already shown a toast by then.
     */
    public void WifiCheck() {
        boolean isOnline = isOnline();
        System.out.println("is online--->" + isOnline);
        if (!isOnline) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    /**
     * Online means an active network that reports both connected and available; otherwise a toast
     * shows and false is returned. s1 never changes, so the other path returns true.
     */
    public boolean isOnline() {
        boolean s1 = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
        return s1;
    }

}
