/*
 * Drives MainActivity under Robolectric against the test Campus server, with a student signed in.
 * It covers switching the bottom tabs and the double back press that exits, the update dialog for
 * a newer or a major release, and no dialog when the versions match. It also covers the licence
 * then privacy popups on first run, and logout. Every test builds the activity through start(),
 * which idles Campus once so startup work is handled before asserting; tests that need later
 * replies wait with Campus.waitFor. Before each test the shared Campus state is reset, the student
 * is signed in again and the record of started activities is emptied.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ljy.devring.util.FileUtil;
import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.HomeFragment;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.MineFragment;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.NewsFragment;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.ServiceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application of the current test, used for its shadow (popups, permissions,
     * started activities) and as the context for preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Reset comes first, so a sign-in or server data left by an earlier test is dropped before
        // the student is signed in again.
        Campus.reset();
        Campus.signIn(Campus.STUDENT);
        // Emptying the queue makes getNextStartedActivity return only activities this test
        // launched, which the logout check on WebLoginActivity relies on.
        shadowOf(app).clearNextStartedActivities();
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // views can be clicked at once; the idle that follows lets work queued during startup run
        // before the caller asserts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Campus.idle();
        return main;
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        MainActivity main = start();
        // Each row is one tab: its index, its clickable layout, its icon view, its label, and the
        // icon resource it shows when selected. The fragment tag is the index plus one, so home is
        // 1, news 2, service 3 and mine 4.
        int[][] tabs = {{0, R.id.menu_home_rl, R.id.menu_home_bg, R.id.menu_home_text, R.mipmap.bottom_menu_home_s},
                {1, R.id.menu_news_rl, R.id.menu_news_bg, R.id.menu_news_text, R.mipmap.bottom_menu_news_s},
                {2, R.id.menu_service_rl, R.id.menu_service_bg, R.id.menu_service_text, R.mipmap.bottom_menu_service_s},
                {3, R.id.menu_mine_rl, R.id.menu_mine_bg, R.id.menu_mine_text, R.mipmap.bottom_menu_mine_s}};
        Class<?>[] fragments = {HomeFragment.class, NewsFragment.class, ServiceFragment.class, MineFragment.class};
        for (int[] tab : tabs) {
            // Index 0 is home, which shows on start, so it is checked without a click; the other
            // tabs are clicked and idled first.
            if (tab[0] > 0) {
                main.findViewById(tab[1]).performClick();
                Campus.idle();
            }
            for (int[] other : tabs) {
                // Rows are compared by reference, since the inner loop walks the same array;
                // exactly one tab, the current one, is expected to be on.
                boolean on = other == tab;
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(other[0] + 1));
                // A tab's fragment may not exist before its first click, so a null fragment counts
                // as not visible.
                assertEquals(on, f != null && f.isVisible());
                if (on) {
                    assertTrue(fragments[tab[0]].isInstance(f));
                }
                int color = main.getColor(on ? R.color.colorPrimary : R.color.gray_9);
                assertEquals(color, ((TextView) main.findViewById(other[3])).getCurrentTextColor());
                // The icon is identified by the resource id its background drawable was created
                // from, as recorded by the shadow.
                int icon = shadowOf(((ImageView) main.findViewById(other[2])).getBackground()).getCreatedFromResId();
                assertEquals(on, icon == other[4]);
            }
        }
        // onKeyDown is called directly, so only the activity's own back handling runs.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.click_more_exit), ShadowToast.getTextOfLatestToast());
        main.startTime -= 2000; // the app times presses by the wall clock: the hint was 2 s ago
        // Two seconds after the hint, a press counts as a first press again: a second toast
        // appears and the activity stays open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // This third press comes straight after the second toast, inside the window, so it
        // finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // Storage is mounted and its permissions granted before start, so the download needs no
        // grant after the click, unlike the major-release test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start();
        // The update check answers asynchronously, so the test waits until a dialog exists rather
        // than idling once.
        Campus.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Campus.text(dialog.getWindow().getDecorView(), R.id.dialog_title).contains("1.1.0"));
        // The negative button is the one that starts the download here; an install intent is
        // expected after it.
        dialog.findViewById(R.id.dialog_negative).performClick();
        Intent install = Campus.awaitStarted();
        // The APK is expected in the app's external cache directory under a fixed name, holding
        // the content the test server served.
        File apk = new File(FileUtil.getExternalCacheDir(main), "wecampus.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("WeCampus 1.1.0"));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's FileProvider authority, so the intent data must be
        // the content URI for that file.
        assertEquals(FileProvider.getUriForFile(main, "com.neusoft.edu.wecampus.gangkeda.fileprovider", apk), install.getData());
    }

    @Test
    public void majorReleaseIsOfferedAndDownloadsOnceStorageIsGranted() throws Exception {
        // The server now offers a 2.0 release; this test grants no storage permission before the
        // click.
        Campus.releaseMajorVersion();
        MainActivity main = start();
        Campus.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Campus.text(dialog.getWindow().getDecorView(), R.id.dialog_title).contains("2.0"));
        dialog.findViewById(R.id.dialog_negative).performClick();
        // The download waits for the storage grant; once Campus.grantStorage runs, the install
        // intent follows.
        Campus.grantStorage(main);
        assertEquals(Intent.ACTION_VIEW, Campus.awaitStarted().getAction());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        JsonObject data = Campus.data();
        // Removing the second entry of the versions list leaves the server offering nothing newer,
        // so no update dialog may appear.
        data.getAsJsonArray("versions").remove(1);
        Campus.SERVER.setData(data);
        // requests run at once, so every reply has arrived once the looper is idle
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The try/finally restores the default schedulers even if start() throws, so later tests
        // do not run their requests on the trampoline.
        try {
            start();
        } finally {
            RxJavaPlugins.reset();
        }
        // Since every reply has already been handled, a missing dialog means none was shown, not
        // that one is still on the way.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void licenceThenPrivacyPops() {
        // Clearing preferences forgets both acceptances, so the licence popup shows on start.
        PreferenceUtil.clear(app);
        start();
        PopupWindow licence = shadowOf(app).getLatestPopupWindow();
        assertTrue(licence.isShowing());
        licence.getContentView().findViewById(R.id.pop_agree).performClick();
        // Agreeing stores the licence acceptance, and a second, different popup for privacy then
        // shows.
        assertTrue(PreferenceUtil.getBoolean(app, "KEY_IS_ACCEPT_LICENSE", false));
        PopupWindow secret = shadowOf(app).getLatestPopupWindow();
        assertNotSame(licence, secret);
        assertTrue(secret.isShowing());
        secret.getContentView().findViewById(R.id.pop_agree).performClick();
        assertFalse(secret.isShowing());
        // Agreeing to the privacy popup closes it without opening another one.
        assertSame(secret, shadowOf(app).getLatestPopupWindow());
        // A second start with both acceptances stored opens no new popup, so the latest popup is
        // still the privacy one.
        start();
        assertSame(secret, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void logoutClearsTheUserAndOpensSignIn() {
        MainActivity main = start();
        // A session cookie for the server is set so the test can check that logout removes it.
        CookieManager.getInstance().setCookie(Campus.SERVER.url(), "JSESSIONID=abc");
        main.findViewById(R.id.menu_mine_rl).performClick();
        Campus.idle();
        main.findViewById(R.id.unbind_rl).performClick();
        // The negative button of the confirmation dialog confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        Campus.idle();
        assertNull(PreferenceUtil.getString(app, "idNumber", null));
        assertNull(CookieManager.getInstance().getCookie(Campus.SERVER.url()));
        // Logout clears the user's id and the cookie but keeps the licence and privacy
        // acceptances.
        assertTrue(PreferenceUtil.getBoolean(app, "KEY_IS_ACCEPT_LICENSE", false));
        assertTrue(PreferenceUtil.getBoolean(app, "KEY_IS_ACCEPT_SECRET", false));
        assertEquals(WebLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
