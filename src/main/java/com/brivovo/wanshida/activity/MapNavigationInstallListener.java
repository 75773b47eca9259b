/*
 * Confirm-dialog callback for the map screen; on confirmation it calls the Baidu navigation SDK's
 * GetLatestBaiduMapApp with the activity as context.
 */
package com.brivovo.wanshida.activity;

import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.brivovo.wanshida.dialog.ConfirmCallback;

final class MapNavigationInstallListener implements ConfirmCallback {
    final BaiduMapViewActivity activity;

    MapNavigationInstallListener(BaiduMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        BaiduMapNavigation.GetLatestBaiduMapApp(activity);
    }

}
