// Stand-in for Banner 1.4's Banner view (com.youth.banner), which no registry here serves:
// only the members the app calls. Pages are image views shown one at a time in a ViewPager,
// auto-played by a main-looper Handler; no indicator is drawn.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Banner 1.4, which stops auto-play on touch down and restarts it on release, this stub
 * overrides no touch handling, so auto-play runs on while the user drags.
 */
public class Banner extends FrameLayout {

    private static final int DEFAULT_DELAY_TIME = 2000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();

    private ImageLoader imageLoader;
    private int bannerStyle = BannerConfig.NOT_INDICATOR;
    private int indicatorGravity = BannerConfig.RIGHT;
    private int delayTime = DEFAULT_DELAY_TIME;
    private boolean autoPlay;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!autoPlay) {
                return;
            }
            int count = imageViews.size();
            if (count > 0) {
                // The last page wraps to page 0 with a plain setCurrentItem; Banner 1.4 pads the
                // pager with copies of its end pages so the loop carries on without jumping back.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    /** Builds one page per image with the image loader, shows the first one and starts auto-play. */
    public Banner start() {
        Context context = getContext();
        imageViews.clear();
        for (Object item : images) {
            ImageView imageView = imageLoader.createImageView(context);
            imageLoader.displayImage(context, item, imageView);
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new BannerPagerAdapter(imageViews));
        viewPager.setCurrentItem(0, false);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        autoPlay = true;
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, delayTime);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(autoPlayTask);
    }

    private static final class BannerPagerAdapter extends PagerAdapter {

        private final List<ImageView> views;

        BannerPagerAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
