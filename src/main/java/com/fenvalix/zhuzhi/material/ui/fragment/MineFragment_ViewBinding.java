/*
 * Looks up each widget of the fragment's inflated layout by resource id and stores it in the
 * matching field of the fragment, then clears all of those fields again on unbind. The constructor
 * does every lookup at once on the UI thread, so the fragment's fields are usable as soon as it
 * returns. The held target is the only state the constructor and unbind share: unbind nulls it, so
 * only the first unbind succeeds.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind; null means the bindings were already
     * cleared.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when source lacks the id or the view is
        // not of the requested class, so a layout missing any of these twenty views fails here
        // rather than with a null later.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        // Typed as CircleImageView, so the layout's view with this id must be that class or a
        // subclass of it.
        target.mIvMineHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_mine_headimg, "field 'mIvMineHeadimg'", CircleImageView.class);
        target.mTvUnlogin = Utils.findRequiredViewAsType(source, R.id.tv_unlogin, "field 'mTvUnlogin'", TextView.class);
        target.mRlMineTop = Utils.findRequiredViewAsType(source, R.id.rl_mine_top, "field 'mRlMineTop'", RelativeLayout.class);
        target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
        target.mIvMineInformationArrow = Utils.findRequiredViewAsType(source, R.id.iv_mine_information_arrow, "field 'mIvMineInformationArrow'", ImageView.class);
        target.mTvMineHistoryNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_history_num, "field 'mTvMineHistoryNum'", TextView.class);
        target.mLlMineHistory = Utils.findRequiredViewAsType(source, R.id.ll_mine_history, "field 'mLlMineHistory'", LinearLayout.class);
        target.mTvMineCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_collection_num, "field 'mTvMineCollectionNum'", TextView.class);
        target.mLlMineCollection = Utils.findRequiredViewAsType(source, R.id.ll_mine_collection, "field 'mLlMineCollection'", LinearLayout.class);
        target.mTvMineCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_coin_num, "field 'mTvMineCoinNum'", TextView.class);
        target.mLlMineCoin = Utils.findRequiredViewAsType(source, R.id.ll_mine_coin, "field 'mLlMineCoin'", LinearLayout.class);
        target.mRlMembership = Utils.findRequiredViewAsType(source, R.id.rl_membership, "field 'mRlMembership'", RelativeLayout.class);
        target.mRlHytq = Utils.findRequiredViewAsType(source, R.id.rl_hytq, "field 'mRlHytq'", RelativeLayout.class);
        target.mRlHb = Utils.findRequiredViewAsType(source, R.id.rl_hb, "field 'mRlHb'", RelativeLayout.class);
        target.mRlGyrj = Utils.findRequiredViewAsType(source, R.id.rl_gyrj, "field 'mRlGyrj'", RelativeLayout.class);
        target.mRlTgrj = Utils.findRequiredViewAsType(source, R.id.rl_tgrj, "field 'mRlTgrj'", RelativeLayout.class);
        target.mRlQchc = Utils.findRequiredViewAsType(source, R.id.rl_qchc, "field 'mRlQchc'", RelativeLayout.class);
        target.rlYjfk = Utils.findRequiredViewAsType(source, R.id.rl_yjfk, "field 'rlYjfk'", RelativeLayout.class);
        target.tvTotalCache = Utils.findRequiredViewAsType(source, R.id.tv_total_cache, "field 'tvTotalCache'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so this.target can be cleared before the fields are reset through the
        // local reference.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing first makes any later call hit the check above and throw.
        this.target = null;

        // Nulling every field drops the fragment's references to the views, so after unbind the
        // fragment must not touch them; each reads as null.
        target.mSwipeRefresh = null;
        target.mIvMineHeadimg = null;
        target.mTvUnlogin = null;
        target.mRlMineTop = null;
        target.mTvMineName = null;
        target.mIvMineInformationArrow = null;
        target.mTvMineHistoryNum = null;
        target.mLlMineHistory = null;
        target.mTvMineCollectionNum = null;
        target.mLlMineCollection = null;
        target.mTvMineCoinNum = null;
        target.mLlMineCoin = null;
        target.mRlMembership = null;
        target.mRlHytq = null;
        target.mRlHb = null;
        target.mRlGyrj = null;
        target.mRlTgrj = null;
        target.mRlQchc = null;
        target.rlYjfk = null;
        target.tvTotalCache = null;
    }
}
