/*
 * Shows notification rows, each with a subject, message and date, in a RecyclerView, and gives the
 * owning screen a connectivity check. The caller's list is kept by reference, so insert and remove
 * change it directly and then tell the RecyclerView which single row changed. WifiCheck relies on
 * isOnline, which asks the system ConnectivityManager through the stored context; that same
 * context must be able to host an AlertDialog.
 */
package drasaria.tgprincipalapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class Recycler_View_Send_Notification extends RecyclerView.Adapter<View_Holder_View_Send_Notification>{
	View view ;
	/**
	 * Read from the static Newlogin.preg when the adapter is constructed, so it must already be
	 * set by then.
	 */
	TrueGuideAcademinLib preg=Newlogin.preg;
	/**
	 * The constructor replaces this empty default; because insert and remove call add and remove
	 * on it, the list passed in must be mutable.
	 */
	List<Data_View_Send_Noti> list = Collections.emptyList();
	 
	 Context context;
	 public Recycler_View_Send_Notification(List<Data_View_Send_Noti> list,Context context) {
		 this.list=list;
		 this.context=context;
	 }
	 @Override
	 public View_Holder_View_Send_Notification onCreateViewHolder(ViewGroup parent, int viewType) {
		 
		 // attachToRoot is false because RecyclerView adds the row itself; parent is passed only
		 // so the layout's params are resolved against it.
		 View view = LayoutInflater.from(parent.getContext())
				 .inflate(R.layout.row_layout_notification_send, parent,false);       
		 View_Holder_View_Send_Notification viewHolder = new View_Holder_View_Send_Notification(view);
		 return viewHolder;    
	 }
	 @Override
	 public void onBindViewHolder(View_Holder_View_Send_Notification holder, int position) {
		 System.out.println("holder=========="+list);
		 holder.noti_sub.setText(list.get(position).subject);
		 holder.noti_msg.setText(list.get(position).message);
		 holder.noti_date.setText(list.get(position).Date);
		
	 }
	 
	 @Override
	 public int getItemCount() {
		
		 return (list.size());
	 }
	 
	  // Insert a new item to the RecyclerView on a predefined position
	  public void insert(int position, Data_View_Send_Noti data) {
		  list.add(position, data);
	      notifyItemInserted(position);
	  }
	   
	  // Remove a RecyclerView item containing a specified Data object
	  public void remove(Data_View_Send_Noti data) {
	     // data must be in the list: indexOf compares with equals and returns -1 on no match, and
	     // remove(-1) then throws IndexOutOfBoundsException before any notify.
	     int position = list.indexOf(data);
	     list.remove(position);
	     notifyItemRemoved(position);
	  }
	  @Override
	  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	     super.onAttachedToRecyclerView(recyclerView);
	     
	  }
	  public void WifiCheck() {
	  	 
	      boolean onlineStatus = isOnline();
	  	System.out.println("is online--->"+onlineStatus);
	      // isOnline runs a second time here, so when offline its toast is shown for each of the
	      // two calls before this dialog opens.
	      if (!isOnline())
	      {
	  		 AlertDialog.Builder builder = new AlertDialog.Builder(context);
	  			builder.setTitle("Information");
	  			builder.setMessage("Internet Not Availaible,Please turn on your Data ");
	  			builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
	  				 // The handler is empty, so the positive button only closes the dialog.
	  				 public void onClick(DialogInterface dialog, int which) {
	  				
	  					
	  				 } 
	  			 });
	  			
	  			builder.create().show();
	  	 }
	  	
	      }
	  
	          public boolean isOnline() {
	  	  	  	  	    ConnectivityManager cm =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  	  	  	  	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	  	  	  	  	    
	  	  	  	  	    // Online means an active network exists and reports both connected and
	  	  	  	  	    // available; a null result, meaning no active network, counts as offline.
	  	  	  	  	    if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
	  	  	  	  	        return true;
	  	  	  	  	    }
	  	  	  	  	    Toast.makeText(context, "No Internet connection!",   Toast.LENGTH_LONG).show();
	  	  	  	  	    return false;
	  	  	  	  	}
	}
