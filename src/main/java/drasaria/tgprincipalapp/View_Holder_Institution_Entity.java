/*
 * Holds one class card of an institution list in a RecyclerView. Once per holder it looks up the
 * card, the class and section name labels, and the Add_roll and Add_Exam buttons for the adapter
 * to fill on bind.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Institution_Entity extends RecyclerView.ViewHolder {
 View view;
 TextView tx,tx1;
 ImageView imageView;
 int position;
 CardView cv;
    TextView title;
 Button add_roll,add_exam,add_sec,view_sec;
    View_Holder_Institution_Entity(View v){
     super(v);

  cv=(CardView)v.findViewById(R.id.card_view);
    title=(TextView)v.findViewById(R.id.class_name);
    tx=(TextView)v.findViewById(R.id.Section_name);
    add_roll=(Button)v.findViewById(R.id.Add_roll);
    add_exam=(Button)v.findViewById(R.id.Add_Exam);
    }
}
