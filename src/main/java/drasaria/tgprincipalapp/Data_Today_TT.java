package drasaria.tgprincipalapp;

/**
 * One period of New_Today_Time_Table (Recycler_View_Today_TT_Adapter). roomno holds the fourth text
 * the screen passes (the staff name).
 */
public class Data_Today_TT {
    String subject,stime,etime,roomno;

    Data_Today_TT(String subject, String stime, String etime, String roomno) {
        this.subject = subject;
        this.stime = stime;
        this.etime = etime;
        this.roomno = roomno;
    }
}
