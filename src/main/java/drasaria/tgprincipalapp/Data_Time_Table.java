package drasaria.tgprincipalapp;

/**
 * One row of New_Time_Table (Recycler_View_Time_Table_Adapter): title, second text and icon.
 */
public class Data_Time_Table {
    String title,totalsub;
    int imageId;

    Data_Time_Table(String title, String totalsub, int imageId) {
        this.title = title;
        this.totalsub = totalsub;
        this.imageId = imageId;
    }
}
