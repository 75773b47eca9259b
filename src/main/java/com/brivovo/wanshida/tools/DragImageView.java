/*
 * Shows a bitmap through an image matrix that a one-finger drag moves and a two-finger pinch
 * scales. setImageBitmap centres the bitmap using the screen size passed to the two setters
 * beforehand. Each gesture restores the matrix saved at its start and applies the whole offset or
 * scale since then, so changes never pile up frame by frame.
 */
package com.brivovo.wanshida.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的ImageView（全屏查看图片用）
 */
public class DragImageView extends ImageView {
	private int screenW;
	private int screenH;
	private TouchMode mode = TouchMode.NONE;
	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	private float startX, startY;
	private float startDistance;

	public DragImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setScreen_W(int screenW) {
		this.screenW = screenW;
	}

	public void setScreen_H(int screenH) {
		this.screenH = screenH;
	}

	/** 图片居中显示 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		matrix.reset();
		if (bm != null) {
			// Centring relies on screenW and screenH being set first; left at zero, a 200×100
			// bitmap would be shifted to (-100, -50).
			matrix.postTranslate((screenW - bm.getWidth()) / 2f, (screenH - bm.getHeight()) / 2f);
		}
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			startX = event.getX();
			startY = event.getY();
			mode = TouchMode.DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(event);
			// Under 10 pixels apart the mode stays as it was, which keeps the later division by
			// startDistance away from a near-zero divisor.
			if (startDistance > 10f) {
				savedMatrix.set(matrix);
				mode = TouchMode.ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == TouchMode.DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startX, event.getY() - startY);
			} else if (mode == TouchMode.ZOOM) {
				// Fingers 100 pixels apart at the start and 150 now give a scale of 1.5, applied
				// about the screen centre and not about the fingers.
				float scale = distance(event) / startDistance;
				matrix.set(savedMatrix);
				matrix.postScale(scale, scale, screenW / 2f, screenH / 2f);
			}
			setImageMatrix(matrix);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting either finger ends the gesture, so the finger still down moves nothing until
			// a new ACTION_DOWN.
			mode = TouchMode.NONE;
			break;
		default:
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		if (event.getPointerCount() < 2) {
			return 0f;
		}
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
