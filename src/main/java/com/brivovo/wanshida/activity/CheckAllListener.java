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
		if(!activity.initialized){
			return;
		}
		
		if (isChecked) {
			activity.bottomBar.setVisibility(View.VISIBLE);
			for (int i = 0; i < activity.cartItems.size(); ++i) {
				activity.cartItems.get(i).setChecked(true);
			}
		} else {
			activity.bottomBar.setVisibility(View.GONE);
			for (int i = 0; i < activity.cartItems.size(); ++i) {
				activity.cartItems.get(i).setChecked(false);
			}
		}
		
		activity.updateSummary();
	}
};
