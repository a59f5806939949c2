package drasaria.tgprincipalapp;

/**
 * One institute row of New_Inst_Name (Recycler_View_Inst_Name): name with its approval state, and icon.
 */
public class Data_Inst_Name {
    String title;
    int imageId;

    Data_Inst_Name(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }
}
