/*
 * Opens the phone dialer for the branch at a fixed list position, reading that branch's number
 * from the adapter's items only when clicked.
 */
package com.brivovo.wanshida.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivovo.wanshida.model.Branch;

final class FilialeCallClickListener implements View.OnClickListener {
	final FilialeInfoAdapter adapter;
	private final int position;

	FilialeCallClickListener(FilialeInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		String num = ((Branch)this.adapter.items.get(this.position)).getPhone();
		// A null number does nothing. Otherwise the number is trimmed of surrounding whitespace
		// before the tel: URI is built, and ACTION_DIAL only fills in the dialer without placing
		// the call.
		if(num != null) {
			Uri callUri = Uri.parse("tel:" + num.trim());
			Intent dialIntent = new Intent(Intent.ACTION_DIAL,callUri);
			this.adapter.context.startActivity(dialIntent);
		}
	}
}
