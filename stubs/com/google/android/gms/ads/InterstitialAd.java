/*
 * Needs no Context, unlike the SDK's constructor.
 */
package com.google.android.gms.ads;

import android.util.Log;

/** Stand-in for the ads SDK's interstitial ad; the ad service is not rebuilt, so it has no ad to show. */
public class InterstitialAd {

    public void show() {
        Log.i("InterstitialAd", "interstitial requested; no ad to show");
    }
}
