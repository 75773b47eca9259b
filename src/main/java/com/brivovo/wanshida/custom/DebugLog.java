/*
 * Static logging wrapper switched by debugEnabled. The print methods write to standard output,
 * which Android forwards to logcat, and the log methods call the Android Log method of the
 * matching level. A null argument is replaced by one fixed error entry under the tag "Debug", so
 * callers can pass null without a crash.
 */
package com.brivovo.wanshida.custom;

import android.util.Log;

/**
 * Debug日志的打印
 * 
 */
public final class DebugLog
{

    /**
     * Fixed to true in this class; when false, every method here does nothing.
     */
    private static boolean debugEnabled = true;

    /**
     * 调试日志，打印对象
     * 
     * @param object
     */
    public static void printObject(Object object)
    {
        if (debugEnabled)
        {
            if (object == null)
            {
                Log.e("Debug", "Debug数据==null");
            } else
            {
                // The object is printed through its toString.
                System.out.println(object);
            }
        }
    }

    /**
     * 调试日志，打印字符
     * 
     * @param message
     */
    public static void printMessage(String message)
    {
        if (debugEnabled)
        {
            if (message == null)
            {
                Log.e("Debug", "Debug数据==null");
            } else
            {
                System.out.println(message);
            }
        }
    }

    /**
     * 打印普通日志
     * 
     * @param message
     */
    public static void logInfo(String tagString, String message)
    {
        if (debugEnabled)
        {
            // Tag and message must both be non-null; the same fallback entry is used by all four
            // log methods.
            if (tagString != null && message != null)
            {
                Log.i(tagString, message);
            } else
            {
                Log.e("Debug", "Debug数据==null");
            }
        }
    }

    /**
     * 打印错误日志
     * 
     * @param message
     */
    public static void logError(String tagString, String message)
    {
        if (debugEnabled)
        {
            if (tagString != null && message != null)
            {
                Log.e(tagString, message);
            } else
            {
                Log.e("Debug", "Debug数据==null");
            }
        }
    }

    /**
     * 打印详细日志
     * 
     * @param tagString 标签
     * @param message 消息
     */
    public static void logVerbose(String tagString, String message)
    {
        if (debugEnabled)
        {
            if (tagString != null && message != null)
            {
                Log.v(tagString, message);
            } else
            {
                Log.e("Debug", "Debug数据==null");
            }
        }
    }

    
    /**
     * 打印调试日志
     * 
     * @param tagString 标签
     * @param message 消息
     */
    public static void logDebug(String tagString, String message)
    {
        if (debugEnabled)
        {
            if (tagString != null && message != null)
            {
                Log.d(tagString, message);
            } else
            {
                Log.e("Debug", "Debug数据==null");
            }
        }
    }
}
