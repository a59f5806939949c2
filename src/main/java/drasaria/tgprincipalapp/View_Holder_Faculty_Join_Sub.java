package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the views of one subject row (row_layout_faculty_subject): subject name and the
 * syllabus coverage button.
 */
public class View_Holder_Faculty_Join_Sub extends RecyclerView.ViewHolder {
    TextView title;
    Button btn;

    View_Holder_Faculty_Join_Sub(View itemView) {
        super(itemView);
        title=(TextView)itemView.findViewById(R.id.title);
        btn=(Button)itemView.findViewById(R.id.faculty_btn);
    }
}
