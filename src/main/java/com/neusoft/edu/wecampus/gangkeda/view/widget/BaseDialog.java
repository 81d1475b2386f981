/*
 * Title-less dialog built by a Builder that collects a title and two button texts with listeners,
 * then inflates dialog_base in create. Each button forwards its click to its listener with the
 * dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE. The dialog does not dismiss itself, so listeners
 * close it.
 */
package com.neusoft.edu.wecampus.gangkeda.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.edu.wecampus.gangkeda.R;

/**
 * 带标题和两个并排按钮的对话框
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * Setters only record values and return the builder for chaining; nothing is inflated until
     * create, so everything must be set before it.
     */
    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mNegativeText;
        private String mPositiveText;
        private DialogInterface.OnClickListener mNegativeListener;
        private DialogInterface.OnClickListener mPositiveListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public BaseDialog create() {
            final BaseDialog dialog = new BaseDialog(mContext);
            // requestWindowFeature has to be called before setContentView, which is why it comes
            // first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_base, null);
            TextView titleTv = view.findViewById(R.id.dialog_title);
            titleTv.setText(mTitle);
            Button negativeBtn = view.findViewById(R.id.dialog_negative);
            negativeBtn.setText(mNegativeText);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listeners are called without a null check, so both setNegativeButton and
                    // setPositiveButton need a listener before a button is pressed.
                    mNegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            Button positiveBtn = view.findViewById(R.id.dialog_positive);
            positiveBtn.setText(mPositiveText);
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
