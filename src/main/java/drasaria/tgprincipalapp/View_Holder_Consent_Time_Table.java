/*
 * Holds the views of one timetable card in a RecyclerView: subject, start and end times, section,
 * leave status, the con_teach and con_sub labels and a button. Each view is looked up once in the
 * constructor, so an adapter can fill it on each bind without searching again.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Consent_Time_Table extends RecyclerView.ViewHolder {
    CardView cv;
    TextView subject;
    TextView stime,etime,sec,status;
    TextView con_teach,con_sub;
    Button apply_class;
    View_Holder_Consent_Time_Table(View v) {
        super(v);

        // The card is found through v and the rest through itemView, but super(v) makes itemView
        // the same view, so all lookups search one tree.
        cv = v.findViewById(R.id.card_view);
        subject=itemView.findViewById(R.id.textViewName);
        stime=itemView.findViewById(R.id.stime);
        etime=itemView.findViewById(R.id.etime);
        sec=itemView.findViewById(R.id.sec);
        status=itemView.findViewById(R.id.leave_status);
        con_teach=itemView.findViewById(R.id.con_teacher);
        con_sub=itemView.findViewById(R.id.con_subject);
        apply_class=itemView.findViewById(R.id.addmaterial);
    }

}
