/*
 * Lists the documents attached to the current task (preg.glbObj.taskdescid_curr) and lets the user
 * download or open each one. On start, Async_get_already_sent_docs_for_the_exam asks the server
 * twice, first for ids only and then for full details. On success, get_already_sent_images checks
 * which names in file_name_lst already exist under Pictures/TRUGUIDE/TASKDOC/<taskdescid_curr> and
 * records a MIME type for each, and ImageDisplay turns them into rows. Tapping a missing file runs
 * Async_Download_doc, which on success reruns the listing so the row flips from [Download] to
 * [View]; tapping a present file opens it in another app. file_name_lst, file_exist_lst and
 * file_type stay aligned by index.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brireza.TrueGuideAcademinLib;

public class List_File_Names extends AppCompatActivity {
    ListView listview;
    String[] from;
    int[] to;
    SimpleAdapter adapter;
    TrueGuideAcademinLib preg = Newlogin.preg;
    private static int RESULT_LOAD_IMAGE = 1;
    ArrayList<String> listitem = new ArrayList<String>();
    /**
     * One map per row, with key "flag" for the icon URI string and "txt" for the label;
     * ImageDisplay rebuilds it, and the adapter reads it.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    List data = new ArrayList();
    /**
     * Per file, "1" when it is on disk and "0" when not, at the same index as file_name_lst; each
     * scan replaces it with a new list.
     */
    List file_exist_lst = new ArrayList();
    /**
     * Per file, the MIME type from the name's extension, or null when the extension is not known.
     */
    List file_type = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__file__names);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // With no session, restart1 exits the process, so the lines below never run with a null
        // preg.
        if ((preg = Newlogin.preg) == null || Newlogin.preg == null) {
            restart1(0);}
        preg.log.dont_disconnect = false;
        listview = (ListView) findViewById(R.id.listview);

        // Maps "flag" to the icon view and "txt" to the name view; for a string bound to an
        // ImageView, SimpleAdapter treats a non-numeric value as an image URI, which is how both
        // file paths and android.resource URIs load.
        String[] from = {"flag", "txt"};
        int[] to = {R.id.flag, R.id.filename};
        adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.single_line_file, from, to);

        listview = (ListView) findViewById(R.id.listview);
        registerForContextMenu(listview);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes file_exist_lst, file_type and file_name_lst alike, which
                // holds while all three come from the same scan.
                String exist_flag = file_exist_lst.get(position).toString();

                if (exist_flag.equals("0")) {
                    // ToteachFilename names the file to fetch; it and localimagePath are set on
                    // the shared object before the download task starts.
                    preg.glbObj.ToteachFilename = preg.glbObj.file_name_lst.get(position).toString();


                    String path = "TRUGUIDE/TASKDOC/" + preg.glbObj.taskdescid_curr;
                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), path);
                    // mkdirs also creates missing parent folders, and it returns false without
                    // error when the folder already exists.
                    folder.mkdirs();

                    preg.glbObj.localimagePath = folder;

                    preg.log.async_on = true;
                    new Async_Download_doc().execute();
                } else if (exist_flag.equals("1")) {


                    // A null type means MimeTypeMap knew no type for the extension, so there is
                    // nothing to hand to a viewer.
                    if (file_type.get(position) == null) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "SORRY UNRECOGNISED FILE TYPE";
                        preg.error.handleError(List_File_Names.this);
                    } else {

                        // localimagePath holds this task's folder from the last scan, the same
                        // path where the file was found.
                        File selectedfile = new File("" + preg.glbObj.localimagePath, preg.glbObj.file_name_lst.get(position).toString());
                        System.out.println("selected file path=====" + selectedfile);


                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        intent.setDataAndType(Uri.fromFile(selectedfile), "" + file_type.get(position).toString());

                        // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        // Set before leaving for the chooser so the flag is already true when
                        // onPause calls disconnect_connection.
                        preg.log.dont_disconnect = true;
                        Intent intent1 = Intent.createChooser(intent, "Open File");
                        // If no activity can take the intent, the exception is caught and reported
                        // through handleError like the task errors.
                        try {
                            startActivity(intent1);
                        } catch (ActivityNotFoundException e) {
                            preg.log.toastBox = true;
                            preg.log.toastMsg = "no Activity to handle this kind of files";
                            preg.error.handleError(List_File_Names.this);
                        }


                    }

                }




            }
        });
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Rows are built only after this task succeeds, so on any error the list stays empty.
        new Async_get_already_sent_docs_for_the_exam(List_File_Names.this).execute();
    }

    /**
     * Returns a MIME type, not an extension: the text after the last '.' is lowercased and looked
     * up, so "Notes.PDF" gives "pdf" and then "application/pdf", and an unknown extension gives
     * null. With no '.', lastIndexOf returns -1 and the whole name is looked up.
     */
    public String get_file_extension(String name, File file) {
        Uri selectedUri = Uri.fromFile(file);
        String mimeType
                = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        System.out.println("type================" + mimeType);
        return mimeType;
    }

    /**
     * Rebuilds every row from the three index-aligned lists and reattaches the adapter; it needs
     * get_already_sent_images to have filled file_exist_lst and file_type first.
     */
    public void ImageDisplay() {

        aList.clear();
        int i = 0;
        System.out.println("filetype=========++++" + file_type);
        while (i < preg.glbObj.file_name_lst.size()) {

            // Flag "0" adds "[Download]" and "1" adds "[View]" straight after the name with no
            // space, so "photo.jpg" on disk shows "photo.jpg[View]".
            String exist_flag = file_exist_lst.get(i).toString();
            String exist_string = "";
            if (exist_flag.equals("0")) {
                exist_string = "[Download]";
            }
            if (exist_flag.equals("1")) {
                exist_string = "[View]";
            }

            HashMap<String, String> hm = new HashMap<String, String>();
            // Types are tested by substring, so "image/jpeg" uses the file itself as its icon and
            // "application/pdf" gets the doc drawable; a null type becomes "unrecog" and gets the
            // unknown drawable.
            String MIME = "unrecog";
            if (file_type.get(i) == null) {
                MIME = "unrecog";
            } else {
                MIME = file_type.get(i).toString();
            }
            System.out.println("MIME=====" + MIME);
            System.out.println("======" + preg.glbObj.localimagePath + "/" + preg.glbObj.file_name_lst.get(i).toString());


            // The icon for an image is its local file path, which SimpleAdapter loads as a URI.
            if (MIME.contains("image/")) {
                hm.put("flag", preg.glbObj.localimagePath + "/" + preg.glbObj.file_name_lst.get(i).toString());
            }
            if (MIME.contains("application/")) {
                hm.put("flag", getURLForResource(R.drawable.doc));
            }
            if (MIME.contains("video/")) {
                hm.put("flag", getURLForResource(R.drawable.video));
            }
            if (MIME.contains("audio/")) {
                hm.put("flag", getURLForResource(R.drawable.audio));
            }
            if (MIME.contains("text/")) {
                hm.put("flag", getURLForResource(R.drawable.html));
            }
            if (MIME.contains("unrecog")) {
                hm.put("flag", getURLForResource(R.drawable.unknown));
            }
            hm.put("txt", preg.glbObj.file_name_lst.get(i).toString() + exist_string);
            aList.add(hm);
            i++;
        }
        // Setting the adapter again makes the ListView redraw from the rebuilt aList.
        listview.setAdapter(adapter);
    }

    /**
     * Builds an android.resource URI from the package that holds R and the numeric id, so a
     * drawable can be passed as a string like a file path.
     */
    public String getURLForResource(int resourceId) {
        return Uri.parse("android.resource://" + R.class.getPackage().getName() + "/" + resourceId).toString();
    }

    /**
     * Runs on the UI thread from onPostExecute, after the listing task has refreshed
     * file_name_lst.
     */
    public void get_already_sent_images() {
        //To check the existing images
        String path = "TRUGUIDE/TASKDOC/" + preg.glbObj.taskdescid_curr;
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), path);

        // The folder is stored on the shared object so later clicks and ImageDisplay use the same
        // path.
        preg.glbObj.localimagePath = folder;
        // New lists replace the old ones, so a rescan after a download starts empty and stays
        // aligned with file_name_lst.
        file_exist_lst = new ArrayList();
        file_type = new ArrayList();

        int i = 0;
        while (i < preg.glbObj.file_name_lst.size()) {
            String file_name = preg.glbObj.file_name_lst.get(i).toString();
            System.out.println("File==========" + preg.glbObj.localimagePath + "/" + file_name);

            // Existence is checked on the same path that the viewer later opens.
            File allot_folder_file = new File(preg.glbObj.localimagePath + "/" + file_name);
            if (allot_folder_file.exists()) {
                file_exist_lst.add("1");
            } else {
                file_exist_lst.add("0");
            }

            String type = get_file_extension(file_name, allot_folder_file);
            file_type.add(type);
            i++;
        }


        System.out.println("filetype=========" + file_type);
        ImageDisplay();

    }

    /**
     * super.onBackPressed finishes this activity before Task_Report starts in a fresh cleared
     * task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(List_File_Names.this, Task_Report.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);


    }

    /**
     * Fetches the file named by ToteachFilename; an IOException and code 101 both report that the
     * server cannot be reached, code 2 reports no docs, and any other nonzero code is shown with
     * its number.
     */
    class Async_Download_doc extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);

            try {
                preg.download_image();

            } catch (IOException e1) {
                e1.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable to reach server";
                return "Error";
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Docs Uploaded for this exam";
                return "Error";
            }
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable to reach server";
                return "Error";
            }

            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "ErrorCode==" + preg.log.error_code;
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (Result.equalsIgnoreCase("Error")) {
                preg.error.handleError(List_File_Names.this);
            } else if (Result.equalsIgnoreCase("Success")) {
                // async_on goes back to true because the listing task starts at once; its rescan
                // finds the new file, and that row switches to [View].
                preg.log.async_on = true;
                new Async_get_already_sent_docs_for_the_exam(List_File_Names.this).execute();
            }
        }

        @Override
        protected void onPreExecute() {
            String msg = "";
            if (!preg.log.busyMsg.isEmpty()) {
                msg = preg.log.busyMsg;
            } else {
                msg = ("Please wait Uploading Exam notes pic for the exam...");
            }
            // ProgressDialog.show takes the title before the message, so msg appears as the title
            // with "loading.. " beneath it.
            progressDialog = ProgressDialog.show(List_File_Names.this, msg,
                    "loading.. ");

        }
    }

    /**
     * Calls get_already_sent_docs_for_the_exam twice on the shared object, first with ids_only
     * true and then false; each call must leave error_code at 0 for the next step to run.
     */
    class Async_get_already_sent_docs_for_the_exam extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        public Async_get_already_sent_docs_for_the_exam(List_File_Names activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            // Zeroed once at the start; the second call runs only when the first left it at 0.
            preg.log.error_code = 0;
            preg.glbObj.ids_only=true;

            try {
                preg.get_already_sent_docs_for_the_exam();

            } catch (IOException e1) {
                e1.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection";
                return "Error";
            }
            // Any code other than 0, 2 or 101 is reported with its number; 2 and 101 get their own
            // messages below.
            if (preg.log.error_code != 0 && preg.log.error_code != 2 && preg.log.error_code != 101) {

                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";

            }
            if (preg.log.error_code == 2) {

                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:" + preg.log.error_code;
                return "Error";
            }
            if (preg.log.error_code == 101) {

                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;
                return "Error";
            }

            // With ids_only false, the same request runs again for full details.
            preg.glbObj.ids_only=false;
            try {
                preg.get_already_sent_docs_for_the_exam();

            } catch (IOException e1) {
                e1.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection";
                return "Error";
            }
            if (preg.log.error_code != 0 && preg.log.error_code != 2 && preg.log.error_code != 101) {

                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";

            }
            if (preg.log.error_code == 2) {

                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found:" + preg.log.error_code;
                return "Error";
            }
            if (preg.log.error_code == 101) {

                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection:" + preg.log.error_code;
                return "Error";
            }

            // Reaching here means both calls left error_code at 0.
            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (Result.equalsIgnoreCase("Error")) {
                preg.error.handleError(List_File_Names.this);
            }
            if (Result.equalsIgnoreCase("Success")) {
                // get_already_sent_images rescans the folder and then builds the rows.
                get_already_sent_images();
            }
        }

        @Override
        protected void onPreExecute() {
            String msg = "";
            if (!preg.log.busyMsg.isEmpty()) {
                msg = preg.log.busyMsg;
            } else {
                msg = ("Please wait , Fetching Details...");
            }
            if (progressDialog != null) {
                progressDialog.setMessage(msg);
                progressDialog.show();
            }
        }
    }

    /**
     * Schedules SplashScreen in a new cleared task mDelay milliseconds ahead by wall-clock time
     * and ends the process with status 2, so nothing after a call to it runs.
     */
    public void restart1(int mDelay) {
        // preg may be missing when the session was lost; the restart must still be scheduled
        if (preg != null) {
            preg.log.dont_disconnect = true;
        }
        Intent i = new Intent(this, SplashScreen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mDelay, mPendingIntent);
        System.exit(2);
    }


    /**
     * Every pause calls disconnect_connection, including the one caused by opening the file
     * viewer; the dont_disconnect flag set before such launches is already in place.
     */
    protected void onPause() {
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
