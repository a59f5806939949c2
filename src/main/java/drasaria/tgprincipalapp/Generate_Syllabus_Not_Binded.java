/*
 * Builds an HTML report of today's timetable periods that have no bound syllabus and shows it in a
 * WebView. It also lets the user send a warning SMS and notification to each teacher listed in
 * preg.glbObj.Today_usrid. All input data, and every value the send calls read, lives in the
 * shared preg.glbObj object, so the report reflects whatever earlier screens loaded there. The
 * report is written once, synchronously, in onCreate. The button handler fills the notification
 * fields in glbObj before each set_sms and send_g_notification call. Pausing disconnects the
 * library connection; going back sets dont_disconnect before leaving.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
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

public class Generate_Syllabus_Not_Binded extends AppCompatActivity {
	/**
	 * Shared library instance taken from Newlogin; report data, date helpers, sending and the
	 * connection all go through it.
	 */
	public TrueGuideAcademinLib preg = Newlogin.preg;

	WebView view;
	Button btn;
	/**
	 * Absolute path of the generated report; create_student_marks_summary_html sets it, and
	 * get_writer_stream reads it, so it must be assigned before a writer is requested.
	 */
	public String htmlPath = "";
	public String filepath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generate__syllabus__not__binded);
		view = (WebView) findViewById(R.id.webView6);
		btn =  (Button) findViewById(R.id.syl_ntbndsms);

		// Refreshes the library's date and time before the report is built; the click handler
		// calls it again before sending.
		preg.set_system_date_and_time();
		// Runs on the UI thread before the page loads. The path is returned even when the file
		// could not be written, so the WebView may then load a missing file.
		htmlPath = create_student_marks_summary_html();
		WebSettings webSettings = view.getSettings();
		webSettings.setJavaScriptEnabled(true);
		view.getSettings().setBuiltInZoomControls(true);
		view.getSettings().setDisplayZoomControls(false);
		view.loadUrl("file://" + htmlPath);

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("preg.glbObj.Today_usrid----++++++" + preg.glbObj.Today_usrid);

				// Remove duplicate teacher user ids before notifying
				Set < String > strSet = new HashSet < >();
				// The HashSet removes duplicate ids so each teacher gets one message, but it does
				// not keep order: [7, 3, 7] becomes two entries in hash order.
				strSet.addAll(preg.glbObj.Today_usrid);
				preg.glbObj.Today_usrid.clear();
				preg.glbObj.Today_usrid.addAll(strSet);
				System.out.println("preg.glbObj.Today_usrid----" + preg.glbObj.Today_usrid);
				preg.set_system_date_and_time();
				boolean sendFailed = false;
				for (int i = 0; i < preg.glbObj.Today_usrid.size(); i++) {
					// Each iteration overwrites the glbObj fields that set_sms and
					// send_g_notification read, so these assignments must stay before the two
					// calls.
					preg.glbObj.teacher_usrid_cur = preg.glbObj.Today_usrid.get(i).toString();
					Date date = new Date();
					long msec = date.getTime();
					// Epoch milliseconds as a string, recomputed for each teacher.
					preg.glbObj.nepoch = "" + msec;

					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
					Date today = new Date();
					String todaystr = df.format(today);
					preg.glbObj.notification_date = todaystr;
					preg.glbObj.noti_subject_cur = "Warning Notification From Management";
					preg.glbObj.noti_message_cur = "Warning SMS From The Management For Not Binding Todays Syllabus " + preg.glbObj.sysDate;
					preg.glbObj.notification_from = "Management";
					// The class, section and audience fields are the same for every message; only
					// ntouid changes between teachers.
					preg.glbObj.ClassIds_cur = "-1";
					preg.glbObj.SecIds_cur = "-";
					preg.glbObj.notification_to = "teacher";
					preg.glbObj.ntouid = preg.glbObj.teacher_usrid_cur;
					// Each send is caught on its own, so a failed SMS still lets the notification
					// go out and the loop continues; sendFailed only decides which toast is shown.
					try {
						preg.set_sms();
					} catch (IOException e) {
						e.printStackTrace();
						sendFailed = true;
					}
					try {
						preg.send_g_notification();
					} catch (IOException e) {
						e.printStackTrace();
						sendFailed = true;
					}

				}
				// With an empty id list the loop never runs and the success toast is shown.
				if (sendFailed) {
					Toast.makeText(Generate_Syllabus_Not_Binded.this, "Notification sending failed for some teachers", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Generate_Syllabus_Not_Binded.this, "Notification send Successfully", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * The file name is appended to filepath with no separator, so the report sits beside the
	 * folder, not inside it. For example, institution 12 with random suffix 45 gives
	 * ".../syllabus_Not_Bind//1245syllabus_Not_Bind.html".
	 */
	public String create_student_marks_summary_html() {
		String randomNum = TrueGuideLibrary.getRandomNum(2);
		filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//syllabus_Not_Bind//" + preg.glbObj.principal_instid + randomNum;
		htmlPath = new File(filepath, htmlPath).getPath();
		htmlPath = filepath + "syllabus_Not_Bind.html";
		PrintWriter out = get_writer_stream();
		System.out.println("filepath=" + filepath);
		// An existing report blocks the writer; clear it and retry
		if (out == null) {
			// Deletes the stale report, and the children of the File built here if it is a
			// directory, so the retry below finds no existing file.
			File file = new File(filepath, htmlPath);
			htmlPath = file.getPath();
			htmlPath = filepath + "syllabus_Not_Bind.html";
			File todelfile = new File(htmlPath);
			if (todelfile.exists()) todelfile.delete();
			if (file.isDirectory()) {
				String[] children = file.list();
				for (int i = 0; i < children.length; i++) {
					new File(file, children[i]).delete();
				}

			}
		}
		if (out == null) out = get_writer_stream();
		// Last fallback opens the writer directly, without the exists check. A failure here is
		// only printed and leaves out null.
		if (out == null) {
			try {
				out = new PrintWriter(htmlPath, "utf-8");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// If no writer could be opened, the user is told and the path is still returned to
		// onCreate.
		if (out == null) {
			Toast.makeText(this, "Report file could not be created", Toast.LENGTH_SHORT).show();
			return htmlPath;
		}
		create_students_marks_html(out);
		// create_students_marks_html has already closed the writer; closing a PrintWriter again
		// has no effect.
		out.close();
		System.out.println("filepath=+++++++++++++" + filepath + "  htmlPath=+++++++++" + htmlPath);
		return htmlPath;
	}

	/**
	 * Walks every institution and its parallel section lists. For each section it builds the key
	 * inst,class,batch,section,ctype and adds rows only when ttimetblid_map holds that key. The
	 * subject, start-time and end-time maps use the same parts joined without commas: inst 5,
	 * class 2, batch 1, section A, ctype 0 gives "5,2,1,A,0" for some maps and "521A0" for others.
	 */
	void create_students_marks_html(PrintWriter out) {
		String str = "<table border=\"1\" cellpadding<table border=\"0 \" bordercolor=#096734   \" cellpadding=\"3\" cellspacing=\"3\" style=\"width: 1000px;\">" +
			"<p align=\"middle\"><strong>&nbsp;TODAY'S SYLLABUS REPORT:-SYLLABUS NOT BINDED</strong></p>";
		for (int i = 0; i < preg.glbObj.principal_instid_lst.size(); ++i) {
			String inst_id = preg.glbObj.principal_instid_lst.get(i).toString();
			// indexOf returns the first match, so with distinct ids this equals i, and the name
			// list must line up with the id list.
			int index = preg.glbObj.principal_instid_lst.indexOf(inst_id);
			String inst_nm = preg.glbObj.principal_instname_lst.get(index).toString();
			str += "<TR BGCOLOR=#096734><TD><FONT COLOR=#FEFFFE>&nbsp;&nbsp;" + TextUtils.htmlEncode(inst_nm) + "</TD></TR>";
			str += "<p>&nbsp;</p>";
			str += "<TR><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Teacher Name</FONT></TD><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Subject Name</FONT></TD><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Stime</FONT></TD><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Etime</FONT></TD><TD><FONT COLOR=#C61717>&nbsp;&nbsp;Class</FONT></TD></TR>";
			// The five lists are parallel and indexed by j; the loop length comes from
			// tsecclssid_lst alone.
			List < String > tsecclssid_lst = preg.glbObj.tsecclssid_map.get(inst_id);
			List < String > tsecdesc_lst = preg.glbObj.tsecdesc_map.get(inst_id);
			List < String > tsecbatch_lst = preg.glbObj.tsecbatch_map.get(inst_id);
			List < String > tbatchname_lst = preg.glbObj.tbatchname_map.get(inst_id);
			List < String > tsecctype_lst = preg.glbObj.tsecctype_map.get(inst_id);
			for (int j = 0; j < tsecclssid_lst.size(); ++j) {
				String tclassid = tsecclssid_lst.get(j).toString();
				String tsec = tsecdesc_lst.get(j).toString();
				String tba = tsecbatch_lst.get(j).toString();
				String tbatnam = tbatchname_lst.get(j).toString();
				String ctype = tsecctype_lst.get(j).toString();
				System.out.println("preg.glbObj.ttimetblid_map=========" + preg.glbObj.ttimetblid_map);
				System.out.println("Searching key===+" + inst_id + "," + tclassid + "," + tba + "," + tsec + "," + ctype);
				if (preg.glbObj.ttimetblid_map.containsKey(inst_id + "," + tclassid + "," + tba + "," + tsec + "," + ctype)) {
					System.out.println("key found==");
					System.out.println("Map key formed===" + inst_id + tclassid + tba + tsec);
					System.out.println("preg.glbObj.ttimetblid_map====" + preg.glbObj.ttimetblid_map);
					System.out.println("preg.glbObj.teacher_usrname_map===" + preg.glbObj.teacher_usrname_map);
					System.out.println("preg.glbObj.stime_map===" + preg.glbObj.stime_map);
					System.out.println("preg.glbObj.etime_map===" + preg.glbObj.etime_map);
					System.out.println("preg.glbObj.ttimetbl_nt===" + preg.glbObj.ttimetbl_nt);
					System.out.println("preg.glbObj.sec_nt====" + preg.glbObj.sec_nt);
					List < String > Today_username = preg.glbObj.teacher_usrname_map.get(inst_id + "," + tclassid + "," + tba + "," + tsec + "," + ctype);
					List < String > principal_subname = preg.glbObj.subject_Name.get(inst_id + tclassid + tba + tsec + ctype);
					List < String > stime_nt = preg.glbObj.stime_map.get(inst_id + tclassid + tba + tsec + ctype);
					List < String > etime_nt = preg.glbObj.etime_map.get(inst_id + tclassid + tba + tsec + ctype);
					List < String > ttimetbl_nt = preg.glbObj.ttimetblid_map.get(inst_id + "," + tclassid + "," + tba + "," + tsec + "," + ctype);
					List < String > count_nt = preg.glbObj.count_syllabus_map.get(inst_id + "," + tclassid + "," + tba + "," + tsec + "," + ctype);
					System.out.println("map==================" + preg.glbObj.count_syllabus_map);
					System.out.println("preg.glbObj.principal_subname----" + principal_subname);
					System.out.println("preg.glbObj.stime_nt---" + stime_nt);
					System.out.println("preg.glbObj.etime_nt-----" + etime_nt);
					System.out.println("============ttimetbl_nt===" + ttimetbl_nt);
					System.out.println("Today_username=======" + Today_username);
					System.out.println("count map=============" + count_nt);
					// The key is present but maps to null: a single whole-day "Class Teacher / All
					// Subjects" row is added when the first syllabus count is "0".
					if (ttimetbl_nt == null) {
						if (count_nt.get(0).toString().equals("0")) {
							str += "<TR><TD>&nbsp;&nbsp;Class Teacher</TD><TD>&nbsp;&nbsp;All Subjects</TD><TD>&nbsp;&nbsp;Full Day</TD><TD>&nbsp;&nbsp;Full Day</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(tsec) + "</TD></TR>";
						}
					} else {
						// Stops at the shortest of the five lists, so extra entries in any of them
						// are ignored; count_nt is not part of this bound.
						for (int k = 0; k < ttimetbl_nt.size() && k < principal_subname.size() && k < Today_username.size() && k < stime_nt.size() && k < etime_nt.size(); ++k) {
							System.out.println("c" + preg.glbObj.Today_username);
							System.out.println("preg.glbObj.principal_subname----" + principal_subname);
							System.out.println("preg.glbObj.stime_nt---" + stime_nt);
							System.out.println("preg.glbObj.etime_nt-----" + etime_nt);
							System.out.println("preg.glbObj.sec_nt--------" + tsec);
							System.out.println("instname------" + inst_nm);
							// A syllabus count of "0" means the period was not bound
							if (count_nt.get(k).toString().equals("0")) {
								// Every value is HTML-encoded. The class cell shows the section
								// followed by the batch name in parentheses, for example
								// "A(Morning)".
								str += "<TR><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(Today_username.get(k).toString()) + "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(principal_subname.get(k).toString()) + "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(stime_nt.get(k).toString()) + "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(etime_nt.get(k).toString()) + "</TD><TD>&nbsp;&nbsp;" + TextUtils.htmlEncode(tsec) + "(" + TextUtils.htmlEncode(tbatnam) + ")" + "</TD></TR>";
							}
						}
					}
				}
			}
		}
		str += "<TR></TR>";
		out.println("<html><body>");
		// The accumulated rows are wrapped in an outer table, which is written between the html
		// and body tags.
		String filledData = "<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\"><tbody><p>&nbsp;</p>" + str + "</tbody></table>";
		out.println(filledData + "<p><br/>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;</p>");
		out.println("</body></html>");
		// Closes the writer it was given, so callers must not write to it afterwards.
		out.close();

	}

	public void delete_create_student_marks_html() {
		// Uses the institution id without the random suffix, so it targets
		// ".../<instid>syllabus_Not_Bind.html" rather than the path of the latest report.
		filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//syllabus_Not_Bind//" + preg.glbObj.principal_instid;
		File file = new File(filepath, htmlPath);
		htmlPath = file.getPath();
		htmlPath = filepath + "syllabus_Not_Bind.html";
		File todelfile = new File(htmlPath);
		if (todelfile.exists()) todelfile.delete();
		if (file.isDirectory()) {
			String[] children = file.list();
			for (int i = 0; i < children.length; i++) {
				new File(file, children[i]).delete();
			}

		}
	}

	// Returns null when the report file already exists
	public PrintWriter get_writer_stream() {
		File folder = new File(filepath);
		if (!folder.exists()) {
			// mkdirs also creates the parent directories, including the syllabus_Not_Bind folder
			// where the report file itself is placed.
			folder.mkdirs();
		}
		File file = new File(htmlPath);
		System.out.println("filepath=" + filepath + "  htmlPath=" + htmlPath);
		if (file.exists()) {
			System.out.println("File exists ");
			return null;
		}
		PrintWriter out = null;
		try {
			// Creates or truncates the file as UTF-8; any exception is printed and null is
			// returned.
			out = new PrintWriter(htmlPath, "utf-8");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return out;

	}
	@Override
	public void onBackPressed() {

		// Set before the new activity starts; starting it triggers this activity's onPause, which
		// calls disconnect_connection.
		preg.log.dont_disconnect=true;
		Intent i=new Intent(this,New_Scrutiny.class);
		// NEW_TASK with CLEAR_TASK clears the existing task, so this screen cannot be returned to
		// with back.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
	}

	@Override
	protected  void  onPause()
	{
		System.out.println("Activity paused");
		// Runs on every pause, including when the screen is only briefly covered.
		preg.log.disconnect_connection();
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
