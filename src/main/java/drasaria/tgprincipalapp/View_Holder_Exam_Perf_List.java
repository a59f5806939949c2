package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the views of one exam row (row_layout_exam_perf_list): exam name, score and the
 * "view students" button.
 */
public class View_Holder_Exam_Perf_List extends RecyclerView.ViewHolder {
    TextView title;
    TextView tx1;
    Button btn;

    View_Holder_Exam_Perf_List(View itemView) {
        super(itemView);
        title=(TextView)itemView.findViewById(R.id.exname);
        tx1=(TextView)itemView.findViewById(R.id.score);
        btn=(Button)itemView.findViewById(R.id.view_students);
    }
}
