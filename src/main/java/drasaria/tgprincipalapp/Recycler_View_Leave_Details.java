/*
 * Shows leave requests as rows with the day count, leave type and current faculty name, and passes
 * a tapped row to a follow-up screen through the shared preg.glbObj state. Both row buttons copy
 * the leave id, leave type id and leave type at the row's position from global lists into the
 * *_cur fields, then open either the consent-dates screen or the process-leave screen as a fresh
 * task. The two AsyncTask classes approve or reject a leave by setting flags on preg.glbObj and
 * calling the library's update methods in a fixed order. Each stops at the first call whose
 * error_code counts as a failure, and on success reopens the leave list screen.
 */
package drasaria.tgprincipalapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Recycler_View_Leave_Details extends RecyclerView.Adapter<View_Holder_Leave_Details> {


    /**
     * Newlogin.preg is read through the class name, so every adapter holding this reference reads
     * and writes the same library object; values set here are what the next screen reads.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    Context context;
    /**
     * The immutable empty default is always replaced by the constructor, and insert and remove
     * need the caller to pass a list that can be changed.
     */
    List<Data_View_Leave_Details> list = Collections.emptyList();
    Date date2 = null;
    Date date1 = null;
    /**
     * Both AsyncTask classes take the context for their progress dialog, error handling and
     * navigation from this view, so it must be non-null before either task is executed.
     */
    View button_view;

    public Recycler_View_Leave_Details(List<Data_View_Leave_Details> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public View_Holder_Leave_Details onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_leave_details, parent, false);
        return new View_Holder_Leave_Details(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_Leave_Details holder, final int position) {
        System.out.println("holder==========" + list);
        // Row text comes from the adapter's list, while the faculty name line is the same global
        // value on every row.
        holder.no_days.setText(list.get(position).no_days);
        holder.leave_type.setText(list.get(position).leavetype);
        holder.teacher_name.setText("Faculty Name:"+preg.glbObj.faculty_name_cur);
        preg.set_system_date_and_time();
        holder.btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The row position also indexes three parallel global lists, so they must line up
                // with the adapter's list and be at least as long; tapping row 2 copies element 2
                // of each list.
                preg.glbObj.leaveid_lst_cur = preg.glbObj.leaveid_lst.get(position).toString();
                preg.glbObj.leave_typeid_cur = preg.glbObj.leavetypeid_lst.get(position).toString();
                preg.glbObj.leavetype_cur = preg.glbObj.leavetype_lst.get(position).toString();


                preg.log.dont_disconnect=true;

                Intent intent = new Intent(view.getContext().getApplicationContext(), New_Consent_Dates.class);
                // NEW_TASK with CLEAR_TASK clears the existing task, so the started screen becomes
                // its only activity and Back does not return to this list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                view.getContext().startActivity(intent);

            }
        });
        holder.btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                preg.glbObj.leaveid_lst_cur = preg.glbObj.leaveid_lst.get(position).toString();
                preg.glbObj.leave_typeid_cur = preg.glbObj.leavetypeid_lst.get(position).toString();
                preg.glbObj.leavetype_cur = preg.glbObj.leavetype_lst.get(position).toString();

                preg.log.dont_disconnect=true;

                // Unlike the first button, this one starts the screen from the adapter's context.
                // NEW_TASK lets the start succeed even when that context is not an activity.
                Intent intent = new Intent(context, New_Process_Leave.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {

        return list.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Position must lie between 0 and the list size. notifyItemInserted refreshes only the new row
     * instead of rebinding the whole list.
     */
    public void insert(int position, Data_View_Leave_Details data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_View_Leave_Details data) {
        // The data must already be in the list: indexOf returns -1 for an absent item, and
        // list.remove(-1) throws IndexOutOfBoundsException.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void get_buider_strings_with_study_material_stats()
    {

        // Two choices are offered, with index 0 being paid leave and index 1 unpaid leave.
        preg.glbObj.buider_Strings = new CharSequence[]{

                "Paid Leaves", "UnPaid Leaves"
        };
    }

    /**
     * Runs with leave_stat true: two table updates (update_leave_type false, then true), then the
     * consent update. IOExceptions are only printed, and a failing error_code after a call returns
     * "Error".
     */
    class update_leave_status extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        public update_leave_status() {

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(button_view.getContext(),
                    "ProgressDialog", "loading.. ");

        }

        @Override
        protected String doInBackground(String... param) {
            // Process.setThreadPriority takes a Linux nice value, so a positive 9 runs this work
            // below the default priority of 0.
            android.os.Process
                    .setThreadPriority(9);

            preg.set_system_date_and_time();

            preg.glbObj.leave_stat = true;
            preg.glbObj.update_leave_type = false;

            try {
                preg.update_approved_to_reject_into_leaveapptbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // After the first call, any nonzero code fails, including 9. The message is left on
            // preg.log before returning Error, and onPostExecute then calls handleError.
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable to reach server";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }
            preg.glbObj.leave_stat = true;
            preg.glbObj.update_leave_type = true;

            preg.glbObj.individual_leave=false;
            try {
                preg.update_approved_to_reject_into_leaveapptbl();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable to reach server";
                return "Error";
            }
            // From the second call on, code 9 is cleared to 0 and work goes on. For example, 9
            // continues to the consent update, while 5 stores "Something wrong" and returns Error.
            if (preg.log.error_code == 9) {
                preg.log.error_code = 0;
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }
            preg.glbObj.update_leave_type = false;

            preg.glbObj.individual_leave=false;
            preg.glbObj.consent=true;

            try {
                preg.update_teacher_approval_in_consent();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // In the consent stage, 9 is cleared before the 101 check, so only 101 and other
            // nonzero codes reach the error branches.
            if (preg.log.error_code == 9)
            {
                preg.log.error_code = 0;

            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable to reach server";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }



            return "Success";

        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // async_on is reset on both outcomes; nothing in this class sets it to true.
            preg.log.async_on = false;
            // doInBackground only ever returns "Error" or "Success", so exactly one branch runs.
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(button_view.getContext().getApplicationContext());
            } else if (result.equalsIgnoreCase("Success")) {

                // The toast uses the adapter's context, while navigation uses button_view's
                // context.
                Toast.makeText(context, "Leave Approved Successfully", Toast.LENGTH_SHORT).show();



                preg.log.dont_disconnect=true;
                Intent intent=new Intent(button_view.getContext().getApplicationContext(),New_View_Leave_Details.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                button_view.getContext().startActivity(intent);
            }
        }


    }

    /**
     * Mirrors update_leave_status with the same three calls and error rules, but leave_stat and
     * consent are set to false and the success toast reports a rejection.
     */
    class update_leave_status1 extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        public update_leave_status1() {

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(button_view.getContext(),
                    "ProgressDialog", "loading.. ");

        }

        @Override
        protected String doInBackground(String... param) {
            android.os.Process
                    .setThreadPriority(9);

            preg.set_system_date_and_time();

            // leave_stat stays false for both leave-table updates; only update_leave_type changes
            // between them, from false to true.
            preg.glbObj.leave_stat = false;
            preg.glbObj.update_leave_type = false;

            try {
                preg.update_approved_to_reject_into_leaveapptbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable to reach server";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }
            preg.glbObj.leave_stat = false;
            preg.glbObj.update_leave_type = true;

            preg.glbObj.individual_leave=false;
            try {
                preg.update_approved_to_reject_into_leaveapptbl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable to reach server";
                return "Error";

            }
            // As in the approve task, code 9 is tolerated only from the second update on; after
            // the first call it returns Error.
            if (preg.log.error_code == 9) {
                preg.log.error_code = 0;

            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }


            preg.glbObj.update_leave_type = false;


            // consent false is the rejection counterpart of the approve task's consent true, and
            // is set before the consent update reads it.
            preg.glbObj.consent=false;
            preg.glbObj.individual_leave=false;

            try {
                preg.update_teacher_approval_in_consent();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preg.log.error_code == 9) {
                preg.log.error_code = 0;
            }

            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable to reach server";
                return "Error";
            } else if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something wrong";
                return "Error";
            }


            return "Success";

        }

        @Override
        protected void onPostExecute(String result1) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // async_on is cleared whether the result is Error or Success.
            preg.log.async_on = false;
            if (result1.equalsIgnoreCase("Error")) {
                preg.error.handleError(button_view.getContext().getApplicationContext());
            } else if (result1.equalsIgnoreCase("Success")) {

                Toast.makeText(context, "Leave rejected Successfully", Toast.LENGTH_SHORT).show();

                preg.log.dont_disconnect=true;

                Intent intent=new Intent(button_view.getContext().getApplicationContext(), New_View_Leave_Details.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                button_view.getContext().startActivity(intent);
            }
        }


    }

}
