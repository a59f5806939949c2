/*
 * Shows one row per subject and, on tap, records the chosen subject in the shared preg.glbObj
 * state, then opens a screen picked by preg.glbObj.feature. Row titles come from the adapter list,
 * but the id and name stored on tap come from the parallel lists subids_princi_perf and
 * principal_subname at the same position. Those lists must therefore match the adapter list in
 * order and length.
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

public class Recycler_View_Subject_Adapter extends RecyclerView.Adapter<View_Holder_Subject>{
	
	/**
	 * Taken from Newlogin.preg when the adapter is built; it must be set before construction, and
	 * the click handler writes into its glbObj.
	 */
	TrueGuideAcademinLib preg=Newlogin.preg;
	List<Data_Subject> list = Collections.emptyList();
	 
	 Context context;
	 public Recycler_View_Subject_Adapter(List<Data_Subject> list,Context context) {
		 this.list=list;
		 this.context=context;
	 }
	 @Override
	 public View_Holder_Subject onCreateViewHolder(ViewGroup parent, int viewType) {
		 
		 View view = LayoutInflater.from(parent.getContext())
				 .inflate(R.layout.row_layout_sub_perf, parent,false);       
		 View_Holder_Subject viewHolder = new View_Holder_Subject(view);
		 return viewHolder;    
	 }
	 @Override
	 public void onBindViewHolder(View_Holder_Subject holder, int position) {
		 System.out.println("holder=========="+list);
		 holder.title.setText(list.get(position).title);

		 holder.cv.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 // The position used is the one captured when this holder was bound. The same id
				 // goes into both SubIds_cur and principal_subid_cur.
				 preg.glbObj.SubIds_cur =preg.glbObj.subids_princi_perf.get(position).toString();
				 preg.glbObj.principal_subid_cur=preg.glbObj.subids_princi_perf.get(position).toString();
				 preg.glbObj.sub_name_cur=preg.glbObj.principal_subname.get(position).toString();
				 System.out.println("preg.glbObj.sub_name_cur========="+preg.glbObj.sub_name_cur);

				 // "Mysyllabus" opens New_My_Syllabus_Index, and both performance features open
				 // New_Performance_Range. Any other feature value still stores the subject but
				 // opens nothing.
				 if (preg.glbObj.feature.equals("Mysyllabus")) {
					 preg.log.dont_disconnect = true;
					 Intent intent = new Intent(view.getContext().getApplicationContext(), New_My_Syllabus_Index.class);
					 // NEW_TASK with CLEAR_TASK removes the activities already in the task, so the
					 // opened screen becomes the root and Back does not return to this list.
					 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					 view.getContext().startActivity(intent);
				 }
				 if (preg.glbObj.feature.equals("clas_exam_perf")) {
					 preg.log.dont_disconnect = true;
					 Intent intent = new Intent(view.getContext().getApplicationContext(), New_Performance_Range.class);
					 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					 view.getContext().startActivity(intent);
				 }
				 if (preg.glbObj.feature.equals("clas_attnd_pref")) {
					 preg.log.dont_disconnect = true;
					 Intent intent = new Intent(view.getContext().getApplicationContext(), New_Performance_Range.class);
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
	  public void insert(int position, Data_Subject data) {
		  list.add(position, data);
	      notifyItemInserted(position);
	  }
	   
	  // Remove a RecyclerView item containing a specified Data object
	  public void remove(Data_Subject data) {
	     int position = list.indexOf(data);
	     list.remove(position);
	     notifyItemRemoved(position);
	  }
	  @Override
	  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	     super.onAttachedToRecyclerView(recyclerView);
	     
	  }
}
