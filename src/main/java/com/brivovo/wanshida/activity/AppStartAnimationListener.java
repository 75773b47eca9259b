/*
 * Waits for the start-up animation to end, then hands control to AppStartActivity.startWelcome;
 * the start and repeat callbacks do nothing.
 */
package com.brivovo.wanshida.activity;

import android.view.animation.Animation;

final class AppStartAnimationListener implements Animation.AnimationListener {
	final AppStartActivity activity;

	AppStartAnimationListener(AppStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		AppStartActivity.startWelcome(activity);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
