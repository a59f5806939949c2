/*
 * Caches the widgets of one leave-request card: date, category, type and status text, plus approve
 * and reject buttons. Each is looked up once in the constructor, so the adapter can bind rows and
 * attach click handlers without searching the layout again.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import brireza.TrueGuideAcademinLib;

public class View_Holder_Process_Leave extends RecyclerView.ViewHolder {
    /**
     * Copied from Newlogin.preg as each holder is built, so later reassignment is not seen.
     */
    TrueGuideAcademinLib preg=Newlogin.preg;
    CardView cv;
    TextView tx;
    TextView txt3,txt2;
    TextView tx1;
    int position;
    View view;
    ImageView imageView;
    Button btn,btn1;
    View_Holder_Process_Leave(View v) {
        super(v);
        cv = (CardView) v.findViewById(R.id.card_view);
        tx = (TextView) v.findViewById(R.id.leave_date);
        txt3=(TextView)v.findViewById(R.id.leave_cat);
        tx1=(TextView)v.findViewById(R.id.leave_type);
        txt2=(TextView)v.findViewById(R.id.leave_status);
        btn=(Button)v.findViewById(R.id.prc_approve);
        btn1=(Button)v.findViewById(R.id.prc_reject);

    }
}
