package drasaria.tgprincipalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the host's part for the tests: launches SplashScreen as the launcher does, runs the main
 * looper while the app's background tasks finish, and starts the screens the app asks for.
 */
class AppHost {

    /** SplashScreen as the launcher starts it (MAIN/LAUNCHER), with storage granted as a user would. */
    static ActivityController<SplashScreen> splash() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashScreen.class.getName());
        return Robolectric.buildActivity(SplashScreen.class, launch);
    }

    /** Starts the app and follows the screens it opens by itself; returns the one it stays on. */
    static Activity launch() {
        Activity screen = splash().setup().get();
        for (Intent next = nextScreen(15000); next != null; next = nextScreen(3000)) {
            screen = start(next);
        }
        newProcessStatics();
        return screen;
    }

    /**
     * Screens keep preg in a static field that a new process fills when it first loads the class,
     * after the start made preg; this JVM keeps such fields from earlier tests, so they get this
     * start's preg, as a new process would give them.
     */
    static void newProcessStatics() {
        try {
            File dir = new File(SplashScreen.class.getResource("SplashScreen.class").toURI()).getParentFile();
            File[] classes = dir.listFiles((d, name) -> name.endsWith(".class") && !name.contains("$"));
            for (File file : classes) {
                Class<?> type = Class.forName("drasaria.tgprincipalapp." + file.getName().replace(".class", ""));
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getName().equals("preg") && type != SplashScreen.class) {
                        field.setAccessible(true);
                        field.set(null, SplashScreen.preg);
                    }
                }
            }
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app starts a screen (its intent), or null after ms. */
    static Intent nextScreen(long ms) {
        long end = System.currentTimeMillis() + ms;
        Application app = RuntimeEnvironment.getApplication();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep(50);
        }
        return null;
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until done says so (background work lands there), for at most ms. */
    static boolean await(java.util.function.BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        }
        return true;
    }

    /** Waits for the toast text, asserts it is the latest, and clears the toasts so the next wait sees a new one. */
    static void toast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /** The text of the TextView id inside view (a row, or a screen's decor view). */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id on the screen. */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Position of the spinner entry whose text is item, or -1 (also while it has no adapter). */
    static int indexOf(Spinner spinner, String item) {
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i).toString())) {
                return i;
            }
        }
        return -1;
    }

    /** Waits until the spinner offers item, selects it as a user would and lets the load it starts run. */
    static void select(Spinner spinner, String item) {
        assertTrue(item, await(() -> indexOf(spinner, item) >= 0, 15000));
        spinner.setSelection(indexOf(spinner, item));
        await(() -> false, 500);
    }

    /** Selects item in the screen's spinner spinnerId, as select does. */
    static void choose(Activity screen, int spinnerId, String item) {
        select(screen.findViewById(spinnerId), item);
    }

    /** Waits for the app's list dialog and clicks its entry item. */
    static void chooseInDialog(int item) {
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowAlertDialog.reset();
    }

    /** Waits until the RecyclerView has row pos, lays it out and returns that row's view. */
    static View row(RecyclerView rv, int pos) {
        assertTrue(await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos, 15000));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Each row of the RecyclerView as the texts of its TextViews ids, joined by a space. */
    static List<String> shown(RecyclerView rv, int... ids) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            StringBuilder texts = new StringBuilder();
            for (int id : ids) {
                texts.append(texts.length() > 0 ? " " : "").append(text(row, id));
            }
            rows.add(texts.toString());
        }
        return rows;
    }

    /** Each item (a map) of the ListView as its values under keys, joined by a space. */
    static List<String> items(ListView list, String... keys) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(i);
            StringBuilder texts = new StringBuilder();
            for (String key : keys) {
                texts.append(texts.length() > 0 ? " " : "").append(row.get(key));
            }
            rows.add(texts.toString());
        }
        return rows;
    }

    /** Waits until the ListView has row, then clicks it as a user's tap does. */
    static void clickRow(ListView list, int row) {
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > row, 15000));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps the date field and confirms the given date (month from 0) in the picker it opens. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> !picker.isShowing(), 5000));
    }

    /** The text of a file the app wrote, such as a report. */
    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
