package com.google.android.gms.ads;

import android.content.Context;

// Stand-in for Google Mobile Ads' InterstitialAd (not served here): never loads, so callers always take their no-ad path.
public class InterstitialAd {

    /**
     * Context ignored here; the SDK's ad uses it to load.
     */
    public InterstitialAd(Context context) {
    }

    /** No ad unit is ever asked for. */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Nothing is loaded.
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the ad: nothing to show, since none is ever loaded. */
    public void show() {
    }
}
