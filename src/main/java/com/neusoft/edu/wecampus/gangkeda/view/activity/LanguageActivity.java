/*
 * Settings screen that lists Chinese and English and puts a check mark on the stored language.
 * Tapping a row saves that language through LanguageUtil, closes this screen and asks CommonAction
 * to recreate the other screens, so they load strings in the new locale. The back row only closes
 * the screen.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.util.LanguageUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.base.BaseActivity;
import com.neusoft.edu.wecampus.gangkeda.view.activity.base.CommonAction;

/**
 * 语言选择: 中文 / English, 当前语言带勾
 */
public class LanguageActivity extends BaseActivity {
    private RelativeLayout backRl, chineseRl, englishRl;
    private View chineseCheck, englishCheck;

    /**
     * A plain explicit intent with no extras, because the screen reads the current language
     * itself.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LanguageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_language);
    }

    @Override
    protected void initView() {
        backRl = findViewById(R.id.language_back_rl);
        chineseRl = findViewById(R.id.language_chinese_rl);
        englishRl = findViewById(R.id.language_english_rl);
        chineseCheck = findViewById(R.id.language_chinese_check);
        englishCheck = findViewById(R.id.language_english_check);
    }

    @Override
    protected void initEvent() {
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chineseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLanguage(LanguageUtil.CHINESE);
            }
        });
        englishRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLanguage(LanguageUtil.ENGLISH);
            }
        });
    }

    /**
     * Uses the check views assigned in initView, so initView must run before this method.
     */
    @Override
    protected void obtainData() {
        // Anything but English, the default included, checks the Chinese row, matching how
        // LanguageUtil.apply picks the locale.
        boolean english = LanguageUtil.ENGLISH.equals(LanguageUtil.getInstance().get());
        // INVISIBLE keeps the hidden mark's space, so neither row shifts when the selection
        // changes.
        chineseCheck.setVisibility(english ? View.INVISIBLE : View.VISIBLE);
        englishCheck.setVisibility(english ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 保存并应用所选语言, 关闭本页, 其余页面 (MainActivity 回到"我的") 以新语言重建
     */
    private void changeLanguage(String language) {
        // set stores the language and applies it to the application resources before any screen is
        // recreated.
        LanguageUtil.getInstance().set(language);
        // Picking the language that is already selected still saves it, closes this screen and
        // recreates the others.
        finish();
        CommonAction.getInstance().recreateOthers(this);
    }
}
