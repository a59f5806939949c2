/*
 * Adapter that lists subject titles and, when a whole row is tapped, records that subject as
 * current and opens the exam timetable screen New_Exam_TT. Titles come from the constructor's
 * Data_Exam_Sub list. The subject id and name stored on a tap come from principal_subid and
 * principal_subname in the shared preg.glbObj, read at the row's position, so those lists must
 * stay in the same order as the adapter's list.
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

public class Recycler_View_Exam_Sub extends RecyclerView.Adapter<View_Holder_Exam_Sub> {
    TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_Exam_Sub> list = Collections.emptyList();
    Context context;

    public Recycler_View_Exam_Sub(List<Data_Exam_Sub> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Exam_Sub onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sub_perf, parent, false);
        View_Holder_Exam_Sub holder = new View_Holder_Exam_Sub(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Exam_Sub holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        // The listener is set on itemView, so a tap anywhere in the row counts. It is reset on
        // every bind because holders are reused for other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preg.glbObj.principal_subid_cur = preg.glbObj.principal_subid.get(position).toString();
                preg.glbObj.sub_name_cur = preg.glbObj.principal_subname.get(position).toString();
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), New_Exam_TT.class);
                // NEW_TASK with CLEAR_TASK starts the screen in a fresh task and ends the current
                // one, so Back does not return here.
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

    public void insert(int position, Data_Exam_Sub data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Exam_Sub data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
