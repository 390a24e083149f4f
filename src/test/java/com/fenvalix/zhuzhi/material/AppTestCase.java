package com.fenvalix.zhuzhi.material;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.common.rx.RxTimer;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.db.helper.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server stand-in on the port that zhuzhi.server names (set by surefire),
 * with the real App that Robolectric starts from the manifest; drives the screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;
    /** RxJava's computation clock (the app's 1 s click throttle, RxTimer, debounce) once a test holds it. */
    protected final TestScheduler clock = new TestScheduler();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        int port = URI.create(System.getProperty("zhuzhi.server")).getPort();
        server = StubServer.start(port, new File("stubs/server"));
    }

    @After
    public void tearDown() throws Exception {
        Collections.reverse(controllers);
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the app itself
            }
        }
        RxTimer.cancel();
        RxJavaPlugins.reset();
        DatabaseHelper.getHelper(App.getInstance()).close();
        for (String c : new String[]{"model.db.helper.DatabaseHelper", "model.db.dao.AreaHistoryDao",
                "model.db.dao.LikeDao", "model.db.dao.MaterialHistoryDao"}) {
            setStatic("com.fenvalix.zhuzhi.material." + c, "instance", null);
        }
        setStatic("com.fenvalix.zhuzhi.material.ui.fragment.MaterialTreeFragment", "mCode", null);
        server.stop();
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** From now on the test advances RxJava's clock itself, with pass(). */
    protected void holdClock() {
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return clock;
            }
        });
    }

    /** Advances the held clock and runs what falls due on the main looper. */
    protected void pass(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** What LoginActivity.loginSuccess stores, for a seed user. */
    protected static void logIn(int userId) {
        SharedPreferences.getInstance().putBoolean(Constants.ISLOGIN, true);
        SharedPreferences.getInstance().putInt(Constants.USER_ID, userId);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static EditText type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        field.setText(text);
        idle();
        return field;
    }

    protected DataManager dataManager() {
        return App.getAppComponent().getDataManager();
    }

    /** Starts an activity as Android would, through its whole start-up. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(App.getInstance(), cls));
    }

    /** Starts the manifest's launcher activity, as Android starts the app. */
    protected Activity launchLauncher() {
        try {
            return launch(Class.forName(App.getInstance().getPackageManager()
                    .getLaunchIntentForPackage(App.getInstance().getPackageName())
                    .getComponent().getClassName()).asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the app to the activity that {@code from} started last, and starts it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return launch(expected, next);
    }

    /** The app logs the address of each request it sends (LogsInterceptor): apiPath was sent, and no password showed. */
    protected static void assertNoPasswordInAddresses(String apiPath) {
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogsInterceptor")) {
            sent |= item.msg.contains(apiPath);
            int query = item.msg.indexOf('?');
            assertFalse(item.msg, query >= 0 && item.msg.substring(query).toLowerCase().contains("password"));
        }
        assertTrue(apiPath + " sent", sent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run while the server calls finish, until the condition holds. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitForToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null && text.equals(toastText());
            }
        });
    }

    /** The text of the latest toast (ToastUtil shows its own layout_toast view). */
    protected static String toastText() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        TextView message = view == null ? null : (TextView) view.findViewById(R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    /** The pull-to-refresh gesture: shows the spinner and calls the layout's listener. */
    protected static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    /** Every visible text on the screen, for checks and for the start command. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            texts.add("[page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
