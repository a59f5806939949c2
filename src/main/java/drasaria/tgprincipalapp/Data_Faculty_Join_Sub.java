package drasaria.tgprincipalapp;

/**
 * One subject row of New_Faculty_Join_Sub (Recycler_View_Faculty_Join_Sub_Adapter).
 */
public class Data_Faculty_Join_Sub {
    String title;

    Data_Faculty_Join_Sub(String title) {
        this.title = title;
    }
}
