/*
 * Caches the four text views and two buttons of one branch row, stored as that row's tag by
 * FilialeInfoAdapter.
 */
package com.brivovo.wanshida.adapter;

import android.widget.Button;
import android.widget.TextView;

final class FilialeInfoHolder {
	TextView name;
	TextView address;
	TextView phone;
	TextView time;
	Button mapButton;
	Button callButton;	
	final FilialeInfoAdapter adapter;

	FilialeInfoHolder(FilialeInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
