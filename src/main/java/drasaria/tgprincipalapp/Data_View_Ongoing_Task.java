package drasaria.tgprincipalapp;

/**
 * One assigned task of New_View_Ongoing_Task (Recycler_View_Ongoing_Task_Adapetr), in the order
 * the screen passes them: task info, role, assignee, task date, due date.
 */
public class Data_View_Ongoing_Task {
    String title,role,task_to,task_date,task_due_date;

    Data_View_Ongoing_Task(String title, String role, String task_to, String task_date, String task_due_date) {
        this.title = title;
        this.role = role;
        this.task_to = task_to;
        this.task_date = task_date;
        this.task_due_date = task_due_date;
    }
}
