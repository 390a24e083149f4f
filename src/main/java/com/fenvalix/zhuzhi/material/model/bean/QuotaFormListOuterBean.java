/*
 * Holds one section of quota rows under a parent name and section number; setters store the given
 * references and getters return them unchanged, so fields stay null until set.
 */
package com.fenvalix.zhuzhi.material.model.bean;

import java.util.List;

public class QuotaFormListOuterBean {
    private String parentName;
    private String sectionNum;
    /**
     * Elements are QuotaFormListInnerBean's nested RowsBean; the list is stored by reference, so
     * caller changes remain visible.
     */
    private List<QuotaFormListInnerBean.RowsBean> rows;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(String sectionNum) {
        this.sectionNum = sectionNum;
    }

    public List<QuotaFormListInnerBean.RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<QuotaFormListInnerBean.RowsBean> rows) {
        this.rows = rows;
    }
}
