/*
 * Holds one leave request card in a RecyclerView. The constructor looks up the card (cardView6),
 * the teacher name, day count and leave type labels, and two buttons, so an adapter can fill and
 * wire them when a row is bound.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Leave_Details extends RecyclerView.ViewHolder{
        View view;
        TextView status;
        TextView teacher_name,no_days,leave_type,leave_frm,leave_till;
        ImageView imageView;
int position;

        CardView cv;
        Button btn,btn1,btn2,btn3;
        View_Holder_Leave_Details(View v){
                super(v);

               cv=(CardView)v.findViewById(R.id.cardView6);
                teacher_name=(TextView)v.findViewById(R.id.teacher_name);
                no_days=(TextView)v.findViewById(R.id.nodays);
                leave_type=(TextView)v.findViewById(R.id.leavetype);

                // btn holds the vew_cons button and btn3 the leave_app2 button.
                btn=(Button)v.findViewById(R.id.vew_cons);
                btn3=(Button)v.findViewById(R.id.leave_app2);
               }

}
