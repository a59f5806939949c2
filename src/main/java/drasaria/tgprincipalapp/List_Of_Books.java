/*
 * Lists the books of the current category, marking each one as downloaded ("[View]") or not
 * ("[Download]") by checking for a file of the same name under
 * Pictures/TRUGUIDE/EBOOKS/Category/<category>. On start, Async_get_already_sent_files runs
 * preg.get_already_sent_docs twice. On success, get_already_sent_images builds the parallel lists
 * file_exist_lst and file_type from preg.glbObj.file_name_lst, and ImageDisplay turns them into
 * icon-and-text rows. Tapping a missing book opens it as a URL when its name is a valid URL, or
 * otherwise runs Async_Download_doc, which on success lists the files again so the row switches to
 * "[View]". Tapping a present book opens the local file with its MIME type through a chooser.
 */
package drasaria.tgprincipalapp;

import android.annotation.SuppressLint;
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
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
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

public class List_Of_Books extends AppCompatActivity {
    TrueGuideAcademinLib preg=Newlogin.preg;
    public static boolean DEBUG = true;
    ListView listView;
    private static final String AUTHORITY = "com.ianhanniballake.localstorage.documents";
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView img;
    String[] imagescontent=new String[10];
    SimpleAdapter adapter;

    String sub="",pendingText="";
    List savedFiles=new ArrayList();
    List file_names=new ArrayList();
    List file_type=new ArrayList();

    File[] listOfFiles = new File[0];

    /**
     * Row maps for the SimpleAdapter, with key "flag" for the icon URI or file path and "txt" for
     * the label. ImageDisplay clears and refills it.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    /**
     * One "1" or "0" per entry of preg.glbObj.file_name_lst, at the same index, telling whether
     * that file exists locally.
     */
    List file_exist_lst=new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__of__books);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // When the shared session is null, restart1 schedules the splash screen and exits the
        // process.
        if((preg=Newlogin.preg)==null || Newlogin.preg==null)
        {
            restart1(0);
        }
        preg.log.dont_disconnect=false;

        String[] from = { "flag","txt"};
        int[] to = { R.id.flag,R.id.filename};
        // Binds "flag" to R.id.flag and "txt" to R.id.filename in each list_layout row.
        adapter =new SimpleAdapter(getBaseContext(), aList ,R.layout.list_layout,from,to);

        listView=(ListView)findViewById(R.id.listview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int pos, long l) {

                System.out.println("already saved file-========"+savedFiles);
                // pos indexes file_exist_lst, file_type and file_name_lst alike, because all three
                // are built in the same loop over file_name_lst.
                String book_found=file_exist_lst.get(pos).toString();
                if(book_found.equals("0") ) {
                    // Recorded in glbObj for the download task. The directory is created
                    // beforehand so that a download has somewhere to be written.
                    preg.glbObj.ToteachFilename = preg.glbObj.file_name_lst.get(pos).toString();

                    String path="TRUGUIDE/EBOOKS/Category/"+preg.glbObj.category;
                    File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File dir = new File(root, path);
                    dir.mkdirs();
                    preg.glbObj.localimagePath=dir;
                    boolean val=URLUtil.isValidUrl(preg.glbObj.ToteachFilename);
                    if(val){

                        // Before the link is opened, the placeholders "--hash--" and "--cap--" in
                        // the stored name are turned back into "#" and "^".
                        Uri uri = Uri.parse(preg.glbObj.ToteachFilename.replace("--hash--", "#").replace("--cap--", "^"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }else if(!val) {
                        // async_on marks the download as running, and error_code is cleared so
                        // that only this download's result is checked.
                        preg.log.async_on=true;
                        preg.log.error_code= 0;
                        new Async_Download_doc(List_Of_Books.this).execute();
                    }
                }
                if(book_found.equals("1") ) {
                    // A null type means MimeTypeMap found no match for the extension. Opening is
                    // refused, because the viewer intent needs a type.
                    if(file_type.get(pos) == null)
                    {
                        preg.log.toastBox=true;
                        preg.log.toastMsg="SORRY UNRECOGNISED FILE TYPE";
                        preg.error.handleError(List_Of_Books.this);
                        return;
                    }
                    // localimagePath was set by get_already_sent_images during the listing that
                    // produced this row.
                    String path=preg.glbObj.localimagePath+"";
                    String filename =preg.glbObj.file_name_lst.get(pos).toString();
                    File file = new File(path,filename);
                    System.out.println("selected file path=====" +file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), file_type.get(pos).toString());
                    // NO_HISTORY keeps the viewer out of the back stack, and dont_disconnect is
                    // raised because leaving for the chooser pauses this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    preg.log.dont_disconnect=true;
                    Intent in = Intent.createChooser(intent, "Open File");
                    try {
                        startActivity(in);
                    } catch (ActivityNotFoundException e) {
                        preg.log.toastBox = true;
                        preg.log.toastMsg = "no Activity to handle this kind of files";
                        preg.error.handleError(List_Of_Books.this);
                    }
                }
            }
        });
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        preg.log.async_on=true;
        preg.log.error_code= 0;
        new Async_get_already_sent_files(this).execute();
    }

    /**
     * Requires file_name_lst to be filled by a successful listing. It rebuilds both status lists
     * from scratch, so a file that was just downloaded now shows as present, and then redraws the
     * list.
     */
    public void get_already_sent_images(){
        String path="TRUGUIDE/EBOOKS/Category/"+preg.glbObj.category;
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(root, path);

        preg.glbObj.localimagePath=dir;
        file_exist_lst=new ArrayList();
        file_type=new ArrayList();
        for(int i=0;i<preg.glbObj.file_name_lst.size();i++){
            String file=preg.glbObj.file_name_lst.get(i).toString();
            System.out.println("File==========" + preg.glbObj.localimagePath + "/" + file);
            File chkfile=new File(preg.glbObj.localimagePath + "/" + file);
            if(chkfile.exists())
                file_exist_lst.add("1");
            else
                file_exist_lst.add("0");
            // The type is derived from the name alone, so a missing file still gets a type.
            String filetype=get_file_extension(file,chkfile);
            file_type.add(filetype);
        }
        System.out.println("filetype========="+file_type);
        ImageDisplay();
    }
    /**
     * Takes the text after the last '.' in path and maps it, lowercased, through MimeTypeMap. For
     * example, "notes.PDF" becomes "pdf", which gives "application/pdf". A name without a dot
     * gives index -1 + 1 = 0, so the whole name is looked up, and an unknown extension returns
     * null.
     */
    public String get_file_extension(String path,File file){
        Uri selectedUri = Uri.fromFile(file);
        String fileExtension = path.substring(path.lastIndexOf('.') + 1);
        String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        System.out.println("type================"+fileType);
        return fileType;
    }
    public void ImageDisplay() {
        aList.clear();
        System.out.println("filetype=========++++"+ file_type);
        // Also reads book_name_lst at each index, so that list must be at least as long as
        // file_name_lst.
        for (int i = 0; i < preg.glbObj.file_name_lst.size(); i++) {
            String booksfound=file_exist_lst.get(i).toString();
            String msg="";
            if(booksfound.equals("0")) msg="[Download]";//file doesnt exists
            if(booksfound.equals("1")) msg="[View]";//file exists

            HashMap<String, String> hm = new HashMap<String, String>();
            // A null MIME type falls back to "unrecog", which selects the unknown icon further
            // down.
            String mime_type="unrecog";
            if(file_type.get(i)!=null)
                mime_type=file_type.get(i).toString();
            System.out.println("MIME====="+mime_type);
            System.out.println("======" + preg.glbObj.localimagePath +"/"+preg.glbObj.file_name_lst.get(i).toString());
            // Image files use their own local path as the icon. The other families use bundled
            // drawables. For example, "video/mp4" matches only the "video/" check and gets the
            // video icon.
            if(mime_type.contains("image/"))
                hm.put("flag",preg.glbObj.localimagePath +"/"+preg.glbObj.file_name_lst.get(i).toString());
            if(mime_type.contains("application/"))
                hm.put("flag", getURLForResource(R.drawable.doc));
            if(mime_type.contains("video/"))
                hm.put("flag", getURLForResource(R.drawable.video));
            if(mime_type.contains("audio/"))
                hm.put("flag",  getURLForResource(R.drawable.audio));
            if(mime_type.contains("text/"))
                hm.put("flag",  getURLForResource(R.drawable.html));
            if(mime_type.contains("unrecog"))
                hm.put("flag",  getURLForResource(R.drawable.unknown));
            // For example, book "Algebra" with file not present gives "( Algebra ) [Download]".
            hm.put("txt", "( "+preg.glbObj.book_name_lst.get(i).toString()+" ) "+msg);
            aList.add(hm);
        }
        listView.setAdapter(adapter);
    }
    public String getURLForResource (int resourceId) {
        return Uri.parse("android.resource://" + R.class.getPackage().getName() + "/" + resourceId).toString();
    }

    /**
     * Schedules SplashScreen time milliseconds from now through AlarmManager and then ends the
     * process with exit code 2, so the app restarts from the splash screen.
     */
    public void restart1(int time)
    {
        if(preg!=null) preg.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,    mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+time, mPendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, including those caused by this screen's own navigation and viewer
        // launch.
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        preg.log.dont_disconnect=true;
        // Back returns to the category list in a cleared task instead of finishing.
        Intent i=new Intent(this,List_Of_Book_Category.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @SuppressLint("StaticFieldLeak")
    class Async_get_already_sent_files extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog ;
        public Async_get_already_sent_files(List_Of_Books activity)
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params)
        {
            android.os.Process.setThreadPriority(9);
            // First pass runs with ids_only set and second pass with it cleared. An error in the
            // first pass returns before the second, leaving ids_only true.
            preg.glbObj.ids_only=true;
            try{
                preg.get_already_sent_docs(); // get already saved docs
            } catch (IOException e) {e.printStackTrace();	}
            // Code 2 is reported as "No Data Found..." only after the first pass. After the second
            // pass it falls to the generic "ErrorCode==2" message.
            if(preg.log.error_code==2)   {	preg.log.toastBox=true;	preg.log.toastMsg="No Data Found..."; return "Error";		}
            if(preg.log.error_code==101)   {	preg.log.toastBox=true;	preg.log.toastMsg="Unable to reach server"; return "Error";		}
            if(preg.log.error_code!=0)   { preg.log.toastBox=true;preg.log.toastMsg="ErrorCode=="+preg.log.error_code; return "Error"; }
            preg.glbObj.ids_only=false;
            try{
                preg.get_already_sent_docs(); // get already saved docs
            } catch (IOException e) {e.printStackTrace();	}
            if(preg.log.error_code==101)   {	preg.log.toastBox=true;	preg.log.toastMsg="Unable to reach server"; return "Error";		}
            if(preg.log.error_code!=0)   { preg.log.toastBox=true;preg.log.toastMsg="ErrorCode=="+preg.log.error_code; return "Error"; }

            return "Success";
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (progressDialog != null && progressDialog.isShowing())progressDialog.dismiss();
            preg.log.async_on=false;
            if(result.equalsIgnoreCase("Error"))
            { preg.error.handleError(List_Of_Books.this);
            }else if(result.equalsIgnoreCase("Success"))
            {
                // Success leads to rebuilding the status lists and redrawing the rows.
                get_already_sent_images();
            }
        }
        @Override
        protected void onPreExecute()
        {
            String msg="Please wait...";
            if(!preg.log.busyMsg.isEmpty())msg=preg.log.busyMsg;
            // Replaces the dialog built in the constructor with one shown at once, titled with the
            // busy message and with "loading.. " as its text.
            progressDialog = ProgressDialog.show(List_Of_Books.this,msg, "loading.. ");
        }
    }
    @SuppressLint("StaticFieldLeak")
    class Async_Download_doc extends AsyncTask<String,String,String>
    {
        ProgressDialog progressDialog ;
        public Async_Download_doc(List_Of_Books activity)
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params)
        {
            android.os.Process.setThreadPriority(9);
            try{
                preg.download_image_books(); // download Docs
            } catch (IOException e) {e.printStackTrace();	}
            // An IOException is only printed, and the result depends on error_code alone, checked
            // from specific codes to the catch-all.
            if(preg.log.error_code==2)   {	preg.log.toastBox=true;	preg.log.toastMsg="No Data Found..."; return "Error";		}
            if(preg.log.error_code==101)   {	preg.log.toastBox=true;	preg.log.toastMsg="Unable to reach server"; return "Error";		}
            if(preg.log.error_code!=0)   { preg.log.toastBox=true;preg.log.toastMsg="ErrorCode=="+preg.log.error_code; return "Error"; }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (progressDialog != null && progressDialog.isShowing())progressDialog.dismiss();
            preg.log.async_on=false;
            if(result.equalsIgnoreCase("Error"))
            { preg.error.handleError(List_Of_Books.this);
            }else if(result.equalsIgnoreCase("Success"))
            {
                // Marks a task as running again and lists the files anew, so the downloaded book's
                // row changes from "[Download]" to "[View]".
                preg.log.async_on=true;
                new Async_get_already_sent_files(List_Of_Books.this).execute();
            }
        }
        @Override
        protected void onPreExecute()
        {
            String msg="Please wait...";
            if(!preg.log.busyMsg.isEmpty())msg=preg.log.busyMsg;
            // The dialog stays up until onPostExecute and cannot be dismissed by the user.
            progressDialog = ProgressDialog.show(List_Of_Books.this,msg, "loading.. ");
        }
    }
}
