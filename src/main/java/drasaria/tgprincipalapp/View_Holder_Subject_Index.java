/*
 * Caches the widgets of one subject row: the card, the subject title, an hours text, a taken-hours
 * text and the faculty button stored as assign_task_btn. All are found once by id, so the adapter
 * can fill them for each bound position.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Subject_Index extends RecyclerView.ViewHolder {
    CardView cv;
    TextView title;
    Button assign_task_btn;
    View view;
    int position;
    TextView tx,tx1;
    TextView taken_hrs;
    ImageView imageView;
    
    View_Holder_Subject_Index(View v) {
        super(v);
        cv = (CardView) v.findViewById(R.id.cardView6);
        title=(TextView)v.findViewById(R.id.title);
        tx=(TextView)v.findViewById(R.id.hours);
        assign_task_btn=(Button)v.findViewById(R.id.faculty_btn);
        taken_hrs=(TextView)v.findViewById(R.id.taken_hours);
    }
}
