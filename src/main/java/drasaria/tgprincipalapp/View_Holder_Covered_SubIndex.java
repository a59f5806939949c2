/*
 * Row holder for a RecyclerView that looks up the card and one index label once from the row's
 * view, so an adapter can set the label on each bind.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Covered_SubIndex extends RecyclerView.ViewHolder{
View view;
TextView tx1,tx2;
Button btn,btn1;
ImageView imageView;
int position;
    CardView cv;
    TextView tx;
    View_Holder_Covered_SubIndex(View v){
        super(v);

        cv=(CardView)v.findViewById(R.id.card_view);
        tx=v.findViewById(R.id.indx);
    }
}
