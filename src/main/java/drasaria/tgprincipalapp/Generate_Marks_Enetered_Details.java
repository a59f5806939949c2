/*
 * Builds an HTML report of exams per institution and class section, listing teacher, exam, subject
 * and section, shows it in a WebView, and lets a button send a thanks SMS and notification to each
 * teacher id in preg.glbObj.Today_usrid. onCreate refreshes preg's date state, then
 * create_student_marks_summary_html sets filepath and htmlPath, opens the file with
 * get_writer_stream and fills it through create_students_marks_html. Report rows come from shared
 * preg maps keyed by institution, class id, batch and section. The button handler rewrites many
 * preg.glbObj notification fields for each teacher before calling set_sms and send_g_notification,
 * which run against that shared state.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import trueguidelibrary.TrueGuideLibrary;

import brireza.TrueGuideAcademinLib;

public class Generate_Marks_Enetered_Details extends AppCompatActivity {
	
	WebView view;Button btn;
   /**
    * Taken from the static Newlogin.preg, so it shares state with every other screen using that
    * object.
    */
   public  TrueGuideAcademinLib preg = Newlogin.preg;
	public String htmlPath = "",filepath="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generate__marks__enetered__details);
		view = (WebView)findViewById(R.id.webView12);
		btn = (Button) findViewById(R.id.mrks_entrsms);
		 
          // Called before the report is built; the click handler calls it again just before
          // sending.
          preg.set_system_date_and_time();
		htmlPath = create_student_marks_summary_html();
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setBuiltInZoomControls(true);
		view.getSettings().setDisplayZoomControls(false);
		// Loaded without a check, since create_student_marks_summary_html always returns a path
		// even when nothing was written.
		view.loadUrl("file://"+htmlPath);
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 System.out.println("preg.glbObj.Today_usrid----++++++"+preg.glbObj.Today_usrid);
				// Removes duplicate ids through a HashSet, so [u1, u2, u1] sends twice, not three
				// times; the list order afterwards follows the set's iteration, not the original
				// order.
				Set hs = new HashSet<>();
				  
				  hs.addAll(preg.glbObj.Today_usrid);

				  // clear ArrayList object
				  preg.glbObj.Today_usrid.clear();

				  // add the HashSet object in ArrayList object
				  preg.glbObj.Today_usrid.addAll(hs); 
				  System.out.println("preg.glbObj.Today_usrid----"+preg.glbObj.Today_usrid);
				  preg.set_system_date_and_time();
				  boolean failed = false;
				  for(int i=0;i<preg.glbObj.Today_usrid.size();i++)
					{
	                preg.glbObj.teacher_usrid_cur = preg.glbObj.Today_usrid.get(i).toString();

					// nepoch is the current time in epoch milliseconds as text, and
					// notification_date uses yyyy-MM-dd with Locale.ENGLISH so the digits stay
					// Western whatever the device locale.
					long currentEpoch = new Date().getTime();
	            	   preg.glbObj.nepoch=currentEpoch+"";
	            	   String dateStr = "yyyy-MM-dd";
	            	   SimpleDateFormat dateFormat = new SimpleDateFormat(dateStr, Locale.ENGLISH);

	              
	            	    String currentDateStr = dateFormat.format(new Date());
	            	    preg.glbObj.notification_date = currentDateStr;
					preg.glbObj.noti_subject_cur = "Thanks Notification From Management";
					preg.glbObj.noti_message_cur = "Thanks For  Marks Entered For the Exams From Management "+preg.glbObj.sysDate;
					preg.glbObj.notification_from = "Management";
					// These overwrite the shared current class and section, which other screens
					// read, such as the marks card folder path.
					preg.glbObj.ClassIds_cur = "-1";
					preg.glbObj.SecIds_cur = "-";
					preg.glbObj.notification_to = "teacher";
					// ntouid names the recipient of this iteration's SMS and notification.
					preg.glbObj.ntouid = preg.glbObj.teacher_usrid_cur;
					
					// A failure in either send is printed and recorded in failed, and the loop goes
					// on to the next teacher. The toast below reports whether any send failed.
					try {
		    			preg.set_sms();
		    		} catch (IOException e) {
		    			e.printStackTrace();
		    			failed = true;
		    		}
					
					try {
	    				
	    				preg.send_g_notification();
	    			
	    			} catch (IOException e1) {
	    				e1.printStackTrace();
	    				failed = true;
	    			}
                   
                 
				}
				  Toast.makeText(Generate_Marks_Enetered_Details.this, failed ? "Notification sending failed for some teachers" : "Notification send Successfully", Toast.LENGTH_SHORT).show();
			}});
	}
	
	public String create_student_marks_summary_html()
	{
				
		            
		            String randomNum= TrueGuideLibrary.getRandomNum(2);
					  // There is no separator before randomNum or before the file name. With instid 12
					  // and randomNum 34, mkdirs makes Exam_Marks//1234 while the report is
					  // Exam_Marks//1234Exam_Marks.html beside it.
					  filepath= Environment.getExternalStorageDirectory()
							+ "//TrueGuide//Reports//Exam_Marks//"+preg.glbObj.principal_instid+randomNum;
					    File toDirs = new File(filepath, htmlPath);
						htmlPath = toDirs.getPath();
                        
						htmlPath=  filepath+"Exam_Marks.html";
					    
						 PrintWriter  writer = get_writer_stream();
			
			             
						 						 System.out.println("filepath="+filepath);
						 // Here null means the report already exists or opening failed. The branch
						 // deletes the existing file, clears the children of toDirs if it is a
						 // directory, and tries once more.
						 if(writer == null)
						 {
								toDirs = new File(filepath, htmlPath);
								htmlPath = toDirs.getPath();
		                        
								htmlPath=  filepath+"Exam_Marks.html";
								File fg = new File(htmlPath);
										 
								 if(fg.exists()) {
							          fg.delete();
						        	} 
								 
								
							  if(toDirs.isDirectory()) 
							  { // It is a folder
							      String[] children = toDirs.list();
							     for (int j = 0; j < children.length; j++) {
							         new File(toDirs, children[j]).delete();
							     }
							 }
							  // the old report is gone, open a fresh one
							  writer = get_writer_stream();
						 }
		
			
			
			   // If the second open also fails, nothing is written and the caller loads whatever
			   // file is at the path.
			   if(writer == null)
				   return htmlPath;
			   // create_students_marks_html closes the writer itself, so the close below has no
			   // further effect on a PrintWriter.
			   create_students_marks_html(writer);
			   writer.close();
			   System.out.println("filepath=+++++++++++++"+filepath+"  htmlPath=+++++++++"+htmlPath);
			   return htmlPath;		
	
	}
	

	
	/**
	 * Writes a single table: a title, then for each institution in principal_instid_lst a name row
	 * and column headings, then one row per exam index for every section that has an entry in
	 * new_examid_map.
	 */
	void create_students_marks_html(PrintWriter writer)
	{
		
		String head_title = "<table border=\"1\" cellpadding<table border=\"0 \" bordercolor=#096734   \" cellpadding=\"3\" cellspacing=\"3\" style=\"width: 1000px;\">";
		 String bd_title = "<p align=\"middle\"><strong>&nbsp;MARKS ENTERED FOR THE EXAMS</strong></p>";
		 
		 String title = head_title+bd_title;
		 for(int j=0;j<preg.glbObj.principal_instid_lst.size();j++)
			{
		
		    
		              
		               String instid = preg.glbObj.principal_instid_lst.get(j).toString();
		               // indexOf returns the first position of this id, which is j unless ids
		               // repeat; a repeated id reuses the first institution's name.
		               int inid = preg.glbObj.principal_instid_lst.indexOf(instid);
					   title = title + "<TR BGCOLOR=#096734><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;"+TextUtils.htmlEncode(preg.glbObj.principal_instname_lst.get(inid).toString())+"</TD></TR>";
					   title = title + "<p>&nbsp;</p>";
					   title = title + "<TR><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Teacher Name</FONT></TD><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Exam Name</FONT></TD><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Subject Name</FONT></TD><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Class</FONT></TD><TD></TR>";
				       
		         
				       // The three section lists are parallel by index i, so the description and
				       // batch lists must be at least as long as clsecid, and each institution id
				       // must have an entry in all three maps.
				       List clsecid = preg.glbObj.tsecclssid_map.get(instid);
						List looksecdesc = preg.glbObj.tsecdesc_map.get(instid);
						List looksecbatch = preg.glbObj.tsecbatch_map.get(instid);
						for(int i=0;i<clsecid.size();i++)
						{
							 String clid = clsecid.get(i).toString();
							 String clsecnm = looksecdesc.get(i).toString();
							 String bname = looksecbatch.get(i).toString();
							 
							System.out.println("preg.glbObj.ttimetblid_map========="+preg.glbObj.new_examid_map);
							 System.out.println("Searching key==="+"+"+instid+","+clid+","+bname+","+clsecnm);
						   // The key is instid,clid,batch,section; instid 12, clid 3, batch A and
						   // section 7-B give 12,3,A,7-B.
						   if (preg.glbObj.new_examid_map.containsKey(instid+","+clid+","+bname+","+clsecnm))
						   {
							   System.out.println("key found==");
							   System.out.println("Map key formed==="+instid+clid+bname+clsecnm);
							   System.out.println("preg.glbObj.new_examid_map===="+preg.glbObj.new_examid_map);
							   List sname = preg.glbObj.teacher_usrname_map.get(instid+","+clid+","+bname+","+clsecnm);
							   // subject_Name is keyed by the same four values joined without
							   // commas, which for the example above is 123A7-B.
							   List subname = preg.glbObj.subject_Name.get(instid+clid+bname+clsecnm);
							   List examname = preg.glbObj.new_examname_map.get(instid+","+clid+","+bname+","+clsecnm);
						        List examid = preg.glbObj.new_examid_map.get(instid+","+clid+","+bname+","+clsecnm);
							   System.out.println("preg.glbObj.principal_subname----"+subname);
							   System.out.println("============examid_lst==="+examid);
							   System.out.println("preg.glbObj.new_examname_map----------"+examname);
							   System.out.println("Today_username======="+sname);
							   for(int k=0;k<examid.size();k++)
							   {	
								   // examid decides how many rows are tried, but a row is written
								   // only where the teacher, subject and exam name lists all have
								   // index k, so shorter lists drop trailing exams instead of
								   // throwing.
								   if(k<subname.size() && k<sname.size() && k<examname.size())
		                          {
								 	System.out.println("c"+sname);
								 	 System.out.println("preg.glbObj.principal_subname----"+subname);
								     
							    	
								   // A teacher name of -1 is shown as Admin.
								   if(sname.get(k).toString().equals("-1"))
								    	title = title + "<TR><TD>&nbsp;&nbsp;Admin</FONT></TD><TD>&nbsp;&nbsp;"+TextUtils.htmlEncode(examname.get(k).toString())+"</TD><TD>&nbsp;&nbsp;"+TextUtils.htmlEncode(subname.get(k).toString())+"</TD><TD>&nbsp;&nbsp;"+TextUtils.htmlEncode(clsecnm)+"</TD></TR>";
								    
								    else
							    	title = title + "<TR><TD>&nbsp;&nbsp;"+TextUtils.htmlEncode(sname.get(k).toString())+"</FONT></TD><TD>&nbsp;&nbsp;"+TextUtils.htmlEncode(examname.get(k).toString())+"</TD><TD>&nbsp;&nbsp;"+TextUtils.htmlEncode(subname.get(k).toString())+"</TD><TD>&nbsp;&nbsp;"+TextUtils.htmlEncode(clsecnm)+"</TD></TR>";
							    
							    
							   
							   }
							   }
							   
						   }
						}
			}
		       title = title  + "<TR></TR>";
		       writer.println("<html><body>");
		       writer.println("<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\"><tbody>"+"<p>&nbsp;</p>"+title +"</tbody></table><p><br/>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;</p>");
		       writer.println("</body></html>");
		       writer.close();
			

			        
	}
	
	/**
	 * Uses the institution folder without the random suffix, deletes its Exam_Marks.html sibling
	 * and, when toDirs is a directory, its children; both path fields are overwritten.
	 */
	public void delete_create_student_marks_html()
	{
		
		
				 
				  filepath= Environment.getExternalStorageDirectory()
						+ "//TrueGuide//Reports//Exam_Marks//"+preg.glbObj.principal_instid;
				    File toDirs = new File(filepath, htmlPath);
					htmlPath = toDirs.getPath();
                  
					htmlPath=  filepath+"Exam_Marks.html";
				  File fg = new File(htmlPath);
						 
						 if(fg.exists()) {
					          fg.delete();
				        	} 
						 
						
						 if(toDirs.isDirectory()) 
						  { // It is a folder
						      String[] children = toDirs.list();
						     for (int j = 0; j < children.length; j++) {
						         new File(toDirs, children[j]).delete();
						     }
						 }
					
					
				 
	}
	
	/**
	 * Creates the folder if needed, then returns null when the report file already exists, leaving
	 * it untouched, or when opening fails; the caller closes the writer it gets.
	 */
	public PrintWriter  get_writer_stream()
	{
			        
		            PrintWriter writer = null;
                     
					  File file = new File(filepath);
					  if (!file.exists()) {
						  file.mkdirs();
					  }											
							  
					 
						File toFile = new File(htmlPath);
						
					 
					 System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
					 if(toFile.exists()) 
					 {
					     System.out.println("File exists ");
					     return null;
					 }
		
			     
			     try {writer= new PrintWriter(htmlPath, "utf-8");}catch(FileNotFoundException ex){ex.printStackTrace();}catch(UnsupportedEncodingException ex){ex.printStackTrace();}
			    return writer;
		 
	}
	
	   @Override
	    public void onBackPressed() {

	     preg.log.dont_disconnect=true;
	     // The new-task and clear-task flags remove this activity from the task, so back leads to
	     // the scrutiny screen and not here.
	     Intent result = new Intent(Generate_Marks_Enetered_Details.this, New_Scrutiny.class);
	     result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	     startActivity(result);
	    }
	   @Override
	    protected void onPause() {
	     System.out.println("Activity paused");
	     // Runs each time the screen leaves the foreground, including after the back press above.
	     preg.log.disconnect_connection();
	        super.onPause();
	    }

	    @Override
	    protected void onResume() {
	     super.onResume();
	    }

}
