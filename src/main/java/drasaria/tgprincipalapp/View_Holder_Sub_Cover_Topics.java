/*
 * Caches the card and title of one row in a list of subject cover topics. Only those two views are
 * looked up, so the other fields stay null unless set elsewhere.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Sub_Cover_Topics extends RecyclerView.ViewHolder {
    CardView cv;
    TextView title;
    Button btn;
    View view;
    int position;
    TextView tx,tx1;
    ImageView imageView;

    View_Holder_Sub_Cover_Topics(View v) {
        super(v);
        cv = (CardView) v.findViewById(R.id.cardView6);
        title=(TextView)v.findViewById(R.id.title);
    }
}
