/*
 * Shows a finished drawable as the background of an ImageView. The drawable is shown only while
 * the loader's loadEnabled is on and the view's tag still equals the requested URL, so a view
 * reused for another URL is left alone.
 */
package com.brivovo.wanshida.custom;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.brivovo.tianxile.R;

final class BackgroundImageCallback implements ImageCallback {

    final ImageLoader owner;
    private final String url;
    private final ImageView view;

    BackgroundImageCallback(ImageLoader imageLoader, String url,
            ImageView view) {
        this.owner = imageLoader;
        this.url = url;
        this.view = view;
    }

    @Override
    public final void onLoaded(Drawable drawable) {
        try {
            if (owner.loadEnabled
                    && url.equals(view.getTag().toString())) {
                if (drawable != null) {
                    view.setBackgroundDrawable(drawable);
                } else {
                    // A null drawable means loading failed, so the default icon takes its place.
                    view.setBackgroundResource(R.drawable.default_icon);
                }
                view.setVisibility(View.VISIBLE);
            }
        } catch(Exception e) {
            e.printStackTrace();
            // The fallback icon is also set when the tag is missing and toString throws.
            view.setBackgroundResource(R.drawable.default_icon);
        }
    }
}
