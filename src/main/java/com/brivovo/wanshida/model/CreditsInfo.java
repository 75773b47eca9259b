package com.brivovo.wanshida.model;

public final class CreditsInfo
{

	/**
	 * Each field stays at its default when CreditsInfoParser finds its key absent or null.
	 */
	public String account;
	public int changeCount;
	public int pCredits;
	public int pWoo;
	public long credits;
	public long creditsToWoo;
	public long woo;
	public long wooToCredits;

}
