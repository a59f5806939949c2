package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the card, subject name and second text of one row_layout_sub_perf row.
 */
public class View_Holder_Subject_Perf extends RecyclerView.ViewHolder {
    CardView cv;
    TextView title;
    TextView tx1;

    View_Holder_Subject_Perf(View itemView) {
        super(itemView);
        cv=(CardView)itemView.findViewById(R.id.card_view);
        title=(TextView)itemView.findViewById(R.id.textViewName);
        tx1=(TextView)itemView.findViewById(R.id.tlscls);
    }
}
