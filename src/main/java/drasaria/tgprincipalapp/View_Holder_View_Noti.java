/*
 * Keeps the subject, message and date views of one notification card so a RecyclerView adapter can
 * set their text for each item it binds.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_View_Noti extends RecyclerView.ViewHolder {
    TextView noti_sub,noti_msg,noti_date,noti_frm;
    ImageView imageView;
    View view;
    int position;
    CardView cv;

    /**
     * The row layout must contain card_view, noti_sub, noti_msg and noti_date, or the matching
     * field is null.
     */
    View_Holder_View_Noti(View itemView) {
        super(itemView);
        cv=(CardView)itemView.findViewById(R.id.card_view);
        noti_sub=(TextView) itemView.findViewById(R.id.noti_sub);
        noti_msg=(TextView) itemView.findViewById(R.id.noti_msg);
        noti_date=(TextView) itemView.findViewById(R.id.noti_date);
    }
}
