/*
 * Binds a list of news entries to rows showing title, type name, formatted creation time, a pinned
 * marker and a colored side image. refreshData swaps in a whole new list and asks the list view to
 * redraw, and getView reuses rows through a ViewHolder tag. Pinned rows show the marker view and
 * get a title whose first line is indented by 34 dp through getSpannableString.
 */
package com.neusoft.edu.wecampus.gangkeda.view.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeNewsEntity;
import com.neusoft.edu.wecampus.gangkeda.util.DateUtil;
import com.neusoft.edu.wecampus.gangkeda.util.DensityUtil;

import java.util.List;

public class HomeNewsAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeNewsEntity> mList;


    public HomeNewsAdapter(Context context, List<HomeNewsEntity> list) {
        mContext = context;
        mList = list;
    }

    /**
     * 换用新的列表并刷新
     */
    public void refreshData(List<HomeNewsEntity> list) {
        // Replaces the reference rather than copying it; passing null makes getCount return 0, so
        // no rows are drawn.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (null == mList) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (null == mList) {
            return null;
        } else {
            return mList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.news_home_list_item, null, false);
            holder.item_name_textview = convertView.findViewById(R.id.news_title);
            holder.item_dept_textview = convertView.findViewById(R.id.news_dept);
            holder.item_time_textview = convertView.findViewById(R.id.news_time);
            holder.item_top_textview = convertView.findViewById(R.id.top_tv);
            holder.item_left_imageview = convertView.findViewById(R.id.left_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (null != mList) {
            HomeNewsEntity entity = mList.get(position);

            holder.item_dept_textview.setText(entity.gettYPE_NAME());
            // getcREATE_TIME() is unboxed with longValue(), so each entity needs a creation time
            // before it is bound.
            holder.item_time_textview.setText(DateUtil.formatDateByLong(entity.getcREATE_TIME().longValue()));

            // Only the exact string "1" counts as pinned; null or any other value hides the
            // marker. Both branches set visibility and text so a reused row never keeps an earlier
            // row's marker or indent.
            if (entity.getiS_TOP() != null && entity.getiS_TOP().equals("1")) {
                holder.item_top_textview.setVisibility(View.VISIBLE);
                holder.item_name_textview.setText(getSpannableString(34,entity.getpIM_TITLE()));
            } else {
                holder.item_top_textview.setVisibility(View.GONE);
                holder.item_name_textview.setText(entity.getpIM_TITLE());
            }


            // Side image color follows list position, not entity data: 0 red, 1 yellow, 2 blue, 3
            // red again, and so on.
            if(position % 3 == 1){
                holder.item_left_imageview.setBackgroundResource(R.drawable.notice_left_yellow);
            }else if(position % 3 == 2){
                holder.item_left_imageview.setBackgroundResource(R.drawable.notice_left_blue);
            }else{
                holder.item_left_imageview.setBackgroundResource(R.drawable.notice_left_red);
            }

        }


        return convertView;
    }


    private class ViewHolder {
        TextView item_name_textview;
        TextView item_dept_textview;
        TextView item_time_textview;
        TextView item_top_textview;
        ImageView item_left_imageview;
    }

    /**
     * 让特定view 显示为一个固定的缩进值
     * @param dp 首行缩进(dp)
     * @param str 文本
     * @return 带首行缩进的文本
     */
    public  SpannableString getSpannableString(float dp,String str){

        // A new span is built on every call; str must be non-null because both the constructor and
        // length() use it.
        SpannableString spannableString = new SpannableString(str);

        // The pixel width comes from DensityUtil.dp2px for this adapter's context, so the indent
        // scales with screen density.
        int shift = DensityUtil.dp2px(mContext,dp);

        // First argument indents only the first line of the paragraph; 0 leaves every following
        // line unindented.
        LeadingMarginSpan.Standard indentSpan =
                new LeadingMarginSpan.Standard(shift,0);

        // The span covers the whole text; an empty str gives a zero-length span.
        spannableString.setSpan(indentSpan,0,str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return  spannableString;
    }
}
