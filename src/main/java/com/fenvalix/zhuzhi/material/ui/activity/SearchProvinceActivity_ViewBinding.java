/*
 * Connects the views of SearchProvinceActivity's layout to its fields and later clears them,
 * following Butterknife's Unbinder contract. The two-argument constructor looks up each view by
 * resource id under the given root and assigns it to the activity. unbind() nulls the same six
 * fields and may be called only once.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.ui.widget.MySideBar;
import com.fenvalix.zhuzhi.material.ui.widget.PinnedHeaderListView;

public class SearchProvinceActivity_ViewBinding implements Unbinder {
    private SearchProvinceActivity target;

    @UiThread
    public SearchProvinceActivity_ViewBinding(SearchProvinceActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchProvinceActivity_ViewBinding(SearchProvinceActivity target, View source) {
        this.target = target;

        // Every lookup is required: if an id is absent or the view is not of the stated class,
        // Butterknife throws and names the field from the description string.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mEtProvinceSearch = Utils.findRequiredViewAsType(source, R.id.et_province_search, "field 'mEtProvinceSearch'", EditText.class);
        target.mTvProvinceCurrentLocationName = Utils.findRequiredViewAsType(source, R.id.tv_province_current_location_name, "field 'mTvProvinceCurrentLocationName'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mPinnedListView = Utils.findRequiredViewAsType(source, R.id.pinnedListView, "field 'mPinnedListView'", PinnedHeaderListView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", MySideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchProvinceActivity target = this.target;
        // target doubles as the bound flag, so a second unbind() throws instead of quietly
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtProvinceSearch = null;
        target.mTvProvinceCurrentLocationName = null;
        target.mRecyclerView = null;
        target.mPinnedListView = null;
        target.mSideBar = null;
    }
}
