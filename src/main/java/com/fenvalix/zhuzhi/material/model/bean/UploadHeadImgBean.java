/*
 * CommonBean response that adds the uploaded image's url.
 */
package com.fenvalix.zhuzhi.material.model.bean;

public class UploadHeadImgBean extends CommonBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
