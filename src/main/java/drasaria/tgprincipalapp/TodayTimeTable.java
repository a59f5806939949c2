/*
 * Builds a "Today's TimeTable" screen with an up-enabled toolbar and a white table. The table's
 * first row is a blue Time, Subject and Action header. After the header, init appends one
 * horizontal row per count of index. Each row holds fixed placeholder time and subject labels and
 * a "View Info" button that writes a log line when tapped. The whole layout is built once, from
 * onCreate.
 */
package drasaria.tgprincipalapp;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import brireza.TrueGuideAcademinLib;

public class TodayTimeTable extends AppCompatActivity {

    /**
     * Shares the library object held by Newlogin. As a static field it is copied once, when this
     * class is first initialised, so it reflects Newlogin.preg at that moment.
     */
    public static TrueGuideAcademinLib preg = Newlogin.preg;

    /**
     * Number of data rows init adds below the header. The loop bound is read as it stands, so zero
     * or any negative value yields only the header row.
     */
    int index=-1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_time_table);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Today's TimeTable");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();


    }

    public void init()
    {

        // Wrap-content size given to each row's button, so the button is only as wide as its text.
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        //get TableLayout from the layout file
        TableLayout table = (TableLayout) findViewById(R.id.table_main);

        table.setBackgroundColor(Color.WHITE);
        // The header cells are padded with spaces to push the three column labels apart.
        TableRow tr = new TableRow(this);

        TextView textView = new TextView(this);

        textView = new TextView(this);
        textView.setText("    Time                  ");
        textView.setTextColor(Color.BLUE);

        tr.addView(textView);

        textView = new TextView(this);
        textView.setText("    Subject            ");
        textView.setTextColor(Color.BLUE);

        tr.addView(textView);

        textView = new TextView(this);
        textView.setText("   Action       ");
        textView.setTextColor(Color.BLUE);

        tr.addView(textView);
        table.addView(tr);


        for(int k=0; k<index; k++)
        {

            LinearLayout hbox=new LinearLayout(this);
            hbox.setOrientation(LinearLayout.HORIZONTAL);

            TextView txtrno=new TextView(this);
            txtrno.setText("   HH:MM:SS          ");
            hbox.addView(txtrno);

            TextView txtdate=new TextView(this);
            txtdate.setText("   Subject         ");
            hbox.addView(txtdate);


            Button btn=new Button(this);

            btn.setId(2);
            btn.setText("View Info");
            btn.setBackgroundColor(Color.WHITE);
            btn.setLayoutParams(params);
            btn.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {


                    Log.i("TAG", "index :" + 1);
                }
            });
            hbox.addView(btn);



            // Each data row is a horizontal LinearLayout added straight to the table rather than a
            // TableRow.
            table.addView(hbox);


        }


    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
