package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the views of one topic row (row_layout_my_syllabus_index): topic text and the
 * sub-topic button.
 */
public class View_Holder_My_Syllabus_Index extends RecyclerView.ViewHolder {
    TextView title;
    Button view_subtopic;

    View_Holder_My_Syllabus_Index(View itemView) {
        super(itemView);
        title=(TextView)itemView.findViewById(R.id.textViewName);
        view_subtopic=(Button)itemView.findViewById(R.id.view_subtopic);
    }
}
