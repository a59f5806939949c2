package drasaria.tgprincipalapp;

/**
 * One leave row of New_View_Leave_Details (Recycler_View_Leave_Details): days and category texts.
 */
public class Data_View_Leave_Details {
    String no_days,leavetype;

    Data_View_Leave_Details(String no_days, String leavetype) {
        this.no_days = no_days;
        this.leavetype = leavetype;
    }
}
