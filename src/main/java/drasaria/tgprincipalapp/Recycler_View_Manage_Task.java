/*
 * Lists task-management entries by title and opens a screen chosen only by the tapped row's
 * position: 0 opens task creation, 1 all tasks, and 2 ongoing tasks. The titles are never
 * consulted when navigating, so the order of the supplied list must match this mapping.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Recycler_View_Manage_Task extends RecyclerView.Adapter<View_Holder_Manage_Task> {

    TrueGuideAcademinLib preg = Newlogin.preg;
    Context context;
    /**
     * The constructor always replaces this immutable default, and insert and remove need a
     * changeable list from the caller.
     */
    List<Data_Manage_Task> list = Collections.emptyList();

    public Recycler_View_Manage_Task(List<Data_Manage_Task> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public View_Holder_Manage_Task onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_manage_task, parent, false);
        return new View_Holder_Manage_Task(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_Manage_Task holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position captured at bind time picks the target. A row at position 3 or
                // higher matches no case, so tapping it does nothing.
                switch (position)
                {
                    case 0:

                        preg.log.dont_disconnect=true;

                  Intent intent = new Intent(view.getContext().getApplicationContext(), Create_Tasks.class);
                        // NEW_TASK with CLEAR_TASK leaves the started screen as the only activity
                        // in its task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        view.getContext().startActivity(intent);
                      break;

                    case 1:

                        preg.log.dont_disconnect=true;

                        Intent intent1 = new Intent(view.getContext().getApplicationContext(), New_View_All_Task.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        view.getContext().startActivity(intent1);
                        break;

                    case 2:

                        preg.log.dont_disconnect=true;

                        Intent intent2 = new Intent(view.getContext().getApplicationContext(), New_View_Ongoing_Task.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        view.getContext().startActivity(intent2);
                        break;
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

    /**
     * Position must lie between 0 and the list size. Inserting shifts later rows, which changes
     * which screen each of them opens.
     */
    public void insert(int position, Data_Manage_Task data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Manage_Task data) {
        // indexOf gives -1 for an item not in the list, and remove(-1) then throws
        // IndexOutOfBoundsException.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

}
