// Stand-in for LocalMedia (com.luck.picture.lib): one chosen picture as a local file path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String mPath;
    private String mCutPath;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        mPath = path;
        mCutPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    /** The cropped picture's path; this stand-in does not crop, so it is the picture's own local file. */
    public String getCutPath() {
        return mCutPath;
    }

    public void setCutPath(String cutPath) {
        mCutPath = cutPath;
    }
}
