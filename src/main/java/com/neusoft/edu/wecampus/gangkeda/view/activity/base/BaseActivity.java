/*
 * Base for the app's activities. onCreate applies the language setting and registers the activity
 * with CommonAction, then calls the four setup hooks in a fixed order. Each lifecycle callback
 * pushes a LifeCycleEvent into one PublishSubject, after super on the way up and before super on
 * the way down. Subscribers therefore see PAUSE, STOP and DESTROY while the activity is still
 * intact. A listener can also take over the back key, and resource lookups are exposed through
 * IBaseView.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import com.neusoft.edu.wecampus.gangkeda.model.net.LifeCycleEvent;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IBaseView;
import com.neusoft.edu.wecampus.gangkeda.util.LanguageUtil;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;

import io.reactivex.subjects.PublishSubject;

/**
 * activity的基类: 依次调用 setContentLayout, initView, initEvent, obtainData, 并发出生命周期事件
 */
public abstract class BaseActivity extends AbstractActivity implements IBaseInterfaceActivity, IBaseView {

    /**
     * A PublishSubject keeps no history, so a subscriber sees only events emitted after it
     * subscribes; CREATE goes out before initView, so subscriptions made in the setup hooks never
     * receive it.
     */
    protected final PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();
    private OnKeyClickListener mOnKeyClickListener;

    public interface OnKeyClickListener {
        void clickBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LanguageUtil.getInstance().apply(this);
        super.onCreate(savedInstanceState);
        // Pairs with removeActivity in onDestroy; CommonAction relies on this list to finish or
        // recreate every live activity.
        CommonAction.getInstance().addActivity(this);
        lifecycleSubject.onNext(LifeCycleEvent.CREATE);
        // The order matters: the layout is set before initView looks up views, listeners are wired
        // in initEvent, and loading starts last in obtainData, which in WebLoginActivity uses the
        // WebView prepared in initView.
        setContentLayout();
        initView();
        initEvent();
        obtainData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifeCycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifeCycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Emitted before super.onPause, so subscribers react while the activity has not yet left
        // the resumed state.
        lifecycleSubject.onNext(LifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(LifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
        // Removal comes before super.onDestroy, so a later OutSign or recreateOthers does not
        // reach this destroyed activity.
        CommonAction.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }

    /**
     * 设置后由监听接管返回键
     */
    public void setOnKeyListener(OnKeyClickListener listener) {
        mOnKeyClickListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over, and only while a listener is set; returning true
        // consumes it so default back handling does not also run, and setOnKeyListener(null)
        // restores that default.
        if (keyCode == KeyEvent.KEYCODE_BACK && mOnKeyClickListener != null) {
            mOnKeyClickListener.clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void clearAllSharepreference() {
        PreferenceUtil.clear(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getResourceString(int resValId) {
        return getString(resValId);
    }

    @Override
    public String getResourceString(int resValId, Object... formatArgs) {
        return getString(resValId, formatArgs);
    }

    @Override
    public Drawable getResourceDrawable(int resValId) {
        return ContextCompat.getDrawable(this, resValId);
    }

    @Override
    public int getResourceColor(int resValId) {
        return ContextCompat.getColor(this, resValId);
    }
}
