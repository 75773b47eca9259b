/*
 * Builds request URLs as base address, then interface name, then ?key=value pairs joined by &,
 * always appending shopid from AppConfig after the caller's pairs. For example buildUrl("myCard",
 * "uid", "42") yields apiBaseUrl + "myCard?uid=42&shopid=" + AppConfig.shopId. Values are appended
 * without encoding.
 */
package com.brivovo.wanshida.service;

import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.DebugLog;

public final class UrlBuilder {

	/**
	 * 第一个参数为接口名，其余为键值对；自动追加 shopid，
	 * 拼成 "基础地址 + 接口名?键=值&键=值" 的形式
	 */
	public static String buildUrl(String apiName, String... keyValues) {
		String[] params = new String[keyValues.length + 1];
		params[0] = apiName;
		System.arraycopy(keyValues, 0, params, 1, keyValues.length);
		String[] allParams = new String[params.length + 2];
		// The three unbounded loops run one after another: copy params, log each entry, then
		// assemble; the innermost return is the only exit.
		for (int i = 0;; i++) {
			if (i >= params.length) {
				allParams[params.length] = "shopid";
				allParams[(1 + params.length)] = AppConfig.shopId;
				for (int j = 0;; j++) {
					if (j >= allParams.length) {
						StringBuilder urlBuilder = new StringBuilder(
								AppConfig.apiBaseUrl);
						for (int m = 0;; m++) {
							if (m >= allParams.length) {
								DebugLog.logVerbose("URLProcessor",
										"URLProcessor url "
												+ urlBuilder);
								return urlBuilder.toString();
							}
							if (m == 0) {
								urlBuilder.append(allParams[m]);
								if (allParams.length > 1) {
									urlBuilder.append("?");
								}
							} else {
								urlBuilder.append(allParams[m]);
								// Odd positions are keys and get =, even ones are values and get &
								// unless last; an odd keyValues count shifts the pairs, so
								// buildUrl("x", "a") gives x?a=shopid&id= with the shop id as a
								// key.
								if (m % 2 != 0) {
									urlBuilder.append("=");
								} else if (m != -1 + allParams.length) {
									urlBuilder.append("&");
								}
							}
						}
					}
					DebugLog.logVerbose("URLProcessor", "URLProcessor  param["
							+ j + "]" + allParams[j]);
				}
			}
			allParams[i] = params[i];
		}
	}
}
