/*
 * Turns a list of Data_View_Noti entries into notification rows. RecyclerView takes the count from
 * getItemCount, inflates row_layout_view_noti per holder and copies subject, message and date into
 * it for each position.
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
 * Display-only adapter for New_View_Noti: one card per notification with subject, message and
 * date. No click handler is bound.
 */
public class Recycler_View_view_Noti extends RecyclerView.Adapter<View_Holder_View_Noti> {
    /**
     * Replaced by the constructor's list, which is kept by reference, so caller edits show only
     * after a notify call.
     */
    List<Data_View_Noti> list = Collections.emptyList();
    Context context;

    public Recycler_View_view_Noti(List<Data_View_Noti> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_View_Noti onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_view_noti, parent, false);
        View_Holder_View_Noti holder = new View_Holder_View_Noti(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_View_Noti holder, final int position) {
        // Each of the three text views takes the field with the same suffix from the entry at this
        // position.
        holder.noti_sub.setText(list.get(position).subject);
        holder.noti_msg.setText(list.get(position).message);
        holder.noti_date.setText(list.get(position).date);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
