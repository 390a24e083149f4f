/*
 * Disk cache of Serializable objects. get creates the ACache folder under the app cache directory,
 * put serializes a value into one file per key, and getAsObject reads it back. Failures in either
 * direction are printed and swallowed, so a caller sees nothing stored or a null result.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存，每个 key 存为应用缓存目录下 ACache 中的一个文件
 */
public class ACache {
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File cacheDir = new File(context.getCacheDir(), "ACache");
        cacheDir.mkdirs();
        return new ACache(cacheDir);
    }

    private File getFile(String key) {
        // The file name is the decimal hashCode of the key; for example key "a" maps to file "97".
        // The key must not be null.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        // The folder is recreated here because it may have been deleted after get ran, for example
        // by DataCleanManager.clearAllCache.
        mCacheDir.mkdirs();
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(getFile(key)))) {
            oos.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取缓存的对象，没有时返回 null
     */
    public Object getAsObject(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
