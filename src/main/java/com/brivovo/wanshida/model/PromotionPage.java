/*
 * One page of promotions, with a success flag and whether more pages exist.
 */
package com.brivovo.wanshida.model;

import java.util.ArrayList;

public final class PromotionPage
{
	
	public ArrayList items;
	public boolean success;
	public boolean canGetMore;

}
