/*
 * Handler on WelcomeActivity that, on any message, builds the welcome pages from carousel images
 * cached on the SD card and sets them as the pager's adapter. Each cached image is inflated into a
 * welcome_item view; if an image file is missing the handler falls back to initPages and stops the
 * loop, and pages whose bitmap fails to load are skipped.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.WelcomePage;
import com.brivovo.wanshida.database.SdCardStorage;

import java.util.ArrayList;

/**
 * 线程间通信
 */
final class WelcomePageHandler extends Handler {
    final WelcomeActivity activity;

    WelcomePageHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message content is not read; each message reloads the list from dataStore.
        activity.adImages = activity.dataStore.getCarouselPages();

        activity.pageViews = new ArrayList();

        try {
            if (activity.adImages != null && activity.adImages.size() > 0) {

                // 已存在硬盘中的图片显示在广告页
                for (int i = 0; i < activity.adImages.size(); i++) {
                    activity.pageView = LayoutInflater.from(activity).inflate(R.layout.welcome_item, null);

                    ImageView imageView = (ImageView) activity.pageView.findViewById(R.id.welcome_item_iv);
                    if (!SdCardStorage.fileExists(((WelcomePage) activity.adImages.get(i)).picSdcardPath)) { // 若有广告图片不存在，则停止并改用initPages
                        activity.initPages();
                        break;

                    }

                    activity.placeholderBitmap = SdCardStorage.loadBitmap(((WelcomePage) activity.adImages.get(i)).picSdcardPath);

                    if (activity.placeholderBitmap != null) { // 只有图片加载成功时才显示
                        imageView.setImageBitmap(activity.placeholderBitmap);
                        activity.pageViews.add(activity.pageView);
                    }

                }
            } else { // 列表为空
                activity.initPages();
            }
        } catch (Exception e) {
            DebugLog.printObject(e);
        }

        // Outside the try, so the adapter is set even after an exception, with whatever
        // activity.pageViews holds at this point.
        activity.pager.setAdapter(new WelcomePagerAdapter(activity, activity.pageViews));
    }

}
