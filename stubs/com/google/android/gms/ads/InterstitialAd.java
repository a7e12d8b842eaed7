// Stand-in for the AdMob SDK (Google Mobile Ads): an interstitial that loads at once when it has an
// ad unit id, and fails to load without one. It reaches no network; each event is one log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    static final String TAG = "AdMob";

    private String adUnitId = "";
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            Log.w(TAG, "unit '' failed to load: no ad unit id");
            listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            return;
        }
        loaded = true;
        Log.i(TAG, "unit " + adUnitId + " loaded");
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w(TAG, "unit " + adUnitId + " failed to show: not loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "unit " + adUnitId + " shown");
        listener.onAdOpened();
    }
}
