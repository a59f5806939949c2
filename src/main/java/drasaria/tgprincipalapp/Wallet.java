/*
 * Shows the wallet screen: onCreate inflates activity_wallet and installs the layout's toolbar as
 * the activity's app bar.
 */
package drasaria.tgprincipalapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Wallet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // The cast assumes the toolbar id is an androidx Toolbar; setSupportActionBar then needs a
        // theme without a window action bar, or AppCompat throws.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

    }

}
