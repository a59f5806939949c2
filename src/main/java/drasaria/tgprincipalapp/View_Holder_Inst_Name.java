/*
 * Looks up the card, text and image once, when the holder is built, so a RecyclerView adapter can
 * refill recycled rows without more findViewById calls; an id missing from the inflated layout
 * leaves its field null.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the views of one institute row (row_layout_inst_name): card, name and icon.
 */
public class View_Holder_Inst_Name extends RecyclerView.ViewHolder {
    CardView cv;
    TextView title;
    ImageView imageView;

    View_Holder_Inst_Name(View itemView) {
        super(itemView);
        cv=(CardView)itemView.findViewById(R.id.card_view);
        title=(TextView)itemView.findViewById(R.id.textViewName);
        imageView=(ImageView)itemView.findViewById(R.id.imageView);
    }
}
