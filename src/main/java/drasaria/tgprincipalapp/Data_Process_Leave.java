package drasaria.tgprincipalapp;

/**
 * One leave row of New_Process_Leave (Recycler_View_Process_Leave): date, category and status texts.
 */
public class Data_Process_Leave {
    String leave_Date,leave_type,leave_status;

    Data_Process_Leave(String leave_Date, String leave_type, String leave_status) {
        this.leave_Date = leave_Date;
        this.leave_type = leave_type;
        this.leave_status = leave_status;
    }
}
