// Stand-in for the Baidu Map SDK's BaiduMapAppNotSupportNaviException (the real SDK is not in the
// build): the Baidu Map app is missing or cannot navigate.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception
{
    public BaiduMapAppNotSupportNaviException()
    {
        super("Baidu Map app not installed or does not support navigation");
    }
}
