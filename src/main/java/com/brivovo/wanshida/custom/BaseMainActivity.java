package com.brivovo.wanshida.custom;

/**
 * 网页容器等界面的基类
 */
public class BaseMainActivity extends BaseActivity
{
}
