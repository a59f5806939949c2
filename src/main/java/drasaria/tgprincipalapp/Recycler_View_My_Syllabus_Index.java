/*
 * Lists syllabus index titles and lets a row open its sub-index screen when that row has
 * sub-topics. Two global lists on preg.glbObj are read by row position: issubindx_lst decides
 * whether sub-topics exist, and index_lst supplies the index stored as main_index before
 * navigation. Both must line up with the adapter's list.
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

public class Recycler_View_My_Syllabus_Index extends RecyclerView.Adapter<View_Holder_My_Syllabus_Index> {

    TrueGuideAcademinLib preg = Newlogin.preg;
    Context context;
    List<Data_My_Syllabus_Index> list = Collections.emptyList();
    View view;

    public Recycler_View_My_Syllabus_Index(List<Data_My_Syllabus_Index> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public View_Holder_My_Syllabus_Index onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_my_syllabus_index, parent, false);
        return new View_Holder_My_Syllabus_Index(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_My_Syllabus_Index holder, final int position) {
        System.out.println("holder==========" + list);
        preg.glbObj.feature.equals("Mysyllabus");
        holder.title.setText(list.get(position).title);
        // parseInt throws NumberFormatException for a non-numeric entry. 1 shows the button and 0
        // hides it while keeping its space; any other value leaves whatever visibility the
        // recycled holder already had.
        int is_present=Integer.parseInt(preg.glbObj.issubindx_lst.get(position).toString());

        if(is_present==1) {
            holder.view_subtopic.setVisibility(View.VISIBLE);
        }
        if(is_present==0) {
            holder.view_subtopic.setVisibility(View.INVISIBLE);
        }

        holder.view_subtopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // main_index is written before the next screen starts, so that screen can read
                // which index was chosen.
                preg.glbObj.main_index=preg.glbObj.index_lst.get(position).toString();

                preg.log.dont_disconnect=true;
                Intent intent = new Intent(view.getContext().getApplicationContext(),New_My_Syllabus_Subindex.class);
                // NEW_TASK with CLEAR_TASK makes the sub-index screen the only activity in its
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                view.getContext().startActivity(intent);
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

    public void insert(int position, Data_My_Syllabus_Index data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_My_Syllabus_Index data) {
        // The data must be present, because indexOf returns -1 otherwise and remove(-1) throws
        // IndexOutOfBoundsException.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

}
