// Stand-in for Banner 1.4's Transformer (com.youth.banner), which no registry here serves:
// only the members the app calls.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /** The plain page transition: pages slide without any extra effect. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** A page transformer that leaves pages untouched (the pager's normal sliding). */
    public static class DefaultTransformer implements ViewPager.PageTransformer {

        public DefaultTransformer() {
        }

        @Override
        public void transformPage(View page, float position) {
            // no extra effect
        }
    }
}
