/*
 * Adds public fields to g: five strings, a double, a list of formats.d values, one more such value
 * and a k.
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

public class h extends g {
    public String d;
    public List<com.google.android.gms.ads.formats.d> e;
    public String f;
    public com.google.android.gms.ads.formats.d g;
    public String h;
    public double i;
    public String j;
    public String k;
    public com.google.android.gms.ads.k l;
}
