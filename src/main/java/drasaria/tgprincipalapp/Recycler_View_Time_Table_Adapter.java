/*
 * Shows a fixed menu of timetable choices, each with a title, a totalsub text and an image, and
 * opens a screen chosen by the tapped row's position. Positions 0, 1 and 2 open
 * New_Today_Time_Table, New_Tomorrow_TT and New_FullWeek_TT. The first two open only if
 * preg.check_server_date_and_system_date passes. The mapping is by index, not by the row's data,
 * so the list order must match these three screens.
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

public class Recycler_View_Time_Table_Adapter extends RecyclerView.Adapter<View_Holder_Time_Table>{
	
	TrueGuideAcademinLib preg=Newlogin.preg;
	List<Data_Time_Table> list = Collections.emptyList();
	 
	 Context context;
	 public Recycler_View_Time_Table_Adapter(List<Data_Time_Table> list,Context context) {
		 this.list=list;
		 this.context=context;
	 }
	 @Override
	 public View_Holder_Time_Table onCreateViewHolder(ViewGroup parent, int viewType) {
		 
		 View view = LayoutInflater.from(parent.getContext())
				 .inflate(R.layout.row_layout_time_table, parent,false);       
		 View_Holder_Time_Table viewHolder = new View_Holder_Time_Table(view);
		 return viewHolder;    
	 }
	 @Override
	 public void onBindViewHolder(View_Holder_Time_Table holder, int position) {
		 System.out.println("holder=========="+list);
		 holder.title.setText(list.get(position).title);
		 holder.tx1.setText(list.get(position).totalsub);
		 // imageId is passed to setImageResource, so it must be a drawable resource id.
		 holder.imageView.setImageResource(list.get(position).imageId);

		 holder.itemView.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View view) {

				 // position is the value captured when this holder was bound. Rows past index 2 do
				 // nothing when tapped.
				 if ((position)==0) {
					 // On a failed date check, the message is placed in preg.log and
					 // preg.error.handleError is given this view's context to report it. The
					 // return then keeps the timetable screen from opening.
					 if(!preg.check_server_date_and_system_date())
					 {
						 preg.log.toastBox=true;
						 preg.log.toastMsg="Incorrect System Date , Please set the Correct Date";
						 preg.error.handleError(view.getContext());
						 return;
					 }
					 preg.log.dont_disconnect=true;
					 Intent intent = new Intent(view.getContext().getApplicationContext(), New_Today_Time_Table.class);
					 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					 view.getContext().startActivity(intent);
				}else if((position)==1) {
					 if(!preg.check_server_date_and_system_date())
					 {
						 preg.log.toastBox=true;
						 preg.log.toastMsg="Incorrect System Date , Please set the Correct Date";
						 preg.error.handleError(view.getContext());
						 return;
					 }
					 preg.log.dont_disconnect=true;
					 Intent intent = new Intent(view.getContext().getApplicationContext(), New_Tomorrow_TT.class);
					 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					 view.getContext().startActivity(intent);
				}else if((position)==2) {
					 preg.log.dont_disconnect=true;
					 Intent intent = new Intent(view.getContext().getApplicationContext(), New_FullWeek_TT.class);
					 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					 view.getContext().startActivity(intent);
				}

			 }});
		
	 }
	 
	 @Override
	 public int getItemCount() {
		
		 return (list.size());
	 }
	 
	  // Insert a new item to the RecyclerView on a predefined position
	  public void insert(int position, Data_Time_Table data) {
		  list.add(position, data);
	      notifyItemInserted(position);
	  }
	   
	  // Remove a RecyclerView item containing a specified Data object
	  public void remove(Data_Time_Table data) {
	     int position = list.indexOf(data);
	     list.remove(position);
	     notifyItemRemoved(position);
	  }
	  @Override
	  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	     super.onAttachedToRecyclerView(recyclerView);
	     
	  }
}
