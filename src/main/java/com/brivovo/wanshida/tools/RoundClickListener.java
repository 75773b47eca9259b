package com.brivovo.wanshida.tools;

public interface RoundClickListener {
	/**
	 * 点击指定的索引点处理
	 * 
	 * @param index
	 */
	public void onRoundClick(int index);
}
