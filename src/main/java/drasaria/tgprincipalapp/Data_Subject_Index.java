package drasaria.tgprincipalapp;

/**
 * One index row of New_Subject_Index (Recycler_View_Subject_Index): index text and hours text.
 */
public class Data_Subject_Index {
    String title,hours;

    Data_Subject_Index(String title, String hours) {
        this.title = title;
        this.hours = hours;
    }
}
