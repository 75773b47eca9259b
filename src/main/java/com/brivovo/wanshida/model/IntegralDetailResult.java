/*
 * Result of a points-history request: an image list and its update time, plus the records and
 * current score.
 */
package com.brivovo.wanshida.model;

import java.util.ArrayList;

public final class IntegralDetailResult
{

	public ArrayList images;
	public long updateTime;
	/**
	 * 积分记录（ScoreRecord），首位是一条空记录
	 */
	public ArrayList records;
	/**
	 * 当前积分：最后一条记录的总额加积分值
	 */
	public int currentScore;

}
