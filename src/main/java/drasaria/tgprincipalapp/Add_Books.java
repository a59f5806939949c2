/*
 * Collects a category, a book name and either a web link or a picked file, then adds the book
 * through the shared preg object. The file picker result arrives in onActivityResult, which stores
 * a verified filesystem path in pickedFilePath for the upload handler to read. The upload handler
 * validates the inputs, writes them into preg.glbObj fields and runs Async_insert_ebook, which
 * calls preg.insert_ebook off the main thread and turns preg.log.error_code into a result and a
 * toast message. The preg.log flags (dont_disconnect, async_on, error_code, toastBox, toastMsg)
 * are shared state between this activity, the task and preg's own handlers.
 */
package drasaria.tgprincipalapp;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import brireza.TrueGuideAcademinLib;

/**
 * Adds one e-book to the institute's digital library: a category (one of those List_Of_Book_Category
 * loaded, or a new one), a book name and either a web link or a chosen file, which is uploaded
 * with it.
 */
public class Add_Books extends AppCompatActivity {
    /**
     * Copied from Newlogin.preg when the activity is constructed; onCreate reads it again in case
     * it changed since.
     */
    TrueGuideAcademinLib preg = Newlogin.preg;
    private int PICK_FILE_REQUEST = 1;
    Spinner catspinner;
    EditText newcatedt, booknameedt, linkedt;
    TextView filetxt;
    Button choosebtn, uploadbtn;
    ArrayAdapter<String> adapter;
    ArrayList<String> categories = new ArrayList<>();
    /**
     * Empty means no file is chosen; it is only set after onActivityResult confirms the file
     * exists on disk.
     */
    String pickedFilePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns and tests in one step; restart1 ends the process with System.exit, so a null
        // preg never reaches the dereference below.
        if((preg=Newlogin.preg)==null || Newlogin.preg==null)
        {
            restart1(0);
        }
        // Cleared on entry; each path that leaves this screen on purpose (restart1, back,
        // successful upload) sets it to true again before navigating.
        preg.log.dont_disconnect=false;
        setContentView(R.layout.activity_add__books);

        catspinner=(Spinner)findViewById(R.id.catspinner);
        newcatedt=(EditText)findViewById(R.id.newcatedt);
        booknameedt=(EditText)findViewById(R.id.booknameedt);
        linkedt=(EditText)findViewById(R.id.linkedt);
        filetxt=(TextView)findViewById(R.id.filetxt);
        choosebtn=(Button)findViewById(R.id.choosebtn);
        uploadbtn=(Button)findViewById(R.id.uploadbtn);

        // Index 0 is the "-select-" placeholder; the categories follow in the order
        // get_distinct_book_categories returned them.
        categories.add("-select-");
        // If the category list was never loaded, the spinner holds only the placeholder.
        if(preg.glbObj.distinct_book_caterory!=null) {
            for (int i = 0; i < preg.glbObj.distinct_book_caterory.size(); i++) {
                categories.add(preg.glbObj.distinct_book_caterory.get(i).toString());
            }
        }
        adapter=new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,categories);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        catspinner.setAdapter(adapter);

        choosebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, PICK_FILE_REQUEST);
            }
        });

        uploadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A typed new category wins over the spinner.
                String category=newcatedt.getText().toString().trim();
                // Position 0 is the placeholder, so it never counts as a choice; typing "Maths"
                // while the spinner shows "Physics" gives "Maths".
                if(category.length()==0 && catspinner.getSelectedItemPosition()>0)
                    category=catspinner.getSelectedItem().toString();
                if(category.length()==0){
                    Toast.makeText(Add_Books.this,"Please Select Or Enter The Category...",Toast.LENGTH_SHORT).show();
                    return;
                }
                String bookname=booknameedt.getText().toString().trim();
                if(bookname.length()==0){
                    Toast.makeText(Add_Books.this,"Please Enter The Book Name...",Toast.LENGTH_SHORT).show();
                    return;
                }
                String link=linkedt.getText().toString().trim();
                // Either a link or a file is enough; the else branch below relies on link being
                // non-empty when no file was picked.
                if(pickedFilePath.isEmpty() && link.length()==0){
                    Toast.makeText(Add_Books.this,"Please Enter The Link Or Choose A File...",Toast.LENGTH_SHORT).show();
                    return;
                }
                // insert_ebook takes no arguments: the book goes to it through glbObj. A chosen
                // file wins over a typed link; its name becomes the book's link.
                preg.glbObj.distinct_book_caterory_cur=category;
                preg.glbObj.book_name=bookname;
                if(!pickedFilePath.isEmpty()){
                    preg.glbObj.imagePath=pickedFilePath;
                    preg.glbObj.ToteachFilename=new File(pickedFilePath).getName();
                }else{
                    preg.glbObj.imagePath="";
                    preg.glbObj.ToteachFilename=link;
                }
                // async_on stays true until onPostExecute clears it. error_code is zeroed so the
                // checks in doInBackground start from zero.
                preg.log.async_on=true;
                preg.log.error_code=0;
                new Async_insert_ebook(Add_Books.this).execute();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILE_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The DATA column asks the provider for a filesystem path. Providers without it give a
            // column index of -1, which leaves path null and shows the error toast.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri,projection, null, null, null);
            String path=null;
            if(cursor!=null) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                if(columnIndex>=0 && cursor.moveToFirst())
                    path = cursor.getString(columnIndex);
                cursor.close();
            }
            // The path is passed on as imagePath and read as a plain file, so one that cannot be
            // found is rejected here rather than at upload.
            if(path==null || !new File(path).exists()){
                Toast.makeText(this,"Unable To Read The Chosen File",Toast.LENGTH_SHORT).show();
                return;
            }
            pickedFilePath=path;
            filetxt.setText(new File(path).getName());
        }
    }

    /**
     * Schedules a one-shot RTC alarm that opens SplashScreen in a fresh task `time` ms from now (0
     * means at once), then kills the process so everything starts over from the splash screen.
     */
    public void restart1(int time){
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
        // Runs on every pause, including when the file picker is opened over this screen.
        System.out.println("Activity paused");
        preg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super is not called; instead the category list is started with the task cleared, which
        // discards this activity.
        preg.log.dont_disconnect=true;
        Intent i=new Intent(this,List_Of_Book_Category.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @SuppressLint("StaticFieldLeak")
    class Async_insert_ebook extends AsyncTask<String,String,String>
    {
        /**
         * Made non-cancellable so the user cannot dismiss it and act while the upload runs.
         */
        private ProgressDialog progressDialog ;
        public Async_insert_ebook(Add_Books activity)
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        @Override
        protected String doInBackground(String... params)
        {
            // A nice value above the default 0, so the upload thread runs at lower priority than
            // the UI thread.
            android.os.Process.setThreadPriority(9);
            // An IOException is only printed; success or failure is then decided from error_code
            // alone.
            try{  preg.insert_ebook();   } catch (IOException e) {e.printStackTrace();							}
            // Order matters: codes 101 and 2 get their own messages and must be tested before the
            // catch-all non-zero check.
            if(preg.log.error_code== 101)  {	preg.log.toastBox=true;	preg.log.toastMsg="No Internet Connection";return "Error";						}
            if(preg.log.error_code==2)   {	preg.log.toastBox=true;	preg.log.toastMsg="No Data Found:"+preg.log.error_code; return "Error";		}
            if(preg.log.error_code!=0)  {    preg.log.toastBox=true;	preg.log.toastMsg="Something went wrong:"+preg.log.error_code;return "Error";	}
            preg.log.toastBox=true;
            preg.log.toastMsg="Book Added Successfully...";
            return "Success";
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on=false;
            // Both outcomes go through handleError, which is handed the toastBox and toastMsg set
            // in doInBackground.
            if(result.equalsIgnoreCase("Error"))    { preg.error.handleError(Add_Books.this);}
            if(result.equalsIgnoreCase("Success"))  {
                preg.error.handleError(Add_Books.this);
                // Back to the category list, which reloads the categories with the new one.
                preg.log.dont_disconnect=true;
                Intent i=new Intent(Add_Books.this,List_Of_Book_Category.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        }
        @Override
        protected void onPreExecute()
        {
            String msg="Please wait , Uploading...";
            // A non-empty busyMsg left in preg.log replaces the default wait text.
            if(!preg.log.busyMsg.isEmpty())msg=preg.log.busyMsg;
            if (progressDialog != null)   {  progressDialog.setMessage(msg); progressDialog.show(); }
        }
    }
}
