/*
 * Robolectric tests for the video-seen report, the e-library and complaints, each seeding rows
 * through sql and then clicking through screens started with AppHost. pickFile stands in for the
 * system file chooser: it captures the screen's pick intent and answers it with a content URI that
 * PickedFiles serves. PickedFiles.path is static state that must be set before the result is
 * delivered. showing and clickItem wait for lists that background tasks fill, and text flattens an
 * adapter into a bracketed string.
 */
package drasaria.tgprincipalapp;

import static drasaria.tgprincipalapp.AppHost.read;
import static drasaria.tgprincipalapp.AcademicReportsTest.select;
import static drasaria.tgprincipalapp.School.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Online status reports, the e-library and complaints. */
@RunWith(RobolectricTestRunner.class)
public class OnlineLibraryComplaintsTest {

    @Test
    public void videoSeenReportListsTheStudentsWhoWatchedVideosOfTheClass() throws IOException {
        School school = School.withClasses("Class 8");
        String classid = school.addClass("Class 9", "A");
        // Parameters here have no SQL casts and are passed as returned strings.
        String maths = sql("insert into trueguide.psubtbl(subname,classid,type) values ('Maths',?,1) returning subid", classid);
        String teacher = school.teacher("Ravi")[0];
        String video = sql("insert into trueguide.syldatatbl(classid,instid,subid,teacherid,upldate,fname) values (?,?,?,?,current_date,'https://v/1') returning sdtid",
                classid, school.instid, maths, teacher);
        // Each pair is a name and a watch duration. Meena (600) and Kiran (300) get view rows;
        // Arun's null means no view row, so he must be absent from the report.
        String[][] students = {{"Meena", "600"}, {"Kiran", "300"}, {"Arun", null}};
        for (String[] st : students) {
            String usrid = sql("insert into trueguide.tusertbl(usrname,status) values (?,'2') returning usrid", st[0]);
            String studid = sql("insert into trueguide.tstudenttbl(usrid,instid,rollno,classid,secdesc,status,batchid) values (?,?,'1',?,'A',1,?) returning studid",
                    usrid, school.instid, classid, school.batchid);
            // Only students with a duration get a tstudsyldocviewtbl row for the uploaded video.
            if (st[1] != null) {
                sql("insert into trueguide.tstudsyldocviewtbl(dt,instid,sdtid,studid,dur) values (current_date,?::int,?::int,?::int,?::int) returning studid",
                        school.instid, video, studid, st[1]);
            }
        }
        New_Welcome_Screen dashboard = school.openDashboard();

        // The dashboard's rlty7 tile opens the reports menu, whose online button leads to the
        // online reports.
        dashboard.findViewById(R.id.rlty7).performClick();
        Activity reports = AppHost.start(AppHost.nextScreen(5000));
        reports.findViewById(R.id.online).performClick();
        Activity online = AppHost.start(AppHost.nextScreen(5000));
        online.findViewById(R.id.video_seen_rpt).performClick();
        // Asking for the report before any class is chosen only raises this toast.
        assertEquals("Please Select The Class", ShadowToast.getTextOfLatestToast());
        // Spinners are set by index. The report listing Meena shows that class index 2 is the
        // Class 9 the video belongs to.
        select(online, R.id.spin_batch, 1);
        select(online, R.id.spin_cls, 2);
        online.findViewById(R.id.video_seen_rpt).performClick();
        Generate_Student_Video_Seen_Report report = (Generate_Student_Video_Seen_Report) AppHost.start(AppHost.nextScreen(5000));

        // The report screen writes HTML to htmlPath, which is read back and searched for table
        // cells.
        String html = read(report.htmlPath);
        assertTrue(html.contains("<td>Meena</td>"));
        assertTrue(html.contains("<td>Kiran</td>"));
        assertFalse(html.contains("Arun"));
    }

    @Test
    public void eBookAddedWithAFileIsStoredListedAndDownloaded() throws IOException {
        School school = School.withClasses("Class 9");
        // The category name carries the instid, so the row inserted here is not confused with
        // another school's.
        String category = "Optics " + school.instid;
        sql("insert into trueguide.tebooktbl(link,bookname,category,instid) values ('https://books.example/light','Light Waves',?,?::bigint) returning bookid", category, school.instid);
        // A Fiction shelf with two titles, each with one copy row of bstatus 1, for the library
        // part of the test.
        String shelf = sql("insert into trueguide.tbookcategorytbl(bookcategoryname,instid) values ('Fiction',?) returning tbookcatid", school.instid);
        for (String name : new String[] {"Malgudi Days", "Wings of Fire"}) {
            String book = sql("insert into trueguide.tbooktbl(tbookcatid,bname,author,instid,totalbooks) values (?,?,'R K',?,2) returning bookid", shelf, name, school.instid);
            sql("insert into trueguide.tuniquebooktbl(bookid,tbookcatid,instid,bname,bstatus) values (?,?,?,?,1) returning ubookid", book, shelf, school.instid, name);
        }
        New_Welcome_Screen dashboard = school.openDashboard();

        dashboard.findViewById(R.id.rlty13).performClick();
        Activity categories = AppHost.start(AppHost.nextScreen(5000));
        // Waits until the category list shows the seeded category before adding a book.
        showing(categories, R.id.listview, category);
        categories.findViewById(R.id.addbookbtn).performClick();
        Add_Books add = (Add_Books) AppHost.start(AppHost.nextScreen(5000));
        // Uploading with no category chosen only raises this toast.
        add.findViewById(R.id.uploadbtn).performClick();
        assertEquals("Please Select Or Enter The Category...", ShadowToast.getTextOfLatestToast());
        select(add, R.id.catspinner, 1);
        ((EditText) add.findViewById(R.id.booknameedt)).setText("Lenses");
        // A small file in the app's cache directory acts as the picked PDF.
        File pdf = new File(add.getCacheDir(), "lenses.pdf");
        Files.write(pdf.toPath(), "lens notes".getBytes(StandardCharsets.UTF_8));
        pickFile(add, pdf);
        add.findViewById(R.id.uploadbtn).performClick();
        // A successful upload returns to the categories screen.
        categories = AppHost.start(AppHost.nextScreen(10000));

        assertEquals("lens notes", sql("select convert_from(fdata,'UTF8') from trueguide.tfilestore where fpath=?",
                "EBOOKS/" + school.instid + "/" + category + "/lenses.pdf"));
        // The e-book row keeps only the file name as its link.
        assertEquals("lenses.pdf", sql("select link from trueguide.tebooktbl where bookname='Lenses' and category=?", category));
        clickItem(categories, R.id.listview, category);
        Activity books = AppHost.start(AppHost.nextScreen(5000));
        ListView list = books.findViewById(R.id.listview);
        // The category now has 2 books: the seeded Light Waves and the uploaded Lenses.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
        assertTrue(text(list.getAdapter()).contains("( Light Waves ) [Download]"));
        // Clicking a "[Download]" row fetches the book, after which its label changes to "[View]".
        clickItem(books, R.id.listview, "( Lenses ) [Download]");
        assertTrue(AppHost.await(() -> text(list.getAdapter()).contains("( Lenses ) [View]"), 10000));

        // No screen opens Library_Welcome; its button leads to the library's shelves.
        Activity library = Robolectric.buildActivity(Library_Welcome.class).setup().get();
        // Library_Welcome's new-book button opens the list of shelves.
        library.findViewById(R.id.newbookbtn).performClick();
        Activity shelves = AppHost.start(AppHost.nextScreen(5000));
        clickItem(shelves, R.id.listview, "Fiction");
        // The first choice in the shelf dialog opens that shelf's books.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity shelfBooks = AppHost.start(AppHost.nextScreen(5000));
        ListView copies = shelfBooks.findViewById(R.id.listview);
        assertTrue(AppHost.await(() -> copies.getAdapter() != null, 10000));
        // Each title is listed with " - 1"; text unwraps "txt" map entries, so the result is plain
        // strings.
        assertEquals("[Malgudi Days - 1, Wings of Fire - 1]", text(copies.getAdapter()));
    }

    @Test
    public void complaintIsRaisedInANewCategoryAndResolvedWithAComment() {
        School school = School.withClasses("Class 9");
        // Transport is seeded; Canteen is added through the screen.
        sql("insert into trueguide.compcattbl(category,instid) values ('Transport',?) returning catid", school.instid);
        New_Welcome_Screen dashboard = school.openDashboard();

        dashboard.findViewById(R.id.rlty15).performClick();
        Activity categories = AppHost.start(AppHost.nextScreen(5000));
        // Adding with an empty category field only raises this toast.
        categories.findViewById(R.id.addcatbtn).performClick();
        assertEquals("Please type category first....", ShadowToast.getTextOfLatestToast());
        ((EditText) categories.findViewById(R.id.catedt)).setText("Canteen");
        categories.findViewById(R.id.addcatbtn).performClick();
        categories = AppHost.start(AppHost.nextScreen(10000));
        clickItem(categories, R.id.listview, "Canteen");
        // The third dialog choice opens the raise-complaint screen for Canteen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Activity raise = AppHost.start(AppHost.nextScreen(5000));
        ((EditText) raise.findViewById(R.id.compedt)).setText("Food is cold");
        select(raise, R.id.tospn, 1);
        raise.findViewById(R.id.raisebtn).performClick();
        categories = AppHost.start(AppHost.nextScreen(10000));
        // The complaint is stored with the chosen recipient as "m", status 0 and the sender's
        // name.
        assertEquals("Canteen,m,Food is cold,0,Asha", sql("select category||','||compto||','||comptext||','||status||','||fromname from trueguide.complainttbl where instid=?::bigint", school.instid));

        clickItem(categories, R.id.listview, "Canteen");
        // The first dialog choice lists Canteen's complaints; the first choice on a complaint
        // opens the comment screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity complaints = AppHost.start(AppHost.nextScreen(5000));
        clickItem(complaints, R.id.listview, "Food is cold");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity comment = AppHost.start(AppHost.nextScreen(5000));
        // Submitting without changing the status combo only raises this toast.
        comment.findViewById(R.id.submitbtn).performClick();
        assertEquals("Please Change Complaint Status from Combo", ShadowToast.getTextOfLatestToast());
        // Status index 3 is stored as status 2, as the final assertion shows.
        select(comment, R.id.statusspn, 3);
        ((EditText) comment.findViewById(R.id.commentedt)).setText("New heater fitted");
        comment.findViewById(R.id.submitbtn).performClick();
        AppHost.start(AppHost.nextScreen(10000));
        assertEquals("2,New heater fitted", sql("select status||','||comment from trueguide.complainttbl where instid=?::bigint", school.instid));
    }

    /** The file chooser answers the screen's pick request with file (its path in the DATA column). */
    static void pickFile(Activity screen, File file) {
        // Pressing choose makes the screen start a pick intent, which is captured so its result
        // can be answered.
        screen.findViewById(R.id.choosebtn).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Robolectric.buildContentProvider(PickedFiles.class).create("picked.files");
        // The path is set before the result is delivered, since the screen's query reads it.
        PickedFiles.path = file.getPath();
        // Delivers RESULT_OK to the captured request with the provider's URI as the picked data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.files/1")));
        // Runs the main looper so the screen handles the result before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chooser's side of a picked file: one row whose DATA column holds its path. */
    public static class PickedFiles extends ContentProvider {
        /**
         * Static, so the test and the provider instance Robolectric created share the same value.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI and selection and always returns one row that holds path under the first
         * requested column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(projection);
            row.addRow(new Object[] {path});
            return row;
        }
        /**
         * The other operations do nothing, since the chooser's side only needs to answer queries.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The list once the screen's task has filled it with a row that reads text. */
    static ListView showing(Activity screen, int listId, String text) {
        // Waits up to 10 s until the adapter exists and its flattened text contains the wanted
        // text, failing the assertion otherwise.
        ListView list = screen.findViewById(listId);
        assertTrue(AppHost.await(() -> list.getAdapter() != null && text(list.getAdapter()).contains(text), 10000));
        return list;
    }

    /** Clicks the row of a list that reads text, once the screen's task has filled it. */
    static void clickItem(Activity screen, int listId, String text) {
        ListView list = showing(screen, listId, text);
        // Scans the rows in order and clicks the first whose item, as a string, contains text. If
        // none matches, nothing is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) {
                // No row view is passed; the position and id are both i.
                list.performItemClick(null, i, i);
                // Runs the main looper so the click's handlers finish before the caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /**
     * Joins the adapter's items as "[a, b]", replacing a Map item by its "txt" value. For example,
     * "x" then {txt=y} gives "[x, y]", and an empty adapter gives "[]".
     */
    static String text(Adapter adapter) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Map && ((Map) item).containsKey("txt")) {
                item = ((Map) item).get("txt");
            }
            s.append(i == 0 ? "" : ", ").append(item);
        }
        return s.append("]").toString();
    }
}
