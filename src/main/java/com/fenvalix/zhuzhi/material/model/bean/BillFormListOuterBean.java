/*
 * Holds one section of bill rows under a parent name and section number; each setter stores the
 * reference it is given and each getter returns it, with no copying or checks, so fields stay null
 * until set.
 */
package com.fenvalix.zhuzhi.material.model.bean;

import java.util.List;

public class BillFormListOuterBean {
    private String parentName;
    private String sectionNum;
    /**
     * Elements are BillFormListInnerBean's nested RowsBean; the caller's list is kept as is, so
     * later changes to it show through getRows.
     */
    private List<BillFormListInnerBean.RowsBean> rows;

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

    public List<BillFormListInnerBean.RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<BillFormListInnerBean.RowsBean> rows) {
        this.rows = rows;
    }
}
