/*
 * Binds leave-request rows into a RecyclerView list and lets the user approve, reject or change
 * the category of each request. A row's first button copies that row's values from parallel lists
 * on the shared preg.glbObj into its current-selection fields, builds the options from the leave
 * date and status, and shows a dialog; choosing Approve or Reject starts a background task. The
 * tasks call preg update methods, with glbObj flags set beforehand to steer each call, and check
 * preg.log.error_code after every call. On success they start New_Process_Leave in a cleared task.
 * State passes through preg.glbObj and the adapter's view field, so a button handler must run
 * before any task starts.
 */
package drasaria.tgprincipalapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import brireza.TrueGuideAcademinLib;

/**
 * Each row has two buttons: btn opens the approve/reject dialog and btn1 opens the LWP/Default
 * category dialog for that row.
 */
public class Recycler_View_Process_Leave extends RecyclerView.Adapter<View_Holder_Process_Leave>{
    /**
     * Read from the static Newlogin.preg once, when the adapter is created; every handler and task
     * below reads and writes its glbObj and log through this reference.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Starts empty so getItemCount returns 0 until the constructor replaces it.
     */
    List<Data_Process_Leave> list = Collections.emptyList();
    Context context;
    /**
     * The button view that was last clicked; the tasks and the date check use its context for the
     * progress dialog, toasts, error handling and navigation, so it must be set before they run.
     */
    View view;

    /**
     * Stores the caller's list reference itself, so insert and remove change the caller's list as
     * well.
     */
    public Recycler_View_Process_Leave(List<Data_Process_Leave> list,Context context1) {
        this.list = list;
        this.context = context1;
    }
    @Override
    public View_Holder_Process_Leave onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_process_leave, parent, false);
        View_Holder_Process_Leave holder = new View_Holder_Process_Leave(v);
        return holder;

    }

    @Override
    public void onBindViewHolder(final View_Holder_Process_Leave holder, final int position) {
        System.out.println("holder==========" + list);
        // Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView
        holder.tx.setText(list.get(position).leave_Date);
        holder.tx1.setText(list.get(position).leave_type);
        holder.txt2.setText(list.get(position).leave_status);
        // Every row shows the same global leavetype_cur rather than a per-row value.
        holder.txt3.setText("Applied Leave Category:"+preg.glbObj.leavetype_cur);
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved first because get_buider_strings_with_study_material_stats2 and the tasks
                // need view for their contexts.
                view = v;
                // These four copies must come before the options are built, since the option
                // choice reads lstat_cur.
                preg.glbObj.ldate_cur = preg.glbObj.ldate_lst.get(position).toString();
                preg.glbObj.ltype_cur = preg.glbObj.ltype_lst.get(position).toString();
                preg.glbObj.lstat_cur = preg.glbObj.lstatus_lst.get(position).toString();
                preg.glbObj.tlsid_cur = preg.glbObj.tlsid_lst.get(position).toString();
                // Fills buider_Strings with the options valid for this row's date and status; the
                // array is empty when the leave date has passed, and the dialog then lists no
                // items.
                get_buider_strings_with_study_material_stats2(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle("Select Leave");
                builder.setItems(preg.glbObj.buider_Strings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println("Selected builder string=========" + preg.glbObj.buider_Strings[which]);
                        // Approve maps the row's category entry to lvtype: "1" gives "-1" and "0"
                        // gives "0"; any other entry leaves lvtype as it was.
                        if (preg.glbObj.buider_Strings[which].equals("Approve")) {
                            //If Lwp is applied
                            if(preg.glbObj.change_category_list.get(position).equals("1")) {
                                preg.glbObj.lvtype = "-1";
                            }
                            
                            //If Default ApprovedLeave
                            if(preg.glbObj.change_category_list.get(position).equals("0")) {
                                preg.glbObj.lvtype ="0";
                            }
                            // The Approve choice always runs AsyncApprovePaid, which uses the
                            // lvtype just chosen.
                            new AsyncApprovePaid().execute();
                        }
                        if (preg.glbObj.buider_Strings[which].equals("Reject")) {
                            // Reject always sends lvtype "0" and starts the rejection task.
                            preg.glbObj.lvtype = "0";
                            view = v;
                            new AsyncApproveReject().execute();

                        }

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        //Condition for approved leaves to change the category LWP
        holder.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the status is refreshed here; the date, type and id fields keep whatever
                // the last btn click set.
                preg.glbObj.lstat_cur = preg.glbObj.lstatus_lst.get(position).toString();
                // A status of "-1" blocks any category change for this row.
                if(preg.glbObj.lstat_cur.equals("-1")){
                    Toast.makeText(view.getContext(), "This Process No Allowed", Toast.LENGTH_SHORT).show();
                }else {
                    get_buider_strings_with_study_material_stats1();
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setTitle("Select Leave");
                    builder.setItems(preg.glbObj.buider_Strings, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The indexes match the order set by
                            // get_buider_strings_with_study_material_stats1: 0 is LWP and 1 is
                            // Default.
                            switch (which) {
                                case 0: {
                                    System.out.println("postion-------"+preg.glbObj.change_category_list);
                                    //Removing default category to lwp category
                                    preg.glbObj.change_category_list.remove(position);
                                    preg.glbObj.change_category_list.add(position, "1");

                                    System.out.println("preg.glbObj.change_category_list_add" + preg.glbObj.change_category_list);
                                    // Only the bound view's text changes; a later rebind of this
                                    // row sets tx1 back from leave_type.
                                    holder.tx1.setText("Changed Category: LWP");

                                    break;
                                }
                                // Sets the entry back to "0", so a later Approve maps lvtype to
                                // "0".
                                case 1: {
                                    System.out.println("postion1111-------"+preg.glbObj.change_category_list.get(position));
                                    //Update the adapter corresponding arraylist after updated the leavecategory
                                    preg.glbObj.change_category_list.remove(position);
                                    preg.glbObj.change_category_list.add(position, "0");

                                    System.out.println("preg.glbObj.change_category_list_add1111" + preg.glbObj.change_category_list);
                                    holder.tx1.setText(preg.glbObj.leavetype_cur);

                                    break;
                                }

                            }
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });





    }
    //To print rows based on array list size

    @Override
    public int getItemCount() {
        // One row per item in the adapter list.
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Inserts into the adapter list and notifies so the new row is bound; the glbObj per-position
     * lists are not shifted with it.
     */
    public void insert(int position, Data_Process_Leave data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * data must be in the list: indexOf returns -1 when it is missing, and remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void remove(Data_Process_Leave data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
    //Approve reject cases
    public void get_buider_strings_with_study_material_stats2(int position) {

        Date date1 = null;
        try {
            // Both strings must be in yyyy-MM-dd form for the comparisons below.
            date1 = new SimpleDateFormat("yyyy-MM-dd").parse(preg.glbObj.ldate_lst.get(position).toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println("date1==" + date1);
        Date date2 = null;
        try {
            date2 = new SimpleDateFormat("yyyy-MM-dd").parse(preg.glbObj.sysDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println("date1 after date2====" + date1.after(date2));
        System.out.println("date1 before date2====" + date1.before(date2));
        System.out.println("leave status===========" + preg.glbObj.lstat_cur);
        System.out.println("date2==" + date2);





        // A leave dated one day before sysDate takes this branch, even when its status would allow
        // a change.
        if (date1.before(date2)) {
            // Uses the view stored by the click handler, so it must be set before this method
            // runs.
            Toast.makeText(view.getContext(), "Leave Date Crossed", Toast.LENGTH_SHORT).show();
            preg.glbObj.buider_Strings = new CharSequence[0];

        } else if ((date1.after(date2) || date1.equals(date2)) && preg.glbObj.lstat_cur.equals("0")) {
            preg.glbObj.buider_Strings = new CharSequence[] {"Approve", "Reject"};
        //If status is approved
        } else if ((date1.after(date2) || date1.equals(date2)) && preg.glbObj.lstat_cur.equals("-1")) {
            preg.glbObj.buider_Strings = new CharSequence[] {"Approve"};
        }
        //If status is Rejected
        else if ((date1.after(date2) || date1.equals(date2)) && preg.glbObj.lstat_cur.equals("1")) {
            preg.glbObj.buider_Strings = new CharSequence[] {"Approve", "Reject"};
        }


    }

    /**
     * Both branches give the same two options, so the result does not depend on leave_typeid_cur.
     */
    public void get_buider_strings_with_study_material_stats1() {

            if (preg.glbObj.leave_typeid_cur.equals("-1")) {
                preg.glbObj.buider_Strings = new CharSequence[]{"LWP", "Default"};
            } else {
                preg.glbObj.buider_Strings = new CharSequence[]{"LWP", "Default"};
            }
    }

    //Rejection of the Leave
    class AsyncApproveReject extends AsyncTask<String,String, String>{
        /**
         * Created in onPreExecute and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPostExecute(String result) {
            // Checked first so the dialog is dismissed on both the error and the success paths.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // Cleared in both outcomes so preg.log no longer marks a task as running.
            preg.log.async_on = false;


            // On "Error", the toastMsg set in doInBackground is left for preg.error.handleError to
            // use with the view's context.
            if (result.equalsIgnoreCase("Error")) {
// if there is connectivity problem pass the parameters --activity
                preg.error.handleError(view.getContext());

            } else if (result.equalsIgnoreCase("Success")) {
                Toast.makeText(context, "Leave Rejected", Toast.LENGTH_SHORT).show();
                preg.glbObj.update_ch_cat=false;
                preg.log.dont_disconnect=true;

                // FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK ends the current task's activities and
                // starts New_Process_Leave as the root of a fresh task.
                Intent processLeaveIntent = new Intent(context, New_Process_Leave.class);
                processLeaveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(processLeaveIntent);

            }
        }
        @Override
        protected String doInBackground(String... params) {
            // A positive value lowers this thread's priority below the default.
            android.os.Process.setThreadPriority(9);
            //If current status is pending
            if(preg.glbObj.lev_status.equals("0")){
                // For the first call, leave_stat and update_leave_type are both false.
                preg.glbObj.leave_stat = false;
                preg.glbObj.update_leave_type = false;
                preg.set_system_date_and_time();
                try {
                    // An IOException is only printed; the result depends on preg.log.error_code,
                    // which is read next.
                    preg.update_approved_to_reject_into_leaveapptbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Code 101 gives the server-unreachable message and any other nonzero code gives
                // the generic one; both stop the task before any later update runs.
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Server";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong";
                    return "Error";
                }
                //For Updating Pending status to Rejected
                //For canceling Consent leave
                preg.glbObj.leave_stat = false;
                // For the second call, update_leave_type and individual_leave are turned on; both
                // are switched off again right after the call so later calls start from off.
                preg.glbObj.update_leave_type = true;
                preg.glbObj.individual_leave = true;
                try {
                    preg.update_approved_to_reject_into_leaveapptbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                preg.glbObj.individual_leave=false;
                preg.glbObj.update_leave_type = false;
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable TO reach Server";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong";
                    return "Error";
                }
            }
            //updating approved to rejected status into leaveapp table in db
            //For canceling individual Leave
            if(preg.glbObj.lev_status.equals("1")){
                System.out.println("In here===========");
                // A status of "1" makes only the second kind of leave-table update.
                preg.glbObj.leave_stat = false;
                preg.glbObj.update_leave_type = true;
                preg.glbObj.individual_leave = true;
                try {
                    preg.update_approved_to_reject_into_leaveapptbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                preg.glbObj.individual_leave=false;
                preg.glbObj.update_leave_type = false;
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong";
                    return "Error";
                }

            }

            //Updating the table
            preg.glbObj.consent = false;
            preg.glbObj.individual_leave = true;
            try {
                preg.update_teacher_approval_in_consent();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Error code 9 from the consent update counts as success.
            if (preg.log.error_code == 9) {
                preg.log.error_code = 0;
            }


            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            } else
                return "Success";


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //launch progress dialog
            progressDialog = ProgressDialog.show(view.getContext(), "ProgressDialog", "loading.. ");


        }
    }
    /**
     * Approval task like AsyncApprovePaid, except that it sets lvtype to "1" itself before any
     * update.
     */
    class AsyncApproveunPaid extends AsyncTask<String,String, String>{
        ProgressDialog progressDialog;

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();


            preg.log.async_on = false;


            if (result.equalsIgnoreCase("Error")) {
// if there is connectivity problem pass the parameters --activity
                preg.error.handleError(view.getContext());

            } else if (result.equalsIgnoreCase("Success")) {
                Toast.makeText(context, "Leave Approved Successfully", Toast.LENGTH_SHORT).show();
                preg.log.dont_disconnect=true;

                Intent processLeaveIntent = new Intent(view.getContext().getApplicationContext(), New_Process_Leave.class);
                processLeaveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(processLeaveIntent);

            }
        }
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);

            // Overrides any lvtype chosen in the dialog before the update calls run.
            preg.glbObj.lvtype="1";

            //If previous Status is INQUEUE
            if (preg.glbObj.lev_status.equals("0")) {
                preg.set_system_date_and_time();
                // leave_stat true for approval, where the rejection task uses false.
                preg.glbObj.leave_stat = true;
                preg.glbObj.update_leave_type = false;
                try {
                    preg.update_approved_to_reject_into_leaveapptbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong";
                    return "Error";
                }
                preg.glbObj.leave_stat = true;
                preg.glbObj.update_leave_type = true;
                preg.glbObj.individual_leave = true;
                try {
                    preg.update_approved_to_reject_into_leaveapptbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                preg.glbObj.individual_leave = false;
                preg.glbObj.update_leave_type = false;
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong";
                    return "Error";
                }
            }
            //if previous status is rejected byFaculty
            if(preg.glbObj.lev_status.equals("1")) {
                preg.glbObj.leave_stat = true;
                preg.glbObj.update_leave_type = true;
                preg.glbObj.individual_leave = true;
                try {
                    preg.update_approved_to_reject_into_leaveapptbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                preg.glbObj.individual_leave = false;
                preg.glbObj.update_leave_type = false;
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable TO Reach Server";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong";
                    return "Error";
                }
            }


            // The consent update is made for any lev_status, once the earlier steps have not
            // returned "Error".
            preg.glbObj.consent = true;
            preg.glbObj.individual_leave = true;
            try {
                preg.update_teacher_approval_in_consent();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // As in the other tasks, code 9 from the consent update is cleared to 0.
            if (preg.log.error_code == 9) {
                preg.log.error_code = 0;
            }

            int error_code = preg.log.error_code;
            return "Success";


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //launch progress dialog
            progressDialog = ProgressDialog.show(view.getContext(), "ProgressDialog", "loading.. ");


        }
    }
    //Approve Paid case
    class AsyncApprovePaid extends AsyncTask<String,String, String>{
        ProgressDialog progressDialog;

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();


            // Cleared whatever the result, as in the other tasks.
            preg.log.async_on = false;


            if (result.equalsIgnoreCase("Error")) {
// if there is connectivity problem pass the parameters --activity
                preg.error.handleError(view.getContext());

            } else if (result.equalsIgnoreCase("Success")) {
                Toast.makeText(context, "Leave Approved Successfully", Toast.LENGTH_SHORT).show();
                // update_ch_cat is cleared only on success; the "Error" path leaves it unchanged.
                preg.glbObj.update_ch_cat=false;
                preg.log.dont_disconnect=true;

                Intent processLeaveIntent = new Intent(view.getContext().getApplicationContext(), New_Process_Leave.class);
                processLeaveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(processLeaveIntent);

            }
        }
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);

            //If current status is pending

            if (preg.glbObj.lev_status.equals("0")) {
                // Called only on the pending path before the first update; the "1" path does not
                // refresh the system time.
                preg.set_system_date_and_time();
                // First pending update: leave_stat true and no leave-type update.
                preg.glbObj.leave_stat = true;
                preg.glbObj.update_leave_type = false;
                try {
                    preg.update_approved_to_reject_into_leaveapptbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong";
                    return "Error";
                }
                //Update the process sattus to "-1" that why passing true
                preg.glbObj.leave_stat = true;
                preg.glbObj.update_leave_type = true;
                preg.glbObj.individual_leave = true;
                try {
                    preg.update_approved_to_reject_into_leaveapptbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                preg.glbObj.individual_leave = false;
                preg.glbObj.update_leave_type = false;
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable To Reach Server";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong";
                    return "Error";
                }
            }
            //If previous status is rejected by Faculty
            if(preg.glbObj.lev_status.equals("1")){
                // A status of "1" makes only the second kind of update, with the same flags as the
                // pending path's second call.
                preg.glbObj.leave_stat = true;
                preg.glbObj.update_leave_type = true;
                preg.glbObj.individual_leave = true;
                try {
                    preg.update_approved_to_reject_into_leaveapptbl();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                preg.glbObj.individual_leave = false;
                preg.glbObj.update_leave_type = false;
                if (preg.log.error_code == 101) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Unable TO Reach Server";
                    return "Error";
                } else if (preg.log.error_code != 0) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong";
                    return "Error";
                }
            }


            // consent true marks this consent update as an approval.
            preg.glbObj.consent = true;
            preg.glbObj.individual_leave = true;
            try {
                preg.update_teacher_approval_in_consent();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (preg.log.error_code == 9) {
                preg.log.error_code = 0;
            }

            int error_code = preg.log.error_code;
            // Any code other than 0, after code 9 has been cleared, makes the approval fail with
            // the generic message.
            if (error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }
            return "Success";


        }

        @Override
        protected void onPreExecute() {
            // The progress dialog uses the stored view's context, so the row's button must have
            // been clicked first.
            super.onPreExecute();
            //launch progress dialog
            progressDialog = ProgressDialog.show(view.getContext(), "ProgressDialog", "loading.. ");


        }
    }
}
