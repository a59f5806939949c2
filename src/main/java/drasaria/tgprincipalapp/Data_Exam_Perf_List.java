package drasaria.tgprincipalapp;

/**
 * One exam row of New_Exam_Perf_List (Recycler_View_Exam_Perf_List): exam name and score text.
 */
public class Data_Exam_Perf_List {
    String exname,score;

    /**
     * The row shows no image, so imageId is not kept.
     */
    Data_Exam_Perf_List(String exname, String score, int imageId) {
        this.exname = exname;
        this.score = score;
    }
}
