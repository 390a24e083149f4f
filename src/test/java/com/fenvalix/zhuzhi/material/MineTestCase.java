package com.fenvalix.zhuzhi.material;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.ui.activity.MainActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the 我的 tab jobs: log in, open the tab, seed records, read and click list rows. */
public abstract class MineTestCase extends AppTestCase {
    static final String ZJJZ = "浙江省建筑工程资料(2018版)--";

    /** The 1 s click throttle and RxTimer's countdown run on RxJava's clock, advanced by the test. */
    @Before
    public void takeTheClock() {
        holdClock();
    }

    /** Starts the home screen and taps its 我的 tab. */
    MainActivity openMineTab() {
        MainActivity main = launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(2).performClick();
        idle();
        return main;
    }

    /** Records a collection (history when track) of a ZJJZ2018 file for user 1, as the detail screen does. */
    void seed(boolean track, int fileId, String name, String parent, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("createBy", 1);
        map.put("name", name);
        map.put("parentName", ZJJZ + parent);
        map.put("url", url);
        map.put("remark", "ZJJZ2018@" + fileId);
        map.put("type", 0);
        CommonBean bean = (track ? dataManager().insertMaterialTrack(map) : dataManager().insertMaterialCollection(map)).blockingFirst();
        assertTrue(bean.getMsg(), bean.success());
    }

    /** The visible texts of a screen after a layout pass large enough for its whole list. */
    static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return visibleTexts(root);
    }

    static void waitShown(final Activity activity, final String text, final boolean present) {
        waitFor((present ? "" : "no more ") + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(activity).contains(text) == present;
            }
        });
    }

    /** Clicks the view {@code id} in the list row named {@code name}. */
    static void clickInRow(Activity activity, String name, int id) {
        shown(activity);
        View view = inRow(activity.getWindow().getDecorView(), name, id);
        assertNotNull("no row " + name, view);
        view.performClick();
        idle();
    }

    private static View inRow(View view, String name, int id) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == R.id.tv_name && name.equals(((TextView) child).getText().toString())) {
                return group.findViewById(id);
            }
            View found = inRow(child, name, id);
            if (found != null) return found;
        }
        return null;
    }

    static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of every toast shown so far (a later toast may cover an earlier one at once). */
    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.message)).getText().toString());
        }
        return texts;
    }
}
