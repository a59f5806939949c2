/*
 * Handles the install-referrer broadcast. It ignores any other action and any intent without
 * extras, keeps the referrer in the static field ref, shows it in a toast, saves it to the default
 * SharedPreferences under REFERRER_DATA only if nothing is stored there yet, and then sends
 * ACTION_UPDATE_DATA to local listeners.
 */
package drasaria.tgprincipalapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class InstallReferrerReceiver extends BroadcastReceiver {

    private static final String ACTION_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";
    private static final String KEY_REFERRER = "referrer";
    public static final String ACTION_UPDATE_DATA = "ACTION_UPDATE_DATA";
    public static final String REFERRER_DATA = "REFERRER_DATA";

    /**
     * Static, so it holds the latest referrer received while the process lives, even when the
     * preferences still keep an earlier one.
     */
    public static String ref="";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (!ACTION_INSTALL_REFERRER.equals(intent.getAction())) {
            return;
        }

        Bundle extras = intent.getExtras();
        if(intent.getExtras()==null)
        {
            return;
        }

        ref=(String) extras.get(KEY_REFERRER);

        Toast.makeText(context,"Decoded data-->"+ref,Toast.LENGTH_LONG).show();



        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context
                .getApplicationContext());
        // Only the first referrer received is kept
        if (!sp.contains(REFERRER_DATA)) {
            sp.edit()
                    .putString(REFERRER_DATA, ref)
                    .apply();
        }

        // Sent for every accepted intent, even when the stored value was left unchanged.
        Intent updateIntent = new Intent(ACTION_UPDATE_DATA);
        LocalBroadcastManager.getInstance(context).sendBroadcast(updateIntent);
    }


}
