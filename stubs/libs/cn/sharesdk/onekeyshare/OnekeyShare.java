// Stand-in for OnekeyShare (cn.sharesdk.onekeyshare, ShareSDK): a plain stand-in that shares nothing. show(..)
// keeps this share as lastShown() and reports onComplete(platform, ACTION_SHARE, empty map) to the callback on
// the main thread.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Adds lastShown() and clearLastShown(), which ShareSDK's OnekeyShare does not have. show(..)
 * opens no share panel. Unlike the library, it never reports onError or onCancel. An unknown or
 * unset platform name reaches onComplete as a null Platform.
 */
public class OnekeyShare {
    private static volatile OnekeyShare sLastShown;

    private Bitmap mImageData;
    private String mTitleUrl;
    private String mUrl;
    private String mText;
    private String mTitle;
    private String mPlatform;
    private PlatformActionListener mCallback;

    /** The last share passed to show(..), or null. */
    public static OnekeyShare lastShown() {
        return sLastShown;
    }

    public static void clearLastShown() {
        sLastShown = null;
    }

    public void setImageData(Bitmap imageData) {
        mImageData = imageData;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public Bitmap getImageData() {
        return mImageData;
    }

    public String getTitleUrl() {
        return mTitleUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public PlatformActionListener getCallback() {
        return mCallback;
    }

    public void show(Context context) {
        sLastShown = this;
        final PlatformActionListener callback = mCallback;
        if (callback == null) {
            return;
        }
        final Platform platform = ShareSDK.getPlatform(mPlatform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }
}
