/*
 * Current location: an address text with its latitude and longitude.
 */
package com.brivovo.wanshida.model;

public final class Session
{
	
	public String address;
	public double lat;
	public double lng;

}
