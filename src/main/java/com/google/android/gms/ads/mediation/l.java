/*
 * Declares one method, getVideoController, which returns an abf.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.abf;

public interface l {
    abf getVideoController();
}
