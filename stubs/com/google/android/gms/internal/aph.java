// Stand-in for the Play services marker annotation on ll and the mediation mappers.
package com.google.android.gms.internal;

public @interface aph {
}
