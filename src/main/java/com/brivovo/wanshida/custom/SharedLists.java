/*
 * Two raw lists held in static fields and shared across the process; their element type is not
 * fixed.
 */
package com.brivovo.wanshida.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享的数据列表
 * 
 * 
 */
public final class SharedLists
{

    public static List branches = new ArrayList<>();
    public static List pushMessages = new ArrayList<>();
}
