package com.brivovo.wanshida.tools;

/**
 * 下拉框子项选择事件监听器
 */
public interface OnItemSelectedListener {
    /**
     * onItemSelected 下拉选项点击时触发
     * @param position 选择项索引
     */
    void onItemSelected(int position);
}
