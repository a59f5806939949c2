/*
 * Mutable holder with no behavior: every field is a public String, marks included, so callers must
 * parse any numbers themselves.
 */
package brireza;

public class RollObjMarks {
    
     public  String stud_name;
     public String subjectname;
     public String tot_marks;
     public String obtainedmarks;
     public String studid;
     public String uid;
     public String all_ex_obt_map;
     public String all_ex_tot_map;
     
}
