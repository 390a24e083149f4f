// Stand-in for DownloadStatus (zlc.season.rxdownload2): the progress of one download (bytes written / total).
package zlc.season.rxdownload2.entity;

public class DownloadStatus {
    private final long mDownloadSize;
    private final long mTotalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        mDownloadSize = downloadSize;
        mTotalSize = totalSize;
    }

    public long getDownloadSize() {
        return mDownloadSize;
    }

    /** -1 when the server did not say. */
    public long getTotalSize() {
        return mTotalSize;
    }
}
