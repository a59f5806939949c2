/*
 * Holds the two texts, title and totalsub, for one violated task row.
 */
package drasaria.tgprincipalapp;

/**
 * One row of Recycler_View_Violated_Task.
 */
public class Data_View_Violated_Task {
    String title,totalsub;

    Data_View_Violated_Task(String title, String totalsub) {
        this.title = title;
        this.totalsub = totalsub;
    }
}
