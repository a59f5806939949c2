/*
 * onCreate chooses logo or splash mode from glbObj.upload and previews the first file in that
 * mode's Pictures folder. The choose button opens the gallery, and onActivityResult turns the
 * picked Uri into a file path stored in lastPickedImagePath. The upload button needs that path: it
 * scales the file, stores its name and runs Async_upload_image, which calls upload_splash_logo. On
 * success it goes back to Setting_List.
 */
package drasaria.tgprincipalapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import brireza.TrueGuideAcademinLib;

/**
 * Uploads a new splash screen, or a new logo, for the institution. Setting_List says which in
 * glbObj.upload ("splashcreen" or "logo"); Logo_Image is this screen under the name Setting_List
 * starts for the logo. It shows the current image (the copy New_Welcome_Screen downloaded), lets
 * the principal pick another from the gallery and uploads it.
 */
public class Splash_Image extends AppCompatActivity {
    TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Request code matched in onActivityResult to recognise the gallery result.
     */
    private int PICK_IMAGE_REQUEST = 1;
    TextView titletxt;
    ImageView curimg;
    Button choosebtn, uploadbtn;
    /**
     * Empty means no image has been picked. Upload is refused until onActivityResult stores the
     * path of an existing file.
     */
    String lastPickedImagePath = "";
    boolean logo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null login object schedules SplashScreen and exits the process, so the preg uses below
        // are not reached.
        if ((preg = Newlogin.preg) == null || Newlogin.preg == null) {
            restart1(0);
        }
        preg.log.dont_disconnect = false;
        setContentView(R.layout.activity_splash__image);

        titletxt = (TextView) findViewById(R.id.titletxt);
        curimg = (ImageView) findViewById(R.id.curimg);
        choosebtn = (Button) findViewById(R.id.choosebtn);
        uploadbtn = (Button) findViewById(R.id.uploadbtn);

        // Any upload value other than exactly "logo" gives splash mode.
        logo = preg.glbObj.upload.equals("logo");
        titletxt.setText(logo ? "Upload new Logo" : "Upload new Splashscreen");
        // listFiles returns null when the folder is missing or unreadable. Its order is
        // unspecified, so with several files any one of them may be previewed.
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), logo ? "TRUGUIDE/logo/" : "TRUGUIDE/Splash/");
        File[] array = dir.listFiles();
        if (array != null && array.length > 0) {
            set_image(array[0].getAbsolutePath());
        }

        choosebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK over MediaStore images; the chosen item comes back through
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
            }
        });
        uploadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastPickedImagePath.isEmpty()) {
                    Toast.makeText(Splash_Image.this, "Please Choose The Image...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // upload_splash_logo reads the scaled file and its name from glbObj; the name is the
                // one New_Welcome_Screen compares with its downloaded copy.
                String name = new File(lastPickedImagePath).getName();
                // The name is taken from the picked file before scaling. The 1800 by 1800 bounds
                // are what the scaled image must fit.
                preg.glbObj.imagePath = New_Welcome_Screen.decodeFile(lastPickedImagePath, 1800, 1800);
                if (logo) preg.glbObj.logo_img_name = name;
                else preg.glbObj.splash_img_name = name;
                preg.log.async_on = true;
                // Cleared so the checks after upload_splash_logo see only this call's result.
                preg.log.error_code = 0;
                new Async_upload_image(Splash_Image.this).execute();
            }
        });
    }

    public void set_image(String path) {
        // An unreadable file decodes to null and the previous preview stays.
        Bitmap myBitmap = BitmapFactory.decodeFile(path);
        if (myBitmap != null) curimg.setImageBitmap(myBitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data leaves the last picked path
        // unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String[] projection = {MediaStore.Images.Media.DATA};
            // The DATA column holds a file path. query may return null, and a missing column or
            // empty cursor leaves picturePath null. The cursor is closed before the path is used.
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            String picturePath = null;
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                if (columnIndex >= 0 && cursor.moveToFirst())
                    picturePath = cursor.getString(columnIndex);
                cursor.close();
            }
            // The path must name an existing file, because upload reads it from disk rather than
            // through the Uri.
            if (picturePath == null || !new File(picturePath).exists()) {
                Toast.makeText(this, "Unable To Read The Chosen Image", Toast.LENGTH_SHORT).show();
                return;
            }
            lastPickedImagePath = picturePath;
            set_image(picturePath);
        }
    }

    /**
     * Schedules SplashScreen time milliseconds ahead through AlarmManager and exits with status 2.
     * FLAG_IMMUTABLE is required on newer Android versions.
     */
    public void restart1(int time) {
        if (preg != null) preg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(this, SplashScreen.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + time, mPendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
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
        // Returns to Setting_List in a cleared task instead of calling super.
        preg.log.dont_disconnect = true;
        Intent intent = new Intent(this, Setting_List.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    class Async_upload_image extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        /**
         * Not cancelable, so the dialog cannot be dismissed while the upload runs.
         */
        public Async_upload_image(Splash_Image ctx) {
            progressDialog = new ProgressDialog(ctx);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(9);
            try {
                // An IOException ends the task with the generic message and no code, whatever
                // error_code holds.
                preg.upload_splash_logo();
            } catch (IOException e) {
                e.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong";
                return "Error";
            }
            // Codes are checked in order 101, 2, then any other non-zero. For example, code 5
            // gives "Something went wrong:5".
            if (preg.log.error_code == 101) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Internet Connection";
                return "Error";
            }
            if (preg.log.error_code == 2) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found";
                return "Error";
            }
            if (preg.log.error_code != 0) {
                preg.log.toastBox = true;
                preg.log.toastMsg = "Something went wrong:" + preg.log.error_code;
                return "Error";
            }
            preg.log.toastBox = true;
            preg.log.toastMsg = logo ? "Logo Uploaded Successfully" : "Splash Screen Uploaded Successfully";
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                preg.error.handleError(Splash_Image.this);
            }
            // Shows the success toast through handleError, then returns to Setting_List.
            // dont_disconnect is set first, as on every exit.
            if (result.equalsIgnoreCase("Success")) {
                preg.error.handleError(Splash_Image.this);
                preg.log.dont_disconnect = true;
                Intent intent = new Intent(Splash_Image.this, Setting_List.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            String str_pls = "Please wait , Uploading...";
            // A non-empty busyMsg replaces the default wait text.
            if (!preg.log.busyMsg.isEmpty()) str_pls = preg.log.busyMsg;
            if (progressDialog != null) {
                progressDialog.setMessage(str_pls);
                progressDialog.show();
            }
        }
    }
}
