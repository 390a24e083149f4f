/*
 * Robolectric tests for the 我的 tab and the screens it opens: the login gate, the profile and
 * counts, the collection and history lists with paging and swipe delete, the collect toggle on the
 * detail screen, the about screen, the share dialog and clearing the cache. A test logs in or
 * stays logged out, seeds records through the data manager, then opens a screen with launch,
 * openMineTab or follow. Data calls finish asynchronously, so the checks poll with waitFor instead
 * of asserting right away. After a change made inside a list, the test checks the tab's count
 * again to show that the tab reloads.
 */
package com.fenvalix.zhuzhi.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.ui.activity.AboutActivity;
import com.fenvalix.zhuzhi.material.ui.activity.CollectionActivity;
import com.fenvalix.zhuzhi.material.ui.activity.HistoryActivity;
import com.fenvalix.zhuzhi.material.ui.activity.LoginActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MainActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MaterialDetailsActivity;
import com.fenvalix.zhuzhi.material.ui.activity.WebViewActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineJobsTest extends MineTestCase {

    /**
     * Polls until the TextView id shows exactly text, and uses text as the wait's description; a
     * plain assert straight after launch would run before the server reply has been bound.
     */
    private static void waitText(final Activity activity, final int id, final String text) {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    /** Logged out: the tab's entries lead to the login screen; the entries not yet open say so. */
    @Test
    public void loggedOutTabAsksToLogIn() {
        MainActivity main = openMineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_unlogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_mine_top).getVisibility());
        assertEquals("0", text(main, R.id.tv_mine_history_num));
        // getNextStartedActivity takes each started intent off the queue, so every loop pass
        // checks only the activity its own click started.
        for (int id : new int[]{R.id.tv_unlogin, R.id.iv_mine_information_arrow, R.id.ll_mine_history, R.id.ll_mine_collection}) {
            click(main, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        for (int id : new int[]{R.id.ll_mine_coin, R.id.rl_membership, R.id.rl_hytq, R.id.rl_hb}) {
            // Clears the toasts of the last pass, so toastText reads the toast from this click
            // only.
            org.robolectric.shadows.ShadowToast.reset();
            click(main, id);
            assertEquals("暂未开放，敬请期待", toastText());
        }
    }

    /** Logged in, then pull to refresh: name and counts from the server, the profile cached. */
    @Test
    public void loggedInTabShowsProfileAndCountsAndRefreshes() throws Exception {
        logIn(1);
        // One collection and one history record of the same file, so each count on the tab should
        // read 1.
        seed(false, 5, "施工日志", "施工管理资料", "material/zjjz/sgrz.txt");
        seed(true, 5, "施工日志", "施工管理资料", "material/zjjz/sgrz.txt");
        MainActivity main = openMineTab();
        waitText(main, R.id.tv_mine_name, "张工");
        waitText(main, R.id.tv_mine_history_num, "1");
        assertEquals("1", text(main, R.id.tv_mine_collection_num));
        // Loading the profile also caches the phone number in SharedPreferences under
        // USER_TELPHONE.
        assertEquals("13800000001", SharedPreferences.getInstance().getString("USER_TELPHONE", ""));

        // A second history record made after the tab loaded shows only after pull to refresh,
        // which takes the count from 1 to 2.
        seed(true, 3, "工程概况表", "施工管理资料--工程概况", "material/zjjz/gckkb.pdf");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipeRefresh);
        pull(swipe);
        waitText(main, R.id.tv_mine_history_num, "2");
        // Once the refreshed count has been bound, the spinner must have stopped.
        assertFalse(swipe.isRefreshing());
    }

    /** Grouped by parent, refresh, load more, delete; the tab's count follows. */
    @Test
    public void collectionsListLoadMoreAndDelete() {
        logIn(1);
        // Twelve records: ids 3 to 6 go under 施工管理资料 and the other eight go under 施工技术资料.
        int[] ids = {3, 4, 5, 6, 10, 11, 13, 14, 15, 18, 19, 22};
        for (int i = 0; i < ids.length; i++) {
            seed(false, ids[i], "文件" + ids[i], i < 4 ? "施工管理资料" : "施工技术资料", "material/zjjz/f" + ids[i] + ".pdf");
        }
        MainActivity main = openMineTab();
        waitText(main, R.id.tv_mine_collection_num, "12");
        click(main, R.id.ll_mine_collection);
        CollectionActivity list = follow(main, CollectionActivity.class);
        // The list runs from 文件22 down to 文件3, so a first page of ten ends at 文件5, and 文件4 and 文件3
        // need a load more.
        waitShown(list, "文件22", true);
        List<String> texts = shown(list);
        assertTrue(texts.contains("我的收藏"));
        assertTrue(texts.contains(ZJJZ + "施工技术资料"));
        assertFalse(texts.contains("文件4"));
        LRecyclerView recycler = (LRecyclerView) list.findViewById(R.id.LRecyclerView);
        recycler.loadMore();
        waitShown(list, "文件3", true);
        texts = shown(list);
        // Entries are grouped under a header per parent, and the older 施工管理资料 group comes after
        // the 施工技术资料 entries.
        assertTrue(texts.indexOf(ZJJZ + "施工管理资料") > texts.indexOf("文件10"));
        recycler.loadMore();
        // A third page is empty, which the list reports as 无更多数据.
        waitForToast("无更多数据");

        recycler.refresh();
        // Refresh goes back to the first page only, which drops 文件3 again.
        waitShown(list, "文件3", false);
        clickInRow(list, "文件22", R.id.tv_swip_delete);
        waitForToast("删除收藏成功");
        // With 文件22 deleted, the reloaded first page of ten now reaches down to 文件4.
        waitShown(list, "文件4", true);
        assertFalse(shown(list).contains("文件22"));
        waitText(main, R.id.tv_mine_collection_num, "11");
    }

    /** Grouped by date and parent, load more, refresh, delete one; the tab's count follows. */
    @Test
    public void historyListLoadMoreAndDelete() {
        logIn(1);
        // Eleven history records, from 文件19 down to 文件3, so a first page of ten leaves out 文件3.
        int[] ids = {3, 4, 5, 6, 10, 11, 13, 14, 15, 18, 19};
        for (int i = 0; i < ids.length; i++) {
            seed(true, ids[i], "文件" + ids[i], i < 4 ? "施工管理资料" : "施工技术资料", "material/zjjz/f" + ids[i] + ".pdf");
        }
        MainActivity main = openMineTab();
        waitText(main, R.id.tv_mine_history_num, "11");
        click(main, R.id.ll_mine_history);
        HistoryActivity list = follow(main, HistoryActivity.class);
        waitShown(list, "文件19", true);
        List<String> texts = shown(list);
        assertTrue(texts.contains("历史足迹"));
        // The first header under 历史足迹 is today's date, because every record was made during the
        // test.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), texts.get(texts.indexOf("历史足迹") + 1));
        // Within the date, the newer 施工技术资料 group is listed above 施工管理资料.
        assertTrue(texts.indexOf(ZJJZ + "施工技术资料") < texts.indexOf(ZJJZ + "施工管理资料"));
        assertFalse(texts.contains("文件3"));
        LRecyclerView recycler = (LRecyclerView) list.findViewById(R.id.LRecyclerView);
        recycler.loadMore();
        waitShown(list, "文件3", true);
        recycler.refresh();
        waitShown(list, "文件3", false);

        clickInRow(list, "文件19", R.id.tv_swip_delete);
        waitForToast("删除成功");
        // After 文件19 is deleted, ten records remain, so the reloaded first page reaches 文件3.
        waitShown(list, "文件3", true);
        assertFalse(shown(list).contains("文件19"));
        waitText(main, R.id.tv_mine_history_num, "10");
    }

    /** Deleting the last history entry empties the list and shows its empty view. */
    @Test
    public void deletingTheLastHistoryEntryEmptiesTheList() {
        logIn(1);
        seed(true, 5, "施工日志", "施工管理资料", "material/zjjz/sgrz.txt");
        HistoryActivity list = launch(HistoryActivity.class);
        waitShown(list, "施工日志", true);
        assertFalse(shown(list).contains("什么，历史记录为空？"));
        clickInRow(list, "施工日志", R.id.tv_swip_delete);
        // Reloading after the only entry is deleted returns an empty page, which raises 无更多数据 and
        // switches to the empty view.
        waitForToast("无更多数据");
        assertFalse(shown(list).contains("施工日志"));
        assertTrue(shown(list).contains("什么，历史记录为空？"));
    }

    /** A collected file opens in the detail screen; un-collecting and collecting it there moves the list. */
    @Test
    public void collectionOpensItsFileAndFollowsCollectsElsewhere() {
        logIn(1);
        seed(false, 5, "施工日志", "施工管理资料", "material/zjjz/sgrz.txt");
        CollectionActivity list = launch(CollectionActivity.class);
        waitShown(list, "施工日志", true);
        clickInRow(list, "施工日志", R.id.iv_more);
        MaterialDetailsActivity details = follow(list, MaterialDetailsActivity.class);
        assertTrue(shown(details).contains("属于：" + ZJJZ + "施工管理资料"));
        // The view at index 4 of the top bar's first child opens the bottom dialog whose
        // ll_collection toggles the collection.
        ViewGroup topBar = (ViewGroup) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) topBar.getChildAt(0)).getChildAt(4).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The label reads 取消收藏 only after the detail screen has learned from the server that this
        // file is collected.
        waitFor("collected", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取消收藏".equals(((TextView) dialog.findViewById(R.id.tv_collection)).getText().toString());
            }
        });
        // Un-collecting in the detail screen makes the list behind it reload into its empty view,
        // 快去收藏吧.
        dialog.findViewById(R.id.ll_collection).performClick();
        waitShown(list, "快去收藏吧", true);
        // toasts() is used because a later toast may already cover 删除收藏成功.
        assertTrue(toasts().contains("删除收藏成功"));
        assertFalse(shown(list).contains("施工日志"));
        // Moves the held clock on, so the 1 s click throttle lets the second click on
        // ll_collection through.
        pass(1);
        dialog.findViewById(R.id.ll_collection).performClick();
        waitForToast("收藏成功");
        waitShown(list, "施工日志", true);
    }

    /** A viewed file reopens from the history; the viewing is recorded and the list follows. */
    @Test
    public void historyReopensItsFileAndFollowsViewing() {
        logIn(1);
        seed(true, 5, "施工日志", "施工管理资料", "material/zjjz/sgrz.txt");
        seed(true, 3, "工程概况表", "施工管理资料--工程概况", "material/zjjz/gckkb.pdf");
        final HistoryActivity list = launch(HistoryActivity.class);
        waitShown(list, "施工日志", true);
        // The later record, 工程概况表, is listed above 施工日志.
        assertTrue(shown(list).indexOf("工程概况表") < shown(list).indexOf("施工日志"));
        clickInRow(list, "施工日志", R.id.iv_more);
        MaterialDetailsActivity details = follow(list, MaterialDetailsActivity.class);
        assertTrue(shown(details).contains("属于：" + ZJJZ + "施工管理资料"));
        // Opening 施工日志 records a new viewing, so the history list still behind the detail screen
        // moves it above 工程概况表.
        waitFor("施工日志 on top", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> texts = shown(list);
                return texts.indexOf("施工日志") < texts.indexOf("工程概况表");
            }
        });
    }

    /** The version, the official site in WebViewActivity, customer service by the dialer. */
    @Test
    public void aboutShowsVersionSiteAndCustomerService() throws Exception {
        MainActivity main = openMineTab();
        click(main, R.id.rl_gyrj);
        AboutActivity about = follow(main, AboutActivity.class);
        assertEquals("V 1.0.0", text(about, R.id.tv_about_version));
        click(about, R.id.rl_about_offical);
        WebViewActivity web = follow(about, WebViewActivity.class);
        assertTrue(shown(web).contains("官网"));
        // The official-site row opens WebViewActivity, which loads Constants.URL_OFFICAL.
        assertEquals(Constants.URL_OFFICAL, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        click(about, R.id.rl_about_custom);
        // The customer-service row opens an AlertDialog whose message is the number that is then
        // dialled.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("000 0000 0000", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button, which starts the ACTION_DIAL intent with a tel: URI
        // built from that number.
        idle();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000 0000 0000", dial.getData().toString());
    }

    /** 推广软件 opens ShareDialog; a platform shares the app's link under its name. */
    @Test
    public void recommendTheAppThroughShareDialog() {
        MainActivity main = openMineTab();
        click(main, R.id.rl_tgrj);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clears the record of the last share, so lastShown can only return the share started by
        // this click.
        OnekeyShare.clearLastShown();
        dialog.findViewById(R.id.ll_share_qq).performClick();
        idle();
        OnekeyShare share = OnekeyShare.lastShown();
        assertEquals(QQ.NAME, share.getPlatform());
        assertEquals(Constants.URL_SHARE, share.getUrl());
        assertEquals(main.getString(R.string.app_name), share.getTitle());
        // Picking a platform also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The cache size shows; 清除缓存 empties the cache and the size drops to 0K. */
    @Test
    public void clearCacheShowsItsSizeGoDown() throws Exception {
        // A 200 KiB file in the app cache directory, so the shown cache size must be at least
        // 200K.
        File cached = new File(App.getInstance().getCacheDir(), "pages/page1.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[200 * 1024]);
        MainActivity main = openMineTab();
        String before = text(main, R.id.tv_total_cache);
        // The size text ends in K; the test strips the K and parses the rest, and passes the text
        // as the failure message.
        assertTrue(before, before.endsWith("K") && Double.parseDouble(before.replace("K", "")) >= 200);
        click(main, R.id.rl_qchc);
        assertEquals("清除成功", toastText());
        assertEquals("0K", text(main, R.id.tv_total_cache));
        // Clearing deletes the files as well as resetting the label.
        assertFalse(cached.exists());
    }
}
