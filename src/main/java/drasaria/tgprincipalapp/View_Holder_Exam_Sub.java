package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the subject name of one row_layout_sub_perf row. The adapter takes clicks on itemView.
 */
public class View_Holder_Exam_Sub extends RecyclerView.ViewHolder {
    TextView title;

    View_Holder_Exam_Sub(View itemView) {
        super(itemView);
        title=(TextView)itemView.findViewById(R.id.textViewName);
    }
}
