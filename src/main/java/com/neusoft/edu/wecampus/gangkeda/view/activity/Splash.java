/*
 * Shows the splash layout and, after one second, routes the user. With a stored idNumber and
 * password it opens MainActivity, otherwise the web login screen, and it finishes itself either
 * way.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.base.BaseActivity;

public class Splash extends BaseActivity  {


    /**
     * This handler is created with the activity on the main thread, so its messages and the
     * startActivity calls run there. Only message 1 is acted on.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            switch (msg.what) {

                case 1:
                    String username = PreferenceUtil.getString(Splash.this, "idNumber", "");
                    String password = PreferenceUtil.getString(Splash.this, "password", "");
                    // A missing or empty value for either sends the user to WebLoginActivity. Only
                    // the presence of the stored values is checked.
                    if(username==null||username.isEmpty()||password==null||password.isEmpty()){
                        intent.setClass(getApplicationContext(), WebLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Intent toMain = new Intent();
                        toMain.setClass(getApplicationContext(), MainActivity.class);
                        startActivity(toMain);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void obtainData() {
        // The 1000 ms delay is how long the splash stays up.
        mHandler.sendEmptyMessageDelayed(1, 1000);

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        // 离开启动页后不再跳转
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



}
