/*
 * Shows the outcome of a share reported back by the imported openapi SDK as a toast, then closes
 * itself.
 */
package com.brivovo.wanshida.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ShareBonusTask;
import com.brivovo.wanshida.custom.ShareManager;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Objects;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes the launch intent to the SDK, which reports the result back through onResp.
		WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(this.getIntent(), this);
	}
	
	@Override
	public void onResp(BaseResp resp) {
		DebugLog.logVerbose("resp.errCode:", resp.errCode + "");
		// errCode 0 means success. The bonus task starts only when AppUtils.userInfo is set, and
		// requireNonNull throws if ShareManager.current is null.
		if (resp.errCode == 0) {
			AppUtils.showToast(this, "分享成功");
			if (AppUtils.userInfo != null) {
				new ShareBonusTask(Objects.requireNonNull(ShareManager.current)).execute(new String[]{"3"});
			}
		} else if (resp.errCode != -2) { // 不是点击取消
			AppUtils.showToast(this, "分享失败");
		}
		// finish runs for every result code, including a cancel, which gets no toast.
		this.finish();
	}
}
