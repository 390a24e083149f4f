/*
 * Data access for area history rows through ORMLite. Rows are added or overwritten by id, read
 * back newest first by the time column, and trimmed one at a time from the oldest end. Every
 * method catches SQLException, prints it and falls back to null, zero or no change instead of
 * throwing.
 */
package com.fenvalix.zhuzhi.material.model.db.dao;

import android.content.Context;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.model.db.entity.AreaHistoryEntity;
import com.fenvalix.zhuzhi.material.model.db.helper.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class AreaHistoryDao {
    private DatabaseHelper helper;
    private Dao<AreaHistoryEntity, String> dao;
    private static AreaHistoryDao instance = null;
    private Context context;

    /**
     * Rechecks under the class lock, so two threads that both saw null still create only one
     * instance.
     */
    private static synchronized void syncInit() {
        if (instance == null) {
            instance = new AreaHistoryDao(App.getInstance());
        }
    }

    /**
     * The unlocked first check skips the lock once the instance exists; only the first calls go
     * through syncInit.
     */
    public static AreaHistoryDao getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    /**
     * If getDao throws, the error is printed and dao stays null, so every later method would fail
     * on it.
     */
    public AreaHistoryDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            dao = helper.getDao(AreaHistoryEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void add(AreaHistoryEntity areaHistoryEntity) {
        try {
            // createOrUpdate inserts a new row or overwrites the one with the same id, so
            // re-adding an area refreshes its stored fields.
            dao.createOrUpdate(areaHistoryEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<AreaHistoryEntity> queryAll() {
        List<AreaHistoryEntity> areaHistoryEntityList = null;
        try {
            //排序
            areaHistoryEntityList = dao.queryBuilder().orderBy("time", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return areaHistoryEntityList;
    }

    /**
     * 删除最旧的地区数据
     */
    public int removeAreaHistoryOldest(){
        int delete = 0;
        try {
            // Ascending order with queryForFirst picks the single oldest row; the count of deleted
            // rows is returned, or 0 if an SQLException is caught.
            AreaHistoryEntity oldest = dao.queryBuilder().orderBy("time", true).queryForFirst();
            delete = dao.delete(oldest);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return delete;
    }

    public void clearAll() {
        try {
            // A delete builder with no where clause removes every row in the table.
            DeleteBuilder<AreaHistoryEntity, String> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
