/*
 * Loads images by URL into a soft-reference cache and shows them on ImageViews. Each display
 * method calls loadDrawable, which returns a cached drawable at once, or queues a background task
 * and returns null. That task later posts to handler, whose thread runs the given ImageCallback. A
 * result is shown only while loadEnabled is true and the view's tag still equals the URL, so a
 * recycled view shows only its latest image.
 */
package com.brivovo.wanshida.custom;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brivovo.wanshida.database.SdCardStorage;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {
	private static final String TAG = ImageLoader.class.getSimpleName();
	/**
	 * Holds SoftReferences to drawables, keyed by URL; it is synchronized because pool threads
	 * write it while callers read it.
	 */
	public Map drawableCache = Collections.synchronizedMap(new HashMap());
	public HashMap imageMap = new HashMap();
	
	/**
	 * Its fileExists check decides whether a URL is decoded from storage or downloaded.
	 */
	SdCardStorage storage = new SdCardStorage();
	// 分配一个新的线程池，使用已达到最大线程数的可重用固定线程集（和公用的无边界过程队列）。
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 5, 60L,
			TimeUnit.SECONDS, new LinkedBlockingQueue());
	// 处理其他线程发送的关联 Runnable 对象。
	final Handler handler = new Handler();
	// 是否把加载完成的图片显示到视图上
	boolean loadEnabled = true;

	public ImageLoader() {
		// Idle threads end after a minute, so a loader no longer in use leaves none behind.
		executor.allowCoreThreadTimeOut(true);
	}

	/**
	 * Any failure is printed and gives null instead of an exception.
	 */
	public static Drawable loadDrawableFromUrl(String url) {
		Drawable drawable = null;
		try {
			drawable = Drawable.createFromStream(new URL(url).openStream(),
					"drawable.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/**
	 * 获取drawable
	 */
	public final Drawable loadDrawable(final String imageUrl,
			final ImageCallback callback) {
		try {
			// A key whose soft reference has been cleared counts as a miss and falls through to a
			// reload.
			if (drawableCache.containsKey(imageUrl)) {
				SoftReference softReference = (SoftReference) drawableCache
						.get(imageUrl);
				if (softReference.get() != null) {
					return (Drawable) softReference.get();
				}
			}
			if (storage.fileExists(imageUrl)) {
				executor.submit(new BitmapLoadTask(this, imageUrl, callback));
			} else {
				executor.submit(new DrawableLoadTask(this, imageUrl,
						callback));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null means the callback will deliver the image later, or never if submitting threw.
		return null;
	}

	/**
	 * 显示背景图
	 */
	public final void displayImage(final String url, final ImageView view) {
		DebugLog.logVerbose(TAG, "url: " + url);
		try {
			Drawable drawable = loadDrawable(url, new BackgroundImageCallback(
					this, url, view));
			// On a cache hit the drawable is applied at once, under the same checks that the
			// callbacks use.
			if (drawable != null && loadEnabled
					&& url.equals(view.getTag().toString())) {
				view.setBackgroundDrawable(drawable);
				view.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void displayImageWithMode(final String url,
			final ImageView view, final int mode) {
		DebugLog.logVerbose(TAG, "url: " + url);
		try {
			Drawable drawable = loadDrawable(url, new SizedImageCallback(
					this, url, view, mode));
			if (drawable != null && loadEnabled
					&& url.equals(view.getTag().toString())) {
				view.setBackgroundDrawable(drawable);
				// The height scales the image to a width of screenWidth/2.2. For example, a screen
				// 1080 wide gives about 490.9, so a 600x400 image gives a ratio of about 1.222 and
				// a height of 327, or 218 in mode 1.
				double radio = 1.0 * drawable.getIntrinsicWidth()
						/ (AppUtils.screenWidth / 2.2);
				int height = (int) (1.0 * drawable.getIntrinsicHeight() / radio);
				if (mode == 1) {
					height = height * 2 / 3;
				}
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT, height);
				view.setLayoutParams(params);
				view.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void displayImageWithProgress(final String url,
			final ProgressBar bar, final ImageView view) {
		DebugLog.logVerbose(TAG, "url: " + url);
		try {
			Drawable drawable = loadDrawable(url, new ProgressImageCallback(
					this, url, view, bar));
			if (drawable != null && loadEnabled
					&& url.equals(view.getTag().toString())) {
				// This method sets the image content rather than the background, and hides the
				// progress bar once the image is shown.
				view.setImageDrawable(drawable);
				bar.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public final void displayImageDirect(final String url, final ImageView view) {
		DebugLog.logVerbose(TAG, "url: " + url);
		try {
			Drawable drawable = loadDrawable(url, new ImageViewCallback(this,
					url, view));
			if (drawable != null && loadEnabled
					&& url.equals(view.getTag().toString())) {
				view.setImageDrawable(drawable);
				view.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
