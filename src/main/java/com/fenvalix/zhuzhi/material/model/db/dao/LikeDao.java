/*
 * Stores which item ids the user has liked, as rows whose only set field is the id in string form.
 * Liking adds a row if it is absent, unliking deletes by id with raw SQL, and contain checks
 * membership by loading all rows. Errors are printed and swallowed, so failures show up as null
 * lists, zero counts or false.
 */
package com.fenvalix.zhuzhi.material.model.db.dao;

import android.content.Context;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.model.db.entity.LikeEntity;
import com.fenvalix.zhuzhi.material.model.db.helper.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class LikeDao {

    private DatabaseHelper helper;
    private Dao<LikeEntity, String> dao;
    private static LikeDao instance = null;
    private Context context;

    private static synchronized void syncInit() {
        if (instance == null) {
            instance = new LikeDao(App.getInstance());
        }
    }

    public static LikeDao getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    public LikeDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            dao = helper.getDao(LikeEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int id is stored as its decimal string, such as 42 as "42"; createIfNotExists makes a
     * repeated like a no-op, so each id has at most one row.
     */
    public void add(int id) {
        LikeEntity likeEntity = new LikeEntity();
        likeEntity.setId(String.valueOf(id));
        try {
            dao.createIfNotExists(likeEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int remove(int id) {
        int result = 0;
        try {
            // Deletes through raw SQL; returns the number of rows deleted.
            String sql = "delete from tb_LikeEntity where id=" + id;
            result = dao.executeRaw(sql);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    //点赞是否存在
    public boolean contain(int id) {
        boolean iscontain = false;
        List<LikeEntity> entityList = queryAll();
        if (entityList == null || entityList.size() == 0) {
            iscontain = false;
        } else {
            for (LikeEntity entity : entityList) {
                // The loop keeps going after a match, which does not change the result.
                if (String.valueOf(id).equals(entity.getId())) {
                    iscontain = true;
                }
            }
        }
        return iscontain;
    }

    public List<LikeEntity> queryAll() {
        List<LikeEntity> entityList = null;
        try {
            // No ordering is applied, so rows come back in whatever order the database returns
            // them.
            entityList = dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entityList;
    }

    public void clearAll() {
        try {
            // Removes every like at once, with no where clause.
            DeleteBuilder<LikeEntity, String> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
