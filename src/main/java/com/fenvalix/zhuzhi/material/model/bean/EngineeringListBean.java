/*
 * Read-only list entry for an engineering file: an int id plus name, type and industry strings. It
 * has no creation time or URL, unlike EngineeringDetailsBean.
 */
package com.fenvalix.zhuzhi.material.model.bean;

public class EngineeringListBean {
    private int id;
    private String fileName;
    private String fileType;
    private String fileIndustry;

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileIndustry() {
        return fileIndustry;
    }
}
