package drasaria.tgprincipalapp;

/**
 * One period of New_Tomorrow_TT (Recycler_View_Tomorrow_TT_Adapter).
 */
public class Data_Tomorrow_TT {
    String subject,stime,etime;

    /**
     * The row shows no staff text, so the fourth text is not kept.
     */
    Data_Tomorrow_TT(String subject, String stime, String etime, String staff) {
        this.subject = subject;
        this.stime = stime;
        this.etime = etime;
    }
}
