/*
 * Holds the views of one attendance summary row, looked up once when the holder is built, so an
 * adapter binding rows only sets text on the cached fields.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_View_Attendance_Summary extends RecyclerView.ViewHolder {
    TextView tx,tx1,tx2,tx3,tx4;
    Button btn;
    ImageView imageView;
    View view;
    int position;
    CardView cv;

    /**
     * Maps tx to tx4, in order, to the stud_name, stud_rol, tot_attnd, attnd and attnd_per views;
     * swapping these ids changes which value each adapter assignment shows.
     */
    View_Holder_View_Attendance_Summary(View itemView) {
        super(itemView);
        cv=(CardView)itemView.findViewById(R.id.card_view);
        tx=(TextView) itemView.findViewById(R.id.stud_name);
        tx1=(TextView) itemView.findViewById(R.id.stud_rol);
        tx2=(TextView) itemView.findViewById(R.id.tot_attnd);
        tx3=(TextView) itemView.findViewById(R.id.attnd);
        tx4=(TextView) itemView.findViewById(R.id.attnd_per);
    }
}
