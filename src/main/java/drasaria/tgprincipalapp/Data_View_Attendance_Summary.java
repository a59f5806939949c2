package drasaria.tgprincipalapp;

/**
 * One student row of New_View_Attendance_Summary (Recycler_View_Attendance_Summary): name,
 * roll number, total classes, attended classes and percentage texts.
 */
public class Data_View_Attendance_Summary {
    String stud_name,stud_rol,tot_attnd,attnd,attnd_per;

    Data_View_Attendance_Summary(String stud_name, String stud_rol, String tot_attnd, String attnd, String attnd_per) {
        this.stud_name = stud_name;
        this.stud_rol = stud_rol;
        this.tot_attnd = tot_attnd;
        this.attnd = attnd;
        this.attnd_per = attnd_per;
    }
}
