/*
 * Shows the detail of one news item. The item's id arrives as an intent extra written by start.
 * init then sets up the views and dialogs and asks the presenter both for the detail and to update
 * the item's view count. The presenter answers through showInformationDetail, which fills the
 * header on the first delivery and replaces the comment list on every delivery.
 * refreshInformationDetailDate fetches the same id again. The contract methods for likes,
 * inserting and deleting messages pass straight through to the presenter.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.LoadUrlUtil;
import com.fenvalix.zhuzhi.material.model.bean.InformationBean;
import com.fenvalix.zhuzhi.material.model.bean.InformationDetailsBean;
import com.fenvalix.zhuzhi.material.presenter.InformationPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.InformationContract;
import com.fenvalix.zhuzhi.material.ui.adapter.InformationMessageListOuterAdapter;
import com.fenvalix.zhuzhi.material.ui.dialog.LeaveMessageDialog;
import com.fenvalix.zhuzhi.material.ui.dialog.ShareDialog;
import com.fenvalix.zhuzhi.material.ui.widget.ScrollBottomScrollView;

import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class InformationDetailActivity extends BaseActivity<InformationPresenter> implements InformationContract.View {

    /**
     * Intent extra key that start writes and init reads back; both sides must use this same key.
     */
    private static final String NEWS_ID = "NEWS_ID";
    @BindView(R.id.tv_information_date)
    TextView mTvInformationDate;
    @BindView(R.id.iv_information_header)
    ImageView mIvInformationHeader;
    @BindView(R.id.tv_information_resourse)
    TextView mTvInformationResourse;
    @BindView(R.id.html_text)
    HtmlTextView mHtmlTextView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_more)
    LinearLayout mLLMore;
    @BindView(R.id.tv_information_comment)
    TextView mTvInformationComment;
    @BindView(R.id.iv_information_collection)
    ImageView mIvInformationCollection;
    @BindView(R.id.iv_information_share)
    ImageView mIvInformationShare;
    @BindView(R.id.ScrollBottomScrollView)
    ScrollBottomScrollView mScrollBottomScrollView;
    @BindView(R.id.tv_information_title)
    TextView mTvInformationTitle;

    /**
     * Heart-icon state. It starts false and is written only by setCollection, never from the
     * fetched detail.
     */
    private boolean mHasCollected;
    private InformationMessageListOuterAdapter mAdapter;
    private LeaveMessageDialog mLeaveMessageDialog;
    private ShareDialog mShareDialog;
    /**
     * -1 means no id was passed in; init sends no request in that case.
     */
    private int mId = -1;
    /**
     * Stays null until the first non-null detail arrives. It marks that the header has been filled
     * and gates the comment button.
     */
    private InformationDetailsBean mInformationDetailsBean;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * For example, start(ctx, 42) stores 42 under NEWS_ID, so init requests detail "42" and
     * updates the view count for "42".
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, InformationDetailActivity.class);
        intent.putExtra(NEWS_ID,id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected void init() {
        showLeftImg();
        setTitle("详情");
        // The adapter is created here, before any request is sent, so showInformationDetail never
        // finds mAdapter null.
        initRecycleView();
        initScrollView();
        initClicks();
        // Both dialogs are built once and reused; later uses only set their data and show them.
        mLeaveMessageDialog=new LeaveMessageDialog(mContext);
        mShareDialog=new ShareDialog(mContext);
        mId = getIntent().getIntExtra(NEWS_ID,-1);
        // Without a valid id neither request goes out, and the screen keeps its empty layout.
        if (mId != -1){
            mPresenter.getInformationDetail(String.valueOf(mId));
            mPresenter.updatelookedNums(String.valueOf(mId));
        }
    }

    @Override
    public void showInformation(InformationBean informationBean) {

    }

    @Override
    public void showInformationDetail(InformationDetailsBean informationDetailsBean) {
        if (!CommonUtil.isNull(informationDetailsBean)) {
            // Only the first bean fills the title, date, header image, source and HTML body. Later
            // deliveries, such as a refresh, are used only for their message list. The stored bean
            // therefore keeps the first id that the comment button uses.
            if (mInformationDetailsBean == null){
                mInformationDetailsBean = informationDetailsBean;
                mTvInformationTitle.setText(informationDetailsBean.getNewsTitle());
                // The source and the creation date are joined with two spaces.
                mTvInformationDate.setText("来源于"+ informationDetailsBean.getNewsSource()+"  "+informationDetailsBean.getCreateDate());
                LoadUrlUtil.loadImageOss(mContext, informationDetailsBean.getHeadUrl(), mIvInformationHeader);
                mTvInformationResourse.setText("本文章图文均来源于" + informationDetailsBean.getNewsSource());
                mHtmlTextView.setHtml(informationDetailsBean.getNewsContent(),
                        new HtmlHttpImageGetter(mHtmlTextView, "",true));
            }
            // Runs on every non-null delivery, so the list shows the messages from the latest
            // fetch.
            mAdapter.setNewData(informationDetailsBean.getMessagesList());
        }
    }

    @Override
    public void refreshInformationDate() {

    }

    @Override
    public void refreshInformationDetailDate() {
        // Requests again with the stored id. The result comes back through showInformationDetail,
        // where only the message list changes after the first load.
        mPresenter.getInformationDetail(String.valueOf(mId));
    }

    @Override
    public void addOrCancleLike(int id,boolean isLike) {

        // true adds a like for the id and false cancels it; the view keeps no like state of its
        // own.
        if (isLike){
            mPresenter.addLike(id);
        }else {
            mPresenter.cancelLike(id);
        }
    }

    @Override
    public void showLeaveMessageDialog(int newsId, int parentId, int toUserId, String toUserName) {
        // The four-argument form carries the reply target. The comment button uses the
        // one-argument form with only the news id.
        mLeaveMessageDialog.setDate(newsId,parentId,toUserId,toUserName);
        mLeaveMessageDialog.show();
    }

    @Override
    public void insertMessage(Map<String,Object> map) {
        mPresenter.insertMessage(map);
    }

    @Override
    public void deleteMessage(int id) {
        mPresenter.deleteMessage(id);
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the scroll view from keeping this activity's
        // listener.
        mScrollBottomScrollView.unRegisterOnScrollViewScrollToBottom();
        super.onDestroy();
    }

    private void initRecycleView() {

        // The list never scrolls vertically by itself; reaching the end is detected through
        // mScrollBottomScrollView instead.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                // 滑动改成false
                return false;
            }
        });
        mAdapter = new InformationMessageListOuterAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initScrollView() {
        mScrollBottomScrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Reaching the bottom only shows the "more" row; nothing in this class hides it
                // again.
                mLLMore.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initClicks() {
        RxBinding.clicks(mIvInformationCollection, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                setCollection();
            }
        });

        RxBinding.clicks(mTvInformationComment, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Before the detail has loaded, taps on the comment button do nothing.
                if (mInformationDetailsBean != null){
                    mLeaveMessageDialog.setDate(mInformationDetailsBean.getId());
                    mLeaveMessageDialog.show();
                }
            }
        });
        RxBinding.clicks(mIvInformationShare, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                mShareDialog.show();
            }
        });
    }

    public void setCollection() {
        // Purely local: it flips the flag and swaps the heart icon without calling the presenter,
        // so a new instance starts unselected.
        mHasCollected = !mHasCollected;
        mIvInformationCollection.setImageResource(mHasCollected ? R.mipmap.heart_sel : R.mipmap.heart_unsel);
    }

}
