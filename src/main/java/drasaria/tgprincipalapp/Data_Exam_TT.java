package drasaria.tgprincipalapp;

/**
 * One upcoming exam of New_Exam_TT (Recycler_View_Exam_TT_Adapter): name, date, start and end time.
 */
public class Data_Exam_TT {
    String exname,date,stime,etime;

    /**
     * The fifth text is not shown by the row, so it is not kept.
     */
    Data_Exam_TT(String exname, String date, String stime, String etime, String limit) {
        this.exname = exname;
        this.date = date;
        this.stime = stime;
        this.etime = etime;
    }
}
