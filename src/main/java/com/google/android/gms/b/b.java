/*
 * Owns a d and forwards a(Exception) to it, returning d's answer.
 */
package com.google.android.gms.b;

public final class b<TResult> {
    public final d<TResult> a = new d<>();

    public final boolean a(Exception exception) {
        return this.a.a(exception);
    }
}
