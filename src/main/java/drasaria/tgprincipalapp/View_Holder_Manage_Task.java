package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the title of one row_layout_manage_task row. The adapter takes clicks on itemView.
 */
public class View_Holder_Manage_Task extends RecyclerView.ViewHolder {
    TextView title;

    View_Holder_Manage_Task(View itemView) {
        super(itemView);
        title=(TextView)itemView.findViewById(R.id.textViewName);
    }
}
