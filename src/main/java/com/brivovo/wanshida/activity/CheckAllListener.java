/*
 * When the select-all box changes, selects or deselects every cart item, shows the float layout
 * only while the box is checked, and then re-renders the cart.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.widget.CompoundButton;

final class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
	
	final ShopcartScrollActivity activity;
	
	CheckAllListener(ShopcartScrollActivity host) {
		this.activity = host;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Changes that arrive before the activity's ready flag is set do nothing.
		if(!activity.ready){
			return;
		}
		
		if (isChecked) {
			activity.floatLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < activity.cartItems.size(); ++i) {
				activity.cartItems.get(i).setSelected(true);
			}
		} else {
			activity.floatLayout.setVisibility(View.GONE);
			for (int i = 0; i < activity.cartItems.size(); ++i) {
				activity.cartItems.get(i).setSelected(false);
			}
		}
		
		activity.renderCart();
	}
};
