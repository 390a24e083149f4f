// Stand-in for PlatformDb (cn.sharesdk.framework, ShareSDK): the signed-in user's data of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private String mUserId;

    public String getUserId() {
        return mUserId;
    }

    void setUserId(String userId) {
        mUserId = userId;
    }
}
