/*
 * Manages full-screen interstitial ads from one of three networks, AdMob, Facebook Audience
 * Network or Unity Ads, picked by matching adType against network names that setup reads from the
 * "acta" preferences. A caller either uses loadAndShow, whose load callback hands the ad to
 * showLoaded, or uses preload, then isPreloaded and showPreloaded. Both show paths count the
 * request in per-day "bras" keys. They then call showAd at once, or start concerts for a result
 * and let onActivityResult call showAd. All state is static and shared, so each call overwrites
 * the activity, placement and instance choice that listeners and showAd read later. setup and
 * setAdType must run before any load: with adType null each load throws and only reports the
 * error.
 */
package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class foliage {
    public static String preloadPlacement;
    /**
     * Incremented by every loadAndShow and preload call and reset only by setup; isPreloaded
     * answers false while it is zero.
     */
    private static int loadCount;
    /**
     * Reassigned from the calling activity at the start of most methods and inside click
     * listeners; every listener reads whichever instance is current when its callback fires.
     */
    private static SharedPreferences prefs;
    private static AdRequest adRequest;
    /**
     * Held in lower case, but adTypeAdmob, adTypeFacebook and adTypeUnity are used exactly as
     * stored. A stored name such as "Admob" can therefore never match, and every load silently
     * takes no branch.
     */
    private static String adType;
    public static String preloadUnityPlacement = "";
    public static String preloadUnityGameId = "";
    private static InterstitialAd fbInterstitial;
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static String loadPlacement;
    public static String shownPlacement;
    /**
     * Set to "" by setup and used as the default for every preference read. It also replaces dash
     * in the date keys; both are null until setup runs, so todaysShows and todaysClicks throw if
     * called first.
     */
    private static String empty;
    /**
     * Appended to AdMob error codes and to logged messages; comes from the "pascal" preference.
     */
    private static String errorSuffix;
    public static com.google.android.gms.ads.InterstitialAd preloadedAdmobInterstitial;
    public static String unityPlacement = "";
    public static String unityGameId = "";
    /**
     * The activity of the latest loadAndShow or preload call. isPreloaded and showPreloaded
     * compare class names against it, and Unity shows and the concerts launch in showLoaded use
     * it.
     */
    private static Activity currentActivity;
    public static String latestPlacement;
    private static String adTypeFacebook;
    private static Context activityContext;
    private static InterstitialAd preloadedFbInterstitial;
    /**
     * Set only by showPreloaded, so it stays null until that method has run once. isPreloaded and
     * showAd still pass it to their toasts.
     */
    private static Context appContext;
    private static String adTypeAdmob;
    /**
     * Fallback string for the "proposals" preference before it is parsed into requestAdRulecode.
     */
    private static String ruleCode;
    /**
     * Request code for the concerts activity; onActivityResult shows the ad only when a result
     * carries this same code.
     */
    private static int requestAdRulecode;
    private static String dash;
    /**
     * True after showLoaded and false after showPreloaded; showAd uses it to choose between the
     * loadAndShow and preload instances.
     */
    private static boolean fromLoadAndShow;
    private static String adTypeUnity;
    /**
     * The activity passed to showPreloaded; concerts is launched from it, so its result returns to
     * that activity.
     */
    private static Activity pendingActivity;

    /**
     * A null type throws NullPointerException here and is not caught.
     */
    public static void setAdType(String type) {
        adType = type.toLowerCase();
    }

    public static void setup(Activity callingActivity) {
        // adTypeFacebook acts as the initialized flag. getString never returns null when given the
        // "" default, so after the first call the block never runs again in the process, even when
        // the stored value is missing.
        if (adTypeFacebook == null) {
            // Every method reopens the "acta" file so that prefs follows the latest activity.
            prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            errorSuffix = prefs.getString("pascal", empty);
            ruleCode = prefs.getString("ruled", empty);
            adTypeFacebook = prefs.getString("buildings", empty);
            adTypeAdmob = prefs.getString("elderly", empty);
            adTypeUnity = prefs.getString("balls", empty);
            // Example: "proposals" stored as "7" gives 7; if it is absent, the "ruled" string is
            // parsed instead. If neither is numeric, NumberFormatException leaves setup, with dash
            // still null.
            requestAdRulecode = Integer.parseInt(prefs.getString("proposals", ruleCode));
            dash = "-";
        }
    }

    public static long todaysShows(Activity callingActivity, String suffix) {
        // java.sql.Date prints yyyy-mm-dd. With the dashes removed the key is "bras" + yyyymmdd +
        // suffix, so each local day starts a new counter at 0. This counts show requests, written
        // by showPreloaded and showLoaded.
        String key = "bras" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + suffix;
        // The key is built before prefs is reopened, so it needs setup to have set dash and empty.
        prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    /**
     * Same day-key scheme with the "raghuvir" prefix. The load listeners increment these keys on
     * an ad click, on leaving the app, or when Unity finishes with COMPLETED or ERROR.
     */
    public static long todaysClicks(Activity callingActivity, String suffix) {
        String key = "raghuvir" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + suffix;
        prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    /**
     * Each call raises the persistent "crush" counter for the placement, whether or not it returns
     * true, and that counter is not split by day. Trace with minimumRequestBeforeLoad 2 and
     * loadEvery 3: counts 1 and 2 fail, 3 gives 0 % 3 and passes, 4 and 5 fail, and 6 passes. The
     * daily cap compares the count under "stealing" plus placement with maxPerDay. A loadEvery of
     * 0 throws ArithmeticException once the counter passes the minimum, and null Long arguments
     * throw on unboxing.
     */
    public static Boolean passesGate(Activity callingActivity, String placement, Long minimumRequestBeforeLoad, Long loadEvery, Long maxPerDay) {
        prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "crush" + placement;
        Long newCounter = prefs.getLong(key, 0L) + 1L;
        editor.putLong(key, newCounter);
        editor.apply();
        prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
        Long todaysCount = prefs.getLong("stealing" + placement, 0L);
        Long adsShowedBefore = newCounter - minimumRequestBeforeLoad - 1L;
        if (newCounter > minimumRequestBeforeLoad && adsShowedBefore.longValue() % loadEvery.longValue() == 0L && todaysCount < maxPerDay) {
            return true;
        }
        return false;
    }

    /**
     * Loads an ad and shows it as soon as it arrives. The listeners read the static fields at
     * callback time, so a later call to this method or preload changes the activity and context
     * they use.
     */
    public static void loadAndShow(String adId, Activity callingActivity, Long waitMillis, String placement) {
        // Opened before the try so that both the catch block and the later callbacks have
        // preferences to read the "abhimanyu" debug flag from.
        prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
        try {
            currentActivity = callingActivity;
            activityContext = callingActivity;
            loadPlacement = placement;
            latestPlacement = placement;
            loadCount++;
            // If adType matches none of the three names, nothing is loaded and, unlike preload,
            // nothing is reported.
            if (adType.equals(adTypeAdmob)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(callingActivity);
                admobInterstitial.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The show goes through showLoaded rather than straight to the instance,
                        // so it is counted under "bras" and can wait behind concerts first.
                        if (admobInterstitial != null) {
                            // Unboxes waitMillis. A null Long here throws inside the SDK callback,
                            // outside the surrounding try.
                            showLoaded(currentActivity, waitMillis, placement);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // Toasts appear only when the "abhimanyu" flag is set.
                        if (prefs.getBoolean("abhimanyu", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Count today's clicks for this placement and for the shared key.
                        SharedPreferences.Editor editor = prefs.edit();
                        // loadPlacement is read when the click happens, so a later loadAndShow for
                        // another placement moves this count to that placement. The second key
                        // uses the stored "kalpa" value as a shared total.
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "raghuvir" + date.replace(dash, empty) + loadPlacement;
                        editor.putLong(key, prefs.getLong(key, 0L) + 1);
                        String key2 = "raghuvir" + date.replace(dash, empty) + prefs.getString("kalpa", empty);
                        editor.putLong(key2, prefs.getLong(key2, 0L) + 1);
                        editor.apply();
                        // Reopened from currentActivity, so later listener reads follow the most
                        // recent loading activity.
                        prefs = currentActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if (adType.equals(adTypeFacebook)) {
                fbInterstitial = new InterstitialAd(callingActivity, adId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("abhimanyu", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (fbInterstitial != null) {
                            // Facebook ads show straight from the load callback and skip
                            // showLoaded, so waitMillis is ignored, no "bras" count is written and
                            // fromLoadAndShow is not set.
                            fbInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "raghuvir" + date.replace(dash, empty) + loadPlacement;
                        editor.putLong(key, prefs.getLong(key, 0L) + 1);
                        String key2 = "raghuvir" + date.replace(dash, empty) + prefs.getString("kalpa", empty);
                        editor.putLong(key2, prefs.getLong(key2, 0L) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitial.loadAd();
            } else if (adType.equals(adTypeUnity)) {
                // Unity ids come as "gameId#placementId".
                String[] parts = adId.split("#");
                // Cleared before parsing so that a rejected id cannot leave the previous game id
                // and placement in place for showAd.
                unityGameId = "";
                unityPlacement = "";
                if (parts.length == 2) {
                    unityGameId = parts[0];
                    unityPlacement = parts[1];
                    // A placement that is not ready yet shows through onUnityAdsReady after
                    // initialize; one that is already ready shows at once.
                    if (!UnityAds.isReady(unityPlacement)) {
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // The listener can be told about any placement becoming ready;
                                // only the one requested last in unityPlacement is shown.
                                if (placementId.equals(unityPlacement)) {
                                    UnityAds.show(currentActivity, unityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Both COMPLETED and ERROR raise the same "raghuvir" counters; a
                                // SKIPPED finish changes nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key = "raghuvir" + date.replace(dash, empty) + loadPlacement;
                                    editor.putLong(key, prefs.getLong(key, 0L) + 1);
                                    String key2 = "raghuvir" + date.replace(dash, empty) + prefs.getString("kalpa", empty);
                                    editor.putLong(key2, prefs.getLong(key2, 0L) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor2 = prefs.edit();
                                    String date2 = new Date(System.currentTimeMillis()).toString();
                                    String key3 = "raghuvir" + date2.replace(dash, empty) + loadPlacement;
                                    editor2.putLong(key3, prefs.getLong(key3, 0L) + 1);
                                    String key4 = "raghuvir" + date2.replace(dash, empty) + prefs.getString("kalpa", empty);
                                    editor2.putLong(key4, prefs.getLong(key4, 0L) + 1);
                                    editor2.apply();
                                    prefs = currentActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("abhimanyu", false)) {
                                    Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }
                        }, prefs.getBoolean("abhimanyu", false));
                    } else {
                        UnityAds.show(currentActivity, unityPlacement);
                    }
                } else if (prefs.getBoolean("abhimanyu", false)) {
                    Toast.makeText(activityContext, prefs.getString("cubs", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Catches, for example, the NullPointerException thrown when adType was never set; the
            // ad is then simply not loaded.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("abhimanyu", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads without showing. The ad is shown later through showPreloaded and showAd, and
     * isPreloaded reports readiness only for ads loaded here.
     */
    public static void preload(String adId, Activity callingActivity, String placement) {
        // Same preparation as loadAndShow, but the placement goes to preloadPlacement, which only
        // the preload listeners read.
        prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
        try {
            currentActivity = callingActivity;
            activityContext = callingActivity;
            preloadPlacement = placement;
            latestPlacement = placement;
            loadCount++;
            if (adType.equals(adTypeAdmob)) {
                preloadedAdmobInterstitial = new com.google.android.gms.ads.InterstitialAd(callingActivity);
                preloadedAdmobInterstitial.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                // onAdLoaded does nothing here; readiness is polled later through isPreloaded, and
                // the ad is shown by showAd.
                preloadedAdmobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("processors", errorCode + errorSuffix);
                        if (prefs.getBoolean("abhimanyu", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        // Clicks are counted against preloadPlacement as it stands at click time,
                        // not as it was when preload was called.
                        String key = "raghuvir" + date.replace(dash, empty) + preloadPlacement;
                        editor.putLong(key, prefs.getLong(key, 0L) + 1);
                        String key2 = "raghuvir" + date.replace(dash, empty) + prefs.getString("kalpa", empty);
                        editor.putLong(key2, prefs.getLong(key2, 0L) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
                preloadedAdmobInterstitial.loadAd(adRequest);
            } else if (adType.equals(adTypeFacebook)) {
                preloadedFbInterstitial = new InterstitialAd(callingActivity, adId);
                preloadedFbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("processors", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("abhimanyu", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "raghuvir" + date.replace(dash, empty) + preloadPlacement;
                        editor.putLong(key, prefs.getLong(key, 0L) + 1);
                        String key2 = "raghuvir" + date.replace(dash, empty) + prefs.getString("kalpa", empty);
                        editor.putLong(key2, prefs.getLong(key2, 0L) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                preloadedFbInterstitial.loadAd();
            } else if (adType.equals(adTypeUnity)) {
                // Parsed the same way as in loadAndShow, except that a rejected id reports nothing
                // and an already ready placement needs no further work.
                String[] parts = adId.split("#");
                preloadUnityGameId = "";
                preloadUnityPlacement = "";
                if (parts.length == 2) {
                    preloadUnityGameId = parts[0];
                    preloadUnityPlacement = parts[1];
                    if (!UnityAds.isReady(preloadUnityPlacement)) {
                        // initialize is called only for a placement that is not ready yet, and
                        // this listener's onUnityAdsReady does nothing, so the ad waits for
                        // showAd.
                        UnityAds.initialize(currentActivity, preloadUnityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key = "raghuvir" + date.replace(dash, empty) + preloadPlacement;
                                    editor.putLong(key, prefs.getLong(key, 0L) + 1);
                                    String key2 = "raghuvir" + date.replace(dash, empty) + prefs.getString("kalpa", empty);
                                    editor.putLong(key2, prefs.getLong(key2, 0L) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor2 = prefs.edit();
                                    String date2 = new Date(System.currentTimeMillis()).toString();
                                    String key3 = "raghuvir" + date2.replace(dash, empty) + preloadPlacement;
                                    editor2.putLong(key3, prefs.getLong(key3, 0L) + 1);
                                    String key4 = "raghuvir" + date2.replace(dash, empty) + prefs.getString("kalpa", empty);
                                    editor2.putLong(key4, prefs.getLong(key4, 0L) + 1);
                                    editor2.apply();
                                    prefs = currentActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("abhimanyu", false)) {
                                    Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }
                        }, prefs.getBoolean("abhimanyu", false));
                    }
                }
            } else if (prefs.getBoolean("abhimanyu", false)) {
                Toast.makeText(activityContext, activityContext.getSharedPreferences("acta", Context.MODE_PRIVATE).getString("cubs", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("processors", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("abhimanyu", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Ready only if the caller is the same activity class as the last load call and at least one
     * load has been requested. Checks only the instances created by preload.
     */
    public static boolean isPreloaded(Activity callingActivity) {
        if (currentActivity == null) {
            return false;
        }
        if (callingActivity == null) {
            return false;
        }
        prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
        // Activities are compared by class name, so another instance of the same activity class
        // still counts as a match.
        if (!currentActivity.getLocalClassName().equals(callingActivity.getLocalClassName())) {
            return false;
        }
        try {
            // loadAndShow also raises loadCount, so a nonzero count does not prove that preload
            // ran; the null checks below cover that case.
            if (loadCount == 0) {
                return false;
            }
            if (adType.equals(adTypeAdmob)) {
                if (preloadedAdmobInterstitial == null) {
                    return false;
                }
                return preloadedAdmobInterstitial.isLoaded();
            }
            if (adType.equals(adTypeFacebook)) {
                if (preloadedFbInterstitial == null) {
                    return false;
                }
                return preloadedFbInterstitial.isAdLoaded();
            }
            if (adType.equals(adTypeUnity)) {
                // Clearing these empties the placement that showAd uses after showLoaded.
                unityGameId = "";
                unityPlacement = "";
                // After a rejected Unity id, preloadUnityPlacement is empty and its readiness is
                // what gets reported.
                return UnityAds.isReady(preloadUnityPlacement);
            }
            // Only reached when adType matches no network; appContext is still null if
            // showPreloaded has never run.
            if (prefs.getBoolean("abhimanyu", false)) {
                Toast.makeText(appContext, prefs.getString("cubs", empty), Toast.LENGTH_LONG).show();
            }
            return false;
        } catch (Exception e) {
            Log.e("processors", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("abhimanyu", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows a preloaded ad. Requires currentActivity to be set by a prior load; otherwise the
     * NullPointerException is caught and reported. The show request is counted before the ad is
     * shown.
     */
    public static void showPreloaded(Activity callingActivity, long waitMillis, String placement) {
        prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
        // Set before any check, so even a call rejected below makes a later onActivityResult show
        // the preload instances.
        fromLoadAndShow = false;
        try {
            pendingActivity = callingActivity;
            appContext = callingActivity.getApplicationContext();
            // A mismatch shows the "motions" message and returns before anything is counted or
            // shown.
            if (!currentActivity.getLocalClassName().equals(pendingActivity.getLocalClassName())) {
                if (prefs.getBoolean("abhimanyu", false)) {
                    Toast.makeText(appContext, prefs.getString("motions", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Recorded for callers; showAd itself never reads the placement.
            shownPlacement = placement;
            // Count today's show requests for this placement and for the shared key.
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String key = "bras" + date.replace(dash, empty) + placement;
            editor.putLong(key, prefs.getLong(key, 0L) + 1);
            String key2 = "bras" + date.replace(dash, empty) + prefs.getString("kalpa", empty);
            editor.putLong(key2, prefs.getLong(key2, 0L) + 1);
            editor.apply();
            prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
            // For a nonzero waitMillis the ad waits until concerts returns RESULT_OK through
            // onActivityResult. For zero it shows now.
            if (waitMillis != 0L) {
                // Extras passed to concerts: "hill" carries the wait length and "putative" a
                // stored string.
                Intent hillIntent = new Intent(appContext, concerts.class);
                hillIntent.putExtra("hill", waitMillis);
                hillIntent.putExtra("putative", prefs.getString("putative", empty));
                // The result returns to pendingActivity; the ad appears only if that result
                // reaches onActivityResult here with RESULT_OK.
                pendingActivity.startActivityForResult(hillIntent, requestAdRulecode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            Log.e("processors", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("abhimanyu", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same flow as showPreloaded, but sets fromLoadAndShow so showAd shows the loadAndShow instance.
     * No activity-class check is made.
     */
    public static void showLoaded(Activity callingActivity, long waitMillis, String placement) {
        // Called from the AdMob load callback with currentActivity, and also usable directly; a
        // null Long from loadAndShow fails when unboxed into waitMillis.
        prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
        fromLoadAndShow = true;
        try {
            shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String key = "bras" + date.replace(dash, empty) + placement;
            editor.putLong(key, prefs.getLong(key, 0L) + 1);
            String key2 = "bras" + date.replace(dash, empty) + prefs.getString("kalpa", empty);
            editor.putLong(key2, prefs.getLong(key2, 0L) + 1);
            editor.apply();
            prefs = callingActivity.getSharedPreferences("acta", Context.MODE_PRIVATE);
            if (waitMillis != 0L) {
                // "endeavour" receives "salil" before concerts starts. showAd overwrites it with
                // "relocating" if the ad is shown.
                prefs.edit().putString("endeavour", prefs.getString("salil", empty)).apply();
                Intent hillIntent = new Intent(activityContext, concerts.class);
                hillIntent.putExtra("hill", waitMillis);
                hillIntent.putExtra("putative", prefs.getString("putative", empty));
                // Launched from currentActivity, not from the caller, so the result returns to the
                // activity that started the load.
                currentActivity.startActivityForResult(hillIntent, requestAdRulecode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("abhimanyu", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AdMob instances are only dropped, while Facebook instances are destroyed but their
     * references stay set. Unity has nothing to release. prefs comes from an earlier call, since
     * this method does not reopen it.
     */
    public static void release(Activity callingActivity) {
        try {
            // With no adType set, release does nothing.
            if (adType != null) {
                if (adType.equals(adTypeAdmob)) {
                    if (preloadedAdmobInterstitial != null) {
                        preloadedAdmobInterstitial = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (adType.equals(adTypeFacebook)) {
                    if (preloadedFbInterstitial != null) {
                        preloadedFbInterstitial.destroy();
                    }
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                } else if (!adType.equals(adTypeUnity) && prefs.getBoolean("abhimanyu", false)) {
                    Toast.makeText(callingActivity, prefs.getString("cubs", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("processors", e.getMessage());
            if (prefs.getBoolean("abhimanyu", false)) {
                Toast.makeText(callingActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only the request code from setup together with RESULT_OK shows the ad. A cancelled or
     * mismatched result drops it and leaves "endeavour" as showLoaded left it.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestAdRulecode && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }

    /**
     * Which instance is shown depends on the fromLoadAndShow value left by the last showPreloaded or
     * showLoaded call. prefs must already be set, or the access throws before the try can report it
     * through prefs.
     */
    static void showAd() {
        try {
            // Read once, then copied into "endeavour" just before each show. For AdMob and
            // Facebook this happens only when the chosen instance exists.
            String relocatingValue = prefs.getString("relocating", empty);
            if (adType.equals(adTypeAdmob)) {
                // No load check is made; show is called on whichever instance fromLoadAndShow
                // selects, loaded or not.
                if (fromLoadAndShow) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("endeavour", relocatingValue).apply();
                        admobInterstitial.show();
                    }
                } else if (preloadedAdmobInterstitial != null) {
                    prefs.edit().putString("endeavour", relocatingValue).apply();
                    preloadedAdmobInterstitial.show();
                }
            } else if (adType.equals(adTypeFacebook)) {
                if (fromLoadAndShow) {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("endeavour", relocatingValue).apply();
                        fbInterstitial.show();
                    }
                } else if (preloadedFbInterstitial != null) {
                    prefs.edit().putString("endeavour", relocatingValue).apply();
                    preloadedFbInterstitial.show();
                }
            } else if (adType.equals(adTypeUnity)) {
                // Unity always writes "endeavour", even when the placement is empty.
                if (fromLoadAndShow) {
                    prefs.edit().putString("endeavour", relocatingValue).apply();
                    // Unity placements come from the loadAndShow fields (unityPlacement) or the
                    // preload fields (preloadUnityPlacement). Either may be empty after isPreloaded
                    // or after a rejected id.
                    UnityAds.show(currentActivity, unityPlacement);
                } else {
                    prefs.edit().putString("endeavour", relocatingValue).apply();
                    UnityAds.show(currentActivity, preloadUnityPlacement);
                }
            } else if (prefs.getBoolean("abhimanyu", false)) {
                Toast.makeText(appContext, prefs.getString("cubs", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("processors", e.getMessage());
            if (prefs.getBoolean("abhimanyu", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
