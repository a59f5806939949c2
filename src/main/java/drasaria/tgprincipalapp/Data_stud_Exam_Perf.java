package drasaria.tgprincipalapp;

/**
 * One student row of New_stud_Exam_Perf (Recycler_View_stud_Exam_Perf_Adapter): roll number and
 * percentage texts.
 */
public class Data_stud_Exam_Perf {
    String exname,score;

    /**
     * The row shows no image, so imageId is not kept.
     */
    Data_stud_Exam_Perf(String exname, String score, int imageId) {
        this.exname = exname;
        this.score = score;
    }
}
