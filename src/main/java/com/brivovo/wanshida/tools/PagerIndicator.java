/*
 * Draws a horizontal row of dots centered in the view, with the dot at currentIndex larger and in
 * its own color, and reports taps on a dot's box through a RoundClickListener. Each draw
 * recomputes every dot position and records each dot's top-left corner in xPositions and
 * yPositions, which onTouchEvent hit-tests against. After setCurrentIndex the selected dot's
 * radius grows by one per draw until clamped at bigRoundR. Draw centers on the width and height
 * stored by onSizeChanged.
 */
package com.brivovo.wanshida.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * UI指示器
 */
public class PagerIndicator extends View {
	public PagerIndicator(Context context) {
		super(context);
		// Paints made here use the field defaults; draw rebuilds them from the current colors, so
		// colors set later still take effect.
		initPaints(bigRoundColor, smallRoundColor);
	}

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(bigRoundColor, smallRoundColor);

		// Attributes are read with a null namespace, so only unprefixed names in the layout XML
		// match; each missing one keeps the given default.
		smallRoundR = attrs
				.getAttributeIntValue(null, "small_round_r", 5/* 默认5 */);
		bigRoundR = attrs.getAttributeIntValue(null, "big_round_r", 10/* 默认10 */);
		bigRoundColor = attrs.getAttributeIntValue(null, "big_round_color",
				Color.parseColor("#cc0000")/* 默认红色 */);
		smallRoundColor = attrs.getAttributeIntValue(null, "small_round_color",
				Color.WHITE/* 默认白色 */);
		spacing = attrs.getAttributeIntValue(null, "spacing", 15/* 默认15 */);

		currentIndex = attrs.getAttributeIntValue(null, "currentIndex", 0/* 默认0 */);
		roundCount = attrs.getAttributeIntValue(null, "roundCount", 0/* 默认0 */);
		durationTime = attrs.getAttributeFloatValue(null, "durationTime", 50.0f/* 默认50 */);
	}

	public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// This constructor reads no attributes, so every value keeps its field default.
		initPaints(bigRoundColor, smallRoundColor);
	}

	/**
	 * 初始化画笔
	 * 
	 * @param bigColor
	 * @param smallColor
	 */
	private void initPaints(int bigColor, int smallColor) {
		smallPaint = new Paint();
		smallPaint.setColor(smallColor);
		smallPaint.setSubpixelText(true);
		smallPaint.setAntiAlias(true);

		bigPaint = new Paint();
		bigPaint.setColor(bigColor);
		bigPaint.setSubpixelText(true);
		bigPaint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Rebuilt on every draw because the color setters only store the value and invalidate.
		initPaints(bigRoundColor, smallRoundColor);
		// 每次绘制重新记录各点的位置
		xPositions.clear();
		yPositions.clear();

		// 当前Width/2-（len）/2+smallRoundR为第一个点的中心位置
		int firstRound = newWidth / 2 - ((roundCount - 1) * 2 * smallRoundR + bigRoundR * 2 + (roundCount - 2)
				* spacing + (bigRoundR + smallRoundR - spacing) * 2)
				/ 2 + smallRoundR;
		int nextRoundPos = firstRound;
		for (int i = 0; i < roundCount; i++) {
			// ///////////////////////////////迭加效果
			if (i == currentIndex) {
				// progress is always 0 here, so the next line adds exactly (0 - 2) * 0 + 1 = 1 per
				// draw. Starting from 0, the radius reaches 10 on the tenth draw and is clamped on
				// the eleventh, where animating turns false.
				float progress = 0.0f / durationTime;
				currentRadius += (progress - 2.0f) * (-5.0f * progress) + 1.0f;
				// Growth stops once the radius is clamped to bigRoundR; the round's full-size box is
				// recorded on every draw.
				if (currentRadius > bigRoundR) {
					animating = false;
					currentRadius = bigRoundR;
				}
				xPositions.add((float) (nextRoundPos - bigRoundR));
				yPositions.add((float) (newHeight / 2 - bigRoundR));
				canvas.drawCircle(nextRoundPos, newHeight / 2, currentRadius,
						bigPaint);
			} else {
				canvas.drawCircle(nextRoundPos, newHeight / 2, smallRoundR,
						smallPaint);
				xPositions.add((float) (nextRoundPos - smallRoundR));
				yPositions.add((float) (newHeight / 2 - smallRoundR));
			}
			// Centers step by spacing plus one small diameter for every dot, the large one
			// included: 78, 103, 128 in the example above.
			nextRoundPos = nextRoundPos + spacing + smallRoundR * 2;
		}

	}

	public int getBigRoundColor() {
		return bigRoundColor;
	}

	public int getBigRoundR() {
		return bigRoundR;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public float getDurationTime() {
		return durationTime;
	}

	public int getNewHeight() {
		return newHeight;
	}

	public int getNewWidth() {
		return newWidth;
	}

	public int getOldHeight() {
		return oldHeight;
	}

	public int getOldWidth() {
		return oldWidth;
	}

	public int getRoundCount() {
		return roundCount;
	}

	public int getSmallRoundColor() {
		return smallRoundColor;
	}

	public int getSmallRoundR() {
		return smallRoundR;
	}

	public int getSpacing() {
		return spacing;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		newWidth = w;
		newHeight = h;
		oldWidth = oldw;
		oldHeight = oldh;
	};

	int refreshInterval = 10;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Positions are read by round index; only the rounds recorded by the last draw are checked.
		for (int i = 0; i < roundCount && i < xPositions.size(); i++) {
			// 当前的大圆
			if (i == currentIndex
					&& x > xPositions.get(i)
					&& x < xPositions.get(i) + bigRoundR * 2
					&& y > yPositions.get(i)
					&& y < yPositions.get(i) + bigRoundR * 2) {
				// The current dot is tested against its full big-radius box; a touch on it that
				// misses this box still reaches the small-dot test below, measured from the same
				// recorded corner.
				if (onRoundClickListener != null)

					onRoundClickListener.onRoundClick(i);

				break;
			}

			// 小圆，左右各扩展半个间距
			if (x > xPositions.get(i) - spacing / 2
					&& x < xPositions.get(i) + spacing / 2 + smallRoundR
							* 2
					&& y > yPositions.get(i)
					&& y < yPositions.get(i) + smallRoundR * 2) {
				// The small-dot box is widened by spacing / 2 on each side, integer-divided: 7
				// pixels when spacing is 15.
				if (onRoundClickListener != null)

					onRoundClickListener.onRoundClick(i);

				break;
			}

		}

		// The event always goes on to View's handling; the action type is never checked, so each
		// event of one gesture landing in a box can call the listener again.
		return super.onTouchEvent(event);
	}

	public void setBigRoundColor(int bigRoundColor) {
		this.bigRoundColor = bigRoundColor;
		invalidate();
	}

	public void setBigRoundR(int bigRoundR) {
		this.bigRoundR = bigRoundR;
		invalidate();
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
		animating = true;
		// Restarting from 0 makes the new current dot grow one unit per draw; a new thread running
		// IndicatorRefreshTask is started on every call.
		currentRadius = 0.0f;

		new Thread(new IndicatorRefreshTask(this)).start();
	}

	public void setDurationTime(float durationTime) {
		this.durationTime = durationTime;
	}

	public void setNewHeight(int newHeight) {
		this.newHeight = newHeight;
		invalidate();
	}

	public void setNewWidth(int newWidth) {
		this.newWidth = newWidth;
		invalidate();
	}

	public void setOldHeight(int oldHeight) {
		this.oldHeight = oldHeight;
		invalidate();
	}

	public void setOldWidth(int oldWidth) {
		this.oldWidth = oldWidth;
		invalidate();
	}

	public void setOnRoundClickListener(RoundClickListener l) {
		onRoundClickListener = l;
	}

	public void setRoundCount(int roundCount) {
		this.roundCount = roundCount;
		invalidate();
	}

	public void setSmallRoundColor(int smallRoundColor) {
		this.smallRoundColor = smallRoundColor;
		invalidate();
	}

	public void setSmallRoundR(int smallRoundR) {
		this.smallRoundR = smallRoundR;
		invalidate();
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
		invalidate();
	}

	private int newWidth, newHeight, oldWidth, oldHeight; // 控件属性：宽度，高度，旧的宽度，旧的高度
	private int bigRoundColor = Color.GREEN; // 默认大的圆的颜色
	private int bigRoundR = 10; // 默认大的圆的半径
	private int currentIndex = 0; // 默认现在的圆的索引
	private int roundCount = 0; // 默认圆的个数
	private int smallRoundColor = Color.RED; // 默认的小的圆的颜色
	private int smallRoundR = 5; // 默认小的圆的半径
	private int spacing = 15; // 默认的间距
	private Paint bigPaint, smallPaint; // 大的圆画笔，小的圆画笔
	private float durationTime = 50.0f; // 动画持续时间

	/**
	 * Package-visible; cleared by draw when the current radius is clamped and set again by
	 * setCurrentIndex.
	 */
	boolean animating = true; // 动画开启

	/**
	 * Starts at bigRoundR's default of 10, so before any setCurrentIndex the first draw clamps the
	 * current dot straight back to bigRoundR.
	 */
	private float currentRadius = bigRoundR; // 当前显示的圆的半径

	/**
	 * 存储每一个元素的信息，包括左上角的位置
	 */
	private List<Float> xPositions = new ArrayList<Float>(); // 记录每一个元素坐标点
	/**
	 * Parallel to xPositions by dot index; both are refilled on every draw, so touches before the
	 * first draw match nothing.
	 */
	private List<Float> yPositions = new ArrayList<Float>();

	private RoundClickListener onRoundClickListener; // 每一个元素点击事件监听器
}
