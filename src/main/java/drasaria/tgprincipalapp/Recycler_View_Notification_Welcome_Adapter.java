/*
 * Shows a list of Data_Notification_Welcome rows as title-only items inflated from
 * row_layout_notification_welcome, with no click handling. It holds the caller's list itself, so
 * insert and remove change that list and then notify RecyclerView of the affected slot.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_Notification_Welcome_Adapter extends RecyclerView.Adapter<View_Holder_Notification_Welcome> {

    List<Data_Notification_Welcome> list = Collections.emptyList();
    Context context;

    public Recycler_View_Notification_Welcome_Adapter(List<Data_Notification_Welcome> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public View_Holder_Notification_Welcome onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_notification_welcome, parent, false);
        View_Holder_Notification_Welcome holder = new View_Holder_Notification_Welcome(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Notification_Welcome holder, final int position) {
        // Prints the entire list on every row bind.
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insert(int position, Data_Notification_Welcome data) {
        list.add(position, data);
        notifyItemInserted(position);

    }

    public void remove(Data_Notification_Welcome data) {
        // indexOf gives -1 for an item not in the list, and list.remove(-1) then throws
        // IndexOutOfBoundsException before any notify call is made.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

}
