/*
 * Signs in, opens Mine in MainActivity, and switches the language twice through LanguageActivity.
 * After each switch it checks that MainActivity was recreated and shows Mine again. It also checks
 * that the bottom menu labels match the resources of the chosen locale, and that the first app in
 * the grid carries its name for that language from the server data.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One controller for the whole test: after a recreation its get() returns the new instance,
     * which lets choose compare the screen before and after.
     */
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

    @Test
    public void englishThenChineseFromMine() {
        Campus.reset();
        Campus.signIn(Campus.STUDENT);
        JsonObject first = Campus.data().getAsJsonArray("apps").get(0).getAsJsonObject();
        main.setup().get().findViewById(R.id.menu_mine_rl).performClick();
        Campus.idle();
        choose(R.id.language_english_rl, Locale.ENGLISH, first.get("APP_ENGLISH_NAME").getAsString());
        choose(R.id.language_chinese_rl, Locale.SIMPLIFIED_CHINESE, first.get("APP_NAME").getAsString());
    }

    /** Mine, the language row, a language: MainActivity comes back on Mine in that language. */
    private void choose(int row, Locale locale, String appName) {
        MainActivity before = main.get();
        // Clears any queued starts, so the next started activity is the one opened by the language
        // row.
        shadowOf(app).clearNextStartedActivities();
        before.findViewById(R.id.language_rl).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        language.findViewById(row).performClick();
        Campus.idle();
        // Choosing a language must finish LanguageActivity.
        assertTrue(language.isFinishing());
        MainActivity after = main.get();
        // A different instance shows that MainActivity was recreated rather than kept.
        assertNotSame(before, after);
        // The expected labels come from a context set to the locale, so the test holds no
        // translations of its own.
        Configuration conf = new Configuration(app.getResources().getConfiguration());
        conf.setLocale(locale);
        android.content.Context expected = app.createConfigurationContext(conf);
        int[][] menu = {{R.id.menu_home_text, R.string.menu_bottom_home}, {R.id.menu_news_text, R.string.menu_bottom_news},
                {R.id.menu_service_text, R.string.menu_bottom_service}, {R.id.menu_mine_text, R.string.menu_bottom_mine}};
        for (int[] m : menu) {
            assertEquals(expected.getString(m[1]), Campus.text(after.getWindow().getDecorView(), m[0]));
        }
        // The fragment tagged "4" must be Mine and visible, so the recreated screen comes back on
        // Mine.
        assertTrue(after.getSupportFragmentManager().findFragmentByTag("4") instanceof MineFragment);
        assertTrue(after.getSupportFragmentManager().findFragmentByTag("4").isVisible());
        GridView grid = after.findViewById(R.id.app_list_gridView);
        // The grid gets its adapter only after the server replies, so the looper is run until it
        // appears.
        Campus.waitFor(() -> grid.getAdapter() != null);
        // Builds the first item's view from the adapter, with no view to reuse, to read its name.
        View item = grid.getAdapter().getView(0, null, grid);
        assertEquals(appName, Campus.text(item, R.id.item_name));
    }
}
