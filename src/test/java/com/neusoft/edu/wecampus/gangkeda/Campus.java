package com.neusoft.edu.wecampus.gangkeda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;
import com.neusoft.edu.wecampus.gangkeda.view.activity.WebLoginActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import campus.CampusServer;

/**
 * Test support: one campus server stand-in for the whole run (HomeModel reads the server
 * setting once), the sign-in through WebLoginActivity's bridge, and waiting for replies.
 */
public final class Campus {
    /**
     * Created when this class loads, so every test class that touches Campus shares one server and
     * one data file.
     */
    public static final CampusServer SERVER = CampusServer.fromFile("stubs/server/campus.json");
    public static final String STUDENT = "2021010203";

    static {
        try {
            // Set in the static block so the property is in place before any test reaches
            // HomeModel. A start failure makes loading this class fail, so no test runs without a
            // server.
            System.setProperty("wecampus.server", SERVER.start());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Campus() {
    }

    /** The data file, fresh, for a test to change and hand to the server. */
    public static JsonObject data() {
        try {
            // Read from disk on every call, so one test's changes to the returned object never
            // reach the next test.
            return new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/campus.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fresh data from the data file; the pops are agreed unless a test says otherwise.
     * FileProvider keeps its roots in a static cache: those of earlier tests' folders go.
     */
    public static void reset() {
        try {
            // Reflection on a private field: if the library renames it, every reset fails with
            // IllegalStateException.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SERVER.setData(data());
        // Both pops count as agreed, so screens do not stop on them unless a test clears these
        // keys.
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "KEY_IS_ACCEPT_LICENSE", true);
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "KEY_IS_ACCEPT_SECRET", true);
    }

    /** Signs the user in as the portal's page does: it hands the record to the bridge. */
    public static void signIn(String idNumber) {
        JsonObject user = SERVER.user(idNumber);
        WebLoginActivity login = Robolectric.buildActivity(WebLoginActivity.class).setup().get();
        // The record goes in as JSON text, the form the page's bridge call hands over.
        login.loginSuccess(user.toString());
        idle();
    }

    /** MainActivity's web page shown last has this title and URL. */
    public static void assertWeb(MainActivity main, String title, String url) {
        idle();
        // The web page lives in the fragment tagged "5"; if it is not added yet this throws
        // NullPointerException instead of failing an assertion.
        View page = main.getSupportFragmentManager().findFragmentByTag("5").getView();
        assertEquals(title, text(page, R.id.back_text));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The text of the TextView with this id under parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The server offers 2.0 (fewer parts than the installed 1.0.0); the device has storage. */
    public static void releaseMajorVersion() {
        JsonObject data = data();
        // Only entry 1 of "versions" changes. "2.0" has two parts where "1.0.0" has three.
        data.getAsJsonArray("versions").get(1).getAsJsonObject().addProperty("VERSION", "2.0");
        SERVER.setData(data);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Storage was asked for: the user grants it. */
    public static void grantStorage(MainActivity main) {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The app must already have started the permission request; otherwise this returns null
        // and the line throws.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main.getApplication()).grantPermissions(storage);
        main.onRequestPermissionsResult(1, storage, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    /** The next activity started, waited for (a download thread sleeps 3 s before installing). */
    public static Intent awaitStarted() throws InterruptedException {
        Intent started;
        // 15 s covers the download thread's 3 s sleep on a slow machine.
        long end = System.currentTimeMillis() + 15000;
        // Each call removes the intent it returns, so a found intent is not seen again.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            // The real sleep gives the download thread time to run; idle alone only drains work
            // already queued on the main looper.
            Thread.sleep(50);
        }
        return started;
    }

    public static void idle() {
        // Runs only main-looper tasks that are due now; it does not move the clock forward for
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come from the io thread). */
    public static void waitFor(BooleanSupplier condition) {
        // After 5 s a condition that never holds fails with "timed out" instead of hanging the
        // run.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Wrapped so callers can pass plain lambdas without declaring
                // InterruptedException.
                throw new IllegalStateException(e);
            }
        }
    }
}
