/*
 * Tests the web sign-in screen. It loads the portal's login page, and when the page reports
 * success with a user record, the activity stores the record's fields in preferences, opens
 * MainActivity and finishes. A record without a usable password is refused with a toast, and
 * nothing is stored. setUp builds a fresh activity after resetting Campus.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.model.HomeModel;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebLoginActivityTest {
    private WebLoginActivity login;

    @Before
    public void setUp() {
        Campus.reset();
        login = Robolectric.buildActivity(WebLoginActivity.class).setup().get();
    }

    @Test
    public void signInSavesTheUserAndOpensMain() {
        WebView web = login.findViewById(R.id.login_webview);
        // The login page is the base URL followed by tp_up/login.
        assertEquals(HomeModel.getBaseUrl() + "tp_up/login", shadowOf(web).getLastLoadedUrl());
        JsonObject user = Campus.SERVER.user(Campus.STUDENT);
        login.loginSuccess(user.toString());
        Campus.idle();
        // Pairs of preference key and record field; the password is stored under two keys,
        // password and KEY_USER_PWD.
        String[][] keys = {{"idNumber", "ID_NUMBER"}, {"password", "PASSWORD"}, {"KEY_USER_PWD", "PASSWORD"},
                {"userName", "USER_NAME"}, {"email", "EMAIL"}, {"mobile", "MOBILE"},
                {"unitUid", "UNIT_UID"}, {"unitName", "UNIT_NAME"}};
        for (String[] k : keys) {
            // The preference key is the assertion message, so a failure names the key that
            // differs.
            assertEquals(k[0], user.get(k[1]).getAsString(), PreferenceUtil.getString(login, k[0], null));
        }
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void recordWithoutPasswordIsRefused() {
        JsonObject user = Campus.SERVER.user(Campus.STUDENT);
        user.remove("PASSWORD");
        // Both a record lacking PASSWORD and one where it is JSON null must be refused.
        JsonObject nullPassword = user.deepCopy();
        nullPassword.add("PASSWORD", JsonNull.INSTANCE);
        for (JsonObject record : new JsonObject[]{user, nullPassword}) {
            // Resetting toasts each round makes the latest toast belong to the current record.
            ShadowToast.reset();
            login.loginSuccess(record.toString());
            Campus.idle();
            assertEquals(login.getString(R.string.login_record_incomplete), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
            assertNull(PreferenceUtil.getString(login, "idNumber", null));
            assertFalse(login.isFinishing());
        }
    }
}
