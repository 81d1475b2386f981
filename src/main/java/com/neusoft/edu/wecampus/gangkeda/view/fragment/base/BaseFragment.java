/*
 * Base for fragments. A subclass supplies a layout id, onCreateView inflates it into mRootView,
 * and once the view exists onViewCreated calls initView, initEvent and obtainData in that order.
 * As in BaseActivity, lifecycle callbacks emit LifeCycleEvent values into a PublishSubject, after
 * super going up and before super going down. findViewById searches mRootView, so it works only
 * from onCreateView onward.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.neusoft.edu.wecampus.gangkeda.model.net.LifeCycleEvent;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IBaseView;

import io.reactivex.subjects.PublishSubject;

/**
 * fragment的基类: 视图建好后依次调用 initView, initEvent, obtainData, 并发出生命周期事件
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    protected final PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();
    private View mRootView;

    protected abstract int setContentLayout();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void obtainData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(LifeCycleEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setContentLayout(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run only after onCreateView has stored mRootView, which the findViewById below
        // depends on.
        initView();
        initEvent();
        obtainData();
    }

    public <T extends View> T findViewById(int id) {
        // mRootView is null before onCreateView, so calling this earlier throws.
        return mRootView.findViewById(id);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifeCycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(LifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(LifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }
}
