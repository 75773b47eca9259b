/*
 * Shares the activity's text and image through WeChat when its client is installed, and otherwise
 * shows the install prompt. The button is unclickable while the handler runs and clickable again
 * afterwards, in either branch.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ShareManager;

final class WeixinShareClickListener implements View.OnClickListener {
  final AppShareActivity activity;

  WeixinShareClickListener(AppShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    DebugLog.logVerbose(activity.TAG, "分享类型:WX,分享文字：" + activity.shareContent
        + ",分享图片的Url:" + activity.imagePath);
    activity.weixinButton.setClickable(false);
    if (!AppShareActivity.isWeixinInstalled(activity)) {
      AppShareActivity.showInstallWeixinDialog(activity);
    } else {
      new ShareManager(activity.self, 2, activity.shareContent,
          activity.imagePath);
    }
    activity.weixinButton.setClickable(true);
  }

}
