/*
 * Records completion in flag c, guarded by lock a. a(Exception) sets c on its first call and
 * returns true, and returns false on any later call. It calls b.a() only after leaving the lock.
 * The exception itself is not stored.
 */
package com.google.android.gms.b;

import com.google.android.gms.common.internal.y;

public final class d<TResult> extends a_2<TResult> {
    public boolean c;
    public final c<TResult> b = new c<>();
    public final Object a = new Object();

    d() {
    }

    public final void a() {
        y.a(!this.c, "Task is already complete");
    }

    public final boolean a(Exception exception) {
        y.a(exception, "Exception must not be null");
        synchronized (this.a) {
            if (this.c) {
                return false;
            }
            this.c = true;
        }
        this.b.a();
        return true;
    }
}
