/*
 * Reuses HomeNewsAdapter unchanged for the news list, passing the context and items straight
 * through, so both lists render items the same way.
 */
package com.neusoft.edu.wecampus.gangkeda.view.adapter;

import android.content.Context;

import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeNewsEntity;

import java.util.List;

/**
 * 资讯列表的适配器: 条目与首页资讯相同
 */
public class NewsItemAdapter extends HomeNewsAdapter {

    public NewsItemAdapter(Context context, List<HomeNewsEntity> list) {
        super(context, list);
    }
}
