/*
 * Row holder for a week timetable list in a RecyclerView. It looks up the card, a title label, the
 * viewtt button and an image once, when the holder is created. preg is copied from Newlogin.preg
 * at the same time.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import brireza.TrueGuideAcademinLib;

public class View_Holder_FullWeek_TT extends RecyclerView.ViewHolder{
View view;
TextView tx,tx1;
int position;
TrueGuideAcademinLib preg = Newlogin.preg;
ImageView imageView;
    Button btn,btn1;

 CardView cv;
    TextView title;
     View_Holder_FullWeek_TT(View v){
             super(v);

            cv=(CardView)v.findViewById(R.id.card_view);
            title=(TextView)v.findViewById(R.id.textViewName1);
             btn=(Button)v.findViewById(R.id.viewtt);
             imageView=(ImageView) v.findViewById(R.id.imageView);
 }
}
