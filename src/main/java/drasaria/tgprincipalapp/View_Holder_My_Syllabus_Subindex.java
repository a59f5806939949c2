/*
 * Row holder for a syllabus subindex list in a RecyclerView. Once per holder it looks up the card,
 * a title label and two link labels, tg_link and inst_link, so an adapter can set them on each
 * bind.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_My_Syllabus_Subindex extends RecyclerView.ViewHolder{
    View view;
    EditText edt;
int position;
    Button btn,remove_subtopic;

    ImageView imageView;
    CardView cv;
    TextView title,inst_link,tg_link;

    View_Holder_My_Syllabus_Subindex(View v){
        super(v);

        cv=(CardView)v.findViewById(R.id.card_view);
        title=(TextView) v.findViewById(R.id.textViewName);
        tg_link=(TextView) v.findViewById(R.id.tg_link);
        inst_link=(TextView) v.findViewById(R.id.inst_link);

    }
}
