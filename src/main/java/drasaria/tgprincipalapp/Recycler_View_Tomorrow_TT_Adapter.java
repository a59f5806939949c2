/*
 * Lists tomorrow's timetable rows (subject, start, end) and, on a tap of a row's study-material
 * control, fetches that period's syllabus binding status through the shared library object preg
 * and shows it in a one-item dialog. A tap checks the server date against the device date, copies
 * the row's ids from preg.glbObj's tomorrow lists into the current-selection fields, and starts
 * get_all_material_stats. That task runs fn_get_all_material_stats in the background, then
 * get_buider_strings_with_study_material_stats builds the dialog text from
 * preg.glbObj.Syllabus_count. The count and text-stat helpers each call preg, inspect
 * preg.log.error_code and answer "Error" or "Success".
 */
package drasaria.tgprincipalapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Recycler_View_Tomorrow_TT_Adapter extends RecyclerView.Adapter<View_Holder_Tomorrow_TT> {
    /**
     * Refers to the object Newlogin.preg held at construction; requests below pass inputs and
     * results through its glbObj and log fields.
     */
    TrueGuideAcademinLib preg= Newlogin.preg;
    /**
     * Overwritten by the constructor with the caller's list itself, so insert and remove modify
     * that list.
     */
    List<Data_Tomorrow_TT> list = Collections.emptyList();
    Context context;

    public Recycler_View_Tomorrow_TT_Adapter(List<Data_Tomorrow_TT> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Tomorrow_TT onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_tomorrow_tt, parent, false);
        View_Holder_Tomorrow_TT holder = new View_Holder_Tomorrow_TT(v);
        return holder;
    }
    /**
     * Last tapped view; the task takes its context in onPreExecute and onPostExecute, so it must
     * be assigned before execute(), and each new tap replaces it.
     */
    View button_view;
    @Override
    public void onBindViewHolder(View_Holder_Tomorrow_TT holder, final int position) {

        holder.subject.setText(list.get(position).subject);
        holder.stime.setText(list.get(position).stime);
        holder.etime.setText(list.get(position).etime);

        holder.view_study_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is made while the device date disagrees with the server date;
                // handleError displays the message set in preg.log.
                if(!preg.check_server_date_and_system_date())
                {
                    preg.log.toastBox=true;
                    preg.log.toastMsg="Incorrect System Date , Please set the Correct Date";
                    preg.error.handleError(v.getContext());
                    return;
                }

                // position indexes Tom_timetblid, principal_subid and Tom_teacherID, which must
                // line up with this adapter's list and be at least as long. Tomorrow's teacher id
                // is written into Today_teacherID_cur, the same field the today adapter fills.
                preg.glbObj.ttid_cur=preg.glbObj.Tom_timetblid.get(position).toString();
                preg.glbObj.psubids_cur=preg.glbObj.principal_subid.get(position).toString();
                preg.glbObj.Today_teacherID_cur=preg.glbObj.Tom_teacherID.get(position).toString();


                button_view=v;
                // True from here until onPostExecute clears it.
                preg.log.async_on = true;
                new get_all_material_stats().execute();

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

    public void insert(int position, Data_Tomorrow_TT data) {
        // Only the new slot is notified, so one row animates in.
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Tomorrow_TT data) {
        // A missing element makes indexOf return -1 and list.remove(-1) throw
        // IndexOutOfBoundsException; of equal duplicates only the first is removed.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The IOException is printed and swallowed, so success depends only on preg.log.error_code.
     * The first entry of toteach_count_lst is parsed and saved as text, e.g. "012" becomes "12";
     * non-numeric text throws NumberFormatException.
     */
    public String get_to_teach_pic_count() {
        try {
            preg.get_toteach_pics_count();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }

        int pic_count=Integer.parseInt(preg.glbObj.toteach_count_lst[0]);
        preg.glbObj.toteach_pic_count=""+pic_count;
        System.out.println(".glbObj.toteach_count_lst========" + preg.glbObj.toteach_count_lst[0]);
        return "Success";
    }

    /**
     * As get_to_teach_pic_count, but for class-notes pictures into classnotes_pic_count.
     */
    public String get_class_notes_pic_count() {
        try {
            preg.get_classnotes_pics_count();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }

        int pic_count=Integer.parseInt(preg.glbObj.classnotes_count_lst[0]);
        preg.glbObj.classnotes_pic_count=""+pic_count;
        return "Success";
    }

    /**
     * As get_to_teach_pic_count, but for class-task pictures into classtask_pic_count.
     */
    public String get_class_task_pic_count() {
        try {
            preg.get_classtask_pics_count();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }

        int pic_count=Integer.parseInt(preg.glbObj.classtask_count_lst[0]);
        preg.glbObj.classtask_pic_count=""+pic_count;
        return "Success";
    }

    /**
     * As get_to_teach_pic_count, but for assignment pictures into classassign_pic_count.
     */
    public String get_classassignment_pic_count() {
        try {
            preg.get_classAssignment_pics_count();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }

        int pic_count=Integer.parseInt(preg.glbObj.classAssign_count_lst[0]);
        preg.glbObj.classassign_pic_count=""+pic_count;
        return "Success";
    }


    /**
     * Sets preg.glbObj.sub_feature before asking for the count; the value remains after the call.
     */
    public String get_toteach_text_stat_for_timetblid() {

        preg.glbObj.sub_feature ="toteachtext";

        try {
            preg.get_to_teach_text_count_from_time_tblid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        return "Success";
    }

    /**
     * Same pattern with sub_feature "classtasktext".
     */
    public String get_classtask_text_stat_for_timetblid() {
        preg.glbObj.sub_feature="classtasktext";
        try {
            preg.get_to_classtask_text_count_from_time_tblid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        return "Success";
    }

    /**
     * Same pattern with sub_feature "classnotestext".
     */
    public String get_class_notes_text_stat_for_timetblid() {
        preg.glbObj.sub_feature="classnotestext";
        try {
            preg.get_to_classnotes_text_count_from_time_tblid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        return "Success";
    }

    /**
     * Same pattern with sub_feature "classassigntext".
     */
    public String get_assignment_text_stat_for_timetblid() {
        preg.glbObj.sub_feature="classassigntext";
        try {
            preg.get_to_assignment_text_count_from_time_tblid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        return "Success";
    }
    /**
     * Asks for the syllabus bindings of the timetable id chosen on tap; on success the caller goes
     * on to read preg.glbObj.Syllabus_count.
     */
    public String get_syllabus_bindings_for_timetblid() {
        try {
            preg.get_syllabus_bindings_for_timetblid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (preg.log.error_code != 0) {
            return "Error";
        }
        return "Success";
    }


    /**
     * Called from doInBackground; the syllabus request is its only step, so its outcome is the
     * task's outcome.
     */
    public String fn_get_all_material_stats() {
        if(get_syllabus_bindings_for_timetblid().equalsIgnoreCase("Error"))
        {
            return "Error";
        }

        return "Success";
    }

    public void get_buider_strings_with_study_material_stats() {


        // For example "2" yields "View Bind Syllabus(ADDED)" and "0" yields "View Bind
        // Syllabus(NOT ADDED)"; a negative count leaves refs blank, and non-numeric text throws
        // NumberFormatException.
        int syllabus_count=Integer.parseInt(preg.glbObj.Syllabus_count);
        String refs="";
        if (syllabus_count > 0) {
            refs = "ADDED";
        } else if (syllabus_count == 0) {
            refs = "NOT ADDED";
        }
        // Each element of this array becomes one row of the dialog built in onPostExecute.
        preg.glbObj.buider_Strings = new CharSequence[]{
                "View Bind Syllabus("+refs+")",
        };


    }

    /**
     * Its pre and post steps run on the UI thread, bracketing the background request with the
     * progress dialog.
     */
    class get_all_material_stats extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        protected String doInBackground(String... aurl) {
            // Background priority made one step more favorable.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return fn_get_all_material_stats();
        }

        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Reset ahead of both branches, so it is cleared on failure as well as success.
            preg.log.async_on=false;
            if(result.equalsIgnoreCase("Error"))
            {
                preg.log.toastBox=true;
                preg.log.toastMsg="Something went wrong!!!";
                preg.error.handleError(button_view.getContext().getApplicationContext());
                return;
            }
            if(result.equalsIgnoreCase("Success"))
            {
                Integer.parseInt(preg.glbObj.Syllabus_count);

                get_buider_strings_with_study_material_stats();
                System.out.println("char sequences=============" + preg.glbObj.buider_Strings);
                // Uses the tapped view's context, while the error branch passes its application
                // context.
                AlertDialog.Builder builder = new AlertDialog.Builder(button_view.getContext());
                builder.setTitle("Click here for");
                builder.setItems(preg.glbObj.buider_Strings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();

            }
        }

        @Override
        protected void onPreExecute() {

            // button_view is already assigned by the click handler when this runs.
            progressDialog = ProgressDialog.show(button_view.getContext(),
                    "ProgressDialog", "loading.. ");
        }
    }
}
