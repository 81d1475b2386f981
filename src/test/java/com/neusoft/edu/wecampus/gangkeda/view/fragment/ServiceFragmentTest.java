/*
 * Robolectric tests of the service tab, the fragment tagged 3, whose one section is the signed-in
 * user's collection. open() signs in the student, switches tabs, waits for a list row, and asserts
 * the single tab and row titles, so every test starts from that shape. One test taps apps in the
 * collection grid; the other serves a user with no apps and checks the empty view.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import static com.neusoft.edu.wecampus.gangkeda.Campus.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {
    private MainActivity main;
    private View row;

    @Before
    public void setUp() {
        // Sign-in is left to open(), which runs after any data change a test makes.
        Campus.reset();
    }

    /** Opens the service tab: one tab and one list row (row), both the collection section. */
    private void open() {
        Campus.signIn(Campus.STUDENT);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_service_rl).performClick();
        Campus.idle();
        View root = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        TabLayout tabs = root.findViewById(R.id.service_tabs);
        ListView list = root.findViewById(R.id.service_listview);
        // Waits on laid-out children, not the adapter count, so getChildAt(0) below has a row to
        // return.
        Campus.waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, tabs.getTabCount());
        row = list.getChildAt(0);
        String collection = main.getString(R.string.service_collection);
        assertEquals(collection, text(tabs.getTabAt(0).getCustomView(), R.id.tab_item_title));
        assertEquals(collection, text(row, R.id.service_list_title));
    }

    @Test
    public void collectionHoldsTheUsersAppsAndOpensThem() {
        open();
        GridView grid = row.findViewById(R.id.service_list_gridView);
        // The student's collection is expected to hold 12 apps.
        assertEquals(12, grid.getAdapter().getCount());
        // The eighth app is expected to have no URL, so tapping it shows the no_service_url toast.
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        assertEquals(main.getString(R.string.no_service_url), ShadowToast.getTextOfLatestToast());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The first app opens in the web view at the server's app/1001 path.
        Campus.assertWeb(main, "课表查询", Campus.SERVER.url() + "app/1001");
    }

    /** Only the collection section comes to this fragment; it stays, empty, for a user with no apps. */
    @Test
    public void emptyCollectionIsKept() {
        JsonObject data = Campus.data();
        // The first user's apps are emptied; the row must then show no_data_rl and hide its grid.
        data.getAsJsonArray("users").get(0).getAsJsonObject().add("apps", new JsonArray());
        Campus.SERVER.setData(data);
        open();
        assertEquals(View.VISIBLE, row.findViewById(R.id.no_data_rl).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.service_list_gridView).getVisibility());
    }
}
