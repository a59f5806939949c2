package drasaria.tgprincipalapp;

/**
 * One row of New_View_Noti (Recycler_View_view_Noti): subject, message and date texts.
 */
public class Data_View_Noti {
    String subject,message,date;

    Data_View_Noti(String subject, String message, String date) {
        this.subject = subject;
        this.message = message;
        this.date = date;
    }
}
