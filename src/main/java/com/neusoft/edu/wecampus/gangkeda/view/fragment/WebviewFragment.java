/*
 * Hosts a web page inside MainActivity, with a back bar titled from the arguments and a progress
 * bar. Title and URL come from the bundle built by newInstance and are read in initView. Every
 * load, the first page and each followed link alike, goes through loadUrl, which attaches headers
 * from WebviewActivity.getHeaders. Back steps through WebView history first, and asks MainActivity
 * to leave the second-level page once history is empty.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;
import com.neusoft.edu.wecampus.gangkeda.view.activity.WebviewActivity;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.base.BaseFragment;

/**
 * 主页内的网页: 标题栏带返回, 进度条, 以与 WebviewActivity 相同的请求头加载同一主机的网页
 */
public class WebviewFragment extends BaseFragment {
    // 标题
    private String mTitle;
    // 地址
    private String mUrl;
    private WebView mWebView;
    private RelativeLayout back_rl;

    /**
     * Values go through setArguments so they survive the system recreating the fragment.
     */
    public static WebviewFragment newInstance(String title, String url) {
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_webview_v7;
    }

    @Override
    protected void initView() {
        // getArguments() is used without a null check, so the fragment has to be built through
        // newInstance.
        mTitle = getArguments().getString("title");
        mUrl = getArguments().getString("url");
        final ProgressBar bar = findViewById(R.id.myProgressBar);
        back_rl = findViewById(R.id.back_rl);
        back_rl.setVisibility(View.VISIBLE);
        TextView back_text = findViewById(R.id.back_text);
        back_text.setText(mTitle);
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 链接在当前页面加载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reloading every link through loadUrl keeps navigation in this WebView and sends
                // the request headers with followed links too; returning true stops the WebView
                // loading the link a second time itself.
                loadUrl(url);
                return true;
            }
        });
        // The progress bar is driven by WebviewActivity's shared chrome client.
        mWebView.setWebChromeClient(new WebviewActivity.ProgressChromeClient(bar));
    }

    @Override
    protected void initEvent() {
        back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void obtainData() {
        loadUrl(mUrl);
    }

    private void loadUrl(String url) {
        // getHeaders receives both the URL being loaded and the first URL given to newInstance.
        mWebView.loadUrl(url, WebviewActivity.getHeaders(getContext(), url, mUrl));
    }

    /**
     * 网页可后退时后退, 否则回到一级页面
     */
    public void onBackPressed() {
        // When history is empty, the host is cast to MainActivity, so this fragment must be shown
        // inside MainActivity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            ((MainActivity) getActivity()).secondFragmentBack();
        }
    }
}
