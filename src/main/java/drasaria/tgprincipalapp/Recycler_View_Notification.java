/*
 * Binds a list of Data_Notification rows into cards inflated from row_layout_notification, showing
 * each row's title and image, and turns a tap on a card into a jump to New_View_Noti. The adapter
 * keeps the caller's list rather than a copy, so insert and remove change that same list and then
 * tell RecyclerView which slot changed. Clicks go through the shared preg object taken from
 * Newlogin.preg, setting its log.dont_disconnect flag before each activity start.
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

public class Recycler_View_Notification extends RecyclerView.Adapter<View_Holder_Notification> {
    /**
     * Read once from the static Newlogin.preg when the adapter is built, because field
     * initializers run before the constructor body; if Newlogin.preg is still null at that moment,
     * a later card tap fails with a NullPointerException.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * The empty default is replaced by the constructor, so insert and remove act on the caller's
     * list, which must allow add and remove.
     */
    List<Data_Notification> list = Collections.emptyList();
    Context context;

    public Recycler_View_Notification(List<Data_Notification> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public View_Holder_Notification onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_notification, parent, false);
        View_Holder_Notification holder = new View_Holder_Notification(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Notification holder, final int position) {
        // Runs once per bound row and prints the whole list each time through its toString.
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        holder.imageView.setImageResource(list.get(position).imageId);
        // The listener keeps the position passed in at bind time, and the branch below is chosen
        // by that index alone, not by the row's data.
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of positions 0 through 6 does the same work: it sets dont_disconnect, then
                // opens New_View_Noti with NEW_TASK and CLEAR_TASK so the new screen starts as the
                // root of a fresh task with the earlier activities cleared. A card at position 7
                // or later does nothing when tapped.
                if (position == 0) {
                    preg.log.dont_disconnect = true;
                    Intent i = new Intent(v.getContext().getApplicationContext(), New_View_Noti.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(i);
                } else if (position == 1) {
                    preg.log.dont_disconnect = true;
                    Intent i = new Intent(v.getContext().getApplicationContext(), New_View_Noti.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(i);
                } else if (position == 2) {
                    preg.log.dont_disconnect = true;
                    Intent i = new Intent(v.getContext().getApplicationContext(), New_View_Noti.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(i);
                } else if (position == 3) {
                    preg.log.dont_disconnect = true;
                    Intent i = new Intent(v.getContext().getApplicationContext(), New_View_Noti.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(i);
                } else if (position == 4) {
                    preg.log.dont_disconnect = true;
                    Intent i = new Intent(v.getContext().getApplicationContext(), New_View_Noti.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(i);
                } else if (position == 5) {
                    preg.log.dont_disconnect = true;
                    Intent i = new Intent(v.getContext().getApplicationContext(), New_View_Noti.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(i);
                } else if (position == 6) {
                    preg.log.dont_disconnect = true;
                    Intent i = new Intent(v.getContext().getApplicationContext(), New_View_Noti.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(i);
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

    public void insert(int position, Data_Notification data) {
        list.add(position, data);
        notifyItemInserted(position);

    }

    public void remove(Data_Notification data) {
        // If data is not in the list, indexOf returns -1 and list.remove(-1) throws
        // IndexOutOfBoundsException; otherwise the index is read before removal so
        // notifyItemRemoved reports the slot the row held.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
