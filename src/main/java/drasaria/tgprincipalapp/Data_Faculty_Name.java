package drasaria.tgprincipalapp;

/**
 * One teacher row of New_Faculty_Name (Recycler_View_Faculty_Name_Adapter) and
 * Notification_Faculty_Name (Recycler_View_Faculty_Name).
 */
public class Data_Faculty_Name {
    String title;

    Data_Faculty_Name(String title) {
        this.title = title;
    }
}
