/*
 * Keeps at most one loading dialog on screen through one static reference. Showing a new dialog
 * first dismisses and forgets the old one. Hiding dismisses the dialog if it is still showing,
 * then drops the reference.
 */
package com.neusoft.edu.wecampus.gangkeda.view.widget.loadlayout;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.neusoft.edu.wecampus.gangkeda.R;

/**
 * 加载中对话框: 同一时间只显示一个
 */
public class LoadlingDialog {
    private static Dialog mLoadingDialog;

    /**
     * 显示加载对话框, 已有的先关闭
     *
     * @param context 所在的activity
     * @param msg     提示文字
     */
    public static void showDialogForLoading(Context context, String msg) {
        // Closing the previous dialog first means the static field never loses track of a dialog
        // that is still on screen.
        hideDialogForLoading();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView msgTv = view.findViewById(R.id.loading_msg);
        msgTv.setText(msg);
        mLoadingDialog = new Dialog(context);
        mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingDialog.setContentView(view);
        mLoadingDialog.show();
    }

    /**
     * 关闭加载对话框
     */
    public static void hideDialogForLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                try {
                    mLoadingDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // 所在的窗口已不在(activity已销毁)
                    e.printStackTrace();
                }
            }
            // Cleared even when dismiss threw, so the next show or hide starts with no dialog
            // held.
            mLoadingDialog = null;
        }
    }
}
