package drasaria.tgprincipalapp;

/**
 * One status entry of a task for Recycler_View_Summary_Task: status, status info and status date.
 */
public class Data_View_Summary_Task {
    String task_status,status_info,status_task;

    Data_View_Summary_Task(String task_status, String status_info, String status_task) {
        this.task_status = task_status;
        this.status_info = status_info;
        this.status_task = status_task;
    }
}
