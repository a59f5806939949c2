package drasaria.tgprincipalapp;

/**
 * One period of New_View_Full_TT (Recycler_View_view_Full_TT): subject, start, end and staff texts.
 */
public class Data_View_Full_TT {
    String subject,stime,etime,staff;

    Data_View_Full_TT(String subject, String stime, String etime, String staff) {
        this.subject = subject;
        this.stime = stime;
        this.etime = etime;
        this.staff = staff;
    }
}
