// Stand-in for Google Mobile Ads' interstitial (an ad service, not rebuilt): once loadAd has run
// the ad counts as loaded, and show() only records in the log that it was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    // The stand-in loads at once and never closes an ad, so no callback is due.
    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "shown: " + adUnitId);
    }
}
