/*
 * Shows service apps in sections: a scrolling list with one row per section, each holding an icon
 * grid, plus a tab strip whose tab indices match the list rows. obtainData asks the home presenter
 * for data, and either IHomeView callback puts a collection section at index 0 of pagers and calls
 * refreshTabData, which drops empty sections, appends a blank footer entry, rebuilds the tabs and
 * attaches the list adapter. Tab clicks scroll the list to the matching row, and scrolling selects
 * the tab of the first visible row. Tapping an icon opens its URL in MainActivity's web view.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceIcon;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceItemEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceTabEntity;
import com.neusoft.edu.wecampus.gangkeda.presenter.HomePresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IHomeView;
import com.neusoft.edu.wecampus.gangkeda.util.CommonUtil;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.util.StringUtils;
import com.neusoft.edu.wecampus.gangkeda.util.ToastUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.base.BaseFragment;
import com.neusoft.edu.wecampus.gangkeda.view.widget.NoScrollGridView;
import com.neusoft.edu.wecampus.gangkeda.view.widget.loadlayout.LoadlingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ServiceFragment extends BaseFragment implements IHomeView, AbsListView.OnScrollListener {


    private static final String TAG = "ServiceFragment";
    /**
     * Cast from getActivity in initView; the grid click handlers and the loading dialog rely on
     * the host being a MainActivity.
     */
    private MainActivity activity;
    ListView mListView;
    TabLayout tabLayout;
    /**
     * Sections shown by both the tabs and the list: index 0 is the collection section and, after
     * refreshTabData, the last entry is a blank ServiceTabEntity that only produces the list
     * footer.
     */
    List<ServiceTabEntity> pagers;
    /**
     * Receives a deep copy of pagers when an edit control in the collection row is clicked, taken
     * before refreshEditView changes the collection flags.
     */
    List<ServiceTabEntity> pagersBeifen;
    private HomePresenter mHomePresenter;
    private ServiceListAdapter mListViewAdapter;
    /**
     * Index of the first visible list row, updated on every onScroll call and read when the scroll
     * state changes.
     */
    private int firstVisibleRow;

    public ServiceFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the argument under the key "agrs1" in the fragment's arguments bundle.
     */
    public static ServiceFragment newInstance(String param1) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView() {

        activity = (MainActivity) getActivity();
        mHomePresenter = new HomePresenter(this);
        mListView = findViewById(R.id.service_listview);
        tabLayout = findViewById(R.id.service_tabs);
        pagers = new ArrayList<>();
        pagersBeifen = new ArrayList<>();

    }

    private void refreshTabData() {

        // Removes every section except the collection one whose service list is null or empty; for
        // example [Collection (empty), A (3 items), B (empty)] becomes [Collection, A]. The
        // collection section is matched by its display name, so it stays even with no items.
        Iterator<ServiceTabEntity> it = pagers.iterator();
        while (it.hasNext()) {
            ServiceTabEntity tab = it.next();
            if (!tab.getnAME().equals(getString(R.string.service_collection)) && (tab.getServiceList() == null || tab.getServiceList().size() == 0)) {
                it.remove();
            }
        }
        // Blank entry appended as the last section; the list adapter draws it as the spacer footer
        // and the loop below gives it no tab.
        ServiceTabEntity serviceTabEntity = new ServiceTabEntity();
        pagers.add(serviceTabEntity);
        ColorStateList hover_color = getResources().getColorStateList(R.color.colorPrimary);
        ColorStateList normal_color = getResources().getColorStateList(R.color.gray_9);
        // Tabs are rebuilt from scratch, so tab i always corresponds to pagers.get(i) and list row
        // i.
        tabLayout.removeAllTabs();
        // Stops one short of the size so the footer entry gets no tab; with [Collection, A,
        // footer] two tabs are created.
        for (int i = 0; i < pagers.size() - 1; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.service_fragment_tab_item);
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_title);
            // The first tab is drawn as selected up front; after that the selection listener below
            // switches colour and underline as tabs change.
            if (i == 0) {
                textView.setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_line).setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_line).setVisibility(View.GONE);
            }
            textView.setText(pagers.get(i).getnAME());
            // The tab's parent view carries the row index as its tag and receives the click
            // listener, so a click scrolls the list to that row.
            View parent = (View) tab.getCustomView().getParent();
            parent.setTag(i);
            parent.setOnClickListener(mTabOnClickListener);
            tabLayout.addTab(tab);


        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_title);
                textView.setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_title);
                textView.setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_line).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A new adapter is created and attached on every refresh, so the list always reflects the
        // current pagers contents.
        mListViewAdapter = new ServiceListAdapter(getContext());
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnScrollListener(this);
        LoadlingDialog.hideDialogForLoading();
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds the tab index set in refreshTabData, which equals the list row of that
            // section.
            int index = (int) view.getTag();
            mListView.setSelection(index);
        }
    };

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // The dialog shown here is hidden by both IHomeView callbacks once the tabs have been
        // built.
        LoadlingDialog.showDialogForLoading(activity, getString(R.string.loading_wait));
        // Both values default to an empty string when nothing is stored under "idNumber" or
        // "email".
        String idCard = PreferenceUtil.getString(getActivity(), "idNumber", "");
        String email = PreferenceUtil.getString(getActivity(), "email", "");
        mHomePresenter.getHomeInfo(idCard, email);

    }

    @Override
    public void getUnreadCountSuccess(HomeInfoEntity entity) {
        ServiceTabEntity serviceTabEntityFavorite = new ServiceTabEntity();
        serviceTabEntityFavorite.setnAME(getString(R.string.service_collection));
        serviceTabEntityFavorite.setrESOURCE_ID("10011");
        // Uses the returned apps only when the entity and its app list exist and the list is
        // non-empty; otherwise the collection section gets an empty list, so its service list is
        // never null.
        if (entity != null && entity.getApps() != null && entity.getApps().size() > 0)
            serviceTabEntityFavorite.setServiceList(entity.getApps());
        else
            serviceTabEntityFavorite.setServiceList(new ArrayList<ServiceItemEntity>());
        // Inserting at index 0 makes the collection section the first tab and first list row,
        // which refreshEditView and saveEditView assume.
        pagers.add(0, serviceTabEntityFavorite);

        refreshTabData();
        LoadlingDialog.hideDialogForLoading();
    }

    @Override
    public void getUnreadCountFail(int errorCode, String message) {
        // On failure the collection section is still added, with an empty list, so the tab strip
        // and list are built the same way as on success.
        ServiceTabEntity serviceTabEntityFavorite = new ServiceTabEntity();
        serviceTabEntityFavorite.setnAME(getString(R.string.service_collection));
        serviceTabEntityFavorite.setrESOURCE_ID("10011");
        serviceTabEntityFavorite.setServiceList(new ArrayList<ServiceItemEntity>());
        pagers.add(0, serviceTabEntityFavorite);
        refreshTabData();
        LoadlingDialog.hideDialogForLoading();
    }

    /**
     * Builds one list row per entry of pagers; rows other than the footer are inflated anew on
     * each getView call and given their own grid adapter.
     */
    public class ServiceListAdapter extends BaseAdapter {


        private Context mContext;
        final ServiceIcon mServiceInconInfo = new ServiceIcon();
        /**
         * Shared by every getView call; each non-footer call replaces it with a new holder for the
         * row being built.
         */
        ViewHolder holder = null;


        public ServiceListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            if (pagers == null)
                return 0;
            else
                return pagers.size();
        }

        @Override
        public Object getItem(int i) {
            if (pagers == null)
                return null;
            else
                return pagers.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The last position is the blank footer entry appended by refreshTabData.
            if (i == pagers.size() - 1) {

                // blank footer so the last section can still scroll to the top
                ImageView imageView = new ImageView(getActivity());
                // Footer height is the screen height minus 76 * 4 scaled pixels, rounded down; for
                // example with 1920 pixels and a scaled density of 3 it is 1920 - 912.5, giving
                // 1007.
                int imageHeight = (int) (getResources().getDisplayMetrics().heightPixels - (76 * 4 * getResources().getDisplayMetrics().scaledDensity + 0.5f));
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
                return imageView;

            } else {


                holder = new ViewHolder();
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.service_fragment_list_item, null, false);
                holder.textView = view1.findViewById(R.id.service_list_title);
                holder.gridView = view1.findViewById(R.id.service_list_gridView);
                holder.titleImageView = view1.findViewById(R.id.service_list_title_image);
                holder.nodataView = view1.findViewById(R.id.no_data_rl);
                holder.editLeftText = view1.findViewById(R.id.edit_cancel);
                holder.editRightText = view1.findViewById(R.id.edit_finish);
                holder.editRightLogo = view1.findViewById(R.id.edit_finish_logo);
                view1.setTag(holder);
                if (pagers != null) {
                    if (holder.textView != null)
                        holder.textView.setText(pagers.get(i).getnAME());
                    if (holder.gridView != null) {
                        // A section with items shows its grid and hides the no-data view; an empty
                        // or null list does the reverse.
                        if (pagers.get(i).getServiceList() != null && pagers.get(i).getServiceList().size() > 0) {
                            holder.nodataView.setVisibility(View.GONE);
                            holder.gridView.setVisibility(View.VISIBLE);
                            // Captured so the click handler below reads the item at the clicked
                            // grid position from this section's list.
                            final List<ServiceItemEntity> arrayListForEveryGridView = pagers.get(i).getServiceList();

                            ServiceIconGridViewAdapter iconAdapter = new ServiceIconGridViewAdapter(mContext, arrayListForEveryGridView, i);

                            holder.gridView.setAdapter(iconAdapter);
                            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Items without a URL only show a toast; otherwise the title
                                    // follows the stored language setting, using the English name
                                    // only when it is exactly "English".
                                    if (!StringUtils.isEmpty(arrayListForEveryGridView.get(position).getuRL())) {
                                        String languageSaved = PreferenceUtil.getString(getActivity(), "KEY_CURRENT_LAUNAGE", "Chinese");
                                        String title = arrayListForEveryGridView.get(position).getaPP_NAME();
                                        if ("English".equals(languageSaved))
                                            title = arrayListForEveryGridView.get(position).getaPP_ENGLISH_NAME();
                                        ((MainActivity) getActivity()).showWebViewFragment(title, arrayListForEveryGridView.get(position).getuRL());
                                    } else {
                                        ToastUtil.show(getString(R.string.no_service_url));
                                    }
                                }
                            });
                        } else {
                            holder.nodataView.setVisibility(View.VISIBLE);
                            holder.gridView.setVisibility(View.GONE);
                        }
                    }
                    // Only the collection row gets edit controls; they are set to GONE here but
                    // still receive click listeners.
                    if (i == 0) {
                        holder.textView.setVisibility(View.VISIBLE);
                        holder.editRightLogo.setVisibility(View.GONE);
                        holder.editLeftText.setVisibility(View.GONE);
                        holder.editRightText.setText(getString(R.string.edit));
                        holder.editRightText.setVisibility(View.GONE);


                        holder.editRightText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                //取消编辑准备的数据
                                pagersBeifen = CommonUtil.deepCopy(pagers);

                                refreshEditView();
                            }
                        });
                        holder.editRightLogo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                //取消编辑准备的数据
                                pagersBeifen = CommonUtil.deepCopy(pagers);
                                refreshEditView();


                            }
                        });
                    } else {
                        holder.editLeftText.setVisibility(View.GONE);
                        holder.editRightLogo.setVisibility(View.GONE);
                        holder.editRightText.setVisibility(View.GONE);
                    }
                }


                return view1;
            }
        }


        private class ViewHolder {

            TextView textView;
            NoScrollGridView gridView;
            ImageView titleImageView;
            TextView editRightText, editLeftText;
            ImageView editRightLogo;
            RelativeLayout nodataView;
        }

    }

    /**
     * Grid adapter for one section; the constructor also writes a per-row longest name into each
     * item, which getView shows in the hidden text view.
     */
    public class ServiceIconGridViewAdapter extends BaseAdapter {
        private Context mContext;
        private List<ServiceItemEntity> mList;
        private int mParentPosition;
        private int maxTextLength = 0;
        private String maxNameStr = "";

        public ServiceIconGridViewAdapter(Context context, List<ServiceItemEntity> list, int parentPostion) {
            mContext = context;
            mParentPosition = parentPostion;
            // for every row of 5 items, remember the longest name so the row is laid out evenly
            int size = 0;
            // Rounds up to whole rows of five; for 12 items size is 12 / 5 + 1 = 3, covering items
            // 0-4, 5-9 and 10-11.
            if (list.size() % 5 > 0)
                size = list.size() / 5 + 1;
            else
                size = list.size() / 5;
            for (int j = 0; j < size; j++) {
                // Finds the longest name in this row, using English names only when the stored
                // language is "English", and measuring length in characters.
                for (int k = j * 5; k < j * 5 + 5; k++) {
                    if (k < list.size()) {
                        if ("English".equals(PreferenceUtil.getString(context, "KEY_CURRENT_LAUNAGE", "Chinese"))) {
                            if (list.get(k).getaPP_ENGLISH_NAME().length() > maxTextLength) {
                                maxTextLength = list.get(k).getaPP_ENGLISH_NAME().length();
                                maxNameStr = list.get(k).getaPP_ENGLISH_NAME();
                            }
                        } else {
                            if (list.get(k).getaPP_NAME().length() > maxTextLength) {
                                maxTextLength = list.get(k).getaPP_NAME().length();
                                maxNameStr = list.get(k).getaPP_NAME();
                            }
                        }
                    }

                }
                // Every item in the row gets the same longest name; for a row named "Mail",
                // "Library", "Bus", each item's max name is "Library".
                for (int k = j * 5; k < j * 5 + 5; k++) {
                    if (k < list.size())
                        list.get(k).setMaxNameStr(maxNameStr);
                }
                // Reset so the next row's longest name is found on its own and not compared with
                // earlier rows.
                maxTextLength = 0;
                maxNameStr = "";
            }
            // The list is kept as given, so the max names written above live on the same item
            // objects shared with pagers.
            mList = list;

        }

        @Override
        public int getCount() {
            if (mList == null)
                return 0;
            else
                return mList.size();
        }

        @Override
        public Object getItem(int position) {
            if (mList == null)
                return null;
            else
                return mList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are reused through convertView; the holder is stored in the tag on inflation
            // and read back on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.service_fragment_item_grid_item, null, false);
                holder.item_logo_imageview = convertView.findViewById(R.id.item_logo);
                holder.item_name_textview = convertView.findViewById(R.id.item_name);
                holder.item_invisiable_text = convertView.findViewById(R.id.invisiable_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (mList != null) {
                ServiceItemEntity serviceItemEntity = mList.get(position);
                // Each cell's hidden text holds its row's longest name, set in the constructor.
                holder.item_invisiable_text.setText(serviceItemEntity.getMaxNameStr());
                // The visible name is only set when the Chinese name is non-empty; the English
                // name is then chosen when the stored language is "English".
                if (!StringUtils.isEmpty(serviceItemEntity.getaPP_NAME())) {
                    if ("English".equals(PreferenceUtil.getString(mContext, "KEY_CURRENT_LAUNAGE", "Chinese"))) {
                        holder.item_name_textview.setText(serviceItemEntity.getaPP_ENGLISH_NAME());
                    } else {
                        holder.item_name_textview.setText(serviceItemEntity.getaPP_NAME());

                    }
                }

                if (!StringUtils.isEmpty(serviceItemEntity.getiCON())) {

                    ViewHolder finalHolder = holder;
                    // setResource is overridden to do nothing, so the drawable is put on the image
                    // view directly in onResourceReady, and a failed load shows the default app
                    // logo.
                    Glide.with(mContext)
                            .load(serviceItemEntity.getiCON())
                            .into(new ImageViewTarget<Drawable>(holder.item_logo_imageview) {

                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    super.onResourceReady(resource, transition);
                                    finalHolder.item_logo_imageview.setImageDrawable(resource);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    finalHolder.item_logo_imageview.setImageResource(R.mipmap.default_app_logo);
                                }

                                @Override
                                protected void setResource(Drawable resource) {

                                }
                            });

                } else {
                    // With no icon URL a fixed icon is set as the view's background.
                    holder.item_logo_imageview.setBackgroundResource(R.mipmap.hot_link_icon);
                }

            }


            return convertView;
        }

        private class ViewHolder {
            ImageView item_logo_imageview;
            TextView item_name_textview, item_invisiable_text;
        }
    }


    /**
     * Sums the measured height of the first item of each group of five, treating that as one row;
     * for 12 items it measures items 0, 5 and 10.
     */
    public static void setListViewHeightBasedOnChildren(NoScrollGridView gridView) {
        //获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i = i + 5) {
            //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, gridView);
            //计算子项View 的宽高
            listItem.measure(0, 0);
            //统计所有子项的总高度

            totalHeight = totalHeight + listItem.getMeasuredHeight();
        }

        // Requires the grid's layout params to be MarginLayoutParams, because the cast below would
        // fail otherwise; margins are 10 pixels on every side.
        ViewGroup.LayoutParams params = gridView.getLayoutParams();

        //params.height最后得到整个GridView完整显示需要的高度
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        gridView.setLayoutParams(params);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // firstVisibleRow is set by onScroll; because rows and tabs share indices, this
        // keeps the highlighted tab in step with the list. If the footer is the first visible row,
        // getTabAt returns null here.
        tabLayout.getTabAt(firstVisibleRow).select();

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


        firstVisibleRow = firstVisibleItem;
    }

    /**
     * Needs pagers to be non-empty with a non-null list at index 0, which both IHomeView callbacks
     * guarantee.
     */
    public void refreshEditView() {
        // First clears the collection flag on every item outside the collection section; the
        // footer entry has no list and is skipped by the null check.
        for (int i = 0; i < pagers.size(); i++) {
            if (i != 0) {
                //只要不是第一行的，全部置为没有勾选的状态
                if (pagers.get(i).getServiceList() != null) {
                    for (int j = 0; j < pagers.get(i).getServiceList().size(); j++) {
                        pagers.get(i).getServiceList().get(j).setCollection(false);
                    }
                }
            }
        }

        // Then flags items in other sections whose app id matches any collection item; for
        // collection ids ["a"] and a section holding "a" and "b", "a" becomes true and "b" stays
        // false.
        for (int j = 0; j < pagers.get(0).getServiceList().size(); j++) {

            for (int i = 0; i < pagers.size(); i++) {
                if (i != 0) {
                    //其他分组中已收藏的服务置为勾选状态
                    if (pagers.get(i).getServiceList() != null) {
                        for (int k = 0; k < pagers.get(i).getServiceList().size(); k++) {
                            if (pagers.get(0).getServiceList().get(j).getaPP_ID().equals(pagers.get(i).getServiceList().get(k).getaPP_ID())) {
                                pagers.get(i).getServiceList().get(k).setCollection(true);
                            }
                        }
                    }
                }
            }
        }
        // Rebuilds the list rows so the changed flags are drawn.
        mListViewAdapter.notifyDataSetChanged();

    }

    public void saveEditView() {

        LoadlingDialog.showDialogForLoading(activity, getString(R.string.loading_wait));
        String ids = "";
        // Builds a comma-joined id list from the collection section in order, for example "a,b".
        for (int j = 0; j < pagers.get(0).getServiceList().size(); j++) {
            ids = ids + pagers.get(0).getServiceList().get(j).getaPP_ID() + ",";
        }
        // Drops the one trailing comma; when the collection section is empty ids stays empty and
        // nothing is trimmed.
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }

    }

    public boolean equalsList(List a, List b) {
        // Returns false when exactly one of the lists is null.
        if ((a == null && b != null) || (a != null && b == null)) {
            return false;
        }

        if (a.size() != b.size()) {
            return false;
        }
        // Copies both lists into arrays so sorting leaves the lists themselves unchanged;
        // Arrays.sort needs the elements to be Comparable.
        ServiceItemEntity[] aArray = (ServiceItemEntity[]) a.toArray(new ServiceItemEntity[0]);

        ServiceItemEntity[] bArray = (ServiceItemEntity[]) b.toArray(new ServiceItemEntity[0]);

        // Sorting first makes the comparison ignore order, so [x, y] and [y, x] match when their
        // elements sort the same way and are equal element by element.
        Arrays.sort(aArray);
        Arrays.sort(bArray);
        return Arrays.deepEquals(aArray, bArray);
    }

}
