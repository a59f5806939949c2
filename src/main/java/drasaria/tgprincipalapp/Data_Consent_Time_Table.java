package drasaria.tgprincipalapp;

/**
 * One consent timetable card of New_Consent_Time_Table (Recycler_View_Consent_Time_Table).
 * Each text comes with its label, e.g. "Stime:09:00".
 */
public class Data_Consent_Time_Table {
    String subject,stime,etime,sec,status,con_teach,con_sub;

    Data_Consent_Time_Table(String subject, String stime, String etime, String sec, String status, String con_teach, String con_sub) {
        this.subject = subject;
        this.stime = stime;
        this.etime = etime;
        this.sec = sec;
        this.status = status;
        this.con_teach = con_teach;
        this.con_sub = con_sub;
    }
}
