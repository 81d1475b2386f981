/*
 * Shows the user's profile. Stored preference values fill the name, ID number, mobile and email
 * fields, and Glide loads the avatar from a file path. Any missing or empty value falls back to a
 * placeholder string or the default head icon. obtainData writes to the views bound in initView,
 * so initView must run first. The back row returns control to MainActivity.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.util.StringUtils;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.base.BaseFragment;
import com.neusoft.edu.wecampus.gangkeda.view.widget.CircleImageView;

import java.io.File;

public class PersonInfoFragment extends BaseFragment {
    private CircleImageView avaterImg;
    private TextView name_text;
    private TextView idnumber_text;
    private TextView mobile_text;
    private TextView email_text;
    /**
     * The argument is kept in the fragment's arguments bundle under the key "agrs1".
     */
    public static PersonInfoFragment newInstance(String agrs1){
        PersonInfoFragment fragment = new PersonInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", agrs1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        avaterImg = findViewById(R.id.avater_img);
        name_text = findViewById(R.id.name_text);
        idnumber_text = findViewById(R.id.idnumber_text);
        mobile_text = findViewById(R.id.mobile_text);
        email_text = findViewById(R.id.email_text);
    }

    /**
     *  刷新头像
     */
    private void refreshAvaterLogo(File avaterFile) {
        Glide.with(getContext()).load(Uri.fromFile(avaterFile)).into(new ImageViewTarget<Drawable>(avaterImg) {
            // Left empty because onResourceReady below sets the drawable directly on avaterImg.
            @Override
            protected void setResource(Drawable resource) {

            }
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                avaterImg.setImageDrawable(resource);
            }
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                avaterImg.setImageResource(R.mipmap.head_icon);
            }
        });
    }

    @Override
    protected void obtainData() {
        // An empty string is the default when no avatar path has been saved.
        String path = PreferenceUtil.getString(getContext(), "KEY_AVATER_FILE_PATH", "");
        File file = new File(path);
        refreshAvaterLogo(file);

        // Each field gets the same result whether the key is missing or holds "". A missing
        // "userName" returns the no_name default, which is not empty, so the else branch shows
        // no_name. A stored "" makes isEmpty true, which also shows no_name.
        if(StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "userName", getString(R.string.no_name)))){
            name_text.setText(getString(R.string.no_name));
        }else {
            name_text.setText(PreferenceUtil.getString(getContext(), "userName", getString(R.string.no_name)));
        }

        if(StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "idNumber", getString(R.string.no_idnumber)))){
            idnumber_text.setText(getString(R.string.no_idnumber));
        }else {
            idnumber_text.setText(PreferenceUtil.getString(getContext(), "idNumber", getString(R.string.no_idnumber)));
        }

        if(StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "mobile", getString(R.string.no_mobile)))){
            mobile_text.setText(getString(R.string.no_mobile));
        }else {
            mobile_text.setText(PreferenceUtil.getString(getContext(), "mobile", getString(R.string.no_mobile)));
        }

        if(StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "email", getString(R.string.no_email)))){
            email_text.setText(getString(R.string.no_email));
        }else {
            email_text.setText(PreferenceUtil.getString(getContext(), "email", getString(R.string.no_email)));
        }
    }

    @Override
    protected void initEvent() {
        // The cast needs the hosting activity to be a MainActivity; any other host would throw
        // ClassCastException on click.
        findViewById(R.id.back_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).secondFragmentBack();
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_personal_info;
    }
}
