/*
 * Same agreement popup for the privacy policy, with its own title, the bundled secretInfo.html
 * page and the KEY_IS_ACCEPT_SECRET key set on agreement.
 */
package com.neusoft.edu.wecampus.gangkeda.view.widget;

import android.content.Context;

import com.neusoft.edu.wecampus.gangkeda.R;

/**
 * 隐私政策弹窗: 同意后记下, 不同意则退出应用
 */
public class AcceptSecretPop extends AcceptLicensePop {

    public AcceptSecretPop(Context context, boolean focusable) {
        super(context, focusable, R.string.pop_secret_title,
                "file:///android_asset/secretInfo.html", "KEY_IS_ACCEPT_SECRET");
    }
}
