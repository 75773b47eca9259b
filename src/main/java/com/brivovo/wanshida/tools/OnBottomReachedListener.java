package com.brivovo.wanshida.tools;

/**
 * 滚动到达组件底部事件监听器
 */
public interface OnBottomReachedListener {
    /** onBottomReached 滚动到底部 */
    void onBottomReached();
}
