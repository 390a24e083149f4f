// Stand-in for QQ (cn.sharesdk.tencent.qq, ShareSDK): the QQ platform; its user id comes from -Dsharesdk.QQ.userId.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
