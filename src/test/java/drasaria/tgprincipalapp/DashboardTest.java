/*
 * Robolectric tests for choosing an institution, the expiry refusal, the dashboard's pre-load,
 * image downloads and tiles, the settings list and the install referrer. Tests seed rows with
 * School.sql, open screens through AppHost, and check the global state in
 * SplashScreen.preg.glbObj, the files the app writes and the rows it stores. Gallery is a
 * ContentProvider registered under the authority gallery.test; pick sets its path and feeds a
 * content URI back as the gallery result, so screens that pick an image read that file.
 */
package drasaria.tgprincipalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Choosing an institution in the list, the dashboard behind the expiry check (pre-load, image
 * downloads, tiles), settings and the install referrer.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void chosenInstitutionLoadsItsSectionsOfTheActiveBatch() {
        School school = School.withClasses("Class 9", "Class 10");
        school.openDashboard();
        // Opening the dashboard leaves the chosen institution and its active batch in preg.glbObj.
        assertEquals(school.instid, SplashScreen.preg.glbObj.principal_instid);
        assertEquals(school.batchid, SplashScreen.preg.glbObj.active_batchid);
        // The section ids are copied and sorted so the check does not depend on the order of the
        // loaded rows; two classes with sections A and B give four entries.
        java.util.List<String> sections = new java.util.ArrayList<>(SplashScreen.preg.glbObj.princi_sec_id);
        java.util.Collections.sort(sections);
        assertEquals("[A, A, B, B]", sections.toString());
    }

    @Test
    public void expiredInstitutionIsRefused() {
        // A validity date in the past makes the institution expired.
        School school = new School("2020-01-31");
        school.addClass("Class 9", "A");
        // Only the institution is chosen here; openDashboard is not used because the dashboard
        // must not open.
        school.chooseInstitution();
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused.isShowing());
        assertTrue(shadowMessage(refused).contains("Validity Has Been Expired"));
        // prepop_done stays false, so the pre-load never ran after the refusal.
        assertFalse(SplashScreen.preg.glbObj.prepop_done);
    }

    @Test
    public void dashboardDownloadsTheInstitutionsImagesAndItsTilesOpenTheirScreens() throws Exception {
        School school = School.withClasses("Class 9", "Class 10");
        // Splash and logo rows each name a file whose bytes sit in tfilestore under Splash/ or
        // logo/ plus the institution id.
        School.sql("insert into trueguide.splashtbl(spname,instid,status) values ('front.png',?,'1') returning spid", school.instid);
        School.sql("insert into trueguide.tfilestore(fpath,fdata) values (?,convert_to('splash','UTF8')) returning fpath", "Splash/" + school.instid + "/front.png");
        School.sql("insert into trueguide.logotbl(logoname,instid,status) values ('crest.png',?,'1') returning logoid", school.instid);
        School.sql("insert into trueguide.tfilestore(fpath,fdata) values (?,convert_to('logo','UTF8')) returning fpath", "logo/" + school.instid + "/crest.png");
        New_Welcome_Screen dashboard = school.openDashboard();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The dashboard saves each download under Pictures/TRUGUIDE with the same relative path,
        // so the file contents must equal the seeded text.
        assertEquals("splash", new String(Files.readAllBytes(new File(pictures, "TRUGUIDE/Splash/front.png").toPath()), "UTF-8"));
        assertEquals("logo", new String(Files.readAllBytes(new File(pictures, "TRUGUIDE/logo/crest.png").toPath()), "UTF-8"));

        // no class chosen yet: the time table tile asks for one first
        dashboard.findViewById(R.id.rlty1).performClick();
        Activity classes = AppHost.start(AppHost.nextScreen(5000));
        ListView rows = classes.findViewById(R.id.listloadstr);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            java.util.Map<?, ?> row = (java.util.Map<?, ?>) rows.getAdapter().getItem(i);
            // Each list row is a map; Classname holds the section letter and Batch the batch year.
            shown.add(row.get("Classname") + " " + row.get("Batch"));
        }
        java.util.Collections.sort(shown);
        assertEquals("[A 2026, A 2026, B 2026, B 2026]", shown.toString());
        // A null view is enough here because the row is found by its position, 0.
        rows.performItemClick(null, 0, 0);
        assertEquals(New_Time_Table.class.getName(), AppHost.nextScreen(5000).getComponent().getClassName());
        // Tapping row 0 makes the first loaded class id the current one before the timetable
        // screen opens.
        assertEquals(SplashScreen.preg.glbObj.Principal_clasid.get(0), SplashScreen.preg.glbObj.Principal_clasid_cur);

        dashboard.findViewById(R.id.rlty10).performClick();
        Activity about = AppHost.start(AppHost.nextScreen(5000));
        // The about screen's version label must match the version in preg.log.
        assertEquals(SplashScreen.preg.log.version, ((TextView) about.findViewById(R.id.lib_version)).getText().toString());

        // profile picture: picked from the gallery, scaled down to 1800 px, uploaded
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            // A 2400 by 1200 image is wider than 1800, so the upload must scale it down.
            Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(dashboard, R.id.user_profile_photo, picked);
        // The profile picture is stored under TRUGUIDE, the user id and the file name.
        String uploaded = "TRUGUIDE/" + school.userid + "/me.png";
        AppHost.toast("Profile Pic Uploaded Successfully");
        assertEquals("1", School.sql("select count(*) from trueguide.tfilestore where fpath = ?", uploaded));
        // the dashboard opened again shows the server's copy
        Activity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), New_Welcome_Screen.class));
        ImageView photo = again.findViewById(R.id.user_profile_photo);
        // Reading the server's copy back, the width is 1800, down from the 2400 picked.
        assertEquals(1800, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        // WelcomeNew (opened after a registration) behind the same pre-load; Notifications holds no messages here
        Activity welcome = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WelcomeNew.class));
        assertEquals("Green Valley", ((TextView) welcome.findViewById(R.id.inst)).getText().toString());
        // Notifications finds no messages for this school and only toasts.
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Notifications.class));
        AppHost.toast(" No notification found");
        // Wallet and AboutandHelp only have to start without throwing.
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Wallet.class));
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AboutandHelp.class));
    }

    @Test
    public void settingsShowTheProfileAndSaveTheSmsContactAndANewLogo() throws Exception {
        School school = School.withClasses("Class 9");
        New_Welcome_Screen dashboard = school.openDashboard();
        dashboard.findViewById(R.id.rlty11).performClick();
        Setting_List settings = (Setting_List) AppHost.start(AppHost.nextScreen(5000));
        ListView rows = settings.findViewById(R.id.list100);

        // Settings row 0 opens the profile, which shows the school's mobile number and an approved
        // status.
        rows.performItemClick(null, 0, 0);
        Activity profile = AppHost.start(AppHost.nextScreen(5000));
        assertEquals("Mobile No:" + school.mobno, ((TextView) profile.findViewById(R.id.mobiletxt)).getText().toString());
        assertEquals("Status:Approved", ((TextView) profile.findViewById(R.id.statustxt)).getText().toString());

        // Row 6 opens the SMS contact; saving with an empty number only toasts.
        rows.performItemClick(null, 6, 6);
        Activity contact = AppHost.start(AppHost.nextScreen(5000));
        contact.findViewById(R.id.updatebtn).performClick();
        AppHost.toast("Please Insert Mobile No...");
        ((EditText) contact.findViewById(R.id.mobedt)).setText("9480001122");
        contact.findViewById(R.id.updatebtn).performClick();
        // A valid number returns to the settings list and is written to the user's contactno.
        assertEquals(Setting_List.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
        assertEquals("9480001122", School.sql("select contactno from trueguide.tusertbl where usrid = ?", school.userid));

        // Row 5 opens the logo upload, which toasts when no image is chosen yet.
        rows.performItemClick(null, 5, 5);
        Activity logo = AppHost.start(AppHost.nextScreen(5000));
        logo.findViewById(R.id.uploadbtn).performClick();
        AppHost.toast("Please Choose The Image...");
        File crest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crest.png");
        try (OutputStream out = new FileOutputStream(crest)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(logo, R.id.choosebtn, crest);
        logo.findViewById(R.id.uploadbtn).performClick();
        assertEquals(Setting_List.class.getName(), AppHost.nextScreen(10000).getComponent().getClassName());
        // The upload stores the file under logo/ plus the institution id and records crest.png as
        // the logo with status 1.
        assertEquals("1", School.sql("select count(*) from trueguide.tfilestore where fpath = ?", "logo/" + school.instid + "/crest.png"));
        assertEquals("crest.png", School.sql("select logoname from trueguide.logotbl where instid = ? and status = 1", school.instid));

        // Row 2 opens a dialog whose message mentions DB Resync.
        rows.performItemClick(null, 2, 2);
        assertTrue(shadowMessage(ShadowAlertDialog.getLatestAlertDialog()).contains("DB Resync"));
    }

    /** Clicks the screen's button that opens the gallery and picks file there. */
    static void pick(Activity screen, int button, File file) {
        // picked is set before the provider is registered and the button is tapped, so the query
        // the screen makes after the result already finds the path.
        Gallery.picked = file.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        screen.findViewById(button).performClick();
        // The tap must start an ACTION_PICK intent; receiveResult then hands back a gallery.test
        // URI as a user's choice would, and the screen resolves it through Gallery.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/7")));
    }

    @Test
    public void installReferrerKeepsTheFirstReferrerAndTellsListeners() {
        Context app = RuntimeEnvironment.getApplication();
        // told counts the local broadcasts that the receiver sends on ACTION_UPDATE_DATA.
        AtomicInteger told = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.incrementAndGet();
            }
        }, new IntentFilter(InstallReferrerReceiver.ACTION_UPDATE_DATA));
        // Before any referrer arrives the stored referrer is the empty string.
        assertEquals("", SplashScreen.getReferer(app));
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", "utm_source=school_fair"));
        // A second referrer still notifies listeners, bringing the count to 2, but must not
        // replace the first one stored.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", "utm_source=other"));
        AppHost.await(() -> told.get() == 2, 5000);
        assertEquals(2, told.get());
        assertEquals("utm_source=school_fair", SplashScreen.getReferer(app));
    }

    /** The gallery a user picks the profile picture in: answers the DATA column of the picked file. */
    public static class Gallery extends ContentProvider {
        /**
         * The field is static so that pick can set it without a handle on the provider instance.
         */
        static String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the columns the caller asks for, and its single row holds the
            // picked path.
            MatrixCursor row = new MatrixCursor(projection);
            row.addRow(new Object[] {picked});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider only answers queries; insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The dialog's message is read through its Robolectric shadow.
     */
    static String shadowMessage(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
