package com.brivovo.wanshida.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ShareBonusTask;
import com.brivovo.wanshida.custom.ShareManager;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.n;

import java.util.Objects;

public class WXEntryActivity extends Activity implements f {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes the launch intent to the SDK, which reports the result back through a(b).
		n.a(this, "YOUR_WX_APP_ID", true).a(this.getIntent(), this);
	}
	
	@Override
	public void a(b resp) {
		DebugLog.logVerbose("resp.errCode:", resp.a + "");
		// Code 0 means the share succeeded; -2 is the cancel, which shows no message.
		if (resp.a == 0) {
			AppUtils.showToast(this, "分享成功");
			if (AppUtils.productDetail != null) {
				// The bonus task runs only when a product detail is set; requireNonNull throws if
				// ShareManager.current is null.
				new ShareBonusTask(Objects.requireNonNull(ShareManager.current)).execute(new String[]{"3"});
			}
		} else if (resp.a != -2) { // 不是点击取消
			AppUtils.showToast(this, "分享失败");
		}
		// Closes this activity once the result is handled, whatever the outcome.
		this.finish();
	}
}
