package drasaria.tgprincipalapp;

/**
 * One subject row of New_Subject (Recycler_View_Subject_Adapter).
 */
public class Data_Subject {
    String title;

    Data_Subject(String title) {
        this.title = title;
    }
}
