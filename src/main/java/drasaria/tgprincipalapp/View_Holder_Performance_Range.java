/*
 * Holds the views of one performance-range card so an adapter can fill them without repeated
 * lookups. The constructor finds the card, title, button, a text view and an image by id once per
 * inflated row.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Performance_Range extends RecyclerView.ViewHolder {
    CardView cv;
    TextView title;
    Button btn;
    View view;
    int position;
    /**
     * Only tx1 of this pair is bound by the constructor; tx stays null.
     */
    TextView tx,tx1;
    ImageView imageView;
    View_Holder_Performance_Range(View v) {
        super(v);
        cv = (CardView) v.findViewById(R.id.card_view);
        title=(TextView)v.findViewById(R.id.perf);
        btn=(Button)v.findViewById(R.id.click_perf);
        tx1=(TextView)v.findViewById(R.id.tlscls);
        imageView=(ImageView) v.findViewById(R.id.imageView2);

    }
}
