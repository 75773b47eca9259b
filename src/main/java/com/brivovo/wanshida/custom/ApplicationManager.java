/*
 * Holds app-wide state for the process: the static instance, the vibrator, the map manager, the
 * order handed between screens and the ready flag. onCreate installs the crash handler, then fills
 * AppConfig's storage paths, shop id and one of two sets of server URLs from string resources.
 * Everything that reads AppConfig therefore depends on onCreate having run first.
 */
package com.brivovo.wanshida.custom;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Vibrator;

import com.baidu.mapapi.BMapManager;
import com.brivovo.tianxile.R;
import com.brivovo.wanshida.database.CrashHandler;
import com.brivovo.wanshida.model.OrderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序入口: 保存全局对象, 启动时读取配置
 */
public class ApplicationManager extends Application
{

    /**
     * Null until onCreate runs; getInstance returns this field as is.
     */
    private static ApplicationManager instance;

    /** 百度地图key */
    public static String mapKey;

    /** 百度地图管理对象, 在地图界面创建 */
    public BMapManager mapManager;

    /** 位置提醒时震动 */
    public Vibrator vibrator;

    /**
     * Private and only ever added to, through addActivity, so the list keeps a reference to each
     * activity passed in.
     */
    private List<Activity> activityList = new ArrayList<Activity>();

    /** 本地数据(广告)是否已准备好 */
    private boolean ready = false;

    /** 订单列表与订单详情之间传递的订单 */
    private OrderItem selectedOrder;

    public static ApplicationManager getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned first so getInstance works for any code that runs once onCreate has started.
        instance = this;
        // 未捕获的异常写入错误报告
        CrashHandler.getInstance().init(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // 读取配置, 必须在读取AppConfig的静态常量的类加载之前
        AppConfig.sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        AppConfig.packageName = getPackageName();
        // Example: a storage directory of /sdcard and package com.example.app give
        // /sdcard/com.example.app.
        AppConfig.storageRoot = AppConfig.sdcardPath + File.separator + AppConfig.packageName;
        AppConfig.shopId = getString(R.string.shopid);
        AppConfig.geocoderUrl = getString(R.string.geocoder_url);
        // 根据配置文件获取URL前缀
        if (getString(R.string.internalFlag).equals("0")) {
            AppConfig.apiBaseUrl = getString(R.string.url_head);
            AppConfig.imageBaseUrl = getString(R.string.url_image_head);
            AppConfig.downloadUrl = getString(R.string.url_download);
            AppConfig.webBaseUrl = getString(R.string.woo_web_url_head);
        } else {
            AppConfig.apiBaseUrl = getString(R.string.url_head1);
            AppConfig.imageBaseUrl = getString(R.string.url_image_head1);
            AppConfig.downloadUrl = getString(R.string.url_download1);
            AppConfig.webBaseUrl = getString(R.string.woo_web_url_head1);
        }
    }

    public void addActivity(Activity activity)
    {
        activityList.add(activity);
    }

    public boolean isReady()
    {
        return ready;
    }

    /** 广告已保存或读取后调用 */
    public void markReady()
    {
        ready = true;
    }

    public OrderItem getSelectedOrder()
    {
        return selectedOrder;
    }

    public void setSelectedOrder(OrderItem order)
    {
        selectedOrder = order;
    }
}
