/*
 * Adapter showing subject titles from Data_Faculty_Join_Sub, each with a button that opens
 * Syllabus_Coverage_Screen for that subject. On a tap it stores the subject id from oth_SubIds and
 * the name from subname, both read from the shared preg.glbObj at the row's position. It then
 * starts the new screen in a cleared task. Because the handler indexes those lists by the adapter
 * position, they must hold the same subjects in the same order as the adapter's list.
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

public class Recycler_View_Faculty_Join_Sub_Adapter extends RecyclerView.Adapter<View_Holder_Faculty_Join_Sub> {
    TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_Faculty_Join_Sub> list = Collections.emptyList();
    Context context;

    public Recycler_View_Faculty_Join_Sub_Adapter(List<Data_Faculty_Join_Sub> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Faculty_Join_Sub onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_faculty_subject, parent, false);
        View_Holder_Faculty_Join_Sub holder = new View_Holder_Faculty_Join_Sub(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Faculty_Join_Sub holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        // A new listener replaces the old one on each bind, so a recycled holder always acts for
        // its current row.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.log.dont_disconnect = true;
                // syl_coverage_subid_cur and sub_name_cur are both set before startActivity, so
                // together they describe the same subject.
                preg.glbObj.syl_coverage_subid_cur = preg.glbObj.oth_SubIds.get(position).toString();
                preg.glbObj.sub_name_cur = preg.glbObj.subname.get(position).toString();
                Intent intent = new Intent(v.getContext().getApplicationContext(), Syllabus_Coverage_Screen.class);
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

    public void insert(int position, Data_Faculty_Join_Sub data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Faculty_Join_Sub data) {
        // The first element equal to data is removed, and its index is reported so the view
        // animates that exact row.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
