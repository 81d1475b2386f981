/*
 * Tests the notice list on the home tab. With the server's notices, the first two carry the top
 * marker, tapping a notice opens it as a web page, and the More link switches to the news tab.
 * With no notices, a no-data view shows instead. HomeFragmentTest.start() supplies the signed-in
 * MainActivity.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeNewsSingleViewTest {

    @Before
    public void setUp() {
        Campus.reset();
    }

    /** The home tab's notice list once the panel has its reply. */
    private static ListView notices(MainActivity a) {
        ListView list = a.findViewById(R.id.pim_listview);
        // Either outcome ends the wait: items have arrived, or the list was hidden because there
        // are none.
        Campus.waitFor(() -> list.getCount() > 0 || list.getVisibility() == View.GONE);
        return list;
    }

    @Test
    public void latestNoticesTopOnesMarkedOpenOnTapAndMoreOpensNews() {
        MainActivity a = HomeFragmentTest.start();
        ListView list = notices(a);
        // The server's notices fill ten rows.
        assertEquals(10, list.getCount());
        for (int i = 0; i < 10; i++) {
            // Only positions 0 and 1 show the top marker.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, list.getChildAt(i).findViewById(R.id.top_tv).getVisibility());
        }
        // the tap debounce is process-wide, in real time: tap until it is let through
        Campus.waitFor(() -> {
            list.performItemClick(list.getChildAt(2), 2, 2);
            Campus.idle();
            // The test takes a fragment tagged 5 as the sign that the tap was handled.
            return a.getSupportFragmentManager().findFragmentByTag("5") != null;
        });
        Campus.assertWeb(a, "教务通知", Campus.SERVER.url() + "notice/N013");

        a.findViewById(R.id.news_more_tv).performClick();
        Campus.idle();
        Fragment news = a.getSupportFragmentManager().findFragmentByTag("2");
        // News has tag 2, as in MainActivity's tabs.
        assertTrue(news instanceof NewsFragment);
        assertTrue(news.isVisible());
        // the News list arrives within this test: no request or loading dialog of it is left for the next one
        ListView newsList = news.getView().findViewById(R.id.class_gridView);
        Campus.waitFor(() -> newsList.getCount() > 0);
    }

    @Test
    public void noNoticesShowsNoDataView() {
        JsonObject data = Campus.data();
        // An empty notices array hides the list and shows the no-data view.
        data.add("notices", new JsonArray());
        Campus.SERVER.setData(data);
        MainActivity a = HomeFragmentTest.start();
        notices(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data_rl).getVisibility());
    }
}
