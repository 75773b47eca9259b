/*
 * Reads and writes typed values in the private preference file "system_ini". Each method opens the
 * file on first use with whatever context it is given and caches it in the static prefs field,
 * which every later call shares. A null context or key makes any method return its default without
 * touching the file.
 */
package com.brivovo.wanshida.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 系统参数配置，应用参数配置
 */
public final class SettingsStore {

	static SharedPreferences prefs=null;

	public static String getString(Context context,String key){
		if(null!=context&&null!=key){
			if(null==prefs){
				prefs=context.getSharedPreferences("system_ini",
						Context.MODE_PRIVATE);
			}
			// A missing key gives null, the same result as a null argument.
			return prefs.getString(key, null);
		}
		return null;
	}

	/**
	 * Accepts only Boolean, Float, Integer, Long or String values; any other type, or a null
	 * value, returns false with nothing written. commit writes synchronously, and its result is
	 * returned.
	 */
	public static boolean put(Context context,String key,Object object){
		if(null!=context&&null!=key&&null!=object){
			if(null==prefs){
				prefs=context.getSharedPreferences("system_ini",
						Context.MODE_PRIVATE);
			}
			SharedPreferences.Editor editor=prefs.edit();
			if(object instanceof Boolean){
				editor.putBoolean(key, (Boolean)object);
			}else if(object instanceof Float){
				editor.putFloat(key, (Float)object);
			}else if(object instanceof Integer){
				editor.putInt(key, (Integer)object);
			}else if(object instanceof Long){
				editor.putLong(key, (Long)object);
			}else if(object instanceof String){
				editor.putString(key, (String)object);
			}else{
				return false;
			}
			return editor.commit();
		}
		return false;
	}

	public static boolean getBoolean(Context context,String key){
		if(null!=context&&null!=key){
			if(null==prefs){
				prefs=context.getSharedPreferences("system_ini",
						Context.MODE_PRIVATE);
			}
			return prefs.getBoolean(key, false);
		}
		return false;
	}

	public static int getInt(Context context,String key){
		if(null!=context&&null!=key){
			if(null==prefs){
				prefs=context.getSharedPreferences("system_ini",
						Context.MODE_PRIVATE);
			}
			// -1 is returned both for a missing key and for null arguments, so a stored -1 cannot
			// be told apart from either.
			return prefs.getInt(key, -1);
		}
		return -1;
	}

}
