/*
 * Caches the views of one task status summary row, the task_status title plus the status_info and
 * status_task text views, for an adapter to fill per entry.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import brireza.TrueGuideAcademinLib;

public class View_Holder_View_Summary_Task extends RecyclerView.ViewHolder{
    /**
     * Captured once per holder from the static Newlogin.preg, so its value depends on that field
     * being set before the list creates rows.
     */
    TrueGuideAcademinLib preg= Newlogin.preg;
    TextView tx,tx1;
    ImageView imageView;
    View view;
    int position;
    CardView cv;
    TextView title;

    View_Holder_View_Summary_Task(View itemView) {
        super(itemView);
        cv=(CardView)itemView.findViewById(R.id.card_view);
        title=(TextView)itemView.findViewById(R.id.task_status);
        tx=(TextView) itemView.findViewById(R.id.status_info);
        tx1=(TextView) itemView.findViewById(R.id.status_task);
    }
}
