// Stand-in for PictureSelector (com.luck.picture.lib): a small working replacement with only the members this app
// calls. It uses the system gallery or camera; obtainMultipleResult turns their answer into one local image file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    private static Context sAppContext;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, true);
    }

    /**
     * Reads the picker's or camera's answer: data.getData() as a file:// Uri (used as is) or a content://
     * Uri (copied to a file in the cache dir), or else the camera's "data" thumbnail bitmap (saved to the
     * cache dir). Returns one LocalMedia whose getCutPath() is that local file, or an empty list.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        String path = null;
        try {
            Uri uri = data.getData();
            Bundle extras = data.getExtras();
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme == null || "file".equals(scheme)) {
                    path = uri.getPath();
                } else if ("content".equals(scheme) && sAppContext != null) {
                    path = copyToCache(uri);
                }
            } else if (extras != null && extras.get("data") instanceof Bitmap && sAppContext != null) {
                path = saveToCache((Bitmap) extras.get("data"));
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read the chosen picture", e);
        }
        if (path != null) {
            result.add(new LocalMedia(path));
        }
        return result;
    }

    private static File newCacheFile(String suffix) {
        File dir = new File(sAppContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, "picture_" + System.currentTimeMillis() + suffix);
    }

    private static String copyToCache(Uri uri) throws IOException {
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            File file = newCacheFile(".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        }
    }

    private static String saveToCache(Bitmap bitmap) throws IOException {
        File file = newCacheFile(".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
