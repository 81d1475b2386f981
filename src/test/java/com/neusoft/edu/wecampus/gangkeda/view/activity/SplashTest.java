/*
 * Checks where the splash screen leads once its one-second delay ends: to sign-in without stored
 * credentials, to MainActivity with them, and nowhere if the screen is destroyed first. Time is
 * advanced on the paused main looper with idleFor.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.neusoft.edu.wecampus.gangkeda.Campus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        // Nobody is signed in after the reset, which the first two tests rely on.
        Campus.reset();
    }

    @Test
    public void withoutCredentialsOpensSignInAfterASecond() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // At 900 ms nothing has started yet; 200 ms more passes the one-second mark, so sign-in
        // must have started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(WebLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingWithinASecondOpensNothing() {
        // The activity is paused, stopped and destroyed before any time passes; two seconds later
        // still nothing has launched, so leaving drops the pending launch.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withCredentialsOpensMain() {
        Campus.signIn(Campus.STUDENT);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
