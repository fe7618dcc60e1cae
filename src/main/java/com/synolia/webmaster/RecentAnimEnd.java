/*
 * Animator listener that sets the given view to GONE once its animation ends, so it then takes no
 * layout space.
 */
package com.synolia.webmaster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class RecentAnimEnd extends AnimatorListenerAdapter {

    private final View rl;

    RecentAnimEnd(View rl) {
        this.rl = rl;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        rl.setVisibility(View.GONE);
    }

}
