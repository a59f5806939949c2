/*
 * Adapter that shows one row per exam with its name and score, and a button that opens the
 * per-student performance screen for that exam. Rows come from the Data_Exam_Perf_List list given
 * to the constructor. The button's visibility and the exam id it selects come from parallel lists
 * in the shared preg.glbObj, read at the same position. A tap writes that exam id into preg.glbObj
 * and then starts New_stud_Exam_Perf.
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

public class Recycler_View_Exam_Perf_List extends RecyclerView.Adapter<View_Holder_Exam_Perf_List> {
    public TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_Exam_Perf_List> list = Collections.emptyList();
    Context context;

    /**
     * The given list is kept by reference, not copied, and insert and remove change it in place,
     * so it must support add and remove.
     */
    public Recycler_View_Exam_Perf_List(List<Data_Exam_Perf_List> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Exam_Perf_List onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_exam_perf_list, parent, false);
        View_Holder_Exam_Perf_List holder = new View_Holder_Exam_Perf_List(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Exam_Perf_List holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).exname);
        holder.tx1.setText(list.get(position).score);
        // The student count for this row decides the button. With counts "0" and "12" at rows 0
        // and 1, row 0's button is hidden (INVISIBLE keeps its space) and row 1's is shown. Both
        // branches set visibility because holders are recycled and may carry the other state.
        if(preg.glbObj.cep_stud_count_lst.get(position).toString().equals("0")) {
            holder.btn.setVisibility(View.INVISIBLE);
        }else{
            holder.btn.setVisibility(View.VISIBLE);
        }
        holder.btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The position used here is the one captured at bind time, so
                // Examid_lst_view_perf_opt must line up with list for this index to name the same
                // exam.
                preg.glbObj.selected_examid_view_stud = preg.glbObj.Examid_lst_view_perf_opt.get(position).toString();
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(v.getContext().getApplicationContext(), New_stud_Exam_Perf.class);
                // CLEAR_TASK only takes effect with NEW_TASK; together they finish the current
                // task's activities, so Back does not return to this list.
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

    public void insert(int position, Data_Exam_Perf_List data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Exam_Perf_List data) {
        // indexOf matches by equals and takes the first match, so data must already be in the
        // list.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
