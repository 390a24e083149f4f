/*
 * Singleton downloader that streams a URL into a file on a new thread per call. It reports
 * progress about every 150 KiB, then success or failure, through DownLoadListener. Every callback
 * runs on that worker thread, not the UI thread, so listeners must post UI updates themselves.
 * Nothing limits how many downloads run at once.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadFileUtil {

    private static DownLoadFileUtil instance = new DownLoadFileUtil();
    Context context;
    private static final int BUFFER_LEN = 1024;
    private static final int KILOBYTE = 1024;
    /**
     * 1024 * 150 = 153600 bytes between progress callbacks.
     */
    private static final int NOTIFY_PERIOD = BUFFER_LEN * 150;

    private static synchronized void syncInit() {
        if (instance == null) {
            instance = new DownLoadFileUtil();
        }
    }

    /**
     * DownLoadFileUtil
     *
     * @return
     */
    public static DownLoadFileUtil getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    /**
     * 下載文件
     *
     * @param url
     * @param destinationPath
     * @param downLoadListener
     */
    public void download(final String url, final String destinationPath, final DownLoadListener downLoadListener) {
        new Thread(new Runnable() {

            @Override
            public void run() {

                File file = new File(destinationPath);
                // The destination file is opened and truncated before the URL is parsed or
                // connected. try-with-resources closes it on every path.
                try (FileOutputStream fileOutput = new FileOutputStream(file)) {

                    URL urlObj = new URL(url);
                    HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();

                    // getContentLength gives -1 when the server sends no length, so total can be
                    // -1 in progress callbacks.
                    int totalSize = urlConnection.getContentLength();
                    int downloadedSize = 0;
                    int counter = 0;
                    int bufferLength;

                    byte[] buffer = new byte[BUFFER_LEN];
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    while ((bufferLength = in.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                        counter += bufferLength;
                        // The strict > means the callback fires only once more than 153600 bytes
                        // have built up. With full 1024-byte reads that is after 151 reads (154624
                        // bytes), and then the counter restarts. There is no final 100% progress
                        // call; onSuccess marks the end.
                        if (downLoadListener != null && counter > NOTIFY_PERIOD) {
                            if (downLoadListener != null)
                                downLoadListener.onProgressUpdate(downloadedSize, totalSize);
                            counter = 0;
                        }
                    }
                    in.close();
                    urlConnection.disconnect();
                    // Closing explicitly before onSuccess makes the file complete before the
                    // listener reads it. The later automatic close has no further effect.
                    fileOutput.close();

                    if (downLoadListener != null) downLoadListener.onSuccess(url, destinationPath);
                } catch (MalformedURLException e) {
                    if (downLoadListener != null) downLoadListener.onFailure(e);
                } catch (IOException e) {
                    if (downLoadListener != null) downLoadListener.onFailure(e);
                }
            }

        }).start();// start threading

    }

    /**
     * 下載接口回調
     */
    public interface DownLoadListener {
        /**
         * 成功回調
         *
         * @param url
         * @param destinationPath
         */
        void onSuccess(String url, String destinationPath);

        /**
         * 失败回调
         *
         * @param e
         */
        void onFailure(Exception e);

        /**
         * 进度回调
         *
         * @param current
         * @param total
         */
        void onProgressUpdate(int current, int total);
    }
}
