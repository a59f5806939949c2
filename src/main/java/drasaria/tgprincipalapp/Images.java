/*
 * Lists every entry of the folder passed in the "selectedfolder" extra as a row with its image and
 * name, and opens ViewImage with the full path of the tapped row. DisplayImagesFromFolder fills
 * two parallel lists, one of names and one of paths, in the order listFiles returns them. onCreate
 * turns those lists into maps for a SimpleAdapter, and onItemClick reads the path list at the
 * tapped position.
 */
package drasaria.tgprincipalapp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Images extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ImageView img;
    /**
     * folders and path_folders are filled together and stay aligned by index, which is what lets a
     * list position index path_folders.
     */
    List folders=new ArrayList();
    List path_folders=new ArrayList();

    String mobileArray[]={"Android", "IPhone", "WindowsMobile", "Blackberry", "WebOS", "Ubuntu", "Windows7", "Max OS X"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_images);
        img=(ImageView) findViewById(R.id.flag1);

        String path=getIntent().getExtras().getString("selectedfolder");
        System.out.println("slected folder"+path);
        DisplayImagesFromFolder(path);
        List<HashMap<String,String>> dr=new ArrayList<HashMap<String,String>>();

        for (int i=0;i<(folders.size());i++)
        {
            HashMap<String ,String> hm=new HashMap<String, String>();
            hm.put("txt",folders.get(i) + "");
            // SimpleAdapter binds this string to the ImageView R.id.flag1; since the string is not
            // an integer, it is loaded as an image URI.
            hm.put("flag",path_folders.get(i).toString());
            dr.add(hm);

        }



        String url[]={"flag","txt"};
        SimpleAdapter sp= new SimpleAdapter(getBaseContext(),dr,R.layout.imageslistview,url,new int[]{R.id.flag1,R.id.txt1});
        ListView lv=(ListView)findViewById(R.id.imageslist);
        lv.setOnItemClickListener(this);

        lv.setAdapter(sp);



    }

    public void  DisplayImagesFromFolder(String path){

        Log.d("Files", "Path: " + path);

        File directory = new File(path);

        // listFiles gives no guaranteed order, so rows appear in whatever order the file system
        // returns.
        File[] files = directory.listFiles();

        Log.d("Files", "Size: "+ files.length);

        for (int i = 0; i < files.length; i++)
        {
            folders.add(files[i].getName());

            // Builds the full path from the folder and the entry name, for example "/sdcard/Pics"
            // and "a.jpg" give "/sdcard/Pics/a.jpg".
            path_folders.add(path+"/"+files[i].getName());

            Log.d("Files", "FileName:" + files[i].getName());

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getApplicationContext(), ViewImage.class);
        intent.putExtra("view", path_folders.get(position).toString());
        startActivity(intent);
    }


}
