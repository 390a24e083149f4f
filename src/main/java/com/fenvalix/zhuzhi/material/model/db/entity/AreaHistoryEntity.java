/*
 * OrmLite table mapping for recently chosen regions, with code, name, remark and time columns.
 * OrmLite uses the public no-argument constructor to build objects when it reads rows.
 */
package com.fenvalix.zhuzhi.material.model.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 最近选择的地区，以地区 code 为主键，time 用于排序
 */
@DatabaseTable(tableName = "tb_AreaHistoryEntity")
public class AreaHistoryEntity {
    /**
     * Because code is the id column, no two rows can hold the same region code.
     */
    @DatabaseField(id = true, columnName = "code")
    private String code;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "remark")
    private String remark;
    /**
     * time is stored as text, so ordering by it sorts the strings lexically.
     */
    @DatabaseField(columnName = "time")
    private String time;

    public AreaHistoryEntity() {
    }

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

    public void setTime(String time) {
        this.time = time;
    }
}
