// Stand-in for RxDownload (zlc.season.rxdownload2): a small working replacement with only the members this app calls.
// download() fetches the url with OkHttp into the given directory (by default the public Downloads directory),
// emitting progress while it writes.
package zlc.season.rxdownload2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {
    private static final long PROGRESS_STEP = 64 * 1024;
    private static volatile RxDownload sInstance;

    private final OkHttpClient mClient = new OkHttpClient();

    private RxDownload() {
    }

    /** The context is not needed by this stand-in. */
    public static RxDownload getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RxDownload.class) {
                if (sInstance == null) {
                    sInstance = new RxDownload();
                }
            }
        }
        return sInstance;
    }

    /** The directory downloads are saved in (created when needed). */
    public static File getDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Downloads url to savePath (the Downloads directory when null or empty) as saveName. Emits a
     * DownloadStatus as data is written and completes when the file is whole; an HTTP error status
     * or an I/O failure goes to onError.
     */
    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(new ObservableOnSubscribe<DownloadStatus>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadStatus> emitter) throws Exception {
                final Call call = mClient.newCall(new Request.Builder().url(url).build());
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                File dir = savePath == null || savePath.isEmpty() ? getDownloadDir() : new File(savePath);
                File target = new File(dir, saveName);
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    long total = body.contentLength();
                    long written = 0;
                    long reported = 0;
                    emitter.onNext(new DownloadStatus(0, total));
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (emitter.isDisposed()) {
                                break;
                            }
                            out.write(buffer, 0, n);
                            written += n;
                            if (written - reported >= PROGRESS_STEP) {
                                reported = written;
                                emitter.onNext(new DownloadStatus(written, total));
                            }
                        }
                    }
                    if (emitter.isDisposed()) {
                        target.delete();
                        return;
                    }
                    emitter.onNext(new DownloadStatus(written, total < 0 ? written : total));
                    emitter.onComplete();
                } catch (IOException e) {
                    target.delete();
                    emitter.tryOnError(e);
                }
            }
        });
    }
}
