package drasaria.tgprincipalapp;

/**
 * One menu row of Recycler_View_Notification: title and icon.
 */
public class Data_Notification {
    String title;
    int imageId;

    Data_Notification(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }
}
