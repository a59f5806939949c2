/*
 * Shows violated-task rows, binding each item's title and total into the pending-task row layout.
 * insert and remove edit the caller's list and notify RecyclerView of the single affected slot.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_Violated_Task extends RecyclerView.Adapter<View_Holder_View_Violated_Task> {
    List<Data_View_Violated_Task> list = Collections.emptyList();
    Context context;

    public Recycler_View_Violated_Task(List<Data_View_Violated_Task> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_View_Violated_Task onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_pending_task, parent, false);
        View_Holder_View_Violated_Task holder = new View_Holder_View_Violated_Task(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_View_Violated_Task holder, int position) {
        // Prints the whole list on every bind, so log output grows with each row scrolled into
        // view.
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        holder.tx1.setText(list.get(position).totalsub);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insert(int position, Data_View_Violated_Task data) {
        // Only the inserted slot is announced, so one row animates in.
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_View_Violated_Task data) {
        // indexOf returns -1 for an absent item, and list.remove(-1) then throws
        // IndexOutOfBoundsException; duplicates lose only their first match.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
