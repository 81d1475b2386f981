package com.neusoft.edu.wecampus.gangkeda.view.activity.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * @description: activity的基类
 */
public abstract class AbstractActivity extends AppCompatActivity {

    /**
     * init view
     */
    protected abstract void initView();

    /**
     * set contentview value
     */
    protected abstract void setContentLayout();

    /**
     * init event
     */
    protected abstract void initEvent();

    /**
     * request data biz
     */
    protected abstract void obtainData();
}
