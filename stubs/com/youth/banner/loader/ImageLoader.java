// Stand-in for Banner 1.4's ImageLoader (com.youth.banner.loader), which no registry here serves:
// only the members the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads the banner item {@code path} into {@code imageView}. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Creates the view one banner page is shown in; override for a custom ImageView. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
