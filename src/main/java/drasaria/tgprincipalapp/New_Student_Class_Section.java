/*
 * Lets the user pick a batch, then a class, then a section from three linked spinners, and opens
 * the attendance summary for that choice. Each pick writes ids into the shared preg.glbObj state
 * and may start an AsyncTask that asks the library for the next level's data; that task's
 * onPostExecute refills the next spinner's backing list. Batches load once on create, picking a
 * batch loads classes, and picking a class loads sections. Every spinner list starts with a
 * "-select-" entry, so spinner position p maps to index p-1 of the matching glbObj list.
 */
package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class New_Student_Class_Section extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Shared library instance taken from Newlogin when this activity object is built; glbObj and
     * log are read and written through it.
     */
    public TrueGuideAcademinLib preg=Newlogin.preg;
    Spinner sp,sp1,sp2;
    CheckBox all_inst_stud;
    Button btn ,btn1;
    ArrayAdapter adapter,adapter1,adapter2;
    /**
     * Backing lists for the class, section and batch spinners; the adapters wrap these lists, so
     * the tasks change them in place and then call notifyDataSetChanged.
     */
    List<String> ls=new ArrayList<>();
    List<String>ls1=new ArrayList<>();
    List<String> ls2=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__student__class__section);


        // Only the batch list gets its placeholder here; the class and section lists stay empty
        // until their tasks refill them with "-select-" first.
        ls2.add("-select-");
        sp = findViewById(R.id.spin_cls1);
        sp1 = findViewById(R.id.spin_sec1);
        sp2 = findViewById(R.id.spin_batch1);
        btn = findViewById(R.id.set_noti);

        sp.setOnItemSelectedListener(this);
        adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);

        sp1.setOnItemSelectedListener(this);
        adapter1 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp1.setAdapter(adapter1);

        sp2.setOnItemSelectedListener(this);
        adapter2 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ls2);
        adapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp2.setAdapter(adapter2);

        // Batches are the only data loaded without a user pick; every later load follows a spinner
        // selection.
        new AsyncTaskBatch().execute();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty spinner reports -1 and position 0 is the placeholder, so either means
                // nothing was picked; checks go class, section, batch and stop at the first one
                // missing.
                int cls_id = sp.getSelectedItemPosition();
                int sec_id = sp1.getSelectedItemPosition();
                int batch_id = sp2.getSelectedItemPosition();
                if (cls_id == 0 || cls_id == -1) {
                    Toast.makeText(New_Student_Class_Section.this, "select Class", Toast.LENGTH_SHORT).show();
                } else if (sec_id == 0 || sec_id == -1) {
                    Toast.makeText(New_Student_Class_Section.this, "select section", Toast.LENGTH_SHORT).show();
                } else if (batch_id == 0 || batch_id == -1) {
                    Toast.makeText(New_Student_Class_Section.this, "select batch", Toast.LENGTH_SHORT).show();
                } else {
                    int indx_found=0;
                    // Finds the chosen class in classid_lst so its attendance type can be read
                    // from inst_class_atttype at the same index; sel_classid was written when the
                    // class spinner fired.
                    indx_found=preg.glbObj.classid_lst.indexOf(preg.glbObj.sel_classid);
                    preg.glbObj.attend_types=preg.glbObj.inst_class_atttype.get(indx_found).toString();
                    // Section position p reads SecIds[p-1], matching the section list built with
                    // the placeholder first.
                    preg.glbObj.SecIds_cur=preg.glbObj.SecIds.get(sec_id-1).toString();

                    // Both feature values open the same summary screen, with dont_disconnect set
                    // first and the new-task flags replacing this screen. Any other feature value
                    // stores the ids and stays on this screen.
                    if (preg.glbObj.feature.equals("attendance")) {

                        preg.log.dont_disconnect = true;
                        Intent viewAttendanceSummaryIntent = new Intent(New_Student_Class_Section.this, New_View_Attendance_Summary.class);
                        viewAttendanceSummaryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(viewAttendanceSummaryIntent);

                    }
                    if (preg.glbObj.feature.equals("attd_ovr")) {

                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(New_Student_Class_Section.this, New_View_Attendance_Summary.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);

                    }


                }

            }});

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
        // One listener serves all three spinners; the parent's view id tells which one fired.
        int index = ((Spinner) parent).getId();
        if(index == sp2.getId()){
            // The placeholder starts no load.
            if(sp2.getSelectedItem().toString().equals("-select-")){
                return;
            }
            // The batch list was built in batchid_lst_new order after the placeholder, so position
            // 2 reads batchid_lst_new[1]. The id is stored in glbObj before the class task starts.
            int batch_position=sp2.getSelectedItemPosition();
            preg.glbObj.selected_batchid = preg.glbObj.batchid_lst_new.get(batch_position-1).toString();
            new AsyncTaskLDoneClass().execute();}

        if(index == sp.getId()){
            // Going back to the placeholder clears glbObj.classid and loads nothing.
            if(sp.getSelectedItem().toString().equals("-select-")){
                preg.glbObj.classid = "";
                return;
            }preg.glbObj.select_cls = sp.getSelectedItem().toString();
            int selected_position=sp.getSelectedItemPosition();
            // Class names were added in classid_lst order, so position p gives classid_lst[p-1];
            // the section task then runs with that id stored.
            preg.glbObj.sel_classid = preg.glbObj.classid_lst.get(selected_position-1).toString();

            new AsyncTaskLDoneSection().execute();}

        if(index == sp1.getId()){
            // Going back to the placeholder clears the current section id.
            if(sp1.getSelectedItem().toString().equals("-select-")){
                preg.glbObj.SecIds_cur="";
                return;
            }preg.glbObj.select_sec = sp1.getSelectedItem().toString();
            int selected_position=sp1.getSelectedItemPosition();
            // The section list shows the SecIds entries themselves, so the stored id equals the
            // selected text.
            preg.glbObj.SecIds_cur = preg.glbObj.SecIds.get(selected_position-1).toString();

        }}
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Loads section ids into glbObj.SecIds after a class pick and refills the section spinner.
     */
    class AsyncTaskLDoneSection extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... objects) {
            // Positive values lower a thread's priority on Android, so this network work runs
            // below the UI thread.
            android.os.Process.setThreadPriority(9);
            try {
                // An IOException is only printed; the outcome rests on log.error_code: 0
                // continues, 101 and 2 get their own messages, and any other code a generic one.
                preg.select_secids_for_classid_clerk();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code==101){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable to reach Server....please Check The Internet Connection";
                return "Error";
            }else if(preg.log.error_code==2){
                preg.log.toastBox=true;
                preg.log.toastMsg="No DAta Found";
                return "Error";
            }else if(preg.log.error_code==0){

            }else{
                preg.log.toastBox=true;
                preg.log.toastMsg="something went wrong error_code"+preg.log.error_code;
                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            // Closes the dialog opened in onPreExecute and clears async_on before the result is
            // handled.
            if(progressDialog!=null){if(progressDialog.isShowing()){progressDialog.dismiss();}}
            preg.log.async_on=false;

            if(s.equalsIgnoreCase("Error")){
                // On error, the prepared toastBox and toastMsg state goes to the shared error
                // handler.
                preg.error.handleError(New_Student_Class_Section.this);
            }else if(s.equalsIgnoreCase("Success")){
                // Rebuilds the list in place with the placeholder at 0, resets the spinner to it
                // so no old section stays selected, then tells the adapter the list changed.
                ls1.clear();
                ls1.add("-select-");
                for(int i=0;i<preg.glbObj.SecIds.size();i++){
                    ls1.add(preg.glbObj.SecIds.get(i).toString());
                }
                sp1.setSelection(0);
                adapter1.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Student_Class_Section.this,"ProgressDialog","loading.. ");
        }
    }
    /**
     * Loads class ids, then their names, after a batch pick and refills the class spinner. A
     * failure in either call ends the task with "Error"; the name lookup has no separate case for
     * code 2.
     */
    class AsyncTaskLDoneClass extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... objects) {
            android.os.Process.setThreadPriority(9);
            try {
                preg.select_classids_instdcstbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code==101){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable to reach Server....please Check The Internet Connection";
                return "Error";
            }else if(preg.log.error_code==2){
                preg.log.toastBox=true;
                preg.log.toastMsg="No DAta Found";
                return "Error";
            }else if(preg.log.error_code==0){

            }else{
                preg.log.toastBox=true;
                preg.log.toastMsg="something went wrong error_code"+preg.log.error_code;
                return "Error";
            }

            try {
                // Runs only once the id lookup returned code 0.
                preg.get_classname_from_classid_studereg();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code==101){
                preg.log.toastBox=true;
                preg.log.toastMsg="Unable to reach Server....please Check The Internet Connection";
                return "Error";
            }else if(preg.log.error_code==0){

            }else{
                preg.log.toastBox=true;
                preg.log.toastMsg="something went wrong error_code"+preg.log.error_code;
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            if(progressDialog!=null){if(progressDialog.isShowing()){progressDialog.dismiss();}}
            preg.log.async_on=false;

            if(s.equalsIgnoreCase("Error")){

                preg.error.handleError(New_Student_Class_Section.this);

            }else if(s.equalsIgnoreCase("Success")){
                ls.clear();
                ls.add("-select-");
                // The loop bound is the id list size, so class_names_list must hold at least as
                // many entries as classid_lst; spinner entry i+1 then pairs with classid_lst[i].
                int size2=preg.glbObj.classid_lst.size();

                for(int i=0;i<size2;i++){
                    ls.add(preg.glbObj.class_names_list.get(i).toString());
                }
                sp.setSelection(0);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Student_Class_Section.this,"ProgressDialog","loading.. ");
        }
    }

    /**
     * Fetches all batches for the institution in two passes, first with ids_only set and then with
     * it cleared, checking each pass on its own. Here code 2 reports "No Data Found" and any other
     * nonzero code, 101 included, "Something wrong".
     */
    class AsyncTaskBatch extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... objects) {
            android.os.Process.setThreadPriority(9);


            preg.glbObj.ids_only=true;
            try {
                preg.get_all_batches_for_the_institution();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code==2){
                preg.log.toastBox=true;
                preg.log.toastMsg="No Data Found";
                return "Error";
            }else if(preg.log.error_code==0){

            }else{
                preg.log.toastBox=true;
                preg.log.toastMsg="Something wrong";
                return "Error";
            }
            // Reached only if the first pass returned 0; on failure the task returns with ids_only
            // still true.
            preg.glbObj.ids_only=false;
            try {
                preg.get_all_batches_for_the_institution();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(preg.log.error_code==2){
                preg.log.toastBox=true;
                preg.log.toastMsg="No Data Found";
                return "Error";
            }else if(preg.log.error_code==0){

            }else{
                preg.log.toastBox=true;
                preg.log.toastMsg="Something wrong";
                return "Error";
            }
            System.out.println("recived batchids========="+preg.glbObj.batchid_lst);
            return "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            if(progressDialog!=null){if(progressDialog.isShowing()){progressDialog.dismiss();}}
            preg.log.async_on=false;

            if(s.equalsIgnoreCase("Error")){

                preg.error.handleError(New_Student_Class_Section.this);

            }else if(s.equalsIgnoreCase("Success")){

                // Adds one label per batch after the placeholder: prevbatch_lst "1" marks data
                // entry, otherwise status_lst_new "2" marks the latest batch, otherwise the bare
                // year shows. A year entry Y with prevbatch "0" and status "2" reads "Y- LATEST
                // BATCH"; if both flags are set, the data-entry label wins. ls2 is not cleared
                // here, so each run appends after what is already there.
                int size2 = preg.glbObj.batchid_lst_new.size();
                for (int k = 0; k < size2; k++) {
                    if (preg.glbObj.prevbatch_lst.get(k).toString().equals("1")) {
                        String data_entry_lable = "- DATA ENTRY";
                        String try_entry = preg.glbObj.btc_year_lst.get(k).toString();
                        ls2.add(try_entry + data_entry_lable);
                    } else if (preg.glbObj.status_lst_new.get(k).toString().equals("2")) {
                        String latest_batch_lable = "- LATEST BATCH";
                        String year = preg.glbObj.btc_year_lst.get(k).toString();
                        ls2.add(year + latest_batch_lable);
                    } else
                        ls2.add(preg.glbObj.btc_year_lst.get(k).toString());
                }
                sp2.setSelection(0);
                adapter2.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Student_Class_Section.this,"ProgressDialog","loading.. ");
        }
    }

    /**
     * Runs whenever the screen leaves the foreground, including after the navigations above, and
     * closes the library's connection.
     */
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();

    }
    /**
     * Back opens the academic reports screen as a fresh task instead of finishing this activity;
     * super is not called.
     */
    public void onBackPressed() {
        preg.log.dont_disconnect = true;
        Intent i = new Intent(New_Student_Class_Section.this, New_Academic_Reports.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

    }
}
