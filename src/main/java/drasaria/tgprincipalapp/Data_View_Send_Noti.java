package drasaria.tgprincipalapp;

/**
 * One sent notification of Recycler_View_Send_Notification: subject, message and date.
 */
public class Data_View_Send_Noti {
    String subject,message,Date;

    Data_View_Send_Noti(String subject, String message, String Date) {
        this.subject = subject;
        this.message = message;
        this.Date = Date;
    }
}
