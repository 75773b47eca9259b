package com.brivovo.wanshida.custom;

/**
 * Callback for specifying that an action should be taken.
 * 
 * 
 */
public interface OnActionListener
{
    /**
     * Called when the action should be taken.
     */
    void onAction();
}
