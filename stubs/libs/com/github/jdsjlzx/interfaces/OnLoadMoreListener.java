// Stand-in for OnLoadMoreListener (com.github.jdsjlzx LRecyclerView): called when the list reaches its last item.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
