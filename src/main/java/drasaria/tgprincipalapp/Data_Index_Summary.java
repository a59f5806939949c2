package drasaria.tgprincipalapp;

/**
 * One index row of New_Covered_Index_Summary (Recycler_View_Index_Summary): index name, total
 * and covered topic texts.
 */
public class Data_Index_Summary {
    String indx,indxtot,indxcov;

    Data_Index_Summary(String indx, String indxtot, String indxcov) {
        this.indx = indx;
        this.indxtot = indxtot;
        this.indxcov = indxcov;
    }
}
