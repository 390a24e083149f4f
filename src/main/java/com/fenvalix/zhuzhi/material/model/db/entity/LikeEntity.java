/*
 * OrmLite table with a single id column that is also the primary key, so each id can appear at
 * most once.
 */
package com.fenvalix.zhuzhi.material.model.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 已点赞的留言 id
 */
@DatabaseTable(tableName = "tb_LikeEntity")
public class LikeEntity {
    @DatabaseField(id = true, columnName = "id")
    private String id;

    public LikeEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
