// Stand-in for Platform (cn.sharesdk.framework, ShareSDK): a plain stand-in with no real sign-in service.
// showUser(..) answers on the main thread: onComplete with getDb().getUserId() = the system property
// "sharesdk.<NAME>.userId" (e.g. -Dsharesdk.Wechat.userId=wx-openid-1), or onError when that property is unset.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;
    private boolean mSsoDisabled;
    private boolean mAuthValid;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return mListener;
    }

    public void SSOSetting(boolean disabled) {
        mSsoDisabled = disabled;
    }

    public boolean isSSODisable() {
        return mSsoDisabled;
    }

    public boolean isAuthValid() {
        return mAuthValid;
    }

    public void removeAccount(boolean removeCookie) {
        mAuthValid = false;
        mDb.setUserId(null);
    }

    /** The system property this platform's user id is read from. */
    public String getUserIdProperty() {
        return "sharesdk." + mName + ".userId";
    }

    /** Signs in and fetches the user (account is ignored); the answer comes on the main thread. */
    public void showUser(String account) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener listener = mListener;
                String userId = System.getProperty(getUserIdProperty());
                if (userId == null) {
                    mAuthValid = false;
                    if (listener != null) {
                        listener.onError(Platform.this, ACTION_USER_INFOR,
                                new Throwable("sign-in with " + mName + " failed: " + getUserIdProperty() + " is not set"));
                    }
                    return;
                }
                mDb.setUserId(userId);
                mAuthValid = true;
                if (listener != null) {
                    HashMap<String, Object> res = new HashMap<>();
                    res.put("userId", userId);
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }
}
