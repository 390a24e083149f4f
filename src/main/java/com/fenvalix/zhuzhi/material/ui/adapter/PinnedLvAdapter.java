/*
 * Maps flat ListView positions onto a list of sections by walking the sections in order, counting
 * each as its size plus one header row. getView and getItem use that mapping to choose between a
 * header and an item, and the two view types keep recycled header and item views apart.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.model.bean.AreaBean;

import java.util.List;

/**
 * 按字母分组的地区列表：每组（即使为空）一个标题行，后面是该组的地区。
 * 第0-25组为A-Z，第26组为#
 */
public class PinnedLvAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private LayoutInflater mInflater;
    private List<List<AreaBean>> mResource;

    public PinnedLvAdapter(Context context, List<List<AreaBean>> resource) {
        mInflater = LayoutInflater.from(context);
        mResource = resource;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (List<AreaBean> section : mResource) {
            // The extra one is the header row, so an empty section still takes a position. Sizes
            // 2, 0 and 1 give 3 + 1 + 2 = 6 rows.
            count += section.size() + 1;
        }
        return count;
    }

    /**
     * 列表位置所在的组
     */
    public int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < mResource.size(); i++) {
            start += mResource.get(i).size() + 1;
            // start is the first position after section i, so the first section whose end passes
            // position owns it. With sizes 2 and 0, positions 0 to 2 map to 0 and position 3 maps
            // to 1.
            if (position < start) {
                return i;
            }
        }
        // Positions past the end fall back to the last section; with no sections at all this
        // returns -1.
        return mResource.size() - 1;
    }

    /**
     * 列表位置在组内的位置，标题行为-1
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < mResource.size(); i++) {
            int size = mResource.get(i).size() + 1;
            if (position < start + size) {
                // Subtracting one skips the header, so the header row yields -1 and the first item
                // 0. With sizes 2 and 0, position 3 gives 3 - 3 - 1 = -1.
                return position - start - 1;
            }
            start += size;
        }
        return -1;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    public String getSectionTitle(int section) {
        return section < 26 ? String.valueOf((char) ('A' + section)) : "#";
    }

    @Override
    public Object getItem(int position) {
        int section = getSectionForPosition(position);
        int index = getPositionInSectionForPosition(position);
        // A header row yields a String and an item row an AreaBean, so callers must check
        // isSectionHeader or the type first.
        return index == -1 ? getSectionTitle(section) : mResource.get(section).get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int index = getPositionInSectionForPosition(position);
        if (index == -1) {
            return getSectionHeaderView(section, convertView, parent);
        }
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pinned_item, parent, false);
        }
        ((TextView) convertView).setText(mResource.get(section).get(index).getName());
        return convertView;
    }

    /**
     * 组标题（字母）
     */
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pinned_header, parent, false);
        }
        ((TextView) convertView).setText(getSectionTitle(section));
        return convertView;
    }
}
