/*
 * Keeps the user's material browsing history through ORMLite. Each add stamps the row with the
 * current date from DateUtil, remove deletes by id with raw SQL, queryAll returns rows newest
 * first, and clearAll empties the table. SQLException is caught and printed in every method, so
 * callers see null, 0 or no change instead of an exception.
 */
package com.fenvalix.zhuzhi.material.model.db.dao;

import android.content.Context;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.common.utils.DateUtil;
import com.fenvalix.zhuzhi.material.model.db.entity.MaterialHistoryEntity;
import com.fenvalix.zhuzhi.material.model.db.helper.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class MaterialHistoryDao {

    private DatabaseHelper helper;
    private Dao<MaterialHistoryEntity, String> dao;
    private static MaterialHistoryDao instance = null;
    private Context context;

    private static synchronized void syncInit() {
        if (instance == null) {
            instance = new MaterialHistoryDao(App.getInstance());
        }
    }

    public static MaterialHistoryDao getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    public MaterialHistoryDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            dao = helper.getDao(MaterialHistoryEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * createIfNotExists leaves an existing row with the same id untouched, so viewing the same
     * material again does not refresh its time or other fields.
     */
    public void add(int id, String code, int parentId, String name, String url) {
        MaterialHistoryEntity materialHistoryEntity = new MaterialHistoryEntity();
        materialHistoryEntity.setCode(code);
        materialHistoryEntity.setParentId(parentId);
        materialHistoryEntity.setId(id);
        materialHistoryEntity.setName(name);
        materialHistoryEntity.setUrl(url);
        // The time is set before saving, so it is the value the queryAll ordering uses.
        materialHistoryEntity.setTime(DateUtil.getCurrentTimeYMD());
        try {
            dao.createIfNotExists(materialHistoryEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes through raw SQL; returns the number of rows deleted.
     */
    public int remove(int id) {
        int result = 0;
        try {
            // Table name is hard-coded and must match where MaterialHistoryEntity rows live; the
            // int id keeps the statement to plain digits after id=.
            String sql = "delete from tb_MaterialHistoryEntity where id=" + id;
            result = dao.executeRaw(sql);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<MaterialHistoryEntity> queryAll() {
        List<MaterialHistoryEntity> entityList = null;
        try {
            // Descending on time puts the most recent entries first; a failed query returns null,
            // not an empty list.
            entityList = dao.queryBuilder().orderBy("time", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entityList;
    }

    public void clearAll() {
        try {
            // Deletes all history rows, since the builder has no where clause.
            DeleteBuilder<MaterialHistoryEntity, String> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
