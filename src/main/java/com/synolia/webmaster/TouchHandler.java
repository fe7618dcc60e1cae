/*
 * Turns GestureDetector callbacks into a mode that the editor reads after feeding touch events
 * through gestureDetector. A new touch resets the mode, a mostly sideways drag marks a scroll, and
 * a long enough sideways fling reports a back key to the listener. The callbacks run only for
 * events passed to gestureDetector, because the detector is built around this object.
 */
package com.synolia.webmaster;

import android.content.Context;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Sees the screen's touches while enableInputMethodTouches is set. A horizontal swipe is a back
 * gesture; gestureMode tells Editor.dispatchTouchEvent what to do with the event: 0 pass it,
 * 1 cancel it (a swipe was recognised), 2 a horizontal scroll is under way.
 */
final class TouchHandler extends GestureDetector.SimpleOnGestureListener {
	final GestureDetector gestureDetector;
	int gestureMode = 0;
	/**
	 * This class only ever sets this to true, never back to false.
	 */
	boolean scrolling = false;
	boolean enableInputMethodTouches = false;
	private final BackKeyListener listener;
	private final float minSwipe;

	TouchHandler(Context context, BackKeyListener listener) {
		this.listener = listener;
		gestureDetector = new GestureDetector(context, this);
		// 80 density-independent pixels in physical pixels; at density 2.0 a fling must cover 160
		// px sideways.
		minSwipe = 80 * context.getResources().getDisplayMetrics().density;
	}

	private static boolean horizontal(MotionEvent e1, MotionEvent e2) {
		// Sideways means X travel above twice the Y travel: 100 across and 40 down passes (100 >
		// 80), while 100 across and 50 down fails. A missing first event never counts.
		return e1 != null && Math.abs(e2.getX() - e1.getX()) > 2 * Math.abs(e2.getY() - e1.getY());
	}

	@Override
	public boolean onDown(MotionEvent e) {
		gestureMode = 0;
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (!horizontal(e1, e2))
			return false;
		gestureMode = 2;
		scrolling = true;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A sideways fling shorter than minSwipe returns false and leaves the mode as onScroll set
		// it, usually 2.
		if (!horizontal(e1, e2) || Math.abs(e2.getX() - e1.getX()) < minSwipe)
			return false;
		gestureMode = 1;
		listener.onBackKey(KeyEvent.KEYCODE_BACK);
		return true;
	}
}
