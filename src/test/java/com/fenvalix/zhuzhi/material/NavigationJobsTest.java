/*
 * Tests for starting the app and moving around it: a launch after the guide has been seen,
 * switching the three main tabs and the two 查询 sub-tabs, and exiting with two back presses.
 * Screens are checked through fragment tags and visibility, and each click is followed by idle so
 * posted work runs first. The back-twice rule runs on the wall clock, so that test sleeps for
 * real.
 */
package com.fenvalix.zhuzhi.material;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.zhuzhi.material.common.utils.FirstInUtil;
import com.fenvalix.zhuzhi.material.ui.activity.MainActivity;
import com.fenvalix.zhuzhi.material.ui.activity.WelcomeActivity;
import com.fenvalix.zhuzhi.material.ui.fragment.InformationFragment;
import com.fenvalix.zhuzhi.material.ui.fragment.MineFragment;
import com.fenvalix.zhuzhi.material.ui.fragment.QueryFragment;
import com.qinjie.pagerslidingtabstrip.PagerSlidingTabStrip;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A returning launch, the main tabs, the 查询 sub-tabs, double back to exit. */
public class NavigationJobsTest extends AppTestCase {

    /** Once the guide has been left through 进入首页, a launch shows the splash and goes straight to Main. */
    @Test
    public void laterLaunchGoesStraightToMain() {
        // Marks the guide as already seen, which makes this a returning launch.
        FirstInUtil.getInstance().setFirstIn(false);
        Activity welcome = launchLauncher();
        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals(View.GONE, welcome.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ivSplash).getVisibility());
        // WelcomeActivity finishes itself once it hands off to Main, so back from Main does not
        // return to it.
        assertTrue("back from Main leaves the app", welcome.isFinishing());
        MainActivity main = follow(welcome, MainActivity.class);
        assertTrue(shown(main, "资讯") instanceof InformationFragment);
    }

    /** 资讯 / 查询 / 我的, and inside 查询 the 资料查询 / 工程规范 pages with the search icon on the first only. */
    @Test
    public void mainTabsAndQuerySubTabs() {
        final MainActivity main = launch(MainActivity.class);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.mainTabBar);
        assertTrue(shown(main, "资讯") instanceof InformationFragment);

        // Tab index 2 is 我的, index 1 is 查询 and index 0 is 资讯.
        tabs.getChildAt(2).performClick();
        idle();
        assertTrue(shown(main, "我的") instanceof MineFragment);
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("登录 / 注册"));
        // The 资讯 fragment can still be found by its tag but is no longer visible, so switching
        // tabs hides fragments instead of removing them.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("资讯").isVisible());

        tabs.getChildAt(1).performClick();
        idle();
        final Fragment query = shown(main, "查询");
        assertTrue(query instanceof QueryFragment);
        ViewPager pager = (ViewPager) query.getView().findViewById(R.id.viewPager);
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) query.getView().findViewById(R.id.pagerSlidingTabStrip);
        assertEquals("资料查询", pager.getAdapter().getPageTitle(0));
        assertEquals(0, pager.getCurrentItem());
        View search = query.getView().findViewById(R.id.iv_query_search);
        // The search icon shows only on the first sub-page.
        assertEquals(View.VISIBLE, search.getVisibility());

        strip.getTabAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("工程规范", pager.getAdapter().getPageTitle(1));
        // On 工程规范 the icon becomes INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, search.getVisibility());
        // The specification list loads asynchronously; each poll lays Main out so the pager's list
        // builds its rows.
        waitFor("the specifications on 工程规范", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                NewsJobsTest.layout(main);
                return visibleTexts(query.getView()).contains("混凝土结构设计规范 GB50010-2010");
            }
        });

        strip.getTabAt(0).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, search.getVisibility());

        tabs.getChildAt(0).performClick();
        idle();
        assertTrue(shown(main, "资讯") instanceof InformationFragment);
        // Going back to 资讯 hides the 查询 fragment.
        assertFalse(query.isVisible());
    }

    /** The first back only shows 再按一次退出程序; a second within 2 s exits; one after 2 s asks again. */
    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = launch(MainActivity.class);
        back(main);
        assertEquals("再按一次退出程序", toastText());
        assertFalse(main.isFinishing());

        // Waits past the 2 s window, so the next back asks again instead of exiting.
        Thread.sleep(2100); // the app reads the wall clock
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出程序", toastText());
        assertFalse(main.isFinishing());

        // This press comes within 2 s of the one before it, so the app finishes.
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Sends only a key-down for back, then runs what the press posted.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Looks a tab's fragment up by its tag and fails unless it exists and is visible.
     */
    private static Fragment shown(MainActivity main, String tab) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab);
        assertTrue(tab + " shown", fragment != null && fragment.isVisible());
        return fragment;
    }
}
