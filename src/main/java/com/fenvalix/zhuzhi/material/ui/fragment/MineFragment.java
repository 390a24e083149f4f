/*
 * Builds the user's profile screen: a header, history and collection counts, the cache size, and
 * rows that open other screens, show a share dialog or show a toast. init wires the refresh
 * gesture, fills the views by login state, shows the cache size, creates the share dialog and
 * binds all clicks. When logged in, initViews and pull-to-refresh both ask the presenter for
 * person info and counts using the stored USER_ID. The presenter answers through showPersonInfo
 * and showtMineCount, which also stop the refresh spinner. checkLogin sends users who are not
 * logged in to LoginActivity instead of screens that need an account.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseFragment;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.DataCleanManager;
import com.fenvalix.zhuzhi.material.common.utils.LoadUrlUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.common.utils.UIUtil;
import com.fenvalix.zhuzhi.material.model.bean.MineCountBean;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.presenter.MinePresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.MineContract;
import com.fenvalix.zhuzhi.material.ui.activity.AboutActivity;
import com.fenvalix.zhuzhi.material.ui.activity.CollectionActivity;
import com.fenvalix.zhuzhi.material.ui.activity.HistoryActivity;
import com.fenvalix.zhuzhi.material.ui.activity.LoginActivity;
import com.fenvalix.zhuzhi.material.ui.activity.PersonalInfoActivity;
import com.fenvalix.zhuzhi.material.ui.dialog.ShareDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {
    @BindView(R.id.iv_mine_headimg)
    CircleImageView mIvMineHeadimg;
    @BindView(R.id.iv_mine_information_arrow)
    ImageView mIvMineInformationArrow;
    @BindView(R.id.rl_mine_top)
    RelativeLayout mRlMineTop;
    @BindView(R.id.ll_mine_history)
    LinearLayout mLlMineHistory;
    @BindView(R.id.ll_mine_collection)
    LinearLayout mLlMineCollection;
    @BindView(R.id.ll_mine_coin)
    LinearLayout mLlMineCoin;
    @BindView(R.id.tv_mine_history_num)
    TextView mTvMineHistoryNum;
    @BindView(R.id.tv_mine_collection_num)
    TextView mTvMineCollectionNum;
    @BindView(R.id.tv_mine_coin_num)
    TextView mTvMineCoinNum;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.tv_unlogin)
    TextView mTvUnlogin;
    @BindView(R.id.rl_membership)
    RelativeLayout mRlMembership;
    @BindView(R.id.rl_hytq)
    RelativeLayout mRlHytq;
    @BindView(R.id.rl_tgrj)
    RelativeLayout mRlTgrj;
    @BindView(R.id.rl_qchc)
    RelativeLayout mRlQchc;
    @BindView(R.id.rl_yjfk)
    RelativeLayout rlYjfk;
    @BindView(R.id.rl_hb)
    RelativeLayout mRlHb;
    @BindView(R.id.rl_gyrj)
    RelativeLayout mRlGyrj;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_total_cache)
    TextView tvTotalCache;

    /**
     * Created once in init and reused by every tap on the share row.
     */
    private ShareDialog mShareDialog;


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        initSwipeRefresh();
        initViews();
        initCache();
        initShare();
        initClicks();
    }

    @Override
    public void showPersonInfo(UserBean userBean) {
        // Besides filling the header, the profile fields are written to SharedPreferences under
        // the Constants user keys, replacing any earlier values.
        if (!CommonUtil.isNull(userBean)) {
            // Either response stops the spinner, so it ends with whichever of the two requests
            // first returns data.
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
            LoadUrlUtil.loadImageHead(mContext, userBean.getHeadPicture(), mIvMineHeadimg);
            mTvMineName.setText(userBean.getName());
            SharedPreferences.getInstance().putString(Constants.USER_NICKNAME, userBean.getName());
            SharedPreferences.getInstance().putString(Constants.USER_TELPHONE, userBean.getTelphone());
            SharedPreferences.getInstance().putString(Constants.USER_HEADIMG, userBean.getHeadPicture());
            SharedPreferences.getInstance().putString(Constants.USER_EMAIL, userBean.getEmail());
            SharedPreferences.getInstance().putString(Constants.USER_PASSWORD, userBean.getPassWord());
        }
    }

    @Override
    public void showtMineCount(MineCountBean mineCountBean) {
        if (!CommonUtil.isNull(mineCountBean)) {
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
            mTvMineHistoryNum.setText(String.valueOf(mineCountBean.getTrackCount()));
            mTvMineCollectionNum.setText(String.valueOf(mineCountBean.getCollectionCount()));
        }
    }

    @Override
    public void refresh() {
        initViews();
    }

    private void initSwipeRefresh() {
        UIUtil.SwipeRefreshLayoutStyle(mContext, mSwipeRefresh);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The user id falls back to -1 when none is stored. A refresh while logged out
                // makes no request, so the spinner is stopped here.
                if (CommonUtil.isLogin()) {
                    mPresenter.getPersonInfo(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1));
                    mPresenter.getMineCount(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1));
                } else {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void initViews() {
        // Logged-in users get the header and two requests. Logged-out users get the login prompt,
        // the default avatar, and history and collection counts reset to 0. The coin count is set
        // in neither branch.
        if (CommonUtil.isLogin()) {
            mTvUnlogin.setVisibility(View.GONE);
            mRlMineTop.setVisibility(View.VISIBLE);
            mPresenter.getPersonInfo(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1));
            mPresenter.getMineCount(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1));
        } else {
            mTvUnlogin.setVisibility(View.VISIBLE);
            mRlMineTop.setVisibility(View.GONE);
            mIvMineHeadimg.setImageResource(R.mipmap.headimg_default);
            mTvMineHistoryNum.setText("0");
            mTvMineCollectionNum.setText("0");
        }

    }


    private void initCache() {
        // Any exception while measuring the cache is printed, and the label keeps its layout text.
        try {
            tvTotalCache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initShare() {
        mShareDialog = new ShareDialog(mContext);
    }

    private void initClicks() {
        RxBinding.clicks(mTvUnlogin, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                CommonUtil.startActivity(mContext, LoginActivity.class);
            }
        });

        RxBinding.clicks(mIvMineInformationArrow, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // The profile, history and collection entries go through checkLogin, unlike the
                // login prompt above.
                checkLogin(PersonalInfoActivity.class);
            }
        });

        RxBinding.clicks(mLlMineHistory, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                checkLogin(HistoryActivity.class);
            }
        });

        RxBinding.clicks(mLlMineCollection, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                checkLogin(CollectionActivity.class);
            }
        });

        // This row and the mRlMembership, mRlHytq and mRlHb rows only show the same toast and open
        // no screen.
        RxBinding.clicks(mLlMineCoin, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                ToastUtil.showToast("暂未开放，敬请期待");
            }
        });

        RxBinding.clicks(mRlMembership, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                ToastUtil.showToast("暂未开放，敬请期待");
            }
        });

        RxBinding.clicks(mRlHytq, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                ToastUtil.showToast("暂未开放，敬请期待");
            }
        });

        RxBinding.clicks(mRlHb, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                ToastUtil.showToast("暂未开放，敬请期待");
            }
        });

        RxBinding.clicks(mRlGyrj, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                CommonUtil.startActivity(mContext, AboutActivity.class);
            }
        });

        RxBinding.clicks(mRlTgrj, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                mShareDialog.show();
            }
        });

        RxBinding.clicks(mRlQchc, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // After clearing, the label is set to a fixed 0K rather than measured again.
                DataCleanManager.clearAllCache(mContext);
                tvTotalCache.setText("0K");
                ToastUtil.showToast("清除成功");

            }
        });

    }

    /**
     * Opens c when logged in; otherwise it opens LoginActivity instead, and c is not opened by
     * that tap.
     */
    private void checkLogin(Class c) {
        if (CommonUtil.isLogin()) {
            CommonUtil.startActivity(mContext, c);
        } else {
            CommonUtil.startActivity(mContext, LoginActivity.class);
        }
    }
}
