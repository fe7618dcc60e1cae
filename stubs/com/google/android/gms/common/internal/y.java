// Stand-in for the Play services precondition checks that com.google.android.gms.b.d calls.
package com.google.android.gms.common.internal;

public final class y {
    private y() {
    }

    public static void a(boolean expression, Object message) {
        if (!expression)
            throw new IllegalStateException(String.valueOf(message));
    }

    public static <T> T a(T reference, Object message) {
        if (reference == null)
            throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
