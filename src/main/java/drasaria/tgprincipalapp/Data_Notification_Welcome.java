/*
 * Holds the single text that one welcome notification row shows.
 */
package drasaria.tgprincipalapp;

/**
 * One row of Recycler_View_Notification_Welcome_Adapter.
 */
public class Data_Notification_Welcome {
    String title;

    Data_Notification_Welcome(String title) {
        this.title = title;
    }
}
