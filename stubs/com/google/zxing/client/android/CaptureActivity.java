// Stand-in for ZXing's CaptureActivity (com.google.zxing.client.android), which no registry here
// serves: only what the app uses. The camera scanner is not rebuilt; the scanned text is typed in.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    /** Result code HomeFragment expects for a successful scan. */
    private static final int RESULT_SCAN_OK = 10011;
    /** Extra HomeFragment reads the scanned text from. */
    private static final String EXTRA_SCAN_RESULT = "SACN_RESULT_KEY";

    private EditText resultEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int padding = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setFitsSystemWindows(true);

        TextView prompt = new TextView(this);
        prompt.setText("请输入扫描内容 / Enter the scanned text");
        prompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(prompt, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        resultEdit = new EditText(this);
        resultEdit.setSingleLine(true);
        resultEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        resultEdit.setHint("https://");
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = dp(12);
        root.addView(resultEdit, editParams);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike ZXing's CaptureActivity, which returns only after decoding a code from
                // the camera, this stub returns whatever was typed, an empty string included, with
                // no check that it is a URL.
                Intent data = new Intent();
                data.putExtra(EXTRA_SCAN_RESULT, resultEdit.getText().toString());
                setResult(RESULT_SCAN_OK, data);
                finish();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(12);
        root.addView(confirm, buttonParams);

        setContentView(root);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
