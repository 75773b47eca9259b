/*
 * Shared click handler for the menu fragment's entries. It compares the clicked view with each
 * layout field of MenuFragment, stores an intent in the fragment's intent field and starts the
 * matching activity. Ordering dinner goes through requireLogin with BookDinnerCallback. The call
 * entry opens a confirmation dialog, and its DialConfirmCallback starts the dialer.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

import com.brivovo.wanshida.dialog.DialogFactoryImpl;

final class MenuFragmentClickListener implements View.OnClickListener {
	final MenuFragment fragment;
	
	MenuFragmentClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// This check stands on its own, and the chain below is still tested afterwards; of that
		// chain, at most one branch runs.
		if (v == fragment.orderDinnerLayout) {
			fragment.baseActivity.requireLogin(new BookDinnerCallback(this));
		}
		if (v == fragment.shopCartLayout) {
			fragment.intent = new Intent(fragment.baseActivity, ShopcartScrollActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.collectLayout) {
			fragment.intent = new Intent(fragment.baseActivity, MenuCollectActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.pushMessageLayout) {
			fragment.intent = new Intent(fragment.baseActivity, MenuPushMessageActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.privilegeLayout) {
			fragment.intent = new Intent(fragment.baseActivity, PrivilegeActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.suggestionLayout) {
			fragment.intent = new Intent(fragment.baseActivity, MenuSuggestionActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.membershipLayout) {
			fragment.intent = new Intent(fragment.baseActivity, MenuMembershipCardSortActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.merchantInfoLayout) {
			fragment.intent = new Intent(fragment.baseActivity, MenuMechantInfoActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.filialeInfoLayout) {
			fragment.intent = new Intent(fragment.baseActivity, MenuFilialeInfoActivity.class);
			fragment.startActivity(fragment.intent);
		} else if (v == fragment.callMeLayout) {
			// The prompt embeds phoneText's current text, while the confirm callback dials
			// AppUtils.shopPhone.
			new DialogFactoryImpl().createDialog(fragment.baseActivity, 
					"\u662f\u5426\u62e8\u6253"+fragment.phoneText.getText()+ "\uff08\u4e00\u952e\u547c\u53eb\u53f7\u7801\uff09",
					new DialConfirmCallback(this)).show();
		}
	}
}
