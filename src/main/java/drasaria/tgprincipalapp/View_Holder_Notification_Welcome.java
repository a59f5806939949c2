/*
 * Looks up the row's single text view once when the holder is built, so rebinding a recycled row
 * only sets its text.
 */
package drasaria.tgprincipalapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the title of one row_layout_notification_welcome row.
 */
public class View_Holder_Notification_Welcome extends RecyclerView.ViewHolder {
    TextView title;

    View_Holder_Notification_Welcome(View itemView) {
        super(itemView);
        title=(TextView)itemView.findViewById(R.id.textViewName);
    }
}
