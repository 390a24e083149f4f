/*
 * Share dialog whose link, title and text setShare replaces before showing; the subtitle becomes
 * the shared text.
 */
package com.fenvalix.zhuzhi.material.ui.dialog;

import android.content.Context;

/**
 * 分享工程规范：把setShare设置的链接、标题、副标题分享到微信、朋友圈、QQ、QQ空间
 */
public class EngineeringShareDialog extends ShareDialog {

    public EngineeringShareDialog(Context context) {
        super(context);
    }

    /**
     * 设置分享的链接、标题和副标题
     */
    public void setShare(String url, String title, String subTitle) {
        mUrl = url;
        mTitle = title;
        mText = subTitle;
    }
}
