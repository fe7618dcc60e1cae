/*
 * Callback for a back gesture, reported as a key code.
 */
package com.synolia.webmaster;

/**
 * Told of a back gesture; TouchHandler passes KeyEvent.KEYCODE_BACK for a horizontal swipe.
 */
interface BackKeyListener {
	void onBackKey(int keyCode);
}
