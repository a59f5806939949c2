/*
 * Shows Data_View_Performance rows as cards with a title and image from
 * row_layout_view_performance and routes a tap to the next performance screen. The tap writes
 * preg.glbObj.feature, and Recycler_View_Performance_Range later compares that value to choose its
 * target screen, so the strings set here must match the ones checked there. Only the first two
 * card positions respond to taps.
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

public class Recycler_View_Performance_Adapter extends RecyclerView.Adapter<View_Holder_View_Performance> {

    /**
     * Public here, and read from Newlogin.preg when the adapter is constructed.
     */
    public TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_View_Performance> list = Collections.emptyList();
    Context context;

    public Recycler_View_Performance_Adapter(List<Data_View_Performance> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public View_Holder_View_Performance onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_view_performance, parent, false);
        View_Holder_View_Performance holder = new View_Holder_View_Performance(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_View_Performance holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        holder.imageView.setImageResource(list.get(position).imageId);
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 sets feature to clas_exam_perf and opens New_Main_Subject_List as the
                // root of a new task.
                if (position == 0) {
                    preg.glbObj.feature = "clas_exam_perf";
                    preg.log.dont_disconnect = true;
                    Intent i = new Intent(v.getContext().getApplicationContext(), New_Main_Subject_List.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(i);
                } else if (position == 1) {
                    // For position 1, both accepted attend_types values set feature to
                    // clas_attnd_pref: "0" opens New_Main_Subject_List and "1" opens
                    // New_Performance_Range. Any other string does nothing, and a null
                    // attend_types throws NullPointerException at this equals call.
                    if (preg.glbObj.attend_types.equals("0")) {
                        preg.glbObj.feature = "clas_attnd_pref";
                        preg.log.dont_disconnect = true;
                        Intent i = new Intent(v.getContext().getApplicationContext(), New_Main_Subject_List.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    }
                    // This is a separate if rather than an else-if; because "0" and "1" cannot
                    // both match, at most one activity starts per tap.
                    if (preg.glbObj.attend_types.equals("1")) {
                        preg.log.dont_disconnect = true;
                        preg.glbObj.feature = "clas_attnd_pref";
                        Intent i = new Intent(v.getContext().getApplicationContext(), New_Performance_Range.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(i);
                    }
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

    public void insert(int position, Data_View_Performance data) {
        list.add(position, data);
        notifyItemInserted(position);

    }

    public void remove(Data_View_Performance data) {
        // An item not in the list makes indexOf return -1, and remove(-1) throws
        // IndexOutOfBoundsException.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

}
