/*
 * Supplies the gift detail ViewPager with one ImageView page per entry in activity.imageList; each
 * page loads its image by URL and opens the full-screen viewer when clicked.
 */
package com.brivovo.wanshida.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;

final class GiftImagePagerAdapter extends PagerAdapter {
	final GiftDetailActivity activity;

	GiftImagePagerAdapter(
			final GiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		// The page object is the ImageView itself, as returned by instantiateItem, so it can be
		// removed directly.
		container.removeView((ImageView) object);
	}

	@Override
	public int getCount() {
		return activity.imageList.size();
	}

	@Override
	public Object instantiateItem(
			final ViewGroup container, final int position) {
		final ImageView imageView = new ImageView(activity);
		// The placeholder stays until the loader replaces it, and ImageClickListener checks for it
		// to detect an image that has not loaded.
		imageView.setImageResource(R.drawable.default_icon);
		// The full URL is stored as the view's tag because ImageClickListener reads it back to
		// open the full-screen viewer.
		imageView.setTag(AppConfig.imageBaseUrl + activity.imageList.get(position));
		activity.imageLoader.displayImageDirect(AppConfig.imageBaseUrl + activity.imageList.get(position), imageView);
		imageView.setOnClickListener(new ImageClickListener(this,imageView));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		// Identity comparison works because instantiateItem returns the view it added as the
		// page's key.
		return view == object;
	}
}
