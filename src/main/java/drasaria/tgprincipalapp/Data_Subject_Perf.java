package drasaria.tgprincipalapp;

/**
 * One subject row of Recycler_View_Subject_perf: subject name and a second text.
 */
public class Data_Subject_Perf {
    String title,totalsub;

    Data_Subject_Perf(String title, String totalsub) {
        this.title = title;
        this.totalsub = totalsub;
    }
}
