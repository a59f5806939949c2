/*
 * Shows one row per index with three text values, and turns a tap on a row's card into a selection
 * of that index in the shared preg.glbObj state. The tap reads the index id at the same position
 * from indxid_lst and resolves covered_subindx_lst through dist_indx_map. It then either shows a
 * toast or opens New_Covered_SubIndex in a new task. The click logic relies on indxid_lst and
 * covered_subindices_count_lst being parallel to the adapter's list, index for index.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Recycler_View_Index_Summary extends RecyclerView.Adapter<View_Holder_Index_Summary> {

    Context context;
    public TrueGuideAcademinLib preg = Newlogin.preg;

    List<Data_Index_Summary> list = Collections.emptyList();

    public Recycler_View_Index_Summary(List<Data_Index_Summary> list, Context context){
        this.list = list;
        this.context=context;
    }

    @Override
    public View_Holder_Index_Summary onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_index_summary, parent, false);
        View_Holder_Index_Summary holder = new View_Holder_Index_Summary(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Index_Summary holder, final int position) {
        // Prints the whole list to standard output on every bind.
        System.out.println("holder==========" + list);

        holder.tx.setText(list.get(position).indx);
        holder.tx1.setText(list.get(position).indxtot);
        holder.tx2.setText(list.get(position).indxcov);

        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indexes preg.glbObj.indxid_lst with the adapter position, so that list must hold
                // at least position+1 entries in the same order as the rows.
                preg.glbObj.dist_indx_cur = preg.glbObj.indxid_lst.get(position).toString();
                // Both dist_indx_cur and covered_subindx_lst are assigned before the check below,
                // so they change even when the toast path is taken.
                preg.glbObj.covered_subindx_lst = preg.glbObj.dist_indx_map.get(preg.glbObj.dist_indx_cur);

                // The count is compared by its string form; for example "0" gives the toast, while
                // "3" with a nonzero total_sub_index_main opens the sub-index screen.
                if(preg.glbObj.covered_subindices_count_lst.get(position).toString().equals("0") || preg.glbObj.total_sub_index_main == 0){

                    Toast.makeText(v.getContext(),"None of the subindex covered",Toast.LENGTH_SHORT).show();

                }else {
                    preg.log.dont_disconnect =true;

                    Intent intent = new Intent(v.getContext().getApplicationContext(), New_Covered_SubIndex.class);
                    // Opens the screen as the root of a fresh task, clearing this one, so Back
                    // does not return to the summary.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(intent);
                }
            }
        });

    }


    public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Same preconditions as List.add: position must lie between 0 and size inclusive, and the list
     * must be mutable.
     */
    public void insert(int position, Data_Index_Summary data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Index_Summary data) {
        // An item not in the list gives -1 here, and list.remove(-1) throws.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
