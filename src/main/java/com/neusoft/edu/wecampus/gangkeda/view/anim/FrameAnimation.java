package com.neusoft.edu.wecampus.gangkeda.view.anim;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class FrameAnimation {

    private ImageView mIvAnimation;
    private AnimationDrawable mAnimationDrawable;

    public FrameAnimation(ImageView ivAnimation) {
        mIvAnimation = ivAnimation;
    }

    public void showAnim() {
        if (mIvAnimation != null) {
            // 通过ImageView对象拿到背景显示的AnimationDrawable
            mAnimationDrawable = (AnimationDrawable) mIvAnimation.getBackground();
            if (mAnimationDrawable != null) {
                mAnimationDrawable.start();
            }
        }
    }

    public void closeAnim() {
        if (mIvAnimation != null && mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }
}
