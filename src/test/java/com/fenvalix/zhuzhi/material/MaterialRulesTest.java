/*
 * Checks how areas are picked and remembered, and how the material tree is flattened. The area
 * tests launch ChooseMaterialActivity or SearchProvinceActivity through the MaterialTestCase
 * helpers. They feed or tap areas, then read the list rows, the screen texts and the area history
 * stored through dataManager(). The recent-areas test relies on its step order: each pick is
 * stored with a time to the second, and the expected history order follows from the picks made
 * before it. The tree test uses TreeHelper alone, with no screen.
 */
package com.fenvalix.zhuzhi.material;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.model.bean.AreaBean;
import com.fenvalix.zhuzhi.material.model.db.entity.AreaHistoryEntity;
import com.fenvalix.zhuzhi.material.ui.activity.ChooseMaterialActivity;
import com.fenvalix.zhuzhi.material.ui.activity.SearchProvinceActivity;
import com.fenvalix.zhuzhi.material.ui.adapter.tree.Node;
import com.fenvalix.zhuzhi.material.ui.adapter.tree.TreeHelper;
import com.fenvalix.zhuzhi.material.ui.widget.MySideBar;
import com.fenvalix.zhuzhi.material.ui.widget.PinnedHeaderListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MaterialRulesTest extends MaterialTestCase {

    /** Areas sorted into their letter's group, '#' after Z, every letter with its header; the side bar jumps to it. */
    @Test
    public void areasAreGroupedByLetter() {
        SearchProvinceActivity province = launch(SearchProvinceActivity.class);
        final PinnedHeaderListView list = (PinnedHeaderListView) province.findViewById(R.id.pinnedListView);
        // The first load is complete at 40 rows: 27 headers (A to Z plus '#') and 13 areas.
        waitFor("all areas", () -> rows(list).size() == 13 + 27);
        // This replaces the whole list, so the later indexes count only these six areas and the 27
        // headers, 33 rows in all.
        province.showAreasList(new ArrayList<>(Arrays.asList(area("香港", "#"), area("浙江省", "Z"), area("安徽省", "A"),
                area("澳门", "#"), area("北京市", "B"), area("重庆市", "C"))));
        List<String> rows = rows(list);
        assertEquals(Arrays.asList("A", "安徽省", "B", "北京市", "C", "重庆市", "D"), rows.subList(0, 7));
        // D sits at index 6 and each of E to Y adds one empty header, which puts Y at 27, then Z,
        // 浙江省 and '#' at 30.
        assertEquals(Arrays.asList("Y", "Z", "浙江省", "#"), rows.subList(27, 31));
        // The two '#' areas are compared as a set, so their order inside the group is not checked
        // here.
        assertEquals(new HashSet<>(Arrays.asList("香港", "澳门")), new HashSet<>(rows.subList(31, 33)));

        MySideBar sideBar = (MySideBar) province.findViewById(R.id.sideBar);
        layout(sideBar);
        // The side bar is laid out 1920 pixels high, so y = 1919 lands on its last entry, '#'.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 1919, 0));
        layout(list);
        assertEquals("#", list.getSelectedItem());
        tapArea(list, "澳门");
        // The stored history keeps the group the area was listed under as its remark.
        assertEquals("#", dataManager().queryAllAreaHistory().get(0).getRemark());
    }

    /** Areas with no letter, '#' or none, however many, go under '#' in the server's order; none is lost; a small letter groups with its capital. */
    @Test
    public void areasWithoutALetterGoUnderHash() {
        SearchProvinceActivity province = launch(SearchProvinceActivity.class);
        final PinnedHeaderListView list = (PinnedHeaderListView) province.findViewById(R.id.pinnedListView);
        waitFor("all areas", () -> rows(list).size() == 13 + 27);
        // "a" must land under the capital A, and the empty remark must land in the '#' group at
        // the very end.
        province.showAreasList(new ArrayList<>(Arrays.asList(area("安徽省", "a"), area("香港", ""), area("北京市", "B"))));
        List<String> rows = rows(list);
        assertEquals(Arrays.asList("A", "安徽省", "B", "北京市", "C"), rows.subList(0, 5));
        assertEquals(Arrays.asList("#", "香港"), rows.subList(rows.size() - 2, rows.size()));

        List<AreaBean> areas = new ArrayList<>();
        List<String> others = new ArrayList<>();
        // Sixteen areas go under B and sixteen under '#'. They are interleaved, so the '#' ones
        // keep the order they arrived in only if the grouping preserves input order.
        for (int i = 0; i < 16; i++) {
            areas.add(area("北京" + i, "B"));
            areas.add(area("海外" + i, "#"));
            others.add("海外" + i);
        }
        province.showAreasList(areas);
        rows = rows(list);
        // The 59 rows end with the '#' group, so its last 16 rows must be 海外0 to 海外15 in order.
        assertEquals(others, rows.subList(rows.size() - 16, rows.size()));
    }

    /** The recent areas newest first, at most five (the oldest goes), a recent one picked again. */
    @Test
    public void recentAreasKeepTheFiveNewest() throws Exception {
        String[][] used = {{"110000", "北京市", "B"}, {"320000", "江苏省", "J"}, {"440000", "广东省", "G"},
                {"450000", "广西壮族自治区", "G"}, {"330000", "浙江省", "Z"}};
        // Each stored time is one day later than the one before, so 浙江省 is the newest and 北京市 the
        // oldest.
        for (int i = 0; i < used.length; i++) areaUsed(used[i][0], used[i][1], used[i][2], "2019-01-0" + (i + 1) + " 10:00:00");
        final ChooseMaterialActivity choose = launch(ChooseMaterialActivity.class);
        // On launch the choose screen shows the newest stored area.
        assertEquals("浙江省", text(choose, R.id.tv_material_area_name));
        SearchProvinceActivity province = openAreas(choose);
        assertEquals(Arrays.asList("浙江省", "广西壮族自治区", "广东省", "江苏省", "北京市"), recent(province));
        click(province, R.id.iv_back);
        assertTrue(province.isFinishing());
        // Going back without a pick leaves the five entries untouched.
        assertEquals(5, dataManager().queryAllAreaHistory().size());

        province = openAreas(choose);
        final PinnedHeaderListView list = (PinnedHeaderListView) province.findViewById(R.id.pinnedListView);
        waitFor("all areas", () -> rows(list).size() == 13 + 27);
        // 天津市 comes from the A–Z list, not the recent list. It has no library, so the empty view
        // appears.
        tapArea(list, "天津市");
        waitFor("no library in 天津", () -> choose.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals("天津市", text(choose, R.id.tv_material_area_name));

        province = openAreas(choose);
        // Adding a sixth area drops the oldest, 北京市, and the new one comes first.
        assertEquals(Arrays.asList("天津市", "浙江省", "广西壮族自治区", "广东省", "江苏省"), recent(province));
        // Picking an area already in the recent list moves it to the front rather than adding a
        // duplicate, as the history check below shows.
        clickRow((RecyclerView) province.findViewById(R.id.recyclerview), "广东省");
        final RecyclerView libraries = (RecyclerView) choose.findViewById(R.id.LRecyclerView);
        waitFor("the recent area's libraries", () -> rows(libraries).equals(Arrays.asList("广东省建筑工程资料(2016版)")));
        assertEquals(Arrays.asList("广东省", "天津市", "浙江省", "广西壮族自治区", "江苏省"), historyNames());
        // A fresh launch reads the last pick back from storage.
        assertEquals("广东省", text(launch(ChooseMaterialActivity.class), R.id.tv_material_area_name));
    }

    /** A failed fix, and a denied permission, leave "定位失败！"; nothing is chosen. */
    @Test
    public void locationFailure() throws Exception {
        // With the permission granted the location service starts. In this setup its fix fails, so
        // the failure text is expected.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseMaterialActivity choose = launch(ChooseMaterialActivity.class);
        runLocationService();
        assertEquals("定位失败！", text(choose, R.id.tv_material_area_name));
        SearchProvinceActivity province = openAreas(choose);
        // Opening the area screen starts the service again; runLocationService fails the test if
        // no new start was requested.
        runLocationService();
        assertEquals("定位失败！", text(province, R.id.tv_province_current_location_name));
        assertEquals("定位失败！", text(choose, R.id.tv_material_area_name));

        shadowOf(App.getInstance()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        choose = launch(ChooseMaterialActivity.class);
        // With the permission denied, the screen opens the permission library's activity. Here
        // that activity is answered with a denial for request code 100.
        Activity ask = follow(choose, com.yanzhenjie.permission.PermissionActivity.class);
        ask.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial's callbacks post their work, so the looper must run before the toast and the
        // dialog can be read.
        idle();
        assertEquals("定位失败！", text(choose, R.id.tv_material_area_name));
        assertEquals("获取定位权限失败", toastText());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("权限申请失败"));
        assertTrue(dataManager().queryAllAreaHistory().isEmpty());
    }

    /** Nodes linked by parent id, depth-first, levels from 0; expand levels; collapsing closes the sub-tree. */
    @Test
    public void treeBuildingAndExpandLevels() {
        List<Node> sorted = TreeHelper.getSortedNodes(nodes(), 0);
        // The nodes are written as id/level: depth-first under each root, with the level counted
        // from the root at 0.
        assertEquals("[1/0, 2/1, 3/2, 5/1, 7/0]", levels(sorted));
        // With expand level 0, nothing is open, so only the two roots show.
        assertEquals("[1/0, 7/0]", levels(TreeHelper.filterVisibleNode(sorted)));
        sorted.get(0).setExpand(true);
        sorted.get(1).setExpand(true);
        assertEquals(levels(sorted), levels(TreeHelper.filterVisibleNode(sorted)));
        sorted.get(0).setExpand(false);
        sorted.get(0).setExpand(true);
        // Closing node 1 also closed node 2, so opening node 1 again hides node 3.
        assertEquals("[1/0, 2/1, 5/1, 7/0]", levels(TreeHelper.filterVisibleNode(sorted)));
        // Expand level 1 opens only the roots: node 2 shows but stays closed.
        assertEquals("[1/0, 2/1, 5/1, 7/0]", levels(TreeHelper.filterVisibleNode(TreeHelper.getSortedNodes(nodes(), 1))));
        // Expand level 2 opens nodes 1 and 2, so all five nodes show.
        assertEquals(5, TreeHelper.filterVisibleNode(TreeHelper.getSortedNodes(nodes(), 2)).size());
    }

    /** The nodes as the screens flatten a tree (施工管理资料 > 工程概况 > 工程概况表, 施工日志; 施工技术资料). */
    private static List<Node> nodes() {
        // Ids 4 and 6 are absent and parent 0 marks a root. Nodes 2 and 5 hang under 1, and node 3
        // hangs under 2.
        return new ArrayList<>(Arrays.asList(new Node(1, 0, "施工管理资料", null), new Node(2, 1, "工程概况", null),
                new Node(3, 2, "工程概况表", "material/zjjz/gckkb.pdf"), new Node(5, 1, "施工日志", "material/zjjz/sgrz.txt"),
                new Node(7, 0, "施工技术资料", null)));
    }

    /** Each node as id/level. */
    private static String levels(List<Node> nodes) {
        List<String> levels = new ArrayList<>();
        for (Node node : nodes) levels.add(node.getId() + "/" + node.getLevel());
        return levels.toString();
    }

    private static AreaBean area(String name, String remark) {
        AreaBean area = new AreaBean();
        // Every test area shares code "1"; the grouping and history checks here depend only on
        // name and remark.
        area.setCode("1");
        area.setName(name);
        area.setRemark(remark);
        return area;
    }

    /** Taps 区域 (one tap a second is taken, and the recent areas are timed to the second). */
    private SearchProvinceActivity openAreas(ChooseMaterialActivity choose) throws InterruptedException {
        Thread.sleep(1000);
        click(choose, R.id.ll_area);
        return follow(choose, SearchProvinceActivity.class);
    }

    private static List<String> recent(SearchProvinceActivity province) {
        return rows((RecyclerView) province.findViewById(R.id.recyclerview));
    }

    private List<String> historyNames() {
        List<String> names = new ArrayList<>();
        // These are kept in the order the data manager returns them, which the recent-areas test
        // expects to be newest first.
        for (AreaHistoryEntity entity : dataManager().queryAllAreaHistory()) names.add(entity.getName());
        return names;
    }
}
