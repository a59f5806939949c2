/*
 * Adapter listing teacher names from Data_Faculty_Name_Sub, each with a view_handled_sub button
 * that opens New_Faculty_Join_Sub for that teacher. The tap stores the teacher id from
 * teacerid_lst in the shared preg.glbObj at the row's position, so that list must hold teachers in
 * the same order as the adapter's list. It then starts the new screen in a cleared task.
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

public class Recycler_View_Faculty_Name_Sub extends RecyclerView.Adapter<View_Holder_Faculty_Name_Sub> {
    TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_Faculty_Name_Sub> list = Collections.emptyList();
    Context context;

    public Recycler_View_Faculty_Name_Sub(List<Data_Faculty_Name_Sub> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Faculty_Name_Sub onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_faculty_name_sub, parent, false);
        View_Holder_Faculty_Name_Sub holder = new View_Holder_Faculty_Name_Sub(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Faculty_Name_Sub holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        holder.view_handled_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.log.dont_disconnect = true;
                // For the row at position 3, teacherid_join_sub becomes
                // teacerid_lst.get(3).toString(). The value is stored before startActivity, so it
                // is already set when the next screen opens.
                preg.glbObj.teacherid_join_sub = preg.glbObj.teacerid_lst.get(position).toString();
                Intent intent = new Intent(v.getContext().getApplicationContext(), New_Faculty_Join_Sub.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);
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

    public void insert(int position, Data_Faculty_Name_Sub data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * notifyItemRemoved gets the same index that was removed, so the view drops exactly that row.
     */
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }
}
