package com.brivovo.wanshida.custom;

/**
 * 全局配置: 服务器地址前缀、SD卡项目目录与商户ID
 * 
 * Filled once in ApplicationManager.onCreate() from the string resources (internalFlag picks
 * the url_* or url_*1 set), before any class whose static finals read these values is loaded.
 */
public final class AppConfig
{
    /** API head (url_head). */
    public static String apiBaseUrl;
    /** Image head (url_image_head). */
    public static String imageBaseUrl;
    /** Download/share link format (url_download); %s is the shop id. */
    public static String downloadUrl;
    /** Web page head (woo_web_url_head). */
    public static String webBaseUrl;
    /** Project directory on the SD card: sdcardPath + "/" + packageName. */
    public static String storageRoot;
    /**
     * All fields are null until ApplicationManager.onCreate runs. storageRoot joins these two;
     * "/sdcard" and "com.x" give "/sdcard/com.x".
     */
    public static String sdcardPath;
    public static String packageName;
    /** R.string.shopid */
    public static String shopId;
    /** Reverse geocoder (geocoder_url): the city of a position. */
    public static String geocoderUrl;
}
