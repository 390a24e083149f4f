/*
 * Read-only holder for one engineering file's name, type, industry, creation time and URL;
 * createAt stays a String and is never parsed into a date.
 */
package com.fenvalix.zhuzhi.material.model.bean;

public class EngineeringDetailsBean {
    private String fileName;
    private String fileType;
    private String fileIndustry;
    private String createAt;
    private String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileIndustry() {
        return fileIndustry;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
