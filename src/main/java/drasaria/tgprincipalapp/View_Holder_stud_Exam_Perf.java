package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the two texts of one student row (row_layout_exam_perf): roll number and percentage.
 */
public class View_Holder_stud_Exam_Perf extends RecyclerView.ViewHolder {
    TextView title;
    TextView tx1;

    View_Holder_stud_Exam_Perf(View itemView) {
        super(itemView);
        title=(TextView)itemView.findViewById(R.id.textViewName);
        tx1=(TextView)itemView.findViewById(R.id.score);
    }
}
