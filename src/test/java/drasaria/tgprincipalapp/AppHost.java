package drasaria.tgprincipalapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
