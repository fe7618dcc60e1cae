// Stand-in for the Play services video controller returned by mediation.l.
package com.google.android.gms.internal;

public class abf {
}
