// Stand-in for the Facebook Audience Network SDK: an interstitial that loads at once when it has a
// placement id, and reports an error without one. It reaches no network; each event is one log line.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    static final String TAG = "Facebook";

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            Log.w(TAG, "placement '' failed to load: no placement id");
            listener.onError(this, new AdError("No placement id"));
            return;
        }
        loaded = true;
        Log.i(TAG, "placement " + placementId + " loaded");
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w(TAG, "placement " + placementId + " failed to show: not loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "placement " + placementId + " shown");
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
    }

    public void destroy() {
        loaded = false;
    }
}
