package drasaria.tgprincipalapp;

/**
 * One topic row of New_My_Syllabus_Index (Recycler_View_My_Syllabus_Index).
 */
public class Data_My_Syllabus_Index {
    String title;

    Data_My_Syllabus_Index(String title) {
        this.title = title;
    }
}
