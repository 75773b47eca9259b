/*
 * Carries the nine FastOrder request fields as public strings, set once by the constructor in the
 * same order as the fields. Numbers such as personNumber stay as text, and nothing is checked or
 * converted here.
 */
package com.brivovo.wanshida.form;

/**
 * 快速预订表单 (FastOrder 接口的参数)
 */
public final class FastOrderForm
{

	public String uid;
	public String keywords; // 短信验证码
	public String orderDate;
	public String name;
	public String phone;
	public String personNumber;
	public String remark;
	public String branchId;
	public String dishAndNumber;

	public FastOrderForm(String uid, String keywords, String orderDate, String name, String phone,
			String personNumber, String remark, String branchId, String dishAndNumber)
	{
		this.uid = uid;
		this.keywords = keywords;
		this.orderDate = orderDate;
		this.name = name;
		this.phone = phone;
		this.personNumber = personNumber;
		this.remark = remark;
		this.branchId = branchId;
		this.dishAndNumber = dishAndNumber;
	}

}
