/*
 * Pairs an integer request code with an optional raw parameter map; the second constructor sets
 * both.
 */
package com.brivovo.wanshida.service;

import java.util.Map;

public final class ApiRequest {

	  int code;
	  
	  public Map params;
	  String key;

	  public ApiRequest(int code)
	  {
	    this.code = code;
	  }

	  public ApiRequest(int code, Map params)
	  {
	    this.code = code;
	    this.params = params;
	  }
	  
}
