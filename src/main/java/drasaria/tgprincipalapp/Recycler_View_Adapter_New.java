/*
 * Feeds a RecyclerView with rows showing each DataNew's title and image, inflating
 * row_layout_welcome per holder and letting callers insert or remove items with matching change
 * notifications.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_Adapter_New extends RecyclerView.Adapter<View_Holder_New> {

    /**
     * Replaced by the constructor's list; insert and remove change that list in place, so it must
     * be mutable.
     */
    List<DataNew> list= Collections.emptyList();
    Context context;

    public Recycler_View_Adapter_New(List<DataNew> list, Context context) {
        this.list = list;
        this.context=context;
    }

    @Override
    public View_Holder_New onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_welcome, parent,false);
        View_Holder_New holder=new View_Holder_New(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_New vhn, int i) {
        vhn.title.setText(list.get(i).title);
        vhn.imageView.setImageResource(list.get(i).imageId);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }
    public void insert(int position, DataNew data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(DataNew data) {
        // If data is not in the list, indexOf returns -1 and list.remove(-1) throws
        // IndexOutOfBoundsException.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }


}
