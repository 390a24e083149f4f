/*
 * Tests the news feed on the home screen and a news item's detail screen: paging and refreshing
 * the feed, the banner, view counts, commenting, replies, likes, deleting and sharing. The
 * activity Main starts is built by hand from its intent in opened, kept in details, and destroyed
 * by back or closeDetails. UI results are checked against data fetched again through dataManager.
 * Most helpers return Callables for waitFor, and each one lays the screen out again so the
 * RecyclerViews create their rows.
 */
package com.fenvalix.zhuzhi.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cjj.MaterialRefreshLayout;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.model.bean.InformationDetailsBean;
import com.fenvalix.zhuzhi.material.ui.activity.InformationDetailActivity;
import com.fenvalix.zhuzhi.material.ui.activity.LoginActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news feed, a news item with its comments, commenting, likes, deleting, sharing. */
public class NewsJobsTest extends AppTestCase {
    /**
     * Title of news item 1, the first banner page.
     */
    private static final String NEWS1 = "住建部发布新版建筑工程资料管理规程";

    /** Load more until all 14 are loaded, then pull to refresh rebuilds the feed from the server. */
    @Test
    public void feedLoadsMoreUntilAllAndRefreshes() {
        final MainActivity main = feed();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        final MaterialRefreshLayout refresh = (MaterialRefreshLayout) main.findViewById(R.id.MaterialRefreshLayout);
        // The list holds 7 rows, consistent with a first page of 10 minus the 3 items shown in the
        // banner.
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue(refresh.isLoadMore());

        assertTrue(refresh.autoRefreshLoadMore());
        // With all 14 items loaded, 14 minus the banner's 3 gives 11 rows.
        waitFor("the second page", count(list, 11));
        assertNotNull(row(main, list, "安全资料与技术资料的区别"));
        // Once everything is loaded, load more is turned off and the ll_more footer is gone.
        assertFalse("all loaded", refresh.isLoadMore());
        assertEquals(View.GONE, main.findViewById(R.id.ll_more).getVisibility());

        // Raises news 1's view count outside the app, so only a real refetch can show the new
        // number.
        dataManager().updatelookedNums("1").blockingFirst(); // someone else reads news 1
        assertTrue(refresh.autoRefresh());
        waitFor("the refreshed banner", text(main, R.id.tv_banner_item_looked_num, "129"));
        // A refresh goes back to the first page only.
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue("load more again after a refresh", refresh.autoRefreshLoadMore());
        waitFor("the second page again", count(list, 11));
    }

    /** The banner holds the first three items; paging, by hand or every 5 s, shows that item's title and counts. */
    @Test
    public void bannerPagesShowTheirItem() {
        MainActivity main = feed();
        ConvenientBanner<?> banner = (ConvenientBanner<?>) main.findViewById(R.id.convenientBanner);
        // The banner has three pages.
        assertEquals(3, banner.getPageCount());
        assertEquals(NEWS1, textOf(main, R.id.tv_banner_item_title));

        banner.setCurrentItem(1);
        assertEquals("浙江省推进建筑工程资料电子化归档", textOf(main, R.id.tv_banner_item_title));
        assertEquals("地方", textOf(main, R.id.tv_banner_item_label));
        assertEquals("1", textOf(main, R.id.tv_banner_item_message_num));
        assertEquals("96", textOf(main, R.id.tv_banner_item_looked_num));

        // Moves the main looper on by 5000 ms, so the banner's own timer turns from page 1 to page
        // 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(2, banner.getCurrentItem());
        assertEquals("混凝土结构施工质量常见问题解析", textOf(main, R.id.tv_banner_item_title));
        assertEquals("77", textOf(main, R.id.tv_banner_item_looked_num));
    }

    /** A banner page and a list row open their item; the view is counted and the feed shows it. */
    @Test
    public void openNewsFromBannerAndListCountsTheView() {
        MainActivity main = feed();
        InformationDetailActivity detail = openBanner(main, 0);
        assertEquals(NEWS1, textOf(detail, R.id.tv_information_title));
        assertEquals("来源于筑智资讯  2024-05-20", textOf(detail, R.id.tv_information_date));
        assertEquals("本文章图文均来源于筑智资讯", textOf(detail, R.id.tv_information_resourse));
        assertTrue(textOf(detail, R.id.html_text).contains("新版规程对工程资料的收集、整理与归档提出了统一要求。"));
        List<String> texts = visibleTexts(detail.findViewById(R.id.recyclerView));
        // Comments are checked in the order the list shows them, and their replies are shown
        // nested inside them.
        assertTrue(texts.toString(), texts.indexOf("什么时候开始执行？") < texts.indexOf("规程很实用，期待配套表格。"));
        assertTrue(texts.containsAll(Arrays.asList("李工", "表格已经在资料库里了。", "找到了，谢谢！", "3")));
        waitFor("the counted view in the feed", text(main, R.id.tv_banner_item_looked_num, "129"));
        // Opening the item raised the count stored on the server too, not only the banner's label.
        assertEquals(129, news(1).getLookedNums());

        // The detail is destroyed first, so the next opened reads the intent of this second click.
        back(detail);
        InformationDetailActivity other = openRow(main, "建筑节能验收资料整理指南");
        assertEquals("来源于建筑节能网  2024-05-10", textOf(other, R.id.tv_information_date));
        waitFor("the counted view in the list", text(main, (RecyclerView) main.findViewById(R.id.recyclerView),
                "建筑节能验收资料整理指南", R.id.tv_information_looked_num, "44"));
        assertEquals(44, news(5).getLookedNums());
    }

    /** Logged in, 写评论… opens the dialog; 发送 posts the comment, which shows in the list and the feed's count. */
    @Test
    public void commentOnNews() {
        loginAs(2, "李工");
        MainActivity main = feed();
        final InformationDetailActivity detail = openRow(main, "装配式建筑资料编制要点");
        // the feed's own refresh for the counted view lands first, as it does for a user who reads before writing
        waitFor("the counted view in the feed", text(main, (RecyclerView) main.findViewById(R.id.recyclerView),
                "装配式建筑资料编制要点", R.id.tv_information_looked_num, "55"));
        click(detail, R.id.tv_information_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 发送 stays disabled while the input is empty.
        assertFalse(dialog.findViewById(R.id.tv_send).isEnabled());
        ((TextView) dialog.findViewById(R.id.et_leave_message)).setText("  构件进场资料很关键 ");
        assertTrue(dialog.findViewById(R.id.tv_send).isEnabled());
        dialog.findViewById(R.id.tv_send).performClick();
        idle();
        assertFalse(dialog.isShowing());
        waitForToast("评论成功");
        waitFor("the new comment", shows(detail, "构件进场资料很关键"));
        assertTrue(visibleTexts(detail.findViewById(R.id.recyclerView)).contains("李工"));
        InformationDetailsBean.MessagesListBean stored = detail(4).getMessagesList().get(0);
        // The stored message has no surrounding spaces, so the typed text is trimmed before it is
        // posted.
        assertEquals("构件进场资料很关键", stored.getMessage());
        // The comment belongs to the logged-in user id 2, and the newest comment is first in the
        // list.
        assertEquals(2, stored.getCreateBy());
        // The feed row's comment count follows the new comment.
        waitFor("the comment count in the feed", text(main, (RecyclerView) main.findViewById(R.id.recyclerView),
                "装配式建筑资料编制要点", R.id.tv_information_message_num, "1"));
    }

    /** 回复 on a comment and on a reply; both go under the comment, addressed to the author replied to. */
    @Test
    public void replyToCommentAndToReply() throws Exception {
        loginAs(2, "李工");
        InformationDetailActivity detail = openBanner(feed(), 0);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recyclerView);
        send(detail, row(detail, comments, "规程很实用，期待配套表格。").findViewById(R.id.iv_message), "马上看看");
        waitFor("the reply", shows(detail, "马上看看"));
        // Comment index 1 has two replies already, so the new reply is child index 2, addressed to
        // the comment's author.
        InformationDetailsBean.MessagesListBean.ChildrensBean reply = detail(1).getMessagesList().get(1).getChildrens().get(2);
        assertEquals("马上看看", reply.getMessage());
        assertEquals("张工", reply.getToUserName());

        // A real sleep, because 发送 takes one click a second and this test class does not hold the
        // clock.
        Thread.sleep(1100); // 发送 takes one click a second
        View innerRow = row(detail, inner(detail, "规程很实用，期待配套表格。"), "找到了，谢谢！");
        send(detail, innerRow.findViewById(R.id.iv_message), "不客气");
        waitFor("the reply to a reply", shows(detail, "不客气"));
        List<InformationDetailsBean.MessagesListBean.ChildrensBean> replies = detail(1).getMessagesList().get(1).getChildrens();
        // The reply to a reply goes under the same top-level comment, which makes four children,
        // and it is addressed to the author of the reply answered.
        assertEquals(4, replies.size());
        assertEquals("不客气", replies.get(3).getMessage());
        assertEquals("张工", replies.get(3).getToUserName());
        View shown = row(detail, inner(detail, "规程很实用，期待配套表格。"), "不客气");
        // The nested row shows the addressee in tv_to_name.
        assertEquals("张工", textOf(shown, R.id.tv_to_name));
    }

    /** Not logged in, 写评论… and 回复 send the user to log in; 发送 is off while the text is empty. */
    @Test
    public void commentNeedsLoginAndText() {
        InformationDetailActivity detail = openBanner(feed(), 0);
        click(detail, R.id.tv_information_comment);
        // Logged out, 写评论… shows 请先登录 and starts LoginActivity instead of opening the dialog.
        assertEquals("请先登录", toastText());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        row(detail, (RecyclerView) detail.findViewById(R.id.recyclerView), "什么时候开始执行？")
                .findViewById(R.id.iv_message).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // No comment dialog is showing: either none was created, or the latest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // Logging in while the detail screen is open lets 回复 open the dialog without a reload.
        loginAs(1, "张工");
        row(detail, (RecyclerView) detail.findViewById(R.id.recyclerView), "规程很实用，期待配套表格。")
                .findViewById(R.id.iv_message).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView input = (TextView) dialog.findViewById(R.id.et_leave_message);
        assertFalse(dialog.findViewById(R.id.tv_send).isEnabled());
        input.setText("下月");
        assertTrue(dialog.findViewById(R.id.tv_send).isEnabled());
        input.setText("");
        // Clearing the text disables 发送 again.
        assertFalse(dialog.findViewById(R.id.tv_send).isEnabled());
    }

    /** Like and unlike a comment; the count follows the server and the liked state stays in the local database. */
    @Test
    public void likeAndUnlikeComment() {
        MainActivity main = feed();
        InformationDetailActivity detail = openBanner(main, 0);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recyclerView);
        View comment = row(detail, comments, "规程很实用，期待配套表格。");
        assertEquals(R.mipmap.icon_like, imageOf(comment, R.id.iv_like));
        comment.findViewById(R.id.iv_like).performClick();
        waitForToast("点赞成功");
        waitFor("4 likes", text(detail, comments, "规程很实用，期待配套表格。", R.id.tv_like_num, "4"));
        // The like reached the server, where the count went from 3 to 4.
        assertEquals(4, detail(1).getMessagesList().get(1).getGiveUpNums());

        back(detail);
        InformationDetailActivity again = openBanner(main, 0);
        comment = row(again, (RecyclerView) again.findViewById(R.id.recyclerView), "规程很实用，期待配套表格。");
        // The reopened screen shows the liked icon, taken from the local database.
        assertEquals("remembered", R.mipmap.icon_like_pre, imageOf(comment, R.id.iv_like));
        comment.findViewById(R.id.iv_like).performClick();
        waitForToast("取消点赞");
        waitFor("3 likes", text(again, (RecyclerView) again.findViewById(R.id.recyclerView), "规程很实用，期待配套表格。", R.id.tv_like_num, "3"));
        assertEquals(3, detail(1).getMessagesList().get(1).getGiveUpNums());
        comment = row(again, (RecyclerView) again.findViewById(R.id.recyclerView), "规程很实用，期待配套表格。");
        // Unliking sets the server count back to 3 and restores the plain icon.
        assertEquals(R.mipmap.icon_like, imageOf(comment, R.id.iv_like));
    }

    /** 删除 shows on one's own comment and reply only; one delete reaches the server and the lists refresh. */
    @Test
    public void deleteOwnReplyAndComment() {
        loginAs(1, "张工");
        MainActivity main = feed();
        InformationDetailActivity detail = openBanner(main, 0);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recyclerView);
        // 删除 is hidden on other users' comments and replies.
        assertFalse(row(detail, comments, "什么时候开始执行？").findViewById(R.id.iv_delete).isShown());
        assertFalse(row(detail, inner(detail, "规程很实用，期待配套表格。"), "表格已经在资料库里了。")
                .findViewById(R.id.iv_delete).isShown());

        assertTrue(row(detail, comments, "规程很实用，期待配套表格。").findViewById(R.id.iv_delete).isShown());
        View own = row(detail, inner(detail, "规程很实用，期待配套表格。"), "找到了，谢谢！").findViewById(R.id.iv_delete);
        assertTrue(own.isShown());
        own.performClick();
        waitForToast("删除评论成功");
        waitFor("the reply gone", gone(detail, "找到了，谢谢！"));
        // Deleting one reply sends exactly one delete request.
        assertEquals("one delete", 1, server.calls("materialNews/deleteMessage"));
        // The message count covers comments and replies, and drops from 4 to 3.
        assertEquals(3, news(1).getMessageNums());
        waitFor("the feed's count", text(main, R.id.tv_banner_item_message_num, "3"));

        row(detail, comments, "规程很实用，期待配套表格。").findViewById(R.id.iv_delete).performClick();
        waitFor("the comment gone", gone(detail, "规程很实用，期待配套表格。"));
        // Deleting a comment also removes its remaining reply, so the count goes from 3 to 1, with
        // one comment left.
        assertFalse(visibleTexts(comments).contains("表格已经在资料库里了。"));
        assertEquals(1, detail(1).getMessagesList().size());
        waitFor("the feed's count", text(main, R.id.tv_banner_item_message_num, "1"));
        // Still one request per delete, two in all.
        assertEquals(2, server.calls("materialNews/deleteMessage"));
        // Exactly two toasts were shown in this test, one per delete.
        assertEquals(Arrays.asList("删除评论成功", "删除评论成功"), toasts());
    }

    /** Share the article through the share sheet (微信, 朋友圈, QQ空间); the heart toggles on the screen only. */
    @Test
    public void shareArticleAndToggleHeart() throws Exception {
        InformationDetailActivity detail = openBanner(feed(), 0);
        OnekeyShare.clearLastShown();
        click(detail, R.id.iv_information_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ll_share_wechat).performClick();
        idle();
        OnekeyShare shared = OnekeyShare.lastShown();
        assertEquals("Wechat", shared.getPlatform());
        assertEquals(Constants.URL_SHARE, shared.getUrl());
        assertEquals(detail.getString(R.string.app_name), shared.getTitle());
        // Picking a platform dismisses the sheet, so it is shown again before each further choice.
        assertFalse(sheet.isShowing());
        sheet.show();
        sheet.findViewById(R.id.ll_share_circle).performClick();
        idle();
        assertEquals("WechatMoments", OnekeyShare.lastShown().getPlatform());
        sheet.show();
        sheet.findViewById(R.id.ll_share_qzone).performClick();
        idle();
        assertEquals("QZone", OnekeyShare.lastShown().getPlatform());

        // The heart only swaps its icon on the screen, with nothing sent to the server.
        assertEquals(R.mipmap.heart_unsel, imageOf(detail.getWindow().getDecorView(), R.id.iv_information_collection));
        click(detail, R.id.iv_information_collection);
        assertEquals(R.mipmap.heart_sel, imageOf(detail.getWindow().getDecorView(), R.id.iv_information_collection));
        // A real sleep, so the one-click-a-second throttle accepts the second tap.
        Thread.sleep(1100); // one click a second
        click(detail, R.id.iv_information_collection);
        assertEquals(R.mipmap.heart_unsel, imageOf(detail.getWindow().getDecorView(), R.id.iv_information_collection));
    }

    // ---- helpers ----

    private final List<ActivityController<InformationDetailActivity>> details = new ArrayList<>();

    /**
     * Destroys every detail activity the test built and has not destroyed yet, so none outlives
     * its test.
     */
    @After
    public void closeDetails() {
        for (ActivityController<InformationDetailActivity> controller : details) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    /** The user goes back from the news item to the feed. */
    private void back(InformationDetailActivity detail) {
        // onBackPressed only finishes the activity; its controller still has to drive pause, stop
        // and destroy, as the system would.
        detail.onBackPressed();
        for (ActivityController<InformationDetailActivity> controller : details) {
            if (controller.get() == detail) controller.pause().stop().destroy();
        }
        idle();
    }

    /**
     * Stores the nickname too, since the screens take the commenter's name from SharedPreferences.
     */
    private static void loginAs(int id, String name) {
        logIn(id);
        SharedPreferences.getInstance().putString(Constants.USER_NICKNAME, name);
    }

    /** Main with its news feed loaded from the server. */
    private MainActivity feed() {
        // The feed is ready when the list holds its first 7 rows.
        MainActivity main = launch(MainActivity.class);
        waitFor("the news feed", count((RecyclerView) main.findViewById(R.id.recyclerView), 7));
        layout(main);
        return main;
    }

    /**
     * The banner's first child is its pager; the page is turned before the pager's first child is
     * clicked.
     */
    private InformationDetailActivity openBanner(MainActivity main, int page) {
        layout(main);
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        ((ConvenientBanner<?>) main.findViewById(R.id.convenientBanner)).setCurrentItem(page);
        layout(main);
        pager.getChildAt(0).performClick();
        return opened(main);
    }

    private InformationDetailActivity openRow(MainActivity main, String title) {
        row(main, (RecyclerView) main.findViewById(R.id.recyclerView), title).performClick();
        return opened(main);
    }

    /**
     * Main only queues the intent, so the test builds InformationDetailActivity from it with setup
     * and waits until the title is bound.
     */
    private InformationDetailActivity opened(MainActivity main) {
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<InformationDetailActivity> controller =
                Robolectric.buildActivity(InformationDetailActivity.class, next).setup();
        details.add(controller);
        final InformationDetailActivity detail = controller.get();
        waitFor("the news item", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return textOf(detail, R.id.tv_information_title).length() > 0;
            }
        });
        layout(detail);
        return detail;
    }

    /** Opens the comment dialog through the given view, types the text and sends it. */
    private static void send(Activity activity, View opener, String message) {
        opener.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_leave_message)).setText(message);
        dialog.findViewById(R.id.tv_send).performClick();
        idle();
    }

    /**
     * A news item with its comments, fetched again from the server.
     */
    private InformationDetailsBean detail(int id) {
        return dataManager().getCompanyNewsMsgById(String.valueOf(id)).blockingFirst().getData();
    }

    /**
     * Scans the first 20 rows, which covers all 14 news items.
     */
    private com.fenvalix.zhuzhi.material.model.bean.InformationBean.RowsBean news(int id) {
        for (com.fenvalix.zhuzhi.material.model.bean.InformationBean.RowsBean row
                : dataManager().getCompanyNewsList(0, 20).blockingFirst().getData().getRows()) {
            if (row.getId() == id) return row;
        }
        throw new AssertionError("no news " + id);
    }

    /** Lays the whole screen out at phone size, so lists create their rows. */
    static void layout(Activity activity) {
        // 1920 pixels high, so a list creates only the rows that fit, unlike the 4000-pixel pass
        // in MineTestCase.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row of the list that shows the text (laid out first). */
    private static View row(Activity activity, RecyclerView list, String text) {
        // Searches only the children the layout pass created, so a row that did not fit is not
        // found.
        layout(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + visibleTexts(list));
    }

    /** The replies of the comment with the text. */
    private static RecyclerView inner(Activity detail, String comment) {
        return (RecyclerView) row(detail, (RecyclerView) detail.findViewById(R.id.recyclerView), comment)
                .findViewById(R.id.recyclerView);
    }

    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String textOf(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The resource id the ImageView's drawable was loaded from.
     */
    private static int imageOf(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The texts of every toast shown so far. */
    private static List<String> toasts() {
        // The text of each toast shown so far, in order.
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.message)).getText().toString());
        }
        return texts;
    }

    /**
     * True once the adapter holds exactly rows items.
     */
    private static Callable<Boolean> count(final RecyclerView list, final int rows) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        };
    }

    /**
     * True once the view id in the activity shows exactly text.
     */
    private static Callable<Boolean> text(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(textOf(activity, id));
            }
        };
    }

    /** The text in view id of the row that shows rowText. */
    private static Callable<Boolean> text(final Activity activity, final RecyclerView list, final String rowText,
                                          final int id, final String text) {
        // Looks the row up again on every poll, since a reload rebinds and can reorder the rows.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(textOf(row(activity, list, rowText), id));
            }
        };
    }

    /**
     * True once text appears anywhere on the screen after a layout pass.
     */
    private static Callable<Boolean> shows(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(activity);
                return visibleTexts(activity.getWindow().getDecorView()).contains(text);
            }
        };
    }

    /**
     * True once text is no longer shown anywhere on the screen after a layout pass.
     */
    private static Callable<Boolean> gone(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(activity);
                return !visibleTexts(activity.getWindow().getDecorView()).contains(text);
            }
        };
    }
}
