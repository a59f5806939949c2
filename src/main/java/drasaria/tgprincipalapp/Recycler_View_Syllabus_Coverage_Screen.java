/*
 * Renders syllabus coverage rows, each showing a title, a totalsub value, syl_date, syl_stat and
 * com_date from Data_Syllabus_Coverage_Screen. Binding only copies these fields into views; there
 * are no click handlers. The adapter shares the caller's list, so insert and remove update it in
 * place and notify the RecyclerView of the single affected position.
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

public class Recycler_View_Syllabus_Coverage_Screen extends RecyclerView.Adapter<View_Holder_Syllabus_Coverage_Screen>{
	View button_view;
	 View view ;
	 TrueGuideAcademinLib preg=Newlogin.preg;
	 List<Data_Syllabus_Coverage_Screen> list = Collections.emptyList();
	 
	 Context context;
	 public Recycler_View_Syllabus_Coverage_Screen(List<Data_Syllabus_Coverage_Screen> list,Context context) {
		 this.list=list;
		 this.context=context;
	 }
	 @Override
	 public View_Holder_Syllabus_Coverage_Screen onCreateViewHolder(ViewGroup parent, int viewType) {
		 
		 View view = LayoutInflater.from(parent.getContext())
				 .inflate(R.layout.row_layout_syllabus_coverage_screen, parent,false);       
		 View_Holder_Syllabus_Coverage_Screen viewHolder = new View_Holder_Syllabus_Coverage_Screen(view);

		 return viewHolder;    
	 }
	 @Override
	 public void onBindViewHolder(View_Holder_Syllabus_Coverage_Screen holder, int position) {
		 System.out.println("holder=========="+list.size());
		 // title is converted with toString(), so a null title throws NullPointerException during
		 // binding; the other fields go to setText directly.
		 holder.title.setText(list.get(position).title.toString());
		 System.out.println("index================="+list.get(position).title);
		 holder.tx.setText(list.get(position).totalsub);
		 holder.syl_date.setText(list.get(position).syl_date);
		 holder.syl_stat.setText(list.get(position).syl_stat);
		 holder.com_date.setText(list.get(position).com_date);
		 
		
	 }
	 
	 @Override
	 public int getItemCount() {
		
		 return (list.size());
	 }
	 
	  // Insert a new item to the RecyclerView on a predefined position
	  public void insert(int position, Data_Syllabus_Coverage_Screen data) {
		  list.add(position, data);
	      notifyItemInserted(position);
	  }
	   
	  // Remove a RecyclerView item containing a specified Data object
	  public void remove(Data_Syllabus_Coverage_Screen data) {
	     // Requires data to be in the list; a missing item gives index -1, and remove throws
	     // before any notify.
	     int position = list.indexOf(data);
	     list.remove(position);
	     notifyItemRemoved(position);
	  }
	  @Override
	  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	     super.onAttachedToRecyclerView(recyclerView);
	     
	  }
}
