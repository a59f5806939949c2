/*
 * Turns an integer request code, plus the current values in a shared trueguideprincipalglb object,
 * into one text request. It builds that text by joining fixed table, column and filter tokens with
 * those values. getTlvStr is a single if/else-if chain over the code; the first matching branch
 * sets the string and the method returns it. It returns "" when no branch matches or when the
 * flags leave every alternative unset. setTlv stores a code in glbObj.req_type, and setTlvString
 * reads it back, builds the string and writes it to glbObj.tlvStr, so the glbObj fields a branch
 * reads must be filled before either call.
 */
package brireza;

/**
 * Keeps no state of its own beyond the glbObj reference. Every value is read from that object at
 * call time, so two calls with the same code give different strings once the caller has changed
 * the fields that branch reads.
 */
public class trueguideprincipaltlv {
    /**
     * Supplies every concatenated value, and receives tlvStr and, in some branches, a new
     * req_type. It is null until the constructor runs and every branch dereferences it, so
     * constructing with null makes the first matching getTlvStr call throw NullPointerException.
     */
    trueguideprincipalglb glbObj=null;
    public trueguideprincipaltlv(trueguideprincipalglb _glbObj){
        // Stores the caller's reference rather than a copy, so field changes the caller makes
        // afterwards are seen by the next getTlvStr call.
        glbObj=_glbObj;
    }
    /**
     * Picks the branch for req_type. The strings use a few recurring shapes: table.N_column#?
     * entries list columns; entries containing _? are filters, the first written _?#= and the
     * later ones _?$#; table.column#'value' pairs with no filter carry values alone;
     * table.column#='value' pairs followed by filters tie new values to those filters. An optional
     * trailing __o__ token names one or more columns. Column entries and filter entries are
     * numbered separately, each from 1, and most strings continue past 9 as 9a, 9b and so on.
     */
    public String getTlvStr(int req_type){
        // This starting value is what an unmatched code returns, and also what a branch returns
        // when none of its flag cases applies.
        String tlvStr="";
        // Branch order does not follow numeric order, for example 607 sits between 201 and 202, so
        // a new code is found by searching for its number, not by position.
        if(req_type==8) {
            // Code 8 returns instid, instname and type for institutions with status '1' in
            // city_code and of type reg_cur_inst_type. Columns are numbered 1 to 3 and the filters
            // restart at 1, which is why 1_instid and 1_status_? share the number 1.
            tlvStr = "pinsttbl.1_instid#?&pinsttbl.2_instname#?&pinsttbl.3_type#?&pinsttbl.1_status_?#='1'&pinsttbl.2_cityid_?$#='" + glbObj.city_code + "'&pinsttbl.3_type_?$#='" + glbObj.reg_cur_inst_type + "'";
        }
        else  if(req_type==9 ){
            // Value-only shape with no filter part: pairs mobilenumber with a fixed status of '0'.
            // String concatenation turns a null mobilenumber into the text null inside the quotes.
            tlvStr = "tusertbl.mobno#'"+glbObj.mobilenumber+"'&tusertbl.status#'0'";
        }
        else  if(req_type==10 ){
            // Uses the same mobile number and status '0' as code 9, but in the lookup shape,
            // returning usrid and mobno for rows matching both.
            tlvStr = "tusertbl.1_usrid#?&tusertbl.2_mobno#?&tusertbl.1_mobno_?#='"+glbObj.mobilenumber+"'&tusertbl.2_status_?$#='0'";
        }
        else  if(req_type== 19){
            // Value-only pairing of principal_userid with reg_instid_cur into tprincipaltbl, with
            // no filter entries.
            tlvStr = "tprincipaltbl.usrid#'"+glbObj.principal_userid+"'&tprincipaltbl.instid#'"+glbObj.reg_instid_cur+"'";
        }
        else  if(req_type== 11){
            // Filters tprincipaltbl on principal_userid alone and returns pplid, instid, status
            // and usrid for every matching row.
            tlvStr = "tprincipaltbl.1_pplid#?&tprincipaltbl.2_instid#?&tprincipaltbl.3_status#?&tprincipaltbl.4_usrid#?&tprincipaltbl.1_usrid_?#='"+glbObj.principal_userid+"'";
        }
        else  if(req_type== 12){
            // Returns seven institution fields, from type through ip1, for the single id in
            // principal_instid. Most later branches also filter on principal_instid, so it must be
            // set before they are used.
            tlvStr = "pinsttbl.1_type#?&pinsttbl.2_instname#?&pinsttbl.3_expiry#?&pinsttbl.4_status#?&pinsttbl.5_adv#?&pinsttbl.6_smsquota#?&pinsttbl.7_ip1#?&pinsttbl.1_instid_?#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 13){
            // Code 13 keeps rows of principal_instid with visible at least '1'. It then adds a
            // parenthesised group: ctype '0', and a nested group of ctype '1' with formed '1',
            // attached by the _?+# marker instead of _?$#. The brackets live inside the tokens
            // (3_(ctype, 4_(ctype and the closing '1'))), so edits must keep the two openings and
            // two closings balanced. The string ends with __o__classid.
            tlvStr = "tinstclasstbl.1_classid#?&tinstclasstbl.2_instid#?&tinstclasstbl.3_instclassid#?&tinstclasstbl.4_atttype#?&tinstclasstbl.5_batchid#?&tinstclasstbl.6_smsstatus#?&tinstclasstbl.7_visible#?&tinstclasstbl.8_batch#?&tinstclasstbl.9_op#?&tinstclasstbl.9a_pfromclassid#?&tinstclasstbl.9b_pfromclass#?&tinstclasstbl.9c_next#?&tinstclasstbl.9d_fromclassnext#?&tinstclasstbl.9e_ctype#?&tinstclasstbl.9f_prevbatch#?&tinstclasstbl.1_instid_?#='"+glbObj.principal_instid+"'&tinstclasstbl.2_visible_?$#>='1'&tinstclasstbl.3_(ctype_?$#='0'&tinstclasstbl.4_(ctype_?+#='1'&tinstclasstbl.5_formed_?$#='1'))&__o__classid";
        }
        else  if(req_type== 16){
            // Section rows are narrowed by principal_instid and by tbatchid_cur, ctype_cur and
            // tclsid_cur, so all four fields must hold the wanted class context. The string ends
            // with __o__secdesc.
            tlvStr = "tclasectbl.1_secdesc#?&tclasectbl.2_classid#?&tclasectbl.3_instid#?&tclasectbl.4_clasecid#?&tclasectbl.5_roomno#?&tclasectbl.6_batchid#?&tclasectbl.7_batch#?&tclasectbl.8_expiry#?&tclasectbl.9_ctype#?&tclasectbl.9a_visible#?&tclasectbl.1_instid_?#='"+glbObj.principal_instid+"'&tclasectbl.2_batchid_?$#='"+glbObj.tbatchid_cur+"'&tclasectbl.3_ctype_?$#='"+glbObj.ctype_cur+"'&tclasectbl.4_classid_?$#='"+glbObj.tclsid_cur+"'&__o__secdesc";
        }
        else  if(req_type== 21){
            // Has no filter and reads no glbObj field, so code 21 always yields exactly this text.
            tlvStr = "pinsttypetbl.1_description#?&pinsttypetbl.2_type#?";
        }
        else  if(req_type== 22){
            // Pairs the new type value principal_insttype_cur, written with #=, with a filter on
            // principal_instid, so only that institution's row is addressed.
            tlvStr = "pinsttbl.type#='"+glbObj.principal_insttype_cur+"'&pinsttbl.1_instid_?#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 23){
            // Lists classid, type and classname of pclasstbl rows whose type equals
            // principal_insttype_cur.
            tlvStr = "pclasstbl.1_classid#?&pclasstbl.2_type#?&pclasstbl.3_classname#?&pclasstbl.1_type_?#='"+glbObj.principal_insttype_cur+"'";
        }
        else  if(req_type== 24){
            // Subjects are narrowed by both Principal_clasid_cur and principal_insttype_cur; a
            // class id paired with the wrong institution type yields no rows.
            tlvStr = "psubtbl.1_subid#?&psubtbl.2_classid#?&psubtbl.3_type#?&psubtbl.4_deptid#?&psubtbl.5_subname#?&psubtbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&psubtbl.2_type_?$#='"+glbObj.principal_insttype_cur+"'";
        }
        else  if(req_type== 25){
            // Value-only triple of institution, class and subject taken from principal_instid,
            // Principal_clasid_cur and principal_subid_cur.
            tlvStr = "tinstdcstbl.instid#'"+glbObj.principal_instid+"'&tinstdcstbl.classid#'"+glbObj.Principal_clasid_cur+"'&tinstdcstbl.subid#'"+glbObj.principal_subid_cur+"'";
        }
        else  if(req_type== 26){
            // Has no filter and reads no glbObj field, returning every secid and secname in
            // psectbl.
            tlvStr = "psectbl.1_secid#?&psectbl.2_secname#?";
        }
        else  if(req_type== 27){
            // Value-only section row built from create_sect_Principal_clasid_cur, section_desc and
            // roomno, not from Principal_clasid_cur. Code 114 puts a count(*) on these same four
            // fields.
            tlvStr = "tclasectbl.instid#'"+glbObj.principal_instid+"'&tclasectbl.classid#'"+glbObj.create_sect_Principal_clasid_cur+"'&tclasectbl.secdesc#'"+glbObj.section_desc+"'&tclasectbl.roomno#'"+glbObj.roomno+"'";
        }
        else  if(req_type== 28){
            // Consists only of filter entries, with no column list and no values. Its secdesc
            // filter reads create_sect_princi_sec_id_cur.
            tlvStr = "tclasectbl.1_instid_?#='"+glbObj.principal_instid+"'&tclasectbl.2_classid_?$#='"+glbObj.create_sect_Principal_clasid_cur+"'&tclasectbl.3_secdesc_?$#='"+glbObj.create_sect_princi_sec_id_cur+"'";
        }
        else  if(req_type== 26){
            tlvStr = "tclasectbl.secdesc#='"+glbObj.principal_instdesc_cur+"'&tclasectbl.roomno#='"+glbObj.roomno+"'&tclasectbl.1_instid_?#='"+glbObj.principal_instid+"'&tclasectbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tclasectbl.3_secid_?$#='"+glbObj.princi_sec_id_cur+"'";
        }
        else  if(req_type== 14){
            // Returns name, id and type of the one class in Principal_clasid_cur.
            tlvStr = "pclasstbl.1_classname#?&pclasstbl.2_classid#?&pclasstbl.3_type#?&pclasstbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'";
        }
        else  if(req_type== 17){
            // Returns the name and id of the section in princi_sec_id_cur.
            tlvStr = "psectbl.1_secname#?&psectbl.2_secid#?&psectbl.1_secid_?#='"+glbObj.princi_sec_id_cur+"'";
        }
        else  if(req_type== 15){
            // Returns five fields of the subject in principal_subid_cur. Codes 68 and 198 build
            // exactly this text from the same field.
            tlvStr = "psubtbl.1_subname#?&psubtbl.2_subid#?&psubtbl.3_type#?&psubtbl.4_classid#?&psubtbl.5_deptid#?&psubtbl.1_subid_?#='"+glbObj.principal_subid_cur+"'";
        }
        else  if(req_type== 6 ){
            // Value-only pairing of principal_userid and mobilenumber into otptabel.
            tlvStr = "otptabel.usrid#'"+glbObj.principal_userid+"'&otptabel.mobno#'"+glbObj.mobilenumber+"'";
        }
        else  if(req_type== 7 ){
            // Returns usrid only where otp equals glbObj.otp and mobno equals mobilenumber. Both
            // fields must be set, because an unset one becomes the text null inside its quotes.
            tlvStr = "otptabel.1_usrid#?&otptabel.1_otp_?#='"+glbObj.otp+"'&otptabel.2_mobno_?$#='"+glbObj.mobilenumber+"'";
        }
        else  if(req_type== 29){
            // Lists subject, class and institution ids from tinstdcstbl for Principal_clasid_cur
            // within principal_instid. Code 39 builds the same text.
            tlvStr = "tinstdcstbl.1_subid#?&tinstdcstbl.2_classid#?&tinstdcstbl.3_instid#?&tinstdcstbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tinstdcstbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 31){
            // Teacher lookup by Today_teacherID_cur. Codes 31/32, 37/38, 41/42, 50/51, 60/61,
            // 63/64, 66/67 and 127/128 follow the same teacher-then-user pattern. Each pair reads
            // its own glbObj id fields, so setting one pair's fields does not affect another pair.
            tlvStr = "tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.1_teacherid_?#='"+glbObj.Today_teacherID_cur+"'";
        }
        else  if(req_type== 32){
            // Returns the user name for Today_usrid_cur. Code 197 builds the same text.
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.Today_usrid_cur+"'";
        }
        else  if(req_type== 39){
            tlvStr = "tinstdcstbl.1_subid#?&tinstdcstbl.2_classid#?&tinstdcstbl.3_instid#?&tinstdcstbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tinstdcstbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 41){
            tlvStr = "tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.1_teacherid_?#='"+glbObj.Week_teacherID_cur+"'";
        }
        else  if(req_type== 42){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.Week_usrid_cur+"'";
        }
        else  if(req_type== 43){
            // Lists class, subject and institution ids for every tinstdcstbl row of
            // principal_instid, with no class filter.
            tlvStr = "tinstdcstbl.1_classid#?&tinstdcstbl.2_subid#?&tinstdcstbl.3_instid#?&tinstdcstbl.1_instid_?#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 44){
            // Returns the sections of Principal_clasid_cur within principal_instid, including
            // clasecid and roomno.
            tlvStr = "tclasectbl.1_secdesc#?&tclasectbl.2_instid#?&tclasectbl.3_classid#?&tclasectbl.4_clasecid#?&tclasectbl.5_roomno#?&tclasectbl.1_instid_?#='"+glbObj.principal_instid+"'&tclasectbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'";
        }
        else  if(req_type== 45){
            // Student rows are narrowed by institution, class, section (princi_sec_id_cur) and
            // active_batchid, so a student from another batch does not appear. Code 55 builds the
            // same text.
            tlvStr = "tstudenttbl.1_studid#?&tstudenttbl.2_instid#?&tstudenttbl.3_classid#?&tstudenttbl.4_secdesc#?&tstudenttbl.5_usrid#?&tstudenttbl.6_rollno#?&tstudenttbl.7_status#?&tstudenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tstudenttbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudenttbl.3_secid_?$#='"+glbObj.princi_sec_id_cur+"'&tstudenttbl.4_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 46){
            // Returns the tstudsubtbl rows that link the student in re_view_perf_studid_cur to the
            // subject in principal_subid_cur.
            tlvStr = "tstudsubtbl.1_studid#?&tstudsubtbl.2_subid#?&tstudsubtbl.3_instid#?&tstudsubtbl.4_classid#?&tstudsubtbl.5_secdesc#?&tstudsubtbl.6_rollno#?&tstudsubtbl.7_studsubid#?&tstudsubtbl.1_studid_?#='"+glbObj.re_view_perf_studid_cur+"'&tstudsubtbl.2_subid_?$#='"+glbObj.principal_subid_cur+"'";
        }
        else  if(req_type== 47){
            // Exam rows for one institution, class, subject and active batch, returning twelve
            // fields from examid through roomno.
            tlvStr = "texamtbl.1_examid#?&texamtbl.2_examname#?&texamtbl.3_instid#?&texamtbl.4_classid#?&texamtbl.5_subid#?&texamtbl.6_exdate#?&texamtbl.7_stime#?&texamtbl.8_etime#?&texamtbl.9_teacherid#?&texamtbl.9a_totmarks#?&texamtbl.9b_status#?&texamtbl.9c_roomno#?&texamtbl.1_instid_?$#='"+glbObj.principal_instid+"'&texamtbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&texamtbl.3_subid_?$#='"+glbObj.principal_subid_cur+"'&texamtbl.4_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 48){
            // Marks rows for one student and exam in the active batch. The student filter reads
            // re_view_perf_studid1_cur, a different field from the re_view_perf_studid_cur used by
            // code 46.
            tlvStr = "tstudmarkstbl.1_marksobt#?&tstudmarkstbl.2_totmarks#?&tstudmarkstbl.3_studid#?&tstudmarkstbl.4_examid#?&tstudmarkstbl.5_studmarksid#?&tstudmarkstbl.6_teacherid#?&tstudmarkstbl.7_rollno#?&tstudmarkstbl.8_perc#?&tstudmarkstbl.9_instid#?&tstudmarkstbl.9a_classid#?&tstudmarkstbl.9b_secdescid#?&tstudmarkstbl.9c_subid#?&tstudmarkstbl.1_studid_?#='"+glbObj.re_view_perf_studid1_cur+"'&tstudmarkstbl.2_examid_?$#='"+glbObj.re_view_perf_exmid_cur+"'&tstudmarkstbl.3_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 49){
            // Teacher assignments are narrowed to institution, class, section (secdesc from
            // princi_sec_id_cur) and subject.
            tlvStr = "tteacherdcsstbl.1_teacherid#?&tteacherdcsstbl.2_instid#?&tteacherdcsstbl.3_classid#?&tteacherdcsstbl.4_secdesc#?&tteacherdcsstbl.5_subid#?&tteacherdcsstbl.6_teacherdcssid#?&tteacherdcsstbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherdcsstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tteacherdcsstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tteacherdcsstbl.4_subid_?$#='"+glbObj.principal_subid_cur+"'";
        }
        else  if(req_type== 50){
            // Returns teacher fields for view_fclty_info_tearcherID_cur, limited to
            // principal_instid so that a teacher id from another institution matches nothing.
            tlvStr = "tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.4_status#?&tteachertbl.1_teacherid_?#='"+glbObj.view_fclty_info_tearcherID_cur+"'&tteachertbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 51){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.view_fclty_info_UserID_cur+"'";
        }
        else  if(req_type== 52){
            // Returns class, subject and institution ids for principal_instid; its only filter is
            // already written with the _?$# form.
            tlvStr = "tinstdcstbl.1_classid#?&tinstdcstbl.2_subid#?&tinstdcstbl.3_instid#?&tinstdcstbl.1_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 53){
            tlvStr = "tclasectbl.1_secid#?&tclasectbl.2_instid#?&tclasectbl.3_classid#?&tclasectbl.1_instid_?#='"+glbObj.principal_instid+"'&tclasectbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'";
        }
        else  if(req_type== 54){
            // Returns time-table rows for one class, section and subject in the active batch,
            // including day, start and end times and roomno.
            tlvStr = "ttimetbl.1_timetblid#?&ttimetbl.2_instid#?&ttimetbl.3_classid#?&ttimetbl.4_secdesc#?&ttimetbl.5_subid#?&ttimetbl.6_teacherid#?&ttimetbl.7_stime#?&ttimetbl.8_etime#?&ttimetbl.9_day#?&ttimetbl.9a_roomno#?&ttimetbl.1_instid_?#='"+glbObj.principal_instid+"'&ttimetbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&ttimetbl.3_secid_?$#='"+glbObj.princi_sec_id_cur+"'&ttimetbl.4_subid_?$#='"+glbObj.principal_subid_cur+"'&ttimetbl.5_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 55){
            tlvStr = "tstudenttbl.1_studid#?&tstudenttbl.2_instid#?&tstudenttbl.3_classid#?&tstudenttbl.4_secdesc#?&tstudenttbl.5_usrid#?&tstudenttbl.6_rollno#?&tstudenttbl.7_status#?&tstudenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tstudenttbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudenttbl.3_secid_?$#='"+glbObj.princi_sec_id_cur+"'&tstudenttbl.4_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 56){
            // Student-subject rows for view_subjectwise_atndence_perf_studid_cur and
            // principal_subid_cur, also limited to principal_instid.
            tlvStr = "tstudsubtbl.1_studid#?&tstudsubtbl.2_subid#?&tstudsubtbl.3_instid#?&tstudsubtbl.4_classid#?&tstudsubtbl.5_secdesc#?&tstudsubtbl.6_rollno#?&tstudsubtbl.7_studsubid#?&tstudsubtbl.1_studid_?#='"+glbObj.view_subjectwise_atndence_perf_studid_cur+"'&tstudsubtbl.2_subid_?$#='"+glbObj.principal_subid_cur+"'&tstudsubtbl.3_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 57){
            // Returns attendance rows for one time-table id held in
            // view_subjectwise_atndence_perf_timetblId_cur. timetblid is requested twice, at
            // positions 1 and 3.
            tlvStr = "tattendencetbl.1_timetblid#?&tattendencetbl.2_attdate#?&tattendencetbl.3_timetblid#?&tattendencetbl.4_status#?&tattendencetbl.5_attendid#?&tattendencetbl.6_studid#?&tattendencetbl.1_timetblid_?#='"+glbObj.view_subjectwise_atndence_perf_timetblId_cur+"'";
        }
        else  if(req_type== 58){
            // Narrows attendance rows to one student (…studid1_cur) and the same time-table id
            // used by code 57.
            tlvStr = "tattendencetbl.1_status#?&tattendencetbl.2_studid#?&tattendencetbl.3_timetblid#?&tattendencetbl.4_attendid#?&tattendencetbl.5_attdate#?&tattendencetbl.6_roomno#?&tattendencetbl.1_studid_?#='"+glbObj.view_subjectwise_atndence_perf_studid1_cur+"'&tattendencetbl.2_timetblid_?$#='"+glbObj.view_subjectwise_atndence_perf_timetblId_cur+"'";
        }
        else  if(req_type== 59){
            tlvStr = "tteacherdcsstbl.1_teacherid#?&tteacherdcsstbl.2_instid#?&tteacherdcsstbl.3_classid#?&tteacherdcsstbl.4_secid#?&tteacherdcsstbl.5_subid#?&tteacherdcsstbl.5_secdesc#?&tteacherdcsstbl.6_teacherdcssid#?&tteacherdcsstbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherdcsstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tteacherdcsstbl.3_secid_?$#='"+glbObj.princi_sec_id_cur+"'&tteacherdcsstbl.4_subid_?$#='"+glbObj.principal_subid_cur+"'";
        }
        else  if(req_type== 60){
            tlvStr = "tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.4_status#?&tteachertbl.1_teacherid_?#='"+glbObj.view_subjectwise_atndence_perf_view_fcluty_info_teacherID_cur+"'&tteachertbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 61){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.view_subjectwise_atndence_perf_view_fcluty_info_UserID_cur+"'";
        }
        else  if(req_type== 62) {
            // Finds time-table rows for todays_day where stime is at or before sysTime and etime
            // at or after it. Both operators include equality, so with sysTime 10:00 a 09:00–10:00
            // row and a 10:00–11:00 row both satisfy the two conditions.
            tlvStr = "ttimetbl.1_teacherid#?&ttimetbl.2_classid#?&ttimetbl.3_secdesc#?&ttimetbl.4_roomno#?&ttimetbl.5_subid#?&ttimetbl.6_day#?&ttimetbl.7_stime#?&ttimetbl.8_etime#?&ttimetbl.9_instid#?&ttimetbl.9a_timetblid#?&ttimetbl.1_day_?#='"+glbObj.todays_day+"'&ttimetbl.2_stime_?$#<='"+glbObj.sysTime+"'&ttimetbl.3_etime_?$#>='"+glbObj.sysTime+"'&ttimetbl.4_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 63) {
            tlvStr = "tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.4_status#?&tteachertbl.1_teacherid_?#='"+glbObj.OnGng_TeacherId_cur+"'&tteachertbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 64){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.OnGng_userid_cur+"'";
        }
        else  if(req_type== 65){
            // Requests teacherid from tinstdcstbl for every row of principal_instid, with no class
            // or subject filter.
            tlvStr = "tinstdcstbl.1_teacherid#?&tinstdcstbl.2_classid#?&tinstdcstbl.3_subid#?&tinstdcstbl.4_instid#?&tinstdcstbl.1_instid_?#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 66){
            tlvStr = "tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.4_status#?&tteachertbl.1_teacherid_?#='"+glbObj.Staff_info_teacherId_cur+"'&tteachertbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 67){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.Staff_info_UserId_cur+"'";
        }
        else  if(req_type== 68){
            tlvStr = "psubtbl.1_subname#?&psubtbl.2_subid#?&psubtbl.3_type#?&psubtbl.4_classid#?&psubtbl.5_deptid#?&psubtbl.1_subid_?#='"+glbObj.principal_subid_cur+"'";
        }
        else  if(req_type== 69){
            tlvStr = "pclasstbl.1_classname#?&pclasstbl.2_classid#?&pclasstbl.3_type#?&pclasstbl.1_classid_?#='"+glbObj.Staff_info_classId_cur+"'";
        }
        else  if(req_type== 71){
            // Counts subjects for Principal_clasid_cur_cnt rather than Principal_clasid_cur, so
            // this count can be taken for another class without changing the main class selection.
            tlvStr = "psubtbl.1_count(*)#?&psubtbl.1_classid_?#='"+glbObj.Principal_clasid_cur_cnt+"'&psubtbl.2_type_?$#='"+glbObj.principal_insttype_cur+"'";
        }
        else  if(req_type== 72){
            // Value-only pairing of principal_instid and civ_classid_cur into tinstclasstbl.
            tlvStr = "tinstclasstbl.instid#'"+glbObj.principal_instid+"'&tinstclasstbl.classid#'"+glbObj.civ_classid_cur+"'";
        }
        else  if(req_type== 73){
            tlvStr = "tinstdcstbl.1_subid#?&tinstdcstbl.2_classid#?&tinstdcstbl.3_instid#?&tinstdcstbl.1_classid#?&tinstdcstbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tinstdcstbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 74){
            // Returns a single count(*) of tinstdcstbl rows for the class and institution; codes
            // 75 and 78 use the same count shape on sections and students.
            tlvStr = "tinstdcstbl.1_count(*)#?&tinstdcstbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tinstdcstbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 75){
            tlvStr = "tclasectbl.1_count(*)#?&tclasectbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tclasectbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 76){
            tlvStr = "tclasectbl.1_secdesc#?&tclasectbl.2_instid#?&tclasectbl.3_classid#?&tclasectbl.4_clasecid#?&tclasectbl.5_roomno#?&tclasectbl.1_instid_?#='"+glbObj.principal_instid+"'&tclasectbl.2_classid_?$#='"+glbObj.create_sect_Principal_clasid_cur+"'";
        }
        else  if(req_type== 77){
            tlvStr = "tinstdcstbl.1_subid#?&tinstdcstbl.1_instid_?#='"+glbObj.principal_instid+"'&tinstdcstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'";
        }
        else  if(req_type== 78){
            // Counts students whose status is at least '0', in the given class, section and active
            // batch.
            tlvStr = "tstudenttbl.1_count(*)#?&tstudenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tstudenttbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudenttbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudenttbl.4_status_?$#>='0'&tstudenttbl.5_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 80){
            // Codes 80 to 84 count marks rows by perc in five bands: at most '4000'; above '4000'
            // up to '6000'; above '6000' up to '8000'; above '8000' up to '9000'; above '9000'.
            // Each lower bound is strict and each upper bound inclusive, so a value on a boundary
            // is counted once: 6000 falls in code 81, not 82. All five share the exam, class,
            // section, subject and batch filters.
            tlvStr = "tstudmarkstbl.1_count(*)#?&tstudmarkstbl.1_examid_?#='"+glbObj.classsectwise_exmids_cur+"'&tstudmarkstbl.2_instid_?$#='"+glbObj.principal_instid+"'&tstudmarkstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudmarkstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudmarkstbl.4_subid_?$#='"+glbObj.SubIds_cur+"'&tstudmarkstbl.5_perc_?$#<='4000'&tstudmarkstbl.6_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 81){
            // Middle-low band: perc strictly above '4000' and at most '6000'.
            tlvStr = "tstudmarkstbl.1_count(*)#?&tstudmarkstbl.1_examid_?#='"+glbObj.classsectwise_exmids_cur+"'&tstudmarkstbl.2_instid_?$#='"+glbObj.principal_instid+"'&tstudmarkstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudmarkstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudmarkstbl.4_subid_?$#='"+glbObj.SubIds_cur+"'&tstudmarkstbl.5_perc_?$#>'4000'&tstudmarkstbl.6_perc_?$#<='6000'&tstudmarkstbl.7_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 82){
            // Band strictly above '6000' and at most '8000'.
            tlvStr = "tstudmarkstbl.1_count(*)#?&tstudmarkstbl.1_examid_?#='"+glbObj.classsectwise_exmids_cur+"'&tstudmarkstbl.2_instid_?$#='"+glbObj.principal_instid+"'&tstudmarkstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudmarkstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudmarkstbl.4_subid_?$#='"+glbObj.SubIds_cur+"'&tstudmarkstbl.5_perc_?$#>'6000'&tstudmarkstbl.6_perc_?$#<='8000'&tstudmarkstbl.7_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 83){
            // Band strictly above '8000' and at most '9000'.
            tlvStr = "tstudmarkstbl.1_count(*)#?&tstudmarkstbl.1_examid_?#='"+glbObj.classsectwise_exmids_cur+"'&tstudmarkstbl.2_instid_?$#='"+glbObj.principal_instid+"'&tstudmarkstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudmarkstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudmarkstbl.4_subid_?$#='"+glbObj.SubIds_cur+"'&tstudmarkstbl.5_perc_?$#>'8000'&tstudmarkstbl.6_perc_?$#<='9000'&tstudmarkstbl.7_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 84){
            // Top band, with only a lower bound: perc strictly above '9000'.
            tlvStr = "tstudmarkstbl.1_count(*)#?&tstudmarkstbl.1_examid_?#='"+glbObj.classsectwise_exmids_cur+"'&tstudmarkstbl.2_instid_?$#='"+glbObj.principal_instid+"'&tstudmarkstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudmarkstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudmarkstbl.4_subid_?$#='"+glbObj.SubIds_cur+"'&tstudmarkstbl.5_perc_?$#>'9000'&tstudmarkstbl.6_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 85){
            // Codes 85 to 89 build two forms. With ids_only set, they list studmarksid for one
            // exam, class, section, subject and batch within a perc band, ending with __o__studid.
            // With ids_only cleared, they fetch every column of the one row whose studmarksid is
            // in stud_marksid_cur. The listed studmarksid values are the values that the detail
            // filter matches.
            if(glbObj.ids_only){
                // This lowest band is strict, perc below '4000', and code 86 starts at '4000'
                // inclusive. A value of exactly 4000 is therefore listed by 86, while the counting
                // code 80 counts it in its lowest band.
                tlvStr = "tstudmarkstbl.1_studmarksid#?&tstudmarkstbl.1_examid_?#='"+glbObj.selected_examid_view_stud+"'&tstudmarkstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudmarkstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudmarkstbl.4_subid_?$#='"+glbObj.principal_subid_cur+"'&tstudmarkstbl.5_instid_?$#='"+glbObj.principal_instid+"'&tstudmarkstbl.6_perc_?$#<'4000'&tstudmarkstbl.7_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
            // This is a separate if, not an else. Because ids_only is one boolean, exactly one of
            // the two assignments runs.
            if(!glbObj.ids_only){
                // Overwrites the shared req_type with 608 while building. setTlvString has already
                // passed the old code in, so this changes only what glbObj.req_type holds after
                // the call returns.
                glbObj.req_type=608;
                // Detail form: the table name is joined to its 23 columns with ^ instead of the
                // dot, and the single filter is stud_marksid_cur.
                tlvStr = "tstudmarkstbl^1_rollno#?&tstudmarkstbl^2_perc#?&tstudmarkstbl^3_examid#?&tstudmarkstbl^4_classid#?&tstudmarkstbl^5_secdesc#?&tstudmarkstbl^6_subid#?&tstudmarkstbl^7_instid#?&tstudmarkstbl^8_marksobt#?&tstudmarkstbl^9_totmarks#?&tstudmarkstbl^9a_studid#?&tstudmarkstbl^9b_studmarksid#?&tstudmarkstbl^9c_teacherid#?&tstudmarkstbl^9d_examname#?&tstudmarkstbl^9e_subname#?&tstudmarkstbl^9f_batchid#?&tstudmarkstbl^9g_adminid#?&tstudmarkstbl^9h_resultstatus#?&tstudmarkstbl^9i_type#?&tstudmarkstbl^9j_examtype#?&tstudmarkstbl^9k_subdiv#?&tstudmarkstbl^9l_subcode#?&tstudmarkstbl^9m_usrid#?&tstudmarkstbl^9n_ctype#?&tstudmarkstbl^1_studmarksid_?#='"+glbObj.stud_marksid_cur+"'";
            }
        }
        else  if(req_type== 86){
            if(glbObj.ids_only){
                // Band for code 86: perc at least '4000' and at most '6000'.
                tlvStr = "tstudmarkstbl.1_studmarksid#?&tstudmarkstbl.1_examid_?#='"+glbObj.selected_examid_view_stud+"'&tstudmarkstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudmarkstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudmarkstbl.4_subid_?$#='"+glbObj.principal_subid_cur+"'&tstudmarkstbl.5_instid_?$#='"+glbObj.principal_instid+"'&tstudmarkstbl.6_perc_?$#>='4000'&tstudmarkstbl.7_perc_?$#<='6000'&tstudmarkstbl.8_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
            if(!glbObj.ids_only){
                glbObj.req_type=608;
                tlvStr = "tstudmarkstbl^1_rollno#?&tstudmarkstbl^2_perc#?&tstudmarkstbl^3_examid#?&tstudmarkstbl^4_classid#?&tstudmarkstbl^5_secdesc#?&tstudmarkstbl^6_subid#?&tstudmarkstbl^7_instid#?&tstudmarkstbl^8_marksobt#?&tstudmarkstbl^9_totmarks#?&tstudmarkstbl^9a_studid#?&tstudmarkstbl^9b_studmarksid#?&tstudmarkstbl^9c_teacherid#?&tstudmarkstbl^9d_examname#?&tstudmarkstbl^9e_subname#?&tstudmarkstbl^9f_batchid#?&tstudmarkstbl^9g_adminid#?&tstudmarkstbl^9h_resultstatus#?&tstudmarkstbl^9i_type#?&tstudmarkstbl^9j_examtype#?&tstudmarkstbl^9k_subdiv#?&tstudmarkstbl^9l_subcode#?&tstudmarkstbl^9m_usrid#?&tstudmarkstbl^9n_ctype#?&tstudmarkstbl^1_studmarksid_?#='"+glbObj.stud_marksid_cur+"'";
            }
        }
        else  if(req_type== 87){
            if(glbObj.ids_only){
                // Band for code 87: perc strictly above '6000' and at most '8000'.
                tlvStr = "tstudmarkstbl.1_studmarksid#?&tstudmarkstbl.1_examid_?#='"+glbObj.selected_examid_view_stud+"'&tstudmarkstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudmarkstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudmarkstbl.4_subid_?$#='"+glbObj.principal_subid_cur+"'&tstudmarkstbl.5_instid_?$#='"+glbObj.principal_instid+"'&tstudmarkstbl.6_perc_?$#>'6000'&tstudmarkstbl.7_perc_?$#<='8000'&tstudmarkstbl.8_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
            if(!glbObj.ids_only){
                glbObj.req_type=608;
                tlvStr = "tstudmarkstbl^1_rollno#?&tstudmarkstbl^2_perc#?&tstudmarkstbl^3_examid#?&tstudmarkstbl^4_classid#?&tstudmarkstbl^5_secdesc#?&tstudmarkstbl^6_subid#?&tstudmarkstbl^7_instid#?&tstudmarkstbl^8_marksobt#?&tstudmarkstbl^9_totmarks#?&tstudmarkstbl^9a_studid#?&tstudmarkstbl^9b_studmarksid#?&tstudmarkstbl^9c_teacherid#?&tstudmarkstbl^9d_examname#?&tstudmarkstbl^9e_subname#?&tstudmarkstbl^9f_batchid#?&tstudmarkstbl^9g_adminid#?&tstudmarkstbl^9h_resultstatus#?&tstudmarkstbl^9i_type#?&tstudmarkstbl^9j_examtype#?&tstudmarkstbl^9k_subdiv#?&tstudmarkstbl^9l_subcode#?&tstudmarkstbl^9m_usrid#?&tstudmarkstbl^9n_ctype#?&tstudmarkstbl^1_studmarksid_?#='"+glbObj.stud_marksid_cur+"'";
            }
        }
        else  if(req_type== 88){
            if(glbObj.ids_only){
                // Band for code 88: perc strictly above '8000' and at most '9000'.
                tlvStr = "tstudmarkstbl.1_studmarksid#?&tstudmarkstbl.1_examid_?#='"+glbObj.selected_examid_view_stud+"'&tstudmarkstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudmarkstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudmarkstbl.4_subid_?$#='"+glbObj.principal_subid_cur+"'&tstudmarkstbl.5_instid_?$#='"+glbObj.principal_instid+"'&tstudmarkstbl.6_perc_?$#>'8000'&tstudmarkstbl.7_perc_?$#<='9000'&tstudmarkstbl.8_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
            if(!glbObj.ids_only){
                glbObj.req_type=608;
                tlvStr = "tstudmarkstbl^1_rollno#?&tstudmarkstbl^2_perc#?&tstudmarkstbl^3_examid#?&tstudmarkstbl^4_classid#?&tstudmarkstbl^5_secdesc#?&tstudmarkstbl^6_subid#?&tstudmarkstbl^7_instid#?&tstudmarkstbl^8_marksobt#?&tstudmarkstbl^9_totmarks#?&tstudmarkstbl^9a_studid#?&tstudmarkstbl^9b_studmarksid#?&tstudmarkstbl^9c_teacherid#?&tstudmarkstbl^9d_examname#?&tstudmarkstbl^9e_subname#?&tstudmarkstbl^9f_batchid#?&tstudmarkstbl^9g_adminid#?&tstudmarkstbl^9h_resultstatus#?&tstudmarkstbl^9i_type#?&tstudmarkstbl^9j_examtype#?&tstudmarkstbl^9k_subdiv#?&tstudmarkstbl^9l_subcode#?&tstudmarkstbl^9m_usrid#?&tstudmarkstbl^9n_ctype#?&tstudmarkstbl^1_studmarksid_?#='"+glbObj.stud_marksid_cur+"'";
            }
        }
        else  if(req_type== 89){
            if(glbObj.ids_only){
                // Band for code 89: perc strictly above '9000'.
                tlvStr = "tstudmarkstbl.1_studmarksid#?&tstudmarkstbl.1_examid_?#='"+glbObj.selected_examid_view_stud+"'&tstudmarkstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudmarkstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudmarkstbl.4_subid_?$#='"+glbObj.principal_subid_cur+"'&tstudmarkstbl.5_instid_?$#='"+glbObj.principal_instid+"'&tstudmarkstbl.6_perc_?$#>'9000'&tstudmarkstbl.7_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
            if(!glbObj.ids_only){
                glbObj.req_type=608;
                tlvStr = "tstudmarkstbl^1_rollno#?&tstudmarkstbl^2_perc#?&tstudmarkstbl^3_examid#?&tstudmarkstbl^4_classid#?&tstudmarkstbl^5_secdesc#?&tstudmarkstbl^6_subid#?&tstudmarkstbl^7_instid#?&tstudmarkstbl^8_marksobt#?&tstudmarkstbl^9_totmarks#?&tstudmarkstbl^9a_studid#?&tstudmarkstbl^9b_studmarksid#?&tstudmarkstbl^9c_teacherid#?&tstudmarkstbl^9d_examname#?&tstudmarkstbl^9e_subname#?&tstudmarkstbl^9f_batchid#?&tstudmarkstbl^9g_adminid#?&tstudmarkstbl^9h_resultstatus#?&tstudmarkstbl^9i_type#?&tstudmarkstbl^9j_examtype#?&tstudmarkstbl^9k_subdiv#?&tstudmarkstbl^9l_subcode#?&tstudmarkstbl^9m_usrid#?&tstudmarkstbl^9n_ctype#?&tstudmarkstbl^1_studmarksid_?#='"+glbObj.stud_marksid_cur+"'";
            }
        }
        else  if(req_type== 91){

            // Codes 90 to 94 use the same five perc bands as 80 to 84, but count attendance rows.
            // attend_types '0' reads tattperctbl and adds a subject filter from SubIds_cur; '1'
            // reads tconsoleattperctbl with no subject filter. Any other value leaves "", and a
            // null attend_types throws NullPointerException at equals.
            if(glbObj.attend_types.equals("0")){
                tlvStr = "tattperctbl.1_count(*)#?&tattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tattperctbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tattperctbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tattperctbl.4_subid_?$#='"+glbObj.SubIds_cur+"'&tattperctbl.5_perc_?$#>'4000'&tattperctbl.6_perc_?$#<='6000'&tattperctbl.7_batchid_?$#='"+glbObj.active_batchid+"'";
            }
            if(glbObj.attend_types.equals("1")){
                // The console variant drops the subid filter, so its filter numbers run one lower
                // than the tattperctbl form: perc bounds at 4 and 5, batch at 6.
                tlvStr = "tconsoleattperctbl.1_count(*)#?&tconsoleattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsoleattperctbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tconsoleattperctbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tconsoleattperctbl.4_perc_?$#>'4000'&tconsoleattperctbl.5_perc_?$#<='6000'&tconsoleattperctbl.6_batchid_?$#='"+glbObj.active_batchid+"'";
            }
        }
        else  if(req_type== 92){
            if(glbObj.attend_types.equals("0")){
                tlvStr = "tattperctbl.1_count(*)#?&tattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tattperctbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tattperctbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tattperctbl.4_subid_?$#='"+glbObj.SubIds_cur+"'&tattperctbl.5_perc_?$#>'6000'&tattperctbl.6_perc_?$#<='8000'&tattperctbl.7_batchid_?$#='"+glbObj.active_batchid+"'";
            }
            if(glbObj.attend_types.equals("1")){
                tlvStr = "tconsoleattperctbl.1_count(*)#?&tconsoleattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsoleattperctbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tconsoleattperctbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tconsoleattperctbl.4_perc_?$#>'6000'&tconsoleattperctbl.5_perc_?$#<='8000'&tconsoleattperctbl.6_batchid_?$#='"+glbObj.active_batchid+"'";
            }
        }
        else  if(req_type== 93){
            if(glbObj.attend_types.equals("0")){
                tlvStr = "tattperctbl.1_count(*)#?&tattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tattperctbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tattperctbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tattperctbl.4_subid_?$#='"+glbObj.SubIds_cur+"'&tattperctbl.5_perc_?$#>'8000'&tattperctbl.6_perc_?$#<='9000'&tattperctbl.7_batchid_?$#='"+glbObj.active_batchid+"'";
            }
            if(glbObj.attend_types.equals("1")){
                tlvStr = "tconsoleattperctbl.1_count(*)#?&tconsoleattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsoleattperctbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tconsoleattperctbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tconsoleattperctbl.4_perc_?$#>'8000'&tconsoleattperctbl.5_perc_?$#<='9000'&tconsoleattperctbl.6_batchid_?$#='"+glbObj.active_batchid+"'";
            }
        }
        else  if(req_type== 94){
            if(glbObj.attend_types.equals("0")){
                tlvStr = "tattperctbl.1_count(*)#?&tattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tattperctbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tattperctbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tattperctbl.4_subid_?$#='"+glbObj.SubIds_cur+"'&tattperctbl.5_perc_?$#>'9000'&tattperctbl.6_batchid_?$#='"+glbObj.active_batchid+"'";
            }
            if(glbObj.attend_types.equals("1")){
                tlvStr = "tconsoleattperctbl.1_count(*)#?&tconsoleattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsoleattperctbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tconsoleattperctbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tconsoleattperctbl.4_perc_?$#>'9000'&tconsoleattperctbl.5_batchid_?$#='"+glbObj.active_batchid+"'";
            }
        }


        else  if(req_type== 90){
            if(glbObj.attend_types.equals("0")){
                // Lowest attendance band, perc at most '4000'. It is placed after 91–94 in the
                // chain, but only the code value matters for which branch runs.
                tlvStr = "tattperctbl.1_count(*)#?&tattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tattperctbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tattperctbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tattperctbl.4_subid_?$#='"+glbObj.SubIds_cur+"'&tattperctbl.5_perc_?$#<='4000'&tattperctbl.6_batchid_?$#='"+glbObj.active_batchid+"'";
            }
            if(glbObj.attend_types.equals("1")){
                tlvStr = "tconsoleattperctbl.1_count(*)#?&tconsoleattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsoleattperctbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tconsoleattperctbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tconsoleattperctbl.4_perc_?$#<='4000'&tconsoleattperctbl.5_batchid_?$#='"+glbObj.active_batchid+"'";
            }
        }
        else  if(req_type== 95){
            if(glbObj.attend_types.equals("0")){
                // Codes 95 to 99 list the rows behind the 90 to 94 counts, in the same bands,
                // ending with __o__studid. The subject-wise form returns eleven columns.
                tlvStr = "tattperctbl.1_rollno#?&tattperctbl.2_perc#?&tattperctbl.3_classid#?&tattperctbl.4_secdesc#?&tattperctbl.5_subid#?&tattperctbl.6_ttids#?&tattperctbl.7_attpercid#?&tattperctbl.8_timetblid#?&tattperctbl.9_studid#?&tattperctbl.9a_tstat#?&tattperctbl.9b_instid#?&tattperctbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tattperctbl.2_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tattperctbl.3_subid_?$#='"+glbObj.SubIds_cur+"'&tattperctbl.4_instid_?$#='"+glbObj.principal_instid+"'&tattperctbl.5_perc_?$#<='4000'&tattperctbl.6_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
            if(glbObj.attend_types.equals("1")){
                // The console form returns nine columns, with conattpercid in place of attpercid
                // and no subid or timetblid.
                tlvStr = "tconsoleattperctbl.1_rollno#?&tconsoleattperctbl.2_perc#?&tconsoleattperctbl.3_classid#?&tconsoleattperctbl.4_secdesc#?&tconsoleattperctbl.5_ttids#?&tconsoleattperctbl.6_conattpercid#?&tconsoleattperctbl.7_studid#?&tconsoleattperctbl.8_tstat#?&tconsoleattperctbl.9_instid#?&tconsoleattperctbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tconsoleattperctbl.2_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tconsoleattperctbl.3_instid_?$#='"+glbObj.principal_instid+"'&tconsoleattperctbl.4_perc_?$#<='4000'&tconsoleattperctbl.5_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
        }
        else  if(req_type== 96){
            if(glbObj.attend_types.equals("0")){
                // Band for code 96: perc strictly above '4000' and at most '6000', with the same
                // per-table split as code 95.
                tlvStr = "tattperctbl.1_rollno#?&tattperctbl.2_perc#?&tattperctbl.3_classid#?&tattperctbl.4_secdesc#?&tattperctbl.5_subid#?&tattperctbl.6_ttids#?&tattperctbl.7_attpercid#?&tattperctbl.8_timetblid#?&tattperctbl.9_studid#?&tattperctbl.9a_tstat#?&tattperctbl.9b_instid#?&tattperctbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tattperctbl.2_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tattperctbl.3_subid_?$#='"+glbObj.SubIds_cur+"'&tattperctbl.4_instid_?$#='"+glbObj.principal_instid+"'&tattperctbl.5_perc_?$#>'4000'&tattperctbl.6_perc_?$#<='6000'&tattperctbl.7_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
            if(glbObj.attend_types.equals("1")){
                tlvStr = "tconsoleattperctbl.1_rollno#?&tconsoleattperctbl.2_perc#?&tconsoleattperctbl.3_classid#?&tconsoleattperctbl.4_secdesc#?&tconsoleattperctbl.5_ttids#?&tconsoleattperctbl.6_conattpercid#?&tconsoleattperctbl.7_studid#?&tconsoleattperctbl.8_tstat#?&tconsoleattperctbl.9_instid#?&tconsoleattperctbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tconsoleattperctbl.2_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tconsoleattperctbl.3_instid_?$#='"+glbObj.principal_instid+"'&tconsoleattperctbl.4_perc_?$#>'4000'&tconsoleattperctbl.5_perc_?$#<='6000'&tconsoleattperctbl.6_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
        }
        else  if(req_type== 97){
            if(glbObj.attend_types.equals("0")){
                // Band for code 97: perc strictly above '6000' and at most '8000'.
                tlvStr = "tattperctbl.1_rollno#?&tattperctbl.2_perc#?&tattperctbl.3_classid#?&tattperctbl.4_secdesc#?&tattperctbl.5_subid#?&tattperctbl.6_ttids#?&tattperctbl.7_attpercid#?&tattperctbl.8_timetblid#?&tattperctbl.9_studid#?&tattperctbl.9a_tstat#?&tattperctbl.9b_instid#?&tattperctbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tattperctbl.2_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tattperctbl.3_subid_?$#='"+glbObj.SubIds_cur+"'&tattperctbl.4_instid_?$#='"+glbObj.principal_instid+"'&tattperctbl.5_perc_?$#>'6000'&tattperctbl.6_perc_?$#<='8000'&tattperctbl.7_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
            if(glbObj.attend_types.equals("1")){
                tlvStr = "tconsoleattperctbl.1_rollno#?&tconsoleattperctbl.2_perc#?&tconsoleattperctbl.3_classid#?&tconsoleattperctbl.4_secdesc#?&tconsoleattperctbl.5_ttids#?&tconsoleattperctbl.6_conattpercid#?&tconsoleattperctbl.7_studid#?&tconsoleattperctbl.8_tstat#?&tconsoleattperctbl.9_instid#?&tconsoleattperctbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tconsoleattperctbl.2_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tconsoleattperctbl.3_instid_?$#='"+glbObj.principal_instid+"'&tconsoleattperctbl.4_perc_?$#>'6000'&tconsoleattperctbl.5_perc_?$#<='8000'&tconsoleattperctbl.6_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
        }
        else  if(req_type== 98){
            if(glbObj.attend_types.equals("0")){
                // Band for code 98: perc strictly above '8000' and at most '9000'.
                tlvStr = "tattperctbl.1_rollno#?&tattperctbl.2_perc#?&tattperctbl.3_classid#?&tattperctbl.4_secdesc#?&tattperctbl.5_subid#?&tattperctbl.6_ttids#?&tattperctbl.7_attpercid#?&tattperctbl.8_timetblid#?&tattperctbl.9_studid#?&tattperctbl.9a_tstat#?&tattperctbl.9b_instid#?&tattperctbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tattperctbl.2_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tattperctbl.3_subid_?$#='"+glbObj.SubIds_cur+"'&tattperctbl.4_instid_?$#='"+glbObj.principal_instid+"'&tattperctbl.5_perc_?$#>'8000'&tattperctbl.6_perc_?$#<='9000'&tattperctbl.7_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
            if(glbObj.attend_types.equals("1")){
                tlvStr = "tconsoleattperctbl.1_rollno#?&tconsoleattperctbl.2_perc#?&tconsoleattperctbl.3_classid#?&tconsoleattperctbl.4_secdesc#?&tconsoleattperctbl.5_ttids#?&tconsoleattperctbl.6_conattpercid#?&tconsoleattperctbl.7_studid#?&tconsoleattperctbl.8_tstat#?&tconsoleattperctbl.9_instid#?&tconsoleattperctbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tconsoleattperctbl.2_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tconsoleattperctbl.3_instid_?$#='"+glbObj.principal_instid+"'&tconsoleattperctbl.4_perc_?$#>'8000'&tconsoleattperctbl.5_perc_?$#<='9000'&tconsoleattperctbl.6_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
        }
        else  if(req_type== 99){
            if(glbObj.attend_types.equals("0")){
                // Band for code 99: perc strictly above '9000', with no upper bound.
                tlvStr = "tattperctbl.1_rollno#?&tattperctbl.2_perc#?&tattperctbl.3_classid#?&tattperctbl.4_secdesc#?&tattperctbl.5_subid#?&tattperctbl.6_ttids#?&tattperctbl.7_attpercid#?&tattperctbl.8_timetblid#?&tattperctbl.9_studid#?&tattperctbl.9a_tstat#?&tattperctbl.9b_instid#?&tattperctbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tattperctbl.2_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tattperctbl.3_subid_?$#='"+glbObj.SubIds_cur+"'&tattperctbl.4_instid_?$#='"+glbObj.principal_instid+"'&tattperctbl.5_perc_?$#>'9000'&tattperctbl.6_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
            if(glbObj.attend_types.equals("1")){
                tlvStr = "tconsoleattperctbl.1_rollno#?&tconsoleattperctbl.2_perc#?&tconsoleattperctbl.3_classid#?&tconsoleattperctbl.4_secdesc#?&tconsoleattperctbl.5_ttids#?&tconsoleattperctbl.6_conattpercid#?&tconsoleattperctbl.7_studid#?&tconsoleattperctbl.8_tstat#?&tconsoleattperctbl.9_instid#?&tconsoleattperctbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tconsoleattperctbl.2_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tconsoleattperctbl.3_instid_?$#='"+glbObj.principal_instid+"'&tconsoleattperctbl.4_perc_?$#>'9000'&tconsoleattperctbl.5_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";
            }
        }
        else  if(req_type== 35){
            // Like code 29, but also returns instidcsid for each subject row of the class.
            tlvStr = "tinstdcstbl.1_subid#?&tinstdcstbl.2_classid#?&tinstdcstbl.3_instid#?&tinstdcstbl.4_instidcsid#?&tinstdcstbl.1_classid_?#='"+glbObj.Principal_clasid_cur+"'&tinstdcstbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 37){
            tlvStr = "tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.1_teacherid_?#='"+glbObj.Tom_teacherID_cur+"'";
        }
        else  if(req_type== 38){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.Tom_UserID_cur+"'";
        }
        else  if(req_type== 101){
            // Value-only job post for vid_cur, authored by principal_id under principal_instid. It
            // is stamped with sysDate and sysTime and a fixed status of '0', which is the status
            // that codes 102 and 109 filter on.
            tlvStr = "tjobposttbl.vid#'"+glbObj.vid_cur+"'&tjobposttbl.authid#'"+glbObj.principal_id+"'&tjobposttbl.orgid#'"+glbObj.principal_instid+"'&tjobposttbl.edc#'"+glbObj.edc_cur+"'&tjobposttbl.exp#'"+glbObj.exp_cur+"'&tjobposttbl.dsg#'"+glbObj.dsg_cur+"'&tjobposttbl.sal#'"+glbObj.sal_cur+"'&tjobposttbl.jpdate#'"+glbObj.sysDate+"'&tjobposttbl.jptime#'"+glbObj.sysTime+"'&tjobposttbl.status#'0'";
        }
        else  if(req_type== 102){
            // Lists job posts of this author, institution and vid that still have status '0'.
            tlvStr = "tjobposttbl.1_jpid#?&tjobposttbl.2_edc#?&tjobposttbl.3_exp#?&tjobposttbl.4_dsg#?&tjobposttbl.5_sal#?&tjobposttbl.6_jpdate#?&tjobposttbl.7_jptime#?&tjobposttbl.8_authid#?&tjobposttbl.9_orgid#?&tjobposttbl.10_vid#?&tjobposttbl.1_authid_?#='"+glbObj.principal_id+"'&tjobposttbl.2_orgid_?$#='"+glbObj.principal_instid+"'&tjobposttbl.3_vid_?$#='"+glbObj.vid_cur+"'&tjobposttbl.4_status_?$#='0'";
        }
        else  if(req_type== 104){
            tlvStr = "tjpcusttbl.1_usrid#?&tjpcusttbl.2_rating#?&tjpcusttbl.3_jpcustid#?&tjpcusttbl.1_jpcustid_?#='"+glbObj.jpcustid_cur+"'";
        }
        else  if(req_type== 105){
            // Returns name, mobile number, dob, age and id of principal_userid.
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_mobno#?&tusertbl.3_dob#?&tusertbl.4_age#?&tusertbl.5_usrid#?&tusertbl.1_usrid_?#='"+glbObj.principal_userid+"'";
        }
        else  if(req_type== 106){
            // Returns the post details for one jpid and pplid, limited to principal_instid.
            tlvStr = "tacdmjpppltbl.1_edc#?&tacdmjpppltbl.2_exp#?&tacdmjpppltbl.3_dsg#?&tacdmjpppltbl.4_sal#?&tacdmjpppltbl.5_jpid#?&tacdmjpppltbl.6_pplid#?&tacdmjpppltbl.7_instid#?&tacdmjpppltbl.1_jpid_?#='"+glbObj.jpid_cur+"'&tacdmjpppltbl.2_pplid_?$#='"+glbObj.pplid_cur+"'&tacdmjpppltbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 103){
            // Lists job requests with status '0' for this author, institution and vid.
            tlvStr = "tjobreqtbl.1_jrid#?&tjobreqtbl.2_jcustid#?&tjobreqtbl.3_jpid#?&tjobreqtbl.4_jrdate#?&tjobreqtbl.5_jrtime#?&tjobreqtbl.6_authid#?&tjobreqtbl.7_orgid#?&tjobreqtbl.8_vid#?&tjobreqtbl.1_authid_?#='"+glbObj.principal_id+"'&tjobreqtbl.2_orgid_?$#='"+glbObj.principal_instid+"'&tjobreqtbl.3_vid_?$#='"+glbObj.vid_cur+"'&tjobreqtbl.4_status_?$#='0'";
        }
        else  if(req_type== 107){
            // Value-only application row built from twelve fields, stamped with sysDate and
            // sysTime and given status '0'.
            tlvStr = "tjobapptbl.jpcustid#'"+glbObj.jpcustid_cur+"'&tjobapptbl.jpid#'"+glbObj.jpid_cur+"'&tjobapptbl.jrid#'"+glbObj.jrid_cur+"'&tjobapptbl.apdate#'"+glbObj.sysDate+"'&tjobapptbl.aptime#'"+glbObj.sysTime+"'&tjobapptbl.authid#'"+glbObj.principal_id+"'&tjobapptbl.orgid#'"+glbObj.principal_instid+"'&tjobapptbl.apvenue#'"+glbObj.apvenu_cur+"'&tjobapptbl.appfor#'"+glbObj.reasone_cur+"'&tjobapptbl.docs#'"+glbObj.docs_cur+"'&tjobapptbl.vid#'"+glbObj.vid_cur+"'&tjobapptbl.status#'0'";
        }
        else  if(req_type== 108){
            // Sets one request's status to '1', but only while its status is still '0'. After it
            // has changed, the same string matches no row, and a later code 110 on that row
            // matches nothing either.
            tlvStr = "tjobreqtbl.status#='1'&tjobreqtbl.1_jrid_?#='"+glbObj.jrid_cur+"'&tjobreqtbl.2_jpcustid_?$#='"+glbObj.jpcustid_cur+"'&tjobreqtbl.3_jpid_?$#='"+glbObj.jpid_cur+"'&tjobreqtbl.4_authid_?$#='"+glbObj.principal_id+"'&tjobreqtbl.5_orgid_?$#='"+glbObj.principal_instid+"'&tjobreqtbl.6_vid_?$#='"+glbObj.vid_cur+"'&tjobreqtbl.7_status_?$#='0'";
        }
        else  if(req_type== 109){
            // Sets status '-1' on every post of this author, institution and vid that still has
            // status '0'.
            tlvStr = "tjobposttbl.status#='-1'&tjobposttbl.1_authid_?#='"+glbObj.principal_id+"'&tjobposttbl.2_orgid_?$#='"+glbObj.principal_instid+"'&tjobposttbl.3_vid_?$#='"+glbObj.vid_cur+"'&tjobposttbl.4_status_?$#='0'";
        }
        else  if(req_type== 110){
            // Same filter as code 108 but sets '-1'. The status '0' filter means a request moves
            // out of '0' only once, by whichever of the two codes runs first.
            tlvStr = "tjobreqtbl.status#='-1'&tjobreqtbl.1_jrid_?#='"+glbObj.jrid_cur+"'&tjobreqtbl.2_jpcustid_?$#='"+glbObj.jpcustid_cur+"'&tjobreqtbl.3_jpid_?$#='"+glbObj.jpid_cur+"'&tjobreqtbl.4_authid_?$#='"+glbObj.principal_id+"'&tjobreqtbl.5_orgid_?$#='"+glbObj.principal_instid+"'&tjobreqtbl.6_vid_?$#='"+glbObj.vid_cur+"'&tjobreqtbl.7_status_?$#='0'";
        }
        else  if(req_type== 111){
            tlvStr = "tjobapptbl.1_jpcustid#?&tjobapptbl.2_jpid#?&tjobapptbl.3_jrid#?&tjobapptbl.3_apvenu#?&tjobapptbl.4_docs#?&tjobapptbl.5_appfor#?&tjobapptbl.6_apdate#?&tjobapptbl.7_aptime#?&tjobapptbl.8_authid#?&tjobapptbl.9_orgid#?&tjobapptbl.10_vid#?&tjobapptbl.1_authid_?$#='"+glbObj.principal_id+"'&tjobapptbl.2_orgid_?$#='"+glbObj.principal_instid+"'&tjobapptbl.3_vid_?$#='"+glbObj.vid_cur+"'&tjobapptbl.4_status_?$#='0'";
        }
        else  if(req_type== 112){
            // Counts exams named examname for the class in Principal_clasid_cur_add_rolls within
            // the active batch.
            tlvStr = "texamtbl.1_count(*)#?&texamtbl.1_examname_?#='"+glbObj.examname+"'&texamtbl.2_classid_?$#='"+glbObj.Principal_clasid_cur_add_rolls+"'&texamtbl.3_instid_?$#='"+glbObj.principal_instid+"'&texamtbl.4_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 113){
            // Not in the table/column shape: three raw values joined by '#'. For example, instid
            // 7, class 3 and examname Mid give 7#3#Mid. A '#' inside examname would add an extra
            // separator.
            tlvStr = ""+glbObj.principal_instid+"#"+glbObj.Principal_clasid_cur_add_rolls+"#"+glbObj.examname+"";
        }
        else  if(req_type== 114){
            // Counts section rows matching all four values that code 27 writes: institution,
            // create_sect class, section_desc and roomno.
            tlvStr = "tclasectbl.1_count(*)#?&tclasectbl.1_instid_?#='"+glbObj.principal_instid+"'&tclasectbl.2_classid_?$#='"+glbObj.create_sect_Principal_clasid_cur+"'&tclasectbl.3_secdesc_?$#='"+glbObj.section_desc+"'&tclasectbl.4_roomno_?$#='"+glbObj.roomno+"'";
        }
        else  if(req_type== 116){
            // Five raw values joined by '#' in the order rollfrom, rolltill, institution, class,
            // section. For example 1, 40, 7, 3 and 2 give 1#40#7#3#2.
            tlvStr = ""+glbObj.rollfrom+"#"+glbObj.rolltill+"#"+glbObj.principal_instid+"#"+glbObj.Principal_clasid_cur_add_rolls+"#"+glbObj.princi_sec_id_cur_add_rolls+"";
        }
        else  if(req_type== 117){
            tlvStr = "tclasectbl.1_count(*)#?&tclasectbl.1_instid_?#='"+glbObj.principal_instid+"'&tclasectbl.2_classid_?$#='"+glbObj.create_sect_Principal_clasid_cur+"'";
        }
        else  if(req_type== 118){
            // Counts students in the add-rolls class and section (…_add_rolls fields) within the
            // active batch.
            tlvStr = "tstudenttbl.1_count(*)#?&tstudenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tstudenttbl.2_classid_?$#='"+glbObj.Principal_clasid_cur_add_rolls+"'&tstudenttbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur_add_rolls+"'&tstudenttbl.4_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 30){
            // Returns all seventeen time-table fields for ttid_cur in the active batch. Codes 36
            // and 40 build the same text.
            tlvStr = "ttimetbl.1_timetblid#?&ttimetbl.2_teacherid#?&ttimetbl.3_stime#?&ttimetbl.4_etime#?&ttimetbl.5_subid#?&ttimetbl.6_instid#?&ttimetbl.7_classid#?&ttimetbl.8_secdesc#?&ttimetbl.9_day#?&ttimetbl.9a_roomno#?&ttimetbl.9b_minutes#?&ttimetbl.9c_batchid#?&ttimetbl.9d_ctype#?&ttimetbl.9e_subtype#?&ttimetbl.9f_div#?&ttimetbl.9g_extrdate#?&ttimetbl.9h_status#?&ttimetbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&ttimetbl.2_batchid_?$#='"+glbObj.active_batchid+"'";}
        else  if(req_type== 119){
            // Lists time-table ids for the class and section in the active batch. The day filter
            // is a group: day equals todays_day with status '1', and a second subgroup (extrdate
            // equal to sysDate, same day, status '0') attached with _?+#. It ends with
            // __o__stime,etime, two columns separated by a comma.
            tlvStr = "ttimetbl.1_timetblid#?&ttimetbl.1_instid_?#='"+glbObj.principal_instid+"'&ttimetbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&ttimetbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&ttimetbl.4_batchid_?$#='"+glbObj.active_batchid+"'&ttimetbl.5_((day_?$#='"+glbObj.todays_day+"' &ttimetbl.6_status_?$#='1')&ttimetbl.7_(extrdate_?+#='"+glbObj.sysDate+"'&ttimetbl.8_day_?$#='"+glbObj.todays_day+"'&ttimetbl.9_status_?$#='0'))&__o__stime,etime";
        }
        else  if(req_type== 36){
            tlvStr = "ttimetbl.1_timetblid#?&ttimetbl.2_teacherid#?&ttimetbl.3_stime#?&ttimetbl.4_etime#?&ttimetbl.5_subid#?&ttimetbl.6_instid#?&ttimetbl.7_classid#?&ttimetbl.8_secdesc#?&ttimetbl.9_day#?&ttimetbl.9a_roomno#?&ttimetbl.9b_minutes#?&ttimetbl.9c_batchid#?&ttimetbl.9d_ctype#?&ttimetbl.9e_subtype#?&ttimetbl.9f_div#?&ttimetbl.9g_extrdate#?&ttimetbl.9h_status#?&ttimetbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&ttimetbl.2_batchid_?$#='"+glbObj.active_batchid+"'";}
        else  if(req_type== 40){
            tlvStr = "ttimetbl.1_timetblid#?&ttimetbl.2_teacherid#?&ttimetbl.3_stime#?&ttimetbl.4_etime#?&ttimetbl.5_subid#?&ttimetbl.6_instid#?&ttimetbl.7_classid#?&ttimetbl.8_secdesc#?&ttimetbl.9_day#?&ttimetbl.9a_roomno#?&ttimetbl.9b_minutes#?&ttimetbl.9c_batchid#?&ttimetbl.9d_ctype#?&ttimetbl.9e_subtype#?&ttimetbl.9f_div#?&ttimetbl.9g_extrdate#?&ttimetbl.9h_status#?&ttimetbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&ttimetbl.2_batchid_?$#='"+glbObj.active_batchid+"'";

        }
        else  if(req_type== 115){
            // Returns name, date and times of the exam in up_exid_cur within the active batch.
            tlvStr = "texamtbl.1_examid#?&texamtbl.2_examname#?&texamtbl.3_exdate#?&texamtbl.4_stime#?&texamtbl.5_etime#?&texamtbl.1_examid_?#='"+glbObj.up_exid_cur+"'&texamtbl.2_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 120){
            // Lists exams of the class, section and subject whose exdate is on or after
            // todays_date.
            tlvStr = "texamtbl.1_examid#?&texamtbl.1_instid_?#='"+glbObj.principal_instid+"'&texamtbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&texamtbl.3_exdate_?$#>='"+glbObj.todays_date+"'&texamtbl.4_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&texamtbl.5_subid_?$#='"+glbObj.principal_subid_cur+"'&texamtbl.6_batchid_?$#='"+glbObj.active_batchid+"'";

        }
        else  if(req_type== 79){
            // Returns all 22 exam fields for ex_id_lst_cur in the active batch.
            tlvStr = "texamtbl.1_examid#?&texamtbl.2_examname#?&texamtbl.3_totmarks#?&texamtbl.4_instid#?&texamtbl.5_classid#?&texamtbl.6_subid#?&texamtbl.7_exdate#?&texamtbl.8_stime#?&texamtbl.9_etime#?&texamtbl.9a_status#?&texamtbl.9b_roomno#?&texamtbl.9c_secdesc#?&texamtbl.9d_teacherid#?&texamtbl.9e_adminid#?&texamtbl.9f_batchid#?&texamtbl.9g_examtype#?&texamtbl.9h_passingmarks#?&texamtbl.9i_subtype#?&texamtbl.9j_subdiv#?&texamtbl.9k_ctype#?&texamtbl.9l_subcode#?&texamtbl.9m_exmorder#?&texamtbl.1_examid_?#='"+glbObj.ex_id_lst_cur+"'&texamtbl.2_batchid_?$#='"+glbObj.active_batchid+"'";

        }
        else  if(req_type== 121){
            // Lists exams of the class, subject and section whose status is at least '2'.
            tlvStr = "texamtbl.1_examid#?&texamtbl.1_instid_?#='"+glbObj.principal_instid+"'&texamtbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&texamtbl.3_subid_?$#='"+glbObj.SubIds_cur+"'&texamtbl.4_status_?$#>='2'&texamtbl.5_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&texamtbl.6_status_?$#>='2'&texamtbl.7_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 122){
            // Value-only institution row combining inst_name_text_reg with the country, state,
            // district, city, taluk and type codes.
            tlvStr = "pinsttbl.instname#'"+glbObj.inst_name_text_reg+"'&pinsttbl.countryid#'"+glbObj.country_code+"'&pinsttbl.stateid#'"+glbObj.state_code+"'&pinsttbl.distid#'"+glbObj.dist_code+"'&pinsttbl.cityid#'"+glbObj.city_code+"'&pinsttbl.type#'"+glbObj.reg_cur_inst_type+"'&pinsttbl.talukid#'"+glbObj.taluk_code+"'";
        }
        else  if(req_type== 123){
            // Looks up instid using the same seven values that code 122 writes.
            tlvStr = "pinsttbl.1_instid#?&pinsttbl.1_countryid_?#='"+glbObj.country_code+"'&pinsttbl.2_stateid_?$#='"+glbObj.state_code+"'&pinsttbl.3_distid_?$#='"+glbObj.dist_code+"'&pinsttbl.4_cityid_?$#='"+glbObj.city_code+"'&pinsttbl.5_type_?$#='"+glbObj.reg_cur_inst_type+"'&pinsttbl.6_instname_?$#='"+glbObj.inst_name_text_reg+"'";
        }
        else  if(req_type== 124){
            // Counts students using itr_classid_cur and itr_secid_cur, fields separate from the
            // main class and section selection.
            tlvStr = "tstudenttbl.1_count(*)#?&tstudenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tstudenttbl.2_classid_?$#='"+glbObj.itr_classid_cur+"'&tstudenttbl.3_secdesc_?$#='"+glbObj.itr_secid_cur+"'&tstudenttbl.4_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 125){
            // Returns only teacherid for the class, section and subject selection.
            tlvStr = "tteacherdcsstbl.1_teacherid#?&tteacherdcsstbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherdcsstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tteacherdcsstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tteacherdcsstbl.4_subid_?$#='"+glbObj.principal_subid_cur+"'";
        }
        else  if(req_type== 126){
            // Returns fourteen assignment fields for every row of teacherid_up_coming_exm, with no
            // institution filter.
            tlvStr = "tteacherdcsstbl.1_teacherid#?&tteacherdcsstbl.2_instid#?&tteacherdcsstbl.3_classid#?&tteacherdcsstbl.4_subid#?&tteacherdcsstbl.5_secdesc#?&tteacherdcsstbl.6_teacherdcssid#?&tteacherdcsstbl.7_batchid#?&tteacherdcsstbl.8_visible#?&tteacherdcsstbl.9_batch#?&tteacherdcsstbl.9a_atttype#?&tteacherdcsstbl.9b_ctype#?&tteacherdcsstbl.9c_division#?&tteacherdcsstbl.9d_subtype#?&tteacherdcsstbl.9e_classname#?&tteacherdcsstbl.1_teacherid_?#='"+glbObj.teacherid_up_coming_exm+"'";

        }
        else  if(req_type== 127){
            tlvStr = "tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.1_teacherid_?#='"+glbObj.View_todayTT_teacherID_cur+"'";

        }
        else  if(req_type== 128){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.View_todayTT_userid_cur+"'";

        }
        else  if(req_type== 129){
            // Counts study-material rows for ttid_cur, sub_feature, class, section, psubids_cur
            // and date. Codes 130, 131 and 132 build the same text from the same fields, so they
            // differ only in the glbObj values set before the call.
            tlvStr = "tstudymaterialtexttbl.1_count(*)#?&tstudymaterialtexttbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&tstudymaterialtexttbl.2_feature_?$#='"+glbObj.sub_feature+"'&tstudymaterialtexttbl.3_instid_?$#='"+glbObj.principal_instid+"'&tstudymaterialtexttbl.4_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudymaterialtexttbl.5_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudymaterialtexttbl.6_subid_?$#='"+glbObj.psubids_cur+"'&tstudymaterialtexttbl.7_smdate_?$#='"+glbObj.date+"'";

        }
        else  if(req_type== 130){
            tlvStr = "tstudymaterialtexttbl.1_count(*)#?&tstudymaterialtexttbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&tstudymaterialtexttbl.2_feature_?$#='"+glbObj.sub_feature+"'&tstudymaterialtexttbl.3_instid_?$#='"+glbObj.principal_instid+"'&tstudymaterialtexttbl.4_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudymaterialtexttbl.5_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudymaterialtexttbl.6_subid_?$#='"+glbObj.psubids_cur+"'&tstudymaterialtexttbl.7_smdate_?$#='"+glbObj.date+"'";

        }
        else  if(req_type== 131){
            tlvStr = "tstudymaterialtexttbl.1_count(*)#?&tstudymaterialtexttbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&tstudymaterialtexttbl.2_feature_?$#='"+glbObj.sub_feature+"'&tstudymaterialtexttbl.3_instid_?$#='"+glbObj.principal_instid+"'&tstudymaterialtexttbl.4_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudymaterialtexttbl.5_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudymaterialtexttbl.6_subid_?$#='"+glbObj.psubids_cur+"'&tstudymaterialtexttbl.7_smdate_?$#='"+glbObj.date+"'";

        }
        else  if(req_type== 132){
            tlvStr = "tstudymaterialtexttbl.1_count(*)#?&tstudymaterialtexttbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&tstudymaterialtexttbl.2_feature_?$#='"+glbObj.sub_feature+"'&tstudymaterialtexttbl.3_instid_?$#='"+glbObj.principal_instid+"'&tstudymaterialtexttbl.4_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tstudymaterialtexttbl.5_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tstudymaterialtexttbl.6_subid_?$#='"+glbObj.psubids_cur+"'&tstudymaterialtexttbl.7_smdate_?$#='"+glbObj.date+"'";

        }
        else  if(req_type== 133){
            // Counts syllabus entries for the same time-table, class, section, subject and date
            // context as code 129, without the feature filter.
            tlvStr = "tsyllabusbindingtable.1_count(*)#?&tsyllabusbindingtable.1_timetblid_?#='"+glbObj.ttid_cur+"'&tsyllabusbindingtable.2_instid_?$#='"+glbObj.principal_instid+"'&tsyllabusbindingtable.3_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tsyllabusbindingtable.4_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tsyllabusbindingtable.5_subid_?$#='"+glbObj.psubids_cur+"'&tsyllabusbindingtable.6_sbdate_?$#='"+glbObj.date+"'";

        }
        else  if(req_type== 134){
            // Value-only task with taskstatus '-1'. Code 135 lists task ids still at '-1', and
            // code 138 later sets a task to '0'.
            tlvStr = "ttasktbl.taskinfo#'"+glbObj.task_info+"'&ttasktbl.instid#'"+glbObj.principal_instid+"'&ttasktbl.taskfrom#'"+glbObj.task_from+"'&ttasktbl.taskfromuid#'"+glbObj.principal_userid+"'&ttasktbl.taskstatus#'-1'";

        }
        else  if(req_type== 135){
            tlvStr = "ttasktbl.1_taskid#?&ttasktbl.1_instid_?#='"+glbObj.principal_instid+"'&ttasktbl.2_taskfrom_?$#='"+glbObj.task_from +"'&ttasktbl.3_taskfromuid_?$#='"+glbObj.principal_userid+"'&ttasktbl.4_taskstatus_?$#='-1'";

        }
        else  if(req_type== 136){
            // Returns all six task fields for task_lst_opt_cur.
            tlvStr = "ttasktbl.1_taskid#?&ttasktbl.2_taskinfo#?&ttasktbl.3_instid#?&ttasktbl.4_taskfrom#?&ttasktbl.5_taskfromuid#?&ttasktbl.6_taskstatus#?&ttasktbl.1_taskid_?#='"+glbObj.task_lst_opt_cur+"'";

        }
        else  if(req_type== 137){
            // Value-only assignment row giving the task from principal_userid to task_to_uid, with
            // status '1' and taskstatus '-1'. Codes 141 and 142 filter on those two values.
            tlvStr = "ttaskassignmenttbl.taskid#'"+glbObj.taskid_toassign_cur+"'&ttaskassignmenttbl.taskfrom#'"+glbObj.task_from+"'&ttaskassignmenttbl.taskfromuid#'"+glbObj.principal_userid+"'&ttaskassignmenttbl.taskto#'"+glbObj.task_to+"'&ttaskassignmenttbl.tasktouid#'"+glbObj.task_to_uid+"'&ttaskassignmenttbl.taskdate#'"+glbObj.date+"'&ttaskassignmenttbl.taskduedate#'"+glbObj.task_due_date+"'&ttaskassignmenttbl.instid#'"+glbObj.principal_instid+"'&ttaskassignmenttbl.status#'1'&ttaskassignmenttbl.taskstatus#'-1'";
        }
        else  if(req_type== 138){
            // Sets taskstatus '0' on the task row itself; code 143 does the same on the matching
            // assignment rows.
            tlvStr = "ttasktbl.taskstatus#='0'&ttasktbl.1_instid_?#='"+glbObj.principal_instid+"'&ttasktbl.2_taskid_?$#='"+glbObj.taskid_toassign_cur +"'&ttasktbl.3_taskfrom_?$#='"+glbObj.task_from+"'&ttasktbl.4_taskfromuid_?$#='"+glbObj.principal_userid+"'";
        }
        else  if(req_type== 139){
            // Lists teacher and user ids of teachers with status '1' in principal_instid.
            tlvStr = "tteachertbl.1_teacherid#?&tteachertbl.2_usrid#?&tteachertbl.1_instid_?#='"+glbObj.principal_instid+"'&tteachertbl.2_status_?$#='1'";
        }
        else  if(req_type== 140){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.task_usrid_lst_cur +"'";

        }
        else  if(req_type== 141){
            // Returns the assignees of taskid_toassign_cur among assignment rows with status '1'.
            tlvStr = "ttaskassignmenttbl.1_tasktouid#?&ttaskassignmenttbl.1_taskid_?#='"+glbObj.taskid_toassign_cur +"'&ttaskassignmenttbl.2_taskto_?$#='"+glbObj.task_to+"'&ttaskassignmenttbl.3_taskfrom_?$#='"+glbObj.task_from+"'&ttaskassignmenttbl.4_taskfromuid_?$#='"+glbObj.principal_userid+"'&ttaskassignmenttbl.5_instid_?$#='"+glbObj.principal_instid+"'&ttaskassignmenttbl.6_status_?$#='1'";

        }

        else  if(req_type== 142){
            // Lists this principal's assignment rows that still have taskstatus '-1'.
            tlvStr = "ttaskassignmenttbl.1_taskid#?&ttaskassignmenttbl.2_taskto#?&ttaskassignmenttbl.3_tasktouid#?&ttaskassignmenttbl.4_taskdate#?&ttaskassignmenttbl.5_taskduedate#?&ttaskassignmenttbl.6_taskfrom#?&ttaskassignmenttbl.7_taskfromuid#?&ttaskassignmenttbl.8_instid#?&ttaskassignmenttbl.9_status#?&ttaskassignmenttbl.9a_taskstatus#?&ttaskassignmenttbl.1_taskfrom_?#='"+glbObj.task_from+"'&ttaskassignmenttbl.2_taskfromuid_?$#='"+glbObj.principal_userid+"'&ttaskassignmenttbl.3_instid_?$#='"+glbObj.principal_instid+"'&ttaskassignmenttbl.4_taskstatus_?$#='-1'";

        }
        else  if(req_type== 143){
            tlvStr = "ttaskassignmenttbl.taskstatus#='0'&ttaskassignmenttbl.1_instid_?#='"+glbObj.principal_instid+"'&ttaskassignmenttbl.2_taskid_?$#='"+glbObj.taskid_toassign_cur +"'&ttaskassignmenttbl.3_taskfrom_?$#='"+glbObj.task_from+"'&ttaskassignmenttbl.4_taskfromuid_?$#='"+glbObj.principal_userid+"'";

        }
        else  if(req_type== 144){
            tlvStr = "ttasktbl.1_taskid#?&ttasktbl.2_taskinfo#?&ttasktbl.3_instid#?&ttasktbl.4_taskfrom#?&ttasktbl.5_taskfromuid#?&ttasktbl.6_taskstatus#?&ttasktbl.1_taskid_?#='"+glbObj.open_taskid_cur+"'";

        }
        else  if(req_type== 145){
            // Returns status history rows for one task and one status author (summ_uid_cur) in
            // principal_instid.
            tlvStr = "ttasktranstbl.1_status#?&ttasktranstbl.2_statusinfo#?&ttasktranstbl.3_statusdate#?&ttasktranstbl.1_taskid_?#='"+glbObj.summ_taskid_cur+"'&ttasktranstbl.2_statusbyuid_?$#='"+glbObj.summ_uid_cur +"'&ttasktranstbl.3_instid_?$#='"+glbObj.principal_instid+"'";

        }
        else  if(req_type== 146){
            // Lists section names for sel_classid in selected_batchid rather than the active
            // batch.
            tlvStr = "tclasectbl.1_secdesc#?&tclasectbl.1_classid_?#='"+glbObj.sel_classid+"'&tclasectbl.2_instid_?$#='"+glbObj.principal_instid+"'&tclasectbl.3_batchid_?$#='"+glbObj.selected_batchid+"'";}
        else  if(req_type== 147){
            tlvStr = "tinstclasstbl.1_classid#?&tinstclasstbl.1_instid_?#='"+glbObj.principal_instid+"'&tinstclasstbl.2_batchid_?$#='"+glbObj.active_batchid+"'";

        }
        else  if(req_type== 148){
            tlvStr = "pclasstbl.1_classname#?&pclasstbl.1_classid_?#='"+glbObj.ClassIds_cur+"'";

        }
        else  if(req_type== 149){
            // Returns roll numbers and user ids of status '1' students in ClassIds_cur and
            // SecIds_cur, ending with __o__rollno.
            tlvStr = "tstudenttbl.1_rollno#?&tstudenttbl.2_usrid#?&tstudenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tstudenttbl.2_classid_?$#='"+glbObj.ClassIds_cur+"'&tstudenttbl.3_secdesc_?$#='"+glbObj.SecIds_cur+"'&tstudenttbl.5_status_?$#='1'&tstudenttbl.6_batchid_?$#='"+glbObj.active_batchid+"'&__o__rollno";

        }
        else  if(req_type== 150){
            // Returns the subjects that teacherid_join_sub teaches in the chosen class and
            // section.
            tlvStr = "tteacherdcsstbl.1_subid#?&tteacherdcsstbl.1_teacherid_?#='"+glbObj.teacherid_join_sub+"'&tteacherdcsstbl.2_instid_?$#='"+glbObj.principal_instid+"'&tteacherdcsstbl.3_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tteacherdcsstbl.4_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'";

        }
        else  if(req_type== 151){
            // Returns nine subject fields for SubIds_cur limited to Principal_clasid_cur.
            tlvStr = "psubtbl.1_subname#?&psubtbl.2_subid#?&psubtbl.3_classid#?&psubtbl.4_deptid#?&psubtbl.5_type#?&psubtbl.6_subtype#?&psubtbl.7_subcat#?&psubtbl.8_subcode#?&psubtbl.9_sorder#?&psubtbl.1_subid_?#='"+glbObj.SubIds_cur+"'&psubtbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'";

        }
        else  if(req_type== 152){
            // The column token itself carries the word distinct (1_distinct indx), and the subject
            // is taken from syl_coverage_subid_cur.
            tlvStr = "tsyllabusbindingtable.1_distinct indx#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.principal_instid+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.syl_coverage_subid_cur+"'&tsyllabusbindingtable.5_teacherid_?$#='"+glbObj.teacherid_join_sub+"'";

        }
        else  if(req_type== 153){
            // Returns topic details for the single index in syllabus_index_cur.
            tlvStr = "pindextable.1_topic#?&pindextable.2_type#?&pindextable.3_classid#?&pindextable.4_subid#?&pindextable.5_issubindx#?&pindextable.6_indx#?&pindextable.7_duration#?&pindextable.1_indx_?#='"+glbObj.syllabus_index_cur+"'";

        }
        else  if(req_type== 154){
            tlvStr = "tsyllabusbindingtable.1_distinct subindex#?&tsyllabusbindingtable.1_indx_?#='"+glbObj.syllabus_index_cur+"'";

        }
        else  if(req_type== 155){
            // Returns the subtopic matching both syl_coverage_indx and syllabus_subindex_cur.
            tlvStr = "psubindextable.1_subtopic#?&psubindextable.2_sindex#?&psubindextable.3_indx#?&psubindextable.1_indx_?#='"+glbObj.syl_coverage_indx+"'&psubindextable.2_sindex_?$#='"+glbObj.syllabus_subindex_cur+"'";

        }
        else  if(req_type== 156){
            // Counts tattendstat rows with status '3' for the teacher, class, section and subject
            // in the active batch.
            tlvStr = "tattendstat.1_count(*)#?&tattendstat.1_teacherid_?#='"+glbObj.teacherid_join_sub+"'&tattendstat.2_instid_?$#='"+glbObj.principal_instid+"'&tattendstat.3_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tattendstat.4_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tattendstat.5_subid_?$#='"+glbObj.syl_coverage_subid_cur+"'&tattendstat.6_status_?$#='3'&tattendstat.4_batchid_?$#='"+glbObj.active_batchid+"'";

        }
        else  if(req_type== 157){
            tlvStr = "psubindextable.1_sindex#?&psubindextable.2_subtopic#?&psubindextable.3_indx#?&psubindextable.1_sindex_?#='"+glbObj.sub_index_cur+"'";

        }
        else  if(req_type== 158){
            // Lists index ids and issubindx flags for the institution type, class and subject.
            tlvStr = "pindextable.1_indx#?&pindextable.2_issubindx#?&pindextable.1_type_?#='"+glbObj.principal_insttype_cur+"'&pindextable.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&pindextable.3_subid_?$#='"+glbObj.SubIds_cur+"'";

        }
        else  if(req_type== 159){
            tlvStr = "pindextable.1_indx#?&pindextable.2_topic#?&pindextable.3_issubindx#?&pindextable.4_type#?&pindextable.5_classid#?&pindextable.6_subid#?&pindextable.1_type_?#='"+glbObj.principal_insttype_cur+"'&pindextable.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&pindextable.3_subid_?$#='"+glbObj.SubIds_cur+"'&pindextable.4_indx_?$#='"+glbObj.cur_subject_index+"'";

        }
        else  if(req_type== 160){
            tlvStr = "psubindextable.1_sindex#?&psubindextable.3_indx#?&psubindextable.1_indx_?#='"+glbObj.main_index+"'";

        }
        else  if(req_type== 161){
            // Lists distinct exam names for the add-rolls class in the active batch.
            tlvStr = "texamtbl.1_distinct examname#?&texamtbl.1_instid_?#='"+glbObj.principal_instid+"'&texamtbl.2_classid_?$#='"+glbObj.Principal_clasid_cur_add_rolls+"'&texamtbl.3_batchid_?$#='"+glbObj.active_batchid+"'";

        }
        else  if(req_type== 162){
            // Distinct exam names with totmarks for exams whose status is at least '2' in
            // ClassIds_cur and SecIds_cur.
            tlvStr = "texamtbl.1_distinct examname#?&texamtbl.2_totmarks#?&texamtbl.1_instid_?#='"+glbObj.principal_instid+"'&texamtbl.2_classid_?$#='"+glbObj.ClassIds_cur+"'&texamtbl.3_secdesc_?$#='"+glbObj.SecIds_cur+"'&texamtbl.4_status_?$#>='2'&texamtbl.5_batchid_?$#='"+glbObj.active_batchid+"'";

        }
        else  if(req_type== 163){
            tlvStr = "tstudenttbl.1_studid#?&tstudenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tstudenttbl.2_classid_?$#='"+glbObj.ClassIds_cur+"'&tstudenttbl.3_secdesc_?$#='"+glbObj.SecIds_cur+"'&tstudenttbl.4_batchid_?$#='"+glbObj.active_batchid+"'&__o__studid";

        }
        else  if(req_type== 164){
            // Returns eight student fields for studid_search within the active batch.
            tlvStr = "tstudenttbl.1_studid#?&tstudenttbl.2_usrid#?&tstudenttbl.3_rollno#?&tstudenttbl.4_status#?&tstudenttbl.5_secdesc#?&tstudenttbl.6_instid#?&tstudenttbl.7_classid#?&tstudenttbl.8_year#?&tstudenttbl.1_studid_?#='"+glbObj.studid_search+"'&tstudenttbl.2_batchid_?$#='"+glbObj.active_batchid+"'";

        }
        else  if(req_type== 165){
            // Returns one student's marks in every exam named distinct_examname_cur, across all
            // subjects of the class and section.
            tlvStr = "tstudmarkstbl.1_subname#?&tstudmarkstbl.2_totmarks#?&tstudmarkstbl.3_marksobt#?&tstudmarkstbl.4_rollno#?&tstudmarkstbl.5_studmarksid#?&tstudmarkstbl.6_examid#?&tstudmarkstbl.7_examname#?&tstudmarkstbl.8_studid#?&tstudmarkstbl.9_teacherid#?&tstudmarkstbl.9a_perc#?&tstudmarkstbl.9b_instid#?&tstudmarkstbl.9c_classid#?&tstudmarkstbl.9d_secdesc#?&tstudmarkstbl.9e_subid#?&tstudmarkstbl.1_examname_?#='"+glbObj.distinct_examname_cur+"'&tstudmarkstbl.2_instid_?$#='"+glbObj.principal_instid+"'&tstudmarkstbl.3_classid_?$#='"+glbObj.ClassIds_cur+"'&tstudmarkstbl.4_secdesc_?$#='"+glbObj.SecIds_cur +"'&tstudmarkstbl.5_studid_?$#='"+glbObj.studid_cur+"'&tstudmarkstbl.6_batchid_?$#='"+glbObj.active_batchid+"'";

        }
        else  if(req_type== 166){
            // Returns thirteen profile fields for studid_cur in the chosen institution and class.
            tlvStr = "tstudentinformationtbl.1_fname#?&tstudentinformationtbl.2_mname#?&tstudentinformationtbl.3_fatherannualincome#?&tstudentinformationtbl.4_rescatg#?&tstudentinformationtbl.5_caste#?&tstudentinformationtbl.6_subcaste#?&tstudentinformationtbl.7_religion#?&tstudentinformationtbl.8_gender#?&tstudentinformationtbl.9_mothertongue#?&tstudentinformationtbl.9a_maritalstat#?&tstudentinformationtbl.9b_motherannualincome#?&tstudentinformationtbl.9c_guardianannualincome#?&tstudentinformationtbl.9d_onetotenrte#?&tstudentinformationtbl.1_studid_?#='"+glbObj.studid_cur+"'&tstudentinformationtbl.2_instid_?$#='"+glbObj.principal_instid+"'&tstudentinformationtbl.3_classid_?$#='"+glbObj.ClassIds_cur+"'";

        }
        else  if(req_type== 167){
            tlvStr = "tteacherdcsstbl.1_subid#?&tteacherdcsstbl.2_teacherid#?&tteacherdcsstbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherdcsstbl.2_classid_?$#='"+glbObj.ClassIds_cur+"'&tteacherdcsstbl.3_secdesc_?$#='"+glbObj.SecIds_cur+"'";

        }
        else  if(req_type== 168){
            tlvStr = "tsyllabusbindingtable.1_distinct indx#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.principal_instid+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'";

        }
        else  if(req_type== 169){
            // Looks up usrid for TeacherID_Cur among status '1' teachers of the institution.
            tlvStr = "tteachertbl.1_usrid#?&tteachertbl.1_instid_?#='"+glbObj.principal_instid+"'&tteachertbl.2_status_?$#='1'&tteachertbl.3_teacherid_?$#='"+glbObj.TeacherID_Cur+"'";

        }
        else  if(req_type== 170){
            tlvStr="";

            // Sums ttids and tstat over the whole class and section. attend_types '0' picks
            // tattperctbl here, '1' is replaced by the console table on the next line, and any
            // other value leaves "".
            tlvStr = glbObj.attend_types.equals("0")?  "tattperctbl.1_sum(ttids)#?&tattperctbl.2_sum(tstat)#?&tattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tattperctbl.2_classid_?$#='"+glbObj.ClassIds_cur+"'&tattperctbl.3_secdesc_?$#='"+glbObj.SecIds_cur+"'&tattperctbl.4_batchid_?$#='"+glbObj.active_batchid+"'":"";
            if(glbObj.attend_types.equals("1"))
                tlvStr = "tconsoleattperctbl.1_sum(ttids)#?&tconsoleattperctbl.2_sum(tstat)#?&tconsoleattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsoleattperctbl.2_classid_?$#='"+glbObj.ClassIds_cur+"'&tconsoleattperctbl.3_secdesc_?$#='"+glbObj.SecIds_cur+"'&tconsoleattperctbl.4_batchid_?$#='"+glbObj.active_batchid+"'";


        }
        else  if(req_type== 171){
            tlvStr = "psubindextable.1_sindex#?&psubindextable.1_indx_?#='"+glbObj.indx_cur+"'";

        }
        else  if(req_type== 172){
            tlvStr = "tsyllabusbindingtable.1_distinct indx#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.principal_instid+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.SubIds_cur+"'&tsyllabusbindingtable.5_teacherid_?$#='"+glbObj.teacherid_join_sub+"'";

        }
        else  if(req_type== 173){
            tlvStr = "tsyllabusbindingtable.1_distinct subindex#?&tsyllabusbindingtable.1_indx_?#='"+glbObj.dist_indx_cur+"'";

        }

        else  if(req_type== 174){
            tlvStr="";
            // Same two sums as code 170, narrowed to the one student in studid_attd_cur.
            tlvStr = glbObj.attend_types.equals("0")? "tattperctbl.1_sum(ttids)#?&tattperctbl.2_sum(tstat)#?&tattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tattperctbl.2_classid_?$#='"+glbObj.ClassIds_cur+"'&tattperctbl.3_secdesc_?$#='"+glbObj.SecIds_cur+"'&tattperctbl.4_studid_?$#='"+glbObj.studid_attd_cur+"'&tattperctbl.5_batchid_?$#='"+glbObj.active_batchid+"'":"";

            if(glbObj.attend_types.equals("1"))
                tlvStr = "tconsoleattperctbl.1_sum(ttids)#?&tconsoleattperctbl.2_sum(tstat)#?&tconsoleattperctbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsoleattperctbl.2_classid_?$#='"+glbObj.ClassIds_cur+"'&tconsoleattperctbl.3_secdesc_?$#='"+glbObj.SecIds_cur+"'&tconsoleattperctbl.4_studid_?$#='"+glbObj.studid_attd_cur+"'&tconsoleattperctbl.5_batchid_?$#='"+glbObj.active_batchid+"'";

        }
        else  if(req_type== 175){
            // Returns one student row for studid_cur, checked against class, section, institution
            // and active batch.
            tlvStr = "tstudenttbl.1_studid#?&tstudenttbl.2_instid#?&tstudenttbl.3_classid#?&tstudenttbl.4_secdesc#?&tstudenttbl.5_usrid#?&tstudenttbl.6_rollno#?&tstudenttbl.7_status#?&tstudenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tstudenttbl.2_classid_?$#='"+glbObj.ClassIds_cur+"'&tstudenttbl.3_secdesc_?$#='"+glbObj.SecIds_cur+"'&tstudenttbl.4_studid_?$#='"+glbObj.studid_cur+"'&tstudenttbl.5_batchid_?$#='"+glbObj.active_batchid+"'";

        }
        else  if(req_type== 176){
            // Lists status '1' students with ctype '0' in the class and section, ending with
            // __o__usrid.
            tlvStr = "tstudenttbl.1_rollno#?&tstudenttbl.2_studid#?&tstudenttbl.3_instid#?&tstudenttbl.4_classid#?&tstudenttbl.5_secdesc#?&tstudenttbl.6_status#?&tstudenttbl.7_usrid#?&tstudenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tstudenttbl.2_classid_?$#='"+glbObj.ClassIds_cur+"'&tstudenttbl.3_secdesc_?$#='"+glbObj.SecIds_cur+"'&tstudenttbl.4_batchid_?$#='"+glbObj.active_batchid+"'&tstudenttbl.5_status_?$#='1'&tstudenttbl.6_ctype_?$#='0'&__o__usrid";

        }
        else  if(req_type== 177){
            tlvStr = "tusertbl.1_usrid#?&tusertbl.2_usrname#?&tusertbl.1_usrid_?#='"+glbObj.usrid_cur+"'";

        }
        else  if(req_type== 178){
            tlvStr = "pindextable.1_indx#?&pindextable.1_type_?#='"+glbObj.principal_insttype_cur+"'&pindextable.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&pindextable.3_subid_?$#='"+glbObj.SubIds_cur+"'";
        }
        else  if(req_type== 179){
            tlvStr = "pindextable.1_topic#?&pindextable.2_type#?&pindextable.3_classid#?&pindextable.4_subid#?&pindextable.5_issubindx#?&pindextable.6_indx#?&pindextable.7_duration#?&pindextable.1_indx_?#='"+glbObj.syllabus_indexid_cur+"'";

        }
        else  if(req_type== 180){
            // Returns class ids, batch and atttype of the institution's classes in
            // selected_batchid.
            tlvStr = "tinstclasstbl.1_classid#?&tinstclasstbl.2_batchid#?&tinstclasstbl.3_atttype#?&tinstclasstbl.1_instid_?#='"+glbObj.principal_instid+"'&tinstclasstbl.2_batchid_?$#='"+glbObj.selected_batchid+"'";
        }
        else  if(req_type== 181){
            tlvStr = "pclasstbl.1_classname#?&pclasstbl.2_classid#?&pclasstbl.3_type#?&pclasstbl.1_classid_?#='"+glbObj.classid+"'";
        }
        else  if(req_type== 182){
            // Returns all sections of sel_classid in principal_instid across every batch.
            tlvStr = "tclasectbl.1_secdesc#?&tclasectbl.2_clasecid#?&tclasectbl.3_instid#?&tclasectbl.4_classid#?&tclasectbl.5_roomno#?&tclasectbl.1_classid_?#='"+glbObj.sel_classid+"'&tclasectbl.2_instid_?$#='"+glbObj.principal_instid+"'";
        }
        else  if(req_type== 183){
            tlvStr = "psubindextable.1_subtopic#?&psubindextable.1_indx_?#='"+glbObj.dist_indx_cur+"'&psubindextable.2_sindex_?$#='"+glbObj.syllabus_subindexid_cur+"'";

        }
        else  if(req_type== 184){
            tlvStr="";
            // Two-step form: with ids_only, leave ids of leave_teacherid_cur with status
            // leave_status_cur; otherwise every field of leaveid_cur, in the ^ shape. The id
            // list's leaveid values are what the detail filter matches.
            if(glbObj.ids_only){
                tlvStr = "tteacherleaveapptbl.1_leaveid#?&tteacherleaveapptbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherleaveapptbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tteacherleaveapptbl.3_status_?$#='"+glbObj.leave_status_cur+"'";
            }
            if(!glbObj.ids_only) {
                // As with the marks detail form, this overwrites the shared req_type with 608
                // after the code has already been passed in.
                glbObj.req_type=608;
                tlvStr = "tteacherleaveapptbl^1_nodays#?&tteacherleaveapptbl^2_leaveid#?&tteacherleaveapptbl^3_leavetypeid#?&tteacherleaveapptbl^4_leavetype#?&tteacherleaveapptbl^5_teacherid#?&tteacherleaveapptbl^6_usrid#?&tteacherleaveapptbl^7_instid#?&tteacherleaveapptbl^8_applieddate#?&tteacherleaveapptbl^9_appliedday#?&tteacherleaveapptbl^9a_reason#?&tteacherleaveapptbl^9b_status#?&tteacherleaveapptbl^9c_approvedate#?&tteacherleaveapptbl^9d_batchid#?&tteacherleaveapptbl^9e_frmdate#?&tteacherleaveapptbl^9f_tilldate#?&tteacherleaveapptbl^1_leaveid_?#='"+glbObj.leaveid_cur+"'";
            }

        }
        else  if(req_type== 185){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.usrid_lst_cur+"'";

        }
        else  if(req_type== 186){
            // Lists distinct dates on consent rows with approvestatus at least '0' for one
            // teacher's leave, ending with __o__condate.
            tlvStr = "tconsenttbl.1_distinct condate#?&tconsenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsenttbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tconsenttbl.3_leaveid_?$#='"+glbObj.leaveid_lst_cur+"'&tconsenttbl.4_approvestatus_?$#>='0'&__o__condate";

        }
        else  if(req_type== 187){
            // Returns the consent rows for that leave on the single date in consent_date_cur.
            tlvStr = "tconsenttbl.1_timetblid#?&tconsenttbl.2_status#?&tconsenttbl.3_consentid#?&tconsenttbl.4_consteachername#?&tconsenttbl.5_subid#?&tconsenttbl.6_subject#?&tconsenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsenttbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tconsenttbl.3_leaveid_?$#='"+glbObj.leaveid_lst_cur+"'&tconsenttbl.4_condate_?$#='"+glbObj.consent_date_cur+"'";

        }
        else  if(req_type== 188){
            // Returns the times, subject and section of cons_ttimetblid_cur, limited to the leave
            // teacher and the active batch.
            tlvStr = "ttimetbl.1_stime#?&ttimetbl.2_etime#?&ttimetbl.3_subid#?&ttimetbl.4_secdesc#?&ttimetbl.1_teacherid_?#='"+glbObj.leave_teacherid_cur+"'&ttimetbl.2_instid_?$#='"+glbObj.principal_instid+"'&ttimetbl.3_timetblid_?$#='"+glbObj.cons_ttimetblid_cur+"'&ttimetbl.4_batchid_?$#='"+glbObj.active_batchid+"'&__o__stime,etime";

        }
        else  if(req_type== 189){
            tlvStr = "psubtbl.1_subname#?&psubtbl.2_subid#?&psubtbl.3_deptid#?&psubtbl.4_classid#?&psubtbl.5_type#?&psubtbl.1_subid_?#='"+glbObj.con_subid_cur+"'";

        }
        else  if(req_type== 190){
            // Sets a leave application to status '1' and approvedate to sysDate. Code 203 writes
            // status '-1' with the same filter.
            tlvStr = "tteacherleaveapptbl.status#='1'&tteacherleaveapptbl.approvedate#='"+glbObj.sysDate+"'&tteacherleaveapptbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherleaveapptbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tteacherleaveapptbl.3_leaveid_?$#='"+glbObj.leaveid_lst_cur+"'";

        }
        else  if(req_type== 191){
            tlvStr="";
            // attend_types2 '1' selects distinct teacher names for the class. Any other value, "0"
            // included, selects today's time-table with the same day/extrdate grouping as code
            // 119, using console_instid and the new_t… fields.
            tlvStr = glbObj.attend_types2.equals("1")? "tteacherdcsstbl.1_distinct(teachername)#?&tteacherdcsstbl.1_instid_?#='"+glbObj.console_instid+"'&tteacherdcsstbl.2_batchid_?$#='"+glbObj.new_tbatchid_cur+"'&tteacherdcsstbl.3_classid_?$#='"+glbObj.new_tclsid_cur+"'&tteacherdcsstbl.4_secdesc_?$#='"+glbObj.new_tsecdesc_cur+"'":"ttimetbl.1_teacherid#?&ttimetbl.2_subid#?&ttimetbl.3_timetblid#?&ttimetbl.4_stime#?&ttimetbl.5_etime#?&ttimetbl.6_secdesc#?&ttimetbl.7_classid#?&ttimetbl.8_instid#?&ttimetbl.9_day#?&ttimetbl.9a_roomno#?&ttimetbl.9b_minutes#?&ttimetbl.9c_batchid#?&ttimetbl.9d_extrdate#?&ttimetbl.9e_status#?&ttimetbl.1_instid_?#='"+glbObj.console_instid+"'&ttimetbl.2_batchid_?$#='"+glbObj.new_tbatchid_cur+"'&ttimetbl.3_classid_?$#='"+glbObj.new_tclsid_cur+"'&ttimetbl.4_secdesc_?$#='"+glbObj.new_tsecdesc_cur+"'&ttimetbl.5_((day_?$#='"+glbObj.todays_day+"'&ttimetbl.6_status_?$#='1')&ttimetbl.7_(extrdate_?+#='"+glbObj.sysDate+"'&ttimetbl.8_day_?$#='"+glbObj.todays_day+"'&ttimetbl.9_status_?$#='0'))&__o__stime,etime";
        }
        else  if(req_type== 192){
            System.out.println("in here");
            tlvStr="";
            // attend_types2 '0' counts tattendstat rows for today's time-table id; '1' counts
            // console rows for the same date and class; any other value returns "".
            tlvStr = glbObj.attend_types2.equals("0")? "tattendstat.1_count(*)#?&tattendstat.1_timetblid_?#='"+glbObj.ttimetblid_lst_cur+"'&tattendstat.2_instid_?$#='"+glbObj.console_instid+"'&tattendstat.3_attdate_?$#='"+glbObj.sysDate+"'&tattendstat.4_batchid_?$#='"+glbObj.tbatchid_cur+"'&tattendstat.5_classid_?$#='"+glbObj.clsid_lst_cur+"'&tattendstat.6_secdesc_?$#='"+glbObj.secid_lst_cur+"'":"";
            if(glbObj.attend_types2.equals("1")){
                tlvStr = "tconsoleattendstattbl.1_count(*)#?&tconsoleattendstattbl.1_attdate_?#='"+glbObj.sysDate+"'&tconsoleattendstattbl.2_instid_?$#='"+glbObj.console_instid+"'&tconsoleattendstattbl.3_secdesc_?$#='"+glbObj.secid_lst_cur+"'&tconsoleattendstattbl.4_batchid_?$#='"+glbObj.tbatchid_cur+"'&tconsoleattendstattbl.5_classid_?$#='"+glbObj.clsid_lst_cur+"'";

            }
        }
        else  if(req_type== 193){
            tlvStr = "tsyllabusbindingtable.1_count(*)#?&tsyllabusbindingtable.1_timetblid_?#='"+glbObj.ttimetblid_lst_cur+"'&tsyllabusbindingtable.2_sbdate_?$#='"+glbObj.sysDate+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.secid_lst_cur+"'&tsyllabusbindingtable.4_batchid_?$#='"+glbObj.tbatchid_cur+"'&tsyllabusbindingtable.5_classid_?$#='"+glbObj.clsid_lst_cur+"'";

        }
        else  if(req_type== 194){
            tlvStr = "tinstclasstbl.1_atttype#?&tinstclasstbl.2_instclassid#?&tinstclasstbl.3_classid#?&tinstclasstbl.4_instid#?&tinstclasstbl.1_classid_?#='"+glbObj.cls_lst_cur+"'&tinstclasstbl.2_instid_?$#='"+glbObj.console_instid+"'";

        }
        else  if(req_type== 195){
            // Lists leave applications of console_instid applied on or before sysDate, with no
            // status or teacher filter.
            tlvStr = "tteacherleaveapptbl.1_teacherid#?&tteacherleaveapptbl.2_status#?&tteacherleaveapptbl.3_leavefrom#?&tteacherleaveapptbl.4_leavetill#?&tteacherleaveapptbl.5_nodays#?&tteacherleaveapptbl.6_usrid#?&tteacherleaveapptbl.7_leavetype#?&tteacherleaveapptbl.1_instid_?#='"+glbObj.console_instid+"'&tteacherleaveapptbl.2_applieddate_?$#<='"+glbObj.sysDate+"'";

        }
        else  if(req_type== 196){
            tlvStr = "";
            // admin_usrid false looks up a teacher, and true looks up tclerktbl, using
            // Today_teacherID_cur as the clerkrid value in both cases.
            tlvStr = (!glbObj.admin_usrid)?  "tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.1_teacherid_?#='"+glbObj.Today_teacherID_cur+"'&tteachertbl.2_instid_?$#='"+glbObj.console_instid+"'":"";
            if(glbObj.admin_usrid) {
                tlvStr = "tclerktbl.1_usrid#?&tclerktbl.2_clerkrid#?&tclerktbl.3_instid#?&tclerktbl.1_clerkrid_?#='" + glbObj.Today_teacherID_cur + "'&tclerktbl.2_instid_?$#='" + glbObj.console_instid + "'";
            }

        }
        else  if(req_type== 197){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.Today_usrid_cur+"'";

        }
        else  if(req_type== 198){
            tlvStr = "psubtbl.1_subname#?&psubtbl.2_subid#?&psubtbl.3_type#?&psubtbl.4_classid#?&psubtbl.5_deptid#?&psubtbl.1_subid_?#='"+glbObj.principal_subid_cur+"'";

        }
        else  if(req_type== 199){
            // Lists exams dated on or before sysDate whose status equals exam_status, for the
            // new_t… class context.
            tlvStr = "texamtbl.1_examid#?&texamtbl.2_examname#?&texamtbl.3_subid#?&texamtbl.4_classid#?&texamtbl.5_secdesc#?&texamtbl.6_teacherid#?&texamtbl.7_adminid#?&texamtbl.1_instid_?#='"+glbObj.console_instid+"'&texamtbl.2_exdate_?$#<='"+glbObj.sysDate+"'&texamtbl.3_status_?$#='"+glbObj.exam_status+"'&texamtbl.4_batchid_?$#='"+glbObj.new_tbatchid_cur+"'&texamtbl.5_classid_?$#='"+glbObj.new_tclsid_cur+"'&texamtbl.6_secdesc_?$#='"+glbObj.new_tsecdesc_cur+"'";

        }
        else  if(req_type== 200){
            tlvStr = "tteacherdcsstbl.1_teacherid#?&tteacherdcsstbl.2_instid#?&tteacherdcsstbl.3_classid#?&tteacherdcsstbl.4_secdesc#?&tteacherdcsstbl.5_subid#?&tteacherdcsstbl.6_teacherdcssid#?&tteacherdcsstbl.1_instid_?#='"+glbObj.console_instid+"'&tteacherdcsstbl.2_subid_?$#='"+glbObj.new_subid_cur+"'";

        }
        else  if(req_type== 201){
            // Lists batch ids with status '1' for principal_instid; code 202 builds the same query
            // for console_instid.
            tlvStr = "tbatchtbl.1_batchid#?&tbatchtbl.1_instid_?#='"+glbObj.principal_instid+"'&tbatchtbl.2_status_?$#='1'";

        }
        else  if(req_type== 607){
            // Plain key=value text: sms_status "1" gives sms=1.
            tlvStr = "sms="+glbObj.sms_status;
        }
        else  if(req_type== 202){
        tlvStr = "tbatchtbl.1_batchid#?&tbatchtbl.1_instid_?#='"+glbObj.console_instid+"'&tbatchtbl.2_status_?$#='1'";
        }
        else  if(req_type== 203){
        tlvStr = "tteacherleaveapptbl.status#='-1'&tteacherleaveapptbl.approvedate#='"+glbObj.sysDate+"'&tteacherleaveapptbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherleaveapptbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tteacherleaveapptbl.3_leaveid_?$#='"+glbObj.leaveid_lst_cur+"'";

        }
        else  if(req_type== 204){
        // Writes remainleave and totappleave from rem_leave_cur and no_days_cur. Code 211 writes
        // the same two columns from rema_leave and tot_appl_leave instead.
        tlvStr = "tteacherleavetbl.remainleave#='"+glbObj.rem_leave_cur+"'&tteacherleavetbl.totappleave#='"+glbObj.no_days_cur+"'&tteacherleavetbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherleavetbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tteacherleavetbl.3_leavetypeid_?$#='"+glbObj.leave_typeid_cur+"'";

        }
        else  if(req_type== 205){
        // Returns the total, remaining and applied leave counts for one teacher and leave type.
        tlvStr = "tteacherleavetbl.1_totalleaves#?&tteacherleavetbl.2_remainleave#?&tteacherleavetbl.3_totappleave#?&tteacherleavetbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherleavetbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tteacherleavetbl.3_leavetypeid_?$#='"+glbObj.leave_typeid_cur+"'";

        }
        else  if(req_type== 206){
        // Lists visible instclassid values of console_instid, ending with __o__instclassid.
        tlvStr = "tinstclasstbl.1_instclassid#?&tinstclasstbl.2_instid#?&tinstclasstbl.1_instid_?#='"+glbObj.console_instid+"'&tinstclasstbl.2_visible_?$#>='1'&__o__instclassid";

        }
        else  if(req_type== 207){
        // Returns ten fields of one class row, requiring visible at least '1' and ctype at least
        // '0'.
        tlvStr = "tinstclasstbl.1_classid#?&tinstclasstbl.2_atttype#?&tinstclasstbl.3_batchid#?&tinstclasstbl.4_batch#?&tinstclasstbl.5_visible#?&tinstclasstbl.6_instid#?&tinstclasstbl.7_instclassid#?&tinstclasstbl.8_smsstatus#?&tinstclasstbl.9_op#?&tinstclasstbl.9a_ctype#?&tinstclasstbl.1_instid_?#='"+glbObj.console_instid+"'&tinstclasstbl.2_instclassid_?$#='"+glbObj.instclsid_cur+"'&tinstclasstbl.3_visible_?$#>='1'&tinstclasstbl.4_ctype_?$#>='0'";

        }
        else  if(req_type== 208){
        tlvStr = "tclasectbl.1_clasecid#?&tclasectbl.2_expiry#?&tclasectbl.3_instid#?&tclasectbl.4_classid#?&tclasectbl.5_secdesc#?&tclasectbl.6_roomno#?&tclasectbl.7_batchid#?&tclasectbl.8_visible#?&tclasectbl.9_batch#?&tclasectbl.9a_ctype#?&tclasectbl.1_instid_?#='"+glbObj.console_instid+"'&tclasectbl.2_classid_?$#='"+glbObj.tclsid_cur+"'&tclasectbl.3_batchid_?$#='"+glbObj.tbatchid_cur+"'";
        }
        else  if(req_type== 209){
        // Sets approvestatus from approve_status on every consent row of the leave, without a date
        // filter.
        tlvStr = "tconsenttbl.approvestatus#='"+glbObj.approve_status+"'&tconsenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsenttbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tconsenttbl.3_leaveid_?$#='"+glbObj.leaveid_lst_cur+"'";

        }
        else  if(req_type== 210){
         tlvStr = "tteacherleavetbl.1_remainleave#?&tteacherleavetbl.2_totappleave#?&tteacherleavetbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherleavetbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tteacherleavetbl.3_leavetypeid_?$#='"+glbObj.leave_typeid_cur+"'";


        }
        else  if(req_type== 211){
         tlvStr = "tteacherleavetbl.remainleave#='"+glbObj.rema_leave+"'&tteacherleavetbl.totappleave#='"+glbObj.tot_appl_leave+"'&tteacherleavetbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherleavetbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tteacherleavetbl.3_leavetypeid_?$#='"+glbObj.leave_typeid_cur+"'";

        }
        else  if(req_type== 212){
        tlvStr = "";
        // With ids_only set, lists batches of the institution whose status is at most 2; otherwise
        // returns every field of batch_id_current.
        tlvStr = (glbObj.ids_only)?"tbatchtbl.1_batchid#?&tbatchtbl.1_instid_?#='"+glbObj.principal_instid+"'&tbatchtbl.2_status_?$#<=2":"";
        if(!glbObj.ids_only){
            tlvStr = "tbatchtbl.1_batchid#?&tbatchtbl.2_status#?&tbatchtbl.3_year#?&tbatchtbl.4_prevbatch#?&tbatchtbl.5_instid#?&tbatchtbl.6_prev#?&tbatchtbl.7_next#?&tbatchtbl.1_batchid_?#='"+glbObj.batch_id_current+"'";
        }

        }
        else  if(req_type== 213){
        tlvStr = "";
        // Outcome of code 213: leave_stat picks approve values (status '1', ltype lvtype) or
        // reject values (status '-1', ltype '0'). update_leave_type picks tleavestattbl or
        // tteacherleaveapptbl. individual_leave adds a tlsid filter. Example: leave_stat true,
        // update_leave_type true, individual_leave false gives the leaveid-only tleavestattbl
        // string.
        if(glbObj.leave_stat) {

            if (glbObj.update_leave_type) {
                tlvStr =(!glbObj.individual_leave)? "tleavestattbl.ltype#='"+glbObj.lvtype+"'&tleavestattbl.status#='1'&tleavestattbl.1_leaveid_?#='"+glbObj.leaveid_lst_cur+"'":"";
                // When individual_leave is true this replaces the "" from the line above with the
                // tlsid-filtered form; otherwise it keeps that line's result.
                tlvStr = (glbObj.individual_leave)? "tleavestattbl.ltype#='"+glbObj.lvtype+"'&tleavestattbl.status#='1'&tleavestattbl.1_leaveid_?#='"+glbObj.leaveid_lst_cur+"'&tleavestattbl.2_tlsid_?$#='"+glbObj.tlsid_cur+"'" : tlvStr;

            }
            // Replaces everything only when update_leave_type is false, so the tleavestattbl
            // choice made above survives only when it is true.
            tlvStr = (!glbObj.update_leave_type)? "tteacherleaveapptbl.status#='1'&tteacherleaveapptbl.approvedate#='"+glbObj.sysDate+"'&tteacherleaveapptbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherleaveapptbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tteacherleaveapptbl.3_leaveid_?$#='"+glbObj.leaveid_lst_cur+"'&tteacherleaveapptbl.4_usrid_?$#='"+glbObj.teache_usrid+"'" : tlvStr;

        }

        // leave_stat is one boolean, so exactly one of the two blocks runs and no path leaves
        // tlvStr empty.
        if(!glbObj.leave_stat){
            if (glbObj.update_leave_type) {

                tlvStr = (!glbObj.individual_leave)? "tleavestattbl.status#='-1'&tleavestattbl.ltype#='0'&tleavestattbl.1_leaveid_?#='"+glbObj.leaveid_lst_cur+"'":"";
                tlvStr = (glbObj.individual_leave)? "tleavestattbl.status#='-1'&tleavestattbl.ltype#='0'&tleavestattbl.1_leaveid_?#='"+glbObj.leaveid_lst_cur+"'&tleavestattbl.2_tlsid_?$#='"+glbObj.tlsid_cur+"'":tlvStr;

            }

            tlvStr = (!glbObj.update_leave_type)? "tteacherleaveapptbl.status#='-1'&tteacherleaveapptbl.approvedate#='"+glbObj.sysDate+"'&tteacherleaveapptbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherleaveapptbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tteacherleaveapptbl.3_leaveid_?$#='"+glbObj.leaveid_lst_cur+"'&tteacherleaveapptbl.4_usrid_?$#='"+glbObj.teache_usrid+"'" : tlvStr;
        }


        }
        else  if(req_type== 214){
        tlvStr = "";
        // consent true sets approvestatus '1' and consent false sets '-1'. individual_leave adds a
        // condate filter from ldate_cur, so only one date's consent changes instead of the whole
        // leave.
        tlvStr = glbObj.consent? ((glbObj.individual_leave)?"tconsenttbl.approvestatus#='1'&tconsenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsenttbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tconsenttbl.3_leaveid_?$#='"+glbObj.leaveid_lst_cur+"'&tconsenttbl.4_condate_?$#='"+ glbObj.ldate_cur+"'"
                : "tconsenttbl.approvestatus#='1'&tconsenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsenttbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tconsenttbl.3_leaveid_?$#='"+glbObj.leaveid_lst_cur+"'" ):"" ;


        if(!glbObj.consent ){
            tlvStr= (glbObj.individual_leave)?"tconsenttbl.approvestatus#='-1'&tconsenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsenttbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tconsenttbl.3_leaveid_?$#='"+glbObj.leaveid_lst_cur+"'&tconsenttbl.4_condate_?$#='"+ glbObj.ldate_cur+"'"

                    :"tconsenttbl.approvestatus#='-1'&tconsenttbl.1_instid_?#='"+glbObj.principal_instid+"'&tconsenttbl.2_teacherid_?$#='"+glbObj.leave_teacherid_cur+"'&tconsenttbl.3_leaveid_?$#='"+glbObj.leaveid_lst_cur+"'";
        }

        }
        else  if(req_type== 215){
        tlvStr = "";
        // With ids_only set, lists tlsid for the leave ending with __o__ldate; otherwise returns
        // all nine fields of tlsid_cur.
        tlvStr = (glbObj.ids_only)? "tleavestattbl.1_tlsid#?&tleavestattbl.1_leaveid_?#='"+glbObj.leaveid_lst_cur+"'&__o__ldate":"";
        if(!glbObj.ids_only){
            tlvStr = "tleavestattbl.1_tlsid#?&tleavestattbl.2_leaveid#?&tleavestattbl.3_instid#?&tleavestattbl.4_batchid#?&tleavestattbl.5_status#?&tleavestattbl.6_teacherid#?&tleavestattbl.7_usrid#?&tleavestattbl.8_ldate#?&tleavestattbl.9_ltype#?&tleavestattbl.1_tlsid_?#='"+glbObj.tlsid_cur+"'";
        }

        }
        else  if(req_type== 216){
        // Sets the substitute teacher, subject and approval values on one consent row, identified
        // by consentid_cur and conse_ttid_cur.
        tlvStr = "tconsenttbl.conteacherid#='"+glbObj.consent_teacherid_cur+"'&tconsenttbl.subid#='"+glbObj.con_subjid_cur+"'&tconsenttbl.subject#='"+glbObj.con_subnmae_cur+"'&tconsenttbl.status#='1'&tconsenttbl.approvestatus#='1'&tconsenttbl.consusrid#='"+glbObj.teache_usrid+"'&tconsenttbl.consteachername#='"+glbObj.faculty_name_cur+"'&tconsenttbl.1_consentid_?#='"+glbObj.consentid_cur+"'&tconsenttbl.2_timetblid_?$#='"+glbObj.conse_ttid_cur+"'";

        }
        else  if(req_type== 217){
            System.out.println("in tlv 284--------"+glbObj.attendance);
            // Code 217 returns from inside the branch. With attendance set, allfaculty picks the
            // filter: "1" by teacher id, "2" by user id, "3" by teacher id and an attdate range.
            // Without it, the same three choices read approved tleavestattbl rows. A null
            // allfaculty throws NullPointerException at equals.
            if(glbObj.attendance) {

                System.out.println("in tlv 284--------+++++++"+glbObj.allfaculty);
                tlvStr = (glbObj.allfaculty.equals("1")) ? "tteacherattendtbl.1_imei#?&tteacherattendtbl.2_usrid#?&tteacherattendtbl.3_attdate#?&tteacherattendtbl.4_teacherid#?&tteacherattendtbl.5_batchid#?&tteacherattendtbl.6_qrtime#?&tteacherattendtbl.1_instid_?#='" + glbObj.principal_instid + "'&tteacherattendtbl.2_batchid_?$#='" + glbObj.selected_batchid + "'&tteacherattendtbl.3_teacherid_?$#='" + glbObj.faculty_teacherid_cur + "'" : "";
                tlvStr = (glbObj.allfaculty.equals("2")) ? "tteacherattendtbl.1_imei#?&tteacherattendtbl.2_usrid#?&tteacherattendtbl.3_attdate#?&tteacherattendtbl.4_teacherid#?&tteacherattendtbl.5_batchid#?&tteacherattendtbl.6_qrtime#?&tteacherattendtbl.1_instid_?#='" + glbObj.principal_instid + "'&tteacherattendtbl.2_batchid_?$#='" + glbObj.selected_batchid + "'&tteacherattendtbl.3_usrid_?$#='" + glbObj.faculty_usrid_cur + "'" : tlvStr;
                // Carries two filters both numbered 3; the date range uses att_from_date and
                // att_to_date, inclusive at both ends.
                tlvStr = (glbObj.allfaculty.equals("3")) ? "tteacherattendtbl.1_imei#?&tteacherattendtbl.2_usrid#?&tteacherattendtbl.3_attdate#?&tteacherattendtbl.4_teacherid#?&tteacherattendtbl.5_batchid#?&tteacherattendtbl.6_qrtime#?&tteacherattendtbl.1_instid_?#='" + glbObj.principal_instid + "'&tteacherattendtbl.2_batchid_?$#='" + glbObj.selected_batchid + "'&tteacherattendtbl.3_attdate_?$#>='" + glbObj.att_from_date + "'&tteacherattendtbl.4_attdate_?$#<='" + glbObj.att_to_date + "'&tteacherattendtbl.3_teacherid_?$#='" + glbObj.faculty_teacherid_cur + "'" : tlvStr;
                // Returning here skips the shared return; an allfaculty value other than 1, 2 or 3
                // returns "".
                return tlvStr;
            }
            else{
                if(glbObj.allfaculty.equals("1")) {
                    return "tleavestattbl.1_ldate#?&tleavestattbl.2_leavetypeid#?&tleavestattbl.3_usrid#?&tleavestattbl.4_teacherid#?&tleavestattbl.5_batchid#?&tleavestattbl.6_ltypestat#?&tleavestattbl.1_instid_?#='" + glbObj.principal_instid + "'&tleavestattbl.2_batchid_?$#='" + glbObj.selected_batchid + "'&tleavestattbl.3_teacherid_?$#='" + glbObj.faculty_teacherid_cur + "'&tleavestattbl.4_status_?$#='1'";

                }
                if(glbObj.allfaculty.equals("2")) {
                    return "tleavestattbl.1_ldate#?&tleavestattbl.2_leavetypeid#?&tleavestattbl.3_usrid#?&tleavestattbl.4_teacherid#?&tleavestattbl.5_batchid#?&tleavestattbl.6_ltypestat#?&tleavestattbl.1_instid_?#='" + glbObj.principal_instid + "'&tleavestattbl.2_batchid_?$#='" + glbObj.selected_batchid + "'&tleavestattbl.3_usrid_?$#='" + glbObj.faculty_usrid_cur + "'&tleavestattbl.4_status_?$#='1'";

                }
                if(glbObj.allfaculty.equals("3")) {
                    // If allfaculty matches none of the three values, control falls through to the
                    // final return, which yields "".
                    return "tleavestattbl.1_ldate#?&tleavestattbl.2_leavetypeid#?&tleavestattbl.3_usrid#?&tleavestattbl.4_teacherid#?&tleavestattbl.5_batchid#?&tleavestattbl.6_ltypestat#?&tleavestattbl.1_instid_?#='" + glbObj.principal_instid + "'&tleavestattbl.2_batchid_?$#='" + glbObj.selected_batchid + "'&tleavestattbl.3_teacherid_?$#='" + glbObj.faculty_teacherid_cur + "'&tleavestattbl.4_status_?$#='1'&tleavestattbl.5_ldate_?$#>='" + glbObj.att_from_date + "'&tleavestattbl.6_ldate_?$#<='" + glbObj.att_to_date + "'";

                }
            }
        }
        else  if(req_type== 218){
        tlvStr = "";
        // With ids_only set, lists status '1' notibatch ids; otherwise returns five fields of
        // every status '1' row, so both forms are filtered by institution only.
        tlvStr = (glbObj.ids_only)? "tnotibatchtbl.1_notibatchid#?&tnotibatchtbl.1_instid_?#='"+glbObj.principal_instid+"'&tnotibatchtbl.2_status_?$#='1'":"";
        if(!glbObj.ids_only){
            tlvStr = "tnotibatchtbl.1_notibatchid#?&tnotibatchtbl.2_batchid#?&tnotibatchtbl.3_instid#?&tnotibatchtbl.4_status#?&tnotibatchtbl.5_batch#?&tnotibatchtbl.1_instid_?#='"+glbObj.principal_instid+"'&tnotibatchtbl.2_status_?$#='1'";
        }
        }
        else  if(req_type== 219){
        // Value-only leave application for the principal, status '1', in the active batch, with
        // principal_id stored as teacherid.
        tlvStr = "tteacherleaveapptbl.teacherid#'"+glbObj.principal_id+"'&tteacherleaveapptbl.usrid#'"+glbObj.principal_userid+"'&tteacherleaveapptbl.instid#'"+glbObj.principal_instid+"'&tteacherleaveapptbl.applieddate#'"+glbObj.sysDate+"'&tteacherleaveapptbl.appliedday#'"+glbObj.leave_day+"'&tteacherleaveapptbl.nodays#'"+glbObj.leave_no_days+"'&tteacherleaveapptbl.leavetype#'"+glbObj.leavetype_cur+"'&tteacherleaveapptbl.status#'1'&tteacherleaveapptbl.reason#'"+glbObj.leave_reason+"'&tteacherleaveapptbl.leavetypeid#'"+glbObj.leavetypeid_cur+"'&tteacherleaveapptbl.batchid#'"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 220){
        tlvStr = "tteacherleavetbl.1_totalleaves#?&tteacherleavetbl.2_leavetype#?&tteacherleavetbl.3_tleaveid#?&tteacherleavetbl.4_leavetypeid#?&tteacherleavetbl.1_usrid_?#='"+glbObj.principal_userid+"'&tteacherleavetbl.2_instid_?$#='"+glbObj.principal_instid+"'";

        }
        else  if(req_type== 221){
        // Lists distinct teacher and user pairs whose leave dates are on or after sysDate with
        // status leave_status_cur.
        tlvStr = "tleavestattbl.1_distinct(teacherid,usrid)#?&tleavestattbl.1_batchid_?#='"+glbObj.active_batchid+"'&tleavestattbl.2_instid_?$#='"+glbObj.principal_instid+"'&tleavestattbl.3_status_?$#='"+glbObj.leave_status_cur+"'&tleavestattbl.4_ldate_?$#>='"+glbObj.sysDate+"'";
        }
        else  if(req_type== 222){
        String str1="";
        tlvStr = "";
        // syllabus values today, tomorrow and bydate all filter on sbdate = selected_date; covered
        // filters on status '1'; uncovered on status '0'. Any other value leaves str1 as "", since
        // the fallback is tlvStr, set to "" just above.
        str1=(glbObj.syllabus.equals("today")||(glbObj.syllabus.equals("tomorrow")||(glbObj.syllabus.equals("bydate")))) ? "tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.2_indxtxt#?&tsyllabusbindingtable.3_subindxtxt#?&tsyllabusbindingtable.4_status#?&tsyllabusbindingtable.5_sbdate#?&tsyllabusbindingtable.6_comdate#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.principal_instid+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.SubIds_cur +"'&tsyllabusbindingtable.5_teacherid_?$#='"+glbObj.teacherid_join_sub+"'&tsyllabusbindingtable.6_sbdate_?$#='"+glbObj.selected_date+"'&tsyllabusbindingtable.7_batchid_?$#='"+glbObj.selected_batchid+"'&tsyllabusbindingtable.8_ctype_?$#='0'&__o__sbdate":tlvStr;
        str1 = (glbObj.syllabus.equals("covered"))?"tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.2_indxtxt#?&tsyllabusbindingtable.3_subindxtxt#?&tsyllabusbindingtable.4_status#?&tsyllabusbindingtable.5_sbdate#?&tsyllabusbindingtable.6_comdate#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.principal_instid+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.SubIds_cur +"'&tsyllabusbindingtable.5_teacherid_?$#='"+glbObj.teacherid_join_sub+"'&tsyllabusbindingtable.6_status_?$#='1'&tsyllabusbindingtable.7_batchid_?$#='"+glbObj.selected_batchid+"'&tsyllabusbindingtable.8_ctype_?$#='0'&__o__sbdate":str1;
        if(glbObj.syllabus.equals("uncovered")){
            tlvStr = "tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.2_indxtxt#?&tsyllabusbindingtable.3_subindxtxt#?&tsyllabusbindingtable.4_status#?&tsyllabusbindingtable.5_sbdate#?&tsyllabusbindingtable.6_comdate#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.principal_instid+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.SubIds_cur +"'&tsyllabusbindingtable.5_teacherid_?$#='"+glbObj.teacherid_join_sub+"'&tsyllabusbindingtable.6_status_?$#='0'&tsyllabusbindingtable.7_batchid_?$#='"+glbObj.selected_batchid+"'&tsyllabusbindingtable.8_ctype_?$#='0'&__o__sbdate";
        }
        else{
            tlvStr= str1;
        }
        }
        else  if(req_type== 223){
        // Lists distinct sbdate values for the subject in syl_coverage_subid_cur and the active
        // batch, ending with __o__sbdate.
        tlvStr = "tsyllabusbindingtable.1_distinct(sbdate)#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.principal_instid+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.syl_coverage_subid_cur +"'&tsyllabusbindingtable.5_teacherid_?$#='"+glbObj.teacherid_join_sub+"'&tsyllabusbindingtable.6_batchid_?$#='"+glbObj.active_batchid+"'&tsyllabusbindingtable.7_ctype_?$#='0'&__o__sbdate";
        }
        else  if(req_type== 224){
        // Counts syllabus documents for one exam (ExamId_for_img), teacher, subject, class and
        // section.
        tlvStr = "examsylabusdoctbl.1_count(*)#?&examsylabusdoctbl.1_instid_?#='"+glbObj.principal_instid+"'&examsylabusdoctbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&examsylabusdoctbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&examsylabusdoctbl.4_teacherid_?$#='"+glbObj.TeacherID_Cur+"'&examsylabusdoctbl.5_subid_?$#='"+glbObj.principal_subid_cur+"'&examsylabusdoctbl.6_examid_?$#='"+glbObj.ExamId_for_img+"'&examsylabusdoctbl.7_batchid_?$#='"+glbObj.active_batchid+"'";
        }
        else  if(req_type== 225){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.stud_usrid+"'";

        }
        else  if(req_type== 226){
        tlvStr="";
        // update_loginid is tested first, so when both flags are set only mobno is changed. With
        // neither set the result is "".
        if(glbObj.update_loginid){
            tlvStr = "tusertbl.mobno#='"+glbObj.new_mobileno+"'&tusertbl.1_usrid_?#='"+glbObj.principal_userid+"'";
        }
        else if(glbObj.update_password){
            tlvStr = "tusertbl.password#='"+glbObj.new_password+"'&tusertbl.1_usrid_?#='"+glbObj.principal_userid+"'";
        }

        }

        else  if(req_type== 227){
        String str1 = "";
        tlvStr = "";
        if(glbObj.ids_only) {
            // Id-only form of code 222. It reads syl_coverage_subid_cur and active_batchid instead
            // of SubIds_cur and selected_batchid, so the two codes can give different rows for the
            // same screen.
            str1 = (glbObj.syllabus.equals("today") || (glbObj.syllabus.equals("tomorrow") || (glbObj.syllabus.equals("bydate")))) ? "tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.1_instid_?#='" + glbObj.principal_instid + "'&tsyllabusbindingtable.2_classid_?$#='" + glbObj.Principal_clasid_cur + "'&tsyllabusbindingtable.3_secdesc_?$#='" + glbObj.princi_sec_id_cur + "'&tsyllabusbindingtable.4_subid_?$#='" + glbObj.syl_coverage_subid_cur + "'&tsyllabusbindingtable.5_teacherid_?$#='" + glbObj.teacherid_join_sub + "'&tsyllabusbindingtable.6_sbdate_?$#='" + glbObj.selected_date + "'&tsyllabusbindingtable.7_batchid_?$#='" + glbObj.active_batchid + "'&tsyllabusbindingtable.8_ctype_?$#='0'&__o__sbdate" : tlvStr;
            str1 = (glbObj.syllabus.equals("covered")) ? "tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.1_instid_?#='" + glbObj.principal_instid + "'&tsyllabusbindingtable.2_classid_?$#='" + glbObj.Principal_clasid_cur + "'&tsyllabusbindingtable.3_secdesc_?$#='" + glbObj.princi_sec_id_cur + "'&tsyllabusbindingtable.4_subid_?$#='" + glbObj.syl_coverage_subid_cur + "'&tsyllabusbindingtable.5_teacherid_?$#='" + glbObj.teacherid_join_sub + "'&tsyllabusbindingtable.6_status_?$#='1'&tsyllabusbindingtable.7_batchid_?$#='" + glbObj.active_batchid + "'&tsyllabusbindingtable.8_ctype_?$#='0'&__o__sbdate" : str1;
            if (glbObj.syllabus.equals("uncovered")) {
                tlvStr = "tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.1_instid_?#='" + glbObj.principal_instid + "'&tsyllabusbindingtable.2_classid_?$#='" + glbObj.Principal_clasid_cur + "'&tsyllabusbindingtable.3_secdesc_?$#='" + glbObj.princi_sec_id_cur + "'&tsyllabusbindingtable.4_subid_?$#='" + glbObj.syl_coverage_subid_cur + "'&tsyllabusbindingtable.5_teacherid_?$#='" + glbObj.teacherid_join_sub + "'&tsyllabusbindingtable.6_status_?$#='0'&tsyllabusbindingtable.7_batchid_?$#='" + glbObj.active_batchid + "'&tsyllabusbindingtable.8_ctype_?$#='0'&__o__sbdate";
            } else {
                tlvStr = str1;
            }
        }
        // The detail form returns 23 fields of the row in sylauto_curr. It runs whenever ids_only
        // is false, whatever the syllabus value.
        if(!glbObj.ids_only){
            tlvStr =  "tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.2_indxtxt#?&tsyllabusbindingtable.3_subindxtxt#?&tsyllabusbindingtable.4_status#?&tsyllabusbindingtable.5_sbdate#?&tsyllabusbindingtable.6_comdate#?&tsyllabusbindingtable.7_teacherid#?&tsyllabusbindingtable.8_timetblid#?&tsyllabusbindingtable.9_instid#?&tsyllabusbindingtable.9a_classid#?&tsyllabusbindingtable.9b_secdesc#?&tsyllabusbindingtable.9c_batchid#?&tsyllabusbindingtable.9d_duration#?&tsyllabusbindingtable.9e_month#?&tsyllabusbindingtable.9f_studid#?&tsyllabusbindingtable.9g_usrid#?&tsyllabusbindingtable.9h_mno#?&tsyllabusbindingtable.9i_subname#?&tsyllabusbindingtable.9j_sbteacher#?&tsyllabusbindingtable.9k_tcteacher#?&tsyllabusbindingtable.9l_topic#?&tsyllabusbindingtable.9m_tcdate#?&tsyllabusbindingtable.1_sylauto_?#='"+glbObj.sylauto_curr+"'";

        }
        }
        else  if(req_type== 228){
        tlvStr = "tsyllabusbindingtable.1_distinct(sbdate)#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.principal_instid+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.SubIds_cur +"'&tsyllabusbindingtable.5_teacherid_?$#='"+glbObj.teacherid_join_sub+"'&tsyllabusbindingtable.6_batchid_?$#='"+glbObj.selected_batchid+"'&tsyllabusbindingtable.7_ctype_?$#='0'&__o__sbdate";

        }
        else  if(req_type== 229){
        // Value-only task type with verticle fixed at '2'; code 230 lists ids with that same
        // verticle.
        tlvStr = "tasktypetbl.tasktype#'"+glbObj.task_type+"'&tasktypetbl.verticle#'2'";

        }
        else  if(req_type== 230){
        tlvStr = "";
        tlvStr = (glbObj.ids_only)?"tasktypetbl.1_ttypeid#?&tasktypetbl.1_verticle_?#='2'":"";
        if(!glbObj.ids_only){
            tlvStr = "tasktypetbl.1_ttypeid#?&tasktypetbl.2_tasktype#?&tasktypetbl.1_ttypeid_?#='"+glbObj.type_id_curr+"'";
        }
        }
        else  if(req_type== 231){
        // Value-only task created by the principal with status '0', taskstatus '0', arole 'NA' and
        // aroleid '-1'. Code 233 later assigns it to a teacher, and code 234 sets taskstatus '1'.
        tlvStr = "ttasktbl.ttypeid#'"+glbObj.typeid+"'&ttasktbl.tasktype#'"+glbObj.task_type+"'&ttasktbl.verticle#'2'&ttasktbl.timepri#'"+glbObj.time_pri+"'&ttasktbl.priority#'"+glbObj.priority+"'&ttasktbl.des#'"+glbObj.desc+"'&ttasktbl.arole#'NA'&ttasktbl.aroleid#'-1'&ttasktbl.status#'0'&ttasktbl.prole#'principal'"+"&ttasktbl.proleid#'"+glbObj.principal_userid+"'&ttasktbl.fromdate#'"+glbObj.frm_date+"'&ttasktbl.tilldate#'"+glbObj.till_date+"'"+"&ttasktbl.aname#'NA'&ttasktbl.taskstatus#'0'";

        }
        else  if(req_type== 232){
        tlvStr = "";
        // With ids_only set, lists every task id whose proleid is principal_userid and prole is
        // 'principal'; otherwise returns fourteen fields of id_curr.
        tlvStr = glbObj.ids_only? "ttasktbl.1_taskid#?&ttasktbl.1_proleid_?#='"+glbObj.principal_userid+"'&ttasktbl.2_prole_?$#='principal'":"";
        if(!glbObj.ids_only){
            tlvStr = "ttasktbl.1_ttypeid#?&ttasktbl.2_tasktype#?&ttasktbl.3_verticle#?&ttasktbl.4_timepri#?&ttasktbl.5_priority#?&ttasktbl.6_des#?&ttasktbl.7_arole#?&ttasktbl.8_aroleid#?&ttasktbl.9_fromdate#?&ttasktbl.9a_tilldate#?&ttasktbl.9b_status#?&ttasktbl.9c_aname#?&ttasktbl.9d_taskid#?&ttasktbl.9e_taskstatus#?&ttasktbl.1_taskid_?#='"+glbObj.id_curr+"'";

        }
        }
        else  if(req_type== 233){
        // Sets status '1' and records the teacher as assignee by id and name for id_curr.
        tlvStr="ttasktbl.status#='1'&ttasktbl.arole#='TEACHER'&ttasktbl.aroleid#='"+glbObj.teacherid_curr+"'&ttasktbl.aname#='"+glbObj.teacher_name+"'&ttasktbl.1_taskid_?#='"+glbObj.id_curr+"'";

        }
        else  if(req_type== 234){
        tlvStr="ttasktbl.taskstatus#='1'"+"&ttasktbl.1_taskid_?#='"+glbObj.id_curr+"'";

        }
        else  if(req_type== 235){
        tlvStr = "";
        // Like code 232, but the id list keeps only tasks whose taskstatus is '1'.
        tlvStr =glbObj.ids_only? "ttasktbl.1_taskid#?&ttasktbl.1_proleid_?#='"+glbObj.principal_userid+"'&ttasktbl.2_prole_?$#='principal'&ttasktbl.3_taskstatus_?$#='1'":"";
        if(!glbObj.ids_only){
            tlvStr = "ttasktbl.1_ttypeid#?&ttasktbl.2_tasktype#?&ttasktbl.3_verticle#?&ttasktbl.4_timepri#?&ttasktbl.5_priority#?&ttasktbl.6_des#?&ttasktbl.7_arole#?&ttasktbl.8_aroleid#?&ttasktbl.9_fromdate#?&ttasktbl.9a_tilldate#?&ttasktbl.9b_status#?&ttasktbl.9c_aname#?&ttasktbl.9d_taskid#?&ttasktbl.9e_taskstatus#?&ttasktbl.1_taskid_?#='"+glbObj.id_curr+"'";

        }

        }
        else  if(req_type== 236){
        tlvStr = "";
        // Keeps tasks whose tilldate is on or after sysDate; code 237 uses on or before. A task
        // ending on sysDate therefore appears in both id lists.
        tlvStr = glbObj.ids_only? "ttasktbl.1_taskid#?&ttasktbl.1_proleid_?#='"+glbObj.principal_userid+"'&ttasktbl.2_prole_?$#='principal'&ttasktbl.3_tilldate_?$#>='"+glbObj.sysDate+"'":"";
        if(!glbObj.ids_only){
            tlvStr = "ttasktbl.1_ttypeid#?&ttasktbl.2_tasktype#?&ttasktbl.3_verticle#?&ttasktbl.4_timepri#?&ttasktbl.5_priority#?&ttasktbl.6_des#?&ttasktbl.7_arole#?&ttasktbl.8_aroleid#?&ttasktbl.9_fromdate#?&ttasktbl.9a_tilldate#?&ttasktbl.9b_status#?&ttasktbl.9c_aname#?&ttasktbl.9d_taskid#?&ttasktbl.9e_taskstatus#?&ttasktbl.1_taskid_?#='"+glbObj.id_curr+"'";

        }

        }
        else  if(req_type== 237){
        tlvStr = "";
        tlvStr = glbObj.ids_only? "ttasktbl.1_taskid#?&ttasktbl.1_proleid_?#='"+glbObj.principal_userid+"'&ttasktbl.2_prole_?$#='principal'&ttasktbl.3_tilldate_?$#<='"+glbObj.sysDate+"'":"";
        if(!glbObj.ids_only){
            tlvStr = "ttasktbl.1_ttypeid#?&ttasktbl.2_tasktype#?&ttasktbl.3_verticle#?&ttasktbl.4_timepri#?&ttasktbl.5_priority#?&ttasktbl.6_des#?&ttasktbl.7_arole#?&ttasktbl.8_aroleid#?&ttasktbl.9_fromdate#?&ttasktbl.9a_tilldate#?&ttasktbl.9b_status#?&ttasktbl.9c_aname#?&ttasktbl.9d_taskid#?&ttasktbl.9e_taskstatus#?&ttasktbl.1_taskid_?#='"+glbObj.id_curr+"'";

        }
        }
        else  if(req_type== 238){
        tlvStr = "";
        // With ids_only set, lists description ids of id_curr; otherwise returns nine fields of
        // taskdescid_curr.
        tlvStr = glbObj.ids_only?"ttaskdesctbl.1_taskdescid#?&ttaskdesctbl.1_taskid_?#='"+glbObj.id_curr+"'":"";
        if(!glbObj.ids_only){
            tlvStr = "ttaskdesctbl.1_taskdescid#?&ttaskdesctbl.2_taskid#?&ttaskdesctbl.3_ttypeid#?&ttaskdesctbl.4_subject#?&ttaskdesctbl.5_description#?&ttaskdesctbl.6_taskdate#?&ttaskdesctbl.7_role#?&ttaskdesctbl.8_roleid#?&ttaskdesctbl.9_tasktime#?&ttaskdesctbl.1_taskdescid_?#='"+glbObj.taskdescid_curr+"'";

        }

        }
        else  if(req_type== 239){
        tlvStr = "";
        // With ids_only set, lists document ids of the description; otherwise it sets req_type to
        // 608 and returns the ^-shaped detail for taskdocid_curr.
        tlvStr = glbObj.ids_only?"ttaskdoctbl.1_taskdocid#?&ttaskdoctbl.1_taskdescid_?#='"+glbObj.taskdescid_curr+"'":"";
        if(!glbObj.ids_only){
            glbObj.req_type=608;
            tlvStr = "ttaskdoctbl^1_taskdocid#?&ttaskdoctbl^2_fname#?&ttaskdoctbl^3_taskdescid#?&ttaskdoctbl^1_taskdocid_?#='"+glbObj.taskdocid_curr+"'";
        }

        }
        else  if(req_type== 240){
        // Returns start and end times of consent_ttid_cur.
        tlvStr = "ttimetbl.1_stime#?&ttimetbl.2_etime#?&ttimetbl.1_timetblid_?#='"+glbObj.consent_ttid_cur+"'";

        }
        else  if(req_type== 241){
        tlvStr = "tebooktbl.1_distinct(category)#?&tebooktbl.1_instid_?#='"+glbObj.principal_instid+"'";

        }
        else  if(req_type== 242){
        tlvStr = "";
        // With ids_only set, lists book ids in the category held in distinct_book_caterory_cur;
        // otherwise returns the ^-shaped detail for bookid_cur and sets req_type to 608.
        tlvStr = (glbObj.ids_only)?"tebooktbl.1_bookid#?&tebooktbl.1_category_?#='"+glbObj.distinct_book_caterory_cur+"'":"";
        if(!glbObj.ids_only){
            glbObj.req_type=608;
            tlvStr = "tebooktbl^1_bookid#?&tebooktbl^2_link#?&tebooktbl^3_bookname#?&tebooktbl^4_category#?&tebooktbl^5_instid#?&tebooktbl^1_bookid_?#='"+glbObj.bookid_cur+"'";

        }
        }
        else  if(req_type== 243){
        tlvStr = "splashtbl.1_spid#?&splashtbl.2_spname#?&splashtbl.1_instid_?#='"+glbObj.principal_instid+"'&splashtbl.2_status_?$#='1'";

        }
        else  if(req_type== 244){
            // The only branch that sets req_type to 608 without an ids_only test, so every code
            // 244 call leaves 608 in glbObj.req_type.
            glbObj.req_type=608;
            tlvStr = "tusertbl^1_usrname#?&tusertbl^2_usrid#?&tusertbl^1_usrid_?#='"+glbObj.principal_userid+"'";

        }
        else  if(req_type== 245){
        tlvStr = "tteacherdcsstbl.1_distinct(teacherid,usrid)#?&tteacherdcsstbl.1_instid_?#='"+glbObj.principal_instid+"'&tteacherdcsstbl.2_classid_?$#='"+glbObj.Principal_clasid_cur+"'&tteacherdcsstbl.3_secdesc_?$#='"+glbObj.princi_sec_id_cur+"'";
        }
        else  if(req_type== 246){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.userid_cur+"'";

        }
        else  if(req_type== 247){
        tlvStr = "logotbl.1_logoid#?&logotbl.2_logoname#?&logotbl.1_instid_?#='"+glbObj.principal_instid+"'&logotbl.2_status_?$#='1'";

        }
        else  if(req_type== 248){
        tlvStr = "";
        tlvStr = (glbObj.ids_only)?"splashtbl.1_spid#?&splashtbl.1_instid_?#='"+glbObj.principal_instid+"'&splashtbl.2_status_?$#='1'":"";
        if(!glbObj.ids_only){
            glbObj.req_type=608;
            tlvStr = "splashtbl^1_spid#?&splashtbl^2_spname#?&splashtbl^3_status#?&splashtbl^4_instid#?&splashtbl^1_spid_?#='"+glbObj.spid_curr+"'";

        }
        }
        else  if(req_type== 249){
        tlvStr = "";
        // enable true writes status '0' and false writes '1'. Code 250 writes '0' to every splash
        // row of the institution, and code 251 writes '1' to one spid.
        tlvStr = (glbObj.enable)?"splashtbl.status#='0'&splashtbl.1_spid_?#='"+glbObj.spid_curr+"'":"";
        if(!glbObj.enable){
            tlvStr = "splashtbl.status#='1'&splashtbl.1_spid_?#='"+glbObj.spid_curr+"'";
        }
        }
    else  if(req_type== 250){
        tlvStr = "splashtbl.status#='0'&splashtbl.1_instid_?#='"+glbObj.principal_instid+"'";

        }
    else  if(req_type== 251){
        tlvStr = "splashtbl.status#='1'&splashtbl.1_spid_?#='"+glbObj.spid_curr+"'";

        }
    else  if(req_type== 252){
        // Consists of an institution filter alone; code 253 builds the same shape for logotbl.
        tlvStr = "splashtbl.1_instid_?#='"+glbObj.principal_instid+"'";

        }
    else  if(req_type== 253){
        tlvStr = "logotbl.1_instid_?#='"+glbObj.principal_instid+"'";

    }
        else  if(req_type== 254){
        tlvStr = "";
        // present picks status '1' or '0'. attend_types2 '0' counts tattendencetbl rows for one
        // time-table id, while '1' counts console rows for the whole class and date with no
        // time-table filter. Any other value returns "".
        if(glbObj.attend_types2.equals("0")) {
            tlvStr = (glbObj.present) ? "tattendencetbl.1_count(*)#?&tattendencetbl.1_instid_?#='" + glbObj.console_instid + "'&tattendencetbl.2_batchid_?$#='" + glbObj.tbatchid_cur + "'&tattendencetbl.3_classid_?$#='" + glbObj.clsid_lst_cur + "'&tattendencetbl.4_secdesc_?$#='" + glbObj.secid_lst_cur + "'&tattendencetbl.5_timetblid_?$#='" + glbObj.ttimetblid_lst_cur + "'&tattendencetbl.6_status_?$#='1'&tattendencetbl.7_attdate_?$#='" + glbObj.sysDate + "'" : "";
            if (!glbObj.present) {
                tlvStr = "tattendencetbl.1_count(*)#?&tattendencetbl.1_instid_?#='" + glbObj.console_instid + "'&tattendencetbl.2_batchid_?$#='" + glbObj.tbatchid_cur + "'&tattendencetbl.3_classid_?$#='" + glbObj.clsid_lst_cur + "'&tattendencetbl.4_secdesc_?$#='" + glbObj.secid_lst_cur + "'&tattendencetbl.5_timetblid_?$#='" + glbObj.ttimetblid_lst_cur + "'&tattendencetbl.6_status_?$#='0'&tattendencetbl.7_attdate_?$#='" + glbObj.sysDate + "'";
            }
        }
        if(glbObj.attend_types2.equals("1")){
            if(glbObj.present){
                tlvStr = "tconsoleattendencetbl.1_count(*)#?&tconsoleattendencetbl.1_status_?#='1'&tconsoleattendencetbl.2_instid_?$#='"+glbObj.console_instid+"'&tconsoleattendencetbl.3_batchid_?$#='"+glbObj.tbatchid_cur+"'&tconsoleattendencetbl.4_classid_?$#='"+glbObj.clsid_lst_cur+"'&tconsoleattendencetbl.5_secdesc_?$#='"+glbObj.secid_lst_cur+"'&tconsoleattendencetbl.6_attdate_?$#='"+glbObj.sysDate+"'";
            }
            if(!glbObj.present)
                tlvStr = "tconsoleattendencetbl.1_count(*)#?&tconsoleattendencetbl.1_status_?#='0'&tconsoleattendencetbl.2_instid_?$#='"+glbObj.console_instid+"'&tconsoleattendencetbl.3_batchid_?$#='"+glbObj.tbatchid_cur+"'&tconsoleattendencetbl.4_classid_?$#='"+glbObj.clsid_lst_cur+"'&tconsoleattendencetbl.5_secdesc_?$#='"+glbObj.secid_lst_cur+"'&tconsoleattendencetbl.6_attdate_?$#='"+glbObj.sysDate+"'";

        }
        }
        else  if(req_type== 255){
        // Writes contact_no as the new contactno of principal_userid.
        tlvStr = "tusertbl.contactno#='"+glbObj.contact_no+"'&tusertbl.1_usrid_?#='"+glbObj.principal_userid+"'";
        }
        else  if(req_type== 256){
        tlvStr = "tbookcategorytbl.1_tbookcatid#?&tbookcategorytbl.2_bookcategoryname#?&tbookcategorytbl.1_instid_?#='"+glbObj.principal_instid+"'";

        }
        else  if(req_type== 257){
        // Lists books of one category in principal_instid with id, name and author.
        tlvStr = "tbooktbl.1_bookid#?&tbooktbl.2_tbookcatid#?&tbooktbl.3_bname#?&tbooktbl.4_author#?&tbooktbl.5_instid#?&tbooktbl.1_instid_?#='"+glbObj.principal_instid+"'&tbooktbl.2_tbookcatid_?$#='"+glbObj.lm_catid_cur+"'";

        }
        else  if(req_type== 258){
        // Counts unique copies with bstatus '1' for one book and category.
        tlvStr = "tuniquebooktbl.1_count(*)#?&tuniquebooktbl.1_tbookcatid_?#='"+glbObj.lm_catid_cur+"'&tuniquebooktbl.2_bstatus_?$#='1'&tuniquebooktbl.3_bookid_?$#='"+glbObj.lm_bookid_cur+"'";

        }
        else  if(req_type== 259){
        // Lists distinct visible batch ids of the institution for ctype '0' classes.
        tlvStr = "tinstclasstbl.1_distinct(batchid)#?&tinstclasstbl.2_batch#?&tinstclasstbl.1_instid_?#='"+glbObj.principal_instid+"'&tinstclasstbl.2_ctype_?$#='0'&tinstclasstbl.3_visible_?$#>='1'";
        }
        else  if(req_type== 260){
        tlvStr = "compcattbl.category#'"+glbObj.category+"'&compcattbl.instid#'"+glbObj.principal_instid+"'";

        }
        else  if(req_type== 261){
        tlvStr = "compcattbl.1_catid#?&compcattbl.2_category#?&compcattbl.3_instid#?&compcattbl.1_instid_?#='"+glbObj.principal_instid+"'";

        }
        else  if(req_type== 262){
              tlvStr = "";
              // complaint "his_comp" keeps complaints sent by principal_userid; "other_comp" keeps
              // those addressed to 'p' with a 'pm' alternative attached by _?+#. Any other value
              // returns "".
              if(glbObj.complaint.equals("his_comp")) {
                  tlvStr = "complainttbl.1_compid#?&complainttbl.2_catid#?&complainttbl.3_category#?&complainttbl.4_compfrom#?&complainttbl.5_compto#?&complainttbl.6_comptext#?&complainttbl.7_status#?&complainttbl.8_compdate#?&complainttbl.9_fromname#?&complainttbl.9a_fromusrid#?&complainttbl.9b_comment#?&complainttbl.9c_instid#?&complainttbl.1_instid_?#='" + glbObj.principal_instid + "'&complainttbl.2_catid_?$#='" + glbObj.catid_cur + "'&complainttbl.3_fromusrid_?$#='" + glbObj.principal_userid + "'";
              }
              if(glbObj.complaint.equals("other_comp"))  {
                  tlvStr = "complainttbl.1_compid#?&complainttbl.2_catid#?&complainttbl.3_category#?&complainttbl.4_compfrom#?&complainttbl.5_compto#?&complainttbl.6_comptext#?&complainttbl.7_status#?&complainttbl.8_compdate#?&complainttbl.9_fromname#?&complainttbl.9a_fromusrid#?&complainttbl.9b_comment#?&complainttbl.9c_instid#?&complainttbl.1_instid_?#='" + glbObj.principal_instid + "'&complainttbl.2_catid_?$#='" + glbObj.catid_cur + "'&complainttbl.3_(compto_?$#='p'&complainttbl.4_compto_?+#='pm')";
              }


        }
        else  if(req_type== 263){
        // Value-only complaint from the principal, with compfrom fixed at 'principal', status '0'
        // and compdate sysDate.
        tlvStr = "complainttbl.catid#'"+glbObj.catid_cur+"'&complainttbl.category#'"+glbObj.category_cur+"'&complainttbl.compfrom#'principal'&complainttbl.compto#'"+glbObj.comp_to+"'&complainttbl.comptext#'"+glbObj.comp+"'&complainttbl.status#'0'&complainttbl.compdate#'"+glbObj.sysDate+"'&complainttbl.fromname#'"+glbObj.user_name+"'&complainttbl.instid#'"+glbObj.principal_instid+"'&complainttbl.fromusrid#'"+glbObj.principal_userid+"'";
        }
        else  if(req_type== 264){
            tlvStr = "tusertbl.1_usrname#?&tusertbl.1_usrid_?#='"+glbObj.principal_userid+"'";
        }
        else  if(req_type== 265){
        // Sets status and comment on the single complaint in complaintid_cur.
        tlvStr = "complainttbl.status#='"+glbObj.comp_status+"'&complainttbl.comment#='"+glbObj.comp_comment+"'&complainttbl.1_compid_?#='"+glbObj.complaintid_cur+"'";
        }
        // Shared exit for every branch except code 217, which returns from inside its own branch.
        return tlvStr;
    }

    public void setTlvString() {
        // Reads the code from glbObj.req_type before building. Branches that assign 608 do so
        // during the call, so glbObj.req_type can differ afterwards from the code that chose the
        // string.
        glbObj.tlvStr=getTlvStr(glbObj.req_type);
    }
    public void setTlv(int reqType) {
        // The code must be stored before setTlvString runs, because setTlvString reads it from
        // glbObj rather than taking a parameter.
        glbObj.req_type=reqType;
        setTlvString();
    }
}
