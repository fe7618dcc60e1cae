// Stand-in for the Play services task base type that com.google.android.gms.b.d extends.
package com.google.android.gms.b;

public abstract class a_2<TResult> {
}
