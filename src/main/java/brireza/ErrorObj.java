package brireza;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * preg.error: shows the message a screen left in preg.log (toastBox/toastMsg) and clears it.
 * Screens call it from the main thread and from background threads, with any kind of Context.
 */
public class ErrorObj {
    TrueGuideAcademinLib lib;

    public ErrorObj(TrueGuideAcademinLib lib) {
        this.lib = lib;
    }

    public void handleError(final Context context) {
        final String msg;
        synchronized (lib.log) {
            if (!lib.log.toastBox) {
                return;
            }
            lib.log.toastBox = false;
            msg = lib.log.toastMsg;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
