/*
 * Implements DBHelper by handing each call straight to an AreaHistoryDao, with no extra logic or
 * caching of its own.
 */
package com.fenvalix.zhuzhi.material.model.db;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.model.db.dao.AreaHistoryDao;
import com.fenvalix.zhuzhi.material.model.db.entity.AreaHistoryEntity;

import java.util.List;

import javax.inject.Inject;

public class OrmLiteHelper implements DBHelper{

    private AreaHistoryDao mAreaHistoryDao;

    /**
     * Dagger can build this through the injectable constructor; each new helper builds its own
     * AreaHistoryDao from the application instance instead of sharing AreaHistoryDao.getInstance.
     */
    @Inject
    public OrmLiteHelper() {
        mAreaHistoryDao = new AreaHistoryDao(App.getInstance());
    }

    @Override
    public void addAreaHistory(AreaHistoryEntity areaHistoryEntity) {
        mAreaHistoryDao.add(areaHistoryEntity);
    }

    @Override
    public List<AreaHistoryEntity> queryAllAreaHistory() {
        return mAreaHistoryDao.queryAll();
    }

    @Override
    public void removeAreaHistoryOldest() {
        // The count of deleted rows returned by the DAO is dropped, since the interface method
        // returns void.
        mAreaHistoryDao.removeAreaHistoryOldest();
    }
}
