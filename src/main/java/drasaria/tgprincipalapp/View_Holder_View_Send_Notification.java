/*
 * Holds the subject, message and date views of one sent notification card, resolved once in the
 * constructor for a RecyclerView adapter to fill on each bind.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_View_Send_Notification extends RecyclerView.ViewHolder {
    TextView noti_sub,noti_msg,noti_date,noti_frm;
    ImageView imageView;
    View view;
    int position;
    CardView cv;

    View_Holder_View_Send_Notification(View itemView) {
        super(itemView);
        // Looks up cardView6 rather than card_view, so this holder needs a row layout whose card
        // uses that id; otherwise cv is null.
        cv=(CardView)itemView.findViewById(R.id.cardView6);
        noti_sub=(TextView) itemView.findViewById(R.id.noti_sub);
        noti_msg=(TextView) itemView.findViewById(R.id.noti_msg);
        noti_date=(TextView) itemView.findViewById(R.id.noti_date);
    }
}
