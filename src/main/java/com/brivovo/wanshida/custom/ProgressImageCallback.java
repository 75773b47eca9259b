/*
 * Shows a loaded drawable as an ImageView's image and hides the ProgressBar that stood in while it
 * loaded. It acts only while loadEnabled is on and the view's tag still equals the URL; a failed
 * load shows the default icon.
 */
package com.brivovo.wanshida.custom;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brivovo.tianxile.R;

final class ProgressImageCallback implements ImageCallback {

    final ImageLoader owner;
    private final String url;
    private final ImageView view;
    private final ProgressBar progressBar;

    ProgressImageCallback(ImageLoader imageLoader, String url,
            ImageView view, ProgressBar progressBar) {
        this.owner = imageLoader;
        this.url = url;
        this.view = view;
        this.progressBar = progressBar;
    }

    @Override
    public final void onLoaded(Drawable drawable) {
        try {
            // If the tag no longer matches, the bar is left as it is, because the view now belongs
            // to another request.
            if (owner.loadEnabled
                    && url.equals(view.getTag().toString())) {
                if (drawable != null) {
                    view.setImageDrawable(drawable);
                } else {
                    view.setImageResource(R.drawable.default_icon);
                }
                // The bar is hidden whether the image arrived or the placeholder was used, so a
                // failure never leaves it spinning.
                progressBar.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The bar is hidden here too, so an exception, such as a missing tag, does not leave
            // it visible.
            progressBar.setVisibility(View.GONE);
            view.setImageResource(R.drawable.default_icon);
        }
    }
}
