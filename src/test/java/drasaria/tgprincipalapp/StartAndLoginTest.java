package drasaria.tgprincipalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import syvarix.DBHandler;

/**
 * The start (SplashScreen connects, then opens the login screen) and logging in, against the
 * stand-in server with rows each test inserts itself.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Test
    public void startConnectsAndOpensLogin() {
        assertTrue(AppHost.launch() instanceof Newlogin);
    }

    @Test
    public void unreachableServerMarksTheSavedHostAndQueuesTheRestart() {
        DBHandler local = new DBHandler(RuntimeEnvironment.getApplication());
        local.SendQuery("insert into iptable(ip1,instid,instname) values ('unreachable.invalid','1','Green Valley')");
        AppHost.splash().create();
        // The restart ends the process: the main looper is not run, and the restart is dropped.
        String restart = "Unable to connect to the server, Please waite while app restarts and reconnects";
        long end = System.currentTimeMillis() + 15000;
        while (!restart.equals(SplashScreen.preg.log.toastMsg) && System.currentTimeMillis() < end) {
            AppHost.sleep(50);
        }
        AppHost.sleep(1000);
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        assertEquals(restart, SplashScreen.preg.log.toastMsg);
        assertEquals(Arrays.asList("None"), local.fireSelect("select ip1 from iptable", new String[] {"ip1"}));
    }

    /** Types the credentials into the login screen and presses Login. */
    static void login(Newlogin screen, String mobno, String password) {
        ((EditText) screen.findViewById(R.id.mblnumbox)).setText(mobno);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.login).performClick();
    }

    @Test
    public void goodCredentialsOpenTheInstitutionList() {
        Newlogin screen = (Newlogin) AppHost.launch();
        String mobno = "7" + System.nanoTime() % 1000000000L;
        SplashScreen.preg.log.send_query("insert into trueguide.tusertbl(mobno,password,status,usrname) values (?,?,'2','Asha')", mobno, "secret");
        SplashScreen.preg.log.send_query("insert into trueguide.tversionctrltbl(module,role,version,link) select 'academic','principal',1,'none'"
                + " where not exists (select 1 from trueguide.tversionctrltbl where module='academic' and role='principal')");
        login(screen, mobno, "secret");
        assertEquals(New_Inst_Name.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
        assertEquals("Asha", SplashScreen.preg.glbObj.principal_name);
    }

    @Test
    public void emptyFieldIsRefusedAndUnknownNumberGoesToInstitutionId() {
        Newlogin screen = (Newlogin) AppHost.launch();
        login(screen, "", "secret");
        AppHost.await(() -> "Please Fill Both Feild's".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("Please Fill Both Feild's", ShadowToast.getTextOfLatestToast());

        login(screen, "6" + System.nanoTime() % 1000000000L, "secret");
        assertEquals(Inst_Id.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
    }
}
