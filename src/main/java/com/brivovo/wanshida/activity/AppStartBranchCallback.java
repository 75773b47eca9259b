/*
 * Replaces the shared SharedLists.branches list with the shops from a shop-list response, keeping
 * the response order.
 */
package com.brivovo.wanshida.activity;

import java.util.List;

import com.brivovo.wanshida.custom.SharedLists;
import com.brivovo.wanshida.model.Branch;
import com.brivovo.wanshida.network.request.ResultCallback;
import com.brivovo.wanshida.response.ShopListResponse;

final class AppStartBranchCallback implements ResultCallback {
	final AppStartActivity activity;

	AppStartBranchCallback(AppStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(String result) {
		if (result != null && result.length() > 0) {
			ShopListResponse response = new ShopListResponse(result);
			// The list is cleared only after a code-100 parse, so a null, empty or failed response
			// keeps the previous branches.
			if (response.code == 100) {
				SharedLists.branches.clear();
				for (Branch branch : (List<Branch>) response.shops) {
					SharedLists.branches.add(branch);
				}
			}
		}
	}
}
