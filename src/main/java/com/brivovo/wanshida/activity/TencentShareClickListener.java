/*
 * Logs the share text and image path, then passes them to a new ShareManager with share type 1,
 * which the log labels as QQ. The ShareManager instance is not kept afterwards.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ShareManager;

final class TencentShareClickListener implements View.OnClickListener {
    
    TencentShareClickListener(AppShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        DebugLog.logVerbose(activity.TAG, "分享类型:QQ"+",分享文字："+activity.shareContent+",分享图片的Url:"+activity.imagePath);
        new ShareManager(activity.self, 1, activity.shareContent, activity.imagePath);
    }

    final AppShareActivity activity;
}
