package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the views of one teacher row. Two layouts use it: row_layout_faculty_name has the
 * assign button, row_layout_faculty_noti has none, so there assign_task_btn stays null.
 */
public class View_Holder_Faculty_Name extends RecyclerView.ViewHolder {
    TextView title;
    Button assign_task_btn;

    View_Holder_Faculty_Name(View itemView) {
        super(itemView);
        title=(TextView)itemView.findViewById(R.id.title);
        assign_task_btn=(Button)itemView.findViewById(R.id.faculty_btn);
    }
}
