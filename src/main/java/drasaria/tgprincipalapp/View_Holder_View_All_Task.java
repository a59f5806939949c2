/*
 * Caches the widgets of one task card so a RecyclerView adapter can fill them on each bind without
 * looking them up again; the constructor resolves every view once from the inflated row.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_View_All_Task extends RecyclerView.ViewHolder {
    TextView tx,tx1,et;
    Button btn,close_task;
    ImageView imageView;
    View view;
    int position;
    CardView cv;
    TextView title;

    /**
     * Expects a row inflated from a layout that holds these ids; findViewById returns null for any
     * id the layout lacks, and touching that field then throws.
     */
    View_Holder_View_All_Task(View itemView) {
        super(itemView);
        cv=(CardView)itemView.findViewById(R.id.card_view);
        title=(TextView)itemView.findViewById(R.id.all_task);
        et=(TextView)itemView.findViewById(R.id.selectdate1);
        btn=(Button)itemView.findViewById(R.id.assigntask_btn);
        close_task=(Button)itemView.findViewById(R.id.closetask_btn);
    }
}
