package drasaria.tgprincipalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Choosing an institution in the list and the dashboard's pre-load behind the expiry check. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void chosenInstitutionLoadsItsSectionsOfTheActiveBatch() {
        School school = School.withClasses("Class 9", "Class 10");
        school.openDashboard();
        assertEquals(school.instid, SplashScreen.preg.glbObj.principal_instid);
        assertEquals(school.batchid, SplashScreen.preg.glbObj.active_batchid);
        java.util.List<String> sections = new java.util.ArrayList<>(SplashScreen.preg.glbObj.princi_sec_id);
        java.util.Collections.sort(sections);
        assertEquals("[A, A, B, B]", sections.toString());
    }

    @Test
    public void expiredInstitutionIsRefused() {
        School school = new School("2020-01-31");
        school.addClass("Class 9", "A");
        school.chooseInstitution();
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused.isShowing());
        assertTrue(shadowMessage(refused).contains("Validity Has Been Expired"));
        assertFalse(SplashScreen.preg.glbObj.prepop_done);
    }

    static String shadowMessage(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
