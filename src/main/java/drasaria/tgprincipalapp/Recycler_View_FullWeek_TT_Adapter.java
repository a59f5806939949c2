/*
 * Feeds a RecyclerView with weekday rows, each showing a title and an image and carrying a button.
 * Tapping the button at adapter position 0 to 6 writes a three-letter day code into
 * preg.glbObj.todays_day, sets preg.log.dont_disconnect and opens New_View_Full_TT as the root of
 * a new task. The day comes only from the row's position, never from its data, so the list must be
 * ordered Monday first through Sunday last. insert and remove edit the backing list in place and
 * tell the RecyclerView which single row changed.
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

public class Recycler_View_FullWeek_TT_Adapter extends RecyclerView.Adapter<View_Holder_FullWeek_TT> {

    Context context;
    /**
     * Copied from the static Newlogin.preg when the adapter is constructed, so a later
     * reassignment of that static is not seen by this adapter.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * The empty default is always replaced by the constructor argument; since insert and remove
     * modify the list, the caller must pass a mutable list.
     */
    List<Data_FullWeek_TT> list = Collections.emptyList();

    public Recycler_View_FullWeek_TT_Adapter(List<Data_FullWeek_TT> list, Context context){
        this.list = list;
        this.context=context;
    }

    @Override
    public View_Holder_FullWeek_TT onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_fullweek_tt, parent, false);
        View_Holder_FullWeek_TT holder = new View_Holder_FullWeek_TT(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_FullWeek_TT holder, final int position) {


        holder.title.setText(list.get(position).title);
        // imageId is used as a drawable resource id.
        holder.imageView.setImageResource(list.get(position).imageId);

        // A new listener is set on every bind, replacing the one left on a recycled holder; it
        // uses the position captured at bind time.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mapping is 0 Mon, 1 Tue, 2 Wed, 3 Thu, 4 Fri, 5 Sat, 6 Sun; for example the
                // third row (position 2) stores "Wed". A position of 7 or more matches no branch
                // and the tap does nothing.
                if(position == 0){

                    preg.glbObj.todays_day="Mon";
                    preg.log.dont_disconnect =true;

                    Intent intent = new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
                    // NEW_TASK together with CLEAR_TASK makes the timetable screen the root of a
                    // fresh task and finishes the activities already in it, so Back does not
                    // return to this list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(intent);

                }else if(position == 1){

                    preg.glbObj.todays_day="Tue";
                    preg.log.dont_disconnect =true;

                    Intent intent = new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(intent);

                }else if(position == 2){

                    preg.glbObj.todays_day="Wed";
                    preg.log.dont_disconnect =true;

                    Intent intent = new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(intent);

                }else if(position == 3){

                    preg.glbObj.todays_day="Thu";
                    preg.log.dont_disconnect =true;

                    Intent intent = new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(intent);

                }else if(position == 4){

                    preg.glbObj.todays_day="Fri";
                    preg.log.dont_disconnect =true;

                    Intent intent = new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(intent);

                }else if(position == 5){

                    preg.glbObj.todays_day="Sat";
                    preg.log.dont_disconnect =true;

                    Intent intent = new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(intent);

                }else if(position == 6){

                    preg.glbObj.todays_day="Sun";
                    preg.log.dont_disconnect =true;

                    Intent intent = new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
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
     * position must be between 0 and list size inclusive, otherwise List.add throws before the
     * RecyclerView is notified.
     */
    public void insert(int position, Data_FullWeek_TT data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * data must be in the list: indexOf returns -1 for an absent item, and list.remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void remove(Data_FullWeek_TT data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
