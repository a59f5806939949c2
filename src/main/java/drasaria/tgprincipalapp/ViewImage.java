/*
 * Reads a file path from the launching intent, decodes it and shows it in one ImageView, or shows
 * a toast when there is no path or nothing decodes.
 */
package drasaria.tgprincipalapp;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one image file full screen: the path Images passes as the "view" extra. Back returns to
 * Images.
 */
public class ViewImage extends AppCompatActivity {
    ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_view_image);
        img = (ImageView) findViewById(R.id.viewimg);

        // null when the intent has no "view" extra.
        String path = getIntent().getStringExtra("view");
        // Decoded at full size with no subsampling. A missing or unreadable file gives null and
        // leads to the toast.
        Bitmap myBitmap = (path == null) ? null : BitmapFactory.decodeFile(path);
        if (myBitmap != null) {
            img.setImageBitmap(myBitmap);
        } else {
            Toast.makeText(this, "No Image Found", Toast.LENGTH_SHORT).show();
        }
    }
}
