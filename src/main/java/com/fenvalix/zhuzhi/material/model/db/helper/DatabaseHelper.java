/*
 * Opens the app's SQLite database through OrmLite as a process-wide singleton and defines its
 * schema. On first creation it makes the three entity tables; when the version changes, it drops
 * them and recreates them empty. Callers get the instance from getHelper, which builds it from the
 * application context so that it holds no Activity.
 */
package com.fenvalix.zhuzhi.material.model.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenvalix.zhuzhi.material.model.db.entity.AreaHistoryEntity;
import com.fenvalix.zhuzhi.material.model.db.entity.LikeEntity;
import com.fenvalix.zhuzhi.material.model.db.entity.MaterialHistoryEntity;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "zhuzhi_material.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which empties
     * all three tables.
     */
    private static final int DB_VERSION = 1;

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 单例，使用 Application 的 Context
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        // Because the method is synchronized, concurrent first calls still create only one helper.
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, AreaHistoryEntity.class);
            TableUtils.createTable(connectionSource, LikeEntity.class);
            TableUtils.createTable(connectionSource, MaterialHistoryEntity.class);
        } catch (SQLException e) {
            // If one createTable call throws, the later calls in this block are skipped and the
            // error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 升级时删除旧表后重建
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Passing true makes OrmLite ignore errors, so a missing table does not stop the
            // remaining drops or the recreation.
            TableUtils.dropTable(connectionSource, AreaHistoryEntity.class, true);
            TableUtils.dropTable(connectionSource, LikeEntity.class, true);
            TableUtils.dropTable(connectionSource, MaterialHistoryEntity.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
