/*
 * Adapter listing teacher names from Data_Faculty_Name; tapping a row picks that teacher to
 * receive a notification and opens Send_Notification. The tap copies the user id and name from
 * noti_usrid_lst and noti_user_name_lst in the shared preg.glbObj at the row's position, so those
 * lists must line up with the adapter's list. It also sets the notification type to "To A
 * Teacher".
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

public class Recycler_View_Faculty_Name extends RecyclerView.Adapter<View_Holder_Faculty_Name> {
    TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_Faculty_Name> list = Collections.emptyList();
    Context context;

    public Recycler_View_Faculty_Name(List<Data_Faculty_Name> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Faculty_Name onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_faculty_noti, parent, false);
        View_Holder_Faculty_Name holder = new View_Holder_Faculty_Name(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Faculty_Name holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For row 2, ntouid gets noti_usrid_lst.get(2) and faculty_name_cur gets
                // noti_user_name_lst.get(2); the row's displayed title is not used here.
                preg.glbObj.ntouid = preg.glbObj.noti_usrid_lst.get(position).toString();
                preg.glbObj.faculty_name_cur = preg.glbObj.noti_user_name_lst.get(position).toString();
                preg.glbObj.noti_type = "To A Teacher";
                // to_astud is copied from faculty_name_cur, so this line must come after the line
                // that sets that name.
                preg.glbObj.to_astud = preg.glbObj.faculty_name_cur;
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), Send_Notification.class);
                // NEW_TASK plus CLEAR_TASK replaces the current task, so Back from
                // Send_Notification does not come back to this list.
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

    public void insert(int position, Data_Faculty_Name data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Faculty_Name data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
