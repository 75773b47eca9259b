package com.brivovo.wanshida.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds one order row's views so getView does not look them up again on reuse.
 */
final class GiftOrderViewHolder {
	//礼品图片
	ImageView image;
	//礼品图片进度条
	ProgressBar progress;
	//礼品单号
	TextView id;
	//下单时间
	TextView date;
	//礼品名
	TextView title;
	//份数
	TextView count;
	//配送方式
	TextView sendType;
	//消耗积分
	TextView integralCount;
	//兑换码
	TextView exchangeCode;
	//备注
	TextView remark;
	//状态
	TextView state;
	
	final GiftOrderAdapter adapter;
	GiftOrderViewHolder(GiftOrderAdapter adapter){
		this.adapter = adapter;
	}
}
