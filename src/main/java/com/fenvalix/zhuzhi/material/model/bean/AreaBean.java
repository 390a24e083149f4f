/*
 * Mutable holder for a region's code, name and remark, with plain getters and setters;
 * AreaHistoryEntity stores the same three fields plus a time.
 */
package com.fenvalix.zhuzhi.material.model.bean;

public class AreaBean {
    private String code;
    private String name;
    private String remark;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
