/*
 * Downloads a privilege's picture in the background and saves it under the detail cache folder,
 * named by the privilege title, deleting any earlier file of that name first.
 */
package com.brivovo.wanshida.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.database.SdCardStorage;

import java.io.IOException;

final class ImageDownloadTask extends AsyncTask {
	final PrivilegeDetailActivity activity;

	ImageDownloadTask(PrivilegeDetailActivity activity) {
		this.activity = activity;
	}

	private String downloadImage(String... imageUrl) {
		// Only the first argument is read as the image URL.
		String url = imageUrl[0];
		try {
			if (SdCardStorage
					.fileExists(PrivilegeDetailActivity.detailCacheDir
							+ activity.privilegeTitle)) {
				SdCardStorage
						.deleteFile(PrivilegeDetailActivity.detailCacheDir
								+ activity.privilegeTitle);
			}

			Bitmap bitmap = AppUtils.downloadBitmap(url);

			SdCardStorage.saveBitmap(PrivilegeDetailActivity.detailCacheDir,
					bitmap, activity.privilegeTitle);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Failures are printed and swallowed, so the task result is null whether or not the save
		// worked.
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return downloadImage((String[]) params);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
