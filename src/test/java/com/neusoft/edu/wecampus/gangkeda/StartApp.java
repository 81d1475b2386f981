package com.neusoft.edu.wecampus.gangkeda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.edu.wecampus.gangkeda.view.activity.WebLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import campus.CampusServer;

/**
 * The start command (README): the campus server stand-in on a data file, the app's server
 * setting pointed at it, and the app launched in Robolectric as a device would. With
 * -Dlogin=<id number> it also acts as the sign-in page. Prints each screen it reaches and
 * saves a screenshot of the last one as target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // -Ddata picks another data file; by default it uses the same file as the tests.
        CampusServer server = CampusServer.fromFile(System.getProperty("data", "stubs/server/campus.json"));
        // Set before the first activity is built, so the app's server setting already points here.
        System.setProperty("wecampus.server", server.start());
        String login = System.getProperty("login");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Follows each started activity in turn and stops at the first screen that starts none,
        // which is left in activity. With no launch intent, activity stays null and the screenshot
        // step throws.
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            run(3);
            if (activity instanceof WebLoginActivity && login != null) {
                ((WebLoginActivity) activity).loginSuccess(server.user(login).toString());
                // Cleared so the sign-in happens only once; a later login screen is left as it is.
                login = null;
                run(1);
            }
            System.out.println("== " + screen.getSimpleName() + ": " + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
            // Only the first activity a screen started is followed.
            intent = shadowOf(app).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out with a nonzero size, or createBitmap throws.
        // NATIVE graphics mode is what gives real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screenshot.png");
        server.shutdown();
    }

    /** Runs the main looper for that many seconds of app time, letting replies arrive. */
    private static void run(int seconds) throws InterruptedException {
        // seconds * 10 steps of 100 ms app time each: run(3) is 30 steps, 3 s of app time and
        // about 0.6 s of real sleep for io threads to reply.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<String> texts(View view, List<String> found) {
        // Collects only shown, non-empty TextViews, in depth-first view-tree order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
