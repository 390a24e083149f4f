// Stand-in for OnRefreshListener (com.github.jdsjlzx LRecyclerView): called when the list is pulled to refresh.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
