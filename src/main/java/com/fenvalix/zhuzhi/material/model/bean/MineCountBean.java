/*
 * CommonBean response carrying trackCount and collectionCount, which are ints and so read 0 when
 * the response omits them.
 */
package com.fenvalix.zhuzhi.material.model.bean;

public class MineCountBean extends CommonBean {
    private int trackCount;
    private int collectionCount;

    public int getTrackCount() {
        return trackCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }
}
