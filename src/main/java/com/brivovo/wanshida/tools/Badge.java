/*
 * Puts the target view and this small TextView together in a new FrameLayout that takes the
 * target's place, so the count can sit over one corner. The constructor styles the text and
 * attaches it hidden. The setters only store values; show applies position, margin, corner radius
 * and colour each time it is called.
 */
package com.brivovo.wanshida.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 显示在目标控件角上的数字角标（如购物车按钮上的商品数）
 */
public class Badge extends TextView {
	/** 角标位置: 1 左上, 2 右上, 3 左下, 4 右下 */
	private int badgePosition = 2;
	/**
	 * Applied in pixels on all four sides by show.
	 */
	private int badgeMargin = 0;
	private int cornerRadius = 0;
	private int backgroundColor = Color.RED;

	public Badge(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setTextSize(12);
		setGravity(Gravity.CENTER);
		setPadding(6, 0, 6, 0);
		setVisibility(View.GONE);
		attachTo(target);
	}

	/** 用一个FrameLayout替换目标控件，目标与角标同在其中 */
	private void attachTo(View target) {
		ViewParent parent = target.getParent();
		// A target not yet inside a ViewGroup is left alone, and the badge then belongs to no
		// layout.
		if (!(parent instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) parent;
		int index = group.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		group.removeView(target);
		FrameLayout container = new FrameLayout(getContext());
		// Reusing the same index and layout params leaves the surrounding layout as it was.
		group.addView(container, index, params);
		container.addView(target, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Added last, so it draws above the target.
		container.addView(this);
	}

	public void setBadgePosition(int position) {
		badgePosition = position;
	}

	public void setBadgeMargin(int margin) {
		badgeMargin = margin;
	}

	public void setBadgeCornerRadius(int radius) {
		cornerRadius = radius;
	}

	public void setBadgeBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void show() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		switch (badgePosition) {
		case 1:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case 3:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case 4:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		// Any value other than 1, 3 or 4 puts the badge at the top right.
		default:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		}
		lp.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
		setLayoutParams(lp);
		float r = cornerRadius;
		// Eight radii, one x and y pair for each corner; a radius of 0 gives square corners.
		ShapeDrawable background = new ShapeDrawable(new RoundRectShape(
				new float[] { r, r, r, r, r, r, r, r }, null, null));
		background.getPaint().setColor(backgroundColor);
		setBackgroundDrawable(background);
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
