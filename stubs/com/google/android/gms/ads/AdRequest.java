// Stand-in for the AdMob SDK (Google Mobile Ads): the request that an interstitial loads with.
// It carries nothing and reaches no network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
