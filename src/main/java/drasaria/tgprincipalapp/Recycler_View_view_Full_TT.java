/*
 * Turns a list of Data_View_Full_TT periods into timetable rows. RecyclerView sizes the list
 * through getItemCount, builds holders from row_layout_view_full_tt and binds each position's four
 * fields into them.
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
 * Display-only adapter for New_View_Full_TT: one card per period of the chosen day with subject,
 * start and end time and staff. No click handler is bound.
 */
public class Recycler_View_view_Full_TT extends RecyclerView.Adapter<View_Holder_View_Full_TT> {
    /**
     * Holds the caller's list by reference rather than a copy, so rows change only when the
     * adapter is told the list changed.
     */
    List<Data_View_Full_TT> list = Collections.emptyList();
    Context context;

    public Recycler_View_view_Full_TT(List<Data_View_Full_TT> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_View_Full_TT onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row later but the parent's layout params
        // still size it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_view_full_tt, parent, false);
        View_Holder_View_Full_TT holder = new View_Holder_View_Full_TT(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_View_Full_TT holder, final int position) {
        // title gets the subject; tx, tx1 and tx2 get the start time, end time and staff, in that
        // order.
        holder.title.setText(list.get(position).subject);
        holder.tx.setText(list.get(position).stime);
        holder.tx1.setText(list.get(position).etime);
        holder.tx2.setText(list.get(position).staff);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
