/*
 * Shows image files from local paths in ImageViews. It uses a soft-reference cache keyed by path
 * and a five-thread pool that decodes cache misses. The view shows the default icon until the
 * decode task posts its bitmap through handler.
 */
package com.brivovo.wanshida.custom;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.brivovo.tianxile.R;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LocalImageLoader {
	final String TAG = LocalImageLoader.class.getSimpleName();
	/**
	 * Values are SoftReferences to bitmaps; it is synchronized because decode threads write it
	 * while displayLocalImage reads it.
	 */
	public Map cache = Collections.synchronizedMap(new HashMap());
	// 定义线程池
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 5, 60L,
			TimeUnit.SECONDS, new LinkedBlockingQueue());
	// 创建一个Handler对象
	final Handler handler = new Handler();

	public LocalImageLoader() {
		// Idle threads end after a minute, so a loader no longer in use leaves none behind.
		executor.allowCoreThreadTimeOut(true);
	}

	public final void displayLocalImage(int sample, String path,
			ImageView imageView) {
		Bitmap bitmap = null;
		// This callback receives the decoded bitmap later, on the handler's thread.
		BitmapCallback callback = new ImageViewBitmapCallback(this, imageView,
				path);
		if (cache.containsKey(path)) {
			DebugLog.logVerbose(TAG, "缓存中有此图片");
			SoftReference ref = (SoftReference) cache.get(path);
			if (ref.get() != null) {
				bitmap = (Bitmap) ref.get();
			}
		}
		// 缓存中没有或已被回收时重新解码
		if (bitmap == null) {
			DebugLog.logVerbose(TAG, "缓存中没有此图片");
			executor.submit(new LocalDecodeTask(this, path, sample,
					callback));
		}
		if (bitmap != null) {
			// The tag must equal the path, so a view already reused for another path keeps its own
			// image; a view with no tag makes this throw.
			if (imageView.getTag().equals(path)) {
				imageView.setImageBitmap(bitmap);
			}
		} else {
			// The placeholder is shown at once while the decode runs, and the callback replaces it
			// later.
			imageView.setImageResource(R.drawable.default_icon);
		}
	}
}
