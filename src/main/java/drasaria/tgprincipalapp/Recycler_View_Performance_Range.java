/*
 * Lists percentage-band rows from row_layout_perf_range. When a row's button is tapped, it records
 * that row's band label and opens a detail screen chosen by the feature string already stored in
 * preg.glbObj. The band is picked by row position, not by the row's data, so the caller's list
 * must order its rows to match the labels that positions 0 through 4 assign below. Five helpers at
 * the end each forward to a matching preg ..._princi query and swallow its IOException.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Recycler_View_Performance_Range extends RecyclerView.Adapter<View_Holder_Performance_Range> {

    /**
     * Public, and bound to Newlogin.preg at construction; every click path and helper below goes
     * through it.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_Perfromance_Range> list = Collections.emptyList();
    Context context;

    public Recycler_View_Performance_Range(List<Data_Perfromance_Range> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public View_Holder_Performance_Range onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_perf_range, parent, false);
        View_Holder_Performance_Range holder = new View_Holder_Performance_Range(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Performance_Range holder, final int position) {
        // Prints the whole list once for each row bound.
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        holder.imageView.setImageResource(list.get(position).imageId);
        // The listener captures the bind-time position; the click handler maps positions 0 through
        // 4 to band labels and ignores any later position.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch writes the same label into both selected_perc_att_spinner and
                // selected_perc. It then opens ViewSubClassAttendancePerform when feature is
                // clas_attnd_pref, or New_Exam_Perf_List when feature is clas_exam_perf. For
                // example, tapping the row at position 2 while feature holds clas_attnd_pref
                // stores ">60%<=80%" in both fields and starts ViewSubClassAttendancePerform as
                // the root of a fresh task.
                if (position == 0) {
                    preg.glbObj.selected_perc_att_spinner = "<40%";
                    preg.glbObj.selected_perc = "<40%";
                    // If feature holds neither string, the label is still stored but no screen
                    // opens; a null feature throws NullPointerException here.
                    if(preg.glbObj.feature.equals("clas_attnd_pref")) {
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(v.getContext().getApplicationContext(), ViewSubClassAttendancePerform.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    } else if(preg.glbObj.feature.equals("clas_exam_perf")) {
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(v.getContext().getApplicationContext(), New_Exam_Perf_List.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    }
                } else if (position == 1) {
                    // Labels are stored as these exact strings, so any code that later reads
                    // selected_perc must compare against the same text, including the percent and
                    // comparison signs.
                    preg.glbObj.selected_perc_att_spinner = ">=40%<=60%";
                    preg.glbObj.selected_perc = ">=40%<=60%";
                    if(preg.glbObj.feature.equals("clas_attnd_pref")) {
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(v.getContext().getApplicationContext(), ViewSubClassAttendancePerform.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    } else if(preg.glbObj.feature.equals("clas_exam_perf")) {
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(v.getContext().getApplicationContext(), New_Exam_Perf_List.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    }
                } else if(position ==2) {
                    // As written, this label starts at ">60%", while the previous label ends at
                    // "<=60%", so the two adjacent labels share no endpoint.
                    preg.glbObj.selected_perc_att_spinner = ">60%<=80%";
                    preg.glbObj.selected_perc = ">60%<=80%";
                    if (preg.glbObj.feature.equals("clas_attnd_pref")) {
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(v.getContext().getApplicationContext(), ViewSubClassAttendancePerform.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    } else if (preg.glbObj.feature.equals("clas_exam_perf")) {
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(v.getContext().getApplicationContext(), New_Exam_Perf_List.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    }
                } else if (position ==3) {
                    preg.glbObj.selected_perc_att_spinner = ">80%<=90%";
                    preg.glbObj.selected_perc = ">80%<=90%";
                    if(preg.glbObj.feature.equals("clas_attnd_pref")) {
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(v.getContext().getApplicationContext(), ViewSubClassAttendancePerform.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    } else if(preg.glbObj.feature.equals("clas_exam_perf")) {
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(v.getContext().getApplicationContext(), New_Exam_Perf_List.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    }
                } else if(position==4) {
                    // Position 4 is the last handled band; a row at position 5 or beyond gets a
                    // listener whose click changes nothing.
                    preg.glbObj.selected_perc_att_spinner = ">90%";
                    preg.glbObj.selected_perc = ">90%";
                    if(preg.glbObj.feature.equals("clas_attnd_pref")) {
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(v.getContext().getApplicationContext(), ViewSubClassAttendancePerform.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    } else if(preg.glbObj.feature.equals("clas_exam_perf")) {
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(v.getContext().getApplicationContext(), New_Exam_Perf_List.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    }
                }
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

    public void insert(int position, Data_Perfromance_Range data) {
        list.add(position, data);
        notifyItemInserted(position);

    }

    public void remove(Data_Perfromance_Range data) {
        // The index is taken before removal so the notify call names the vacated slot; data absent
        // from the list gives -1, and remove(-1) throws IndexOutOfBoundsException.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Each of these five helpers calls one preg query whose name is its own name plus _princi. An
     * IOException is printed to standard error and dropped, so the helper returns normally and its
     * caller cannot tell a failed query from a successful one.
     */
    public void get_students_les_than_forty() {
        try {
            preg.get_students_les_than_forty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void get_students_greate_than_forty_less_than_sixty() {
        try {
            preg.get_students_greate_than_forty_less_than_sixty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void get_students_greater_than_sixty_less_than_eighty() {
        try {
            preg.get_students_greater_than_sixty_less_than_eighty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void get_student_greater_than_eighty_less_than_ninty() {
        try {
            preg.get_student_greater_than_eighty_less_than_ninty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void get_student_greater_than_ninty() {
        try {
            preg.get_student_greater_than_ninty_princi();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
