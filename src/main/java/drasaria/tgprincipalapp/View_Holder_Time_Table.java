/*
 * Caches the card, name text, a second text view and an image for one timetable row. They are
 * looked up once when the row view is inflated, so binding can set them directly.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import brireza.TrueGuideAcademinLib;

public class View_Holder_Time_Table extends RecyclerView.ViewHolder {
    /**
     * Copied from Newlogin.preg at construction; later reassignment is not seen.
     */
    TrueGuideAcademinLib preg=Newlogin.preg;
    CardView cv;
    TextView tx;
    TextView title;
    TextView tx1;
    int position;
    View view;
    ImageView imageView;
    View_Holder_Time_Table(View v) {
        super(v);
        cv = (CardView) v.findViewById(R.id.card_view);
        title=(TextView)v.findViewById(R.id.textViewName);
        tx1=(TextView)v.findViewById(R.id.tlscls);
            imageView=(ImageView) v.findViewById(R.id.imageView);

    }
}
