package drasaria.tgprincipalapp;

/**
 * One subject row of New_Exam_Sub (Recycler_View_Exam_Sub).
 */
public class Data_Exam_Sub {
    String title;

    /**
     * The row shows no image, so imageId is not kept.
     */
    Data_Exam_Sub(String title, int imageId) {
        this.title = title;
    }
}
