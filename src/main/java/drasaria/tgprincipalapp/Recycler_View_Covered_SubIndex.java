/*
 * Turns a list of Data_Cover_SubIndex entries into rows. RecyclerView reads the count from
 * getItemCount, builds each holder from row_layout_covered_subindex, then fills the holder for a
 * position with that entry's title.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Display-only adapter for New_Covered_SubIndex: one card per covered sub-index name. No click
 * handler is bound.
 */
public class Recycler_View_Covered_SubIndex extends RecyclerView.Adapter<View_Holder_Covered_SubIndex> {
    /**
     * The empty default is replaced by the constructor's argument. The caller's list is kept by
     * reference, so later edits to it appear only after the adapter is notified.
     */
    List<Data_Cover_SubIndex> list = Collections.emptyList();
    Context context;

    public Recycler_View_Covered_SubIndex(List<Data_Cover_SubIndex> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Covered_SubIndex onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while still using
        // the parent's layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_covered_subindex, parent, false);
        View_Holder_Covered_SubIndex holder = new View_Holder_Covered_SubIndex(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Covered_SubIndex holder, final int position) {
        // Only the title field is shown; the holder's tx view is the single text on the card.
        holder.tx.setText(list.get(position).title);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
