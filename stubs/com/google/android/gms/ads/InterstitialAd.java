// Stand-in for Google Mobile Ads' interstitial (an ad service, not rebuilt): once loadAd has run
// the ad counts as loaded; show() records in the log that it was shown, then closes the ad as a
// user would, through the listener's onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded = false;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the real ad, this never calls onAdOpened.
     */
    public void show() {
        Log.i("InterstitialAd", "shown: " + adUnitId);
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
