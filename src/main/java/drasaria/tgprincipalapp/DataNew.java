package drasaria.tgprincipalapp;

/**
 * One tile of WelcomeNew's menu (Recycler_View_Adapter_New): label and icon.
 */
public class DataNew {
    String title;
    int imageId;

    DataNew(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }
}
