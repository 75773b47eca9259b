/*
 * Called back through requireShareLogin from PrivilegeDetailShareClickListener. It opens
 * AppShareActivity with a text that names the app and the privilege, plus the cached privilege
 * picture when one exists.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.OnActionListener;
import com.brivovo.wanshida.database.SdCardStorage;

import java.io.IOException;

final class PrivilegeDetailShareCallback implements OnActionListener {
	final PrivilegeDetailShareClickListener parent;

	PrivilegeDetailShareCallback(PrivilegeDetailShareClickListener privilegedetailshareclicklistener) {
		parent = privilegedetailshareclicklistener;
	}

	@Override
	public final void onAction() {
		// parent.activity.activity serves as the intent's context, while string resources and
		// startActivity go through parent.activity itself.
		Intent intent = new Intent(parent.activity.activity, AppShareActivity.class);
		intent.putExtra("ShareType", 1);
		// The share link comes from AppConfig.downloadUrl filled with the shop id string
		// resource.
		String baseUrl = String.format(AppConfig.downloadUrl, parent.activity.getString(R.string.shopid));
		intent.putExtra("shareContent", "我在"
				+ parent.activity.getResources().getString(R.string.app_name)
				+ "的手机客户端上参加了" + parent.activity.privilegeTitle + "活动，大家也来看看吧。下载链接是"
				+ baseUrl);
		try {
			// The image path is the cache folder joined with the privilege title, the same name
			// ImageDownloadTask saves under. When no such file exists, an empty path is sent and
			// an error is logged.
			if (PrivilegeDetailActivity.detailCacheDir
					+ parent.activity.privilegeTitle != null
					&& SdCardStorage
							.fileExists(PrivilegeDetailActivity.detailCacheDir
									+ parent.activity.privilegeTitle)) {
				intent.putExtra("imagePath",
						PrivilegeDetailActivity.detailCacheDir
								+ parent.activity.privilegeTitle);
			} else {
				intent.putExtra("imagePath", "");
				DebugLog.logError(parent.activity.tag, "该商品详情没有图片");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		parent.activity.startActivity(intent);
	}
}
