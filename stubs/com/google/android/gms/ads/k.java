// Stand-in for the ad SDK's video controller type named by the mediation mappers.
package com.google.android.gms.ads;

public class k {
}
