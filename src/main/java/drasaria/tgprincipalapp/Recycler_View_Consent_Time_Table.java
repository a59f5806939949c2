/*
 * Fills each card from a Data_Consent_Time_Table entry and binds a listener to its apply_class
 * button. The listener records that period's consent id and timetable id from parallel lists in
 * preg.glbObj, then opens New_Consent_Faculty_List in a cleared task.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import brireza.TrueGuideAcademinLib;

/**
 * Adapter for New_Consent_Time_Table: one card per period with subject, times, class, status and
 * the consenting teacher and subject. The holder's apply_class button picks the period and opens
 * New_Consent_Faculty_List, where the substitute teacher is chosen.
 */
public class Recycler_View_Consent_Time_Table extends RecyclerView.Adapter<View_Holder_Consent_Time_Table> {
    /**
     * The session is read from Newlogin when the adapter is created.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_Consent_Time_Table> list = Collections.emptyList();
    Context context;

    public Recycler_View_Consent_Time_Table(List<Data_Consent_Time_Table> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Consent_Time_Table onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_consent_time_table, parent, false);
        View_Holder_Consent_Time_Table holder = new View_Holder_Consent_Time_Table(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Consent_Time_Table holder, final int position) {
        holder.subject.setText(list.get(position).subject);
        holder.stime.setText(list.get(position).stime);
        holder.etime.setText(list.get(position).etime);
        holder.sec.setText(list.get(position).sec);
        holder.status.setText(list.get(position).status);
        holder.apply_class.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The row position indexes preg.glbObj.consentid and consent_ttimetblid. Those
                // lists must therefore follow the same order as this adapter's list. Position is
                // captured when the row is bound.
                preg.glbObj.consentid_cur = preg.glbObj.consentid.get(position).toString();
                preg.glbObj.conse_ttid_cur = preg.glbObj.consent_ttimetblid.get(position).toString();
                // Set before the next screen starts, as the activities do when they navigate.
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(view.getContext().getApplicationContext(), New_Consent_Faculty_List.class);
                // The cleared task replaces the current screen stack with the faculty list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                view.getContext().startActivity(intent);
            }
        });
        // The consenting teacher and subject are set after the listener, on the same bind.
        holder.con_teach.setText(list.get(position).con_teach);
        holder.con_sub.setText(list.get(position).con_sub);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
