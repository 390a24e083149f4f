/*
 * Storage contract for area history: add an entry, read them all, and drop the single oldest one.
 */
package com.fenvalix.zhuzhi.material.model.db;

import com.fenvalix.zhuzhi.material.model.db.entity.AreaHistoryEntity;

import java.util.List;

public interface DBHelper {

    void addAreaHistory(AreaHistoryEntity areaHistoryEntity);

    List<AreaHistoryEntity> queryAllAreaHistory();

    void removeAreaHistoryOldest();
}
