/*
 * Shows a student's exam results, binding each item's exam name and score into the
 * exam-performance row layout. insert and remove change the caller's list and notify RecyclerView
 * of just the slot affected.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Recycler_View_stud_Exam_Perf_Adapter extends RecyclerView.Adapter<View_Holder_stud_Exam_Perf> {
    /**
     * Taken from Newlogin.preg when the adapter is built; none of the shown methods read it.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_stud_Exam_Perf> list = Collections.emptyList();
    Context context;

    public Recycler_View_stud_Exam_Perf_Adapter(List<Data_stud_Exam_Perf> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_stud_Exam_Perf onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_exam_perf, parent, false);
        View_Holder_stud_Exam_Perf holder = new View_Holder_stud_Exam_Perf(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_stud_Exam_Perf holder, int position) {
        // The full list is printed on every bind, once per row shown.
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).exname);
        holder.tx1.setText(list.get(position).score);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insert(int position, Data_stud_Exam_Perf data) {
        // Notifying one position lets RecyclerView animate just that row.
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_stud_Exam_Perf data) {
        // An item not in the list yields index -1, and list.remove(-1) throws
        // IndexOutOfBoundsException; with duplicates only the first is removed.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
