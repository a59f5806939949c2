/*
 * Binds Data_View_Ongoing_Task rows into row_layout_pending_task items showing title, role,
 * task_to, task_date and task_due_date, and opens New_View_Task_Summary when the holder's
 * view_task_summary view is tapped. Before opening it, the click copies that row's task id and
 * assigned user id from lists in preg.glbObj into summ_taskid_cur and summ_uid_cur, leaving them
 * in the shared object. Insert and remove change the caller's list directly.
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

public class Recycler_View_Ongoing_Task_Adapetr extends RecyclerView.Adapter<View_Holder_View_Ongoing_Task> {
    /**
     * Taken from Newlogin.preg when the adapter is created, so it must be set by then for clicks
     * to work.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_View_Ongoing_Task> list = Collections.emptyList();
    Context context;

    public Recycler_View_Ongoing_Task_Adapetr(List<Data_View_Ongoing_Task> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public View_Holder_View_Ongoing_Task onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_pending_task, parent, false);
        View_Holder_View_Ongoing_Task holder = new View_Holder_View_Ongoing_Task(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_View_Ongoing_Task holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        holder.role.setText(list.get(position).role);
        holder.task_to.setText(list.get(position).task_to);
        holder.task_date.setText(list.get(position).task_date);
        holder.task_due_date.setText(list.get(position).task_due_date);
        holder.view_task_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both global lists are indexed by this row's position, so they must hold entries
                // in the same order as the adapter's list and at least as many. For example,
                // tapping the third row reads index 2 of assigned_open_task_id_lst and of
                // assigned_open_task_to_uid_lst; a shorter list throws IndexOutOfBoundsException.
                preg.glbObj.summ_taskid_cur = preg.glbObj.assigned_open_task_id_lst.get(position).toString();
                preg.glbObj.summ_uid_cur = preg.glbObj.assigned_open_task_to_uid_lst.get(position).toString();
                preg.log.dont_disconnect = true;
                Intent i = new Intent(v.getContext().getApplicationContext(), New_View_Task_Summary.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(i);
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

    public void insert(int position, Data_View_Ongoing_Task data) {
        list.add(position, data);
        notifyItemInserted(position);

    }

    public void remove(Data_View_Ongoing_Task data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
