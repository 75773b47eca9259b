/*
 * Sets a loaded drawable as an ImageView's background and resizes the view to fit it. The view
 * fills its parent's width, and its height keeps the image's aspect ratio relative to a width of
 * screenWidth/2.2; mode 1 cuts that height to two thirds. The drawable is used only while
 * loadEnabled is on and the view's tag still equals the URL.
 */
package com.brivovo.wanshida.custom;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivovo.tianxile.R;

final class SizedImageCallback implements ImageCallback {

    final ImageLoader owner;
    private final String url;
    private final ImageView view;
    private final int mode;

    SizedImageCallback(ImageLoader imageLoader, String url, ImageView view,
            int mode) {
        owner = imageLoader;
        this.url = url;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void onLoaded(Drawable imageDrawable) {
        try {
            if (owner.loadEnabled
                    && url.equals(view.getTag().toString())) {
                if (imageDrawable != null) {
                    view.setBackgroundDrawable(imageDrawable);
                    // For example, a screen 1080 wide gives a reference width of about 490.9, so
                    // an 800x600 drawable gives a ratio of about 1.63 and a height of 368, or 245
                    // in mode 1.
                    double radio = 1.0
                            * imageDrawable.getIntrinsicWidth()
                            / (AppUtils.screenWidth / 2.2);
                    int height = (int) (1.0
                            * imageDrawable.getIntrinsicHeight() / radio);
                    if (mode == 1) {
                        height = height * 2 / 3;
                    }
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.FILL_PARENT, height);
                    view.setLayoutParams(params);
                } else {
                    // A failed load keeps the view's current layout size and shows the default
                    // icon as its background.
                    view.setBackgroundResource(R.drawable.default_icon);
                }
                view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the icon goes in as image content, not background, and the view is
            // made visible anyway.
            view.setImageResource(R.drawable.default_icon);
            view.setVisibility(View.VISIBLE);
        }
    }
}
