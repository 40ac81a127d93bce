package com.google.android.gms.ads;

import android.content.Context;

// Stand-in for Google Mobile Ads' InterstitialAd (not served here): never loads, so callers always take their no-ad path.
public class InterstitialAd {

    private final Context context;
    private String adUnitId;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Nothing is loaded.
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the ad: nothing to show, since none is ever loaded. */
    public void b() {
    }
}
