// Stand-in for the Baidu Map SDK's MKMapViewListener (the real SDK is not in the build): the map
// view's event callbacks the app implements.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener
{
    void onClickMapPoi(MapPoi poi);

    void onGetCurrentMap(Bitmap bitmap);

    void onMapAnimationFinish();

    void onMapLoadFinish();

    void onMapMoveFinish();
}
