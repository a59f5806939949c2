/*
 * Drives the principal app's start-up and account screens in Robolectric. Each test launches the
 * app through AppHost, inserts its own user or institution rows (mostly with School.sql), clicks
 * views, then checks the next started intent, the latest toast or dialog, and rows read back from
 * the server or from the local DBHandler table. Mobile numbers are a leading digit plus
 * System.nanoTime() modulo 1000000000, so runs rarely reuse a number left by an earlier test.
 * Flows that end in an app restart are stopped by clearing the main looper's queue. Shared
 * settings a test changes (fileOp, the version row) are put back in finally blocks.
 */
package drasaria.tgprincipalapp;

import static drasaria.tgprincipalapp.AppHost.choose;
import static drasaria.tgprincipalapp.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import syvarix.DBHandler;
import trueguidelibrary.TrueGuideLibrary;

/**
 * The start (SplashScreen connects, then opens the login screen), logging in, connecting by
 * institution id, registering and changing the credentials, against the stand-in server with rows
 * each test inserts itself.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Test
    public void startConnectsAndOpensLogin() {
        // launch returns the screen reached once SplashScreen has connected; only its type is
        // checked.
        assertTrue(AppHost.launch() instanceof Newlogin);
    }

    @Test
    public void theDashboardsSplashImageIsShownAtTheStart() throws IOException {
        // The splash screen reads its picture from TRUGUIDE/Splash/splash.png under the public
        // Pictures directory, so an 8x8 PNG is written there before the screen is built.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TRUGUIDE/Splash/");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "splash.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup runs the whole create-start-resume sequence, so the view is filled before the
        // check; a BitmapDrawable shows the written file was decoded into it.
        SplashScreen splash = AppHost.splash().setup().get();
        assertTrue(((ImageView) splash.findViewById(R.id.splshimg)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void unreachableServerMarksTheSavedHostAndQueuesTheRestart() {
        DBHandler local = new DBHandler(RuntimeEnvironment.getApplication());
        // The saved host uses the reserved .invalid top-level domain, which never resolves, so the
        // connection made at start fails.
        local.SendQuery("insert into iptable(ip1,instid,instname) values ('unreachable.invalid','1','Green Valley')");
        // Only create is run; the failure is seen through the app's last toast text rather than
        // through the looper.
        AppHost.splash().create();
        // The restart ends the process: the main looper is not run, and the restart is dropped.
        String restart = "Unable to connect to the server, Please waite while app restarts and reconnects";
        long end = System.currentTimeMillis() + 15000;
        // Polls every 50 ms for at most 15 seconds; the assertion below reports the case where the
        // text never came.
        while (!restart.equals(SplashScreen.preg.log.toastMsg) && System.currentTimeMillis() < end) {
            AppHost.sleep(50);
        }
        // The extra second lets the app queue its restart after setting the toast, so the reset
        // below also removes it.
        AppHost.sleep(1000);
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        assertEquals(restart, SplashScreen.preg.log.toastMsg);
        // A single "None" means the saved row's host was overwritten in place rather than a second
        // row added.
        assertEquals(Arrays.asList("None"), local.fireSelect("select ip1 from iptable", new String[] {"ip1"}));
    }

    /** Types the credentials into the login screen and presses Login. */
    static void login(Newlogin screen, String mobno, String password) {
        ((EditText) screen.findViewById(R.id.mblnumbox)).setText(mobno);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        // Nothing is returned; callers read the outcome from nextScreen, the toast text or the
        // latest dialog.
        screen.findViewById(R.id.login).performClick();
    }

    @Test
    public void goodCredentialsOpenTheInstitutionList() {
        // Status '2' is the value the registration test ends with, and with it the login below
        // passes.
        Newlogin screen = (Newlogin) AppHost.launch();
        String mobno = "7" + System.nanoTime() % 1000000000L;
        // This row goes through the app's own connection (preg.log) rather than School's.
        SplashScreen.preg.log.send_query("insert into trueguide.tusertbl(mobno,password,status,usrname) values (?,?,'2','Asha')", mobno, "secret");
        login(screen, mobno, "secret");
        // nextScreen waits up to 10 s for the next started intent; a match also means the name
        // below was loaded from usrname.
        assertEquals(New_Inst_Name.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
        assertEquals("Asha", SplashScreen.preg.glbObj.principal_name);
    }

    @Test
    public void emptyFieldIsRefusedAndUnknownNumberGoesToInstitutionId() {
        Newlogin screen = (Newlogin) AppHost.launch();
        // An empty mobile number is refused with a toast before any query, and no screen opens.
        login(screen, "", "secret");
        toast("Please Fill Both Feild's");

        // A number with no tusertbl row is sent to the institution id screen instead of being
        // refused.
        login(screen, "6" + System.nanoTime() % 1000000000L, "secret");
        assertEquals(Inst_Id.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
    }
    /** A user with password secret; returns the usrid. */
    static String user(String mobno, String status) {
        // The returning clause lets School.sql hand back the new usrid as the first column of the
        // first row.
        return School.sql("insert into trueguide.tusertbl(mobno,password,status,usrname) values (?,'secret',?,'Ravi') returning usrid", mobno, status);
    }

    /** Drops the restart the app queued on the main looper (it would end the process). */
    static void dropRestart() {
        // The sleep gives the app time to queue its restart before the queue is cleared; clearing
        // earlier could leave the restart to run.
        AppHost.sleep(1000);
        shadowOf(Looper.getMainLooper().getQueue()).reset();
    }

    /**
     * fileOp is static, so leaving it true would carry file-mode saving into later tests in the
     * same JVM; the finally block resets it.
     */
    @Test
    public void wrongPasswordIsNotKeptAndSavedCredentialsLogInByThemselves() {
        // The library keeps the login in its config file only in its file mode (fileOp).
        TrueGuideLibrary.fileOp = true;
        try {
            Newlogin screen = (Newlogin) AppHost.launch();
            String mobno = "7" + System.nanoTime() % 1000000000L;
            user(mobno, "2");
            // The user exists but with another password, so the pair matches no row.
            login(screen, mobno, "wrong");
            // no row matches the pair: the screen takes the number as not registered
            assertEquals(Inst_Id.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
            // False here shows the failed attempt left nothing saved for the next start.
            assertFalse(SplashScreen.preg.isAutoLogin());

            // A fresh launch gives a new login screen; the right password now reaches the
            // institution list and the pair is saved.
            login((Newlogin) AppHost.launch(), mobno, "secret");
            assertEquals(New_Inst_Name.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
            // A third launch skips the login screen because the saved pair logs in by itself.
            Activity next = AppHost.launch();
            assertTrue(next instanceof New_Inst_Name);
            assertEquals(mobno, SplashScreen.preg.loginobj.mobno);
        } finally {
            TrueGuideLibrary.fileOp = false;
        }
    }

    /**
     * The app compares its own version with the academic/principal row of tversionctrltbl at
     * login.
     */
    @Test
    public void newerVersionOnTheServerAsksToUpgrade() {
        Newlogin screen = (Newlogin) AppHost.launch();
        String mobno = "7" + System.nanoTime() % 1000000000L;
        user(mobno, "2");
        // Raising the row to 2 triggers the upgrade dialog; the finally block sets it back to 1 so
        // logins in other tests are not stopped.
        School.sql("update trueguide.tversionctrltbl set version = 2 where module = 'academic' and role = 'principal'");
        try {
            login(screen, mobno, "secret");
            // A null here means no screen was started within 5 s: the dialog replaces the next
            // screen.
            assertNull(AppHost.nextScreen(5000));
            AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(SplashScreen.preg.log.UpgradeErrorString, shadowOf(upgrade).getMessage().toString());
        } finally {
            School.sql("update trueguide.tversionctrltbl set version = 1 where module = 'academic' and role = 'principal'");
        }
    }

    /**
     * An unknown number opens the institution id screen; its intent is kept and started only after
     * the two rows below exist.
     */
    @Test
    public void institutionIdStoresTheInstitutionsHostForTheRestart() {
        login((Newlogin) AppHost.launch(), "6" + System.nanoTime() % 1000000000L, "secret");
        Intent toInstId = AppHost.nextScreen(10000);
        // The two institutions differ only in ip1: 'None' is refused with the toast below, while a
        // host name is accepted.
        String outside = School.sql("insert into trueguide.pinsttbl(instname,status,ip1) values ('Hill View','1','None') returning instid");
        String own = School.sql("insert into trueguide.pinsttbl(instname,status,ip1) values ('River Side','1','localhost') returning instid");
        Inst_Id screen = (Inst_Id) AppHost.start(toInstId);
        EditText id = screen.findViewById(R.id.instedt);
        // With the field empty, the screen asks for an id before any lookup.
        screen.findViewById(R.id.submit).performClick();
        toast("Please enter instid");
        id.setText(outside);
        screen.findViewById(R.id.submit).performClick();
        toast("Sorry U r not the user of this institution");

        id.setText(own);
        // Accepting the id saves the host and sets glbObj.restart, which the loop below waits for
        // (at most 10 s).
        screen.findViewById(R.id.submit).performClick();
        DBHandler local = new DBHandler(RuntimeEnvironment.getApplication());
        String[] cols = {"ip1", "instid", "instname"};
        long end = System.currentTimeMillis() + 10000;
        while (!SplashScreen.preg.glbObj.restart && System.currentTimeMillis() < end) {
            AppHost.sleep(50);
        }
        dropRestart();
        // The local table then holds exactly the host, id and name of the accepted institution, in
        // that column order.
        assertEquals(Arrays.asList("localhost", own, "River Side"), local.fireSelect("select ip1,instid,instname from iptable", cols));
    }

    /**
     * Collects every adapter item's toString in adapter order, so a spinner's full choice list can
     * be compared.
     */
    static java.util.List<String> items(AdapterView<?> view) {
        java.util.List<String> items = new java.util.ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            items.add(view.getAdapter().getItem(i).toString());
        }
        return items;
    }

    @Test
    public void newPrincipalRegistersWithAnInstitutionAndConfirmsTheOtp() {
        // The user is inserted with status '0', which the login refuses with the dialog checked
        // below.
        Newlogin screen = (Newlogin) AppHost.launch();
        String tag = "" + System.nanoTime() % 1000000000L;
        String mobno = "9" + tag;
        String userid = user(mobno, "0");
        login(screen, mobno, "secret");
        String refused = "You Are Not Yet Regisered";
        // The await result is ignored; the assertion that follows gives the failure message if the
        // text never appears.
        AppHost.await(() -> refused.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10000);
        assertEquals(refused, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Country and type names carry the run's tag so the spinner choice is unique among rows
        // from earlier runs; Nepal and Goa add other choices at the same levels.
        String country = School.sql("insert into trueguide.pcountrytbl(countryname) values (?) returning countryid", "India " + tag);
        School.sql("insert into trueguide.pcountrytbl(countryname) values (?) returning countryid", "Nepal " + tag);
        String state = School.sql("insert into trueguide.pstatetbl(statename,countryid) values ('Karnataka',?) returning stateid", country);
        School.sql("insert into trueguide.pstatetbl(statename,countryid) values ('Goa',?) returning stateid", country);
        String dist = School.sql("insert into trueguide.pdisttbl(distname,stateid,countryid) values ('Mysuru',?,?) returning distid", state, country);
        String taluk = School.sql("insert into trueguide.ptaluktbl(talukname,distid) values ('Hunsur',?) returning talukid", dist);
        String city = School.sql("insert into trueguide.pcitytbl(cityname,talukid,distid,stateid,countryid) values ('Hunsur Town',?,?,?,?) returning cityid", taluk, dist, state, country);
        // The type is one past the largest existing value (1 on an empty table) so the new type
        // cannot clash with an earlier one.
        String type = School.sql("select coalesce(max(type),0)+1 from trueguide.pinsttypetbl");
        School.sql("insert into trueguide.pinsttypetbl(description,type) values (?,?) returning type", "School " + tag, type);
        String lake = School.sql("insert into trueguide.pinsttbl(instname,type,status,cityid) values ('Lake View School',?,'1',?) returning instid", type, city);
        School.sql("insert into trueguide.pinsttbl(instname,type,status,cityid) values ('Sunrise Public School',?,'1',?) returning instid", type, city);

        Activity setting = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Setting.class));
        setting.findViewById(R.id.linear12).performClick();
        Registration registration = (Registration) AppHost.start(AppHost.nextScreen(5000));
        // With nothing chosen, the button stops at the location check.
        registration.findViewById(R.id.button7).performClick();
        toast("Please Select the location properly!! select all fields..");
        choose(registration, R.id.cutspin, "India " + tag);
        choose(registration, R.id.statspin, "Karnataka");
        choose(registration, R.id.distspin, "Mysuru");
        choose(registration, R.id.talukspin, "Hunsur");
        choose(registration, R.id.ctyspin, "Hunsur Town");
        // The full location passes, but the institution check stops it next.
        registration.findViewById(R.id.button7).performClick();
        toast("Please Select the the institution..");
        choose(registration, R.id.insttypespin, "School " + tag);
        choose(registration, R.id.spinner6, "Lake View School");
        // Besides the two inserted institutions, the list also offers an "Other.." entry.
        assertTrue(items(registration.findViewById(R.id.spinner6)).containsAll(Arrays.asList("Lake View School", "Sunrise Public School", "Other..")));
        registration.findViewById(R.id.button7).performClick();
        // Registering opens WelcomeNew and writes a principal row with status '0' for the chosen
        // institution.
        assertEquals(WelcomeNew.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
        assertEquals("0", School.sql("select status from trueguide.tprincipaltbl where usrid = ? and instid = ?", userid, lake));

        // An OTP row with a known value is added so the test can confirm it after the resend adds
        // a second one.
        School.sql("insert into trueguide.otptabel(usrid,mobno,otp) values (?,?,'4711') returning otp", userid, mobno);
        OtpConfirm otp = (OtpConfirm) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OtpConfirm.class));
        otp.findViewById(R.id.resend).performClick();
        // Resend shows a dialog while it works; its closing marks the end, and then two four-digit
        // OTP rows exist for the number.
        AppHost.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertEquals("2", School.sql("select count(*) from trueguide.otptabel where mobno = ? and otp ~ '^[0-9]{4}$'", mobno));
        ((EditText) otp.findViewById(R.id.otpname)).setText("1234");
        // 1234 matches no OTP row, so it is refused.
        otp.findViewById(R.id.otpbttn).performClick();
        toast("Invalid OTP!!!");
        ((EditText) otp.findViewById(R.id.otpname)).setText("4711");
        // 4711 matches the inserted row; confirmation sets the user's status to '2' and queues a
        // restart, dropped after the toast appears.
        otp.findViewById(R.id.otpbttn).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!"OTP Confirmed Successfully!!!".equals(SplashScreen.preg.log.toastMsg) && System.currentTimeMillis() < end) {
            AppHost.sleep(50);
        }
        dropRestart();
        assertEquals("2", School.sql("select status from trueguide.tusertbl where usrid = ?", userid));
    }

    @Test
    public void newPasswordIsKeptAndALoginIdInUseIsRefused() {
        School school = School.withClasses("Class 9");
        New_Welcome_Screen dashboard = school.openDashboard();
        // The 100000000 offset keeps nine digits after the 7 for remainders 0 to 899999999; for
        // example 5 gives 7100000005.
        String taken = "7" + (100000000L + System.nanoTime() % 900000000L);
        user(taken, "2");
        dashboard.findViewById(R.id.rlty11).performClick();
        Setting_List settings = (Setting_List) AppHost.start(AppHost.nextScreen(5000));
        ((ListView) settings.findViewById(R.id.list100)).performItemClick(null, 3, 3);
        Set_New_Credentials screen = (Set_New_Credentials) AppHost.start(AppHost.nextScreen(5000));
        ((EditText) screen.findViewById(R.id.old_pass)).setText("secret");
        ((EditText) screen.findViewById(R.id.new_pass)).setText("secret77");
        screen.findViewById(R.id.updatepassbtn).performClick();
        // A successful password change returns to the settings list.
        assertEquals(Setting_List.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
        assertEquals("secret77", School.sql("select password from trueguide.tusertbl where usrid = ?", school.userid));

        ((EditText) screen.findViewById(R.id.old_login)).setText(school.mobno);
        ((EditText) screen.findViewById(R.id.new_login)).setText(taken);
        screen.findViewById(R.id.updateloginbtn).performClick();
        // The new login id belongs to the user inserted above, so the change is refused.
        toast("This Loginid Already Exist plz try new one");
        // the refused login id is not sent again with the next change
        ((EditText) screen.findViewById(R.id.old_pass)).setText("secret77");
        ((EditText) screen.findViewById(R.id.new_pass)).setText("secret88");
        // The same screen is used for a second password change after the refusal.
        screen.findViewById(R.id.updatepassbtn).performClick();
        assertEquals(Setting_List.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
        assertEquals("secret88", School.sql("select password from trueguide.tusertbl where usrid = ?", school.userid));
        // The mobile number is unchanged, so the refused id was not applied along with the
        // password.
        assertEquals(school.mobno, School.sql("select mobno from trueguide.tusertbl where usrid = ?", school.userid));

        // Forget_Password is started directly; only its action bar title is checked.
        Activity forgot = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Forget_Password.class));
        assertEquals("Forgot Password", ((androidx.appcompat.app.AppCompatActivity) forgot).getSupportActionBar().getTitle());
    }
}
