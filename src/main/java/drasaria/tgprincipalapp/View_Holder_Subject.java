/*
 * Looks up the card and the name text once per inflated row; the row's tlscls text, which
 * View_Holder_Subject_Perf reads from the same layout, is not held here.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the card and subject name of one row_layout_sub_perf row.
 */
public class View_Holder_Subject extends RecyclerView.ViewHolder {
    CardView cv;
    TextView title;

    View_Holder_Subject(View itemView) {
        super(itemView);
        cv=(CardView)itemView.findViewById(R.id.card_view);
        title=(TextView)itemView.findViewById(R.id.textViewName);
    }
}
