// Stand-in for MaterialRefreshListener (com.cjj): called by MaterialRefreshLayout for pull-down and pull-up.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public abstract void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
