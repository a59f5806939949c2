/*
 * Caches the widgets of one entry in tomorrow's timetable: subject, start and end time, room
 * number and a study-material button. The ids match those used for today's entries, so both
 * holders can bind the same row layout.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import brireza.TrueGuideAcademinLib;

public class View_Holder_Tomorrow_TT extends RecyclerView.ViewHolder{
    /**
     * Copied from Newlogin.preg when each holder is built, so a later reassignment is not seen
     * here.
     */
    TrueGuideAcademinLib preg=Newlogin.preg;
    CardView cv;
    TextView subject,stime,etime;
    TextView roomno;
    Button view_study_material;
    int position;
    View view;
    ImageView imageView;
    View_Holder_Tomorrow_TT(View v) {
        super(v);
        cv = (CardView) v.findViewById(R.id.card_view);
        subject = (TextView) v.findViewById(R.id.textViewName);
        stime = (TextView) v.findViewById(R.id.stime);
        etime = (TextView) v.findViewById(R.id.etime);
        roomno = (TextView) v.findViewById(R.id.romno);
        view_study_material=(Button)v.findViewById(R.id.viewmaterial);
    }
}
