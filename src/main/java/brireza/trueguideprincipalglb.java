/*
 * Keeps a large set of public, mutable fields in one object: lists, maps, strings, ints, booleans
 * and a few arrays. It declares no methods, so other code reads and writes every field directly.
 * The map opt_map is static and so shared by all instances, while every other field belongs to a
 * single instance. Many names come in pairs of a List and a String with the same stem plus _cur,
 * and many maps pair a String key with a raw List value. What a caller may do first depends on
 * each field's starting value: collections built with new can be filled at once, but fields left
 * null must be assigned before any method is called on them.
 */
package brireza;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so the default one runs every field initializer in declaration
 * order. Each new instance therefore starts with fresh empty collections where one is built, empty
 * strings or the literal values shown where given, and Java defaults elsewhere: null for
 * references, 0 for int and false for boolean.
 */
public  class trueguideprincipalglb {

	/**
	 * Static, so one map exists per loaded class, and a put made through any instance or through
	 * the class name is seen by all of them. It nests three levels deep with a raw List at the
	 * bottom. To store a list under a new outer and middle key, the caller must first create and
	 * put the inner maps, because get on a missing key returns null and chaining through it throws
	 * NullPointerException.
	 */
	public static Map<String, Map<String, Map<String, List>>> opt_map=new HashMap<String,Map<String, Map<String,List>>>();
	/**
	 * One declaration makes three separate List fields, and none has an initializer, so all three
	 * are null until assigned. This differs from the lists on the following lines, which start
	 * empty.
	 */
	public List pinstids,psubids,pclassids;
	public List class_op_lst=new ArrayList();
	public List batch_name_lst=new ArrayList();
	public List cncpt_sub_name_lst=new ArrayList();
	public List sub_id_lst=new ArrayList();
	public List batchname_lst=new ArrayList();
	/**
	 * These two start as explicit null rather than empty lists, so iterating them or calling
	 * size() before assignment throws NullPointerException.
	 */
	public List status_lst_main=null;
	public List status_name_main=null;
	/**
	 * These string fields start as "" rather than null, so calling equals, length or isEmpty on
	 * them is allowed before any assignment.
	 */
	public String UTtype_curr="";
	public String Type_Curr="";
	public String utype="";
	public String pinstids_cur="";
	public String psubids_cur="";
	
	public String pclassids_cur="";

	public String batchname_cur="";

	/**
	 * pri_id and priid both start as the text "0", not the int 0, so code that needs a number must
	 * parse them; Integer.parseInt("0") gives 0.
	 */
	public String pri_id="0";
	public String priid="0";
	/**
	 * Starts as the literal "Select" instead of an empty string, so an isEmpty check is false on a
	 * fresh instance.
	 */
	public String pri_name="Select";
	/**
	 * No initializer, so null until assigned, unlike neighbours such as sec_id that start as "".
	 */
	public List indxid_lst;
	public List batchid_lst;
	public String sec_id="";
	public String subject_id_cur="";
	public String subid_cur="";
	/**
	 * Left null with no initializer; holders must assign a list before reading it.
	 */
	public List stud_count_all_sec_lst;
	public String tmpPath="";
	public String hdrPath="";
	public String logoPath="";
	public String addr="";
	public String centername="";
	public String cid="";
	public String rollfrom="";
	public String rolltill="";
	/**
	 * A plain int that starts at 70. It is public and not final, so any holder can change it, and
	 * this class applies no bounds to the value.
	 */
	public int max_stud_limit=70;
	public String set_nav_op_princi="";
	/**
	 * Starts false; nothing in this class sets it, so it changes only when other code writes it.
	 */
	public boolean prepop_done=false;
	public String insttype_cur="";
	public String check_username="";
	public String check_city="";
	public  String check_area="";
	public  String check_street="";
	public  String check_landmark="";
	public String tom_day="";
	/**
	 * cap_stud_count and Tom_MobNo have no initializer, so they are null, not "". Concatenating a
	 * null String with + yields the text "null", and calling a method on it throws
	 * NullPointerException.
	 */
	public String cap_stud_count;
	public String Tom_MobNo;
	public String username=""; 
	public String city=""; 
	public String area="";
	public String street="";
	public String landmark="";
	/**
	 * Tom_timetblid starts as an empty list, while Tom_UserID and Tom_username further down start
	 * null. Fields sharing the Tom_ prefix therefore differ in whether they can be appended to
	 * right away.
	 */
	public List Tom_timetblid=new ArrayList();
	public  String Faculty_tt_cur="";
	/**
	 * This attnd_prfm_growth_overall_ group of lists is explicitly null, and the matching _cur
	 * strings below have no initializer, so every field in the group is null until assigned.
	 */
	public List attnd_prfm_growth_overall_status = null;
	public List attnd_prfm_growth_overall_StudId = null;
	public List attnd_prfm_growth_overall_StudId1 = null;
	public List attnd_prfm_growth_overall_Timetblid = null;
	public List attnd_prfm_growth_overall_attendID = null;
	public List attnd_prfm_growth_overall_classid = null;
	public List attnd_prfm_growth_overall_secid = null;
	public List attnd_prfm_growth_overall_subid = null;
	/**
	 * These _cur strings default to null, unlike the _cur fields near the top, which start as "".
	 */
	public String attnd_prfm_growth_overall_status_cur;
	public String attnd_prfm_growth_overall_StudId_cur;
	public String attnd_prfm_growth_overall_StudId1_cur;
	public String attnd_prfm_growth_overall_Timetblid_cur;
	public String attnd_prfm_growth_overall_attendID_cur;
	public String attnd_prfm_growth_overall_classid_cur;
	public String attnd_prfm_growth_overall_secid_cur;
	public String attnd_prfm_growth_overall_subid_cur;
	/**
	 * The perf_growth_overall_ lists all start null, so each must be replaced by a real list
	 * before add, get or size is used.
	 */
	public List perf_growth_overall_MrksObt = null;
	public List perf_growth_overall_classid = null;
	public List perf_growth_overall_examids = null;
	public List perf_growth_overall_examnames = null;
	public List perf_growth_overall_secids = null;
	public List perf_growth_overall_studid = null;
	public List perf_growth_overall_studid1 = null;
	public List perf_growth_overall_subid = null;
	public List perf_growth_overall_totlmrks = null;
	public String perf_growth_overall_MrksObt_cur;
	public String perf_growth_overall_classid_cur;
	public String perf_growth_overall_examids_cur;
	public String perf_growth_overall_examnames_cur;
	public String perf_growth_overall_secids_cur;
	public String perf_growth_overall_studid_cur;
	public String perf_growth_overall_studid1_cur;
	public String perf_growth_overall_subid_cur;
	public String perf_growth_overall_totlmrks_cur;
	/**
	 * Tom_UserID and Tom_username stay null, but Tom_teacherID through Tom_EndTime below are built
	 * empty, so only the latter accept add() on a fresh instance.
	 */
	public List Tom_UserID;
	public   String Tom_lastname;
	public  List Tom_username;
	public  List Tom_teacherID=new ArrayList();
	public  List Tom_Subids=new ArrayList();
	public  List Tom_Status=new ArrayList();
	public  List Tom_StartTime=new ArrayList();
	public  List Tom_EndTime=new ArrayList();
	/**
	 * The Today_ and Week_ lists on these lines are built empty, so callers can add to them at
	 * once. Today_RoomNo, Today_lastname and Today_mobno further down have no initializer and
	 * start null.
	 */
	public  List Today_timetblid=new ArrayList();
	public   List Today_teacherID=new ArrayList();
	public   List Today_StartTime=new ArrayList();
	public   List Today_EndTime=new ArrayList();
	public   List Today_Status=new ArrayList();
	public  List Today_Subids=new ArrayList();
	public List Week_timetblid=new ArrayList();
	public  List Week_teacherID=new ArrayList();
	public  List Week_StartTime=new ArrayList();
	public  List Week_EndTime=new ArrayList();
	public  List Week_Subid=new ArrayList();
	public  List Week_Status=new ArrayList();
	public  List Today_usrid=new ArrayList();
	public  List Today_username=new ArrayList();
	/**
	 * The Today_, Tom_ and Week_ fields from here on mix null Lists with _cur strings that also
	 * default to null.
	 */
	public String Today_EndTime_cur;
	public List Today_RoomNo;
	public String Today_RoomNo_cur;
	public String Today_StartTime_cur;
	public String Today_Subids_cur;
	public List Today_lastname;
	public String Today_lastname_cur;
	public List Today_mobno;
	public String Today_mobno_cur;
	public String Today_teacherID_cur;
	public String Today_timetblid_cur;
	public String Today_username_cur;
	public String Today_usrid_cur;
	public String Tom_EndTime_cur;
	public List Tom_RoomNo;
	public String Tom_RoomNo_cur;
	public String Tom_StartTime_cur;
	public String Tom_Subids_cur;
	public String Tom_UserID_cur;
	public String Tom_teacherID_cur;
	public String Tom_timetblid_cur;
	public String Week_EndTime_cur;
	public List Week_RoomNo;
	public String Week_RoomNo_cur;
	public String Week_StartTime_cur;
	public String Week_Subid_cur;
	public List Week_lastname;
	public String Week_lastname_cur;
	public List Week_mobno;
	public String Week_mobno_cur;
	public String Week_teacherID_cur;
	public String Week_timetblid_cur;
	public List Week_username;
	public String Week_username_cur;
	public List Week_usrid;
	public String Week_usrid_cur;
	/**
	 * Built empty, so the three classsectwise_ lists can be filled at once;
	 * classsectwise_exmids_cur further down starts null.
	 */
	public List classsectwise_exmids=new ArrayList();
	public List classsectwise_exmname=new ArrayList();
	public List classsectwise_totlmrks=new ArrayList();
	/**
	 * This run of lists, from vid_lst to reasone_lst, is all explicitly null.
	 */
	public List vid_lst=null;
	public List edc_lst=null;
	public List dsg_lst=null;
	public List jpcustid_lst=null;
	public List jpid_lst=null;
	public List jrid_lst=null;
	public List apvenu_lst=null;
	public List docs_lst=null;
	public List rating_lst=null;
	public List mobilenumber_lst=null;
	public List dob_lst=null;
	public List age_lst=null;
	public List reasone_lst=null;
	/**
	 * The upcmng_perf_ lists start empty while their _cur strings below start null, so a list can
	 * be appended to before any current value is set.
	 */
	public List upcmng_perf_ExmId=new ArrayList();
	public List upcmng_perf_Exmname=new ArrayList();
	public List upcmng_perf_ExmDate=new ArrayList();
	public List upcmng_perf_startime=new ArrayList();
	public List upcmng_perf_endtime=new ArrayList();
	public List upcmng_perf_SubId=new ArrayList();
	public String upcmng_perf_ExmDate_cur;
	public String upcmng_perf_ExmId_cur;
	public String upcmng_perf_Exmname_cur;
	public String upcmng_perf_SubId_cur;
	public String upcmng_perf_endtime_cur;
	public String upcmng_perf_startime_cur;
	/**
	 * No initializer; holds null until assigned.
	 */
	public String selected_perc;
	public List perc_view_stud_cap;
	public List rollno_view_stud_cap;
	/**
	 * approved_inst_count and unapp_inst_count are ints with no initializer, so they start at 0
	 * rather than null.
	 */
	public int approved_inst_count;
	public int unapp_inst_count;
	public List princi_sec_id_count_civ;
	public List principal_subid_count_civ;
	public String stud_count_ex_perf;
	public List subids_princi_perf;
	/**
	 * Starts as "" so string comparisons on it do not need a null guard on a fresh instance.
	 */
	public String noti_type="";
	public String to_astud="";
	public String attend_types="";
	public String main_feature="";
	/**
	 * These three lists start empty and can be filled immediately.
	 */
	public List issubindex_lst=new ArrayList();
	public List covered_subindices_count_lst=new ArrayList();
	public List indexname_lst=new ArrayList();
	/**
	 * sysDate and sysTime are Strings with no initializer, so they start null rather than "".
	 */
	public String sysDate;
	public String sysTime;
	/**
	 * String-keyed maps with raw List values, each built empty. get on an absent key returns null,
	 * so code reading a list must handle the case where no list has been put under that key.
	 */
	public Map<String, List> sub_indexes = new HashMap<String, List>();
	public Map<String, List> fullweek_ids_map = new HashMap<String, List>();
	public Map<String, List> sub_ids_map = new HashMap<String, List>();
	public Map<String, List> covered_syllabus_index_map = new HashMap<String, List>();
	public Map<String, List> covered_syllabus_subindex_map = new HashMap<String, List>();
	/**
	 * These int counters start at 0; the paired from_row and to_row both at 0 describe an empty
	 * range until set.
	 */
	public int req_count=0;
	public int from_row=0;
	public int to_row=0;
	/**
	 * Left null, unlike the ints around it, which start at 0.
	 */
	public List cep_stud_count_lst;
	public int tot_rec=0;
	public int Recs=0;
	public int cur_q_ind=0;
	/**
	 * Counts kept as strings start as "", so numeric use needs parsing after assignment.
	 */
	public String total_classes="";
	public String completed_classes="";
	public String distinct_examname_cur="";
	public String class_task_text_count="";
	public String toteach_text_count="";
	public String studid_search="";
	public String studid_cur="";
	public String sel_classid="";
	/**
	 * The lists from distinct_examname_lst to marks_obtained_lst_2 have no initializer and are
	 * null.
	 */
	public List distinct_examname_lst;
	public List totmarks_lst;
	public List studids_lst;
	public List subname_lst;
	public List tot_marks;
	public List marks_obtained_lst_2;
	public String View_exm_TT_username_cur="";
	public String noti_to_role="";
	public String  roll_cur="";
	public String nepoch="";
	public String notification_type="";
	public String notification_from="";
	public String notification_date="";
	/**
	 * Both maps are built empty and keyed by String; a missing key yields null from get.
	 */
	public Map<String, List> teacherid_by_instid_map=new HashMap<String, List>();
	public Map<String, List> rollno_map=new HashMap<String, List>();
	/**
	 * ntypelst, ninfolst and ndatelst start empty.
	 */
	public List ntypelst=new ArrayList();
	public List ninfolst=new ArrayList();
	public List ndatelst=new ArrayList();
	public List covered_syllanus_index_duration=new ArrayList();
	/**
	 * A java.util.Date left null, so comparing it with before, after or compareTo before
	 * assignment throws NullPointerException.
	 */
	public Date server_date_to_compare=null;
	/**
	 * A String array set to null, so reading its length before assignment throws
	 * NullPointerException.
	 */
	public String[] exam_notes_ref_count_lst = null;
	public String index_duration="";
	public List total_class= new ArrayList();
	public List attend_class= new ArrayList();
	public String clases_taken_count="";
	public String smsquota_cur="";
	public String teacherid_cur="";
	/**
	 * Starts false.
	 */
	public boolean epoch_taken=false;
	public String TeacherID_Cur="";
	public String inst_expiry_cur="";
	public String inst_status_cur="";
	public String server_epoch="";
	public String sel_secdesc="";
	/**
	 * Starts empty, while the task and notification lists right after it start null.
	 */
	public List noti_user_name_lst=new ArrayList();
	public List open_taskid_list=null;
	public List open_taskinfo_list=null;
	public List noti_usrid_lst=null;
	public List View_tomoTime_timetblId_lst_opt=null;
	public List smsquota_lst=null;
	public List assigned_open_taskuser_name_lst_id_lst=null;
	public List assigned_open_task_to_lst=null;
	public List assigned_open_task_to_uid_lst=null;
	public List assigned_open_task_date_lst=null;
	public List assigned_open_task_due_date_lst=null;
	/**
	 * user_name_lst is built empty, unlike the assigned_open_task_ lists just above, which start
	 * null.
	 */
	public List user_name_lst=new ArrayList();
	public String open_taskid_cur="";
	public String ntouid="";
	public List assigned_task_info_lst=new ArrayList();
	/**
	 * These three counts start as the text "-1", not "". An isEmpty test is false for them, and
	 * Integer.parseInt on the initial value gives -1.
	 */
	public String task_to_allteachers_count="-1";
	public String task_to_teachers_count="-1";
	public String task_to_admin_count="-1";
	/**
	 * Null until assigned, unlike the inst_expiry_lst and inst_status_lst lists below, which start
	 * empty.
	 */
	public List teacherid_view_up_exms_lst_opt=null;
	public List inst_expiry_lst=new ArrayList();
	public List inst_status_lst=new ArrayList();
	public List View_fullweekTime_timetblId_lst_opt=null;
	public List adv_lst=new ArrayList();
	public String teacherid_up_coming_exm="";
	public String noti_subject_cur="";
	public String noti_message_cur="";
	public String server_date="";
	public String adv_cur="";
	/**
	 * An int that starts at 1, while the flag fields around it are booleans starting false; code
	 * reading it compares numbers, not true or false.
	 */
	public int isrestart=1;
	/**
	 * Built empty, unlike the other View_exm_TT_ lists further down, which start null.
	 */
	public List View_exm_TT_TeacherID=new ArrayList();
	public String task_usrid_lst_cur="";
	public List teacher_name_lst=new ArrayList();
	/**
	 * The View_todayTT_ lists and Examname_lst start null; their _cur strings start "".
	 */
	public List View_todayTT_teacherID=null;
	public List Examname_lst=null;
	public List inst_class_atttype=null;
	public String View_todayTT_teacherID_cur="";
	public String task_to="";
	public String task_to_uid="";
	public String taskid_toassign_cur="";
	public String instid_cur="";
	/**
	 * instid_lst_main and instname_main start empty and can take entries at once.
	 */
	public List instid_lst_main=new ArrayList();
	public List instname_main=new ArrayList();
	public String task_due_date="";
	public List task_teacherid_lst=null;
	public List task_usrid_lst=null;
	public List View_todayTT_userid=null;
	public String View_todayTT_userid_cur="";
	public List View_todayTT_Username=null;
	public List View_exm_TT_usernam=null;
	public List View_exm_TT_UserID=null;
	public List View_exm_TT_username=null;
	/**
	 * Starts false.
	 */
	public boolean adv_enabled=false;
	public String Examdate="";
	public String taluk_code="";
	public String tdy_date="";
	public String sec_count="";
	public String feature="";
	public String examid_cur="";
	/**
	 * The view_subjectwise_atndence_perf_ lists are all explicitly null, and each _cur string
	 * below has no initializer, so the whole group starts null.
	 */
	public List view_subjectwise_atndence_perf_status=null;
	public List view_subjectwise_atndence_perf_studid=null;
	public List view_subjectwise_atndence_perf_studid1=null;
	public List view_subjectwise_atndence_perf_timetblId=null;
	public List view_subjectwise_atndence_perf_endtime=null;
	public List view_subjectwise_atndence_perf_classid=null;
	public List view_subjectwise_atndence_perf_secid=null;
	public List view_subjectwise_atndence_perf_subid=null;
	public List view_subjectwise_atndence_perf_view_fcluty_info_UserID=null;
	public List view_subjectwise_atndence_perf_view_fcluty_info_Username=null;
	public List view_subjectwise_atndence_perf_view_fcluty_info_teacherID=null;
	public List view_subjectwise_atndence_perf_attendId=null;
	public List view_subjectwise_atndence_perf_starttime=null;
	public String view_subjectwise_atndence_perf_view_fcluty_info_teacherID_cur;
	public String view_subjectwise_atndence_perf_view_fcluty_info_Username_cur;
	public String view_subjectwise_atndence_perf_view_fcluty_info_UserID_cur;
	public String view_subjectwise_atndence_perf_status_cur;
	public String view_subjectwise_atndence_perf_timetblId_cur;
	public String view_subjectwise_atndence_perf_studid_cur;
	public String view_subjectwise_atndence_perf_endtime_cur;
	public String view_subjectwise_atndence_perf_classid_cur;
	public String view_subjectwise_atndence_perf_secid_cur;
	public String view_subjectwise_atndence_perf_subid_cur;
	public String view_subjectwise_atndence_perf_starttime_cur;
	public String view_subjectwise_atndence_perf_studid1_cur;
	public String view_subjectwise_atndence_perf_attendId_cur;
	public String View_exm_TT_TeacherID_cur;
	public String selected_examid_view_stud;
	/**
	 * The re_view_perf_ lists and strings have no initializer, so every one starts null.
	 */
	public List re_view_perf_exmid;
	public String re_view_perf_exmid_cur;
	public List re_view_perf_exmname;
	public String re_view_perf_exmname_cur;
	public List re_view_perf_mrksObt;
	public String re_view_perf_mrksObt_cur;
	public List re_view_perf_studid;
	public List re_view_perf_studid1;
	public String re_view_perf_studid1_cur;
	public String re_view_perf_studid_cur;
	public List re_view_perf_totlmrks;
	public String re_view_perf_totlmrks_cur;
	/**
	 * Built empty; values are raw Lists keyed by String.
	 */
	public Map<String, List>studids_for_sec_map=new HashMap<String, List>();
	/**
	 * Values are Integer objects. Unboxing get(key) into an int when the key is absent throws
	 * NullPointerException, because get returns null.
	 */
	public Map<String, Integer>exam_max_subs=new HashMap<String, Integer>();
	/**
	 * A String-to-String map, unlike most maps here, which hold Lists.
	 */
	public Map<String, String>sub_marks_legend=new HashMap<String, String>();
	public Map<String, List> marksobt_map=new HashMap<String, List>();
	/**
	 * dist_indxid_lst, dist_subindx_lst and subindx_lst start null.
	 */
	public List dist_indxid_lst=null;
	public List dist_subindx_lst=null;
	public List subindx_lst=null;
	public String active_batchid;
	/**
	 * The three stud_ lists start empty.
	 */
	public List stud_userids_lst=new ArrayList();
	public List stud_rollno_lst=new ArrayList();
	public List stud_status_lst=new ArrayList();
	/**
	 * Starts null, while Principal_clasid further down is built empty.
	 */
	public List Principal_clasid_copy=null;
	public String load_setting_str="";
	public String Principal_clasid_cur_cnt="";
	public String itr_secid_cur="";
	public String itr_classid_cur="";
	public String inst_name_text_reg="";
	public String reg_cur_inst_type="";
	public String ex_id_lst_cur="";
	/**
	 * Null until assigned, like upcoming_exid_lst_opt below.
	 */
	public List Examid_lst_view_perf_opt=null;
	public String sub_name_cur="";
	public String selected_perf_type="";
	public String up_exid_cur="";
	public List upcoming_exid_lst_opt=null;
	public String ttid_cur="";
	public String exam_count_add_exam="";
	public String nodays_leave="";
	/**
	 * Four String arrays left null; their sizes are fixed only when each is assigned.
	 */
	public String[] classAssign_count_lst=null;
	public String[] classnotes_count_lst=null;
	public String[] classtask_count_lst=null;
	public String[] toteach_count_lst=null;
	public String indx_cur="";
	public String syllabus_indexid_cur="";
	public String syllabus_subindexid_cur="";
	public String classid="";
	public String exam_status="";
	public String welcome_feature="";
	/**
	 * studid_lst starts null, but studusrid_list next to it starts empty.
	 */
	public List studid_lst=null;
	public List studusrid_list=new ArrayList();
	public List  covered_subindx_lst=null;
	public List  subindexname_lst=new ArrayList();
	public String studid_attd_cur="";
	public String usrid_cur="";
	/**
	 * These three maps are built empty and keyed by String.
	 */
	public  Map<String, List> subname_map= new HashMap<String, List>();
	public  Map<String, List> indx_map= new HashMap<String, List>();
	public  Map<String, List> dist_indx_map= new HashMap<String, List>();
	/**
	 * Unlike the maps around it, this one starts null, so put or get on it before assignment
	 * throws NullPointerException. Its values are typed usrInfoObj.
	 */
	public Map<String, usrInfoObj> rollObj_marks_map=null;
	/**
	 * Values are plain Object, so anything read back must be cast to its actual type before use.
	 */
	public Map<String, Object> all_exam_summary=new HashMap<String, Object>();
	/**
	 * Both ints start at 0.
	 */
	public int total_dist_sub_index;
	public int total_sub_index_main;
	public String classsectwise_exmids_cur;
	/**
	 * A String array that starts null.
	 */
	public String [] exam_syll_count_lst=null;
	/**
	 * total_marks and obtained_marks are ints defaulting to 0.
	 */
	public int total_marks;
	public int obtained_marks;
	/**
	 * Built empty.
	 */
	public List all_marks_rols = new ArrayList();
	/**
	 * Both maps go from String to String and start empty.
	 */
	public Map<String, String>student_attendence_non_con_map = new HashMap<String, String>();
	public Map<String, String>student_attendence_con_map = new HashMap<String, String>();
	/**
	 * These day, date and saved-time strings have no initializer and start null.
	 */
	public String todays_day;
	public String todays_after_day;
	public String todays_date;
	public String saved_sys_day_ongng;
	public String saved_sys_Time_ongng;
	public String tlvStr="";
	/**
	 * These three strings are explicitly null rather than "", so calling equals on them, rather
	 * than passing them as the argument, throws NullPointerException on a fresh instance.
	 */
	public String principal_userid=null;
	public String principal_id=null;
	public String principal_instid=null;
	public String princi_sec_id_cur=null;
	public String princi_sec_name_cur=null;
	/**
	 * principal_id_lst and principal_instid_lst start null, while the two lists after them start
	 * empty.
	 */
	public List principal_id_lst=null;
	public List principal_instid_lst=null;
	public List principal_insttype_cur_lst = new ArrayList();
	public List principal_instname_lst = new ArrayList();
	/**
	 * Starts "" while its neighbours principal_instid and principal_userid start null.
	 */
	public String principal_instname_cur = "";
	public List princi_status_lst=null;
	/**
	 * Starts false.
	 */
	public boolean update_prv=false;
	/**
	 * Principal_clasid_cur and principal_subid_cur start null.
	 */
	public String Principal_clasid_cur=null;
	public String principal_subid_cur=null;
	/**
	 * These lists are typed List<String>, unlike most raw Lists here. Assigning a raw List to them
	 * compiles with an unchecked warning, and a non-String element only fails when it is read as a
	 * String.
	 */
	public List<String> principal_subid=null;
	public List<String> reg_insttype=null;
	public List<String> reg_instid=null;
	public List<String> reg_instname=null;
	public List<String> principal_userid_lst=null;
	/**
	 * Built empty, while Principal_clasid_copy and Principal_clasid_inst start null.
	 */
	public List Principal_clasid=new ArrayList();
	public String reg_instid_cur=null;
	public String reg_instname_cur=null;
	public String principal_instdesc_cur=null;
	public String principal_insttype_cur=null;
	/**
	 * principal_instdesc and princi_sec_name start null, but princi_sec_id between them is built
	 * empty.
	 */
	public List<String> principal_instdesc=null;
	public List princi_sec_id = new ArrayList();;
	public List<String> princi_sec_name=null;;
	public List<String> principal_insttype=null;
	/**
	 * mobilenumber and usrname start ""; Imagename starts null.
	 */
	public String mobilenumber="";
	public String usrname="";
	public String Imagename=null;
	public List Principal_clasid_inst=null;
	/**
	 * A typed list built empty, so strings can be added at once; Principal_classname below starts
	 * null.
	 */
	public List<String> principal_subname=new ArrayList<String>();
	public List<String> Principal_classname=null;
	public String principal_status=null;
	/**
	 * These four strings start "".
	 */
	public String create_sect_Principal_clasid_cur="";
	public String create_sect_princi_sec_id_cur="";
	public String princi_sec_id_cur_add_rolls="";
	public String Principal_clasid_cur_add_rolls="";
	public String section_count="";
	public String stud_count_in_section="";
	public String rem_leaves="";
	public String rema_leave="";
	public String tot_appl_leave="";
	/**
	 * Strings from section_desc to Exm_Subids_cur start explicitly null.
	 */
	public String section_desc=null;
	public String otp=null;
	public String roomno=null;
	public String princi_sec_name_cur1=null;
	public String princi_status=null;
	public String Exm_Subids_cur=null;
	/**
	 * A typed List<String> that starts null.
	 */
	public List<String> Exm_Subids=null;
	/**
	 * No initializer, so null.
	 */
	public String check_opt_gen;
	public String load_str_princi=null;
	public String classname_cur=null;
	public String profilepicname="";
	/**
	 * new_reg starts true, while academic and most other boolean fields start false.
	 */
	public boolean new_reg=true;
	public boolean academic=false;
	/**
	 * classid_lst, classname and marks_obtained_lst start null.
	 */
	public List classid_lst=null;
	public List classname=null;
	public List marks_obtained_lst=null;
	public String imagePath;
	/**
	 * topic_lst and sub_topic_lst are built empty.
	 */
	public List topic_lst = new ArrayList();
	public List sub_topic_lst = new ArrayList();
	public List tbatchid_lst=null;
	public List cons_subname=new ArrayList();
	/**
	 * Left null.
	 */
	public List subcount_civ;
	public List usrname_lst=new  ArrayList();
	/**
	 * These four strings start "".
	 */
	public String usrid_lst_cur = "";
	public String con_subid_cur = "";
	public String consent_date_cur = "";
	public String consentid_cur = "";
	public String leavetypeid_cur = "";
	/**
	 * These _cur strings have no initializer and start null.
	 */
	public String sal_cur;
	public String reasone_cur;
	public String rating_cur;
	public String apvenu_cur;
	public String edc_cur;
	public String exp_cur;
	public String dsg_cur;
	public String vid_cur;
	public String jpcustid_cur;
	public String jpid_cur;
	public String jrid_cur;
	public String docs_cur;
	/**
	 * Left null, as are sal_lst and pplid_lst below.
	 */
	public List exp_lst;
	/**
	 * Built empty and keyed by String.
	 */
	public Map<String, List>subid_map= new HashMap<String, List>();
	public List sal_lst;
	public List pplid_lst;
	public String pplid_cur;
	public String select_roll="";
	public String select_sec="";
	public String select_cls="";
	public String faculty_name_cur="";
	public String noti_faculty="";
	public boolean consent=false;
	/**
	 * The lists from sec_id_lst to teacherdcssid_lst start null; teacerid_lst onward are built
	 * empty.
	 */
	public List sec_id_lst=null;
	public List spid_lst=null;
	public List status_lst=null;
	public List teacherdcssid_lst=null;
	public List teacerid_lst=new ArrayList();
	public List userid_lst=new ArrayList();;
	public List teacher_subid_lst=new ArrayList();
	public List username_list=new ArrayList();
	public List roll_no_lst=null;
	/**
	 * This run of String-to-List maps is built empty, so put can be called at once; reading an
	 * absent key still returns null.
	 */
	public Map<String, List> teacherid_map = new HashMap<String, List>();
	public Map<String, List> ttimetblid_map = new HashMap<String, List>();
	public Map<String, List> subid1_map = new HashMap<String, List>();
	public Map<String, List> stime_map = new HashMap<String, List>();
	public Map<String, List> etime_map = new HashMap<String, List>();
	public Map<String, List> sec_map = new HashMap<String, List>();
	public Map<String, List> cls_map = new HashMap<String, List>();
	public Map<String, List> ttimetbl_count_map = new HashMap<String, List>();
	public Map<String, List> teacher_usrid_map = new HashMap<String, List>();
	public Map<String, List> teacher_usrname_map = new HashMap<String, List>();
	public Map<String, List> subject_Name = new HashMap<String, List>();
	public Map<String, List> count_syllabus_map = new HashMap<String, List>();
    public Map<String, List> atttype_map = new HashMap<String, List>();
    /**
     * These three fee maps go from String to String, unlike the List-valued maps around them.
     */
    public Map<String, String> tot_fees_map = new HashMap<String, String>();
    public Map<String, String> paid_fees1_map = new HashMap<String, String>();
    public Map<String, String> balance_fees_map = new HashMap<String, String>();
    /**
     * The leave_ maps start empty and are keyed by String.
     */
    public Map<String, List> leave_teacherid_map = new HashMap<String, List>();
    public Map<String, List> leave_status_map = new HashMap<String, List>();
    public Map<String, List> leave_frm_map = new HashMap<String, List>();
    public Map<String, List> leave_till_map = new HashMap<String, List>();
    public Map<String, List> leave_nodays_map = new HashMap<String, List>();
    public Map<String, List> leave_usrid_map = new HashMap<String, List>();
    public Map<String, List> leave_type_map = new HashMap<String, List>();
    /**
     * The new_ maps also start empty.
     */
    public Map<String, List> new_examid_map = new HashMap<String, List>();
    public Map<String, List> new_examname_map = new HashMap<String, List>();
    public Map<String, List> new_subid_map = new HashMap<String, List>();
    public Map<String, List> new_cls_map = new HashMap<String, List>();
    public Map<String, List> new_sec_map = new HashMap<String, List>();
    /**
     * attype_list and new_teacherid start empty; new_teacherid_lst and count_syllabus start null.
     */
    public List attype_list = new ArrayList();
    public List new_teacherid = new ArrayList();
    public List new_teacherid_lst = null;
    public List count_syllabus = null;
    public List all_inst_batchid = new ArrayList();
    public String teacher_usrid_cur = "";
    /**
     * Starts as the text "1" rather than "".
     */
    public String sms_status = "1";
    public String all_inst_batchid_cur = "";
    public String total_leaves_cur = "";
    public String remain_leaves_cur = "";
    public String rem_leave_cur = "";
    public String total_applied_cur = "";
    /**
     * Built empty.
     */
    public List leavetypeid_lst = new ArrayList();
    public String no_days_cur = "";
    public String leave_typeid_cur = "";
    public List sec_batchid_lst = new ArrayList();
    public String tbatchid_cur = "";
    public String instclsid_cur = "";
    public String new_rem_leave_cur = "";
    public String new_total_app_leave_cur = "";
    public String tclsid_cur = "";
    /**
     * tinstclsid_lst starts null; tsecdesc_lst and tclsid_lst start empty.
     */
    public List tinstclsid_lst = null;
    public List tsecdesc_lst = new ArrayList();
    public List tclsid_lst = new ArrayList();
    /**
     * These t-prefixed maps and adminid_map are all built empty with String keys and raw List
     * values.
     */
    public Map<String, List> tinstclsid_map = new HashMap<String, List>();
    public Map<String, List> tclsid_map = new HashMap<String, List>();
    public Map<String, List> tbatchid_map = new HashMap<String, List>();
    public Map<String, List> tctype_map = new HashMap<String, List>();
    public Map<String, List> tbatch_map = new HashMap<String, List>();
    public Map<String, List> tatttype_map = new HashMap<String, List>();
    public Map<String, List> tsecdesc_map = new HashMap<String, List>();
    public Map<String, List> tsecbatch_map = new HashMap<String, List>();
    public Map<String, List> tbatchname_map = new HashMap<String, List>();
    public Map<String, List> tsecclssid_map = new HashMap<String, List>();
    public Map<String, List> tsecctype_map = new HashMap<String, List>();
    public Map<String, List> adminid_map = new HashMap<String, List>();
    public String new_tclsid_cur = "";
    public String new_tbatchid_cur = "";
    public String tctype_cur = "";
    public String new_ctype_cur = "";
    /**
     * new_tclsid1, new_tbatchid and new_tsecdesc start null.
     */
    public List new_tclsid1 = null;
    public List new_tbatchid = null;
    public List new_tsecdesc = null;
    public String new_tsecdesc_cur="";
    public String approve_status="";
    public String batch_id_current="";
    public String clsid_lst_cur="";
    public String tlsid_cur="";
    /**
     * admin_usrid is a boolean starting false, despite sharing a stem with the string usrid
     * fields.
     */
    public boolean admin_usrid=false;
    public String leave_status_cur="";
    public String leave_name="";
    public String selected_batchid="";
   public String lvtype="";
   public String selected_leaveid="";
   public String teache_usrid="";
   /**
    * These three flags start false.
    */
   public boolean ids_only=false;
   public boolean update_leave_type=false;
   public boolean individual_leave=false;
   /**
    * Starts null; batchid_lst_new and status_lst_new start empty.
    */
   public List batchid_lst_opt=null;
   public List batchid_lst_new = new ArrayList();
   public List status_lst_new = new ArrayList();
   	/**
   	 * These year and batch lists are built empty.
   	 */
   	public List btc_year_lst=new  ArrayList();
   	public List batch_adm_year_lst=new  ArrayList();
   	public List prevbatch_lst=new  ArrayList();
   	public List next_batchid_lst=new  ArrayList();
   	public List sec_desc_batch_lst=new  ArrayList();
   	/**
   	 * ldate_lst, ltype_lst and lstatus_lst start empty; tlsid_lst starts null.
   	 */
   	public List ldate_lst = new ArrayList();
   	public List ltype_lst = new ArrayList();
   	public List lstatus_lst = new ArrayList();
   	public List tlsid_lst = null;
   	public String ldate_cur = "";
   	public String ltype_cur = "";
   	public String lstat_cur = "";
   	public String lev_status = "";
   	/**
   	 * Five maps built empty, keyed by String with raw List values.
   	 */
   	public Map<String, List> imei_map = new HashMap<String, List>();
   	public Map<String, List> date_map = new HashMap<String, List>();
   	public Map<String, List> qr_time_lst_map = new HashMap<String, List>();
   	public Map<String, List> ldate_map = new HashMap<String, List>();
   	public Map<String, List> leavetypid_map = new HashMap<String, List>();
    /**
     * faculty_ldate_lst starts empty, while the faculty_ lists after it start null.
     */
    public List faculty_ldate_lst = new ArrayList();
    public List faculty_imei_no_lst = null;
    public List faculty_userid_lst = null;
    public List faculty_attdate_lst = null;
	/**
	 * Both lists are built empty.
	 */
	public List faculty_username_lst = new ArrayList();
	public List Num_of_delaydys_lst =new ArrayList();
	/**
	 * attendance and allattedance start false.
	 */
	public boolean attendance=false;
	public boolean allattedance=false;
	/**
	 * qr_time_lst and faculty_leavetyp_lst start null.
	 */
	public List qr_time_lst = null;
    public List faculty_leavetyp_lst = null;
    /**
     * These faculty and consent strings start "".
     */
    public String faculty_teacherid_cur = "";
    public String allfaculty = "";
    public String faculty_usrid_cur = "";
    public String faculty_name = "";
    public String att_from_date = "";
    public String att_to_date = "";
    public String con_subjid_cur = "";
    public String con_subnmae_cur = "";
    public String conse_ttid_cur = "";
    public String consent_teacherid_cur = "";
    /**
     * Both leave batch lists start empty.
     */
    public List leave_batchid_lst = new ArrayList();
    public List leave_batch_name = new ArrayList();
    public String leave_day = "";
    public String leave_no_days = "";
    public String leave_reason = "";
    public String leavetypeidcur = "";
    public String t_day="";
    /**
     * leave_total_lst, leave_typestat_lst and leave_typeid_lst start null; the three lists after
     * them are built empty.
     */
    public List leave_total_lst = null;
    public List leave_typestat_lst = null;
    public List leave_typeid_lst = null;
    public List leavestat_count = new ArrayList();
    public List leaveteacherid_lst = new ArrayList();
    public List leavefacusrid_lst = new ArrayList();
    /**
     * A String-to-String map built empty.
     */
    public Map<String, String> Days_to_Date = new HashMap<String, String>();
    public String teacher_insttype_cur = "";
    public String Today_Date = "";
	public String Tomorrow_date = "";
	public String Today_Day = "";
	public String Tomorrow_day = "";
	/**
	 * These five flags start false.
	 */
	public boolean assessment = false;
	public boolean syll_by_date=false;
	public boolean date_selected=false;
	public boolean update_loginid=false;
	public boolean update_password=false;
	public String syllabus = "";
	public String selected_date = "";
	/**
	 * sylauto_lst, sub_index_lst and index_lst start null.
	 */
	public List sylauto_lst=null;
	public List sub_index_lst=null;
	public List index_lst=null;
	/**
	 * The false_ lists are built empty.
	 */
	public List false_indx_lst_new = new ArrayList();
	public List false_subindx_lst_new = new ArrayList();
	public List false_status_lst_new = new ArrayList();
	public List false_date_lst_new = new ArrayList();
	public List false_comdate_lst_new = new ArrayList();
	public List teacher_id_lst = new ArrayList();
	/**
	 * distinct_date starts null while count_lst and username_lst start empty.
	 */
	public List distinct_date = null;
	public List count_lst = new ArrayList();
	public List username_lst = new ArrayList();
	public String c_type = "";
	public String status = "";
	public String count = "";
	public String teacher_subid_cur = ""; 
	public String task_type = "";
	public List task_type_lst = new ArrayList();
	public String stud_usrid = "";
	public String frm_date = "";
	public String priority = "";
	public String till_date = "";
	public String time_pri = "";
	/**
	 * Task_Type and Create_Task are booleans starting false, separate from the String task_type
	 * and the list task_type_lst above.
	 */
	public boolean Task_Type = false;
	public boolean Create_Task = false;
	public String new_mobileno = "";
	public String new_password = "";
	public String old_mobileno = "";
	public String old_password = "";
	/**
	 * Task-related lists from task_typid_lst to tasktime_lst are built empty.
	 */
	public List task_typid_lst = new ArrayList();
	public List tasktype_lst = new ArrayList();
	public List statustask_lst = new ArrayList();
	public List task_time_pri_lst = new ArrayList();
	public List task_frm_date_lst = new ArrayList();
	public List task_till_date_lst = new ArrayList();
	public List task_status_lst = new ArrayList();
	public List task_aname_lst = new ArrayList();
	public List task_date_lst = new ArrayList();
	public List task_desc_lst = new ArrayList();
	public List subject_lst = new ArrayList();
	public List id_lst = new ArrayList();
	public List tasktime_lst = new ArrayList();
	/**
	 * taskdescid_lst and taskdocid_lst start null.
	 */
	public List taskdescid_lst = null;
	public List taskdocid_lst = null;
	public String id_curr = "";
	public String aname_curr = "";
	public String teacher_name = "";
	public String task_status_curr = "";
	public String subject_curr = "";
	public String tasktime_curr = "";
	public String taskdesc_curr = "";
	public String teacherid_curr = "";
	public String taskdescid_curr = "";
	public String taskdocid_curr = "";
	public String task_date_curr = "";
	/**
	 * Both lists are built empty.
	 */
	public List file_name_lst = new ArrayList();
	public List status_list = new ArrayList();
	public String ToteachFilename = "";
	public String desc = "";
	public String typeid = "";
	/**
	 * Left null, as is consent_ttid_lst below.
	 */
	public List typeid_lst = null;
	public List consent_ttid_lst=null;
	public String consent_ttid_cur = "";
	/**
	 * consent_startTime and consent_endTime start empty.
	 */
	public List consent_startTime= new ArrayList();
	public List consent_endTime = new ArrayList();
	public String inst_id = "";
	public String distinct_book_caterory_cur="";
	public String bookid_cur="";
	/**
	 * distinct_book_caterory and bookid_lst start null; book_name_lst starts empty.
	 */
	public List distinct_book_caterory=null;
	public List bookid_lst=null;
	public List book_name_lst=new  ArrayList();
	public List type_id_lst = new ArrayList();
	public String type_id_curr = "";
	public String taskid_cur = "";
	public String book_name = "";
	public String category = "";
	public String instid = "";
	public String splash_img_name = "";
	public String principal_name = "";
	/**
	 * These String-to-List maps are all built empty.
	 */
	public Map<String, List> upcoming_examid_map = new HashMap<String, List>();
	public Map<String, List> upcoming_exam_syllabus_map = new HashMap<String, List>();
	public Map<String, List> exam_performance_map = new HashMap<String, List>();
	public Map<String, List> students_performance_percent_map = new HashMap<String, List>();
	public Map<String, List> subname_to_view_syllabus_map = new HashMap<String, List>();
	public Map<String, List> syllabus_coverage_map = new HashMap<String, List>();
	public Map<String, List> distinct_teacherid_usrid_map = new HashMap<String, List>();
	public Map<String, List> distinct_date_for_syllabus_map = new HashMap<String, List>();
	public Map<String, List> pending_leaves_map = new HashMap<String, List>();
	public Map<String, List> get_leave_details_map = new HashMap<String, List>();
	public Map<String, List> get_distinct_consent_dates_map = new HashMap<String, List>();
	/**
	 * stud_marksid_lst starts null; the two lists after it start empty.
	 */
	public List stud_marksid_lst = null;
	public List rollno_view_stud_cep = new ArrayList();
	public List perc_view_stud_cep = new ArrayList();
	public String stud_marksid_cur = "";
	public String pf = "";
	public String teacherdcssid_cur = "";
	public String userid_cur = "";
	public String user_name_cur = "";
	public String noti_batchid_cur = "";
	public String sylauto_curr = "";
	/**
	 * noti_batchid_lst and leaveid_list start null.
	 */
	public List noti_batchid_lst = null;
	public List leaveid_list = null;
	public String leaveid_cur = "";
	public String leave_type = "";
	public String spid_curr = "";
	public String splashid_cur = "";
	public String upload = "";
	public String Status_curr = "";
	/**
	 * spname_lst and Status_lst start empty; Status_lst differs from status_lst only in case, and
	 * Java treats the two names as separate fields.
	 */
	public List spname_lst = new ArrayList();
	public List Status_lst = new ArrayList();
	/**
	 * enable and checkbox start false.
	 */
	public boolean enable = false;
	public boolean checkbox = false;
	public String logo_img_name = "";
	public String type = "";
	public String logo_curr = "";
	public String comp = "";
	public String comp_to = "";
	public String category_cur = "";
	public String user_name = "";
	public String catid_cur = "";
	public String complaint = "";
	public String comp_status = "";
	public String comp_comment = "";
	public String complaintid_cur = "";
	public String lm_catid_cur = "";
	public String lm_bookid_cur = "";
	/**
	 * The _nt and _nt1 lists and attype_lst are all built empty.
	 */
	public List teacher_nt = new ArrayList();
    public List ttimetbl_nt = new ArrayList();
    public List subid_nt = new ArrayList();
    public List stime_nt = new ArrayList();
    public List etime_nt = new ArrayList();
    public List sec_nt = new ArrayList();
    public List cls_nt = new ArrayList();
    public List attype_lst = new ArrayList();
    public List teacher_nt1 = new ArrayList();
    public List ttimetbl_nt1 = new ArrayList();
    public List subid_nt1 = new ArrayList();
    public List stime_nt1 = new ArrayList();
    public List etime_nt1 = new ArrayList();
    public List sec_nt1 = new ArrayList();
    public List cls_nt1 = new ArrayList();
    /**
     * The leave_ and new_ lists here start null, while the maps with matching stems above start
     * empty.
     */
    public List leave_teacherid_lst = null;
    public List leave_status_lst = null;
    public List leave_frm_lst = null;
    public List leave_till_lst = null;
    public List leave_nodays_lst = null;
    public List leave_usrid_lst = null;
    public List leave_type_lst = null;
    public List new_examid_lst = null;
    public List new_examname_lst = null;
    public List new_subid_lst = null;
    public List new_cls_lst = null;
    public List new_sec_lst = null;
	/**
	 * The lm_ lists and category_lst start null.
	 */
	public List lm_catid_lst=null;
	public List lm_catname_lst=null;
	public List category_lst=null;
	public List lm_bookid_lst=null;
	public List lm_bname_lst=null;
	public List lm_author_lst=null;
    /**
     * Built empty, unlike the lists just after it.
     */
    public List count_list = new ArrayList();
    /**
     * catid_lst and the complaint_ lists start null.
     */
    public List catid_lst=null;
    public List complaintid_lst=null;
	public List complaint_from_lst=null;
	public List complaint_to_lst=null;
	public List complaint_text_lst=null;
	public List complaint_status_lst=null;
	public List complaint_fromname_lst=null;
	public List  complaint_comment_lst=null;
	/**
	 * From here on, many fields have no initializer: Lists and Strings start null.
	 */
	public String ExamId_for_img;
	public List OnGng_ClassId;
	public String OnGng_ClassId_cur;
	public List OnGng_TeacherId;
	public String OnGng_TeacherId_cur;
	public List OnGng_roomno;
	public String OnGng_roomno_cur;
	public List OnGng_secId;
	public String OnGng_secId_cur;
	public List OnGng_subId;
	public String OnGng_subId_cur;
	public List OnGng_userid;
	public String OnGng_userid_cur;
	public List OnGng_username;
	public String OnGng_username_cur;
	public String PreparedDataToStoreInSpinnners_cur;
	/**
	 * A typed List<String> built empty, while its _cur partner above starts null.
	 */
	public List<String> PreparedDataToStoreInSpinnners=new ArrayList<String>();
	/**
	 * The Staff_info_ lists and their _cur strings all start null.
	 */
	public List Staff_info_Classnames;
	public String Staff_info_Classnames_cur;
	public List Staff_info_Secnames;
	public String Staff_info_Secnames_cur;
	public List Staff_info_SubId;
	public String Staff_info_SubId_cur;
	public List Staff_info_Subnames;
	public String Staff_info_Subnames_cur;
	public List Staff_info_UserId;
	public String Staff_info_UserId_cur;
	public List Staff_info_Username;
	public String Staff_info_Username_cur;
	public List Staff_info_classId;
	public String Staff_info_classId_cur;
	public List Staff_info_teacherId;
	public String Staff_info_teacherId_cur;
	public String SubIds_cur;
	/**
	 * A CharSequence array, so String elements can be stored in it; it starts null.
	 */
	public CharSequence[] buider_Strings;
	public String city_code;
	public String civ_classid_cur;
	public List civ_em_sec;
	public String country_code;
	public String date;
	public String dist_code;
	public String examname;
	/**
	 * A boolean with no initializer, so false.
	 */
	public boolean leave_stat;
	/**
	 * A java.io.File left null; an instance only exists after assignment, and creating one does
	 * not create anything on disk.
	 */
	public File localimagePath;
	public String password;
	/**
	 * An int with no initializer, so 0.
	 */
	public int req_type;
	public String selected_perc_att_spinner;
	public String state_code;
	public String username_cur;
	public String vertical;
	/**
	 * The view_fclty_info_ lists and strings start null.
	 */
	public List view_fclty_info_UserID;
	public String view_fclty_info_UserID_cur;
	public List view_fclty_info_Username;
	public String view_fclty_info_Username_cur;
	public List view_fclty_info_tearcherID;
	public String view_fclty_info_tearcherID_cur;
	/**
	 * Values are declared as raw ArrayList, not List, so only ArrayList instances can be put. A
	 * value read back can be used as an ArrayList without a cast.
	 */
	public Map<String, ArrayList> genMap=new HashMap<String, ArrayList>();
	public String leavetype_cur="";
	public String logo_name="";
	public String tlvStr2="";
	public String instid_for_det="";
	public String contact_no="";
	public String ip1="";
	public String instname_ref="";
	public String screen="";
	public String uid="";
	/**
	 * Both lists start empty.
	 */
	public List change_category_list=new ArrayList();
	public List leavetype_lst=new ArrayList();
	/**
	 * These filter and state flags start false.
	 */
	public boolean change_category=false;
	public boolean restart=false;
	public boolean update_ch_cat=false;
	public boolean rte_filter=false;
	public boolean present=false;
	/**
	 * Both ints start at 0.
	 */
	public int first_map_details=0;
	public int second_map_details=0;
	public boolean annualincome_filter=false;
	public boolean cat_filter=false;
	public String catid="";
	public String cat_str_filter="";
	public String dist_indx_cur="";
	public boolean allExams=false;
	public List class_names_list=null;
	/**
	 * An int that starts at -1 rather than 0, so a fresh instance can be told apart from one where
	 * 0 was stored.
	 */
	public int pic_count=-1;
	/**
	 * Declared with the concrete ArrayList<String> type and built empty.
	 */
	public ArrayList<String> inst_joins_load_str_princi=new ArrayList<String>();
	/**
	 * These task lists start null; task_info_lst below starts empty.
	 */
	public List View_todaysTime_timetblId_lst_opt=null;
	public List task_usrid_lst_assigned=null;
	public String task_info="";
	public String task_from="";
	public List task_lst_opt=null;
	public String task_lst_opt_cur="";
	public List task_info_lst=new ArrayList();
	public String summ_taskid_cur="";
	public String summ_uid_cur="";
	/**
	 * The summ_ lists, ClassIds, roll_list, stud_usrid_list, SecIds and ctype_lst start null.
	 */
	public List summ_task_stats_lst=null;
	public List summ_task_stats_info_lst=null;
	public List ClassIds=null;
	public List roll_list=null;
	public List stud_usrid_list=null;
	public List summ_task_stats_date_lst=null;
	public List SecIds=null;
	public List ctype_lst=null;
	/**
	 * Starts false.
	 */
	public boolean exceed=false;
	public String ClassIds_cur="";
	public String SecIds_cur="";
	public String notification_to="";
	public String ctype_cur="";
	/**
	 * These count strings start "".
	 */
	public String toteach_pic_count="";
	public String classnotes_pic_count="";
	public String classtask_pic_count="";
	public String classassign_pic_count="";
	public String sub_feature="";
	public String Syllabus_count="";
	public String assignmet_text_count="";
	public String notes_text_count="";
	/**
	 * assigned_open_task_id_lst, teacher_subid and oth_SubIds start null; subname starts empty.
	 */
	public List assigned_open_task_id_lst=null;
	public String teacherid_join_sub="";
	public List teacher_subid=null;
	public List oth_SubIds=null;
	public List subname=new ArrayList();
	public String syl_coverage_subid_cur="";
	/**
	 * The covered_syllabus_ index and subindex lists start null, while their _text_ partners start
	 * empty.
	 */
	public List covered_syllabus_indx_lst=null;
	public List covered_syllabus_index_text_lst=new ArrayList();
	public String syllabus_index_cur="";
	public String syl_coverage_indx="";
	public List covered_syllabus_subindx_lst=null;
	public List covered_syllabus_subindex_text_lst=new ArrayList();
	public String syllabus_subindex_cur="";
	public String syl_coverage_indx_text="";
	/**
	 * Both maps start empty.
	 */
	public Map<String, List> subwise_indexes_map=new HashMap<String, List>();
	public Map<String, List> subwise_issubindexes_map=new HashMap<String, List>();
	public String main_index="";
	public String sub_index_cur="";
	public String cur_subject_index="";
	/**
	 * issubindx_lst and teachusrname_lst start empty; subindex_map is built empty too.
	 */
	public List issubindx_lst=new ArrayList();
	public List teachusrname_lst=new ArrayList();
	public Map<String, List> subindex_map=new HashMap<String, List>();
	/**
	 * Left null.
	 */
	public List examname_lst=null;
	public String cons_ttimetblid_cur="";
	public String leaveid_lst_cur="";
	public String leave_teacherid_cur="";
	/**
	 * The four cons_ lists start empty.
	 */
	public List cons_stime=new ArrayList();
	public List cons_etime=new ArrayList();
	public List cons_subid=new ArrayList();
	public List cons_secid=new ArrayList();
	/**
	 * The consent_ lists and those down to cls_lst start null, apart from nodays_lst and
	 * leaveid_lst, which are built empty.
	 */
	public List consent_ttimetblid=null;
	public List consent_status=null;
	public List consentid=null;
	public List consent_teachername=null;
	public List consent_subid=null;
	public List consent_subject=null;
	public List teacherid_lst=null;
	public List usrid_lst=null;
	public List leavefrom_lst=null;
	public List leavetill_lst=null;
	public List nodays_lst=new ArrayList();
	public List consent_dates=null;
	public List leaveid_lst=new ArrayList();
	public List tteacherid_lst=null;
	public List tsubid_lst=null;
	public List ttimetblid_lst=null;
	public List ttimetbl_count=null;
	public List stime_lst=null;
	public List etime_lst=null;
	public List sec_lst=null;
	public List cls_lst=null;
	/**
	 * These strings all start "".
	 */
	public String ttimetblid_lst_cur="";
	public String cls_lst_cur="";
	public String attend_types2="";
	public String instcondmask="";
	public String console_instid="";
	public String secid_lst_cur="";
	public String tot_fees="";
	public String paid_fees1="";
	public String balance_fees="";
	public String new_subid_cur="";
	
}
