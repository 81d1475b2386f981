/*
 * A vertical LinearLayout around a single content child, an AbsListView or a ScrollView, that adds
 * a refresh header above the child and a load-more footer below it. The header sits above the
 * visible area through a negative top margin, and both kinds of pull move the whole column by
 * changing only that margin. onInterceptTouchEvent claims a vertical drag past the touch slop when
 * the content is at its top, or at its bottom with the footer visible. onTouchEvent then follows
 * the finger at half speed and, on release, either starts a refresh and calls the listener or
 * snaps back. mRefreshing blocks new pulls until the owner calls the matching complete method.
 */
package com.neusoft.edu.wecampus.gangkeda.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.neusoft.edu.wecampus.gangkeda.R;

/**
 * 下拉刷新/上拉加载: 唯一的子view为ListView或ScrollView, 其上加页头, 其下加页脚.
 * 页头以负的上边距藏起, 拖动时改变这个边距.
 */
public class PullToRefreshView extends LinearLayout {
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private View mContentView;
    private TextView mHeaderView;
    private TextView mFooterView;
    private int mHeaderHeight;
    private int mFooterHeight;
    private int mTouchSlop;
    /**
     * Set on ACTION_DOWN during interception and reused by onTouchEvent as the drag origin.
     */
    private int mDownY;
    private int mPullState = PULL_NONE;
    /**
     * True from the release that starts a refresh until onHeaderRefreshComplete or
     * onFooterRefreshComplete.
     */
    private boolean mRefreshing = false;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content has to be the only child declared in XML; it is read before the header is
        // inserted at index 0.
        mContentView = getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        mHeaderView = (TextView) inflater.inflate(R.layout.refresh_header, this, false);
        // Measured unconstrained before any layout pass, so the height is known for the negative
        // margin; the root of refresh_header must be a TextView for the cast.
        mHeaderHeight = measureHeight(mHeaderView);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        // A margin equal to minus the height pushes the header fully above the top; a 60 px header
        // gets -60.
        headerParams.topMargin = -mHeaderHeight;
        addView(mHeaderView, 0, headerParams);

        mFooterView = (TextView) inflater.inflate(R.layout.refresh_footer, this, false);
        mFooterHeight = measureHeight(mFooterView);
        // The footer goes last, below the content, and comes into view only when the margin lifts
        // the column.
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    private static int measureHeight(View view) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - mDownY;
                // The slop check leaves taps and small moves to the content; returning true below
                // sends the rest of the gesture to onTouchEvent.
                if (!mRefreshing && Math.abs(deltaY) > mTouchSlop) {
                    if (deltaY > 0 && isContentAtTop()) {
                        mPullState = PULL_DOWN;
                        return true;
                    }
                    // Pull-up requires a visible footer, so setFooterViewVisibility(GONE) turns
                    // off loading more.
                    if (deltaY < 0 && mFooterView.getVisibility() == View.VISIBLE && isContentAtBottom()) {
                        mPullState = PULL_UP;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // No pull in progress, so the event gets ordinary LinearLayout handling.
        if (mPullState == PULL_NONE) {
            return super.onTouchEvent(e);
        }
        int deltaY = (int) e.getY() - mDownY;
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mPullState == PULL_DOWN) {
                    // Drag distance is halved: with a 60 px header, a 100 px drag gives -60+50 =
                    // -10, and only a 120 px drag reaches 0; max keeps an upward reversal from
                    // lifting the header further.
                    setHeaderTopMargin(-mHeaderHeight + Math.max(deltaY, 0) / 2);
                } else {
                    // Pulling up drives the margin below -mHeaderHeight: a 100 px upward drag with
                    // a 60 px header gives -110, and with a 40 px footer the release threshold of
                    // -100 needs an 80 px drag.
                    setHeaderTopMargin(-mHeaderHeight + Math.min(deltaY, 0) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release outcome depends only on how far the margin got during the drag.
                int topMargin = ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
                if (mPullState == PULL_DOWN && topMargin >= 0) {
                    headerRefreshing();
                } else if (mPullState == PULL_UP && topMargin <= -mHeaderHeight - mFooterHeight) {
                    footerRefreshing();
                } else {
                    // Not pulled far enough, so the header goes back to fully hidden.
                    setHeaderTopMargin(-mHeaderHeight);
                }
                // Back to PULL_NONE, so the next gesture has to be claimed by interception again.
                mPullState = PULL_NONE;
                break;
            default:
                break;
        }
        // Every event of an active pull is consumed, so the content does not also scroll.
        return true;
    }

    /**
     * 内容在顶部: 列表为空或第一项在顶, ScrollView未滚动
     */
    private boolean isContentAtTop() {
        if (mContentView instanceof AbsListView) {
            AbsListView list = (AbsListView) mContentView;
            View first = list.getChildAt(0);
            // An empty list, with no child views, counts as being at the top, so pull-down still
            // works on it.
            return first == null
                    || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
        }
        if (mContentView instanceof ScrollView) {
            return mContentView.getScrollY() == 0;
        }
        return false;
    }

    /**
     * 内容在底部: 列表为空或最后一项在底, ScrollView滚到底
     */
    private boolean isContentAtBottom() {
        if (mContentView instanceof AbsListView) {
            AbsListView list = (AbsListView) mContentView;
            View last = list.getChildAt(list.getChildCount() - 1);
            // Needs the last adapter item to be on screen and its bottom edge inside the bottom
            // padding; an empty list counts as being at the bottom.
            return last == null
                    || (list.getLastVisiblePosition() == list.getCount() - 1
                    && last.getBottom() <= list.getHeight() - list.getPaddingBottom());
        }
        if (mContentView instanceof ScrollView) {
            View child = ((ScrollView) mContentView).getChildAt(0);
            // At the end when child height is no more than scroll offset plus view height; a 1000
            // px child in a 400 px view qualifies from scrollY 600.
            return child == null || child.getHeight() <= mContentView.getScrollY() + mContentView.getHeight();
        }
        return false;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        // setLayoutParams requests a new layout, so the changed margin takes effect.
        mHeaderView.setLayoutParams(params);
    }

    private void headerRefreshing() {
        mRefreshing = true;
        // A margin of 0 holds the header fully visible while refreshing.
        setHeaderTopMargin(0);
        mHeaderView.setText(R.string.refresh_header_refreshing);
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefreshing() {
        mRefreshing = true;
        // Holds the column raised by the footer height, so the footer stays in view while loading.
        setHeaderTopMargin(-mHeaderHeight - mFooterHeight);
        mFooterView.setText(R.string.refresh_footer_refreshing);
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    /**
     * The owner must call this when the refresh ends; until then mRefreshing stays true and no new
     * pull is started.
     */
    public void onHeaderRefreshComplete() {
        setHeaderTopMargin(-mHeaderHeight);
        mHeaderView.setText(R.string.refresh_header_hint);
        mRefreshing = false;
    }

    public void onFooterRefreshComplete() {
        // The column is lowered back through the header margin, which also hides the footer again.
        setHeaderTopMargin(-mHeaderHeight);
        mFooterView.setText(R.string.refresh_footer_hint);
        mRefreshing = false;
    }

    public void setFooterViewVisibility(int visibility) {
        mFooterView.setVisibility(visibility);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }
}
