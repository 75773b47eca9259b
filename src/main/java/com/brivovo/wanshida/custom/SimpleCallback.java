package com.brivovo.wanshida.custom;

/**
 * 简单的操作回调
 * 
 */
public interface SimpleCallback
{

    /**
     * 执行某个操作
     */
    void execute();

}
