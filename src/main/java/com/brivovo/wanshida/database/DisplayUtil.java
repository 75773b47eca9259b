/*
 * Scales sizes from a 640-pixel-wide design to the screen width in AppUtils.screenWidth, for
 * layout values, pixel text sizes and the title bar height.
 */
package com.brivovo.wanshida.database;

import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.brivovo.wanshida.custom.AppUtils;

/**
 * 按屏幕宽度换算设计稿尺寸 (设计稿宽640像素)
 */
public final class DisplayUtil
{

    private static final float DESIGN_WIDTH = 640.0F;

    /** 设计稿中标题栏高度 */
    private static final float TITLE_BAR_HEIGHT = 90.0F;

    /**
     * 设计稿尺寸换算为屏幕像素
     */
    public static int scaleWidth(float value)
    {
        // Adding 0.5 before the int cast rounds the result. Example: 90 on a 720-pixel screen is
        // 90*720/640 = 101.25, giving 101.
        return (int) (value * AppUtils.screenWidth / DESIGN_WIDTH + 0.5F);
    }

    public static void setTextSizeScaled(TextView view, float size)
    {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(size));
    }

    public static void setButtonTextSize(Button button, float size)
    {
        setTextSizeScaled(button, size);
    }

    public static int getTitleBarHeight()
    {
        return scaleWidth(TITLE_BAR_HEIGHT);
    }
}
