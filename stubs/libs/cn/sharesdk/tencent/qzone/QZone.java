// Stand-in for QZone (cn.sharesdk.tencent.qzone, ShareSDK): the QQ Zone platform.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
