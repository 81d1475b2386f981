/*
 * Feeds a grid of service entries shown five to a row, and binds each cell's name, icon and a
 * third text view called invisiable_text. The constructor walks the list in chunks of five and
 * finds the longest display name in each chunk for the language stored in PreferenceUtil. It
 * stores that name on every entity of the chunk, and getView later writes it into invisiable_text,
 * so each cell in a row carries the same row-longest string. getView reuses cells through a
 * ViewHolder tag and clears any earlier Glide load before binding the new icon.
 */
package com.neusoft.edu.wecampus.gangkeda.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceItemEntity;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.util.StringUtils;

import java.util.List;

public class HomeAppAdapter extends BaseAdapter {


    private Context mContext;
    private List<ServiceItemEntity> mList;
    /**
     * Running maximum used only inside the constructor; it is reset to 0 and "" after each row so
     * one row's longest name never carries into the next row.
     */
    private int maxTextLength = 0;
    private String maxNameStr = "";

    public HomeAppAdapter(Context context, List<ServiceItemEntity> list) {
        mContext = context;

        // 每行5个，找出每行中最长的名称
        int line;
        // Ceiling of size / 5: for 12 entries, 12 % 5 = 2 so line = 3, covering indices 0–4, 5–9
        // and 10–14, with the j < size check stopping the last row at 11. For 0 entries line is 0
        // and no loop runs.
        if(list.size() % 5 > 0 ){
            line = list.size() / 5 +1;
        }else{
            line = list.size() / 5;
        }

        for(int i=0; i< line; i++) {
            int rangeMax = i*5 + 5;
            for (int j = i * 5; j < rangeMax; j++) {
                if (j < list.size()) {
                    // The language is read again for each entry; any stored value other than
                    // "English" (default "Chinese") compares the Chinese names. Length counts
                    // chars, and because the test is strictly greater, a tie keeps the first name
                    // found in the row.
                    if("English".equals(PreferenceUtil.getString(context,"KEY_CURRENT_LAUNAGE", "Chinese"))){
                        if(list.get(j).getaPP_ENGLISH_NAME().length() > maxTextLength){
                            maxTextLength = list.get(j).getaPP_ENGLISH_NAME().length();
                            maxNameStr = list.get(j).getaPP_ENGLISH_NAME();
                        }
                    }else{
                        if(list.get(j).getaPP_NAME().length() > maxTextLength){
                            maxTextLength = list.get(j).getaPP_NAME().length();
                            maxNameStr = list.get(j).getaPP_NAME();
                        }
                    }

                }
            }
            // Second pass over the same five indices, run only after the first pass ends, so every
            // entity in the row gets the row's final maximum rather than a partial one.
            for (int j = i * 5; j < rangeMax; j++) {
                if (j < list.size()) {
                    list.get(j).setMaxNameStr(maxNameStr);
                }
            }
            maxTextLength = 0;
            maxNameStr = "";
        }


        // The list is kept by reference after its entities were changed in place, so the caller's
        // entities also carry maxNameStr.
        mList = list;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_app_grid_item, null, false);
            holder.item_logo_imageview = convertView.findViewById(R.id.item_logo);
            holder.item_name_textview = convertView.findViewById(R.id.item_name);
            holder.item_invisiable_text = convertView.findViewById(R.id.invisiable_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Copy of the holder for the anonymous Glide target below, which can only capture an
        // effectively final variable.
        ViewHolder finalHolder = holder;
        if (null != mList) {
            final ServiceItemEntity entity = mList.get(position);
            holder.item_invisiable_text.setText(entity.getMaxNameStr());
            // When the Chinese name is empty the name view is cleared, even in English mode.
            if (!StringUtils.isEmpty(entity.getaPP_NAME())) {
 
                if("English".equals(PreferenceUtil.getString(mContext,"KEY_CURRENT_LAUNAGE", "Chinese"))){
                    holder.item_name_textview.setText(entity.getaPP_ENGLISH_NAME());
                }else{
                    holder.item_name_textview.setText(entity.getaPP_NAME());
                }

            } else {
                holder.item_name_textview.setText("");
            }

            // 复用的格子先取消上次的图标加载并清掉其图片
            Glide.with(mContext).clear(holder.item_logo_imageview);
            holder.item_logo_imageview.setImageDrawable(null);


            // Entry id "-100" gets a fixed icon set as the background, not as the image drawable,
            // so the image cleared just above stays empty.
            if (entity.getaPP_ID().equals("-100")) {
                //更多应用
                holder.item_logo_imageview.setBackgroundResource(R.mipmap.icon_more);

            } else if (!StringUtils.isEmpty(entity.getiCON())) {


                // The custom target sets the drawable itself in onResourceReady and puts
                // default_app_logo in place on failure; setResource is left empty so the base
                // ImageViewTarget does not set the image a second time.
                Glide.with(mContext).load(entity.getiCON()).into(new ImageViewTarget<Drawable>(holder.item_logo_imageview) {

                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        super.onResourceReady(drawable, transition);
                        finalHolder.item_logo_imageview.setImageDrawable(drawable);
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
                // Entries with an empty icon string fall back to the launcher icon, again set as
                // the background.
                holder.item_logo_imageview.setBackgroundResource(R.mipmap.ic_launcher);
            }
        }


        return convertView;
    }


    private class ViewHolder {
        ImageView item_logo_imageview;
        TextView item_name_textview;
        TextView item_invisiable_text;
    }
}
