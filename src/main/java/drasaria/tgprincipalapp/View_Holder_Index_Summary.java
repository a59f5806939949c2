/*
 * Row holder for an index summary list. Once per holder it looks up the card and three labels,
 * indx, indxtot and indxcov, which an adapter sets on each bind.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Index_Summary extends RecyclerView.ViewHolder{
View view;
TextView tx,tx1,tx2;
Button btn,btn1;
ImageView imageView;
int position;
    CardView cv;
    View_Holder_Index_Summary(View v){
        super(v);

            cv=(CardView)v.findViewById(R.id.card_view);
            tx=(TextView)v.findViewById(R.id.indx);
            tx1=(TextView)v.findViewById(R.id.indxtot);
            tx2=(TextView)v.findViewById(R.id.indxcov);
    }
}
