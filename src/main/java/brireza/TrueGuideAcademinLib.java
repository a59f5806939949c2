package brireza;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import syvarix.DBLib;
import trueguidelibrary.TrueGuideLibrary;
import trueguidelogin.TrueGuideLogin;

/**
 * preg: the one object every screen works through. It holds the global state (glbObj), builds the
 * requests (tlvObj), sends them through the connection library (log) and copies the results into
 * glbObj for the screens to read.
 */
public class TrueGuideAcademinLib extends ContextWrapper {
    public trueguideprincipalglb glbObj;
    public trueguideprincipaltlv tlvObj;
    public TrueGuidePrincipalUtility util;
    public TrueGuideLibrary log;
    public TrueGuideLogin loginobj;
    public DBLib dblib;
    public ErrorObj error;
    public ProfObj profObj;

    public TrueGuideAcademinLib(Context context) {
        super(context);
        glbObj = new trueguideprincipalglb();
        tlvObj = new trueguideprincipaltlv(glbObj);
        util = new TrueGuidePrincipalUtility();
        util.principalGlobals = glbObj;
        log = new TrueGuideLibrary(context.getFilesDir());
        loginobj = new TrueGuideLogin(log);
        dblib = new DBLib(context);
        error = new ErrorObj(this);
        profObj = new ProfObj(this);
    }

    /**
     * Connects to the server; TrueGuideLibrary.connect_status tells the result.
     */
    public void init_login(TrueGuideLibrary log, Context context) {
        this.log = log;
        log.connect();
    }

    public void Set_ModuleIDAndRoleID() throws IOException {
        log.Module_ID = "academic";
        log.Role_id = "principal";
    }

    /**
     * True when credentials were saved by an earlier login; they are left in log.MobileNumber and
     * log.Password.
     */
    public boolean isAutoLogin() {
        return log.loadConfig();
    }

    /**
     * Sends the raw SQL in glbObj.tlvStr2, params bound to its ? marks; the columns land in
     * glbObj.genMap as "1".."N".
     */
    public void get_generic_ex(String s, String... params) {
        glbObj.genMap = new HashMap<String, ArrayList>(log.send_query(glbObj.tlvStr2, params));
    }

    public List get_list(String key) {
        return glbObj.genMap.get(key);
    }

    /**
     * Builds request reqType and sends it with glbObj.req_type, which some requests change
     * (the by-id fetches become 608).
     */
    Map<String, ArrayList<String>> request(int reqType) {
        tlvObj.setTlv(reqType);
        return log.send_request(glbObj.req_type, glbObj.tlvStr);
    }

    /**
     * Column k of a result, or an empty list when no row came back.
     */
    static List<String> col(Map<String, ArrayList<String>> result, String k) {
        ArrayList<String> column = result.get(k);
        return column == null ? new ArrayList<String>() : column;
    }


    /**
     * Second pass of a two-pass fetch: for each id in order, cur takes the id, reqType is sent and
     * the first row's column cols[i] is appended to the i-th returned list (one entry per id, "NA"
     * for an id without rows). error_code as requestEach leaves it.
     */
    private List[] fetch_each(List ids, Consumer<String> cur, int reqType, String... cols) {
        List<Map<String, ArrayList<String>>> results = requestEach(ids, reqType, cur);
        List[] lists = new List[cols.length];
        for (int i = 0; i < cols.length; i++) {
            lists[i] = firstOfEach(results, cols[i], "NA");
        }
        return lists;
    }

    private static List or_empty(List l) {
        return l == null ? new ArrayList() : l;
    }

    /**
     * The sections of every institution in principal_instid_lst, as {instid, classid, batchid,
     * secdesc, ctype, atttype} from the per-institution maps of get_section_from_tclssectbl_2 and
     * get_classid_batch_batchid_from_tinstclstbl (atttype: "0" per period, "1" per day).
     */
    private List<String[]> console_sections() {
        List<String[]> sections = new ArrayList<String[]>();
        for (Object o : or_empty(glbObj.principal_instid_lst)) {
            String inst = o.toString();
            List cls = or_empty(glbObj.tsecclssid_map.get(inst));
            List classes = or_empty(glbObj.tclsid_map.get(inst));
            for (int i = 0; i < cls.size(); i++) {
                int k = classes.indexOf(cls.get(i));
                String att = k < 0 ? "0" : glbObj.tatttype_map.get(inst).get(k).toString();
                sections.add(new String[] {inst, cls.get(i).toString(), glbObj.tsecbatch_map.get(inst).get(i).toString(),
                        glbObj.tsecdesc_map.get(inst).get(i).toString(), glbObj.tsecctype_map.get(inst).get(i).toString(), att});
            }
        }
        return sections;
    }

    /**
     * Sets the loop fields the console requests (192, 193, 199, 254) read for section s of
     * console_sections().
     */
    private void set_console_section(String[] s) {
        glbObj.console_instid = s[0];
        glbObj.new_tclsid_cur = glbObj.clsid_lst_cur = s[1];
        glbObj.new_tbatchid_cur = glbObj.tbatchid_cur = s[2];
        glbObj.new_tsecdesc_cur = glbObj.secid_lst_cur = s[3];
        glbObj.attend_types2 = s[5];
    }

    /**
     * "inst,cls,batchid,secdesc" (parts 4) or "inst,cls,batchid,secdesc,ctype" (parts 5) of a
     * section.
     */
    private static String section_key(String[] s, int parts) {
        String key = s[0];
        for (int i = 1; i < parts; i++) {
            key = key + "," + s[i];
        }
        return key;
    }

    /**
     * Column 1 of the first row of a count(*) request; null on an error.
     */
    private String count_of(int reqType) {
        Map<String, ArrayList<String>> r = request(reqType);
        return log.error_code == 0 ? col(r, "1").get(0) : null;
    }

    /**
     * count(*) of reqType once per timetable id of ttids (set in ttimetblid_lst_cur), in order;
     * null on an error.
     */
    private List<String> counts_per_timetable(int reqType, List ttids) {
        List<String> counts = new ArrayList<String>();
        for (Object ttid : ttids) {
            glbObj.ttimetblid_lst_cur = ttid.toString();
            String count = count_of(reqType);
            if (count == null) {
                return null;
            }
            counts.add(count);
        }
        return counts;
    }

    public void ConfirmOtp() throws IOException {
        glbObj.otp = loginobj.otp;
        glbObj.mobilenumber = loginobj.mobno;
        Map<String, ArrayList<String>> r = request(7);
        if (log.error_code == 0) {
            log.send_query("update trueguide.tusertbl set status = '2' where cast(usrid as text) = ?", first(r, "1", ""));
        }
    }

    /**
     * Server procedure (req 113): an exam of this name for every section and subject of the
     * class.
     */
    public void Insert_Exams_To_Schedule() throws IOException {
        request(113);
    }

    public void Load_task_type() throws IOException {
        if (glbObj.ids_only) {
            glbObj.type_id_lst = col(request(230), "1");
            return;
        }
        glbObj.task_type_lst = fetch_each(glbObj.type_id_lst, id -> glbObj.type_id_curr = id, 230, "2")[0];
    }

    /**
     * Assigns task taskid_toassign_cur to the one user task_to_uid.
     */
    public void assign_current_task_to_all_teachers() throws IOException {
        request(137);
    }

    /**
     * Roll numbers and percentages (x100) of the students in one attendance band, req 95-99.
     */
    private void cap_students(int reqType) {
        Map<String, ArrayList<String>> r = request(reqType);
        glbObj.rollno_view_stud_cap = col(r, "1");
        glbObj.perc_view_stud_cap = col(r, "2");
    }

    public void cap_get_student_details_view_students_less_than_forty_princi() throws IOException {
        cap_students(95);
    }

    public void cap_get_student_details_view_students_greater_than_forty_less_than_sixty_princi() throws IOException {
        cap_students(96);
    }

    public void cap_get_student_details_view_students_greater_than_sixty_less_than_eighty_princi() throws IOException {
        cap_students(97);
    }

    public void cap_get_student_details_view_students_greater_than_eighty_less_than_ninty_princi() throws IOException {
        cap_students(98);
    }

    public void cap_get_student_details_view_students_greater_than_ninty_princi() throws IOException {
        cap_students(99);
    }

    /**
     * 0 when an OTP row exists for the login number and user, else 2.
     */
    public void check_otp_generated() throws IOException {
        log.send_query("select usrid from trueguide.otptabel where mobno = ? and usrid = ?", loginobj.mobno, glbObj.principal_userid);
    }

    /**
     * True when this device's date is the server date (glbObj.server_date, yyyy-MM-dd). No
     * network.
     */
    public boolean check_server_date_and_system_date() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()).equals(glbObj.server_date);
    }

    /**
     * Writes the report page: the institution name as header, then html. Sets centername.
     */
    public void createReport(String html, String htmlPath) {
        glbObj.centername = glbObj.principal_instname_cur;
        File file = new File(htmlPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write("<html><head><meta charset=\"utf-8\"></head><body><center><h2>" + TextUtils.htmlEncode(glbObj.centername)
                    + "</h2></center>" + html + "</body></html>");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void delete_section_civ_principal() throws IOException {
        request(28);
    }

    /**
     * Tasks the principal created (req 232), or the completed (235), ongoing (236) or deadline
     * crossed (237) ones: ids into id_lst, then one row per id.
     */
    private void principal_tasks(int reqType) {
        if (glbObj.ids_only) {
            glbObj.id_lst = col(request(reqType), "1");
            return;
        }
        List[] l = fetch_each(glbObj.id_lst, id -> glbObj.id_curr = id, reqType, "1", "2", "4", "9", "10", "11", "12", "14");
        glbObj.task_typid_lst = l[0];
        glbObj.tasktype_lst = l[1];
        glbObj.task_time_pri_lst = l[2];
        glbObj.task_frm_date_lst = l[3];
        glbObj.task_till_date_lst = l[4];
        glbObj.task_status_lst = l[5];
        glbObj.task_aname_lst = l[6];
        glbObj.statustask_lst = l[7];
    }

    public void get_Created_Tasks() throws IOException {
        principal_tasks(232);
    }

    public void get_Completed_Tasks() throws IOException {
        principal_tasks(235);
    }

    public void get_Ongoing_Tasks() throws IOException {
        principal_tasks(236);
    }

    public void get_deadline_cross_Tasks() throws IOException {
        principal_tasks(237);
    }

    public void get_Dates_task() throws IOException {
        if (glbObj.ids_only) {
            glbObj.taskdescid_lst = col(request(238), "1");
            return;
        }
        List[] l = fetch_each(glbObj.taskdescid_lst, id -> glbObj.taskdescid_curr = id, 238, "4", "5", "6", "9");
        glbObj.subject_lst = l[0];
        glbObj.task_desc_lst = l[1];
        glbObj.task_date_lst = l[2];
        glbObj.tasktime_lst = l[3];
    }

    public void get_all_batches_for_the_institution() throws IOException {
        if (glbObj.ids_only) {
            glbObj.batchid_lst_opt = col(request(212), "1");
            return;
        }
        List[] l = fetch_each(glbObj.batchid_lst_opt, id -> glbObj.batch_id_current = id, 212, "1", "2", "3", "4");
        glbObj.batchid_lst_new = l[0];
        glbObj.status_lst_new = l[1];
        glbObj.btc_year_lst = l[2];
        glbObj.prevbatch_lst = l[3];
    }

    public void get_all_binded_index() throws IOException {
        Map<String, ArrayList<String>> r = request(222);
        glbObj.sylauto_lst = col(r, "1");
        glbObj.false_indx_lst_new = col(r, "2");
        glbObj.false_subindx_lst_new = col(r, "3");
        glbObj.false_status_lst_new = col(r, "4");
        glbObj.false_date_lst_new = col(r, "5");
        glbObj.false_comdate_lst_new = col(r, "6");
    }

    public void get_all_binded_index_syllabus_coverage() throws IOException {
        if (glbObj.ids_only) {
            glbObj.sylauto_lst = col(request(227), "1");
            return;
        }
        List[] l = fetch_each(glbObj.sylauto_lst, id -> glbObj.sylauto_curr = id, 227, "2", "3", "4", "5", "6");
        glbObj.false_indx_lst_new = l[0];
        glbObj.false_subindx_lst_new = l[1];
        glbObj.false_status_lst_new = l[2];
        glbObj.false_date_lst_new = l[3];
        glbObj.false_comdate_lst_new = l[4];
    }

    public void get_all_classids_classnames_civ_principal() throws IOException {
        Map<String, ArrayList<String>> r = request(23);
        glbObj.Principal_clasid = col(r, "1");
        glbObj.Principal_classname = col(r, "3");
    }

    public void get_all_classids_subidss_principal_class_wise_performance_growth() throws IOException {
        Map<String, ArrayList<String>> r = request(43);
        glbObj.perf_growth_overall_classid = col(r, "1");
        glbObj.perf_growth_overall_subid = col(r, "2");
    }

    public void get_all_consent_date() throws IOException {
        glbObj.consent_dates = col(request(186), "1");
    }

    public void get_all_consent_timetblids() throws IOException {
        Map<String, ArrayList<String>> r = request(187);
        glbObj.consent_ttimetblid = col(r, "1");
        glbObj.consent_status = col(r, "2");
        glbObj.consentid = col(r, "3");
        glbObj.consent_teachername = col(r, "4");
        glbObj.consent_subid = col(r, "5");
        glbObj.consent_subject = col(r, "6");
    }

    /**
     * Exams of status exam_status dated up to sysDate (today when unset), per section, keyed
     * "inst,cls,batchid,secdesc": ids, names, subject ids, teacher ids (teacherid_map) and admin ids.
     * 2 when no section has one.
     */
    public void get_all_exam_details() throws IOException {
        if (glbObj.sysDate == null) {
            set_system_date_and_time();
        }
        glbObj.new_examid_map = new HashMap<String, List>();
        glbObj.new_examname_map = new HashMap<String, List>();
        glbObj.new_subid_map = new HashMap<String, List>();
        glbObj.teacherid_map = new HashMap<String, List>();
        glbObj.adminid_map = new HashMap<String, List>();
        for (String[] s : console_sections()) {
            set_console_section(s);
            Map<String, ArrayList<String>> r = request(199);
            if (log.error_code == 2) {
                continue;
            }
            if (log.error_code != 0) {
                return;
            }
            String key = section_key(s, 4);
            glbObj.new_examid_map.put(key, col(r, "1"));
            glbObj.new_examname_map.put(key, col(r, "2"));
            glbObj.new_subid_map.put(key, col(r, "3"));
            glbObj.teacherid_map.put(key, col(r, "6"));
            glbObj.adminid_map.put(key, col(r, "7"));
        }
        log.error_code = glbObj.new_examid_map.isEmpty() ? 2 : 0;
    }

    public void get_all_exam_ids_from_server_classwise_exam_perf() throws IOException {
        glbObj.Examid_lst_view_perf_opt = col(request(121), "1");
    }

    public void get_all_examids_for_sub_princi_view_sect_perf() throws IOException {
        if (glbObj.Examid_lst_view_perf_opt == null) {
            get_all_exam_ids_from_server_classwise_exam_perf();
            if (log.error_code != 0) {
                return;
            }
        }
        List[] l = fetch_each(glbObj.Examid_lst_view_perf_opt, id -> glbObj.ex_id_lst_cur = id, 79, "1", "2", "3");
        glbObj.classsectwise_exmids = l[0];
        glbObj.classsectwise_exmname = l[1];
        glbObj.classsectwise_totlmrks = l[2];
    }

    public void get_all_fullweek_timetblids_from_server() throws IOException {
        glbObj.View_fullweekTime_timetblId_lst_opt = col(request(119), "1");
    }

    public void get_all_inst_types_civ_principal() throws IOException {
        Map<String, ArrayList<String>> r = request(21);
        glbObj.principal_instdesc = col(r, "1");
        glbObj.principal_insttype = col(r, "2");
    }

    /**
     * Leave applications up to sysDate per institution (keyed by instid, an empty list for none);
     * 2 when no institution has one.
     */
    public void get_all_leave_details() throws IOException {
        glbObj.teacherid_map = new HashMap<String, List>();
        glbObj.leave_status_map = new HashMap<String, List>();
        glbObj.leave_frm_map = new HashMap<String, List>();
        glbObj.leave_till_map = new HashMap<String, List>();
        glbObj.leave_nodays_map = new HashMap<String, List>();
        glbObj.leave_type_map = new HashMap<String, List>();
        boolean any = false;
        for (Object o : or_empty(glbObj.principal_instid_lst)) {
            String inst = o.toString();
            glbObj.console_instid = inst;
            Map<String, ArrayList<String>> r = request(195);
            if (log.error_code != 0 && log.error_code != 2) {
                return;
            }
            any = any || log.error_code == 0;
            glbObj.teacherid_map.put(inst, col(r, "1"));
            glbObj.leave_status_map.put(inst, col(r, "2"));
            glbObj.leave_frm_map.put(inst, col(r, "3"));
            glbObj.leave_till_map.put(inst, col(r, "4"));
            glbObj.leave_nodays_map.put(inst, col(r, "5"));
            glbObj.leave_type_map.put(inst, col(r, "7"));
        }
        log.error_code = any ? 0 : 2;
    }

    public void get_all_open_assigned_tasks_princi() throws IOException {
        Map<String, ArrayList<String>> r = request(142);
        glbObj.assigned_open_task_id_lst = col(r, "1");
        glbObj.assigned_open_task_to_lst = col(r, "2");
        glbObj.assigned_open_task_to_uid_lst = col(r, "3");
        glbObj.assigned_open_task_date_lst = col(r, "4");
        glbObj.assigned_open_task_due_date_lst = col(r, "5");
    }

    public void get_all_sectids_sectnames_civ_principal() throws IOException {
        Map<String, ArrayList<String>> r = request(26);
        glbObj.princi_sec_id = col(r, "1");
        glbObj.princi_sec_name = col(r, "2");
    }

    /**
     * Subjects of class Principal_clasid_cur for the institution type; with no current class, the
     * subjects of every class of Principal_clasid, class by class in that order.
     */
    public void get_all_subids_subnames_civ_principal() throws IOException {
        String current = glbObj.Principal_clasid_cur;
        if (current != null && !current.isEmpty()) {
            Map<String, ArrayList<String>> r = request(24);
            glbObj.principal_subid = col(r, "1");
            glbObj.principal_subname = col(r, "5");
            return;
        }
        List<String> subids = new ArrayList<String>();
        List<String> subnames = new ArrayList<String>();
        for (Object cls : or_empty(glbObj.Principal_clasid)) {
            glbObj.Principal_clasid_cur = cls.toString();
            Map<String, ArrayList<String>> r = request(24);
            if (log.error_code != 0 && log.error_code != 2) {
                glbObj.Principal_clasid_cur = current;
                return;
            }
            subids.addAll(col(r, "1"));
            subnames.addAll(col(r, "5"));
        }
        glbObj.Principal_clasid_cur = current;
        glbObj.principal_subid = subids;
        glbObj.principal_subname = subnames;
        log.error_code = subids.isEmpty() ? 2 : 0;
    }

    public void get_all_subject_index_from_server() throws IOException {
        Map<String, ArrayList<String>> r = request(158);
        glbObj.index_lst = col(r, "1");
        glbObj.issubindx_lst = col(r, "2");
    }

    public void get_all_teacherids_from_server() throws IOException {
        glbObj.teacherid_view_up_exms_lst_opt = col(request(125), "1");
    }

    public void get_all_teachers_for_concerned_subject_student() throws IOException {
        glbObj.View_exm_TT_TeacherID = fetch_each(glbObj.teacherid_view_up_exms_lst_opt, id -> glbObj.teacherid_up_coming_exm = id, 126, "1")[0];
    }

    public void get_all_teachers_for_current_institution() throws IOException {
        Map<String, ArrayList<String>> r = request(139);
        glbObj.task_teacherid_lst = col(r, "1");
        glbObj.task_usrid_lst = col(r, "2");
    }

    public void get_all_todays_timetblids_from_server() throws IOException {
        glbObj.View_todaysTime_timetblId_lst_opt = col(request(119), "1");
    }

    public void get_all_tomo_timetblids_from_server() throws IOException {
        glbObj.View_tomoTime_timetblId_lst_opt = col(request(119), "1");
    }

    public void get_all_topics() throws IOException {
        glbObj.topic_lst = fetch_each(glbObj.index_lst, id -> glbObj.cur_subject_index = id, 159, "2")[0];
    }

    public void get_all_upcoming_examids_from_server() throws IOException {
        glbObj.upcoming_exid_lst_opt = col(request(120), "1");
    }

    /**
     * Names of the students in studusrid_list (filled by
     * get_studentids_userids_for_particular_section), in its order.
     */
    public void get_all_user_details_from_userids() throws IOException {
        glbObj.username_lst = fetch_each(glbObj.studusrid_list, id -> glbObj.usrid_cur = id, 177, "2")[0];
    }

    public void get_already_sent_docs() throws IOException {
        if (glbObj.ids_only) {
            glbObj.bookid_lst = col(request(242), "1");
            return;
        }
        List[] l = fetch_each(glbObj.bookid_lst, id -> glbObj.bookid_cur = id, 242, "2", "3");
        glbObj.file_name_lst = l[0];
        glbObj.book_name_lst = l[1];
    }

    public void get_already_sent_docs_for_the_exam() throws IOException {
        if (glbObj.ids_only) {
            glbObj.taskdocid_lst = col(request(239), "1");
            return;
        }
        glbObj.file_name_lst = fetch_each(glbObj.taskdocid_lst, id -> glbObj.taskdocid_curr = id, 239, "2")[0];
    }

    public void get_book_category_libmanagement() throws IOException {
        Map<String, ArrayList<String>> r = request(256);
        glbObj.lm_catid_lst = col(r, "1");
        glbObj.lm_catname_lst = col(r, "2");
    }

    /**
     * Books of category lm_catid_cur; also empties count_list, which get_count_of_books_libmanagement
     * then fills one book at a time.
     */
    public void get_book_details_libmanagement() throws IOException {
        Map<String, ArrayList<String>> r = request(257);
        glbObj.lm_bookid_lst = col(r, "1");
        glbObj.lm_bname_lst = col(r, "3");
        glbObj.count_list = new ArrayList();
    }

    /**
     * Class id, attendance type and batch id of every class of each institution, keyed by instid
     * (an empty list for none); 2 when no institution has a class.
     */
    public void get_classid_batch_batchid_from_tinstclstbl() throws IOException {
        glbObj.tclsid_map = new HashMap<String, List>();
        glbObj.tatttype_map = new HashMap<String, List>();
        glbObj.tbatchid_map = new HashMap<String, List>();
        boolean any = false;
        for (Object o : or_empty(glbObj.principal_instid_lst)) {
            String inst = o.toString();
            glbObj.console_instid = inst;
            List<String> classes = new ArrayList<String>();
            List<String> atttypes = new ArrayList<String>();
            List<String> batchids = new ArrayList<String>();
            glbObj.tclsid_map.put(inst, classes);
            glbObj.tatttype_map.put(inst, atttypes);
            glbObj.tbatchid_map.put(inst, batchids);
            for (Object id : or_empty(glbObj.tinstclsid_map.get(inst))) {
                glbObj.instclsid_cur = id.toString();
                Map<String, ArrayList<String>> r = request(207);
                if (log.error_code == 2) {
                    continue;
                }
                if (log.error_code != 0) {
                    return;
                }
                classes.addAll(col(r, "1"));
                atttypes.addAll(col(r, "2"));
                batchids.addAll(col(r, "3"));
                any = true;
            }
        }
        log.error_code = any ? 0 : 2;
    }

    public void get_classname_from_classid() throws IOException {
        glbObj.classname = fetch_each(glbObj.ClassIds, id -> glbObj.ClassIds_cur = id, 148, "1")[0];
    }

    /**
     * Class names of classid_lst, in its order; glbObj.classid is kept.
     */
    public void get_classname_from_classid_studereg() throws IOException {
        String classid = glbObj.classid;
        glbObj.class_names_list = fetch_each(glbObj.classid_lst, id -> glbObj.classid = id, 181, "1")[0];
        glbObj.classid = classid;
    }

    public void get_comp_category() throws IOException {
        Map<String, ArrayList<String>> r = request(261);
        glbObj.catid_lst = col(r, "1");
        glbObj.category_lst = col(r, "2");
    }

    public void get_complaints() throws IOException {
        Map<String, ArrayList<String>> r = request(262);
        glbObj.complaintid_lst = col(r, "1");
        glbObj.complaint_text_lst = col(r, "6");
        glbObj.complaint_status_lst = col(r, "7");
        glbObj.complaint_fromname_lst = col(r, "9");
        glbObj.complaint_comment_lst = col(r, "11");
    }

    public void get_count_check_duplicate_exam_name() throws IOException {
        List<String> count = col(request(112), "1");
        if (!count.isEmpty()) {
            glbObj.exam_count_add_exam = count.get(0);
        }
    }

    public void get_count_for_exam_syllabus_docs() throws IOException {
        glbObj.count_lst = fetch_each(glbObj.View_exm_TT_TeacherID, id -> glbObj.TeacherID_Cur = id, 224, "1")[0];
    }

    public void get_count_of_books_libmanagement() throws IOException {
        glbObj.count_list.addAll(col(request(258), "1"));
    }

    /**
     * Attendance-taken counts on sysDate per section of ttimetblid_map (key
     * "inst,cls,batchid,secdesc,ctype"): one per period, or one for the day when the key holds
     * null. 2 when there is no such section.
     */
    public void get_count_tattendstattbl_1() throws IOException {
        glbObj.ttimetbl_count_map = new HashMap<String, List>();
        for (String[] s : console_sections()) {
            String key = section_key(s, 5);
            if (!glbObj.ttimetblid_map.containsKey(key)) {
                continue;
            }
            List ttids = glbObj.ttimetblid_map.get(key);
            set_console_section(s);
            glbObj.attend_types2 = ttids == null ? "1" : "0";
            List<String> counts = ttids == null ? Collections.singletonList(count_of(192)) : counts_per_timetable(192, ttids);
            if (log.error_code != 0) {
                return;
            }
            glbObj.ttimetbl_count_map.put(key, counts);
        }
        log.error_code = glbObj.ttimetbl_count_map.isEmpty() ? 2 : 0;
    }

    /**
     * Present (glbObj.present) or absent student counts on sysDate: per period under
     * "inst,cls,batchid,secdesc,ctype,timetblid,Present|Absent" for per-period classes, per day
     * under "inst,cls,batchid,secdesc,Present|Absent" for the others. 2 when nothing was counted.
     */
    public void get_count_tattendstattbl_2() throws IOException {
        String tag = glbObj.present ? "Present" : "Absent";
        boolean any = false;
        for (String[] s : console_sections()) {
            set_console_section(s);
            if (s[5].equals("1")) {
                String count = count_of(254);
                if (count == null) {
                    return;
                }
                glbObj.student_attendence_con_map.put(section_key(s, 4) + "," + tag, count);
                any = true;
                continue;
            }
            List ttids = glbObj.ttimetblid_map.get(section_key(s, 5));
            if (ttids == null) {
                continue;
            }
            List<String> counts = counts_per_timetable(254, ttids);
            if (counts == null) {
                return;
            }
            for (int i = 0; i < counts.size(); i++) {
                glbObj.student_attendence_non_con_map.put(section_key(s, 5) + "," + ttids.get(i) + "," + tag, counts.get(i));
                any = true;
            }
        }
        log.error_code = any ? 0 : 2;
    }

    /**
     * Syllabus bindings on sysDate per period of each section of ttimetblid_map, under the same
     * key; 2 when there is no such section.
     */
    public void get_count_tsyllabusbindingtbl() throws IOException {
        glbObj.count_syllabus_map = new HashMap<String, List>();
        for (String[] s : console_sections()) {
            String key = section_key(s, 5);
            List ttids = glbObj.ttimetblid_map.get(key);
            if (ttids == null) {
                continue;
            }
            set_console_section(s);
            List<String> counts = counts_per_timetable(193, ttids);
            if (counts == null) {
                return;
            }
            glbObj.count_syllabus_map.put(key, counts);
        }
        log.error_code = glbObj.count_syllabus_map.isEmpty() ? 2 : 0;
    }

    public void get_covered_indexes_by_teacherid_and_subid() throws IOException {
        glbObj.covered_syllabus_indx_lst = col(request(152), "1");
    }

    public void get_distinct_batchid() throws IOException {
        Map<String, ArrayList<String>> r = request(259);
        glbObj.batchid_lst = col(r, "1");
        glbObj.batchname_lst = col(r, "2");
    }

    public void get_distinct_book_categories() throws IOException {
        glbObj.distinct_book_caterory = col(request(241), "1");
    }

    public void get_distinct_dates_for_syllabus() throws IOException {
        glbObj.distinct_date = col(request(223), "1");
    }

    public void get_distinct_dates_for_syllabus_reports() throws IOException {
        glbObj.distinct_date = col(request(228), "1");
    }

    public void get_distinct_indx_tsyllbusbndgtbl() throws IOException {
        glbObj.dist_indxid_lst = col(request(172), "1");
    }

    /**
     * Sends reqType once per id of ids, after set(id): one result per id, in order (an empty map
     * for an id without rows). Stops at the first error other than "no rows" (error_code stays
     * 101 / 9); otherwise error_code is 2 when ids is null or empty or no id had rows, else 0.
     */
    List<Map<String, ArrayList<String>>> requestEach(List ids, int reqType, Consumer<String> set) {
        List<Map<String, ArrayList<String>>> results = new ArrayList<Map<String, ArrayList<String>>>();
        boolean found = false;
        if (ids != null) {
            for (Object id : ids) {
                set.accept(String.valueOf(id));
                Map<String, ArrayList<String>> r = request(reqType);
                if (log.error_code != 0 && log.error_code != 2) {
                    return results;
                }
                found |= log.error_code == 0;
                results.add(r);
            }
        }
        log.error_code = found ? 0 : 2;
        return results;
    }

    /**
     * Row 0 of column k of each result, or placeholder for a result without rows.
     */
    static List<String> firstOfEach(List<Map<String, ArrayList<String>>> results, String k, String placeholder) {
        List<String> values = new ArrayList<String>();
        for (Map<String, ArrayList<String>> r : results) {
            values.add(first(r, k, placeholder));
        }
        return values;
    }

    /**
     * Row 0 of column k, or dflt when no row came back.
     */
    static String first(Map<String, ArrayList<String>> result, String k, String dflt) {
        List<String> column = col(result, k);
        return column.isEmpty() ? dflt : column.get(0);
    }

    /**
     * Server time in seconds since 1970 into server_epoch; on failure the old value stays.
     */
    public void get_epoch_from_server() throws IOException {
        Map<String, ArrayList<String>> r = log.send_query("select cast(extract(epoch from now()) as bigint)");
        if (log.error_code == 0) {
            glbObj.server_epoch = first(r, "1", glbObj.server_epoch);
        }
    }

    public void get_exam_notes_pics_count() throws IOException {
        List ids = glbObj.View_exm_TT_TeacherID;
        List<String> counts = firstOfEach(requestEach(ids, 224, id -> glbObj.TeacherID_Cur = id), "1", "0");
        glbObj.exam_notes_ref_count_lst = new String[ids == null ? 0 : ids.size()];
        for (int i = 0; i < glbObj.exam_notes_ref_count_lst.length; i++) {
            glbObj.exam_notes_ref_count_lst[i] = i < counts.size() ? counts.get(i) : "0";
        }
    }

    public void get_index_count_pindxtbl() throws IOException {
        glbObj.indxid_lst = col(request(178), "1");
    }

    public void get_subindx_from_psubindxtbl() throws IOException {
        List ids = glbObj.indxid_lst;
        List<Map<String, ArrayList<String>>> res = requestEach(ids, 171, id -> glbObj.indx_cur = id);
        glbObj.indx_map = new HashMap<String, List>();
        for (int i = 0; i < res.size(); i++) {
            glbObj.indx_map.put(ids.get(i).toString(), col(res.get(i), "1"));
        }
    }

    public void get_distinct_subindx_tsyllbusbndgtbl() throws IOException {
        List ids = glbObj.dist_indxid_lst;
        List<Map<String, ArrayList<String>>> res = requestEach(ids, 173, id -> glbObj.dist_indx_cur = id);
        glbObj.dist_indx_map = new HashMap<String, List>();
        for (int i = 0; i < res.size(); i++) {
            glbObj.dist_indx_map.put(ids.get(i).toString(), col(res.get(i), "1"));
        }
    }

    public void get_indexnameby_index_id() throws IOException {
        glbObj.indexname_lst = firstOfEach(requestEach(glbObj.indxid_lst, 179, id -> glbObj.syllabus_indexid_cur = id), "1", "NA");
    }

    public void get_index_text_by_index_id() throws IOException {
        List<Map<String, ArrayList<String>>> res = requestEach(glbObj.covered_syllabus_indx_lst, 153, id -> glbObj.syllabus_index_cur = id);
        glbObj.covered_syllabus_index_text_lst = firstOfEach(res, "1", "NA");
        glbObj.issubindex_lst = firstOfEach(res, "5", "NA");
        glbObj.covered_syllanus_index_duration = firstOfEach(res, "7", "NA");
    }

    public void get_subindx_for_the_selected_index() throws IOException {
        glbObj.covered_syllabus_subindx_lst = col(request(154), "1");
    }

    public void get_subindx_text_from_subindx() throws IOException {
        glbObj.covered_syllabus_subindex_text_lst = firstOfEach(requestEach(glbObj.covered_syllabus_subindx_lst, 155, id -> glbObj.syllabus_subindex_cur = id), "1", "NA");
    }

    public void get_number_of_classes_taken_to_cover_index() throws IOException {
        glbObj.clases_taken_count = first(request(156), "1", "0");
    }

    public void get_subindexnameby_subindex_id() throws IOException {
        glbObj.subindexname_lst = firstOfEach(requestEach(glbObj.covered_subindx_lst, 183, id -> glbObj.syllabus_subindexid_cur = id), "1", "NA");
    }

    /**
     * Id of the institution just inserted: the newest row with the registration's place, type and name.
     */
    public void get_inserted_instid() throws IOException {
        List<String> ids = col(request(123), "1");
        if (!ids.isEmpty()) {
            glbObj.reg_instid_cur = ids.get(ids.size() - 1);
        }
    }

    public void get_join_subid_teacher() throws IOException {
        glbObj.teacher_subid = col(request(150), "1");
    }

    public void get_subnames_from_subid_other() throws IOException {
        String saved = glbObj.SubIds_cur;
        glbObj.subname = firstOfEach(requestEach(glbObj.oth_SubIds, 151, id -> glbObj.SubIds_cur = id), "1", "NA");
        glbObj.SubIds_cur = saved;
    }

    /**
     * ids_only: the notification batch ids; otherwise the batch ids and names of the same rows.
     */
    public void get_leave_batch() throws IOException {
        Map<String, ArrayList<String>> r = request(218);
        if (glbObj.ids_only) {
            glbObj.noti_batchid_lst = col(r, "1");
        } else {
            glbObj.leave_batchid_lst = col(r, "2");
            glbObj.leave_batch_name = col(r, "5");
        }
    }

    /**
     * ids_only: the leave ids of leave_teacherid_cur with leave_status_cur; otherwise the details
     * of each of those ids.
     */
    public void get_leave_details() throws IOException {
        if (glbObj.ids_only) {
            glbObj.leaveid_list = col(request(184), "1");
            return;
        }
        List<Map<String, ArrayList<String>>> res = requestEach(glbObj.leaveid_list, 184, id -> glbObj.leaveid_cur = id);
        glbObj.nodays_lst = firstOfEach(res, "1", "NA");
        glbObj.leaveid_lst = firstOfEach(res, "2", "NA");
        glbObj.leavetypeid_lst = firstOfEach(res, "3", "NA");
        glbObj.leavetype_lst = firstOfEach(res, "4", "NA");
    }

    /**
     * ids_only: the leave day ids of leaveid_lst_cur by date; otherwise status, date and type of each.
     */
    public void get_leave_dates_and_stats() throws IOException {
        if (glbObj.ids_only) {
            glbObj.tlsid_lst = col(request(215), "1");
            return;
        }
        List<Map<String, ArrayList<String>>> res = requestEach(glbObj.tlsid_lst, 215, id -> glbObj.tlsid_cur = id);
        glbObj.lstatus_lst = firstOfEach(res, "5", "NA");
        glbObj.ldate_lst = firstOfEach(res, "8", "NA");
        glbObj.ltype_lst = firstOfEach(res, "9", "NA");
    }

    /**
     * The institution's active logo name, into splash_img_name (the welcome screen compares it
     * with its cached file) and logo_img_name.
     */
    public void get_logo() throws IOException {
        Map<String, ArrayList<String>> r = request(247);
        if (log.error_code == 0) {
            glbObj.splash_img_name = first(r, "2", "");
            glbObj.logo_img_name = glbObj.splash_img_name;
        }
    }

    public void get_splash_img() throws IOException {
        Map<String, ArrayList<String>> r = request(243);
        if (log.error_code == 0) {
            glbObj.splash_img_name = first(r, "2", "");
        }
    }

    /**
     * Classes of this institution running now (device day and time). Their subject ids become
     * principal_subid, the first one principal_subid_cur, for the subject name lookup that follows.
     */
    public void get_on_going_classes_principal() throws IOException {
        glbObj.sysTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date());
        Map<String, ArrayList<String>> r = request(62);
        List<String> teachers = new ArrayList<String>();
        List<String> classes = new ArrayList<String>();
        List<String> sections = new ArrayList<String>();
        List<String> rooms = new ArrayList<String>();
        List<String> subjects = new ArrayList<String>();
        List<String> insts = col(r, "9");
        for (int i = 0; i < insts.size(); i++) {
            if (insts.get(i).equals(glbObj.principal_instid)) {
                teachers.add(col(r, "1").get(i));
                classes.add(col(r, "2").get(i));
                sections.add(col(r, "3").get(i));
                rooms.add(col(r, "4").get(i));
                subjects.add(col(r, "5").get(i));
            }
        }
        glbObj.OnGng_TeacherId = teachers;
        glbObj.OnGng_ClassId = classes;
        glbObj.OnGng_secId = sections;
        glbObj.OnGng_roomno = rooms;
        glbObj.OnGng_subId = subjects;
        if (log.error_code == 0 && teachers.isEmpty()) {
            log.error_code = 2;
        }
        glbObj.principal_subid = subjects;
        if (!subjects.isEmpty()) {
            glbObj.principal_subid_cur = subjects.get(0);
        }
    }

    public void get_personal_details_from_userids() throws IOException {
        glbObj.user_name_lst = firstOfEach(requestEach(glbObj.task_usrid_lst, 140, id -> glbObj.task_usrid_lst_cur = id), "1", "NA");
    }

    public void get_rollno_studid_From_tstudenttbl() throws IOException {
        Map<String, ArrayList<String>> r = request(176);
        glbObj.roll_no_lst = col(r, "1");
        glbObj.studid_lst = col(r, "2");
    }

    public void get_secid_count_civ_principal() throws IOException {
        String saved = glbObj.Principal_clasid_cur;
        glbObj.princi_sec_id_count_civ = firstOfEach(requestEach(glbObj.Principal_clasid, 75, id -> glbObj.Principal_clasid_cur = id), "1", "0");
        glbObj.Principal_clasid_cur = saved;
    }

    public void get_subcount_for_the_classes_create_inst_view_princi() throws IOException {
        glbObj.subcount_civ = firstOfEach(requestEach(glbObj.Principal_clasid, 71, id -> glbObj.Principal_clasid_cur_cnt = id), "1", "0");
    }

    public void get_secids_for_clasid_principal_class_wise_performance_growth() throws IOException {
        glbObj.perf_growth_overall_secids = col(log.send_query(
                "select secdesc from trueguide.tclasectbl where instid=? and classid=? and batchid=? order by secdesc",
                glbObj.principal_instid, glbObj.perf_growth_overall_classid_cur, glbObj.active_batchid), "1");
    }

    public void get_studid_of_concernerd_sub_principal_view_class_wise_performance_growth() throws IOException {
        glbObj.perf_growth_overall_studid = col(log.send_query(
                "select studid from trueguide.tstudsubtbl where instid=? and classid=? and subid=? and batchid=? order by studid",
                glbObj.principal_instid, glbObj.perf_growth_overall_classid_cur, glbObj.perf_growth_overall_subid_cur,
                glbObj.active_batchid), "1");
    }

    /**
     * Sections of every class and batch found for each institution (tclsid_map / tbatchid_map),
     * appended per institution id to tsecclssid_map, tsecdesc_map, tsecbatch_map, tbatchname_map and
     * tsecctype_map; each institution gets an entry, empty when it has no section.
     */
    public void get_section_from_tclssectbl_2() throws IOException {
        glbObj.tsecclssid_map = new HashMap<String, List>();
        glbObj.tsecdesc_map = new HashMap<String, List>();
        glbObj.tsecbatch_map = new HashMap<String, List>();
        glbObj.tbatchname_map = new HashMap<String, List>();
        glbObj.tsecctype_map = new HashMap<String, List>();
        boolean found = false;
        if (glbObj.principal_instid_lst != null) {
            for (Object o : glbObj.principal_instid_lst) {
                String inst = o.toString();
                List<String> classes = new ArrayList<String>();
                List<String> sections = new ArrayList<String>();
                List<String> batchids = new ArrayList<String>();
                List<String> batches = new ArrayList<String>();
                List<String> ctypes = new ArrayList<String>();
                glbObj.tsecclssid_map.put(inst, classes);
                glbObj.tsecdesc_map.put(inst, sections);
                glbObj.tsecbatch_map.put(inst, batchids);
                glbObj.tbatchname_map.put(inst, batches);
                glbObj.tsecctype_map.put(inst, ctypes);
                List clsids = glbObj.tclsid_map.get(inst);
                List tbatchids = glbObj.tbatchid_map.get(inst);
                if (clsids == null || tbatchids == null) {
                    continue;
                }
                glbObj.console_instid = inst;
                for (int j = 0; j < clsids.size(); j++) {
                    glbObj.tclsid_cur = clsids.get(j).toString();
                    glbObj.tbatchid_cur = tbatchids.get(j).toString();
                    Map<String, ArrayList<String>> r = request(208);
                    if (log.error_code != 0 && log.error_code != 2) {
                        return;
                    }
                    found |= log.error_code == 0;
                    classes.addAll(col(r, "4"));
                    sections.addAll(col(r, "5"));
                    batchids.addAll(col(r, "7"));
                    batches.addAll(col(r, "9"));
                    ctypes.addAll(col(r, "10"));
                }
            }
        }
        log.error_code = found ? 0 : 2;
    }

    public void get_student_count_in_section() throws IOException {
        glbObj.stud_count_in_section = first(request(118), "1", "");
    }

    public void get_student_ids_from_server_for_particular_section_opt() throws IOException {
        glbObj.studids_lst = col(request(163), "1");
    }

    /**
     * For each student of studids_lst: user id into studusrid_list and roll number into
     * all_marks_rols, in the same order.
     */
    public void get_studentids_userids_for_particular_section() throws IOException {
        List<Map<String, ArrayList<String>>> res = requestEach(glbObj.studids_lst, 175, id -> glbObj.studid_cur = id);
        glbObj.studusrid_list = firstOfEach(res, "5", "NA");
        glbObj.all_marks_rols = firstOfEach(res, "6", "NA");
    }

    public void get_studid_count_of_concernerd_sub_princi_view_sect_perf() throws IOException {
        glbObj.stud_count_ex_perf = first(request(78), "1", "0");
    }

    /**
     * Per exam of classsectwise_exmids, the number of students in the marks band of reqType.
     */
    void count_students_in_band_per_exam(int reqType) {
        glbObj.cep_stud_count_lst = firstOfEach(requestEach(glbObj.classsectwise_exmids, reqType, id -> glbObj.classsectwise_exmids_cur = id), "1", "0");
    }

    public void get_students_les_than_forty_princi() throws IOException {
        count_students_in_band_per_exam(80);
    }

    public void get_students_greate_than_forty_less_than_sixty_princi() throws IOException {
        count_students_in_band_per_exam(81);
    }

    public void get_students_greater_than_sixty_less_than_eighty_princi() throws IOException {
        count_students_in_band_per_exam(82);
    }

    public void get_student_greater_than_eighty_less_than_ninty_princi() throws IOException {
        count_students_in_band_per_exam(83);
    }

    public void get_student_greater_than_ninty_princi() throws IOException {
        count_students_in_band_per_exam(84);
    }

    public void get_students_les_than_forty_cap_princi() throws IOException {
        glbObj.cap_stud_count = first(request(90), "1", "0");
    }

    public void get_students_greated_than_forty_less_than_sixty_cap_princi() throws IOException {
        glbObj.cap_stud_count = first(request(91), "1", "0");
    }

    public void get_students_greater_than_sixty_less_than_eighty_cap_princi() throws IOException {
        glbObj.cap_stud_count = first(request(92), "1", "0");
    }

    public void get_student_greater_than_eighty_less_than_ninty_cap_princi() throws IOException {
        glbObj.cap_stud_count = first(request(93), "1", "0");
    }

    public void get_student_greater_than_ninty_cap_princi() throws IOException {
        glbObj.cap_stud_count = first(request(94), "1", "0");
    }

    /**
     * ids_only: the marks row ids in the band of reqType; otherwise roll number and percentage of
     * each of them.
     */
    void students_in_band_details(int reqType) {
        if (glbObj.ids_only) {
            glbObj.stud_marksid_lst = col(request(reqType), "1");
            return;
        }
        List<Map<String, ArrayList<String>>> res = requestEach(glbObj.stud_marksid_lst, reqType, id -> glbObj.stud_marksid_cur = id);
        glbObj.rollno_view_stud_cep = firstOfEach(res, "1", "NA");
        glbObj.perc_view_stud_cep = firstOfEach(res, "2", "NA");
    }

    public void get_student_details_view_students_less_than_forty_princi() throws IOException {
        students_in_band_details(85);
    }

    public void get_student_details_view_students_greater_than_forty_less_than_sixty_princi() throws IOException {
        students_in_band_details(86);
    }

    public void get_student_details_view_students_greater_than_sixty_less_than_eighty_princi() throws IOException {
        students_in_band_details(87);
    }

    public void get_student_details_view_students_greater_than_eighty_less_than_ninty_princi() throws IOException {
        students_in_band_details(88);
    }

    public void get_student_details_view_students_greater_than_ninty_princi() throws IOException {
        students_in_band_details(89);
    }

    public void get_subids_prnci_subwise_class_exam_perf() throws IOException {
        glbObj.subids_princi_perf = col(request(77), "1");
    }

    /**
     * Subject name of each id of principal_subid into principal_subname (and Staff_info_Subnames);
     * principal_subid_cur is left as it was.
     */
    public void get_subname_from_subid_principal_view_staff_info() throws IOException {
        String saved = glbObj.principal_subid_cur;
        glbObj.principal_subname = firstOfEach(requestEach(glbObj.principal_subid, 68, id -> glbObj.principal_subid_cur = id), "1", "NA");
        glbObj.principal_subid_cur = saved;
        glbObj.Staff_info_Subnames = glbObj.principal_subname;
    }

    /**
     * Subject names per section: for each key of new_subid_map (exam reports) or subid1_map (the
     * others), the names of its subject ids under the same key without commas in subject_Name.
     */
    public void get_subname_from_subid_principal_view_staff_info_2() throws IOException {
        boolean exam = glbObj.feature.equals("exam") || glbObj.feature.equals("exam1");
        Map<String, List> subids = exam ? glbObj.new_subid_map : glbObj.subid1_map;
        glbObj.subject_Name = new HashMap<String, List>();
        boolean found = false;
        for (Map.Entry<String, List> e : subids.entrySet()) {
            List<Map<String, ArrayList<String>>> res = requestEach(e.getValue(), 198, id -> glbObj.principal_subid_cur = id);
            if (log.error_code != 0 && log.error_code != 2) {
                return;
            }
            found |= log.error_code == 0;
            glbObj.subject_Name.put(e.getKey().replace(",", ""), firstOfEach(res, "1", "NA"));
        }
        log.error_code = found ? 0 : 2;
    }

    public void get_subject_name_from_subid() throws IOException {
        glbObj.cons_subname = firstOfEach(requestEach(glbObj.cons_subid, 189, id -> glbObj.con_subid_cur = id), "1", "NA");
    }

    public void get_syllabus_bindings_for_timetblid() throws IOException {
        glbObj.Syllabus_count = first(request(133), "1", "0");
    }

    public void get_task_info_from_taskid_princi() throws IOException {
        glbObj.assigned_task_info_lst = firstOfEach(requestEach(glbObj.assigned_open_task_id_lst, 144, id -> glbObj.open_taskid_cur = id), "2", "NA");
    }

    /**
     * Teacher attendance (imei, usrid, attdate, .., qrtime). allfaculty "1": per teacher of
     * task_teacherid_lst into imei_map, date_map and qr_time_lst_map; otherwise one selection into
     * faculty_imei_no_lst, faculty_userid_lst, faculty_attdate_lst and qr_time_lst. No selection
     * chosen (allfaculty none of "1".."3"): error_code 2.
     */
    public void get_teacher_attendence_details() throws IOException {
        if (glbObj.allfaculty.equals("1")) {
            List ids = glbObj.task_teacherid_lst;
            List<Map<String, ArrayList<String>>> res = requestEach(ids, 217, id -> glbObj.faculty_teacherid_cur = id);
            glbObj.imei_map = new HashMap<String, List>();
            glbObj.date_map = new HashMap<String, List>();
            glbObj.qr_time_lst_map = new HashMap<String, List>();
            for (int i = 0; i < res.size(); i++) {
                String tid = ids.get(i).toString();
                glbObj.imei_map.put(tid, col(res.get(i), "1"));
                glbObj.date_map.put(tid, col(res.get(i), "3"));
                glbObj.qr_time_lst_map.put(tid, col(res.get(i), "6"));
            }
            return;
        }
        tlvObj.setTlv(217);
        if (glbObj.tlvStr.isEmpty()) {
            log.error_code = 2;
            return;
        }
        Map<String, ArrayList<String>> r = log.send_request(glbObj.req_type, glbObj.tlvStr);
        glbObj.faculty_imei_no_lst = col(r, "1");
        glbObj.faculty_userid_lst = col(r, "2");
        glbObj.faculty_attdate_lst = col(r, "3");
        glbObj.qr_time_lst = col(r, "6");
    }

    public void get_teacher_info_from_usrid_student() throws IOException {
        glbObj.View_todayTT_Username = firstOfEach(requestEach(glbObj.View_todayTT_userid, 128, id -> glbObj.View_todayTT_userid_cur = id), "1", "NA");
    }

    public void get_teacher_info_from_usrid_view_today_time_tbl_principal() throws IOException {
        glbObj.Today_username = firstOfEach(requestEach(glbObj.Today_usrid, 32, id -> glbObj.Today_usrid_cur = id), "1", "NA");
    }

    public void get_teacher_info_from_usrid_view_tmrw_time_tbl_principal() throws IOException {
        glbObj.Tom_username = firstOfEach(requestEach(glbObj.Tom_UserID, 38, id -> glbObj.Tom_UserID_cur = id), "1", "NA");
    }

    /**
     * User names per section: for each key of teacher_usrid_map, the names of its user ids under the
     * same key in teacher_usrname_map. A user id "-1" (no teacher) keeps "-1" as its name.
     */
    public void get_teacher_info_from_usrid_view_today_time_tbl_principal_2() throws IOException {
        boolean found = false;
        for (Map.Entry<String, List> e : glbObj.teacher_usrid_map.entrySet()) {
            List usrids = e.getValue();
            List<Map<String, ArrayList<String>>> res = requestEach(usrids, 197, id -> glbObj.Today_usrid_cur = id);
            if (log.error_code != 0 && log.error_code != 2) {
                return;
            }
            found |= log.error_code == 0;
            List<String> names = firstOfEach(res, "1", "NA");
            for (int i = 0; i < names.size(); i++) {
                if (String.valueOf(usrids.get(i)).equals("-1")) {
                    names.set(i, "-1");
                    found = true;
                }
            }
            glbObj.teacher_usrname_map.put(e.getKey(), names);
        }
        log.error_code = found ? 0 : 2;
    }

    // Set by insert_into_inst_classtbl_princi_civ: the next insert_into_instdcs_table_civ_principal links every class.
    private boolean link_all_subjects = false;

    /**
     * The first row of each id's answer (requestEach): column "1".."ncols" holds one value per id,
     * in id order. An id with no row gets `missing` in every column, or is left out when missing is
     * null. A 101 or other error stays; otherwise error_code is 0.
     */
    private Map<String, List<String>> first_rows_per_id(List ids, Consumer<String> setCur, int reqType, String missing, int ncols) {
        List<Map<String, ArrayList<String>>> results = requestEach(ids, reqType, setCur);
        if (missing == null) {
            results.removeIf(Map::isEmpty);
        }
        Map<String, List<String>> rows = new HashMap<String, List<String>>();
        for (int k = 1; k <= ncols; k++) {
            rows.put("" + k, firstOfEach(results, "" + k, missing));
        }
        if (log.error_code == 2) {
            log.error_code = 0;
        }
        return rows;
    }

    /** Column k of the first row per id ("NA" for an id with no row), aligned with ids. */
    private List<String> one_per_id(List ids, Consumer<String> setCur, int reqType, int k) {
        return first_rows_per_id(ids, setCur, reqType, "NA", k).get("" + k);
    }


    /** Element j of list as text, or null when the list is null or shorter. */
    static String item(List list, int j) {
        return list == null || j >= list.size() || list.get(j) == null ? null : list.get(j).toString();
    }

    /** A positive numeric id (not "None", "-1", "0" or empty). */
    static boolean is_id(String s) {
        return s != null && s.matches("[0-9]+") && !s.matches("0+");
    }

    /** The full timetable row (req 30/36/40: 17 columns) of each timetable id; ids with no row are left out. */
    private Map<String, List<String>> timetable_rows(List ids, int reqType) {
        return first_rows_per_id(ids, id -> glbObj.ttid_cur = id, reqType, null, 17);
    }

    /**
     * Console step of the scrutiny reports: the periods (req 191) of every section of every institute
     * (tsecclssid_map / tsecdesc_map / tsecbatch_map / tsecctype_map, keyed by instid). Keys:
     * "inst,cls,batch,sec,ctype" for ttimetblid_map, teacherid_map and subid1_map, the same parts
     * without commas for stime_map and etime_map. A per-day class (atttype "1") gets its teacher
     * names under "inst,cls,batch,sec" in teacher_usrname_map and a null ttimetblid_map entry,
     * unless periodsOnly. error_code 2 when no section gave anything.
     */
    private void console_timetable(boolean periodsOnly) {
        glbObj.ttimetblid_map = new HashMap<String, List>();
        glbObj.teacherid_map = new HashMap<String, List>();
        glbObj.subid1_map = new HashMap<String, List>();
        glbObj.stime_map = new HashMap<String, List>();
        glbObj.etime_map = new HashMap<String, List>();
        boolean any = false;
        for (Object instid : glbObj.principal_instid_lst) {
            String inst = instid.toString();
            List classes = glbObj.tsecclssid_map.get(inst);
            for (int i = 0; classes != null && i < classes.size(); i++) {
                String cls = classes.get(i).toString();
                String sec = item(glbObj.tsecdesc_map.get(inst), i);
                String batch = item(glbObj.tsecbatch_map.get(inst), i);
                String ctype = item(glbObj.tsecctype_map.get(inst), i);
                glbObj.console_instid = inst;
                glbObj.new_tclsid_cur = cls;
                glbObj.new_tsecdesc_cur = sec;
                glbObj.new_tbatchid_cur = batch;
                glbObj.new_ctype_cur = ctype;
                glbObj.attend_types2 = "0";
                List clsids = glbObj.tclsid_map.get(inst);
                if (!periodsOnly && clsids != null && "1".equals(item(glbObj.tatttype_map.get(inst), clsids.indexOf(cls)))) {
                    glbObj.attend_types2 = "1";
                }
                String key4 = inst + "," + cls + "," + batch + "," + sec;
                String key5 = key4 + "," + ctype;
                String plain = inst + cls + batch + sec + ctype;
                Map<String, ArrayList<String>> r = request(191);
                if (log.error_code != 0 && log.error_code != 2) {
                    return;
                }
                if (glbObj.attend_types2.equals("1")) {
                    glbObj.teacher_usrname_map.put(key4, col(r, "1"));
                    glbObj.ttimetblid_map.put(key5, null);
                    any = true;
                } else if (log.error_code == 0) {
                    glbObj.teacherid_map.put(key5, col(r, "1"));
                    glbObj.subid1_map.put(key5, col(r, "2"));
                    glbObj.ttimetblid_map.put(key5, col(r, "3"));
                    glbObj.stime_map.put(plain, col(r, "4"));
                    glbObj.etime_map.put(plain, col(r, "5"));
                    any = true;
                }
            }
        }
        log.error_code = any ? 0 : 2;
    }

    /**
     * Console user ids (req 196) for every key of rows: element j is the tteachertbl usrid of
     * teacherids[key][j], or when that is no id the tclerktbl usrid of adminids[key][j] (admin_usrid),
     * or "-1". Fills teacher_usrid_map (same keys, aligned with rows[key]) and Today_usrid (found ids).
     * The institute is the part of the key before the first ",".
     */
    private void console_userids(Map<String, List> rows, Map<String, List> teacherids, Map<String, List> adminids) {
        glbObj.teacher_usrid_map = new HashMap<String, List>();
        glbObj.Today_usrid = new ArrayList();
        log.error_code = 0;
        for (Map.Entry<String, List> entry : rows.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() == null) {
                continue;
            }
            glbObj.console_instid = key.split(",")[0];
            List<String> usrids = new ArrayList<String>();
            for (int j = 0; j < entry.getValue().size(); j++) {
                String tid = item(teacherids.get(key), j);
                String aid = adminids == null ? null : item(adminids.get(key), j);
                String usrid = "-1";
                if (is_id(tid) || is_id(aid)) {
                    glbObj.admin_usrid = !is_id(tid);
                    glbObj.Today_teacherID_cur = glbObj.admin_usrid ? aid : tid;
                    Map<String, ArrayList<String>> r = request(196);
                    glbObj.admin_usrid = false;
                    if (log.error_code != 0 && log.error_code != 2) {
                        return;
                    }
                    usrid = first(r, "1", "-1");
                    if (!usrid.equals("-1")) {
                        glbObj.Today_usrid.add(usrid);
                    }
                }
                usrids.add(usrid);
            }
            glbObj.teacher_usrid_map.put(key, usrids);
        }
        log.error_code = 0;
    }

    /**
     * Study-material pictures of one kind (feature) per period of the current timetable (Today_teacherID,
     * Today_Subids; the tomorrow screen points them at its own lists): the server's files in
     * MATERIAL/feature/instid/classid/secdesc/subid/date. "0" for a period not reached (error).
     */
    private String[] material_counts(String feature) {
        String[] counts = new String[glbObj.Today_teacherID.size()];
        Arrays.fill(counts, "0");
        for (int i = 0; i < counts.length; i++) {
            int n = log.count_files("MATERIAL/" + feature + "/" + glbObj.principal_instid + "/" + glbObj.Principal_clasid_cur
                    + "/" + glbObj.princi_sec_id_cur + "/" + item(glbObj.Today_Subids, i) + "/" + glbObj.date);
            if (log.error_code != 0) {
                return counts;
            }
            counts[i] = String.valueOf(n);
        }
        return counts;
    }

    /** Saves host ip1 of institute instid as the server in the local iptable, which SplashScreen reads at the next start. */
    private void save_server_host(String ip1, String instname, String instid) {
        dblib.dbhand.SendQuery("delete from iptable");
        dblib.dbhand.getWritableDatabase().execSQL("insert into iptable(ip1,instname,instid) values(?,?,?)", new Object[] {ip1, instname, instid});
    }

    public void get_teacher_info_from_usrid_view_week_time_tbl_principal() throws IOException {
        glbObj.Week_username = one_per_id(glbObj.Week_usrid, id -> glbObj.Week_usrid_cur = id, 42, 1);
    }

    public void get_teacher_tleavestattbl() throws IOException {
        Map<String, ArrayList<String>> r = request(221);
        glbObj.leaveteacherid_lst = col(r, "1");
        glbObj.leavefacusrid_lst = col(r, "2");
    }

    public void get_teacherid_subid_ttimetblid_ttimetbl() throws IOException {
        console_timetable(false);
    }

    public void get_teacherid_subid_ttimetblid_ttimetbl_1() throws IOException {
        console_timetable(true);
    }

    public void get_teacherid_usrid_from_tteacherdcsstbl() throws IOException {
        Map<String, ArrayList<String>> r = request(245);
        glbObj.teacerid_lst = col(r, "1");
        glbObj.userid_lst = col(r, "2");
    }

    public void get_teacherids_to_whom_task_already_assigned() throws IOException {
        glbObj.task_usrid_lst_assigned = col(request(141), "1");
    }

    /** Req 49: req 59 filters on the integer secid with a section name. */
    public void get_teacherids_view_sect_attendence_perf_principal() throws IOException {
        glbObj.view_subjectwise_atndence_perf_view_fcluty_info_teacherID = col(request(49), "1");
    }

    public void get_timetable_from_ttimetbl() throws IOException {
        Map<String, List<String>> rows = first_rows_per_id(glbObj.consent_ttimetblid, id -> glbObj.cons_ttimetblid_cur = id, 188, "NA", 4);
        glbObj.cons_stime = rows.get("1");
        glbObj.cons_etime = rows.get("2");
        glbObj.cons_subid = rows.get("3");
        glbObj.cons_secid = rows.get("4");
    }

    /** instclassids per institute (an empty list for one without classes); 2 when no institute has any. */
    public void get_tinstclsid_from_tinstclstbl() throws IOException {
        glbObj.tinstclsid_map = new HashMap<String, List>();
        glbObj.tinstclsid_lst = new ArrayList();
        for (Object instid : glbObj.principal_instid_lst) {
            glbObj.console_instid = instid.toString();
            List<String> ids = col(request(206), "1");
            if (log.error_code != 0 && log.error_code != 2) {
                return;
            }
            glbObj.tinstclsid_map.put(glbObj.console_instid, ids);
            glbObj.tinstclsid_lst.addAll(ids);
        }
        log.error_code = glbObj.tinstclsid_lst.isEmpty() ? 2 : 0;
    }

    public void get_tmrw_time_table_principal() throws IOException {
        List ids = glbObj.View_tomoTime_timetblId_lst_opt != null ? glbObj.View_tomoTime_timetblId_lst_opt : glbObj.View_todaysTime_timetblId_lst_opt;
        Map<String, List<String>> rows = timetable_rows(ids, 36);
        glbObj.Tom_timetblid = rows.get("1");
        glbObj.Tom_teacherID = rows.get("2");
        glbObj.Tom_StartTime = rows.get("3");
        glbObj.Tom_EndTime = rows.get("4");
        glbObj.Tom_Subids = rows.get("5");
        glbObj.Tom_RoomNo = rows.get("10");
        glbObj.Tom_Status = rows.get("17");
    }

    public void get_to_assignment_text_count_from_time_tblid() throws IOException {
        glbObj.assignmet_text_count = first(request(132), "1", "0");
    }

    public void get_to_classnotes_text_count_from_time_tblid() throws IOException {
        glbObj.notes_text_count = first(request(131), "1", "0");
    }

    public void get_to_classtask_text_count_from_time_tblid() throws IOException {
        glbObj.class_task_text_count = first(request(130), "1", "0");
    }

    public void get_to_teach_text_count_from_time_tblid() throws IOException {
        glbObj.toteach_text_count = first(request(129), "1", "0");
    }

    public void get_today_time_table_principal() throws IOException {
        Map<String, List<String>> rows = timetable_rows(glbObj.View_todaysTime_timetblId_lst_opt, 30);
        glbObj.Today_timetblid = rows.get("1");
        glbObj.Today_teacherID = rows.get("2");
        glbObj.Today_StartTime = rows.get("3");
        glbObj.Today_EndTime = rows.get("4");
        glbObj.Today_Subids = rows.get("5");
        glbObj.Today_RoomNo = rows.get("10");
        glbObj.Today_Status = rows.get("17");
    }

    /** Classes held and attended per student of studid_lst ("None" when the student has no record). */
    public void get_total_attendance() throws IOException {
        Map<String, List<String>> rows = first_rows_per_id(glbObj.studid_lst, id -> glbObj.studid_attd_cur = id, 174, "None", 2);
        glbObj.total_class = rows.get("1");
        glbObj.attend_class = rows.get("2");
    }

    public void get_toteach_pics_count() throws IOException {
        glbObj.toteach_count_lst = material_counts("toteach");
    }

    public void get_classnotes_pics_count() throws IOException {
        glbObj.classnotes_count_lst = material_counts("classnotes");
    }

    public void get_classtask_pics_count() throws IOException {
        glbObj.classtask_count_lst = material_counts("classtask");
    }

    public void get_classAssignment_pics_count() throws IOException {
        glbObj.classAssign_count_lst = material_counts("classassign");
    }

    public void get_user_info_from_usrid_view_faculty_info_principal() throws IOException {
        glbObj.view_fclty_info_Username = col(request(64), "1");
    }

    public void get_userid_from_teacherid_view_faculty_info_principal() throws IOException {
        glbObj.view_fclty_info_UserID = col(request(63), "1");
    }

    public void get_userid_info_from_teacherid_student() throws IOException {
        glbObj.View_todayTT_userid = one_per_id(glbObj.View_todayTT_teacherID, id -> glbObj.View_todayTT_teacherID_cur = id, 127, 1);
    }

    public void get_userid_info_from_teacherid_view_tmrw_time_tbl_principal() throws IOException {
        glbObj.Tom_UserID = one_per_id(glbObj.Tom_teacherID, id -> glbObj.Tom_teacherID_cur = id, 37, 1);
    }

    public void get_userid_info_from_teacherid_view_today_time_tbl_principal() throws IOException {
        glbObj.Today_usrid = one_per_id(glbObj.Today_teacherID, id -> glbObj.Today_teacherID_cur = id, 31, 1);
    }

    /** User ids for every key of teacherid_map (timetable keys, or instid in the leave flow). */
    public void get_userid_info_from_teacherid_view_today_time_tbl_principal_2() throws IOException {
        console_userids(glbObj.teacherid_map, glbObj.teacherid_map, null);
    }

    /** User ids per exam of new_examid_map: its teacher (teacherid_map), else its admin (adminid_map), else "-1". */
    public void get_userid_info_from_teacherid_view_today_time_tbl_principal_3() throws IOException {
        console_userids(glbObj.new_examid_map, glbObj.teacherid_map, glbObj.adminid_map);
    }

    public void get_userid_info_from_teacherid_view_week_time_tbl_principal() throws IOException {
        glbObj.Week_usrid = one_per_id(glbObj.Week_teacherID, id -> glbObj.Week_teacherID_cur = id, 41, 1);
    }

    public void get_username() throws IOException {
        glbObj.user_name = first(request(264), "1", glbObj.user_name);
    }

    public void get_username_from_tusertbl_for_teachers() throws IOException {
        glbObj.username_list = one_per_id(glbObj.userid_lst, id -> glbObj.userid_cur = id, 246, 1);
    }

    public void get_usernames_from_userids() throws IOException {
        glbObj.usrname_lst = one_per_id(glbObj.studusrid_list, id -> glbObj.usrid_cur = id, 177, 2);
    }

    public void get_usrid_from_tstudenttbl() throws IOException {
        glbObj.studusrid_list = one_per_id(glbObj.studid_lst, id -> glbObj.studid_cur = id, 175, 5);
    }

    public void get_weeks_time_table_principal() throws IOException {
        List ids = glbObj.View_fullweekTime_timetblId_lst_opt != null ? glbObj.View_fullweekTime_timetblId_lst_opt : glbObj.View_todaysTime_timetblId_lst_opt;
        Map<String, List<String>> rows = timetable_rows(ids, 40);
        glbObj.Week_timetblid = rows.get("1");
        glbObj.Week_teacherID = rows.get("2");
        glbObj.Week_StartTime = rows.get("3");
        glbObj.Week_EndTime = rows.get("4");
        glbObj.Week_Subid = rows.get("5");
        glbObj.Week_RoomNo = rows.get("10");
        glbObj.Week_Status = rows.get("17");
    }

    /**
     * Sections of every class of Principal_clasid: princi_sec_id holds them back to back,
     * princi_sec_id_count_civ how many belong to each class. 2 when no class has a section.
     */
    public void handleLogin_get_clasec_ids_principal() throws IOException {
        glbObj.princi_sec_id = new ArrayList();
        glbObj.princi_sec_id_count_civ = new ArrayList();
        for (Object classid : glbObj.Principal_clasid) {
            glbObj.Principal_clasid_cur = classid.toString();
            List<String> sections = col(request(44), "1");
            if (log.error_code != 0 && log.error_code != 2) {
                return;
            }
            glbObj.princi_sec_id.addAll(sections);
            glbObj.princi_sec_id_count_civ.add("" + sections.size());
        }
        log.error_code = glbObj.princi_sec_id.isEmpty() ? 2 : 0;
    }

    public void handleLogin_get_classname_from_classid() throws IOException {
        glbObj.Principal_classname = one_per_id(glbObj.Principal_clasid, id -> glbObj.Principal_clasid_cur = id, 14, 1);
    }

    public void handleLogin_get_inst_classes_principal() throws IOException {
        glbObj.Principal_clasid = col(request(13), "1");
    }

    /**
     * Name and server (ip1) of the institution id the user typed; a real host is saved as the
     * server for the next start and restart is set.
     */
    public void handleLogin_get_institute_name_and_ip() throws IOException {
        Map<String, ArrayList<String>> r = log.send_query("select instname, ip1 from trueguide.pinsttbl where cast(instid as text) = ?", glbObj.instid_for_det.trim());
        if (log.error_code != 0) {
            return;
        }
        glbObj.instname_ref = first(r, "1", "None");
        glbObj.ip1 = first(r, "2", "None");
        if (!glbObj.ip1.equalsIgnoreCase("None") && !glbObj.ip1.equalsIgnoreCase("NA") && !glbObj.ip1.trim().isEmpty()) {
            save_server_host(glbObj.ip1.trim(), glbObj.instname_ref, glbObj.instid_for_det.trim());
            glbObj.restart = true;
        }
    }

    /** Type, name, expiry, status, adv and SMS quota of each institute of principal_instid_lst ("None" when missing). */
    public void handleLogin_get_institute_type_principal() throws IOException {
        String instid = glbObj.principal_instid;
        Map<String, List<String>> rows = first_rows_per_id(glbObj.principal_instid_lst, id -> glbObj.principal_instid = id, 12, "None", 6);
        glbObj.principal_instid = instid;
        glbObj.principal_insttype_cur_lst = rows.get("1");
        glbObj.principal_instname_lst = rows.get("2");
        glbObj.inst_expiry_lst = rows.get("3");
        glbObj.inst_status_lst = rows.get("4");
        glbObj.adv_lst = rows.get("5");
        glbObj.smsquota_lst = rows.get("6");
    }

    /** The principal's institutes; true when there is at least one. */
    public boolean handleLogin_select_principalid_instid() throws IOException {
        Map<String, ArrayList<String>> r = request(11);
        glbObj.principal_id_lst = col(r, "1");
        glbObj.principal_instid_lst = col(r, "2");
        glbObj.princi_status_lst = col(r, "3");
        glbObj.principal_userid_lst = col(r, "4");
        return log.error_code == 0 && !glbObj.principal_instid_lst.isEmpty();
    }

    /** The user id registered (status 0) for the typed mobile number, in loginobj.userid. */
    public void handleLogin_select_user_id() throws IOException {
        glbObj.mobilenumber = log.MobileNumber = loginobj.mobno;
        Map<String, ArrayList<String>> r = request(10);
        if (log.error_code == 0) {
            loginobj.userid = first(r, "1", "");
        }
    }

    public void insert_comp_category() throws IOException {
        request(260);
    }

    public void insert_complaint() throws IOException {
        if (glbObj.sysDate == null) {
            set_system_date_and_time();
        }
        request(263);
    }

    public void insert_institution() throws IOException {
        request(122);
    }

    /** Links every class of Principal_clasid to the institute; the next insert_into_instdcs_table_civ_principal then links all their subjects. */
    public void insert_into_inst_classtbl_princi_civ() throws IOException {
        link_all_subjects = false;
        log.error_code = 0;
        for (Object classid : glbObj.Principal_clasid) {
            glbObj.civ_classid_cur = classid.toString();
            request(72);
            if (log.error_code != 0) {
                return;
            }
        }
        link_all_subjects = true;
    }

    /**
     * Links subjects to the institute. Right after insert_into_inst_classtbl_princi_civ: every class
     * of Principal_clasid takes the next subcount_civ[i] ids of principal_subid. Otherwise the one
     * pair Principal_clasid_cur / principal_subid_cur. Stops at the first error.
     */
    public void insert_into_instdcs_table_civ_principal() throws IOException {
        if (!link_all_subjects) {
            request(25);
            return;
        }
        link_all_subjects = false;
        log.error_code = 0;
        int next = 0;
        for (int i = 0; i < glbObj.Principal_clasid.size() && i < glbObj.subcount_civ.size(); i++) {
            glbObj.Principal_clasid_cur = glbObj.Principal_clasid.get(i).toString();
            int count = Integer.parseInt(glbObj.subcount_civ.get(i).toString());
            for (int j = 0; j < count && next < glbObj.principal_subid.size(); j++, next++) {
                glbObj.principal_subid_cur = glbObj.principal_subid.get(next);
                request(25);
                if (log.error_code != 0) {
                    return;
                }
            }
        }
    }

    public void insert_mock_students_princi() throws IOException {
        request(116);
    }

    public void insert_task_type() throws IOException {
        request(229);
    }

    public void reg_get_all_appr_institutions_names() throws IOException {
        Map<String, ArrayList<String>> r = request(8);
        glbObj.reg_instid = col(r, "1");
        glbObj.reg_instname = col(r, "2");
        glbObj.reg_insttype = col(r, "3");
    }

    public void reg_insert_principal() throws IOException {
        request(19);
    }

    public void resend_otp() throws IOException {
        glbObj.mobilenumber = loginobj.mobno;
        request(6);
    }

    public void select_all_student_exams() throws IOException {
        Map<String, ArrayList<String>> r = request(162);
        glbObj.distinct_examname_lst = col(r, "1");
        glbObj.totmarks_lst = col(r, "2");
    }

    /**
     * Marks of exam distinct_examname_cur for every student of studids_lst, in that order:
     * rollObj_marks_map (rollno -> totals and the RollObjMarks per subject) and exam_max_subs
     * (subject -> maximum marks).
     */
    public void select_all_student_marks_card() throws IOException {
        glbObj.rollObj_marks_map = new LinkedHashMap<String, usrInfoObj>();
        glbObj.exam_max_subs = new LinkedHashMap<String, Integer>();
        log.error_code = 0;
        for (Object studid : glbObj.studids_lst == null ? new ArrayList() : glbObj.studids_lst) {
            glbObj.studid_cur = studid.toString();
            Map<String, ArrayList<String>> r = request(165);
            if (log.error_code == 2) {
                continue;
            }
            if (log.error_code != 0) {
                return;
            }
            for (int i = 0; i < col(r, "1").size(); i++) {
                RollObjMarks marks = new RollObjMarks();
                marks.subjectname = r.get("1").get(i);
                marks.tot_marks = r.get("2").get(i);
                marks.obtainedmarks = r.get("3").get(i);
                marks.studid = r.get("8").get(i);
                String rollno = r.get("4").get(i);
                usrInfoObj student = glbObj.rollObj_marks_map.get(rollno);
                if (student == null) {
                    student = new usrInfoObj();
                    student.examname = glbObj.distinct_examname_cur;
                    student.genericObj = new ArrayList<RollObjMarks>();
                    glbObj.rollObj_marks_map.put(rollno, student);
                }
                ((ArrayList<RollObjMarks>) student.genericObj).add(marks);
                if (is_id(marks.tot_marks)) {
                    student.total_marks += Integer.parseInt(marks.tot_marks);
                    glbObj.exam_max_subs.put(marks.subjectname, Integer.parseInt(marks.tot_marks));
                }
                if (marks.obtainedmarks.matches("[0-9]+")) {
                    student.obtained_marks += Integer.parseInt(marks.obtainedmarks);
                }
            }
        }
        log.error_code = 0;
    }

    public void select_classids_clerk() throws IOException {
        glbObj.ClassIds = col(request(147), "1");
    }

    public void select_classids_instdcstbl() throws IOException {
        Map<String, ArrayList<String>> r = request(180);
        glbObj.classid_lst = col(r, "1");
        glbObj.inst_class_atttype = col(r, "3");
    }

    public void select_secdesc_tclasectbl() throws IOException {
        glbObj.sec_id_lst = col(request(146), "1");
    }

    /** Section names of class sel_classid, each once (req 182: the Notification screens set no selected_batchid). */
    public void select_secids_for_classid_clerk() throws IOException {
        glbObj.SecIds = new ArrayList<String>(new LinkedHashSet<String>(col(request(182), "1")));
    }

    /** The notification for teacher ntouid (tacademicnotificationtbl; epoch in seconds). */
    public void send_g_notification() throws IOException {
        log.send_query("insert into trueguide.tacademicnotificationtbl(ntype,nfromuid,nfrom,info,ndate,instid,classid,secdesc,ntouid,ntorole,epoch,batchid,ctype,status) values(?,?,?,?,?,?,?,?,?,?,?,?,'0','0')",
                glbObj.noti_subject_cur, glbObj.principal_userid, glbObj.notification_from, glbObj.noti_message_cur, glbObj.notification_date,
                glbObj.principal_instid, glbObj.ClassIds_cur, glbObj.SecIds_cur, glbObj.ntouid, glbObj.notification_to,
                "" + Long.parseLong(glbObj.nepoch) / 1000, glbObj.active_batchid);
    }

    /**
     * Uploads the picture imagePath as serverimagepath/profilepicname and keeps the server's copy in
     * profObj.localimagePath under the name usrid, where the dashboard reads it; error_code 100 when uploaded.
     */
    public void set_path_profilepic() throws IOException {
        String path = profObj.serverimagepath + "/" + glbObj.profilepicname;
        log.upload_file(new File(glbObj.imagePath), path);
        if (log.error_code == 0) {
            log.download_file(path, new File(profObj.localimagePath, glbObj.principal_userid));
        }
        if (log.error_code == 0) {
            log.error_code = 100;
        }
    }

    /** Task document ToteachFilename of task description taskdescid_curr into localimagePath. */
    public void download_image() throws IOException {
        log.download_file("TASKDOC/" + glbObj.taskdescid_curr + "/" + glbObj.ToteachFilename,
                new File(glbObj.localimagePath, glbObj.ToteachFilename));
    }

    /** E-book file ToteachFilename of category distinct_book_caterory_cur into localimagePath. */
    public void download_image_books() throws IOException {
        log.download_file("EBOOKS/" + glbObj.principal_instid + "/" + glbObj.distinct_book_caterory_cur + "/" + glbObj.ToteachFilename,
                new File(glbObj.localimagePath, glbObj.ToteachFilename));
    }

    /** The institution's splash image splash_img_name (get_splash_img) into localimagePath. */
    public void downoad_Splash_scrn() throws IOException {
        log.download_file("Splash/" + glbObj.principal_instid + "/" + glbObj.splash_img_name,
                new File(glbObj.localimagePath, glbObj.splash_img_name));
    }

    /** The institution's logo, named in splash_img_name by get_logo, into localimagePath. */
    public void downoad_logo() throws IOException {
        log.download_file("logo/" + glbObj.principal_instid + "/" + glbObj.splash_img_name,
                new File(glbObj.localimagePath, glbObj.splash_img_name));
    }

    public void set_sms() throws IOException {
        request(607);
    }

    /** sysDate "yyyy-MM-dd" and sysTime "HH:mm:ss" from the device clock. */
    public void set_system_date_and_time() {
        Date now = new Date();
        glbObj.sysDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now);
        glbObj.sysTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(now);
    }

    public void update_Task_Completed_status() throws IOException {
        request(234);
    }

    public void update_Task_status() throws IOException {
        request(233);
    }

    public void update_approved_to_reject_into_leaveapptbl() throws IOException {
        request(213);
    }

    public void update_comp_status() throws IOException {
        request(265);
    }

    public void update_consent_teacher_details_tconsenttbl() throws IOException {
        request(216);
    }

    /**
     * New login id (update_loginid; 9 when another user has it) or new password. With both flags
     * set, both are changed.
     */
    public void update_credentials() throws IOException {
        if (glbObj.update_loginid) {
            log.send_query("select usrid from trueguide.tusertbl where mobno = ? and usrid <> ?", glbObj.new_mobileno, glbObj.principal_userid);
            if (log.error_code != 2) {
                log.error_code = log.error_code == 0 ? 9 : log.error_code;
                return;
            }
        }
        request(226);
        if (log.error_code == 0 && glbObj.update_loginid && glbObj.update_password) {
            glbObj.update_loginid = false;
            request(226);
            glbObj.update_loginid = true;
        }
    }

    public void update_sms_contact() throws IOException {
        request(255);
    }

    /** A leave without consent rows is no failure: 0 then. */
    public void update_teacher_approval_in_consent() throws IOException {
        request(214);
        if (log.error_code == 2) {
            log.error_code = 0;
        }
    }

    public void update_type_into_institute_table_civ_principal() throws IOException {
        request(22);
    }

    /** Upcoming exams of upcoming_exid_lst_opt; all came from one subject, principal_subid_cur. */
    public void view_my_upcoming_exams_student_principal() throws IOException {
        Map<String, List<String>> rows = first_rows_per_id(glbObj.upcoming_exid_lst_opt, id -> glbObj.up_exid_cur = id, 115, null, 5);
        glbObj.upcmng_perf_ExmId = rows.get("1");
        glbObj.upcmng_perf_Exmname = rows.get("2");
        glbObj.upcmng_perf_ExmDate = rows.get("3");
        glbObj.upcmng_perf_startime = rows.get("4");
        glbObj.upcmng_perf_endtime = rows.get("5");
        glbObj.upcmng_perf_SubId = new ArrayList(Collections.nCopies(glbObj.upcmng_perf_ExmId.size(), glbObj.principal_subid_cur));
    }

    /**
     * Adds e-book book_name of category distinct_book_caterory_cur to the institution (tebooktbl:
     * link, bookname, category, instid, the columns req 242 reads back). With a local file at
     * imagePath that file is first stored as EBOOKS/instid/category/ToteachFilename and the link is
     * its name; otherwise the link is ToteachFilename as typed (a web address).
     */
    public void insert_ebook() throws IOException {
        if (glbObj.imagePath != null && !glbObj.imagePath.isEmpty()) {
            log.upload_file(new File(glbObj.imagePath), "EBOOKS/" + glbObj.principal_instid + "/"
                    + glbObj.distinct_book_caterory_cur + "/" + glbObj.ToteachFilename);
            if (log.error_code != 0) {
                return;
            }
        }
        log.send_query("insert into trueguide.tebooktbl (link, bookname, category, instid) values (?, ?, ?, ?)",
                glbObj.ToteachFilename, glbObj.book_name, glbObj.distinct_book_caterory_cur, glbObj.principal_instid);
    }

    /**
     * Adds section section_desc with room roomno to class create_sect_Principal_clasid_cur of the
     * institution (req 27), unless that section already has that room there (req 114): then
     * error_code 9.
     */
    public void insert_section_civ_principal() throws IOException {
        List<String> count = col(request(114), "1");
        if (log.error_code != 0) {
            return;
        }
        if (!count.isEmpty() && Integer.parseInt(count.get(0)) > 0) {
            log.error_code = 9;
            return;
        }
        request(27);
    }

    /**
     * Sections (secdesc) of class create_sect_Principal_clasid_cur in the institution (req 76) into
     * civ_em_sec, the list ModifySection shows and deletes from; 2 when the class has none.
     */
    public void get_sections_of_class_civ_principal() throws IOException {
        glbObj.civ_em_sec = col(request(76), "1");
    }

    /**
     * New task of type typeid / task_type created by the principal (req 231): desc, priority,
     * time_pri ("1" time bounded, "0" not), frm_date, till_date ("null" for none); unassigned.
     */
    public void insert_task_of_type_princi() throws IOException {
        request(231);
    }

    /**
     * New open task task_info from task_from / principal_userid in the institution (req 134,
     * taskstatus -1).
     */
    public void insert_task_info_princi() throws IOException {
        request(134);
    }

    /**
     * Uploads the image at imagePath as the institution's logo (upload "logo", name logo_img_name)
     * or splash screen (otherwise, name splash_img_name): the file is stored as logo/instid/name or
     * Splash/instid/name, the institution's earlier rows are deleted (req 253 / 252) and a row
     * with status 1 is inserted, the one get_logo / get_splash_img read.
     */
    public void upload_splash_logo() throws IOException {
        boolean logo = glbObj.upload.equals("logo");
        String name = logo ? glbObj.logo_img_name : glbObj.splash_img_name;
        log.upload_file(new File(glbObj.imagePath), (logo ? "logo/" : "Splash/") + glbObj.principal_instid + "/" + name);
        if (log.error_code != 0) {
            return;
        }
        request(logo ? 253 : 252);
        if (log.error_code == 2) {
            log.error_code = 0;
        }
        if (log.error_code != 0) {
            return;
        }
        if (logo) {
            log.send_query("insert into trueguide.logotbl (logoname, instid, status) values (?, ?, 1)",
                    name, glbObj.principal_instid);
        } else {
            log.send_query("insert into trueguide.splashtbl (spname, instid, status) values (?, ?, 1)",
                    name, glbObj.principal_instid);
        }
    }

    /**
     * Sub-topics of the syllabus index main_index: sub_index_lst (sindex, req 160) and, in the
     * same order, sub_topic_lst (subtopic per sindex, req 157; "NA" when a sindex has no row).
     * 2 when the index has no sub-topic.
     */
    public void get_subindexes_of_main_index() throws IOException {
        List<String> sindexes = col(request(160), "1");
        glbObj.sub_index_lst = sindexes;
        glbObj.sub_topic_lst = new ArrayList();
        if (log.error_code != 0) {
            return;
        }
        glbObj.sub_topic_lst = one_per_id(sindexes, id -> glbObj.sub_index_cur = id, 157, 2);
    }

    /**
     * Distinct exam names of class Principal_clasid_cur_add_rolls in active_batchid (req 161)
     * into examname_lst; 2 when the class has none.
     */
    public void get_added_exam_names() throws IOException {
        glbObj.examname_lst = col(request(161), "1");
    }

    /**
     * The principal's open tasks (taskfrom task_from, taskstatus -1): ids into task_lst_opt
     * (req 135) and, in the same order, their texts into task_info_lst (req 136 per id).
     * 2 when there is none.
     */
    public void get_all_open_tasks_princi() throws IOException {
        List<String> ids = col(request(135), "1");
        glbObj.task_lst_opt = ids;
        glbObj.task_info_lst = new ArrayList();
        if (log.error_code != 0) {
            return;
        }
        glbObj.task_info_lst = one_per_id(ids, id -> glbObj.task_lst_opt_cur = id, 136, 2);
    }

    /**
     * Closes task taskid_toassign_cur: taskstatus 0 on the task (req 138), then on its open
     * assignments (req 143; a task assigned to nobody is fine).
     */
    public void close_task_princi() throws IOException {
        request(138);
        if (log.error_code != 0) {
            return;
        }
        request(143);
        if (log.error_code == 2) {
            log.error_code = 0;
        }
    }

    /**
     * Status history of task summ_taskid_cur for assignee summ_uid_cur (req 145):
     * summ_task_stats_lst, summ_task_stats_info_lst, summ_task_stats_date_lst. 2 when empty.
     */
    public void get_task_status_summary() throws IOException {
        Map<String, ArrayList<String>> r = request(145);
        glbObj.summ_task_stats_lst = col(r, "1");
        glbObj.summ_task_stats_info_lst = col(r, "2");
        glbObj.summ_task_stats_date_lst = col(r, "3");
    }

    /**
     * Notifications the principal already sent to the same receivers (ntorole notification_to,
     * ntouid), newest first: ntypelst (subject), ninfolst (message), ndatelst (date). 2 when none.
     */
    public void get_sent_notifications() throws IOException {
        Map<String, ArrayList<String>> r = log.send_query("select ntype, info, ndate from trueguide.tacademicnotificationtbl"
                        + " where instid = ? and nfromuid = ? and ntorole = ? and ntouid = ? order by nid desc",
                glbObj.principal_instid, glbObj.principal_userid, glbObj.notification_to, glbObj.ntouid);
        glbObj.ntypelst = col(r, "1");
        glbObj.ninfolst = col(r, "2");
        glbObj.ndatelst = col(r, "3");
    }
}
