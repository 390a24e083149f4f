/*
 * Walks the material side of the app against the stub server: choosing an area by location or from
 * the A–Z list, picking one of its libraries, browsing the file tree and its sub-screens,
 * searching files with a search history, and opening a file to collect, download or share it. Each
 * test first sets up its state with the inherited helpers (areaUsed, libraryChosenBefore, logIn,
 * grant). It then acts as a user would, taking each activity the app starts through follow. What
 * the screens show is read with rows and text; what the server stored is checked through the text
 * that api and records return for a server path. openSgrz is the common way to reach the details
 * of 施工日志, and it keeps the tree fragment in treePage for later steps.
 */
package com.fenvalix.zhuzhi.material;

import android.Manifest;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.common.utils.ACache;
import com.fenvalix.zhuzhi.material.model.bean.MaterialListBean;
import com.fenvalix.zhuzhi.material.ui.activity.ChooseMaterialActivity;
import com.fenvalix.zhuzhi.material.ui.activity.LoginActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MaterialDetailsActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MaterialTreeItemActivity;
import com.fenvalix.zhuzhi.material.ui.activity.SearchMaterialActivity;
import com.fenvalix.zhuzhi.material.ui.activity.SearchProvinceActivity;
import com.fenvalix.zhuzhi.material.ui.fragment.MaterialTreeFragment;
import com.fenvalix.zhuzhi.material.ui.widget.MySideBar;
import com.fenvalix.zhuzhi.material.ui.widget.PinnedHeaderListView;
import com.fenvalix.zhuzhi.material.ui.widget.ProgressWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import zlc.season.rxdownload2.RxDownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of areas, material libraries, the file tree, search and file details. */
public class MaterialJobsTest extends MaterialTestCase {

    /** Located area, then another one from the A–Z list by the side bar and by name. */
    @Test
    public void chooseTheAreaByLocationAndFromTheList() throws Exception {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The located area that the screens then show matches these properties, 浙江省 and later
        // 浙江省杭州市; the finally block clears them so no later test inherits them.
        System.setProperty("amap.province", "浙江省");
        System.setProperty("amap.city", "杭州市");
        try {
            long started = System.currentTimeMillis();
            final ChooseMaterialActivity choose = launch(ChooseMaterialActivity.class);
            // Before the location service has run, the area label shows the locating placeholder.
            assertEquals("定位中...", text(choose, R.id.tv_material_area_name));
            runLocationService();
            final RecyclerView libraries = (RecyclerView) choose.findViewById(R.id.LRecyclerView);
            waitFor("libraries of the located area", () -> rows(libraries).contains(ZJJZ));
            settled(started);
            assertEquals("浙江省", text(choose, R.id.tv_material_area_name));

            click(choose, R.id.ll_area);
            final SearchProvinceActivity province = follow(choose, SearchProvinceActivity.class);
            final PinnedHeaderListView list = (PinnedHeaderListView) province.findViewById(R.id.pinnedListView);
            // When the list is filtered by 广 below, the fixed 27 rows stay and the other part
            // drops from 13 to 2.
            waitFor("all areas", () -> rows(list).size() == 13 + 27);
            // The load counter is taken before the second location run, so exactly one reload
            // means the new fix caused it.
            final int[] reloads = countLoads(libraries);
            runLocationService();
            waitFor("current location", () -> "浙江省杭州市".equals(text(province, R.id.tv_province_current_location_name)));
            // The fix reaches the screen below too, which reloads the located area's libraries.
            waitFor("the screen below relocated", () -> reloads[0] == 1);
            // Letter headers appear even for letters with no area after them, here D and E.
            assertEquals(Arrays.asList("A", "安徽省", "B", "北京市", "C", "重庆市", "D", "E", "F", "福建省", "G", "广东省"),
                    rows(list).subList(0, 12));

            MySideBar sideBar = (MySideBar) province.findViewById(R.id.sideBar);
            layout(sideBar);
            // y is 1920 × 9.5 / 27 ≈ 675.6, the middle of band 9, counting from zero, when the
            // bar's height is cut into 27 equal bands; the list then selects J, the tenth letter.
            sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 1920 * 9.5f / 27, 0));
            layout(list);
            assertEquals("J", list.getSelectedItem());

            ((EditText) province.findViewById(R.id.et_province_search)).setText("广");
            waitFor("areas named 广", () -> rows(list).size() == 2 + 27 && rows(list).containsAll(Arrays.asList("广东省", "广西壮族自治区")));
            // Picking an area closes the province screen; the libraries screen reloads for the
            // picked area.
            tapArea(list, "广西壮族自治区");
            assertTrue(province.isFinishing());
            waitFor("the picked area's libraries", () -> rows(libraries).equals(Arrays.asList("广西建筑工程资料(2016版)")));
            assertEquals("广西壮族自治区", text(choose, R.id.tv_material_area_name));
            // The picked area becomes the first entry of the area history, with its code 450000.
            assertEquals("450000", dataManager().queryAllAreaHistory().get(0).getCode());
        } finally {
            System.clearProperty("amap.province");
            System.clearProperty("amap.city");
        }
    }

    /** The libraries of the last used area, filtered by name; the pick shows in the tree tab. */
    @Test
    public void pickALibraryOfTheArea() {
        areaUsed("330000", "浙江省", "Z", "2019-01-02 10:00:00");
        final MaterialTreeFragment tab = openTreeTab();
        // With an area used but no library chosen yet, the tree tab shows its empty view.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.view_empty).getVisibility());

        tab.getView().findViewById(R.id.iv_material_tree_change).performClick();
        long started = System.currentTimeMillis();
        final ChooseMaterialActivity choose = follow(main, ChooseMaterialActivity.class);
        // The choose screen opens on the last used area from the history.
        assertEquals("浙江省", text(choose, R.id.tv_material_area_name));
        final RecyclerView libraries = (RecyclerView) choose.findViewById(R.id.LRecyclerView);
        settled(started);
        assertEquals(Arrays.asList(ZJJZ, "浙江省市政工程资料(2018版)"), rows(libraries));
        ((EditText) choose.findViewById(R.id.et_material_search)).setText("市政");
        waitFor("the filtered libraries", () -> rows(libraries).equals(Arrays.asList("浙江省市政工程资料(2018版)")));

        // Picking a library closes the choose screen. The tree tab then loads that library's tree
        // and caches the library under MATERIAL_TREE_CACHE, whose code is checked below.
        clickRow(libraries, "浙江省市政工程资料(2018版)");
        assertTrue(choose.isFinishing());
        waitFor("the picked library's tree", () -> rows(tree(tab)).equals(Arrays.asList("道路工程", "排水工程")));
        assertEquals("浙江省市政工程资料(2018版)", text(tab.getView(), R.id.tv_material_tree_subtitle));
        assertEquals("ZJSZ2018", ((MaterialListBean) ACache.get(App.getInstance()).getAsObject("MATERIAL_TREE_CACHE")).getCode());
    }

    /** The chosen library's tree, refreshed, expanded, and its sub-categories. */
    @Test
    public void browseTheFileTree() throws Exception {
        libraryChosenBefore(330000, ZJJZ);
        MaterialTreeFragment tab = openTreeTab();
        final RecyclerView tree = tree(tab);
        final List<String> top = Arrays.asList("施工管理资料", "施工技术资料", "施工质量验收资料");
        waitFor("the tree", () -> rows(tree).equals(top));
        assertEquals(ZJJZ, text(tab.getView(), R.id.tv_material_tree_subtitle));
        clickRow(tree, "施工管理资料");
        // Expanding a top group inserts its children right below it.
        assertEquals(Arrays.asList("施工管理资料", "工程概况", "施工日志", "工程开工报告", "施工技术资料", "施工质量验收资料"), rows(tree));
        // Top groups open in place (an icon, no arrow); sub-categories open their own screen (an arrow).
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), icons(row(tree, "施工管理资料")));
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), icons(row(tree, "工程概况")));
        clickRow(tree, "施工管理资料");
        assertEquals(top, rows(tree));
        // The group is expanded again before the pull, and the refreshed tree shows only the top
        // groups.
        clickRow(tree, "施工管理资料");

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.getView().findViewById(R.id.swipeRefresh);
        pull(swipe);
        waitFor("the refreshed tree", () -> !swipe.isRefreshing() && rows(tree).equals(top));

        clickRow(tree, "施工技术资料");
        assertEquals(Arrays.asList("施工管理资料", "施工技术资料", "技术交底", "图纸会审记录", "施工质量验收资料"), rows(tree));
        clickRow(tree, "技术交底");
        // A sub-category opens its own screen, titled with its name.
        MaterialTreeItemActivity sub = follow(main, MaterialTreeItemActivity.class);
        assertEquals("技术交底", text(sub, R.id.tv_material_tree_item_title));
        RecyclerView subTree = (RecyclerView) sub.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("土建工程", "安装工程", "技术交底记录表"), rows(subTree));
        // Inside the sub-screen a group shows both an icon and an arrow, and a click on the row
        // expands it in place.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), icons(row(subTree, "土建工程")));
        clickRow(subTree, "土建工程");
        assertEquals(Arrays.asList("土建工程", "基础工程技术交底", "主体结构技术交底", "安装工程", "技术交底记录表"), rows(subTree));

        // Clicking the arrow (iv_more), not the row, opens the group on a deeper screen.
        clickIn(subTree, "安装工程", R.id.iv_more);
        MaterialTreeItemActivity deeper = follow(sub, MaterialTreeItemActivity.class);
        assertEquals("安装工程", text(deeper, R.id.tv_material_tree_item_title));
        assertEquals(Arrays.asList("给排水技术交底"), rows((RecyclerView) deeper.findViewById(R.id.recyclerview)));

        // The top bar's right button of the sub-screen opens the file search.
        clickTopBarRight(deeper);
        SearchMaterialActivity search = follow(deeper, SearchMaterialActivity.class);
        final RecyclerView results = search(search, "交底");
        waitFor("files of the library", () -> rows(results).size() == 4);
    }

    /** Search the library from the 查询 tab; re-run, delete and clear the history; clear; cancel. */
    @Test
    public void searchFilesAndTheSearchHistory() {
        libraryChosenBefore(330000, ZJJZ);
        openTreeTab();
        click(main, R.id.iv_query_search);
        final SearchMaterialActivity search = follow(main, SearchMaterialActivity.class);
        final RecyclerView results = search(search, "施工日志");
        waitFor("one file", () -> rows(results).equals(Arrays.asList("施工日志")));
        // Each search runs against the same results list, so the waits check that its rows were
        // replaced.
        search(search, "检验批");
        waitFor("six files", () -> rows(results).size() == 6);
        search(search, "没有这个");
        // A search with no match shows a toast, but its keyword still goes into the history.
        waitForToast("无搜索结果");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        RecyclerView history = (RecyclerView) search.findViewById(R.id.recyclerView_history);
        // The history lists the newest keyword first.
        assertEquals(Arrays.asList("没有这个", "检验批", "施工日志"), rows(history));

        clickRow(history, "施工日志");
        assertEquals("施工日志", text(search, R.id.et_search));
        waitFor("the search again", () -> rows(results).equals(Arrays.asList("施工日志")));
        click(search, R.id.iv_clean);
        assertEquals("", text(search, R.id.et_search));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search).getVisibility());
        // Running a keyword again from the history moves it to the front; clearing the box hides
        // the results panel ll_search.
        assertEquals(Arrays.asList("施工日志", "没有这个", "检验批"), rows(history));
        clickIn(history, "没有这个", R.id.iv_clear);
        assertEquals(Arrays.asList("施工日志", "检验批"), rows(history));
        click(search, R.id.tv_clear_history);
        // Clearing the whole history leaves the list with no rows.
        assertEquals(new ArrayList<String>(), rows(history));
        click(search, R.id.tv_cancel);
        assertTrue(search.isFinishing());
    }

    /** A file opened from the tree, the sub-tree and a search result. */
    @Test
    public void openAFileFromTheTreeTheSubTreeAndASearch() throws Exception {
        logIn(1);
        // 施工日志 (id 5) collected before.
        assertTrue(api("materialCollection/insertMaterialCollection?createBy=1&name=sgrz&remark=ZJJZ2018@5").contains("\"1\""));

        MaterialDetailsActivity details = openSgrz();
        assertEquals("施工日志", text(details, R.id.tv_file_name));
        assertEquals("属于：" + ZJJZ + "--施工管理资料", text(details, R.id.tv_file_belong));
        // The web view loads the file's address under BASE_FILE_URL inside an online document
        // viewer's address.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + Constants.BASE_FILE_URL + "material/zjjz/sgrz.txt",
                ((ProgressWebView) details.findViewById(R.id.ProgressWebView)).getUrl());
        clickTopBarRight(details);
        // The sheet shows 取消收藏 only once the server has answered that the file is collected, so
        // the test waits for it.
        waitFor("collected", () -> "取消收藏".equals(dialogText(R.id.tv_collection)));

        RecyclerView tree = tree(treePage);
        clickRow(tree, "工程概况");
        MaterialTreeItemActivity sub = follow(main, MaterialTreeItemActivity.class);
        clickRow((RecyclerView) sub.findViewById(R.id.recyclerview), "工程概况表");
        details = follow(sub, MaterialDetailsActivity.class);
        // A file opened from the sub-screen adds the sub-category to its path.
        assertEquals("属于：" + ZJJZ + "--施工管理资料--工程概况", text(details, R.id.tv_file_belong));

        click(main, R.id.iv_query_search);
        SearchMaterialActivity search = follow(main, SearchMaterialActivity.class);
        final RecyclerView results = search(search, "钢筋加工");
        waitFor("the file", () -> rows(results).size() == 1);
        clickRow(results, "钢筋加工检验批质量验收记录");
        final MaterialDetailsActivity found = follow(search, MaterialDetailsActivity.class);
        // A file found by search has its parent path looked up after the screen opens, so the
        // label is awaited.
        waitFor("the looked-up parent", () -> text(found, R.id.tv_file_belong)
                .equals("属于：" + ZJJZ + "--施工质量验收资料--主体结构--混凝土结构"));

        // Each opened file adds a track record; three files were opened, and the remarks pair the
        // library code with the file id.
        waitFor("three files in the history", () -> records("materialTrack/queryMaterialTrack").contains("\"total\":3"));
        String history = records("materialTrack/queryMaterialTrack");
        assertTrue(history, history.contains("\"parentName\":\"" + ZJJZ + "--施工质量验收资料--主体结构--混凝土结构\""));
        assertTrue(history, history.contains("\"remark\":\"ZJJZ2018@3\""));
        assertTrue(history, history.contains("\"remark\":\"ZJJZ2018@5\""));
    }

    /** Not logged in the sheet asks for a login; logged in, collect the file and remove it. */
    @Test
    public void collectAndRemoveFromCollection() throws Exception {
        MaterialDetailsActivity details = openSgrz();
        clickTopBarRight(details);
        clickInDialog(R.id.ll_collection);
        waitForToast("请先登录");
        // The login screen is started but not followed, so the test only checks which activity was
        // requested.
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        logIn(1);
        clickRow(tree(treePage), "施工日志");
        details = follow(main, MaterialDetailsActivity.class);
        clickTopBarRight(details);
        assertEquals("收藏", dialogText(R.id.tv_collection));
        clickInDialog(R.id.ll_collection);
        waitForToast("收藏成功");
        // The new collection is stored with the same library-and-id remark that the api call used
        // in the previous test.
        assertTrue(records("materialCollection/queryMaterialCollection").contains("\"remark\":\"ZJJZ2018@5\""));

        // Opened again, the file shows as collected once the server says so (with the collection's id).
        clickRow(tree(treePage), "施工日志");
        details = follow(main, MaterialDetailsActivity.class);
        clickTopBarRight(details);
        waitFor("collected", () -> "取消收藏".equals(dialogText(R.id.tv_collection)));
        clickInDialog(R.id.ll_collection);
        waitForToast("删除收藏成功");
        assertTrue(records("materialCollection/queryMaterialCollection").contains("\"total\":0"));
        clickTopBarRight(details);
        // After the removal, the sheet shows 收藏 again at once, with no wait.
        assertEquals("收藏", dialogText(R.id.tv_collection));
        clickInDialog(R.id.tv_close);
        // The close button dismisses the sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Download the file into the download folder. */
    @Test
    public void downloadTheFile() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MaterialDetailsActivity details = openSgrz();
        clickTopBarRight(details);
        clickInDialog(R.id.ll_download);
        waitForToast("文件下载成功，已保存至SD卡DownLoad目录下");
        // The saved copy must match the stub server's file byte for byte, inside RxDownload's
        // download folder.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/material/zjjz/sgrz.txt").toPath()),
                Files.readAllBytes(new File(RxDownload.getDownloadDir(), "sgrz.txt").toPath()));
    }

    /** Share the file to WeChat and to QQ. */
    @Test
    public void shareTheFileToWechatAndQq() throws Exception {
        MaterialDetailsActivity details = openSgrz();
        String viewer = "https://view.officeapps.live.com/op/view.aspx?src=" + Constants.BASE_FILE_URL + "material/zjjz/sgrz.txt";
        try {
            clickTopBarRight(details);
            clickInDialog(R.id.ll_wechat);
            OnekeyShare share = OnekeyShare.lastShown();
            assertEquals(Wechat.NAME, share.getPlatform());
            assertEquals(viewer, share.getUrl());
            assertEquals("施工日志", share.getText());
            // The share title is the app's name, and the text is the file's name.
            assertEquals(details.getString(R.string.app_name), share.getTitle());
            clickTopBarRight(details);
            clickInDialog(R.id.ll_qq);
            assertEquals(QQ.NAME, OnekeyShare.lastShown().getPlatform());
            assertEquals(viewer, OnekeyShare.lastShown().getUrl());
        } finally {
            // Cleared even when an assertion fails, so no later test sees this test's share.
            OnekeyShare.clearLastShown();
        }
    }

    /**
     * Set by openSgrz. Tests use it after a details screen has opened, to click the tree again.
     */
    private MaterialTreeFragment treePage;

    /** Opens 施工日志 from the tree of the cached library, as a user does. */
    private MaterialDetailsActivity openSgrz() {
        // Seeds the library as chosen before the tab opens, so the tree loads without a visit to
        // the choose screen.
        libraryChosenBefore(330000, ZJJZ);
        treePage = openTreeTab();
        final RecyclerView tree = tree(treePage);
        // The three top groups must be loaded before 施工管理资料 is expanded and 施工日志 is clicked.
        waitFor("the tree", () -> rows(tree).size() == 3);
        clickRow(tree, "施工管理资料");
        clickRow(tree, "施工日志");
        return follow(main, MaterialDetailsActivity.class);
    }
}
