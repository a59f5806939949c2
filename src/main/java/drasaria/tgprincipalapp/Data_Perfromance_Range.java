package drasaria.tgprincipalapp;

/**
 * One range row of Recycler_View_Performance_Range: title and icon.
 */
public class Data_Perfromance_Range {
    String title;
    int imageId;

    Data_Perfromance_Range(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }
}
