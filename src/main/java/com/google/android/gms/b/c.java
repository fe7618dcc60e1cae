/*
 * a() only enters and then leaves a synchronized block on its private lock object.
 */
package com.google.android.gms.b;

public final class c<TResult> {
    private Object a = new Object();

    c() {
    }

    public final void a() {
        synchronized (this.a) {
        }
    }
}
