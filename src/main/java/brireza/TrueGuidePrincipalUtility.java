package brireza;

import java.util.List;

/**
 * Facade over one trueguideprincipalglb object: every getter and setter reads or writes a field of
 * principalGlobals directly, with no validation, copying or null checks.
 */
public class TrueGuidePrincipalUtility {
     /**
      * Created when the utility is constructed and never replaced, so all accessors on the same
      * utility act on this one object.
      */
     trueguideprincipalglb principalGlobals = new trueguideprincipalglb();
    

    /**
     * @return the reg_instid
     */
    public List<String> getReg_instid() {
        // Returns the stored list itself, not a copy; adding to or clearing the result changes
        // what later getReg_instid calls see.
        return principalGlobals.reg_instid;
    }

    /**
     * @param reg_instid the reg_instid to set
     */
    public void setReg_instid(List<String> reg_instid) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // through the getters. Null is stored as given.
        principalGlobals.reg_instid = reg_instid;
    }

    /**
     * @return the reg_instname
     */
    public List<String> getReg_instname() {
        return principalGlobals.reg_instname;
    }

    /**
     * @param reg_instname the reg_instname to set
     */
    public void setReg_instname(List<String> reg_instname) {
        // Replaces the name list only; reg_instid is a separate field, so keeping the two lists
        // aligned is left to the caller.
        principalGlobals.reg_instname = reg_instname;
    }

    /**
     * @return the Principal_clasid
     */
    public List<String> getPrincipal_clasid() {
        // Prints to standard output on every call, including the whole list through its toString,
        // so frequent calls flood the console. A null list prints as "null".
        System.out.println("Class ids------------------->"+principalGlobals.Principal_clasid);
        return principalGlobals.Principal_clasid;
      
    }

    /**
     * @param Principal_clasid the Principal_clasid to set
     */
    public void setPrincipal_clasid(List<String> Principal_clasid) {
        // Replaces the class id list only; Principal_classname is a separate field and is not
        // updated alongside it.
        principalGlobals.Principal_clasid = Principal_clasid;
    }

    /**
     * @return the principal_subid
     */
    public List<String> getPrincipal_subid() {
        return principalGlobals.principal_subid;
    }

    /**
     * @param principal_subid the principal_subid to set
     */
    public void setPrincipal_subid(List<String> principal_subid) {
        principalGlobals.principal_subid = principal_subid;
    }

    /**
     * @return the princi_sec_id
     */
    public List<String> getPrinci_sec_id() {
        return principalGlobals.princi_sec_id;
    }

    /**
     * @param princi_sec_id the princi_sec_id to set
     */
    public void setPrinci_sec_id(List<String> princi_sec_id) {
        principalGlobals.princi_sec_id = princi_sec_id;
    }

    /**
     * @return the princi_sec_name
     */
    public List<String> getPrinci_sec_name() {
        return principalGlobals.princi_sec_name;
    }

    /**
     * @param princi_sec_name the princi_sec_name to set
     */
    public void setPrinci_sec_name(List<String> princi_sec_name) {
        principalGlobals.princi_sec_name = princi_sec_name;
    }

    /**
     * @return the principal_subname
     */
    public List<String> getPrincipal_subname() {
        return principalGlobals.principal_subname;
    }

    /**
     * @param principal_subname the principal_subname to set
     */
    public void setPrincipal_subname(List<String> principal_subname) {
        principalGlobals.principal_subname = principal_subname;
    }

    /**
     * @return the Principal_classname
     */
    public List<String> getPrincipal_classname() {
        return principalGlobals.Principal_classname;
    }

    /**
     * @param Principal_classname the Principal_classname to set
     */
    public void setPrincipal_classname(List<String> Principal_classname) {
        principalGlobals.Principal_classname = Principal_classname;
    }

    /**
     * @return the principal_insttype
     */
    public List<String> getPrincipal_insttype() {
        return principalGlobals.principal_insttype;
    }

    /**
     * @param principal_insttype the principal_insttype to set
     */
    public void setPrincipal_insttype(List<String> principal_insttype) {
        principalGlobals.principal_insttype = principal_insttype;
    }

    /**
     * @return the principal_instdesc
     */
    public List<String> getPrincipal_instdesc() {
        return principalGlobals.principal_instdesc;
    }

    /**
     * @param principal_instdesc the principal_instdesc to set
     */
    public void setPrincipal_instdesc(List<String> principal_instdesc) {
        principalGlobals.principal_instdesc = principal_instdesc;
    }

    /**
     * @return the reg_instname_cur
     */
    public String getReg_instname_cur() {
        // The _cur accessors hold one selected String apart from the matching lists; setting a
        // list does not change the _cur value, and vice versa.
        return principalGlobals.reg_instname_cur;
    }

    /**
     * @param reg_instname_cur the reg_instname_cur to set
     */
    public void setReg_instname_cur(String reg_instname_cur) {
        // No check that the value appears in the reg_instname list; any String, including null, is
        // accepted.
        principalGlobals.reg_instname_cur = reg_instname_cur;
    }

    /**
     * @return the reg_instid_cur
     */
    public String getReg_instid_cur() {
        return principalGlobals.reg_instid_cur;
    }

    /**
     * @param reg_instid_cur the reg_instid_cur to set
     */
    public void setReg_instid_cur(String reg_instid_cur) {
        principalGlobals.reg_instid_cur = reg_instid_cur;
    }

    /**
     * @return the principal_instdesc_cur
     */
    public String getPrincipal_instdesc_cur() {
        return principalGlobals.principal_instdesc_cur;
    }

    /**
     * @param principal_instdesc_cur the principal_instdesc_cur to set
     */
    public void setPrincipal_instdesc_cur(String principal_instdesc_cur) {
        principalGlobals.principal_instdesc_cur = principal_instdesc_cur;
    }

    /**
     * @return the principal_insttype_cur
     */
    public String getPrincipal_insttype_cur() {
        return principalGlobals.principal_insttype_cur;
    }

    /**
     * @param principal_insttype_cur the principal_insttype_cur to set
     */
    public void setPrincipal_insttype_cur(String principal_insttype_cur) {
        principalGlobals.principal_insttype_cur = principal_insttype_cur;
    }

    /**
     * @return the mobilenumber
     */
    public String getMobilenumber() {
        return principalGlobals.mobilenumber;
    }

    /**
     * @param mobilenumber the mobilenumber to set
     */
    public void setMobilenumber(String mobilenumber) {
        principalGlobals.mobilenumber = mobilenumber;
    }

    /**
     * @return the usrname
     */
    public String getUsrname() {
        return principalGlobals.usrname;
    }

    /**
     * @param usrname the usrname to set
     */
    public void setUsrname(String usrname) {
        principalGlobals.usrname = usrname;
    }

    /**
     * @return the Imagename
     */
    public String getImagename() {
        return principalGlobals.Imagename;
    }

    /**
     * @param Imagename the Imagename to set
     */
    public void setImagename(String Imagename) {
        principalGlobals.Imagename = Imagename;
    }

    /**
     * @return the Principal_clasid_cur
     */
    public String getPrincipal_clasid_cur() {
        return principalGlobals.Principal_clasid_cur;
    }

    /**
     * @param Principal_clasid_cur the Principal_clasid_cur to set
     */
    public void setPrincipal_clasid_cur(String Principal_clasid_cur) {
        principalGlobals.Principal_clasid_cur = Principal_clasid_cur;
    }

    /**
     * @return the principal_subid_cur
     */
    public String getPrincipal_subid_cur() {
        return principalGlobals.principal_subid_cur;
    }

    /**
     * @param principal_subid_cur the principal_subid_cur to set
     */
    public void setPrincipal_subid_cur(String principal_subid_cur) {
        principalGlobals.principal_subid_cur = principal_subid_cur;
    }

    /**
     * @return the principal_userid
     */
    public String getPrincipal_userid() {
        return principalGlobals.principal_userid;
    }

    /**
     * @param principal_userid the principal_userid to set
     */
    public void setPrincipal_userid(String principal_userid) {
        principalGlobals.principal_userid = principal_userid;
    }

    /**
     * @return the principal_id
     */
    public String getPrincipal_id() {
        return principalGlobals.principal_id;
    }

    /**
     * @param principal_id the principal_id to set
     */
    public void setPrincipal_id(String principal_id) {
        principalGlobals.principal_id = principal_id;
    }

    /**
     * @return the principal_instid
     */
    public String getPrincipal_instid() {
        return principalGlobals.principal_instid;
    }

    /**
     * @param principal_instid the principal_instid to set
     */
    public void setPrincipal_instid(String principal_instid) {
        principalGlobals.principal_instid = principal_instid;
    }

    /**
     * @return the princi_sec_id_cur
     */
    public String getPrinci_sec_id_cur() {
        return principalGlobals.princi_sec_id_cur;
    }

    /**
     * @param princi_sec_id_cur the princi_sec_id_cur to set
     */
    public void setPrinci_sec_id_cur(String princi_sec_id_cur) {
        principalGlobals.princi_sec_id_cur = princi_sec_id_cur;
    }

    /**
     * @return the princi_sec_name_cur
     */
    public String getPrinci_sec_name_cur() {
        return principalGlobals.princi_sec_name_cur;
    }

    /**
     * @param princi_sec_name_cur the princi_sec_name_cur to set
     */
    public void setPrinci_sec_name_cur(String princi_sec_name_cur) {
        principalGlobals.princi_sec_name_cur = princi_sec_name_cur;
    }

    /**
     * @return the section_desc
     */
    public String getSection_desc() {
        return principalGlobals.section_desc;
    }

    /**
     * @param section_desc the section_desc to set
     */
    public void setSection_desc(String section_desc) {
        principalGlobals.section_desc = section_desc;
    }

    /**
     * @return the otp
     */
    public String getOtp() {
        // Plain String accessor like the others; no expiry or comparison happens here.
        return principalGlobals.otp;
    }

    /**
     * @param otp the otp to set
     */
    public void setOtp(String otp) {
        principalGlobals.otp = otp;
    }

    /**
     * @return the roomno
     */
    public String getRoomno() {
        return principalGlobals.roomno;
    }

    /**
     * @param roomno the roomno to set
     */
    public void setRoomno(String roomno) {
        principalGlobals.roomno = roomno;
    }

    /**
     * @return the princi_sec_name_cur1
     */
    public String getPrinci_sec_name_cur1() {
        // Separate field from princi_sec_name_cur; writing either one leaves the other unchanged.
        return principalGlobals.princi_sec_name_cur1;
    }

    /**
     * @param princi_sec_name_cur1 the princi_sec_name_cur1 to set
     */
    public void setPrinci_sec_name_cur1(String princi_sec_name_cur1) {
        principalGlobals.princi_sec_name_cur1 = princi_sec_name_cur1;
    }

    /**
     * @return the req_type
     */
    public int getReq_type() {
        // The only int-valued field here; no range is enforced on get or set.
        return principalGlobals.req_type;
    }

    /**
     * @param req_type the req_type to set
     */
    public void setReq_type(int req_type) {
        principalGlobals.req_type = req_type;
    }

    /**
     * @return the princi_status
     */
    public String getPrinci_status() {
        return principalGlobals.princi_status;
    }

    /**
     * @param princi_status the princi_status to set
     */
    public void setPrinci_status(String princi_status) {
        principalGlobals.princi_status = princi_status;
    }

    /**
     * @return the imagePath
     */
    public String getImagePath() {
        return principalGlobals.imagePath;
    }

    /**
     * @param imagePath the imagePath to set
     */
    public void setImagePath(String imagePath) {
        principalGlobals.imagePath = imagePath;
    }
    
}
