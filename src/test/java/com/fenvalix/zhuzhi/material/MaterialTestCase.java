package com.fenvalix.zhuzhi.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.ACache;
import com.fenvalix.zhuzhi.material.model.bean.AreaBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialListBean;
import com.fenvalix.zhuzhi.material.model.db.entity.AreaHistoryEntity;
import com.fenvalix.zhuzhi.material.service.LocationService;
import com.fenvalix.zhuzhi.material.ui.activity.MainActivity;
import com.fenvalix.zhuzhi.material.ui.activity.SearchMaterialActivity;
import com.fenvalix.zhuzhi.material.ui.fragment.MaterialTreeFragment;
import com.fenvalix.zhuzhi.material.ui.widget.PinnedHeaderListView;
import com.fenvalix.zhuzhi.material.ui.widget.TopBar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the material tests share: the user's gestures on these screens and a look at the server's records. */
public abstract class MaterialTestCase extends AppTestCase {
    protected static final String ZJJZ = "浙江省建筑工程资料(2018版)";
    protected MainActivity main;

    protected static void grant(String... permissions) {
        shadowOf(App.getInstance()).grantPermissions(permissions);
    }

    /** Runs the LocationService a screen started, as Android would (AMap stand-in: amap.* properties). */
    protected static void runLocationService() {
        Intent intent = shadowOf(App.getInstance()).getNextStartedService();
        assertNotNull("no service started", intent);
        Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1);
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The first text of each row a RecyclerView shows. */
    protected static List<String> rows(RecyclerView list) {
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = visibleTexts(list.getChildAt(i));
            rows.add(texts.isEmpty() ? "" : texts.get(0));
        }
        return rows;
    }

    protected static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    protected static void clickRow(RecyclerView list, String text) {
        row(list, text).performClick();
        idle();
    }

    protected static void clickIn(RecyclerView list, String text, int id) {
        row(list, text).findViewById(id).performClick();
        idle();
    }

    /** The TopBar's right icon (search or share); the TopBar heads the screen's content. */
    protected static void clickTopBarRight(Activity activity) throws Exception {
        Field right = TopBar.class.getDeclaredField("mRightImage");
        right.setAccessible(true);
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((View) right.get(content.getChildAt(0))).performClick();
        idle();
    }

    /** Taps a view of the dialog on screen (the action sheet). */
    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) fail("no dialog on screen");
        dialog.findViewById(id).performClick();
        idle();
    }

    /** An area picked earlier, as SearchProvinceActivity stores it. */
    protected void areaUsed(String code, String name, String remark, String time) {
        AreaHistoryEntity entity = new AreaHistoryEntity();
        entity.setCode(code);
        entity.setName(name);
        entity.setRemark(remark);
        entity.setTime(time);
        dataManager().addAreaHistory(entity);
    }

    /** A library chosen earlier: what ChooseMaterialActivity leaves in the cache the tree tab reads. */
    protected void libraryChosenBefore(int areaCode, String name) {
        for (MaterialListBean library : dataManager().getMaterialByPrimaryKey(areaCode, "")
                .compose(RxUtil.<List<MaterialListBean>>handleResult()).blockingFirst()) {
            if (library.getName().equals(name)) ACache.get(App.getInstance()).put("MATERIAL_TREE_CACHE", library);
        }
    }

    /** Starts the app's home screen and opens the 查询 tab, whose first page is the material tree. */
    protected MaterialTreeFragment openTreeTab() {
        main = launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(1).performClick();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().findFragmentByTag("查询").getChildFragmentManager().getFragments()) {
            if (fragment instanceof MaterialTreeFragment) return (MaterialTreeFragment) fragment;
        }
        throw new AssertionError("no tree page");
    }

    protected static RecyclerView tree(MaterialTreeFragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
    }

    /** A GET on the server stand-in's API, answered as JSON text. */
    protected String api(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "data/" + pathAndQuery).openStream();
             Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** Whether a tree row shows its expand icon and its arrow. */
    protected static List<Integer> icons(View row) {
        return Arrays.asList(row.findViewById(R.id.iv_icon).getVisibility(), row.findViewById(R.id.iv_more).getVisibility());
    }

    protected static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Types the term and presses the keyboard's search key; gives the result list. */
    protected static RecyclerView search(SearchMaterialActivity search, String term) {
        EditText field = (EditText) search.findViewById(R.id.et_search);
        field.setText(term);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        return (RecyclerView) search.findViewById(R.id.recyclerView_search);
    }

    /** Counts the times a list's content is replaced. */
    protected static int[] countLoads(RecyclerView list) {
        final int[] loads = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        return loads;
    }

    /** The rows of the A–Z list: letter headers and area names. */
    protected static List<String> rows(PinnedHeaderListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            rows.add(item instanceof AreaBean ? ((AreaBean) item).getName() : item.toString());
        }
        return rows;
    }

    protected static void tapArea(PinnedHeaderListView list, String name) {
        int position = rows(list).indexOf(name);
        if (position < 0) fail("no area " + name);
        list.performItemClick(null, position, position);
        idle();
    }

    /** User 1's collection or history records on the server (first page). */
    protected String records(String query) throws Exception {
        return api(query + "ByParams?createBy=1&limitStart=0&limitEnd=10");
    }

    /**
     * Lets ChooseMaterialActivity's search field send its first (empty) text, 300 ms after the screen
     * started, and the reload that may follow come back.
     */
    protected static void settled(final long started) {
        waitFor("the search field's first text", () -> System.currentTimeMillis() - started > 1300
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }
}
