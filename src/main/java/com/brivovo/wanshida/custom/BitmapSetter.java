/*
 * When the image loader delivers a drawable, scales it to fit the screen, stores it in the
 * FullScreenImageActivity reached through the listener, shows it and closes the shared loading
 * dialog.
 */
package com.brivovo.wanshida.custom;

import android.graphics.drawable.Drawable;

/**
 * 用于绘制图片的Callback
 * 
 */
final class BitmapSetter implements ImageCallback
{
    final ImageLayoutListener listener;

    BitmapSetter(ImageLayoutListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onLoaded(Drawable d)
    {
        // 按屏幕大小缩放图片并显示
        listener.activity.bitmap = AppUtils.drawableToScaledBitmap(d, AppUtils.screenWidth, AppUtils.screenHeight);
        listener.activity.imageView.setImageBitmap(listener.activity.bitmap);
        // 关闭加载对话框
        AppUtils.dismissLoadingDialog();
    }
}
