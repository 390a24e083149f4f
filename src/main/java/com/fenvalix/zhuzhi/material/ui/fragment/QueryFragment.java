/*
 * Shows a two-page pager with a tab strip, the first page holding MaterialTreeFragment and the
 * second EngineeringFragment, and a search icon that applies only to the first page. init fills
 * the fragment list before the adapter is attached, and the adapter gets each page back from that
 * list through getFragment. Clicking the icon opens SearchMaterialActivity with the tree
 * fragment's current code.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.base.SimpleFragment;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.ui.activity.SearchMaterialActivity;
import com.qinjie.pagerslidingtabstrip.PagerSlidingTabStrip;
import com.qinjie.pagerslidingtabstrip.adapter.TabTextPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QueryFragment extends SimpleFragment implements TabTextPagerAdapter.TabPagerListener {

    @BindView(R.id.pagerSlidingTabStrip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_query_search)
    ImageView mIvQuerySearch; // 搜索


    private TabTextPagerAdapter mAdapter;
    /**
     * Indexed by tab position; slot 0 must stay the MaterialTreeFragment because the click handler
     * casts it.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_query;
    }

    @Override
    protected void init() {
        // Must run before setAdapter, since the pager can ask getFragment for pages as soon as the
        // adapter is set.
        initFragments();
        // The count 2 and the two titles must match the size of mFragments, or getFragment would
        // index past the end of the list.
        mAdapter = new TabTextPagerAdapter(getChildFragmentManager(), 2, new String[]{"资料查询", "工程规范"});
        mAdapter.setListener(this);
        mViewPager.setAdapter(mAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // when switching pages.
                if (position == 0)
                    mIvQuerySearch.setVisibility(View.VISIBLE);
                else
                    mIvQuerySearch.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initClicks();
    }

    private void initFragments() {
        mFragments.add(MaterialTreeFragment.newInstance());
        mFragments.add(EngineeringFragment.newInstance());
    }

    @Override
    public Fragment getFragment(int i) {
        return mFragments.get(i);
    }

    private void initClicks() {
        RxBinding.clicks(mIvQuerySearch, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                MaterialTreeFragment materialTreeFragment = (MaterialTreeFragment) mFragments.get(0);
                // A null code makes the click do nothing.
                if (materialTreeFragment.mCode != null) {
                    SearchMaterialActivity.start(mContext, materialTreeFragment.mCode);
                }
            }
        });
    }

}
