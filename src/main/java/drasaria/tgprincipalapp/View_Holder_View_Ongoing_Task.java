/*
 * Caches the widgets of one ongoing task card: title, role, assignee, start date, due date and a
 * task_status_summary button that an adapter can bind to open that task's details.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import brireza.TrueGuideAcademinLib;

public class View_Holder_View_Ongoing_Task extends RecyclerView.ViewHolder {
    /**
     * Takes the Newlogin.preg value current at construction time; holders are reused across binds,
     * so they keep that reference even when the adapter shows other items.
     */
    TrueGuideAcademinLib preg= Newlogin.preg;
    Button view_task_summary;
    ImageView imageView;
    View view;
    int position;
    CardView cv;
    TextView title,role,task_date,task_due_date,task_to;

    /**
     * Note the field names differ from the ids: task_to is read from assignee and title from
     * textViewName, so edit both together when changing the layout.
     */
    View_Holder_View_Ongoing_Task(View itemView) {
        super(itemView);
        cv=(CardView)itemView.findViewById(R.id.card_view);
        title=(TextView)itemView.findViewById(R.id.textViewName);
        role=(TextView)itemView.findViewById(R.id.role);
        task_to=(TextView)itemView.findViewById(R.id.assignee);
        task_date=(TextView)itemView.findViewById(R.id.taskdate);
        task_due_date=(TextView)itemView.findViewById(R.id.taskduedate);
        view_task_summary=(Button)itemView.findViewById(R.id.task_status_summary);
    }
}
