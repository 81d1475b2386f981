package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeNewsEntity;
import com.neusoft.edu.wecampus.gangkeda.presenter.HomePresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IHomeView;
import com.neusoft.edu.wecampus.gangkeda.util.FastClickUtil;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;
import com.neusoft.edu.wecampus.gangkeda.view.adapter.HomeNewsAdapter;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.base.BaseFragment;
import com.neusoft.edu.wecampus.gangkeda.view.widget.NoScrollListView;
import com.neusoft.edu.wecampus.gangkeda.view.widget.loadlayout.LoadlingDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsSingleView extends BaseFragment implements IHomeView {

    private Context mContext;
    private List<HomeNewsEntity> mPimList;
    private HomeNewsAdapter mAdapter;
    private NoScrollListView mGridView;
    private HomePresenter mHomePresenter;
    public MainActivity parentActivity;
    private boolean parentFresh = false;

    private String mMoreUrl;


    public static HomeNewsSingleView newInstance() {
        HomeNewsSingleView fragment = new HomeNewsSingleView();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    private void initData(boolean refresh) {
        String idNumber = PreferenceUtil.getString(getActivity(), "idNumber", "");
        String email = PreferenceUtil.getString(getActivity(), "email", "");

        mHomePresenter.getHomeInfo(idNumber, email);
    }

    public void refreshByParent(){
        initData(false);
    }



    @Override
    protected int setContentLayout() {
        return R.layout.fragment_home_news_single;
    }

    @Override
    protected void initView() {
        mContext = getContext();
        mHomePresenter = new HomePresenter(this);
        mGridView = findViewById(R.id.pim_listview);
        mAdapter = new HomeNewsAdapter(mContext, mPimList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                if (mPimList != null && mPimList.size() > position) {
                    ((MainActivity)getActivity()).showWebViewFragment(mPimList.get(position).gettYPE_NAME(),  mPimList.get(position).getlINK());
                }
            }
        });

        findViewById(R.id.news_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("onSelectd2");
                ((MainActivity)getActivity()).onTabSelected(1);
            }
        });
    }

    @Override
    protected void obtainData() {
        initData(true);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void getUnreadCountSuccess(HomeInfoEntity entity) {
        LoadlingDialog.hideDialogForLoading();
        mMoreUrl = entity.getPim().getLink();
        mPimList = new ArrayList<>();
        if (entity.getPim().getList() != null && entity.getPim().getList().size() > 0) {
            mPimList.addAll(entity.getPim().getList());
        }
        if (mPimList.size() > 10) {
            mPimList = mPimList.subList(0, 10);
        }
        if (mPimList != null && mPimList.size() > 0) {
            findViewById(R.id.no_data_rl).setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            HomeNewsAdapter homeNewsAdapter = new HomeNewsAdapter(getActivity(), mPimList);
            mGridView.setAdapter(homeNewsAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(FastClickUtil.isTooFast()){
                        return;
                    }
                    if (mPimList != null && mPimList.size() > position) {
                        ((MainActivity)getActivity()).showWebViewFragment(mPimList.get(position).gettYPE_NAME(),  mPimList.get(position).getlINK());
                    }
                }
            });

        } else {
            findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }



    }

    @Override
    public void getUnreadCountFail(int code, String msg) {
        findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
        mGridView.setVisibility(View.GONE);
    }
}
