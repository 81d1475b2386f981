package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.client.android.CaptureActivity;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.model.HomeModel;
import com.neusoft.edu.wecampus.gangkeda.model.entity.AppAndAdListEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomePagerEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceItemEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.UnreadCountEntity;
import com.neusoft.edu.wecampus.gangkeda.presenter.HomePresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IHomeView;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.util.StringUtils;
import com.neusoft.edu.wecampus.gangkeda.util.ToastUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;
import com.neusoft.edu.wecampus.gangkeda.view.adapter.HomeAppAdapter;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.base.BaseFragment;
import com.neusoft.edu.wecampus.gangkeda.view.widget.AutoHeightViewPager;
import com.neusoft.edu.wecampus.gangkeda.view.widget.NoScrollGridView;
import com.neusoft.edu.wecampus.gangkeda.view.widget.PullToRefreshView;
import com.neusoft.edu.wecampus.gangkeda.view.widget.RoundImageView;
import com.neusoft.edu.wecampus.gangkeda.view.widget.loadlayout.LoadlingDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-智慧校园
 *
 */
public class HomeFragment extends BaseFragment implements IHomeView {

    private TextView unreadTv;
    private List<AppAndAdListEntity.AdListBean> mAdList;

    private List<ServiceItemEntity> mAppList;
    private Banner mBanner;
    NoScrollGridView mAppGridView;
    private RelativeLayout scanRl, msgRl;


    private AutoHeightViewPager viewPager;
    private TabLayout tabLayout;
    private List<BaseFragment> mClassViewList = new ArrayList<>();
    private List<HomePagerEntity> mClassTabList;
    ColorStateList hover_color;
    ColorStateList normal_color;

    private ScrollView mScrollView;

    private int mScrollX = -1;
    private int mScrollY = -1;

    private HomePresenter mHomePresenter;
    private View mImageView;
    private View mToolbarView;
    private int mParallaxImageHeight;



    PullToRefreshView mPullToRefreshView;

    private MainActivity activity;

    public static HomeFragment newInstance(String param1) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        mHomePresenter = new HomePresenter(this);
        activity = (MainActivity)getActivity();
        mImageView = findViewById(R.id.image);
        mToolbarView = findViewById(R.id.toolbar);
        mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor(R.color.colorPrimary)));
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.dp_size_100);
        unreadTv = findViewById(R.id.top_msg_text);
        unreadTv.setVisibility(View.GONE);
        scanRl = findViewById(R.id.scan_rl);
        msgRl = findViewById(R.id.top_msg_rl);
        mBanner = findViewById(R.id.banner);
        mAppGridView = findViewById(R.id.app_list_gridView);
        mPullToRefreshView = findViewById(R.id.fresh_list_refresh_view);
        mPullToRefreshView.setFooterViewVisibility(View.INVISIBLE);
        Resources resources = getResources();
        hover_color = resources.getColorStateList(R.color.colorPrimary);
        normal_color = resources.getColorStateList(R.color.gray_9);
        tabLayout = findViewById(R.id.tableLayout);
        viewPager = findViewById(R.id.viewPager);
        mScrollView = findViewById(R.id.scroll);
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollX = scrollX;
                mScrollY = scrollY;
            }
        });
    }

    @Override
    protected void obtainData() {
        refreshAdData();
        makeFakeData();

        getAppList();
    }

    public void refreshAdData(){
        List<String> bannerImages = new ArrayList<>();
        mAdList = new ArrayList<>();

       bannerImages.add("banner");
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setDelayTime(1500);
        mBanner.setImages(bannerImages);
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);

        mBanner.start();
    }

    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (((String)path).equals("banner")) {
                Glide.with(context).load(R.drawable.banner).into(imageView);
            } else {
                Glide.with(context).load((String) path).into(imageView);
            }
        }

        @Override
        public ImageView createImageView(Context context) {
            return new RoundImageView(context);
        }
    }

    public void refreshNoticeCountInfo(UnreadCountEntity info) {
        if (info != null) {
            int count = info.getSYS_NUM() + info.getTODO_NUM() + info.getNUM();
            if (count > 0) {
                if (count > 99) {
                    unreadTv.setText(99+"+");
                    unreadTv.setTextSize(8);
                } else {
                    unreadTv.setText(count+"");
                    unreadTv.setTextSize(11);
                }
                unreadTv.setVisibility(View.VISIBLE);
            } else {
                unreadTv.setText("0");
                unreadTv.setVisibility(View.GONE);
            }
        } else {
            unreadTv.setText("0");
            unreadTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUnreadCountSuccess(HomeInfoEntity entity) {
        LoadlingDialog.hideDialogForLoading();
        mPullToRefreshView.onHeaderRefreshComplete();
        PreferenceUtil.putString(getContext(), "KEY_UNREAD_EMAIL_COUNT", entity.getGraphUnReadMessage());
        PreferenceUtil.putString(getContext(), "KEY_LOAN_LIB_KEY", entity.getExlibrisLoan().getLoan());
        PreferenceUtil.putString(getContext(), "KEY_OVERDUE_LIB_KEY", entity.getExlibrisLoan().getOverDue());

        mAppList = new ArrayList<>();
        if (entity.getApps() != null && entity.getApps().size() > 0) {
            mAppList.addAll(entity.getApps());
        }
        if (mAppList.size() > 9) {
            mAppList = mAppList.subList(0, 9);
        }

        ServiceItemEntity moreItem = new ServiceItemEntity();
        moreItem.setaPP_ID("-100");
        moreItem.setaPP_NAME(getString(R.string.more));
        moreItem.setaPP_ENGLISH_NAME("More");
        mAppList.add(moreItem);


        HomeAppAdapter homeAppAdapter = new HomeAppAdapter(getActivity(), mAppList);
        mAppGridView.setAdapter(homeAppAdapter);
        mAppGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAppList != null && mAppList.size() > position) {
                    if ( position == mAppList.size() - 1) {
                        ((MainActivity)getActivity()).onTabSelected(3);
                    } else {
                        if (!StringUtils.isEmpty(mAppList.get(position).getuRL())) {
                                String launage = PreferenceUtil.getString(getActivity(), "KEY_CURRENT_LAUNAGE", "Chinese");
                                String title = mAppList.get(position).getaPP_NAME();
                                if ("English".equals(launage)) {
                                    title = mAppList.get(position).getaPP_ENGLISH_NAME();
                                }
                                ((MainActivity)getActivity()).showWebViewFragment(title, mAppList.get(position).getuRL());
                        } else {
                            ToastUtil.show(getString(R.string.no_service_url));
                        }
                    }
                }
            }
        });

    }

    @Override
    public void getUnreadCountFail(int code, String msg) {
        LoadlingDialog.hideDialogForLoading();
        mPullToRefreshView.onHeaderRefreshComplete();
    }

    public void refreshData(){
        getAppList();
    }

    @Override
    protected void initEvent() {
        scanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.dynamicPermission.setRequestPermissions(new String[]{Manifest.permission.CAMERA});
                boolean granted = activity.dynamicPermission.checkPermissionStatus();
                if(!granted){
                    activity.dynamicPermission.getPermissionStart();
                }else{
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, 10010);
                }
            }
        });

        msgRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).showWebViewFragment(getString(R.string.my_message), HomeModel.getBaseUrl() + "tp_up/view?m=up&hideheader=true&hidemenu=true&hidefooter=true#act=sys/uacm/msgcenter");
            }
        });

        mPullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                getAppList();
            }
        });

        mPullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                mPullToRefreshView.onFooterRefreshComplete();

            }
        });

    }

    private void getAppList() {
        String idNumber = PreferenceUtil.getString(getActivity(), "idNumber", "");
        String email = PreferenceUtil.getString(getActivity(), "email", "");
        mHomePresenter.getHomeInfo(idNumber, email);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode == 10010 && resultCode == 10011){
            String result = data.getStringExtra("SACN_RESULT_KEY");

            ((MainActivity)getActivity()).showWebViewFragment(getString(R.string.scan), result);
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }


    }

    @Override
    public void  onStart() {
        super.onStart();
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void  onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * 根据mClassTabList刷新tab
     */
    public void refreshTabData(){
        mClassViewList = new ArrayList<>();

        tabLayout.removeAllTabs();
        viewPager.removeAllViews();

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (transaction != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (!fragments.isEmpty()) {
                for (int i=0;i<fragments.size();i++){
                    if (fragments.get(i) != null) {
                        transaction.remove(fragments.get(i));
                    }
                }
                transaction.commitNowAllowingStateLoss();
            }
        }
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        ColorStateList hover_color = getResources().getColorStateList(R.color.colorPrimary);
        ColorStateList normal_color = getResources().getColorStateList(R.color.gray_9);
        for (int i=0;i<mClassTabList.size();i++) {
            if (mClassTabList.get(i).getCOMPONENT_NAME().equals(getString(R.string.news_center))) {

                HomeNewsSingleView homeNewsSingleView = HomeNewsSingleView.newInstance();
                mClassViewList.add(homeNewsSingleView);

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(R.layout.service_fragment_tab_item);
                TextView titleTv = tab.getCustomView().findViewById(R.id.tab_item_title);
                if (i == 0) {
                    titleTv.setTextColor(hover_color);
                    tab.getCustomView().findViewById(R.id.tab_item_line).setVisibility(View.VISIBLE);
                } else {
                    titleTv.setTextColor(normal_color);
                    tab.getCustomView().findViewById(R.id.tab_item_line).setVisibility(View.GONE);
                }
                titleTv.setText(mClassTabList.get(i).getCOMPONENT_NAME());
                View customView = (View)tab.getCustomView().getParent();
                customView.setTag(i);
                customView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (Integer) v.getTag();
                        TabLayout.Tab selectedTab = tabLayout.getTabAt(position);
                        if (selectedTab != null) {
                            selectedTab.select();
                        }
                        viewPager.setCurrentItem(position);
                    }
                });
                tabLayout.addTab(tab);
            }
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView titleTv = tab.getCustomView().findViewById(R.id.tab_item_title);
                titleTv.setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_line).setVisibility(View.VISIBLE);
                viewPager.requestLayout();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView titleTv = tab.getCustomView().findViewById(R.id.tab_item_title);
                titleTv.setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_line).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        viewPager.setAdapter(new CardViewAdapter(getChildFragmentManager()));
        viewPager.setOffscreenPageLimit(mClassViewList.size());
        viewPager.requestLayout();
    }

    public void makeFakeData(){
        List<HomePagerEntity> list = new ArrayList<>();

        HomePagerEntity  entity = new HomePagerEntity();
        entity.setCOMPONENT_NAME(getString(R.string.news_center));
        entity.setRESOURCE_ID("111111");
        entity.setUG_IS_SHOW("1");
        entity.setPG_IS_SHOW("1");
        entity.setTES_IS_SHOW("1");

        list.add(entity);

        mClassTabList = new ArrayList<>();
        for(int i =0; i < list.size(); i++){
            mClassTabList.add(list.get(i));
        }
        refreshTabData();
    }

    public class CardViewAdapter extends FragmentPagerAdapter {

        public CardViewAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return mClassViewList.get(position);
        }

        @Override
        public int getCount() {
            return mClassViewList.size();
        }

        @Override
        public long getItemId(int position) {
            return mClassViewList.get(position).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
