package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the first two texts of one row_layout_pending_task row (shared with
 * View_Holder_View_Ongoing_Task).
 */
public class View_Holder_View_Pending_Task extends RecyclerView.ViewHolder {
    TextView title;
    TextView tx1;

    View_Holder_View_Pending_Task(View itemView) {
        super(itemView);
        title=(TextView)itemView.findViewById(R.id.textViewName);
        tx1=(TextView)itemView.findViewById(R.id.role);
    }
}
