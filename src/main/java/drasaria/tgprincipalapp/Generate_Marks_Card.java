/*
 * Builds an HTML marks report for each student in the shared preg.glbObj roll map, saves it to
 * external storage and shows it in a WebView. onCreate calls create_student_marks_summary_html,
 * which sets filepath and htmlPath, opens the file through get_writer_stream and fills it with
 * create_students_marks_html; the activity then loads htmlPath as a file URL. All input comes from
 * the process-wide preg object taken from Newlogin, so earlier screens must have filled
 * rollObj_marks_map, username_lst and the current institution, class, section and exam fields.
 * Back navigation sets dont_disconnect and starts the completed-exams screen, and onPause calls
 * preg.log.disconnect_connection.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import trueguidelibrary.TrueGuideLibrary;

import brireza.RollObjMarks;
import brireza.TrueGuideAcademinLib;
import brireza.usrInfoObj;

public class Generate_Marks_Card extends AppCompatActivity {
	
	WebView view;
    /**
     * Read from the static Newlogin.preg when the activity is built, so every read and write here
     * shares state with other screens holding the same object.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
	/**
	 * Set by create_student_marks_summary_html and delete_create_student_marks_html and read by
	 * get_writer_stream, so both paths must be assigned before a writer is opened.
	 */
	public String htmlPath = "",filepath="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generate__marks__card);
		view = (WebView)findViewById(R.id.webView2);
      
 
		String path = create_student_marks_summary_html();
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setBuiltInZoomControls(true);
		view.getSettings().setDisplayZoomControls(false);
		// A null result means no report file is available; otherwise the result equals the
		// htmlPath field, which is what the WebView loads.
		if(path == null)
			Toast.makeText(this, "Report file could not be created", Toast.LENGTH_LONG).show();
		else
			view.loadUrl("file://"+htmlPath);
	}
	
	public String create_student_marks_summary_html()
	{
				
		            
		            // getRandomNum(2) is appended straight onto the section id with no separator,
		            // so repeat visits usually land in a new folder. A repeated suffix replaces the
		            // file already written there.
		            String randomNum= TrueGuideLibrary.getRandomNum(2);
					  // Folder layout is markssummary//instid//ClassIds_cur//SecIds_cur+randomNum//. The
					  // class and section values come from the shared preg.glbObj, which other
					  // screens also overwrite.
					  filepath= Environment.getExternalStorageDirectory()
							+ "//TrueGuide//Reports//markssummary//"+preg.glbObj.principal_instid
							+"//"+preg.glbObj.ClassIds_cur+"//"+preg.glbObj.SecIds_cur+""+randomNum+"//";
					    File toDirs = new File(filepath, htmlPath);
						htmlPath = toDirs.getPath();
						// allExams selects one combined AllExSummary.html; otherwise the file
						// takes the current exam name, so an exam called Midterm gives
						// .../Midterm.html in the folder.
						if(preg.glbObj.allExams == true)
							htmlPath=  filepath+"AllExSummary.html";
						else
						   htmlPath= filepath+preg.glbObj.distinct_examname_cur+".html";
							
						 PrintWriter  writer = get_writer_stream();
		
		             
					 						 System.out.println("filepath="+filepath);
					  // get_writer_stream replaces an existing report and returns null only when
					  // opening it fails. The path is then returned only if a file is still there.
					  if(writer == null)
					  {
						  if(!new File(htmlPath).exists())
							  return null;
						  System.out.println("File Exists");
						  return htmlPath;
					  }										 							
	
			
			
			   // If building the report throws, for example on a mark that does not parse, the
			   // writer is still closed and the partial file deleted before the exception leaves
			   // onCreate.
			   boolean written = false;
			   try {
				   create_students_marks_html(writer);
				   written = true;
			   } finally {
				   writer.close();
				   if(!written)
					   new File(htmlPath).delete();
			   }
			   System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
			   return htmlPath;		
	
	}
	

	
	/**
	 * Writes one table per roll map entry, in the map's iteration order, and pairs each entry by
	 * position idx with username_lst, so names match rolls only when that list was built in the
	 * same order. Each table opens its own html and body tags; one closing pair follows the loop.
	 */
	void create_students_marks_html(PrintWriter writer)
	{
		    int idx = 0;
			Map<String, usrInfoObj> rollobj ;
			rollobj = preg.glbObj.rollObj_marks_map;
			for(Map.Entry<String, usrInfoObj> entry : rollobj.entrySet()) {
				
				String rollno = entry.getKey().toString();   
				// genericObj is cast unchecked; any other content fails here with
				// ClassCastException.
				ArrayList<RollObjMarks> marks_list = ((ArrayList<RollObjMarks>) entry.getValue().genericObj);
				// Overwrites the shared username_cur for each student, leaving it on the last name
				// afterwards; a name list shorter than the map throws IndexOutOfBoundsException.
				preg.glbObj.username_cur = preg.glbObj.username_lst.get(idx).toString();
				 System.out.println("THIS.glbObj.username_cur="+preg.glbObj.username_cur);
				 idx++;
				 
				
					String head = "<table border=\"1\" cellpadding<table border=\"0 \" bordercolor=#096734   \" cellpadding=\"3\" cellspacing=\"3\" style=\"width: 1000px;\">";
					String bodytag = "<p>&nbsp;</p>";
					String tostr = head+bodytag;
				       
				       //STUDENT'S DETAILS start here
				
				        tostr = tostr + "<TR> Roll No:&nbsp;&nbsp;<FONT COLOR=#C61717>"+TextUtils.htmlEncode(rollno)+"</FONT></TR><br/>";
				        tostr = tostr +  " <TR COLOR= #C61717>Student Name: &nbsp;&nbsp;<FONT COLOR=#C61717> "+TextUtils.htmlEncode(preg.glbObj.username_cur)+" </FONT> </TR>";
				        
				        tostr = tostr + "<p>&nbsp;</p>";
					//STUDENT'S DETAILS end here
				        
				        //MARKS DETAILS start here
				   
				        
				        tostr = tostr + "<TR BGCOLOR=#096734>";
				        tostr = tostr + "<TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;Subject Name</FONT></TD>";
						tostr = tostr + "<TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;Total Marks</FONT></TD>";
						tostr = tostr + "<TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;obtained Marks</FONT></TD>";
						tostr = tostr + "</TR>";
                       
						 // Totals restart for every student.
						 int tot_marks = 0,obt_marks=0;
						 float obt_sum = 0;
				
					     for(int i=0;i<marks_list.size();i++)
					    
					     {
					    	tostr = tostr + "<TR><TD><FONT COLOR=#C61717>&nbsp;&nbsp;"+TextUtils.htmlEncode(String.valueOf(marks_list.get(i).subjectname))+"</FONT></TD><TD>&nbsp;&nbsp;"+TextUtils.htmlEncode(String.valueOf(marks_list.get(i).tot_marks))+"</TD>";
					    	tostr = tostr + "<TD>&nbsp;&nbsp;"+TextUtils.htmlEncode(String.valueOf(marks_list.get(i).obtainedmarks))+"</TD></TR>";
					    	
					    	// Both marks are strings parsed per row, and a non-numeric value
					    	// throws NumberFormatException and aborts the whole report.
					    	tot_marks = tot_marks+Integer.parseInt(marks_list.get(i).tot_marks);
					    	// The float sum keeps fractions; only the displayed total is truncated.
					    	obt_sum = obt_sum+Float.parseFloat((marks_list.get(i).obtainedmarks));
					    	// Example: obtained 45.5 then 30 gives obt_sum 75.5, shown as 75;
					    	// total marks 100 and 50 add as ints to 150.
					    	obt_marks = (int) obt_sum;
					    	
					     }
					     tostr = tostr + "<TR><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Total</FONT></TD><TD>&nbsp;&nbsp;"+tot_marks+"</TD>";
					    	tostr = tostr + "<TD>&nbsp;&nbsp;"+obt_marks+"</TD></TR>";
				        
				        //MARKS DETAILS END here
				  
				       tostr = tostr  + "<TR></TR>";
				       writer.println("<html><body>");
				       writer.println("<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\"><tbody>"+"<p>&nbsp;</p>"+tostr +"</tbody></table><p><br/>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;</p>");

			}

			writer.println("</body></html>");
	}
	
	/**
	 * Deletes only AllExSummary.html under a Student Marks Card Summary folder for the
	 * institution, a different folder from the markssummary one used when writing, and it
	 * overwrites both path fields.
	 */
	public void delete_create_student_marks_html()
	{
		
		
				 
				  filepath= Environment.getExternalStorageDirectory()
						+ "//TrueGuide//Reports//Student Marks Card Summary//"+preg.glbObj.principal_instid+"//";
				 
				  htmlPath = filepath+"AllExSummary.html";
				 
				  File fg = new File(htmlPath);
				 
				 if(fg.exists()) {
			         fg.delete();
				 }
	}
	
	/**
	 * Requires filepath and htmlPath to be set first. An existing report is deleted and written
	 * again; returns null when the open fails. The caller closes the writer.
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
					     toFile.delete();
					 }
		
			     
			     try {writer= new PrintWriter(htmlPath, "utf-8");}catch(FileNotFoundException ex){ex.printStackTrace();}catch(UnsupportedEncodingException ex){ex.printStackTrace();}
			    return writer;
		 
	}
		
	
	/**
	 * Looks up all_exam_summary by key as a map from numeric roll id to marks text; returns null
	 * when the key is absent or the roll has no entry, and throws NumberFormatException when idrl
	 * is not an integer.
	 */
	public String getMarksRoll(String key,String idrl)
	{
							
						   Map<Integer, String> rl_marks = (Map<Integer, String>)preg.glbObj.all_exam_summary.get(key);
						    if(rl_marks==null)
						    	return null;
							String obt_marks = (String)rl_marks.get(Integer.parseInt(idrl));
						
				
		      return obt_marks;
	}
			
	
	

			
	        /**
	         * Linear search returning the first entry whose subjectname equals snm, or null when
	         * none does; an entry with a null subjectname throws NullPointerException.
	         */
	        public RollObjMarks getObj(String snm,ArrayList<RollObjMarks> ent)
			{
					 for(int i=0;i<ent.size();i++)
					 {
						  RollObjMarks enty = ent.get(i);
				          String iname = enty.subjectname;
				          if(iname.equals(snm))
				        	 return enty;
					 }
					 
				
				 return null;
			}
	        /**
	         * Scans the entries for a key equal to aKey and returns its value, or null when no key
	         * matches.
	         */
	        private usrInfoObj getObj(Map<String, usrInfoObj> aEntryData, String  aKey) {
	        	
	    	    for(Map.Entry<String, usrInfoObj> entry : aEntryData.entrySet()) {
	    	    	
	    	    	String er = entry.getKey().toString();
	    		   if(er.equals(aKey))
	    		   {
	    		        return entry.getValue();
	    		   }
	    		    
	    	    }

	    	    return null;
	    	}

	
		   @Override
		    public void onBackPressed() {

		     // The new-task and clear-task flags remove this activity from the task, so back does
		     // not return here.
		     preg.log.dont_disconnect=true;
		     Intent result = new Intent(Generate_Marks_Card.this, New_Completed_Exams.class);
		     result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		     startActivity(result);
		    }
		   @Override
		    protected void onPause() {
		     System.out.println("Activity paused");
		     // Runs every time the screen leaves the foreground, including right after the back
		     // press above.
		     preg.log.disconnect_connection();
		        super.onPause();
		    }

		    @Override
		    protected void onResume() {
		     super.onResume();
		    }

}
