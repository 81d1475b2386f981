/*
 * Shows the portal login page in a WebView and waits for the page's script to call loginSuccess
 * with a JSON user record. BaseActivity.onCreate runs setContentLayout, initView and obtainData in
 * that order, so the WebView and its script bridge exist before the login URL loads. The callback
 * moves to the main thread. saveUser then parses the record, stores its fields in preferences and
 * opens MainActivity, finishing this screen.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.model.HomeModel;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.util.StringUtils;
import com.neusoft.edu.wecampus.gangkeda.util.ToastUtil;
import com.neusoft.edu.wecampus.gangkeda.util.log.LogUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页: 在WebView中显示门户的登录页面, 页面登录成功后通过 neueduInterface.loginSuccess(json) 交回用户信息
 */
public class WebLoginActivity extends BaseActivity {
    private static final String TAG = WebLoginActivity.class.getSimpleName();
    private WebView mWebView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_web_login);
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.login_webview);
        // JavaScript has to be on for the page to reach the neueduInterface bridge registered on
        // the next line.
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置 JavaScript 接口
        mWebView.addJavascriptInterface(this, "neueduInterface");
        // 页面内的跳转留在本WebView中
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // The path is appended straight to HomeModel.getBaseUrl() with no separator of its own, so
        // the base has to end with one.
        mWebView.loadUrl(HomeModel.getBaseUrl() + "tp_up/login");
    }

    /**
     * 页面登录成功后调用, 交回用户信息
     *
     * @param json 用户信息: ID_NUMBER, PASSWORD, USER_NAME, EMAIL, MOBILE, UNIT_UID, UNIT_NAME
     */
    @JavascriptInterface
    public void loginSuccess(final String json) {
        // js调用在后台线程到达, 回到主线程处理
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveUser(json);
            }
        });
    }

    /**
     * 保存用户信息并进入主页; 缺少身份证号或密码时提示并留在登录页
     */
    private void saveUser(String json) {
        JSONObject user;
        try {
            // Malformed JSON is logged and gets the same toast as an incomplete record, leaving
            // the user on the login page.
            user = new JSONObject(json);
        } catch (JSONException e) {
            LogUtil.e(TAG, "loginSuccess: " + e.getMessage());
            ToastUtil.show(getString(R.string.login_record_incomplete));
            return;
        }
        // getField turns a missing or JSON-null value into "", so the isEmpty check below rejects
        // absent keys as well as blank ones.
        String idNumber = getField(user, "ID_NUMBER");
        String password = getField(user, "PASSWORD");
        if (StringUtils.isEmpty(idNumber) || StringUtils.isEmpty(password)) {
            ToastUtil.show(getString(R.string.login_record_incomplete));
            return;
        }
        // The password is written under both "password" and "KEY_USER_PWD", so readers of either
        // key see the same value.
        PreferenceUtil.putString(this, "idNumber", idNumber);
        PreferenceUtil.putString(this, "password", password);
        PreferenceUtil.putString(this, "KEY_USER_PWD", password);
        // Optional fields are stored as "" when the record lacks them, so these keys are always
        // written on a successful login.
        PreferenceUtil.putString(this, "userName", getField(user, "USER_NAME"));
        PreferenceUtil.putString(this, "email", getField(user, "EMAIL"));
        PreferenceUtil.putString(this, "mobile", getField(user, "MOBILE"));
        PreferenceUtil.putString(this, "unitUid", getField(user, "UNIT_UID"));
        PreferenceUtil.putString(this, "unitName", getField(user, "UNIT_NAME"));

        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        // Finishing after startActivity takes the login screen off the back stack, so back from
        // MainActivity does not return here.
        finish();
    }

    /**
     * 取字段的文本; 缺少或为 null 时为空串
     */
    private static String getField(JSONObject user, String key) {
        // isNull is true both for an absent key and for JSON null; without it, optString would
        // return the text "null" for {"EMAIL":null} instead of "".
        return user.isNull(key) ? "" : user.optString(key);
    }
}
