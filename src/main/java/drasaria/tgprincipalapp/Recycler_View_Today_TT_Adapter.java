/*
 * Lists today's timetable rows (subject, start, end, room) and, when a row's study-material
 * control is tapped, fetches that period's syllabus binding status through the shared library
 * object preg and shows it in a one-item dialog. A tap first compares the server date with the
 * device date. It then copies the row's timetable id, subject id and teacher id into preg.glbObj
 * and starts get_all_material_stats. That task runs fn_get_all_material_stats off the UI thread,
 * and get_buider_strings_with_study_material_stats turns preg.glbObj.Syllabus_count into the
 * dialog text. The count and text-stat helpers all follow one pattern: call preg, check
 * preg.log.error_code, return "Error" or "Success".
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

public class Recycler_View_Today_TT_Adapter extends RecyclerView.Adapter<View_Holder_Today_TT> {
    /**
     * Refers to the object Newlogin.preg held when this adapter was built; its glbObj and log
     * fields carry the inputs and results of every request made below.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Replaced by the constructor argument, which is stored as is, so insert and remove change the
     * caller's own list.
     */
    List<Data_Today_TT> list = Collections.emptyList();
    Context context;

    public Recycler_View_Today_TT_Adapter(List<Data_Today_TT> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Today_TT onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout parameters resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_today_tt, parent, false);
        View_Holder_Today_TT holder = new View_Holder_Today_TT(v);
        return holder;
    }
    /**
     * Holds the view tapped most recently; the task reads its context in onPreExecute and
     * onPostExecute, so it must be set before execute() runs, and a later tap overwrites it.
     */
    View button_view;
    @Override
    public void onBindViewHolder(View_Holder_Today_TT holder, final int position) {

        holder.subject.setText(list.get(position).subject);
        holder.stime.setText(list.get(position).stime);
        holder.etime.setText(list.get(position).etime);
        holder.roomno.setText(list.get(position).roomno);

        holder.view_study_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops before any request when the device date disagrees with the server date;
                // handleError shows the message placed in preg.log.
                if(!preg.check_server_date_and_system_date())
                {
                    preg.log.toastBox=true;
                    preg.log.toastMsg="Incorrect System Date , Please set the Correct Date";
                    preg.error.handleError(v.getContext());
                    return;
                }

                // position indexes three parallel lists in preg.glbObj, so they must match this
                // adapter's list in order and be at least as long, or get throws
                // IndexOutOfBoundsException. These fields are filled before the task starts so
                // they are in place when the background request runs.
                preg.glbObj.ttid_cur=preg.glbObj.Today_timetblid.get(position).toString();
                preg.glbObj.psubids_cur=preg.glbObj.principal_subid.get(position).toString();
                preg.glbObj.Today_teacherID_cur=preg.glbObj.Today_teacherID.get(position).toString();

                button_view=v;

                // Set here and cleared in onPostExecute, so it is true while a request is in
                // flight.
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

    /**
     * Notifies only the inserted slot, so RecyclerView animates one row instead of rebinding the
     * whole list.
     */
    public void insert(int position, Data_Today_TT data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Today_TT data) {
        // If data is absent, indexOf returns -1 and list.remove(-1) throws
        // IndexOutOfBoundsException; with duplicates only the first equal element goes.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * An IOException is only printed, so the outcome rests on preg.log.error_code alone. On
     * success the first entry of toteach_count_lst is parsed and stored back as text, e.g. "07"
     * becomes "7"; a non-numeric entry throws NumberFormatException.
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
     * Same steps as get_to_teach_pic_count, for class-notes pictures, filling
     * classnotes_pic_count.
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
     * Same steps as get_to_teach_pic_count, for class-task pictures, filling classtask_pic_count.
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
     * Same steps as get_to_teach_pic_count, for assignment pictures, filling
     * classassign_pic_count.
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
     * Records the feature name in preg.glbObj.sub_feature before the count request; the value
     * stays set after the call returns.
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
     * Requests the syllabus bindings for the timetable id set on tap; the success path then reads
     * preg.glbObj.Syllabus_count.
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
     * Runs on the background thread; only the syllabus request is made, so its result is the
     * task's result.
     */
    public String fn_get_all_material_stats() {

        if(get_syllabus_bindings_for_timetblid().equalsIgnoreCase("Error"))
        {
            return "Error";
        }

        return "Success";
    }

    public void get_buider_strings_with_study_material_stats() {

        // Worked example: "3" gives "View Bind Syllabus(ADDED)", "0" gives "View Bind Syllabus(NOT
        // ADDED)"; a negative count leaves refs empty, giving "View Bind Syllabus()", and a
        // non-numeric value throws NumberFormatException.
        int syllabus_count=Integer.parseInt(preg.glbObj.Syllabus_count);
        String refs="";
        if (syllabus_count > 0) {
            refs = "ADDED";
        } else if (syllabus_count == 0) {
            refs = "NOT ADDED";
        }
        // Stored in preg.glbObj and passed straight to AlertDialog.setItems, where each element
        // becomes one dialog row.
        preg.glbObj.buider_Strings = new CharSequence[]{
                "View Bind Syllabus("+refs+")",
        };


    }




    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the progress
     * dialog opens before the request and closes after it.
     */
    class get_all_material_stats extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        protected String doInBackground(String... aurl) {
            // THREAD_PRIORITY_BACKGROUND plus THREAD_PRIORITY_MORE_FAVORABLE gives a priority one
            // step more favorable than plain background.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return fn_get_all_material_stats();
        }

        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared before either branch, so the flag drops whether the request failed or
            // succeeded.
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
                // Built from the tapped view's context; the error path above uses its application
                // context instead.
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

            // Runs before doInBackground; button_view was set by the click handler just before
            // execute().
            progressDialog = ProgressDialog.show(button_view.getContext(),
                    "ProgressDialog", "loading.. ");
        }
    }


}
