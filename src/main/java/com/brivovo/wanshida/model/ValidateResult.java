package com.brivovo.wanshida.model;

import android.view.View;

/**
 * Used as a DTO object to hold the validation result.
 */
public final class ValidateResult
{
	
	/**
	 * Holds a View reference, which keeps its Context reachable while this object lives.
	 */
	public View view; // The view object
	public String tag; // 表单项的标识
	public String message; // "100"表示通过，否则为提示信息

}
