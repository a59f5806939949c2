package drasaria.tgprincipalapp;

/**
 * One covered sub-topic of New_Sub_Covered_Topics (Recycler_View_Sub_Cover_Topics).
 */
public class Data_Sub_Cover_Topics {
    String title;

    Data_Sub_Cover_Topics(String title) {
        this.title = title;
    }
}
