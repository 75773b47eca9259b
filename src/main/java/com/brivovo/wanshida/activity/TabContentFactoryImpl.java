/*
 * Supplies tab content for a TabHost by returning a new, empty View built from the stored context
 * for every tag.
 */
package com.brivovo.wanshida.activity;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * 选项卡内容工厂类
 * 
 * 
 */
public final class TabContentFactoryImpl implements TabHost.TabContentFactory {
    /**
     * 上下文
     */
    private Context context = null;

    public TabContentFactoryImpl(Context context) {
        this.context = context;
    }

    /**
     * 自己实现的一个创建窗口内容的工厂方法
     * 
     * @param tag
     *            选项卡标签
     * @return 选项卡内容
     */
    @Override
    public final View createTabContent(String tag) {

        // The tag is not used; each call creates a separate blank View.
        return new View(context);
    }
}
