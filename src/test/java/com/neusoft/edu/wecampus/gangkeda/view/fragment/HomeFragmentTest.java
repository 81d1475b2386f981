/*
 * Tests the home tab of MainActivity with the student signed in. The app grid opens apps or the
 * service tab and reloads after a pull-to-refresh. The scan button asks for the camera before
 * starting the scanner and then opens the scanned link, and the message button opens the message
 * centre. The static start() prepares the activity and is shared with HomeNewsSingleViewTest; each
 * test resets Campus first.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.model.HomeModel;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceItemEntity;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        Campus.reset();
    }

    /** The student signed in, MainActivity started, the home tab's app grid filled. */
    static MainActivity start() {
        Campus.signIn(Campus.STUDENT);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is cleared after setup, so launches made during startup are not mistaken for
        // ones caused by the test.
        shadowOf(a.getApplication()).clearNextStartedActivities();
        GridView grid = a.findViewById(R.id.app_list_gridView);
        // The grid's adapter is set once the app list has arrived, so this wait marks the home tab
        // as loaded.
        Campus.waitFor(() -> grid.getAdapter() != null);
        return a;
    }

    private static String name(GridView grid, int i) {
        // Grid items are ServiceItemEntity objects; the name compared is aPP_NAME, not the English
        // name.
        return ((ServiceItemEntity) grid.getItemAtPosition(i)).getaPP_NAME();
    }

    @Test
    public void appGridOpensAppsAndMoreAndReloadsOnPull() {
        MainActivity a = start();
        GridView grid = a.findViewById(R.id.app_list_gridView);
        // The initial list fills ten cells, and the last one is the More entry.
        assertEquals(10, grid.getCount());
        assertEquals("网上报修", name(grid, 8));
        assertEquals(a.getString(R.string.more), name(grid, 9));
        // Item 7 has no service URL, so a toast shows instead of a page.
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        assertEquals(a.getString(R.string.no_service_url), ShadowToast.getTextOfLatestToast());

        JsonObject data = Campus.data();
        JsonArray apps = new JsonArray();
        apps.add("1002");
        // The first user in the data keeps only app 1002, so after the reload the grid holds that
        // app plus More.
        data.getAsJsonArray("users").get(0).getAsJsonObject().add("apps", apps);
        Campus.SERVER.setData(data);
        View pull = a.findViewById(R.id.fresh_list_refresh_view);
        // The drag reaches half the view's height, which this test takes as far enough to start a
        // refresh; the finger moves from y 10 to 60, then to that point.
        int far = pull.getHeight() / 2;
        // without touch mode the page may have scrolled to a focused item; the pull starts at the top
        a.findViewById(R.id.scroll).scrollTo(0, 0);
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, far}, {MotionEvent.ACTION_UP, far}}) {
            // Each event has downTime and eventTime 0, x 100, the row's y, and no meta state.
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        // Two items show that the pull made a fresh request to the server.
        Campus.waitFor(() -> grid.getCount() == 2);

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The app opens in the in-app web page with its name as the title and app/1002 as the URL.
        Campus.assertWeb(a, "成绩查询", Campus.SERVER.url() + "app/1002");
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Campus.idle();
        // The More item switches to the service tab, whose fragment tag is 3.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("3").isVisible());
    }

    @Test
    public void scanAsksForCameraThenOpensScannedUrl() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity a = start();
        ShadowActivity shadow = shadowOf(a);
        View scan = a.findViewById(R.id.scan_rl);
        scan.performClick();
        // Without camera permission, the click only requests it.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadow.getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        // The permission request is the only started activity; the scanner has not started yet.
        assertNull(shadow.getNextStartedActivity());

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.performClick();
        // With the permission granted, the click starts the scanner for a result.
        Intent scanner = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.CaptureActivity", scanner.getComponent().getClassName());
        String url = Campus.SERVER.url() + "scanned";
        // The result code 10011 and the extra key SACN_RESULT_KEY, spelt so, carry the scanned
        // link back to the activity.
        shadow.receiveResult(scanner, 10011, new Intent().putExtra("SACN_RESULT_KEY", url));
        Campus.assertWeb(a, a.getString(R.string.scan), url);
    }

    @Test
    public void messageButtonOpensMessageCentre() {
        MainActivity a = start();
        a.findViewById(R.id.top_msg_rl).performClick();
        // The message centre is a fixed portal view whose header, menu and footer are hidden by
        // the query parameters.
        Campus.assertWeb(a, a.getString(R.string.my_message), HomeModel.getBaseUrl()
                + "tp_up/view?m=up&hideheader=true&hidemenu=true&hidefooter=true#act=sys/uacm/msgcenter");
    }
}
