/*
 * Animator listener that makes the given view VISIBLE only when the animation ends, not when it
 * starts.
 */
package com.synolia.webmaster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class RecentAnimStart extends AnimatorListenerAdapter {

    private final View rl;

    RecentAnimStart(View rl) {
        this.rl = rl;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        rl.setVisibility(View.VISIBLE);
    }

}
