/*
 * Plain holder of one geocoding answer; coordinates are doubles, cityCode is an int and the rest
 * is text.
 */
package com.brivovo.wanshida.model;

/**
 * 地理编码结果: 地址及经纬度
 */
public final class GeocodeResult
{
	public String formattedAddress;
	public String business;
	public int cityCode;
	public double lat;
	public double lng;
	public String city;
	public String district;
	public String province;
	public String street;
	public String streetNumber;
}
