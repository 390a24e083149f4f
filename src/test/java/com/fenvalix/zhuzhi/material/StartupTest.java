/*
 * Starts the app through its launcher activity and checks the first-run flow: the three-page
 * guide, the 进入首页 button that finishes the guide and opens the main screen with three tabs, and
 * the news feed fetched from the server. A second test starts every activity listed in the
 * manifest on its own and needs only that each start yields a window.
 */
package com.fenvalix.zhuzhi.material;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.ui.activity.MainActivity;
import com.fenvalix.zhuzhi.material.ui.activity.WelcomeActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartupTest extends AppTestCase {

    /** The guide, 进入首页, the three tabs and the news feed from the server. */
    @Test
    public void firstRunGuideThenHomeWithTheNewsFeed() {
        WelcomeActivity welcome = (WelcomeActivity) launchLauncher();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
        // The guide has three pages, so index 2 is the last one, where 进入首页 must be visible.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();
        assertTrue(visibleTexts(welcome.getWindow().getDecorView()).contains("进入首页"));
        click(welcome, R.id.tvHome);
        assertTrue(welcome.isFinishing());

        final MainActivity main = follow(welcome, MainActivity.class);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.mainTabBar);
        assertEquals(3, tabs.getChildCount());
        // The feed arrives from the server asynchronously, so its title is polled for rather than
        // checked at once.
        waitFor("the news feed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return visibleTexts(main.getWindow().getDecorView()).contains("装配式建筑资料编制要点");
            }
        });
    }

    /** Every screen of the manifest starts, its layout inflated and its views bound. */
    @Test
    public void everyScreenStarts() throws Exception {
        // GET_ACTIVITIES fills info.activities with every activity the manifest declares.
        PackageInfo info = App.getInstance().getPackageManager()
                .getPackageInfo(App.getInstance().getPackageName(), PackageManager.GET_ACTIVITIES);
        for (ActivityInfo activity : info.activities) {
            // Each activity is started by its class name alone, with no extras, so one that fails
            // to inflate or bind its views fails the test here.
            Activity started = launch(Class.forName(activity.name).asSubclass(Activity.class));
            assertNotNull(activity.name, started.getWindow().getDecorView());
        }
    }
}
