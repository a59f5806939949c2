package drasaria.tgprincipalapp;

/**
 * One menu row of New_Manage_Task (Recycler_View_Manage_Task).
 */
public class Data_Manage_Task {
    String title;

    Data_Manage_Task(String title) {
        this.title = title;
    }
}
