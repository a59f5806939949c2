package drasaria.tgprincipalapp;

/**
 * One teacher's line of Generate_Detailed_Teacher_Analysis_Report: counts of uploaded material
 * by kind, live classes, questions, notifications and syllabus entries, and the last login time
 * in epoch seconds (0 when unknown).
 */
public class teacherUploadClass {
    int uv, au, sheets, docs, pdfs, tot;
    int live, student_attendent_live, intr, sylcount, qsn, qsn_sidx;
    long epoch;
}
