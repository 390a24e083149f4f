/*
 * Decides at startup whether to show a three-page image guide or to go straight to MainActivity,
 * using the first-in flag kept by FirstInUtil. init runs the check. On a first launch,
 * initGuideGallery replaces the splash image with a ViewPager and a dot indicator, and its page
 * listener shows the tvHome button only on the last page. initClicks wires that button to clear
 * the flag and open MainActivity, so the guide keeps appearing on later launches until the button
 * is tapped.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dotlibrary.BezierBannerDot;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.base.SimpleActivity;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.FirstInUtil;
import com.fenvalix.zhuzhi.material.ui.adapter.GalleryPagerAdapter;

/**
 * 描述: 首次开机引导页
 */

public class WelcomeActivity extends SimpleActivity {

    @BindView(R.id.dot)
    BezierBannerDot mDot;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ivSplash)
    ImageView mIvSplash;
    @BindView(R.id.tvHome)
    TextView mTvHome;
    private GalleryPagerAdapter mGalleryPagerAdapter;
    /**
     * Guide images in display order; the array length also decides which page counts as the last
     * one in onPageSelected.
     */
    private int[] mImages = {R.mipmap.yindaoye1, R.mipmap.yindaoye2, R.mipmap.yindaoye3};

    @Override
    protected boolean isShowTopBar() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init() {
        // When the flag is not set, the activity forwards to MainActivity and finishes without
        // building the gallery; initClicks is still called after either branch.
        if (FirstInUtil.getInstance().isFirstIn()) {
            initGuideGallery();
        } else {
            CommonUtil.startActivity(mContext, MainActivity.class);
            finish();
        }
        initClicks();
    }

    /**
     * Name: initGuideGallery
     * Description:首次安装显示, 初始化viewpager相关
     */
    private void initGuideGallery() {
        mIvSplash.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        mDot.setVisibility(View.VISIBLE);
        //viewpager的加载动画
        final Animation fadeIn = AnimationUtils.loadAnimation(mContext, R.anim.fadein);
        mGalleryPagerAdapter = new GalleryPagerAdapter(mContext, mImages);
        mViewPager.setAdapter(mGalleryPagerAdapter);
        // The indicator is attached after setAdapter, so it is bound to a pager that already has
        // its pages.
        mDot.attachToViewpager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three images the button appears on position 2, and swiping back to 0 or 1
                // hides it again, so it is visible only while the last page is selected.
                if (position == mImages.length - 1) {
                    mTvHome.setVisibility(View.VISIBLE);
                    mTvHome.startAnimation(fadeIn);
                } else {
                    mTvHome.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Description: 初始化rxbinding 监听事件
     */
    private void initClicks() {
        //点击进入首页
        RxBinding.clicks(mTvHome, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                //保存已经进入过首页
                FirstInUtil.getInstance().setFirstIn(false);
                Animation fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.fadeout);
                mTvHome.startAnimation(fadeOut);
                CommonUtil.startActivity(mContext, MainActivity.class);
                finish();
            }
        });
    }
}
