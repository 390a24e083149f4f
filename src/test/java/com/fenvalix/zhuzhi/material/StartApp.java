package com.fenvalix.zhuzhi.material;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): Robolectric, as the host, launches the
 * manifest's launcher activity with the real App against the server stand-in, follows the app to
 * the screen it ends on and prints what that screen shows.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity activity = launchLauncher();
        Thread.sleep(1000);
        idle();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            Thread.sleep(1000);
            idle();
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
