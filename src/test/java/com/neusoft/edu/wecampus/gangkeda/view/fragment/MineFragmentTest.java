/*
 * Robolectric tests of the Mine tab: each test builds MainActivity against data served through
 * Campus, switches to the Mine fragment and checks what it shows and where its rows lead. setUp
 * clears Campus and signs in the student before every test. Tests that change the served data call
 * setData before the requests that must see it. open() waits for the home grid before tapping
 * Mine, and tap() idles Campus after each click so the click's work has run before the asserts.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import static com.neusoft.edu.wecampus.gangkeda.Campus.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;
import com.neusoft.edu.wecampus.gangkeda.view.activity.WebviewActivity;
import com.neusoft.edu.wecampus.gangkeda.view.widget.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MainActivity main;
    /**
     * Root view of the fragment tagged 4, the one found after the Mine menu row is clicked; the
     * asserts read its text views.
     */
    private View mine;

    @Before
    public void setUp() {
        // Reset comes first so served data or state changed by an earlier test cannot leak into
        // this one; sign-in follows because the asserts expect the student's details.
        Campus.reset();
        Campus.signIn(Campus.STUDENT);
    }

    /** Starts the app, waits for the home screen's reply (its counts), then opens Mine. */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View apps = main.findViewById(R.id.app_list_gridView);
        // The condition is polled by Campus.waitFor, so it reads the grid's adapter afresh on
        // every check instead of a value taken once.
        Campus.waitFor(() -> ((GridView) apps).getAdapter() != null);
        main.findViewById(R.id.menu_mine_rl).performClick();
        Campus.idle();
        // Looked up only after the click and Campus.idle(), so whatever the click queued has had
        // its turn before the tag is searched.
        mine = fragment("4").getView();
    }

    /**
     * Gives null when no fragment has the tag; callers call getView() on the result directly, so a
     * missing tag fails with a NullPointerException rather than an assert.
     */
    private Fragment fragment(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Used for rows of Mine, of child pages and of dialogs alike; idling after the click lets the
     * caller assert on what the click started.
     */
    private void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        Campus.idle();
    }

    @Test
    public void showsTheUserAndCountsAndPersonalInfoGoesAndComesBack() {
        JsonObject data = Campus.data();
        // Changed before setData and open(), so the first home request already serves the second
        // message as unread.
        data.getAsJsonArray("messages").get(1).getAsJsonObject().addProperty("IS_READ", "0");
        Campus.SERVER.setData(data);
        open();
        assertEquals("张子涵", text(mine, R.id.name_text));
        assertEquals(Campus.STUDENT, text(mine, R.id.idnumber_text));
        // The mail count is expected as the number, one space, then the email_unit string.
        assertEquals("2 " + main.getString(R.string.email_unit), text(mine, R.id.mail_text));
        assertEquals("3", text(mine, R.id.loan_lib_text));
        assertEquals("1", text(mine, R.id.overdue_lib_text));
        assertEquals("V1.0.0", text(mine, R.id.version_text));
        // Personal info opens as the fragment tagged 6; back from it must show Mine again and hide
        // that page.
        tap(mine, R.id.personal_rl);
        View person = fragment("6").getView();
        assertTrue(person.isShown());
        assertEquals("张子涵", text(person, R.id.name_text));
        assertEquals("13804123456", text(person, R.id.mobile_text));
        assertEquals("zhangzh@stu.campus.example", text(person, R.id.email_text));
        tap(person, R.id.back_rl);
        assertTrue(mine.isShown() && !person.isShown());
    }

    @Test
    public void missingNameAndIdShowPlaceholders() {
        // Empty strings, not removed keys: the fragment must treat an empty name and id as missing
        // and show the no_name and no_idnumber placeholders.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "userName", "");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "idNumber", "");
        // open() is not used here, so there is no wait for the home grid; only the name and id are
        // checked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The decor view holds the whole window, so tap() can find the menu row from it.
        tap(main.getWindow().getDecorView(), R.id.menu_mine_rl);
        mine = fragment("4").getView();
        assertEquals(main.getString(R.string.no_name), text(mine, R.id.name_text));
        assertEquals(main.getString(R.string.no_idnumber), text(mine, R.id.idnumber_text));
    }

    @Test
    public void aboutAndSecretOpenTheirPages() throws Exception {
        open();
        // rows[i] goes with pages[i], which holds the asset file name and the title string the web
        // page must be opened with.
        int[] rows = {R.id.about_rl, R.id.secret_rl};
        String[][] pages = {{"userInfo", main.getString(R.string.mine_about)}, {"secretInfo", main.getString(R.string.mine_secret)}};
        for (int i = 0; i < 2; i++) {
            tap(mine, rows[i]);
            // Robolectric records started activities instead of launching them; each tap's intent
            // is taken off in turn, so row i must give intent i.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("file:////android_asset/" + pages[i][0] + ".html", intent.getStringExtra("weburl"));
            assertEquals(pages[i][1], intent.getStringExtra("webName"));
            // The \A delimiter makes the whole asset one token, which checks that the page the
            // intent names exists and ends with a closing html tag.
            try (Scanner in = new Scanner(main.getAssets().open(pages[i][0] + ".html"), "UTF-8").useDelimiter("\\A")) {
                assertTrue(in.next().trim().endsWith("</html>"));
            }
        }
    }

    @Test
    public void versionCheckSaysLatestOrFailedOrOffersTheUpdate() {
        JsonObject data = Campus.data();
        JsonArray versions = data.getAsJsonArray("versions");
        // With the second version removed, the first check is expected to toast get_version_last.
        versions.remove(1);
        Campus.SERVER.setData(data);
        open();
        tap(mine, R.id.version_rl);
        Campus.waitFor(() -> main.getString(R.string.get_version_last).equals(ShadowToast.getTextOfLatestToast()));
        // A RELEASE_TIME that is plain text is expected to make the next check fail with the
        // get_version_fail toast.
        versions.get(0).getAsJsonObject().addProperty("RELEASE_TIME", "soon");
        Campus.SERVER.setData(data);
        tap(mine, R.id.version_rl);
        Campus.waitFor(() -> main.getString(R.string.get_version_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Fresh data is expected to offer an update whose dialog title names 1.1.0.
        Campus.SERVER.setData(Campus.data());
        tap(mine, R.id.version_rl);
        Campus.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing() && text(update.getWindow().getDecorView(), R.id.dialog_title).contains("1.1.0"));
    }

    @Test
    public void majorReleaseIsOfferedAndDownloadsOnceStorageIsGranted() throws Exception {
        // With a major release the app also offers the update on start, so that first dialog is
        // dismissed before the Mine row is tapped.
        Campus.releaseMajorVersion();
        open();
        // Clears starts made while opening, so a start seen later comes from the update dialog.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Campus.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog atStart = ShadowDialog.getLatestDialog();
        atStart.dismiss();
        tap(mine, R.id.version_rl);
        // The start dialog is excluded, so the wait cannot be met by the dialog already dismissed.
        Campus.waitFor(() -> ShadowDialog.getLatestDialog() != atStart && ShadowDialog.getLatestDialog() instanceof BaseDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(text(update.getWindow().getDecorView(), R.id.dialog_title).contains("2.0"));
        // The download is started from the negative button; it goes ahead only once storage is
        // granted, and then an ACTION_VIEW start is expected.
        tap(update.getWindow().getDecorView(), R.id.dialog_negative);
        Campus.grantStorage(main);
        assertEquals(Intent.ACTION_VIEW, Campus.awaitStarted().getAction());
    }
}
