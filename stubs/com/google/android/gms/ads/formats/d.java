// Stand-in for the ad SDK's native ad image type named by the mediation mappers.
package com.google.android.gms.ads.formats;

public abstract class d {
}
