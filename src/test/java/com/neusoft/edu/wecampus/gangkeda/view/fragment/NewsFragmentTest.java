/*
 * Robolectric tests of the news tab's notice list: paging on scroll, pull to refresh, opening a
 * notice, and the no-data view with its refresh button. Each test opens MainActivity, clicks the
 * news menu row and takes the fragment tagged 2 with its list. The list fills asynchronously, so
 * every check waits on list.getCount() or a view's visibility instead of asserting at once.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private MainActivity main;
    private View root;
    private ListView list;

    @Before
    public void setUp() {
        Campus.reset();
        Campus.signIn(Campus.STUDENT);
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_news_rl).performClick();
        Campus.idle();
        root = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        // The id names a grid, but the field's type makes findViewById return it as a ListView.
        list = root.findViewById(R.id.class_gridView);
    }

    /** Real time passes: for the 800 ms tap debounce, or to see that no reply comes. */
    private static void pass(long ms) {
        // Wall-clock time, not the looper's virtual clock, so real time has gone by when waitFor
        // returns.
        long end = System.currentTimeMillis() + ms;
        Campus.waitFor(() -> System.currentTimeMillis() > end);
    }

    private void scrollTo(int row) {
        list.setSelection(row);
        // Advances the main looper by 100 ms so the list's scroll callbacks run and a next-page
        // load can begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void touch(int action, int y) {
        // Down time and event time are 0 and x is 10; only the action and y matter. The event goes
        // to the refresh view around the list.
        root.findViewById(R.id.fresh_list_refresh_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void scrollingLoadsPagesUpToTheTotalAndPullingRefreshesPageOne() {
        open();
        // Page one holds 10 notices; scrolling to row 9, its last row, loads page two, and 13
        // means the total is 13.
        Campus.waitFor(() -> list.getCount() == 10);
        scrollTo(9);
        Campus.waitFor(() -> list.getCount() == 13);
        JsonObject more = Campus.data();
        JsonArray notices = more.getAsJsonArray("notices");
        // Doubling the notices on the server would allow more pages, yet the count must stay 13: a
        // list already holding the total it was given must not grow.
        notices.addAll(notices.deepCopy());
        Campus.SERVER.setData(more);
        scrollTo(12);
        pass(500);
        assertEquals(13, list.getCount());
        scrollTo(0);
        // Down at y 10, then moves to 60 and 400: a 390 px drag from the top of the list pulls a
        // refresh, and after the release page one alone brings the count back to 10.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 60);
        touch(MotionEvent.ACTION_MOVE, 400);
        touch(MotionEvent.ACTION_UP, 400);
        Campus.waitFor(() -> list.getCount() == 10);
    }

    @Test
    public void tappingANoticeOpensItsLink() {
        open();
        Campus.waitFor(() -> list.getCount() == 10);
        // Waits past the 800 ms tap debounce so the click below is not ignored.
        pass(850);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Campus.assertWeb(main, "通知公告", Campus.SERVER.url() + "notice/N006");
    }

    @Test
    public void failedLoadShowsNoDataAndItsRefreshLoadsPageOne() {
        JsonObject bad = Campus.data();
        // A LINK that is an object instead of text is expected to make the load fail and show the
        // no-data view.
        bad.getAsJsonArray("notices").get(0).getAsJsonObject().add("LINK", new JsonObject());
        Campus.SERVER.setData(bad);
        open();
        View noData = root.findViewById(R.id.no_date_view);
        Campus.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        Campus.SERVER.setData(Campus.data());
        // Good data is put back before the refresh, and the wait lets the 800 ms debounce pass
        // first.
        pass(850);
        root.findViewById(R.id.refresh_btn).performClick();
        Campus.waitFor(() -> list.getCount() == 10 && noData.getVisibility() == View.GONE);
    }
}
