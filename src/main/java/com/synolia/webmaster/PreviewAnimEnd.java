/*
 * Animator listener for the end of a slide: it hides the LinearLayout pl and brings back the
 * RelativeLayout tc.
 */
package com.synolia.webmaster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

final class PreviewAnimEnd extends AnimatorListenerAdapter {

    private final RelativeLayout tc;
    private final LinearLayout pl;

    PreviewAnimEnd(RelativeLayout tc, LinearLayout pl) {
        this.tc = tc;
        this.pl = pl;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The preview has slid out: the editor comes back.
        pl.setVisibility(View.GONE);
        // Translation and alpha are reset before tc is shown, so it always reappears at its rest
        // position and fully opaque, whatever the animation left.
        tc.setTranslationX(0);
        tc.setAlpha(1f);
        tc.setVisibility(View.VISIBLE);
    }

}
