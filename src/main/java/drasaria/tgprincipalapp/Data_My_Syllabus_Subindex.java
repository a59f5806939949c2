package drasaria.tgprincipalapp;

/**
 * One sub-topic row of Recycler_View_My_Syllabus_Subindex.
 */
public class Data_My_Syllabus_Subindex {
    String title;

    Data_My_Syllabus_Subindex(String title) {
        this.title = title;
    }
}
