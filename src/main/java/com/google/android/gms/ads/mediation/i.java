/*
 * Adds public fields to g: four strings, a list of formats.d values, one more such value and a k.
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

public class i extends g {
    public String d;
    public List<com.google.android.gms.ads.formats.d> e;
    public String f;
    public com.google.android.gms.ads.formats.d g;
    public String h;
    public String i;
    public com.google.android.gms.ads.k j;
}
