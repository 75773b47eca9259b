/*
 * Vibrates the device for one second through appManager's vibrator each time the location SDK
 * calls onNotify; appManager must be assigned before the first notification.
 */
package com.brivovo.wanshida.custom;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

/**
 * 实现坐标提醒的类
 * 
 * 
 */
public final class VibrateNotifyListener extends BDNotifyListener
{

    ApplicationManager appManager;

    @Override
    public void onNotify(BDLocation location, float distance)
    {
        appManager.vibrator.vibrate(1000);
    }

}
