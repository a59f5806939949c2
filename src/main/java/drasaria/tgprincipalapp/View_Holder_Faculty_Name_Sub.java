/*
 * Holds one faculty card of a RecyclerView. It looks up the card (cardView6), a title label and
 * the faculty_btn button once per holder, so an adapter can fill and wire them on each bind.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Faculty_Name_Sub extends RecyclerView.ViewHolder{
        View view;
        TextView tx,tx1;

        ImageView imageView;
int position;
        CardView cv;
    TextView title;
    Button view_handled_sub;
        View_Holder_Faculty_Name_Sub(View v){
                super(v);

                cv=  v.findViewById(R.id.cardView6);
                title=  v.findViewById(R.id.title);
                view_handled_sub=v.findViewById(R.id.faculty_btn);
        }
}
