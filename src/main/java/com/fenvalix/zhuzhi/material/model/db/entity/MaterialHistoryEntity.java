/*
 * OrmLite table mapping for material browsing records. Fields are set through setters and have no
 * getters, so the stored values are read back through OrmLite's own field access.
 */
package com.fenvalix.zhuzhi.material.model.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 材料浏览记录
 */
@DatabaseTable(tableName = "tb_MaterialHistoryEntity")
public class MaterialHistoryEntity {
    /**
     * The int id is the primary key and is not generated, so the caller must set it. Two records
     * with the same id address the same row.
     */
    @DatabaseField(id = true, columnName = "id")
    private int id;
    @DatabaseField(columnName = "code")
    private String code;
    @DatabaseField(columnName = "parentId")
    private int parentId;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "time")
    private String time;

    public MaterialHistoryEntity() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
