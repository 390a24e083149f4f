// Stand-in for Wechat (cn.sharesdk.wechat.friends, ShareSDK): the WeChat platform; its user id comes from
// -Dsharesdk.Wechat.userId.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
