/*
 * Holds a public Bundle that starts empty, two boolean flags and an empty method that takes a
 * View.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.aph;

@aph
public class g {
	public Bundle c = new Bundle();
	public boolean a;
	public boolean b;

	public void a(View v){}
}
