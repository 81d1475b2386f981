/*
 * Shows a paged list of news notices for the stored ID number, with pull-down refresh, a refresh
 * button and automatic loading of the next page near the list's end. Every request goes through
 * NewsPresenter.getNoticeList, and results come back in getNoticeListSuccess or getNoticeListFail.
 * pageNum, totalCount and isLoading are shared between the scroll listener and these callbacks.
 * They decide when another page is requested and whether a result replaces or extends mListData.
 * Tapping a row opens that item's link in MainActivity's web view fragment.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeNewsEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.NewsPagerEntity;
import com.neusoft.edu.wecampus.gangkeda.presenter.NewsPresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.INewsView;
import com.neusoft.edu.wecampus.gangkeda.util.FastClickUtil;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;
import com.neusoft.edu.wecampus.gangkeda.view.adapter.NewsItemAdapter;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.base.BaseFragment;
import com.neusoft.edu.wecampus.gangkeda.view.widget.PullToRefreshView;
import com.neusoft.edu.wecampus.gangkeda.view.widget.loadlayout.LoadlingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsFragment extends BaseFragment implements INewsView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {


    private ListView mGridView;
    private NewsItemAdapter mAdapter;
    private NewsPresenter mNewsPresenter;
    private List<HomeNewsEntity> mListData = new ArrayList<>();
    private PullToRefreshView refreshView;
    /**
     * The last page that was loaded successfully. It is incremented only after a load-more
     * succeeds and is reset to 1 by header refresh and the refresh button.
     */
    private int pageNum = 1;
    /**
     * Total item count reported by the server, used with a page size of 10 to decide if more pages
     * exist.
     */
    private int totalCount = 0;
    private boolean parentFresh = false;
    /**
     * Stops the scroll listener from firing a second load-more while one request is still in
     * flight. It is cleared in both callbacks.
     */
    private boolean isLoading = false;

    private View noDataView;

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Rebuilds the adapter and click listener from mListData. When the list is empty it shows the
     * no-data view and hides the refresh view.
     */
    private void refreshListData() {
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            mAdapter = new NewsItemAdapter(getContext(), mListData);
            mGridView.setAdapter(mAdapter);

            /*gridview事件监听*/
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    // The bounds check skips taps whose position is beyond the current data, for
                    // example after the list has been replaced.
                    if(mListData != null && mListData.size() > position){
                            ((MainActivity)getActivity()).showWebViewFragment(mListData.get(position).gettYPE_NAME(), mListData.get(position).getlINK());
                    }
                }
            });
        } else {
            noDataView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    /**
     * The idNumber falls back to an empty string when not stored. The isLoadMore flag is passed
     * through so the success callback knows whether to append.
     */
    private void initData(boolean isShowLoading, int page, boolean isLoadMore) {
        if (isShowLoading) {
            LoadlingDialog.showDialogForLoading(getActivity(), getString(R.string.loading_wait));
        }
        String idNumber = PreferenceUtil.getString(getActivity(), "idNumber", "");
        mNewsPresenter.getNoticeList(idNumber, page, isLoadMore);
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(final PullToRefreshView view) {
        // Resetting to 1 makes the success callback replace the list rather than append.
        pageNum = 1;
        this.initData(false, pageNum, false);
    }

    @Override
    protected void initView() {
        mNewsPresenter = new NewsPresenter(this);
        noDataView = findViewById(R.id.no_date_view);
        refreshView = findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.GONE);
        mGridView = findViewById(R.id.class_gridView);
        mAdapter = new NewsItemAdapter(getContext(), mListData);
        mGridView.setAdapter(mAdapter);
        /*gridview事件监听*/
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if(mListData != null && mListData.size() > position){
                    ((MainActivity)getActivity()).showWebViewFragment(mListData.get(position).gettYPE_NAME(), mListData.get(position).getlINK());
                }
            }

        });
        AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Triggers when the last visible row is within the final two, and the server
                // reports more than pageNum*10 items; with totalCount 25, page 2 leads to loading
                // page 3, and page 3 stops since 25 is not above 30.
                if (!isLoading && view.getLastVisiblePosition() > 0
                        && (view.getLastVisiblePosition() >= view.getCount() - 2) && (totalCount > pageNum * 10)) {
                    //到了GrideView 底部，加载下一页的数据
                    isLoading = true;
                    // Requests the next page without changing pageNum yet; the success callback
                    // advances it.
                    int pageNumIndex = pageNum + 1;
                    initData(false, pageNumIndex, true);
                }
            }
        };
        mGridView.setOnScrollListener(scrollListener);
    }

    @Override
    protected void obtainData() {
        initData(true, pageNum, false);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                pageNum = 1;
                initData(true, pageNum, false);
            }
        });
    }


    @Override
    public void getNoticeListSuccess(NewsPagerEntity homeNewsEntity, boolean isLoadMore) {
        LoadlingDialog.hideDialogForLoading();
        // Clearing isLoading first lets the scroll listener request again once this result is
        // handled.
        isLoading = false;
        if(isLoadMore){
            // pageNum now refers to the page just received.
            pageNum += 1;
        }

        if (Objects.nonNull(homeNewsEntity.getList())){
            totalCount = homeNewsEntity.getList().getTotal();
            // A result for page 1 replaces mListData and rebuilds the adapter; any later page is
            // appended through refreshData.
            if(pageNum == 1){
                mListData = new ArrayList<>();
                mListData.addAll(homeNewsEntity.getList().getList());
                refreshListData();
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
            }else {
                // An empty later page means the end was reached, so pageNum is stepped back to the
                // last page that held data.
                if(homeNewsEntity.getList() != null && homeNewsEntity.getList().getList().size() != 0){
                    mListData.addAll(homeNewsEntity.getList().getList());
                    mAdapter.refreshData(mListData);
                    refreshView.onHeaderRefreshComplete();
                    refreshView.onFooterRefreshComplete();
                }else {
                    //已经是最后一页
                    pageNum = pageNum-1;
                    refreshView.onHeaderRefreshComplete();
                    refreshView.onFooterRefreshComplete();
                }
            }

        } else {
            // With no list in the response, a load-more step is undone so the same page can be
            // requested again.
            if(isLoadMore){
                pageNum = pageNum-1;
            }
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }

    }

    @Override
    public void getNoticeListFail(int errorCode, String errrorMessage) {
        // pageNum is left unchanged because only success advances it. refreshListData redraws the
        // current data, or the no-data view if it is empty.
        isLoading = false;
        refreshListData();
        LoadlingDialog.hideDialogForLoading();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }


    @Override
    protected int setContentLayout() {
        return R.layout.fragment_news_single;
    }
}
