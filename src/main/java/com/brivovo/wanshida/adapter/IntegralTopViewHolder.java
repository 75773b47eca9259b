/*
 * Caches the total-points text view of IntegralDetailAdapter's header row.
 */
package com.brivovo.wanshida.adapter;

import android.widget.TextView;

final class IntegralTopViewHolder {
	final IntegralDetailAdapter adapter;

	TextView total;

	IntegralTopViewHolder(IntegralDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
