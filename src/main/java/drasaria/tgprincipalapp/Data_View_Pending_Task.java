/*
 * Holds the two texts, title and totalsub, that one pending task row shows.
 */
package drasaria.tgprincipalapp;

/**
 * One row of New_View_Pending_Task (Recycler_View_Pending_Task_Adapter).
 */
public class Data_View_Pending_Task {
    String title,totalsub;

    Data_View_Pending_Task(String title, String totalsub) {
        this.title = title;
        this.totalsub = totalsub;
    }
}
