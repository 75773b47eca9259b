/*
 * Puts a loaded drawable into an ImageView as its image content, not its background. It does so
 * only while the loader's loadEnabled is on and the view's tag still equals the URL; if loading
 * failed it shows the default icon.
 */
package com.brivovo.wanshida.custom;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.brivovo.tianxile.R;

final class ImageViewCallback implements ImageCallback {

    final ImageLoader owner;
    private final String url;
    private final ImageView view;

    ImageViewCallback(ImageLoader imageLoader, String url,
            ImageView imageView) {
        owner = imageLoader;
        this.url = url;
        view = imageView;
    }

    @Override
    public final void onLoaded(Drawable drawable) {
        try {
            // The tag check drops results for a URL that the view no longer displays, such as when
            // the view has been recycled.
            if (owner.loadEnabled
                    && url.equals(view.getTag().toString())) {
                if (drawable != null) {
                    view.setImageDrawable(drawable);
                } else {
                    view.setImageResource(R.drawable.default_icon);
                }
                view.setVisibility(View.VISIBLE);
            }
        } catch(Exception e) {
            e.printStackTrace();
            // The catch also covers a view with no tag, which still gets the placeholder icon.
            view.setImageResource(R.drawable.default_icon);
        }
    }
}
