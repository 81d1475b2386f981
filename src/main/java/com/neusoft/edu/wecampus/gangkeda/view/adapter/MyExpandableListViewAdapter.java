/*
 * Adapts an array of group titles and a map from title to child strings to a two-level expandable
 * list. Each group position indexes mParentList, and that title is the key into mDataset for its
 * children, so the array and the map must share keys. Group and child views are tagged with their
 * positions under the parent_item and child_item layout ids; a group row carries -1 where a child
 * row carries its child index.
 */
package com.neusoft.edu.wecampus.gangkeda.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.neusoft.edu.wecampus.gangkeda.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * The initial empty map is replaced by whatever the constructor receives, which may be null;
     * several methods check for that.
     */
    private Map<String, List<String>> mDataset = new HashMap<>();
    //父组件的列表字符串
    private String[] mParentList;
    public MyExpandableListViewAdapter(Context context, String[] parentList, Map<String, List<String>> dataset) {
        this.mContext = context;
        this.mDataset = dataset;
        this.mParentList = parentList;
    }
    //得到子组件
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //组件的名称
        String value = mParentList[groupPosition];
        //得到组件中的数据，即得到子组件
        return mDataset.get(value).get(childPosition);
    }
    //得到子组件的ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids are not kept across data
        // changes.
        return childPosition;
    }
    //设置子组件
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            //通过布局解析器得到布局
            LayoutInflater minflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = minflater.inflate(R.layout.child_item, null);  //子视图
        }
        //布局控件事件的设置
        convertView.setTag(R.layout.parent_item, groupPosition); //父ID
        convertView.setTag(R.layout.child_item, childPosition); //子ID
        TextView txt_item = convertView.findViewById(R.id.child_title);
        if(mDataset != null){
            //从HashMap中得到某一个key中的值
            String value = mDataset.get(mParentList[groupPosition]).get(childPosition);
            //将值传入元素中
            txt_item.setText(value);
        }
        //返回设置后的子组件的视图的值
        return convertView;
    }
    //得到指定组件的子组件的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        //如果数据集不为空
        if(mDataset != null){
            // A title with no entry in the map counts as zero children.
            if(mDataset.get(mParentList[groupPosition]) != null){
                //返回组件中的数据
                return mDataset.get(mParentList[groupPosition]).size();
            }
        }
        return 0;
    }
    //得到父组件
    @Override
    public Object getGroup(int groupPosition) {
        if(mDataset != null){
            //返回该组对应的子项列表
            return mDataset.get(mParentList[groupPosition]);
        }
        return 0;
    }
    //得到组件的数量
    @Override
    public int getGroupCount() {
        //如果数据集不为空
        if(mDataset != null){
            //每个父组件标题为一组
            return mParentList.length;
        }
        // Group count comes from the title array, so titles with no map entry still appear as
        // empty groups; a null map shows no groups at all.
        return 0;
    }
    //得到组件的Id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    //设置组件的值
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.parent_item, null);
        }
        convertView.setTag(R.layout.parent_item, groupPosition); //父ID
        // -1 marks a group row, since child rows store their index, 0 or more, under the same key.
        convertView.setTag(R.layout.child_item, -1); //子ID

        TextView text = convertView.findViewById(R.id.parent_title);

        text.setText(mParentList[groupPosition]);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
    //得到组件是否可以选择
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets every child row be selected and clicked.
        return true;
    }

}
