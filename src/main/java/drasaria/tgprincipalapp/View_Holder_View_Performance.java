/*
 * Caches the views of one performance row, a perf title, the tlscls text and imageView2, so an
 * adapter can set text and image per item without repeated lookups.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import brireza.TrueGuideAcademinLib;

public class View_Holder_View_Performance extends RecyclerView.ViewHolder{
    TrueGuideAcademinLib preg= Newlogin.preg;
    TextView tx,tx1;
    ImageView imageView;
    View view;
    int position;
    CardView cv;
    TextView title;

    /**
     * tx1 and imageView are assigned here; the row layout must define tlscls and imageView2 or
     * those fields are null when the adapter binds.
     */
    View_Holder_View_Performance(View itemView) {
        super(itemView);
        cv=(CardView)itemView.findViewById(R.id.card_view);
        title=(TextView)itemView.findViewById(R.id.perf);
        tx1=(TextView) itemView.findViewById(R.id.tlscls);
        imageView=(ImageView)itemView.findViewById(R.id.imageView2);
    }
}
