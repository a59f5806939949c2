/*
 * Finds the card, title and icon once per inflated row, so later binds only touch fields already
 * held; the package-private constructor means only code in drasaria.tgprincipalapp can create one.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the views of one notification menu row (row_layout_notification): card, title and icon.
 */
public class View_Holder_Notification extends RecyclerView.ViewHolder {
    CardView cv;
    TextView title;
    ImageView imageView;

    View_Holder_Notification(View itemView) {
        super(itemView);
        cv=(CardView)itemView.findViewById(R.id.card_view);
        title=(TextView)itemView.findViewById(R.id.textViewName);
        imageView=(ImageView)itemView.findViewById(R.id.imageView);
    }
}
