/*
 * Displays task summary rows in a RecyclerView, where each Data_View_Summary_Task supplies
 * task_status, status_info and status_task to the title, tx and tx1 views. Unlike its sibling
 * adapters it reads no shared preg state and sets no click handlers, so it only renders the
 * caller's list. insert and remove edit that list in place, each with a matching notify.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_Summary_Task extends RecyclerView.Adapter<View_Holder_View_Summary_Task>{
	
	 /**
	  * Replaced by the constructor's list; the list passed must be mutable for insert and remove
	  * to work.
	  */
	 List<Data_View_Summary_Task> list = Collections.emptyList();
	 
	 Context context;
	 public Recycler_View_Summary_Task(List<Data_View_Summary_Task> list,Context context) {
		 this.list=list;
		 this.context=context;
	 }
	 @Override
	 public View_Holder_View_Summary_Task onCreateViewHolder(ViewGroup parent, int viewType) {
		 
		 View view = LayoutInflater.from(parent.getContext())
				 .inflate(R.layout.row_layout_view_summary_task, parent,false);       
		 View_Holder_View_Summary_Task viewHolder = new View_Holder_View_Summary_Task(view);
		 return viewHolder;    
	 }
	 @Override
	 public void onBindViewHolder(View_Holder_View_Summary_Task holder, int position) {
		 System.out.println("holder=========="+list);
		 holder.title.setText(list.get(position).task_status);
		 holder.tx.setText(list.get(position).status_info);
		 holder.tx1.setText(list.get(position).status_task);
		
	 }
	 
	 @Override
	 public int getItemCount() {
		
		 return (list.size());
	 }
	 
	  // Insert a new item to the RecyclerView on a predefined position
	  public void insert(int position, Data_View_Summary_Task data) {
		  list.add(position, data);
	      notifyItemInserted(position);
	  }
	   
	  // Remove a RecyclerView item containing a specified Data object
	  public void remove(Data_View_Summary_Task data) {
	     // indexOf returns -1 when data is not found, and remove(-1) then throws
	     // IndexOutOfBoundsException.
	     int position = list.indexOf(data);
	     list.remove(position);
	     notifyItemRemoved(position);
	  }
	  @Override
	  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	     super.onAttachedToRecyclerView(recyclerView);
	     
	  }
}
