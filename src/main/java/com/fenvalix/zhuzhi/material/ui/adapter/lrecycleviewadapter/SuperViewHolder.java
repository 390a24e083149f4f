/*
 * ViewHolder that looks up child views of its row by id and remembers each result, so repeated
 * binds of the same row reuse earlier lookups.
 */
package com.fenvalix.zhuzhi.material.ui.adapter.lrecycleviewadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用ViewHolder，缓存查找过的控件
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: requesting the wrong view class fails with ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public SuperViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
