/*
 * Lists the sections held in the shared preg.glbObj.civ_em_sec and lets the user delete one
 * through a long-press context menu. A long-press records the row index in pos and copies that
 * section's value into create_sect_princi_sec_id_cur. Choosing Delete asks for confirmation, then
 * a background task calls delete_section_civ_principal. Only when the library's error_code comes
 * back 0 does the task remove row pos from both the displayed list and civ_em_sec, which keeps the
 * two lists index-aligned.
 */
package drasaria.tgprincipalapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import brireza.TrueGuideAcademinLib;

public class ModifySection extends AppCompatActivity {
    /**
     * Backing list of the adapter, filled in the same order as civ_em_sec so that one index names
     * the same section in both lists.
     */
    public ArrayList<String> sectionNames = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    private int position;
    public static TrueGuideAcademinLib preg = Newlogin.preg;
    /**
     * Row index saved on long-press and reused after a successful delete to remove the matching
     * entry from both lists.
     */
    public int pos;
    EditText ed2;
    private int position1;
    ListView list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_section);

        list = (ListView) findViewById(R.id.list);
        adapter = new ArrayAdapter<String>(this, R.layout.listitem, sectionNames);
        list.setAdapter(adapter);
        // The adapter holds this same list object, so rows added here show without a notify call
        // because the list has not been drawn yet.
        for(int i=0;i<preg.glbObj.civ_em_sec.size();i++){
            sectionNames.add(preg.glbObj.civ_em_sec.get(i).toString());

        }
        ed2=(EditText)findViewById(R.id.sd1);
        registerForContextMenu(list);
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long-click fires before the context menu opens, and returning false lets the
                // event go on to the registered menu, so pos and the current section id are set
                // before Delete can be chosen.
                pos=position;
                System.out.println("selected item...."+sectionNames.get(position).toString());
                preg.glbObj.create_sect_princi_sec_id_cur=preg.glbObj.civ_em_sec.get(position).toString();
                return false;
            }
        });
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getId() == R.id.list) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            // The item id given to each entry is its array index, which onContextItemSelected maps
            // back through an identical array.
            String[] items = new String[]{"Delete"};

            for (int i = 0; i < items.length; i++) {
                menu.add(Menu.NONE, i, i, items[i]);
            }}

    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int menuItemIndex = item.getItemId();
        String[] menuItems = new String[]{"Delete"};
        // The item id indexes this array, so it must list the entries in the same order as the
        // array in onCreateContextMenu.
        String menuItemName = menuItems[menuItemIndex];

        if (menuItemName.equals("Delete")) {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
            alertbox.setTitle("Confirm");
            alertbox.setMessage("Are you sure ?");
            alertbox.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Deletes the section whose value the long-press stored in
                            // create_sect_princi_sec_id_cur.
                            new AsyncTaskDelete().execute();
                        }
                    });

            alertbox.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });

            alertbox.create().show();
        }

        // Returns true for any item, marking the selection as handled.
        return true;
    }
    class AsyncTaskDelete extends AsyncTask<String,String,Boolean> {
        ProgressDialog progressDialog;

        @Override
        protected Boolean doInBackground(String... params) {
            // Background priority moved one step toward favorable.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                preg.delete_section_civ_principal();
            } catch (IOException ex) {
                Logger.getLogger(CreateSection.class.getName()).log(Level.SEVERE, null, ex);
            }
            // An IOException is only logged, so the shared error_code alone decides success.
            return preg.log.error_code == 0;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result == false) {
                preg.error.handleError(ModifySection.this);
            } else {
                // Removes by the same index from both lists so they stay aligned, then
                // notifyDataSetInvalidated redraws the list.
                sectionNames.remove(pos);
                preg.glbObj.civ_em_sec.remove(pos);
                adapter.notifyDataSetInvalidated();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog=ProgressDialog.show(ModifySection.this,"ProgressDialog","loading.. ");

        }
    }

}
