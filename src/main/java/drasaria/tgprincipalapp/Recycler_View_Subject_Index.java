/*
 * Lists syllabus index entries with their hours, and each row shows either a count of classes
 * already taken or a button that opens New_Sub_Covered_Topics. Which one appears depends on
 * preg.glbObj.issubindex_lst at the row's position. The other per-row data comes from further
 * parallel lists in preg.glbObj, all indexed by the same position as the adapter list. Binding a
 * "-1" row calls into preg to count classes, so that work repeats every time such a row is bound.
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

public class Recycler_View_Subject_Index extends RecyclerView.Adapter<View_Holder_Subject_Index>{
	
	TrueGuideAcademinLib preg=Newlogin.preg;
	List<Data_Subject_Index> list = Collections.emptyList();
	 
	 Context context;
	 public Recycler_View_Subject_Index(List<Data_Subject_Index> list,Context context) {
		 this.list=list;
		 this.context=context;
	 }
	 @Override
	 public View_Holder_Subject_Index onCreateViewHolder(ViewGroup parent, int viewType) {
		 
		 View view = LayoutInflater.from(parent.getContext())
				 .inflate(R.layout.row_layout_subject_index, parent,false);       
		 View_Holder_Subject_Index viewHolder = new View_Holder_Subject_Index(view);
		 return viewHolder;    
	 }
	 @Override
	 public void onBindViewHolder(View_Holder_Subject_Index holder, int position) {
		 System.out.println("holder=========="+list);
		 holder.title.setText(list.get(position).title);
		 holder.tx.setText(list.get(position).hours);
		 // Rows flagged "-1" show hours taken; all others show the assign button. Both branches
		 // set both views' visibility because holders are reused across rows.
		 if(preg.glbObj.issubindex_lst.get(position).toString().equals("-1")) {
			 holder.assign_task_btn.setVisibility(View.INVISIBLE);
			 holder.taken_hrs.setVisibility(View.VISIBLE);
			 // syl_coverage_indx is the input to the count call below; clases_taken_count and
			 // log.error_code are read back as its outputs.
			 preg.glbObj.syl_coverage_indx=preg.glbObj.covered_syllabus_indx_lst.get(position).toString();
			 try {
				 preg.get_number_of_classes_taken_to_cover_index();
			 } catch (IOException e1) {
				 e1.printStackTrace();
			 }
			 // A nonzero error code ends binding here, before the label text is set and before the
			 // click listener below is attached.
			 if(preg.log.error_code!=0)
			 {
				 return ;
			 }
			 // The label is the label_hours_taken string, then ": ", then the count; a count of 3
			 // gives that label followed by ": 3".
			 holder.taken_hrs.setText(context.getString(R.string.label_hours_taken) + ": " + preg.glbObj.clases_taken_count);
		 } else {
			 holder.assign_task_btn.setVisibility(View.VISIBLE);
			 holder.taken_hrs.setVisibility(View.INVISIBLE);
		 }
		 holder.assign_task_btn.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 preg.log.dont_disconnect = true;
				 // Copies the row's index, index text and duration into shared fields before the
				 // new screen starts; syllabus_index_cur repeats the index.
				 preg.glbObj.syl_coverage_indx=preg.glbObj.covered_syllabus_indx_lst.get(position).toString();
				 preg.glbObj.syl_coverage_indx_text=preg.glbObj.covered_syllabus_index_text_lst.get(position).toString();
				 preg.glbObj.index_duration =preg.glbObj.covered_syllanus_index_duration.get(position).toString();
				 preg.glbObj.syllabus_index_cur=preg.glbObj.syl_coverage_indx;
				 Intent intent = new Intent(view.getContext().getApplicationContext(), New_Sub_Covered_Topics.class);
				 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				 view.getContext().startActivity(intent);
			 }});
		
	 }
	 
	 @Override
	 public int getItemCount() {
		
		 return (list.size());
	 }
	 
	  // Insert a new item to the RecyclerView on a predefined position
	  public void insert(int position, Data_Subject_Index data) {
		  list.add(position, data);
	      notifyItemInserted(position);
	  }
	   
	  // Remove the RecyclerView item at the given position
	  public void remove(int position) {
	     // Unlike the sibling adapters, removal here is by position, which must lie from 0 to
	     // size-1.
	     list.remove(position);
	     notifyItemRemoved(position);
	  }
	  @Override
	  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	     super.onAttachedToRecyclerView(recyclerView);
	     
	  }
}
