/*
 * Binds Data_View_Pending_Task rows into row_layout_pending_task items, the same layout the
 * ongoing-task adapter inflates. It fills only title and tx1 and attaches no click handling. The
 * caller's list is kept as it is, so insert and remove change it directly before notifying
 * RecyclerView.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_Pending_Task_Adapter extends RecyclerView.Adapter<View_Holder_View_Pending_Task> {

    List<Data_View_Pending_Task> list = Collections.emptyList();
    Context context;

    public Recycler_View_Pending_Task_Adapter(List<Data_View_Pending_Task> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public View_Holder_View_Pending_Task onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_pending_task, parent, false);
        View_Holder_View_Pending_Task holder = new View_Holder_View_Pending_Task(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_View_Pending_Task holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        // Only title and tx1 are set here; tx1 gets the row's totalsub value.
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

    public void insert(int position, Data_View_Pending_Task data) {
        list.add(position, data);
        notifyItemInserted(position);

    }

    public void remove(Data_View_Pending_Task data) {
        // The position is looked up before removal so notifyItemRemoved names the slot the row
        // occupied; an item absent from the list gives -1, and remove then throws.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

}
