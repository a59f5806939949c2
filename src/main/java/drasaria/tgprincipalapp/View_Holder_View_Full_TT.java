/*
 * Caches the cells of one timetable row, the fullsub title plus the fullstime, fulletime and staf
 * text views, so an adapter can bind each entry without repeated view lookups.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import brireza.TrueGuideAcademinLib;

public class View_Holder_View_Full_TT extends RecyclerView.ViewHolder {
    /**
     * Copies the static Newlogin.preg reference when each holder is constructed; a later
     * reassignment of Newlogin.preg does not reach holders that already exist.
     */
    TrueGuideAcademinLib preg= Newlogin.preg;
    TextView tx,tx1,tx2;
    Button btn,btn1;
    ImageView imageView;
    CardView cv;
    View view;
    int position;

    TextView title;
    /**
     * Runs once per created holder, not once per bind, so these lookups happen only while
     * RecyclerView inflates new rows.
     */
    View_Holder_View_Full_TT(View itemView) {
        super(itemView);
        cv=(CardView)itemView.findViewById(R.id.card_view);
        title=(TextView)itemView.findViewById(R.id.fullsub);
        tx=(TextView) itemView.findViewById(R.id.fullstime);
        tx1=(TextView) itemView.findViewById(R.id.fulletime);
        tx2=(TextView) itemView.findViewById(R.id.staf);
    }
}
