/*
 * Measures and empties the app's internal cache directory and, when present, the external one.
 * Sizes are summed by recursive walks and formatted by dividing by 1024 step by step. Clearing
 * deletes everything inside each directory but keeps the directories themselves.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小统计与清除（内部缓存目录和外部缓存目录）
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null, for example when external storage is unavailable,
        // so that directory is counted only when it exists.
        if (context.getExternalCacheDir() != null) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a non-directory or on an I/O error, and then nothing is
        // deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // Subdirectories are emptied first because File.delete fails on a directory that is
            // not empty.
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            // For a plain file listFiles is null, so its own length is returned as the size.
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 格式化大小，如 0K、12.5K、1.2M、1.1G
     */
    private static String getFormatSize(double size) {
        // Below 1024 bytes the result is "0K"; 1536 bytes gives 1.5, shown as "1.5K"; 3145728
        // bytes gives 3, shown as "3M".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "M";
        }
        return format(gigaByte) + "G";
    }

    private static String format(double value) {
        // The value is rounded to one decimal with HALF_UP and trailing zeros are dropped: 12.46
        // becomes "12.5" and 2.04 becomes "2". toPlainString keeps 10 as "10" rather than "1E+1".
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
