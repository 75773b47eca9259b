package com.brivovo.wanshida.model;

import java.util.ArrayList;

public final class IntegralDetailResult
{

	/**
	 * Raw ArrayList that is null until assigned, so check before iterating.
	 */
	public ArrayList images;
	public long updateTime;

}
