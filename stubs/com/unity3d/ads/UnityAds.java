// Stand-in for the Unity Ads SDK. initialize with a game id makes ready every placement that the app
// has asked isReady about; showing a ready placement plays it to completion and uses it up. It
// reaches no network; each event is one log line.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    static final String TAG = "Unity";

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        if (gameId == null || gameId.isEmpty()) {
            Log.w(TAG, "game '' failed to initialize: no game id");
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
            return;
        }
        Log.i(TAG, "game " + gameId + " initialized");
        for (String placementId : new LinkedHashSet<>(asked)) {
            if (ready.add(placementId)) {
                Log.i(TAG, "placement " + placementId + " ready");
                listener.onUnityAdsReady(placementId);
            }
        }
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            Log.w(TAG, "placement " + placementId + " failed to show: not initialized");
            return;
        }
        if (!ready.remove(placementId)) {
            Log.w(TAG, "placement " + placementId + " failed to show: not ready");
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            return;
        }
        Log.i(TAG, "placement " + placementId + " shown");
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
