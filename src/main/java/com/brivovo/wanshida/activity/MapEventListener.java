/*
 * Baidu map view listener for BaiduMapViewActivity: tapping a point of interest toasts its text
 * and animates the map to its position, and a toast reports when the map has loaded; the other
 * callbacks do nothing.
 */
package com.brivovo.wanshida.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

final class MapEventListener implements MKMapViewListener {
    final BaiduMapViewActivity activity;

    MapEventListener(BaiduMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickMapPoi(MapPoi mapPoiInfo) {
        String title = "";
        // A null POI is ignored, so no toast or map move happens.
        if (mapPoiInfo != null) {
            title = mapPoiInfo.strText;
            Toast.makeText(activity, title, Toast.LENGTH_SHORT).show();
            activity.mapController.animateTo(mapPoiInfo.geoPt);
        }
    }

    @Override
    public void onGetCurrentMap(Bitmap bitmap) {
    }

    @Override
    public void onMapAnimationFinish() {
    }

    @Override
    public void onMapLoadFinish() {
        Toast.makeText(activity, "地图加载完成", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMapMoveFinish() {
    }
}
