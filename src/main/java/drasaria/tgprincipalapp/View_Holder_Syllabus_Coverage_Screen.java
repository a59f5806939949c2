/*
 * Caches the widgets of one syllabus-coverage card: subject name, a text view, three date and
 * status texts, and a delete button. All are found once by id in the constructor for the adapter
 * to fill.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import brireza.TrueGuideAcademinLib;

public class View_Holder_Syllabus_Coverage_Screen extends RecyclerView.ViewHolder {
    /**
     * Copied from Newlogin.preg when each holder is built, so a later reassignment is not seen
     * here.
     */
    TrueGuideAcademinLib preg= Newlogin.preg;
    CardView cv;
    TextView title;
    TextView syl_date,syl_stat,com_date;
    /**
     * The constructor never assigns these two link views, so they stay null.
     */
    TextView tg_link,inst_link;
    Button btn;
    View view;
    int position;
    TextView tx;
    ImageView imageView;
    View_Holder_Syllabus_Coverage_Screen(View v) {
        super(v);
        cv = (CardView) v.findViewById(R.id.card_view);
        title=(TextView)v.findViewById(R.id.subName);
        tx=(TextView)v.findViewById(R.id.tlscls);
            syl_date=(TextView)v.findViewById(R.id.syl_date);
            syl_stat=(TextView)v.findViewById(R.id.syl_stat);
            com_date=(TextView)v.findViewById(R.id.com_date);
            btn=(Button)v.findViewById(R.id.del_subtopic);
    }
}
