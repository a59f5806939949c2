package drasaria.tgprincipalapp;

/**
 * One teacher row of New_Faculty_Name_Sub (Recycler_View_Faculty_Name_Sub).
 */
public class Data_Faculty_Name_Sub {
    String title;

    Data_Faculty_Name_Sub(String title) {
        this.title = title;
    }
}
