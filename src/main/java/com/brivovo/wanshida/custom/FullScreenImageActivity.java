/*
 * Shows one image full screen in a DragImageView with a loading dialog up, and leaves further work
 * to an ImageLayoutListener registered for the view's layout pass. onDestroy recycles the bitmap
 * held in the bitmap field.
 */
package com.brivovo.wanshida.custom;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.brivovo.wanshida.tools.DragImageView;

/**
 * 全屏查看一张图片（可拖动、缩放），图片路径由"imagePath"传入，可为网址或本地路径
 */
public class FullScreenImageActivity extends BaseActivity
{
    /** 可见区域顶部的高度，第一次布局时取得 */
    int visibleTop = 0;
    DragImageView imageView;
    ImageLoader imageLoader;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        imageView = new DragImageView(this);
        setContentView(imageView);
        AppUtils.showLoadingDialog(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The isRecycled check keeps an already recycled bitmap from being recycled a second time.
        if (bitmap != null && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }
    }
}
