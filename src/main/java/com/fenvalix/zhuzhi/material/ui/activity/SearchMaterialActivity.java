/*
 * Material search screen that switches between a search-history panel and a results panel.
 * Pressing the keyboard's search key, or tapping a history entry, saves the term to history,
 * reloads the history list and asks the presenter to search within the category code from the
 * Intent. The answer comes back through showSearchMaterialList, which shows results or falls back
 * to history. History is kept through SearchMaterialHistoryUtil as key/value pairs: each key is a
 * timestamp string and each value is a search term. Every save, delete and display reads the whole
 * map again.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.DateUtil;
import com.fenvalix.zhuzhi.material.common.utils.SearchMaterialHistoryUtil;
import com.fenvalix.zhuzhi.material.common.utils.SoftInputUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.AreaBean;
import com.fenvalix.zhuzhi.material.model.bean.LocationEvent;
import com.fenvalix.zhuzhi.material.model.bean.MaterialListBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialSearchBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialTreeBean;
import com.fenvalix.zhuzhi.material.presenter.MaterialPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.MaterialContract;
import com.fenvalix.zhuzhi.material.ui.adapter.SearchMaterialHistoryAdapter;
import com.fenvalix.zhuzhi.material.ui.adapter.SearchMaterialResultAdapter;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 材料搜索
 */
public class SearchMaterialActivity extends BaseActivity<MaterialPresenter> implements MaterialContract.View {

    /**
     * Intent extra key for the category code. If the launcher omits it, mCode stays null and
     * searches are never sent.
     */
    private static final String CODE = "CODE";
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clean)
    ImageView mIvClean;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R.id.recyclerView_history)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_clear_history)
    TextView mTvClearHistory;
    @BindView(R.id.recyclerView_search)
    RecyclerView mRecyclerViewSearch;

    private SearchMaterialHistoryAdapter mAdapterMaterialHistory;
    private SearchMaterialResultAdapter mAdapterMaterialSearch;

    private String mCode;
    private String mSearchText;

    public static void start(Context context, String code) {
        Intent intent = new Intent(context, SearchMaterialActivity.class);
        intent.putExtra(CODE, code);
        context.startActivity(intent);
    }

    @Override
    protected boolean isShowTopBar() {
        return false;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_material;
    }

    @Override
    protected void init() {
        mCode = getIntent().getStringExtra(CODE);
        initSearch();
        initMaterialHistory();
        initClicks();
    }

    @Override
    public void showMaterialTree(List<MaterialTreeBean> materialTreeBeanList) {
        //此页面未使用到
    }

    @Override
    public void showAreasList(List<AreaBean> areaBeanList) {
        //此页面未使用到
    }

    @Override
    public void showListByPrimaryKey(List<MaterialListBean> materialListBeanList) {
        //此页面未使用到
    }

    @Override
    public void changeArea(AreaBean areaBean) {
        //此页面未使用到
    }

    @Override
    public void refreshMaterialTree(MaterialListBean materialListBean) {
        //此页面未使用到
    }

    @Override
    public void showSearchMaterialList(List<MaterialSearchBean> materialSearchBeanList) {
        // Non-empty results replace the whole result list. A null or empty answer returns to the
        // history panel with a toast.
        if (!CommonUtil.isNull(materialSearchBeanList)) {
            mLlHistory.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.VISIBLE);
            mAdapterMaterialSearch.setNewData(materialSearchBeanList);
        } else {
            mLlHistory.setVisibility(View.VISIBLE);
            mLlSearch.setVisibility(View.GONE);
            ToastUtil.showToast("无搜索结果");
        }
    }

    @Override
    public void showLocation(LocationEvent locationEvent) {
        //此页面未使用到
    }

    /**
     * 搜索
     */
    private void initSearch() {
        //监听软键盘的搜索键
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索的时候隐藏软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputUtil.closeSoftInput(mContext);
                    // An empty or blank query is still saved as an empty term. The next save or
                    // delete removes it, because entries with empty values are purged there.
                    mSearchText = TextUtils.isEmpty(mEtSearch.getText().toString().trim()) ? "" : mEtSearch.getText().toString().trim();
                    saveMaterialSearchHistory(mSearchText);//保存记录
                    showMaterialSearchHistory();//显示历史记录
                    // History is updated even when there is no code. Only the server query depends
                    // on mCode.
                    if (mCode != null) {//查询搜索结果
                        mPresenter.getSearchMaterialList(mCode, mSearchText);
                    }
                    return true;
                }
                return false;
            }
        });
        InitialValueObservable<CharSequence> mEtSearchObservable = RxTextView.textChanges(mEtSearch);//获取事件源
        // textChanges emits the current text on subscribe and on every edit. An empty box, for
        // example after the clean button sets "", always brings back the history panel.
        mEtSearchObservable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(@NonNull CharSequence charSequence) throws Exception {
                //EditText内容清空的时候候隐藏搜索布局
                if (charSequence.length() == 0) {
                    mSearchText = "";
                    mLlHistory.setVisibility(View.VISIBLE);
                    mLlSearch.setVisibility(View.GONE);
                }
            }
        });

        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterMaterialSearch = new SearchMaterialResultAdapter(mContext);
        mRecyclerViewSearch.setAdapter(mAdapterMaterialSearch);
        // 设置item的点击事件
        mAdapterMaterialSearch.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = mAdapterMaterialSearch.getItem(position).getId();
                mAdapterMaterialSearch.getItem(position).getParentId();
                String name = mAdapterMaterialSearch.getItem(position).getName();
                String url = mAdapterMaterialSearch.getItem(position).getUrl();
                // Opens the details page for the tapped result, passing the current category code
                // with the item's id, name and url.
                MaterialDetailsActivity.start(mContext, mCode, id, name, url);
            }
        });
    }

    /**
     * 搜索记录
     */
    private void initMaterialHistory() {
        mLlHistory.setVisibility(View.VISIBLE);
        mLlSearch.setVisibility(View.GONE);
        mRecyclerViewHistory.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterMaterialHistory = new SearchMaterialHistoryAdapter(mContext);
        mRecyclerViewHistory.setAdapter(mAdapterMaterialHistory);
        // 设置item的点击事件
        mAdapterMaterialHistory.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final String text = mAdapterMaterialHistory.getItem(position).toString();
                // A tapped history term is saved again, which moves it to a new, newest key. It is
                // then put in the box and searched, just like a typed search.
                saveMaterialSearchHistory(text);//保存记录
                showMaterialSearchHistory();
                refresh(text);
                if (mCode != null) {
                    mPresenter.getSearchMaterialList(mCode, text);
                }
            }
        });
        mAdapterMaterialHistory.setOnClearListener(new SearchMaterialHistoryAdapter.OnClearListener() {
            @Override
            public void onClear(final String text) {
                // 删除搜索记录
                removeMaterialSearchHistory(text);
                // 显示搜索记录
                showMaterialSearchHistory();
            }
        });
        // 显示搜索记录
        showMaterialSearchHistory();
    }

    private void initClicks() {
        // The clean button only empties the box. The textChanges subscriber then switches to the
        // history panel.
        RxBinding.clicks(mIvClean, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                mEtSearch.setText("");
            }
        });
        RxBinding.clicks(mTvCancel, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                finish();
            }
        });
        RxBinding.clicks(mTvClearHistory, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Removes every stored entry, then redraws the now-empty history list.
                SearchMaterialHistoryUtil.clear(mContext);
                showMaterialSearchHistory();
            }
        });

    }

    /**
     * 刷新
     *
     * @param searchText
     */
    public void refresh(String searchText) {
        // The EditText's text is Spannable, so the cursor can be moved to the end of the filled-in
        // term. Setting non-empty text does not switch panels, because the textChanges subscriber
        // only acts on empty text.
        mEtSearch.setText(searchText);
        CharSequence text = mEtSearch.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
        SoftInputUtil.closeSoftInput(mContext);
    }

    /**
     * 材料搜索记录files
     *
     * @param keyWords
     */
    private void saveMaterialSearchHistory(String keyWords) {
        Map<String, String> historys = (Map<String, String>) SearchMaterialHistoryUtil.getAll(mContext);
        // Any earlier entry with the same term, and any empty entry, is removed before the new one
        // is put under the current-time key. So a repeated search keeps a single entry, stored
        // under the latest key.
        for (Map.Entry<String, String> entry : historys.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                SearchMaterialHistoryUtil.remove(mContext, entry.getKey());
            }
            if (keyWords.equals(entry.getValue())) {
                SearchMaterialHistoryUtil.remove(mContext, entry.getKey());
            }
        }
        SearchMaterialHistoryUtil.put(mContext, "" + DateUtil.getCurrentTimeYMDHMS(), keyWords);
    }

    /**
     * 显示搜索记录
     */
    private void showMaterialSearchHistory() {
        final Map<String, String> hisAll = (Map<String, String>) SearchMaterialHistoryUtil.getAll(mContext);
        Object[] keys = hisAll.keySet().toArray();
        // Keys are sorted in ascending order and read from the last one. For keys [a, b, c] the
        // list becomes c, b, a, so the greatest key is shown first.
        Arrays.sort(keys);
        int keyLeng = keys.length;
        List<String> mResults = new ArrayList<String>();
        for (int i = 1; i <= keyLeng; i++) {
            mResults.add(hisAll.get(keys[keyLeng - i]));
        }
        mAdapterMaterialHistory.setNewData(mResults);
    }

    /**
     * 删除材料搜索记录files
     *
     * @param keyWords
     */
    private void removeMaterialSearchHistory(String keyWords) {
        Map<String, String> historys = (Map<String, String>) SearchMaterialHistoryUtil.getAll(mContext);
        // Removes every stored entry whose value equals the term, and also purges any empty
        // entries along the way.
        for (Map.Entry<String, String> entry : historys.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                SearchMaterialHistoryUtil.remove(mContext, entry.getKey());
            }
            if (keyWords.equals(entry.getValue())) {
                SearchMaterialHistoryUtil.remove(mContext, entry.getKey());
            }
        }
    }

}
