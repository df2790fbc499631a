// Stand-in for Google Mobile Ads' ad request (an ad service, not rebuilt): the plain stand-in
// requests no ads, so the builder only lets the app's calls run.
package com.google.android.gms.ads;

import android.location.Location;

public class AdRequest {

    public static class Builder {
        public Builder setLocation(Location location) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
