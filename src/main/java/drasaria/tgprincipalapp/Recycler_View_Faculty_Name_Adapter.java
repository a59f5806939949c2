/*
 * Adapter listing teachers, each with a button that assigns the current task to that teacher and
 * reports the outcome. The click stores the teacher's user id from task_usrid_lst at the row's
 * position and sets task_to to "teacher". It then calls preg.assign_current_task_to_all_teachers()
 * directly inside the handler. On success it shows a message and restarts New_Faculty_Name; on
 * error it shows a database message and stays on the current screen.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Recycler_View_Faculty_Name_Adapter extends RecyclerView.Adapter<View_Holder_Faculty_Name> {
    TrueGuideAcademinLib preg = Newlogin.preg;
    List<Data_Faculty_Name> list = Collections.emptyList();
    Context context;

    public Recycler_View_Faculty_Name_Adapter(List<Data_Faculty_Name> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Faculty_Name onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_faculty_name, parent, false);
        View_Holder_Faculty_Name holder = new View_Holder_Faculty_Name(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Faculty_Name holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        holder.assign_task_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // task_to_uid and task_to must be set before the call below, which runs with
                // whatever preg.glbObj holds at that moment.
                preg.glbObj.task_to_uid = preg.glbObj.task_usrid_lst.get(position).toString();
                preg.glbObj.task_to = "teacher";
                try {
                    preg.assign_current_task_to_all_teachers();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // toastBox and toastMsg are filled in before each handleError call, which receives
                // only the view's context. The screen is restarted only on the success path.
                if(preg.log.error_code!=0){
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Something wrong with the db";
                    preg.error.handleError(view.getContext());
                }else{
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Task assigned successfully!!!";
                    preg.error.handleError(view.getContext());
                    preg.log.dont_disconnect = true;
                    Intent intent = new Intent(view.getContext().getApplicationContext(), New_Faculty_Name.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    view.getContext().startActivity(intent);
                }
            }
        });
        }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insert(int position, Data_Faculty_Name data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * position must be between 0 and size minus 1, since the row is removed by index with no
     * search by value.
     */
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }
}
