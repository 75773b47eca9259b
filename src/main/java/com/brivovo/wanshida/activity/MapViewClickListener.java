/*
 * Click handler that starts navigation by calling startNavi on the BaiduMapViewActivity it was
 * created with.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class MapViewClickListener implements android.view.View.OnClickListener {
    final BaiduMapViewActivity activity;

    MapViewClickListener(BaiduMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startNavi();
    }
}
