/*
 * Extends ScrollView to stop intercepting a gesture once its summed horizontal travel exceeds its
 * vertical travel, so a child can handle sideways swipes.
 */
package com.brivovo.wanshida.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NoHorizontalScrollView extends ScrollView
{
  private float lastX;
  private float lastY;
  private float totalDeltaX;
  private float totalDeltaY;

  public NoHorizontalScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public boolean onInterceptTouchEvent(MotionEvent ev) {
	  switch (ev.getAction()) {
	case MotionEvent.ACTION_DOWN:
		this.totalDeltaY = 0.0F;
	    this.totalDeltaX = 0.0F;
	    this.lastX = ev.getX();
	    this.lastY = ev.getY();
		break;
	case MotionEvent.ACTION_MOVE:
		float x = ev.getX();
	    float y = ev.getY();
	    // Absolute steps are summed, so zig-zags count fully: moves of (5,2) then (4,3) give X 9
	    // and Y 5, and interception stops; a tie still goes to ScrollView.
	    this.totalDeltaX += Math.abs(x - this.lastX);
	    this.totalDeltaY += Math.abs(y - this.lastY);
	    this.lastX = x;
	    this.lastY = y;
	    // 横向移动多于纵向时不拦截，交给子视图处理
	    if (this.totalDeltaX > this.totalDeltaY) {
	    	return false;
	    }
		break;
	}
	  return super.onInterceptTouchEvent(ev);
  }
}
