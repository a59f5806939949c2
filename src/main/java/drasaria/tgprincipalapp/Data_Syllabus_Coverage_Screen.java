package drasaria.tgprincipalapp;

/**
 * One syllabus row of Syllabus_Coverage_Screen (Recycler_View_Syllabus_Coverage_Screen), in
 * the order the screen passes them: assign date, index, sub-index, status, completed date.
 */
public class Data_Syllabus_Coverage_Screen {
    String title,totalsub,syl_date,syl_stat,com_date;

    Data_Syllabus_Coverage_Screen(String title, String totalsub, String syl_date, String syl_stat, String com_date) {
        this.title = title;
        this.totalsub = totalsub;
        this.syl_date = syl_date;
        this.syl_stat = syl_stat;
        this.com_date = com_date;
    }
}
