/*
 * Lists syllabus sub-index titles, each with two buttons that fetch the links for the row's
 * sub-index and open one in an external viewer. Both listeners store the row's entry of
 * sub_index_lst in sub_index_cur, call preg.log.get_link with it, and split preg.log.link on
 * single spaces into a teacher link and a second link. The tg_link button opens the second token
 * and the inst_link button the first. The split results go into adapter fields shared by every
 * row, so each tap overwrites them.
 */
package drasaria.tgprincipalapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Recycler_View_My_Syllabus_Subindex extends RecyclerView.Adapter<View_Holder_My_Syllabus_Subindex> {


    TrueGuideAcademinLib preg = Newlogin.preg;
    Context context;
    /**
     * These fields are shared by all rows and take their values from a link that splits into
     * exactly two parts. Otherwise both are set to "None", or null before any tap.
     */
    String teacher_link = null;
    String tg_link = null;
    List<Data_My_Syllabus_Subindex> list = Collections.emptyList();

    View view;

    public Recycler_View_My_Syllabus_Subindex(List<Data_My_Syllabus_Subindex> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public View_Holder_My_Syllabus_Subindex onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_my_syllabus, parent, false);
        return new View_Holder_My_Syllabus_Subindex(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_My_Syllabus_Subindex holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        System.out.println("subid list=================" + preg.glbObj.sub_index_lst);

        holder.tg_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                preg.glbObj.sub_index_cur = preg.glbObj.sub_index_lst.get(position).toString();
                // preg.log.link is read right after this call, so get_link must have set it by the
                // time it returns.
                preg.log.get_link(preg.glbObj.sub_index_cur);

                // For "a b" this gives the two tokens "a" and "b". "a  b" with a double space
                // gives three tokens, one of them empty, while trailing spaces are dropped by
                // split, so "a b " still gives two.
                String linkarray[] = preg.log.link.split(" ");

                System.out.println("len=" + linkarray.length);



                System.out.println("links recieved===" + linkarray);

                // Only an exact two-token result updates the links. One token, or three or more,
                // marks both links as missing.
                if (linkarray.length == 2) {
                    teacher_link = linkarray[0];
                    tg_link = linkarray[1];
                    System.out.println("LL=" + linkarray[0]);
                    System.out.println("LL=" + linkarray[1]);
                } else {
                    teacher_link = "None";
                    tg_link = "None";
                }

                // A missing second link is reported through toastBox, toastMsg and handleError,
                // and the return ends the tap without starting anything.
                if (tg_link.equals("None")) {
                    preg.log.toastBox = true;
                    preg.log.toastMsg = "Link Not added";
                    preg.error.handleError(view.getContext());
                    return;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        System.out.println("sreg.log.link======" + preg.log.link);
                        // Uri.parse does not validate the token. If no installed app handles the
                        // resulting VIEW intent, startActivity throws ActivityNotFoundException,
                        // which is caught below.
                        intent.setData(Uri.parse(tg_link));
                        System.out.println("parsedb uri=====" + intent);
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No Link Found";
                        preg.error.handleError(view.getContext());
                    }
                }

            }
        });

        holder.inst_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                preg.glbObj.sub_index_cur = preg.glbObj.sub_index_lst.get(position).toString();
                // The lookup is repeated here instead of reusing the fields, so this button works
                // even when the other one was never tapped on this row.
                preg.log.get_link(preg.glbObj.sub_index_cur);

                String linkarray[] = preg.log.link.split(" ");

                System.out.println("len=" + linkarray.length);
                if (linkarray.length == 2) {
                    teacher_link = linkarray[0];
                    tg_link = linkarray[1];
                    System.out.println("LL=" + linkarray[0]);
                    System.out.println("LL=" + linkarray[1]);
                } else {
                    teacher_link = "None";
                    tg_link = "None";
                }

                // A missing teacher link only shows a short Toast, not handleError. A first token
                // that is literally "None" is treated the same way.
                if (teacher_link.equals("None")) {
                    Toast.makeText(view.getContext(), "No link Found", Toast.LENGTH_SHORT).show();

                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        System.out.println("sreg.log.link======" + preg.log.link);
                        intent.setData(Uri.parse(teacher_link));
                        System.out.println("parsedb uri=====" + intent);
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        // The ActivityNotFoundException is reported through toastBox, toastMsg and
                        // handleError, just like a missing second link.
                        anfe.printStackTrace();
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "No page not Found";
                        preg.error.handleError(view.getContext());
                    }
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

    public void insert(int position, Data_My_Syllabus_Subindex data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_My_Syllabus_Subindex data) {
        // indexOf returns -1 for an absent item, and remove(-1) then throws
        // IndexOutOfBoundsException.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

}
