/*
 * Lists institutions by title and image and makes a tapped row the current institution. The tap
 * copies the entry at the row's position from eight parallel lists in preg.glbObj into the
 * matching current-selection fields and sets adv_enabled from the advertisement flag. A status of
 * "0" is then reported through preg.error.handleError; any other status opens New_Welcome_Screen
 * as the root of a new task. Every one of those lists must line up index for index with the
 * adapter's list.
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

public class Recycler_View_Inst_Name extends RecyclerView.Adapter<View_Holder_Inst_Name> {

    Context context;
    TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_Inst_Name> list = Collections.emptyList();

    public Recycler_View_Inst_Name(List<Data_Inst_Name> list, Context context){
        this.list = list;
        this.context=context;
    }

    @Override
    public View_Holder_Inst_Name onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_inst_name, parent, false);
        View_Holder_Inst_Name holder = new View_Holder_Inst_Name(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Inst_Name holder, final int position) {
        System.out.println("holder==========" + list);

        holder.title.setText(list.get(position).title);
        holder.imageView.setImageResource(list.get(position).imageId);

        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each of the eight lists read below must have at least position+1 entries, or get
                // throws IndexOutOfBoundsException partway through, leaving some current fields
                // updated and others stale.
                preg.glbObj.principal_id  = preg.glbObj.principal_id_lst.get(position).toString();
                preg.glbObj.principal_instid = preg.glbObj.principal_instid_lst.get(position).toString();
                preg.glbObj.princi_status  = preg.glbObj.princi_status_lst.get(position).toString();
                preg.glbObj.principal_insttype_cur  = preg.glbObj.principal_insttype_cur_lst.get(position).toString();
                preg.glbObj.principal_instname_cur = preg.glbObj.principal_instname_lst.get(position).toString();
                preg.glbObj.inst_expiry_cur = preg.glbObj.inst_expiry_lst.get(position).toString();
                preg.glbObj.inst_status_cur = preg.glbObj.inst_status_lst.get(position).toString();
                preg.glbObj.adv_cur = preg.glbObj.adv_lst.get(position).toString();

                // smsquota_cur is not assigned in this handler, so this prints whatever value it
                // already held.
                System.out.println("preg.glbObj.smsquota_cur====="+preg.glbObj.smsquota_cur);
                System.out.println("preg.glbObj.principal_id====="+preg.glbObj.principal_id);
                System.out.println("preg.glbObj.principal_instid====="+preg.glbObj.principal_instid);

                // Advertisement
                if(preg.glbObj.adv_cur.equals("1")) {
                    // adv_enabled follows the flag of the institution selected here.
                    preg.glbObj.adv_enabled = true;
                } else {
                    preg.glbObj.adv_enabled = false;
                }

                // Only the exact string "0" blocks; any other value, including an empty string,
                // continues to the welcome screen.
                if(preg.glbObj.inst_status_cur.equals("0")) {

                    // toastBox and toastMsg are set before handleError is called, which receives
                    // the application context rather than the view's.
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "This institution has been blocked!!!!";
                    preg.error.handleError(v.getContext().getApplicationContext());

                }else{

                    // The flag is set just before the welcome screen is started.
                    preg.log.dont_disconnect =true;

                    Intent intent = new Intent(v.getContext().getApplicationContext(), New_Welcome_Screen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(intent);

                }
            }
        });

    }


    public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insert(int position, Data_Inst_Name data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Inst_Name data) {
        // Requires data to be present; an absent item gives index -1, which makes list.remove
        // throw.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
