/*
 * Drives the 工程规范 sub-tab of MainActivity against the stub server, covering paging, refresh, the
 * type and industry filters, the search screen, the spec details with their PDF preview and share
 * dialog, the end of paging, an emptied server, and concurrent downloads through DownLoadFileUtil.
 * Most tests start with openTab, which launches MainActivity and waits for FIRST_PAGE; it sets
 * main, tab and list, which tap, label, pick and the assertions then read. useTestClock holds
 * RxJava's computation clock before every test, so the app's click throttle and search debounce
 * move only when a test advances clock. Server answers are awaited by polling: loaded waits for
 * the loading dialog to close, waitForRows for an exact row list, and notBusy for the list to stop
 * refreshing and loading more.
 */
package com.fenvalix.zhuzhi.material;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.common.utils.DownLoadFileUtil;
import com.fenvalix.zhuzhi.material.ui.activity.EngineeringDetailsActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MainActivity;
import com.fenvalix.zhuzhi.material.ui.activity.SearchEngineeringActivity;
import com.fenvalix.zhuzhi.material.ui.fragment.EngineeringFragment;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.qinjie.pagerslidingtabstrip.PagerSlidingTabStrip;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the 工程规范 sub-tab, its search screen and the spec details. */
public class EngineeringJobsTest extends AppTestCase {
    /**
     * Spec codes of the unfiltered first page, in server order. There are ten of them, and one
     * load more takes the list to 15 rows.
     */
    private static final List<String> FIRST_PAGE = Arrays.asList("GB50010-2010", "GB50011-2010", "GB50016-2014",
            "GB50203-2011", "GB50015-2019", "JGJ59-2011", "JGJ18-2012", "JGJ113-2015", "CJJ1-2008", "CJJ207-2013");

    /**
     * Gives each test its own folder for the emptied server root and the download targets.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by openTab; the search and details screens are followed from it.
     */
    private MainActivity main;
    /**
     * Root view of the EngineeringFragment found by openTab; every chip, grid and empty view of
     * the tab is looked up under it.
     */
    private View tab;
    private LRecyclerView list;

    /** The first page, load more to the end, pull to refresh. */
    @Test
    public void listPagesThroughAllSpecsAndRefreshes() {
        openTab();
        assertEquals(FIRST_PAGE, rows(list));
        // Load more appends the second page, five rows, to the ten already shown.
        list.loadMore();
        loaded();
        assertEquals(15, rows(list).size());
        assertEquals("DL5190-2012", rows(list).get(14));
        // A refresh replaces the rows with the first page and does not append to them.
        list.refresh();
        loaded();
        assertEquals(FIRST_PAGE, rows(list));
    }

    /** Type and industry filters reload the list as the server filters; each reset drops its filter. */
    @Test
    public void filtersByTypeAndIndustryAndResetsEach() {
        openTab();
        // Opens the type dropdown; its grid rv_type shows inside ll_choose_type.
        tap(R.id.tv_choose_type);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_choose_type).getVisibility());
        // pick clicks the cell and waits for the reload, so the five GB rows are the server's
        // filtered answer.
        pick(R.id.rv_type, "国家标准GB");
        assertEquals("国家标准GB", label(R.id.tv_choose_type));
        assertEquals(Arrays.asList("GB50010-2010", "GB50011-2010", "GB50016-2014", "GB50203-2011", "GB50015-2019"),
                rows(list));

        tap(R.id.tv_choose_industry);
        // Both filters now apply, leaving the single GB spec of that industry.
        pick(R.id.rv_industry, "给水排水");
        assertEquals(Arrays.asList("GB50015-2019"), rows(list));

        assertTrue(tab.findViewById(R.id.tv_choose_type_reset).isEnabled());
        // Resetting the type keeps the industry filter, so the list shows that industry's specs of
        // every type, here two.
        tap(R.id.tv_choose_type_reset);
        assertEquals("规范类型", label(R.id.tv_choose_type));
        assertEquals(Arrays.asList("GB50015-2019", "CJJ207-2013"), rows(list));

        tap(R.id.tv_choose_industry_reset);
        assertEquals("行业分类", label(R.id.tv_choose_industry));
        // Once both filters are reset the industry reset chip is disabled, and the list is back to
        // the unfiltered first page.
        assertFalse(tab.findViewById(R.id.tv_choose_industry_reset).isEnabled());
        assertEquals(FIRST_PAGE, rows(list));
    }

    /** Search from the tab, a keyword typed at once, refresh with it, then load more without it. */
    @Test
    public void searchesByKeywordRefreshesAndLoadsMore() {
        openTab();
        tap(R.id.tv_search);
        final SearchEngineeringActivity search = follow(main, SearchEngineeringActivity.class);
        // No type was picked on the tab, so no FILE_TYPE extra is passed on.
        assertNull(search.getIntent().getStringExtra("FILE_TYPE"));
        LRecyclerView found = (LRecyclerView) search.findViewById(R.id.LRecyclerView);
        waitForRows(found, FIRST_PAGE.toArray(new String[0]));
        // The local type() advances the held clock by one second after setting the text, which is
        // what lets the debounced query fire.
        type(search, "规程"); // within the screen's first second
        waitForRows(found, "JGJ18-2012", "JGJ113-2015", "CJJ207-2013");
        // The refresh keeps the typed keyword, so the same three rows come back.
        found.refresh();
        waitFor("the refresh", notBusy(found));
        assertEquals(Arrays.asList("JGJ18-2012", "JGJ113-2015", "CJJ207-2013"), rows(found));

        // Clearing the keyword restores the unfiltered first page, and load more then pages
        // without a keyword, reaching 15 rows.
        type(search, "");
        waitForRows(found, FIRST_PAGE.toArray(new String[0]));
        found.loadMore();
        waitFor("the next page", notBusy(found));
        assertEquals(15, rows(found).size());

        // A keyword that matches nothing shows the empty view with 暂无内容 and leaves no rows.
        type(search, "没有这个规范");
        waitFor("the empty view", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(visibleTexts(search.findViewById(R.id.view_empty)).contains("暂无内容"));
        assertEquals(0, rows(found).size());
    }

    /** A row opens the details, which download the spec's PDF from /files/ into the PDF view. */
    @Test
    public void opensSpecShowsDetailsAndPreviewsItsPdf() throws Exception {
        // WRITE_EXTERNAL_STORAGE is granted before the details open; this test then waits for
        // their PDF to load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openTab();
        // Row 0 is GB50010-2010, the first code of FIRST_PAGE.
        rowView(list, 0).performClick();
        final EngineeringDetailsActivity details = follow(main, EngineeringDetailsActivity.class);
        final PDFView pdf = (PDFView) details.findViewById(R.id.pdfView);
        waitFor("the PDF", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pdf.getLoadedFile() != null;
            }
        });
        // The texts are read from the whole window, so the title bar and the detail fields are
        // checked together.
        assertTrue(visibleTexts(details.getWindow().getDecorView()).containsAll(Arrays.asList("工程规范详情",
                "混凝土结构设计规范 GB50010-2010", "国家标准GB", "混凝土", "2024-03-01 09:00:00  上传")));
        // Byte-for-byte comparison of the loaded file with the stub server's copy, so a partial or
        // altered download fails.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/engineering/gb50010.pdf").toPath()),
                Files.readAllBytes(pdf.getLoadedFile().toPath()));
        // The progress bar is hidden once the PDF has loaded.
        assertEquals(View.GONE, details.findViewById(R.id.progressBar).getVisibility());
    }

    /** A search row opens the details; the share dialog shares the spec's file to WeChat and QQ. */
    @Test
    public void sharesSpecOpenedFromSearch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openTab();
        tap(R.id.tv_search);
        SearchEngineeringActivity search = follow(main, SearchEngineeringActivity.class);
        LRecyclerView found = (LRecyclerView) search.findViewById(R.id.LRecyclerView);
        waitForRows(found, FIRST_PAGE.toArray(new String[0]));
        // Row 2 of the unfiltered search results is GB50016-2014, the third code of FIRST_PAGE.
        rowView(found, 2).performClick();
        EngineeringDetailsActivity details = follow(search, EngineeringDetailsActivity.class);
        final PDFView pdf = (PDFView) details.findViewById(R.id.pdfView);
        waitFor("the PDF", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pdf.getLoadedFile() != null;
            }
        });
        // Cleared before the loop, so lastShown below can only report a share made in this test.
        OnekeyShare.clearLastShown();
        for (String platform : new String[]{Wechat.NAME, QQ.NAME}) {
            // The share icon is clicked again in each round because picking a platform closes the
            // dialog, as the last assertion of the loop checks.
            shareIcon(details.getWindow().getDecorView()).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The dialog cell is chosen from the platform name: ll_share_wechat for WeChat and
            // ll_share_qq for QQ.
            dialog.findViewById(Wechat.NAME.equals(platform) ? R.id.ll_share_wechat : R.id.ll_share_qq).performClick();
            idle();
            OnekeyShare shared = OnekeyShare.lastShown();
            assertEquals(platform, shared.getPlatform());
            assertEquals(Constants.BASE_FILE_URL + "engineering/gb50011.pdf", shared.getUrl());
            assertEquals("建筑设计防火规范 GB50016-2014", shared.getTitle());
            assertEquals("国家标准GB  建筑设计", shared.getText());
            assertFalse(dialog.isShowing());
        }
    }

    /**
     * Labels as filters: "规范类型"/"行业分类" send no filter; 建筑图集 switches the industries; 行业标准 hides and
     * drops the industry; the search screen gets and applies the tab's filters.
     */
    @Test
    public void placeholderLabelsMeanNoFilterAndSearchKeepsTheFilters() {
        openTab();
        tap(R.id.tv_choose_type);
        pick(R.id.rv_type, "建筑图集");
        tap(R.id.tv_choose_industry);
        // After 建筑图集 the industry grid lists these nine industries, not the ones shown for the
        // other types.
        assertEquals(Arrays.asList("城市道路", "电气弱电", "动力专业", "给排水", "建筑专业", "结构专业", "暖通", "人防", "消防"),
                cellTexts((RecyclerView) tab.findViewById(R.id.rv_industry), R.id.tv_type));
        pick(R.id.rv_industry, "给排水");
        assertEquals(Arrays.asList("12S522"), rows(list));

        // Without this second the throttle would drop the next click on the type chip.
        clock.advanceTimeBy(1, TimeUnit.SECONDS); // the app's 1 s click throttle on the type chip
        tap(R.id.tv_choose_type_reset); // keeps 给排水, which is no industry of the type picked next
        tap(R.id.tv_choose_type);
        // 给排水 is not an industry of 国家标准GB, so picking it resets the industry label to its
        // placeholder, and the list shows the five GB specs with no industry filter.
        pick(R.id.rv_type, "国家标准GB");
        assertEquals("行业分类", label(R.id.tv_choose_industry));
        assertEquals(Arrays.asList("GB50010-2010", "GB50011-2010", "GB50016-2014", "GB50203-2011", "GB50015-2019"),
                rows(list));

        // Another second passes so the throttle lets the type chip open again.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        tap(R.id.tv_choose_type);
        pick(R.id.rv_type, "行业标准");
        // 行业标准 hides the industry chip, keeps its placeholder label and sends no industry, leaving
        // the single DL spec.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_choose_industry).getVisibility());
        assertEquals("行业分类", label(R.id.tv_choose_industry));
        assertEquals(Arrays.asList("DL5190-2012"), rows(list));

        tap(R.id.tv_search);
        SearchEngineeringActivity search = follow(main, SearchEngineeringActivity.class);
        // The search screen receives the tab's type as FILE_TYPE, and no FILE_INDUSTRY because the
        // industry is the placeholder.
        assertEquals("行业标准", search.getIntent().getStringExtra("FILE_TYPE"));
        assertNull(search.getIntent().getStringExtra("FILE_INDUSTRY"));
        waitForRows((LRecyclerView) search.findViewById(R.id.LRecyclerView), "DL5190-2012");

        // The reset is clicked on the tab's view while the search screen is in front; it shows the
        // industry chip again and reloads the unfiltered list.
        tap(R.id.tv_choose_type_reset);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_choose_industry).getVisibility());
        assertEquals(FIRST_PAGE, rows(list));
    }

    /** Paging end: an empty page ends load more until a refresh; an empty first page empties the list. */
    @Test
    public void emptyPageEndsPagingAndAnEmptyFirstPageEmptiesTheList() throws Exception {
        openTab();
        list.loadMore();
        loaded();
        // The third page is empty: a toast shows, load more is marked as at its end, and the 15
        // rows stay.
        list.loadMore();
        waitForToast("无更多数据");
        assertTrue(list.isNoMore());
        assertEquals(15, rows(list).size());
        // A refresh clears the no-more mark, so load more fetches the second page again and the
        // list is back to 15 rows, not 20.
        list.refresh();
        loaded();
        assertFalse(list.isNoMore());
        list.loadMore();
        loaded();
        assertEquals(15, rows(list).size());

        // the server's specs are taken down before the next refresh
        File root = tmp.newFolder("server");
        new File(root, "data").mkdirs();
        Files.write(new File(root, "data/seed.json").toPath(), "{\"specs\":[]}".getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The server restarts on the same port from zhuzhi.server, so the app's requests reach the
        // new seed. server is reassigned so the shared tearDown stops this instance.
        server = StubServer.start(URI.create(System.getProperty("zhuzhi.server")).getPort(), root);
        list.refresh();
        loaded();
        // An empty first page leaves no rows and shows the tab's empty view.
        assertEquals(0, rows(list).size());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.view_empty).getVisibility());
    }

    /** DownLoadFileUtil: two downloads at once, each reports its own file to its own caller. */
    @Test
    public void downloadsAtOnceReportToTheirOwnCaller() throws Exception {
        // The listeners add to these lists while the test thread reads them, and copy-on-write
        // lists allow that.
        final List<String> first = new CopyOnWriteArrayList<>();
        final List<String> second = new CopyOnWriteArrayList<>();
        File a = tmp.newFile("a.pdf");
        File b = tmp.newFile("b.pdf");
        // Both downloads start before either is awaited, so they run at the same time.
        DownLoadFileUtil.getInstance().download(server.baseUrl() + "files/engineering/gb50010.pdf", a.getPath(), reportTo(first));
        DownLoadFileUtil.getInstance().download(server.baseUrl() + "files/engineering/jgj59.pdf", b.getPath(), reportTo(second));
        // The wait counts failures too, because onFailure adds the exception text; the equality
        // checks below then show that text.
        waitFor("both downloads", () -> first.size() + second.size() == 2);
        assertEquals(Arrays.asList(a.getPath()), first);
        assertEquals(Arrays.asList(b.getPath()), second);
    }

    // ---- helpers ----

    private static DownLoadFileUtil.DownLoadListener reportTo(final List<String> reports) {
        return new DownLoadFileUtil.DownLoadListener() {
            @Override
            public void onSuccess(String url, String destinationPath) {
                // The destination path is what lets each test list show that it got its own file
                // and not the other one.
                reports.add(destinationPath);
            }

            @Override
            public void onFailure(Exception e) {
                reports.add(e.toString());
            }

            @Override
            public void onProgressUpdate(int current, int total) {
            }
        };
    }

    /** The app's 1 s click throttle and search debounce run on RxJava's clock, advanced by the test. */
    @Before
    public void useTestClock() {
        // Installs clock as RxJava's computation scheduler; the shared tearDown resets
        // RxJavaPlugins afterwards.
        holdClock();
    }

    /** MainActivity, tab 查询, sub-tab 工程规范, with its first page loaded. */
    private void openTab() {
        // Clicks the second bottom tab (查询), then the second tab of the strip, running the looper
        // after each click so the fragments are created before they are looked up.
        main = launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(1).performClick();
        idle();
        ((PagerSlidingTabStrip) main.findViewById(R.id.pagerSlidingTabStrip)).getTabAt(1).performClick();
        idle();
        // The 查询 fragment is found by its tag, and the EngineeringFragment among its children
        // supplies tab.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("查询").getChildFragmentManager().getFragments()) {
            if (f instanceof EngineeringFragment) tab = f.getView();
        }
        list = (LRecyclerView) tab.findViewById(R.id.LRecyclerView);
        // Every test that opens the tab starts from the loaded, unfiltered first page.
        waitForRows(list, FIRST_PAGE.toArray(new String[0]));
    }

    private void tap(int id) {
        tab.findViewById(id).performClick();
        idle();
        // loaded returns at once when no loading dialog is showing, so tap also suits clicks that
        // send no request.
        loaded();
    }

    private String label(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Picks a cell of an open dropdown grid and waits for the list the server sends back. */
    private void pick(int gridId, String text) {
        RecyclerView grid = (RecyclerView) tab.findViewById(gridId);
        // cellTexts lays the grid out first, so every cell is a child, and the child index matches
        // the index of the text.
        int i = cellTexts(grid, R.id.tv_type).indexOf(text);
        // A missing cell fails with the wanted text as the message instead of clicking the wrong
        // child.
        assertTrue(text, i >= 0);
        grid.getChildAt(i).performClick();
        idle();
        loaded();
    }

    /** Types into the search box, then lets the debounce second pass. */
    private void type(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.et_search)).setText(text);
        // Does not run the looper; callers follow with waitFor, which runs it while polling.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
    }

    /** Waits until no loading dialog shows, i.e. the latest request has been answered. */
    private static void loaded() {
        waitFor("the server's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest dialog is checked, so this works while each request shows one
                // loading dialog and closes it when answered.
                Dialog d = ShadowDialog.getLatestDialog();
                return d == null || !d.isShowing();
            }
        });
    }

    private static Callable<Boolean> notBusy(final LRecyclerView list) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is busy while either a refresh or a load more is still running.
                return !list.isRefreshing() && !list.isLoadingMore();
            }
        };
    }

    private static void waitForRows(final RecyclerView list, final String... codes) {
        waitFor("rows " + Arrays.toString(codes), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The comparison is exact, order included, so extra or reordered rows keep the
                // wait going until it times out.
                return rows(list).equals(Arrays.asList(codes));
            }
        });
    }

    /** The spec code (the name's last word) of each row the list shows. */
    private static List<String> rows(RecyclerView list) {
        List<String> codes = new ArrayList<>();
        // A hidden list counts as having no rows.
        if (list.getVisibility() != View.VISIBLE) return codes;
        // The code is the text after the last space; for example "混凝土结构设计规范 GB50010-2010" gives
        // GB50010-2010, and a name with no space is kept whole because lastIndexOf gives -1 and
        // the substring starts at 0.
        for (String name : cellTexts(list, R.id.tv_file_name)) codes.add(name.substring(name.lastIndexOf(' ') + 1));
        return codes;
    }

    private static View rowView(RecyclerView list, int position) {
        // Called only to lay the list out, so that the row at position is present as a child.
        rows(list);
        return list.getChildAt(position);
    }

    /** Lays the list out tall enough for every row, then reads one text of each row. */
    private static List<String> cellTexts(RecyclerView list, int textId) {
        // Measures the list exactly 1080 by 40000 pixels, so all its rows get bound and laid out
        // as children; each child must contain a TextView with textId.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The TopBar's right image, showing icon_share. */
    private static View shareIcon(View view) {
        // Checks the view first and then searches its children depth-first, returning the first
        // ImageView whose drawable was made from R.mipmap.icon_share, or null if there is none.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.mipmap.icon_share) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shareIcon(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
