package drasaria.tgprincipalapp;

/**
 * One weekday card of New_FullWeek_TT (Recycler_View_FullWeek_TT_Adapter): date text and day image.
 */
public class Data_FullWeek_TT {
    String title;
    int imageId;

    Data_FullWeek_TT(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }
}
