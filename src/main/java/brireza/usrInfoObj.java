/*
 * Mutable holder with no behavior: mostly public String fields, two int fields and one untyped
 * Object field, all read and written directly by callers.
 */
package brireza;

public class usrInfoObj {
    public String studentName;
    public String Cast;
    public String subCast;
    public String lastPassingExamMarks;
    public String AnnualIncome;
    public String Category;
    public String ParentName;
    public int obtained_marks;
    public int total_marks;
    public String examname;
    public String mname;
    public String maritalstat;
    public String religion;
    public String mothertongue;
    public String gender;
    public String mannulicm;
    public String fannualincm;
    public String GuradianProfession;
    public String gannulicm;
    public String rte;
    public String caste;
    public String subcaste;
    /**
     * Declared as Object, so callers must cast whatever they store here before using it.
     */
    public Object genericObj;
    
    /**
     * Only examname and rte start as empty strings; every other String field and genericObj stay
     * null, and both int fields stay 0, until assigned.
     */
    public usrInfoObj(){
        examname = "";
        rte = "";
    }
    
}
