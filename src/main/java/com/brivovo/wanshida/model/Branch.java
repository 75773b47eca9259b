/*
 * Holds one shop branch's details as public strings, with two getters that copy shopName and
 * phoneNumber into the private name and phone fields before returning them, and a toString that
 * prints them.
 */
package com.brivovo.wanshida.model;

public final class Branch
{

	public String branchId; // 店铺id
	public String cityId; // 城市id
	public String cityName;
	public String shopName;
	public String shopAddress;
	private String name = null;
	public String address = null;
	private String phone = null;
	public String time = null;
	public String shopLat; // 店铺纬度坐标
	public String shopLng; // 店铺经度坐标
	public String startTime; // 开始营业时间
	public String endTime; // 结束时间
	public String phoneNumber;

	/**
	 * Copies shopName into name, so toString reports it as mName from then on; returns null when
	 * shopName is unset.
	 */
	public String getShopName()
	{
		name = this.shopName;
		return name;
	}

	public String getPhone()
	{
		phone = this.phoneNumber;
		return phone;
	}

	/**
	 * Builds a one-line text form; name and phone show as null until getShopName or getPhone has
	 * been called.
	 */
	public String toString()
	{
		final String TAB = ", ";

		StringBuilder sb = new StringBuilder("FilialeInfo [");
		sb.append("branchID=").append(branchId);
		sb.append(TAB).append("cityID=").append(cityId);
		sb.append(TAB).append("cityName=").append(cityName);
		sb.append(TAB).append("shopName=").append(shopName);
		sb.append(TAB).append("shopAddress=").append(shopAddress);
		sb.append(TAB).append("phoneNumber=").append(phoneNumber);
		sb.append(TAB).append("shopLat=").append(shopLat);
		sb.append(TAB).append("shopIng=").append(shopLng);
		sb.append(TAB).append("startTime=").append(startTime);
		sb.append(TAB).append("endTime=").append(endTime);
		sb.append(TAB).append("mName=").append(name);
		sb.append(TAB).append("mAdderss=").append(address);
		sb.append(TAB).append("mPhone=").append(phone);
		sb.append(TAB).append("mTime=").append(time);
		sb.append(']');

		return sb.toString();
	}

}
