package drasaria.tgprincipalapp;

/**
 * One menu row of Recycler_View_Performance_Adapter: title and icon.
 */
public class Data_View_Performance {
    String title;
    int imageId;

    Data_View_Performance(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }
}
