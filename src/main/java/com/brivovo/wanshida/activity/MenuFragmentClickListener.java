package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

import com.brivovo.wanshida.dialog.DialogFactoryImpl;

/**
 * Routes each menu tile tap to its screen; booking goes through login first.
 */
final class MenuFragmentClickListener implements View.OnClickListener {
	final MenuFragment fragment;
	
	MenuFragmentClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Separate if, not part of the chain below, so the booking tile also falls through those
		// checks.
		if (v == fragment.orderDinnerLayout) {
			fragment.activity3.requireLogin(new BookDinnerCallback(this));
		}
		if (v == fragment.shopCartLayout) {
			fragment.intent = new Intent(fragment.activity3, ShopcartScrollActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.collectLayout) {
			fragment.intent = new Intent(fragment.activity3, MenuCollectActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.pushMessageLayout) {
			fragment.intent = new Intent(fragment.activity3, MenuPushMessageActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.privilegeLayout) {
			fragment.intent = new Intent(fragment.activity3, PrivilegeActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.suggestionLayout) {
			fragment.intent = new Intent(fragment.activity3, MenuSuggestionActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.membershipLayout) {
			fragment.intent = new Intent(fragment.activity3, MenuMembershipCardSortActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.merchantInfoLayout) {
			fragment.intent = new Intent(fragment.activity3, MenuMechantInfoActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.filialeInfoLayout) {
			fragment.intent = new Intent(fragment.activity3, MenuFilialeInfoActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.callMeLayout) {
			// Asks for confirmation with the displayed phone number before dialing.
			new DialogFactoryImpl().createDialog(fragment.activity3, 
					"\u662f\u5426\u62e8\u6253"+fragment.phoneText.getText()+ "\uff08\u4e00\u952e\u547c\u53eb\u53f7\u7801\uff09",
					new DialConfirmCallback(this)).show();
		}
	}
}
