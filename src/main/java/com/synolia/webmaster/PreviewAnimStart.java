/*
 * Mirror of PreviewAnimEnd: when the animation ends it hides the RelativeLayout tc and shows the
 * LinearLayout pl.
 */
package com.synolia.webmaster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

final class PreviewAnimStart extends AnimatorListenerAdapter {

    private final LinearLayout pl;
    private final RelativeLayout tc;

    PreviewAnimStart(LinearLayout pl, RelativeLayout tc) {
        this.pl = pl;
        this.tc = tc;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The editor has slid out: the preview takes its place.
        tc.setVisibility(View.GONE);
        // pl gets translation 0 and full opacity before it becomes visible, so it appears in place
        // and opaque whatever state the animation left it in.
        pl.setTranslationX(0);
        pl.setAlpha(1f);
        pl.setVisibility(View.VISIBLE);
    }

}
