package drasaria.tgprincipalapp;

/**
 * One institute's line of Generate_Work_Progress_Report: the short name and one count per
 * column, kept as text as the queries return them. A count no query filled prints as "0".
 */
public class wrkObj {
    String sname = "";
    String tot_students = "0", stud_cnt = "0", parent_cnt = "0", tot_adm_info = "0", tot_gender = "0";
    String religion = "0", subcast = "0", category = "0", profession = "0", address = "0";
    String books = "0", stocks = "0", scholarship = "0", fees_entries = "0", trans_routes = "0";
    String hostel_entries = "0", mess_entries = "0", payroll_entries = "0", expense_entries = "0";
    String leaves_entries = "0", docs = "0";
}
