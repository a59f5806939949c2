/*
 * Caches the views of one exam card in a RecyclerView: exam name, date, and start and end time
 * labels, plus a button. preg is taken from Newlogin.preg when each holder is created, so every
 * holder refers to the same shared object.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import brireza.TrueGuideAcademinLib;

public class View_Holder_Exam_TT extends RecyclerView.ViewHolder {
TrueGuideAcademinLib preg = Newlogin.preg;
View view;
TextView exaname,examdate,examstime,exametime,examlimit,examnotes,examsylb,examlimit1,exmafaculty;
ImageView imageView;
int position;
    Button add_ex_notes,add_ex_syl;

    CardView cv;
View_Holder_Exam_TT(View v){
        super(v);

        cv=(CardView)v.findViewById(R.id.card_view);
        exaname=itemView.findViewById(R.id.examName);
        examdate=itemView.findViewById(R.id.examdate);
        examstime=itemView.findViewById(R.id.examstime);
        exametime=itemView.findViewById(R.id.exametime);
        // The exaddtoteach button is held in add_ex_syl.
        add_ex_syl=itemView.findViewById(R.id.exaddtoteach);
        }

}
