/*
 * Robolectric test of the web view fragment that MainActivity shows over the service tab. It
 * checks that the page loads signed, that a link to another host leaves no additional headers, and
 * that the back key first steps back through web history, then hides the fragment tagged 5 and
 * shows the tab tagged 3 again.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;
import com.neusoft.edu.wecampus.gangkeda.view.activity.WebviewActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewFragmentTest {

    @Test
    public void loadsTheSignedPageAndBackGoesThroughHistoryThenToTheTab() throws Exception {
        Campus.reset();
        Campus.signIn(Campus.STUDENT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_service_rl).performClick();
        String url = Campus.SERVER.url() + "tp_up/page";
        main.showWebViewFragment("课表", url);
        Campus.idle();
        FragmentManager fm = main.getSupportFragmentManager();
        // showWebViewFragment puts the page in the fragment tagged 5; the service tab stays as tag
        // 3 beneath it.
        WebView webView = fm.findFragmentByTag("5").getView().findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The activity test's check is reused, so the fragment is held to the same signing rule
        // against the student's server record.
        WebviewActivityTest.assertSigned(webView, Campus.SERVER.user(Campus.STUDENT));
        // A host other than the server must leave the last recorded additional headers empty.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example/page");
        assertTrue(shadowOf(webView).getLastAdditionalHttpHeaders().isEmpty());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Robolectric's WebView keeps no real history, so canGoBack is set by hand to choose which
        // path onKeyDown takes.
        shadowOf(webView).setCanGoBack(true);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Campus.idle();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // With history left, back stays inside the page: one goBack, and the service tab stays
        // hidden.
        assertTrue(fm.findFragmentByTag("3").isHidden());

        shadowOf(webView).setCanGoBack(false);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Campus.idle();
        // Still 1: without history, back makes no further goBack call but hides the web fragment
        // and shows tab 3.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(fm.findFragmentByTag("5").isHidden());
        assertFalse(fm.findFragmentByTag("3").isHidden());
    }
}
