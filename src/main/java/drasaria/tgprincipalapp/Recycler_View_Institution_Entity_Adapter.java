/*
 * Display-only adapter: each row shows a Class_Name and a Section_Name from its list item, with no
 * click handling and no use of the shared preg state. insert and remove change the backing list in
 * place and notify the RecyclerView of the single affected row, so the list given to the
 * constructor must be mutable for them.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_Institution_Entity_Adapter extends RecyclerView.Adapter<View_Holder_Institution_Entity> {

    Context context;
    List<Data_Institution_Entity> list = Collections.emptyList();

    public Recycler_View_Institution_Entity_Adapter(List<Data_Institution_Entity> list, Context context){
        this.list = list;
        this.context=context;
    }

    @Override
    public View_Holder_Institution_Entity onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_institution_entity, parent, false);
        View_Holder_Institution_Entity holder = new View_Holder_Institution_Entity(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Institution_Entity holder, final int position) {
        // Prints the whole list to standard output on every bind.
        System.out.println("holder==========" + list);

        // Class_Name goes to the title view and Section_Name to the second text view.
        holder.title.setText(list.get(position).Class_Name);
        holder.tx.setText(list.get(position).Section_Name);
    }


    public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insert(int position, Data_Institution_Entity data) {
        // position must be between 0 and size inclusive, or List.add throws before any
        // notification.
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Institution_Entity data) {
        // An item that is not in the list yields -1, and list.remove(-1) throws.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
