package drasaria.tgprincipalapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Map;

import org.robolectric.Robolectric;

import trueguidelibrary.TrueGuideLibrary;

/**
 * An institution the test inserts into the stand-in (its principal, active batch, classes and
 * sections), and the app taken through login, the institution list and the dashboard's pre-load,
 * as a principal does before any other screen.
 */
class School {

    final String mobno = "8" + System.nanoTime() % 1000000000L;
    final String userid;
    final String instid;
    final String batchid;
    final String pplid;
    final Newlogin login;

    /** An approved principal of a new institution of type 1 that expires on expiry (yyyy-MM-dd). */
    School(String expiry) {
        login = (Newlogin) AppHost.launch();
        userid = sql("insert into trueguide.tusertbl(usrname,mobno,password,status) values ('Asha',?,'secret','2') returning usrid", mobno);
        instid = sql("insert into trueguide.pinsttbl(instname,type,status,expiry,adv,smsquota,ip1) values ('Green Valley','1','1',?,'0','100','None') returning instid", expiry);
        pplid = sql("insert into trueguide.tprincipaltbl(usrid,instid,status) values (?,?,'1') returning pplid", userid, instid);
        batchid = sql("insert into trueguide.tbatchtbl(instid,status,year) values (?,'2','2026') returning batchid", instid);
    }

    /** An approved institution that expires next year, with the given classes of sections "A" and "B". */
    static School withClasses(String... classnames) {
        School school = new School("2099-12-31");
        for (String classname : classnames) {
            school.addClass(classname, "A", "B");
        }
        return school;
    }

    /** A class of the institution with its sections in the active batch; returns the classid. */
    String addClass(String classname, String... sections) {
        String classid = sql("insert into trueguide.pclasstbl(classname,type) values (?,'1') returning classid", classname);
        sql("insert into trueguide.tinstclasstbl(instid,classid,batchid,visible,ctype) values (?,?,?,'1','0') returning instclassid", instid, classid, batchid);
        for (String section : sections) {
            sql("insert into trueguide.tclasectbl(instid,classid,secdesc,batchid,visible,ctype) values (?,?,?,?,'1','0') returning clasecid", instid, classid, section, batchid);
        }
        return classid;
    }

    /** A teacher of the institution (a new user who has logged in once); returns {teacherid, usrid}. */
    String[] teacher(String name) {
        String usrid = sql("insert into trueguide.tusertbl(usrname,mobno,status,loginepoch) values (?,?,'2',1765000000) returning usrid", name, "7" + System.nanoTime() % 1000000000L);
        return new String[] {sql("insert into trueguide.tteachertbl(usrid,instid,status) values (?,?,'1') returning teacherid", usrid, instid), usrid};
    }

    /** The test's own connection to the stand-in, so that its queries leave the app's error codes alone. */
    static final TrueGuideLibrary server = new TrueGuideLibrary(new java.io.File(System.getProperty("java.io.tmpdir")));

    /** Runs sql on the stand-in; returns the first column of the first row, or null. */
    static String sql(String sql, String... params) {
        Map<String, ArrayList<String>> r = server.send_query(sql, params);
        return r.containsKey("1") ? r.get("1").get(0) : null;
    }

    /** Logs in, chooses the institution and waits until the dashboard's pre-load is done. */
    New_Welcome_Screen openDashboard() {
        New_Welcome_Screen dashboard = chooseInstitution();
        assertTrue(AppHost.await(() -> SplashScreen.preg.glbObj.prepop_done, 20000));
        return dashboard;
    }

    /** Logs in and chooses the institution in the list; returns the dashboard as it opens. */
    New_Welcome_Screen chooseInstitution() {
        StartAndLoginTest.login(login, mobno, "secret");
        Activity list = AppHost.start(AppHost.nextScreen(10000));
        AppHost.row(list.findViewById(R.id.newinst), 0).findViewById(R.id.card_view).performClick();
        return Robolectric.buildActivity(New_Welcome_Screen.class, AppHost.nextScreen(10000)).setup().get();
    }
}
