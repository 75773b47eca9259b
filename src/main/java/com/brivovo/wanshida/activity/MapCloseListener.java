/*
 * Click handler that closes the map screen by finishing the BaiduMapViewActivity it holds.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class MapCloseListener implements View.OnClickListener {
    final BaiduMapViewActivity activity;

    MapCloseListener(BaiduMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
