/*
 * Lists sub cover topics as single-title rows in a RecyclerView, bound from the caller's list of
 * Data_Sub_Cover_Topics. insert and remove edit that shared list in place and then notify the
 * RecyclerView of the one changed position, so the list must be mutable and any change made
 * elsewhere needs its own matching notify.
 */
package drasaria.tgprincipalapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Recycler_View_Sub_Cover_Topics extends RecyclerView.Adapter<View_Holder_Sub_Cover_Topics>{
	
	TrueGuideAcademinLib preg=Newlogin.preg;
	/**
	 * Replaced by the constructor's argument; the empty default would throw
	 * UnsupportedOperationException on insert.
	 */
	List<Data_Sub_Cover_Topics> list = Collections.emptyList();
	 
	 Context context;
	 public Recycler_View_Sub_Cover_Topics(List<Data_Sub_Cover_Topics> list,Context context) {
		 this.list=list;
		 this.context=context;
	 }
	 @Override
	 public View_Holder_Sub_Cover_Topics onCreateViewHolder(ViewGroup parent, int viewType) {
		 
		 View view = LayoutInflater.from(parent.getContext())
				 .inflate(R.layout.row_layout_sub_cover_topic, parent,false);       
		 View_Holder_Sub_Cover_Topics viewHolder = new View_Holder_Sub_Cover_Topics(view);
		 return viewHolder;    
	 }
	 @Override
	 public void onBindViewHolder(View_Holder_Sub_Cover_Topics holder, int position) {
		 System.out.println("holder=========="+list);
		 holder.title.setText(list.get(position).title);
		
	 }
	 
	 @Override
	 public int getItemCount() {
		
		 return (list.size());
	 }
	 
	  // Insert a new item to the RecyclerView on a predefined position
	  public void insert(int position, Data_Sub_Cover_Topics data) {
		  list.add(position, data);
	      notifyItemInserted(position);
	  }
	   
	  // Remove a RecyclerView item containing a specified Data object
	  public void remove(Data_Sub_Cover_Topics data) {
	     // If data is absent, indexOf returns -1 and list.remove throws IndexOutOfBoundsException.
	     int position = list.indexOf(data);
	     list.remove(position);
	     notifyItemRemoved(position);
	  }
	  @Override
	  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	     super.onAttachedToRecyclerView(recyclerView);
	     
	  }
}
