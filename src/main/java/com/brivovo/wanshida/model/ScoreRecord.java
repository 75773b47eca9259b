/*
 * One points entry: score change, running total allScore, date, reason and display fields.
 */
package com.brivovo.wanshida.model;

/**
 * 积分记录的实体类
 *
 */
public final class ScoreRecord
{

	public String picUrl;
	public String title;
	public int sort;
	public int count;
	public String date;
	public String reason;
	public int score;
	public int allScore;

}
