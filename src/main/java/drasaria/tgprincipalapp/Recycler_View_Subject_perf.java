/*
 * Shows subject rows with a title and the totalsub text, using the row_layout_sub_perf layout, and
 * opens New_View_Performance when a row's card is tapped. The tap stores nothing about the row, so
 * every row leads to the same screen. insert and remove work on the caller's list in place, each
 * followed by a single-position notify.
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

public class Recycler_View_Subject_perf extends RecyclerView.Adapter<View_Holder_Subject_Perf>{
	
	TrueGuideAcademinLib preg=Newlogin.preg;
	List<Data_Subject_Perf> list = Collections.emptyList();
	 
	 Context context;
	 public Recycler_View_Subject_perf(List<Data_Subject_Perf> list,Context context) {
		 this.list=list;
		 this.context=context;
	 }
	 @Override
	 public View_Holder_Subject_Perf onCreateViewHolder(ViewGroup parent, int viewType) {
		 
		 View view = LayoutInflater.from(parent.getContext())
				 .inflate(R.layout.row_layout_sub_perf, parent,false);       
		 View_Holder_Subject_Perf viewHolder = new View_Holder_Subject_Perf(view);
		 return viewHolder;    
	 }
	 @Override
	 public void onBindViewHolder(View_Holder_Subject_Perf holder, int position) {
		 System.out.println("holder=========="+list);
		 holder.title.setText(list.get(position).title);
		 holder.tx1.setText(list.get(position).totalsub);

		 holder.cv.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 // dont_disconnect is set on the shared preg.log before the launch, as the other
				 // adapters here do before opening a screen.
				 preg.log.dont_disconnect=true;
				 Intent intent = new Intent(view.getContext().getApplicationContext(), New_View_Performance.class);
				 // Clearing the task means this list is not on the back stack once the new screen
				 // opens.
				 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				 view.getContext().startActivity(intent);
			 }});
		
	 }
	 
	 @Override
	 public int getItemCount() {
		
		 return (list.size());
	 }
	 
	  // Insert a new item to the RecyclerView on a predefined position
	  public void insert(int position, Data_Subject_Perf data) {
		  list.add(position, data);
	      notifyItemInserted(position);
	  }
	   
	  // Remove a RecyclerView item containing a specified Data object
	  public void remove(Data_Subject_Perf data) {
	     // data must be present; indexOf returns -1 otherwise, and list.remove then throws before
	     // notifying.
	     int position = list.indexOf(data);
	     list.remove(position);
	     notifyItemRemoved(position);
	  }
	  @Override
	  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	     super.onAttachedToRecyclerView(recyclerView);
	     
	  }
}
