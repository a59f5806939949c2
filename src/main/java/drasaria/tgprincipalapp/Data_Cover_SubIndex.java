package drasaria.tgprincipalapp;

/**
 * One covered sub-index name of New_Covered_SubIndex (Recycler_View_Covered_SubIndex).
 */
public class Data_Cover_SubIndex {
    String title;

    Data_Cover_SubIndex(String title) {
        this.title = title;
    }
}
