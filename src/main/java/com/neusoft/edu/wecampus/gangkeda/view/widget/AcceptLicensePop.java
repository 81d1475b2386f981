/*
 * Full-screen popup showing a local agreement page in a WebView, with agree and disagree buttons.
 * Agreeing stores true under a preference key and closes the popup; disagreeing closes it and
 * finishes the host activity. The protected constructor takes title, page and key, so subclasses
 * such as AcceptSecretPop reuse the same layout for another agreement.
 */
package com.neusoft.edu.wecampus.gangkeda.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;

/**
 * 用户协议弹窗: 同意后记下, 不同意则退出应用
 */
public class AcceptLicensePop extends PopupWindow {

    public AcceptLicensePop(Context context, boolean focusable) {
        // Defaults to the license title, the bundled userInfo.html asset and the
        // KEY_IS_ACCEPT_LICENSE key.
        this(context, focusable, R.string.pop_license_title,
                "file:///android_asset/userInfo.html", "KEY_IS_ACCEPT_LICENSE");
    }

    /**
     * @param titleRes  标题
     * @param url       协议页面
     * @param acceptKey 同意后置为 true 的偏好键
     */
    protected AcceptLicensePop(final Context context, boolean focusable, int titleRes, String url, final String acceptKey) {
        // The layout is inflated without a parent because the popup supplies its own window;
        // MATCH_PARENT on both sides makes it cover the screen.
        super(LayoutInflater.from(context).inflate(R.layout.pop_accept, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, focusable);
        View view = getContentView();
        TextView titleTv = view.findViewById(R.id.pop_title);
        titleTv.setText(titleRes);
        WebView webView = view.findViewById(R.id.pop_webview);
        webView.loadUrl(url);
        view.findViewById(R.id.pop_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only agreeing writes the key; disagreeing leaves it as it was.
                PreferenceUtil.putBoolean(context, acceptKey, true);
                dismiss();
            }
        });
        view.findViewById(R.id.pop_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity here, so the popup must be created with an
                // Activity.
                dismiss();
                ((Activity) context).finish();
            }
        });
    }
}
