/*
 * Binds each Data_View_Attendance_Summary entry, by position, to a card inflated from
 * row_layout_attendance_summary. It copies the entry's five text fields into the holder's five
 * views.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Display-only adapter for New_View_Attendance_Summary: one card per student with name, roll
 * number, total and attended classes and the percentage. No click handler is bound.
 */
public class Recycler_View_Attendance_Summary extends RecyclerView.Adapter<View_Holder_View_Attendance_Summary> {
    /**
     * Starts as an immutable empty list. The constructor stores the caller's list itself without
     * copying it, so later changes appear only after a notify call.
     */
    List<Data_View_Attendance_Summary> list = Collections.emptyList();
    Context context;

    public Recycler_View_Attendance_Summary(List<Data_View_Attendance_Summary> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_View_Attendance_Summary onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_attendance_summary, parent, false);
        View_Holder_View_Attendance_Summary holder = new View_Holder_View_Attendance_Summary(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_View_Attendance_Summary holder, final int position) {
        holder.tx.setText(list.get(position).stud_name);
        holder.tx1.setText(list.get(position).stud_rol);
        holder.tx2.setText(list.get(position).tot_attnd);
        holder.tx3.setText(list.get(position).attnd);
        holder.tx4.setText(list.get(position).attnd_per);
    }

    @Override
    public int getItemCount() {
        // Item count follows the list size; an empty list shows no cards.
        return list.size();
    }
}
