/*
 * Adapter for upcoming exams: each row shows the exam name, date, start time and end time from
 * Data_Exam_TT, and its add_ex_syl button moves on to FacultyNameList with that exam selected.
 * Before navigating, the handler sets preg.glbObj.feature to "examsyl". It also copies the exam id
 * and date from upcmng_perf_ExmId and upcmng_perf_ExmDate at the row's position, so those lists
 * must stay aligned with the adapter's list.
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

public class Recycler_View_Exam_TT_Adapter extends RecyclerView.Adapter<View_Holder_Exam_TT> {
    TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_Exam_TT> list = Collections.emptyList();
    Context context;

    public Recycler_View_Exam_TT_Adapter(List<Data_Exam_TT> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Exam_TT onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_exam_tt, parent, false);
        View_Holder_Exam_TT holder = new View_Holder_Exam_TT(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Exam_TT holder, final int position) {
        holder.exaname.setText(list.get(position).exname);
        holder.examdate.setText(list.get(position).date);
        holder.examstime.setText(list.get(position).stime);
        holder.exametime.setText(list.get(position).etime);
        holder.add_ex_syl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three shared fields are written before startActivity, so they already hold
                // this row's values when FacultyNameList is created.
                preg.glbObj.feature = "examsyl";
                preg.glbObj.ExamId_for_img = preg.glbObj.upcmng_perf_ExmId.get(position).toString();
                preg.glbObj.Examdate = preg.glbObj.upcmng_perf_ExmDate.get(position).toString();
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), FacultyNameList.class);
                // Both flags together clear the current task, so this list is not left behind on
                // the back stack.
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

    /**
     * position may range from 0 to the current size, and the list passed to the constructor must
     * be mutable for add to work.
     */
    public void insert(int position, Data_Exam_TT data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Exam_TT data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
