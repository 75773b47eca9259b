/*
 * On the first global layout of FullScreenImageActivity, measures where the visible window area
 * starts, gives the image view the screen space below it, and starts loading the path from the
 * "imagePath" intent extra with a BitmapSetter to show the result.
 */
package com.brivovo.wanshida.custom;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * OnGlobalLayout listener for the FullScreenImageActivity
 * 
 * 
 */
final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final FullScreenImageActivity activity;

    ImageLayoutListener(FullScreenImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        // 只在第一次布局时初始化
        if (activity.imageLoader == null)
        {
            Rect rect = new Rect();
            Window window = activity.getWindow();
            // 获取该window所包含的一部分屏幕区域，该区域包括屏幕装饰。
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            activity.visibleTop = rect.top;

            // The image view gets the height below the visible top, for example a 1920-pixel
            // screen with a top of 75 leaves 1845.
            activity.imageView.setScreen_H(AppUtils.screenHeight - activity.visibleTop);
            activity.imageView.setScreen_W(AppUtils.screenWidth);
            String imagePath = activity.getIntent().getStringExtra("imagePath");
            activity.imageLoader = new ImageLoader();
            activity.imageLoader.loadDrawable(imagePath, new BitmapSetter(this));
        }

    }
}
