/*
 * Runs a screen whose texts, buttons and ad behaviour are driven by the "acta" shared preferences,
 * including a heater config that Gson parses from "coup". onCreate reads tokens and counters,
 * decides whether to show the rating bar and hide the continue button, and may ask foliage to show
 * or preload ads for placements described by ramkrishna lines. The "endeavour" preference works as
 * a marker that onCreate, onDestroy and onResume reset to initialToken and that the launch button
 * sets to restoredToken before leaving. When the activity resumes, onResume compares the marker
 * with known tokens to decide whether to stay or finish.
 */
package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class accelerate extends Activity {
    /**
     * Keys, tokens and URL prefixes filled from "acta" in onCreate, which the listeners and
     * onResume then compare against or build intents from.
     */
    String clearanceValue, elsevierValue, indraneelValue, followingValue, hostageValue,
            alternatingWebToken, shakyaValue, sharedCountKey, countDefault, hideContinueToken,
            targetPackage, primaryToken, secondaryToken, webPageToken, restoredToken, interstitialPlacement, initialToken, startAdPlacement, kovidaValue, collectedValue, pledgeValue;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    Button secondaryButton, primaryButton;
    /**
     * Flags added to the web intents in LaunchClickListener, parsed from preference text in
     * onCreate.
     */
    int intentFlags;

    /**
     * Copies of long counters from "acta"; rateCount mirrors "thigh" and clickCount mirrors
     * "bore", and both are kept in step when the stored values are incremented.
     */
    long rampCount, fleetCount, jediCount, songCount, wiringCount, rateCount, clickCount;
    /**
     * Counts onResume calls so the resume that directly follows onCreate skips the marker check.
     */
    long resumeCount;
    heater settings;
    String marketUrlPrefix, fallbackUrlPrefix, webUrlPrefix;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;

        settings = new heater();
        prefs = getSharedPreferences("acta", Context.MODE_PRIVATE);
        initialToken = prefs.getString("ikshu", "");
        startAdPlacement = prefs.getString("copper", "");
        interstitialPlacement = prefs.getString("nishesh", "");
        primaryToken = prefs.getString("salil", "");
        secondaryToken = prefs.getString("relocating", "");
        restoredToken = prefs.getString("castro", "");
        sharedCountKey = prefs.getString("kalpa", "");
        alternatingWebToken = prefs.getString("warfare", "");
        webPageToken = prefs.getString("delete", "");
        targetPackage = prefs.getString("madanapal", "");


        hostageValue = "";
        indraneelValue = prefs.getString("pascal", "");
        clearanceValue = prefs.getString("ingram", "");

        kovidaValue = prefs.getString("birthdays", "");
        elsevierValue = prefs.getString("bert", "");
        followingValue = prefs.getString("strapon", "");


        collectedValue = prefs.getString("stroller", "");
        pledgeValue = prefs.getString("grave", "");


        marketUrlPrefix = prefs.getString("arabs", "");
        fallbackUrlPrefix = prefs.getString("testified", "");
        webUrlPrefix = prefs.getString("gorge", "");

        shakyaValue = prefs.getString("polls", "");
        countDefault = prefs.getString("maternity", "");

        hideContinueToken = prefs.getString("searches", "");

        // Integer.parseInt throws NumberFormatException unless the text under "fears", or under
        // "maternity" when "fears" is absent, holds a decimal integer.
        intentFlags = Integer.parseInt(prefs.getString("fears", countDefault));

        // Resets the marker so a later onResume can tell whether anything changed it meanwhile.
        getSharedPreferences("acta", Context.MODE_PRIVATE).edit().putString("endeavour", initialToken).apply();

        // A missing "coup" parses as "{}", which gives a heater whose fields keep their defaults;
        // craft31 may then be null, hence the check further down.
        heater config = new Gson().fromJson(prefs.getString("coup", "{}"), heater.class);

        rampCount = prefs.getLong("quarterly", 0);
        fleetCount = prefs.getLong("ethan", 0);
        jediCount = prefs.getLong("salsa", 0);
        songCount = prefs.getLong("boards", 0);
        wiringCount = prefs.getLong("fore", 0);
        rateCount = prefs.getLong("thigh", 0);
        clickCount = prefs.getLong("bore", 0);
        setContentView(R.layout.chitrabhanu);
        primaryButton = (Button) findViewById(R.id.shatrunjay);
        primaryButton.setText(prefs.getString("previews", ""));
        secondaryButton = (Button) findViewById(R.id.amar);
        secondaryButton.setText(prefs.getString("western", ""));
        primaryButton.setOnClickListener(new LaunchClickListener(this));
        secondaryButton.setOnClickListener(new ContinueClickListener(this));
        Button b = (Button) findViewById(R.id.fountain);
        final RatingBar ratingbar = (RatingBar) findViewById(R.id.thirumal);
        // The rating bar stays hidden unless the rating branch below makes it visible.
        ratingbar.setVisibility(View.GONE);
        b.setOnClickListener(new FinishClickListener(this));

        if (config.craft31 == null) {
            config.craft31 = "";
        }
        foliage.setup(this);

        final ramkrishna startAdLine = new ramkrishna(config.craft31);

        // Every condition must hold: the values foliage returns for the placement are under the
        // line's show and click limits, no store page has been opened yet ("thigh" is 0),
        // "sweaters" is true, and passesGate agrees; because && short-circuits, passesGate is only
        // called when all earlier checks pass.
        final boolean startAdAllowed = foliage.todaysShows(this, startAdPlacement) < startAdLine.showLimit && foliage.todaysClicks(this, startAdPlacement) < startAdLine.clickLimit && prefs.getLong("thigh", 0) < 1 && prefs.getBoolean("sweaters", false) && foliage.passesGate(this, startAdPlacement, startAdLine.minimumRequestBeforeLoad, startAdLine.loadEvery, startAdLine.maxPerDay);


        // The rating branch runs only when foliage reports zero for sharedCountKey, no start ad
        // will show, the store page was never opened, and the continue button has been hidden
        // fewer than five times.
        if (foliage.todaysShows(this, sharedCountKey) == 0 && !startAdAllowed && !(rateCount >= 1) && !(clickCount >= 5)) {
            TextView tv = (TextView) findViewById(R.id.mars);
            tv.setText(prefs.getString("yamaha", ""));
            ratingbar.setVisibility(View.VISIBLE);


            // Parsed again, so the config used from here on is a fresh copy whose craft32 must be
            // null-checked again.
            config = new Gson().fromJson(prefs.getString("coup", "{}"), heater.class);
            if (config.craft32 == null) {
                config.craft32 = "";
            }

            // && binds tighter than ||, so this reads (A && B && C) || (D && E); for example
            // jediCount + songCount = 16 with rampCount + fleetCount = 2 hides the button whatever
            // the first group says.
            if ((!prefs.getBoolean("sweaters", false) || foliage.todaysShows(this, sharedCountKey) == 0)
                    && rampCount + fleetCount > config.boobs && hideContinueToken.equals(config.heal)
                    || (jediCount + songCount) > 15 && (rampCount + fleetCount) > 1) {
                Button bt = (Button) findViewById(R.id.amar);
                bt.setVisibility(View.GONE);
                Button bb = (Button) findViewById(R.id.shatrunjay);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        bb.getLayoutParams();
                // With the secondary button gone, the right alignment is cleared and the primary
                // button is centred instead.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                bb.setLayoutParams(layoutParams);
                editor = prefs.edit();
                // Counts each hiding in "bore" and in clickCount; once it reaches 5 the rating
                // branch in onCreate and the store branch of the launch button stop applying.
                editor.putLong("bore", prefs.getLong("bore", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("acta", Context.MODE_PRIVATE);
                clickCount++;
            }
        } else {
            TextView tv = (TextView) findViewById(R.id.mars);
            tv.setText(prefs.getString("where", ""));
        }



        TextView tv1 = (TextView) findViewById(R.id.essence);
        tv1.setText(prefs.getString("tory", ""));
        TextView tv2 = (TextView) findViewById(R.id.sonoma);
        tv2.setText(prefs.getString("shampoo", ""));

        if (startAdAllowed) {
            foliage.setAdType(startAdLine.adType);
            foliage.loadAndShow(startAdLine.adId, this, startAdLine.waitMillis, startAdPlacement);
        }


        if (config.craft32 == null) {
            config.craft32 = "";
        }

        ramkrishna interstitialLine = new ramkrishna(config.craft32);

        // Same limits as the start ad but without passesGate, and it only preloads;
        // ContinueClickListener decides later whether to show.
        boolean interstitialAllowed = foliage.todaysShows(this, interstitialPlacement) < interstitialLine.showLimit && foliage.todaysClicks(this, interstitialPlacement) < interstitialLine.clickLimit && prefs.getLong("thigh", 0) < 1 && prefs.getBoolean("sweaters", false);

        if (interstitialAllowed) {
            foliage.setAdType(interstitialLine.adType);
            foliage.preload(interstitialLine.adId, this, interstitialPlacement);
        }

    }

    @Override
    protected void onDestroy() {
        getSharedPreferences("acta", Context.MODE_PRIVATE).edit().putString("endeavour", initialToken).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // Only resumes after the first one, such as a return from another screen, check the
        // marker.
        if (resumeCount > 1) {
            boolean matched = false;
            // The marker matches when it equals primaryToken or initialToken, or when it equals
            // secondaryToken and the placement foliage last showed is the start ad placement.
            if (getSharedPreferences("acta", Context.MODE_PRIVATE).getString("endeavour", "").equals(primaryToken)) {
                matched = true;
            } else if (getSharedPreferences("acta", Context.MODE_PRIVATE).getString("endeavour", "").equals(secondaryToken)) {
                if (foliage.shownPlacement.equals(startAdPlacement)) {
                    matched = true;
                }
            } else if (getSharedPreferences("acta", Context.MODE_PRIVATE).getString("endeavour", "").equals(initialToken)) {
                matched = true;
            }

            if (matched) {
                heater settings2 = new Gson().fromJson(prefs.getString("coup", "{}"), heater.class);
                if (settings2.craft32 == null) {
                    settings2.craft32 = "";
                }

                ramkrishna interstitialLine = new ramkrishna(settings2.craft32);

                boolean interstitialAllowed = foliage.todaysShows(this, interstitialPlacement) < interstitialLine.showLimit && foliage.todaysClicks(this, interstitialPlacement) < interstitialLine.clickLimit && prefs.getLong("thigh", 0) < 1 && prefs.getBoolean("sweaters", false);

                if (interstitialAllowed) {
                    // A preload made for another placement is released and replaced, so the
                    // continue button finds an interstitial for its own placement.
                    if (foliage.isPreloaded(this)) {
                        if (!foliage.preloadPlacement.equals(interstitialPlacement)) {
                            foliage.release(this);
                            foliage.setAdType(interstitialLine.adType);
                            foliage.preload(interstitialLine.adId, this, interstitialPlacement);
                        }
                    } else {
                        foliage.setAdType(interstitialLine.adType);
                        foliage.preload(interstitialLine.adId, this, interstitialPlacement);
                    }
                }
            }

            // Without a match the activity finishes; either way the marker goes back to
            // initialToken for the next check.
            if (!matched) {
                getSharedPreferences("acta", Context.MODE_PRIVATE).edit().putString("endeavour", initialToken).apply();
                finish();
            } else {
                getSharedPreferences("acta", Context.MODE_PRIVATE).edit().putString("endeavour", initialToken).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        foliage.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens a view intent for marketUrlPrefix + pkgName explicitly in the first handler whose
     * package equals targetPackage; with no such handler it falls back to fallbackUrlPrefix +
     * pkgName, and that launch can throw ActivityNotFoundException to the caller.
     */
    public void openStorePage(Context context, String pkgName) {
        boolean appFound = false;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrlPrefix + pkgName));
        final PackageManager pm = context.getPackageManager();
        //get the activities that can handle the link.
        List<ResolveInfo> packages = pm.queryIntentActivities(intent, 0);


        for (ResolveInfo packageInfo : packages) {
            if (!packageInfo.activityInfo.applicationInfo.packageName.equals(targetPackage))
                continue;

            final ActivityInfo activity = packageInfo.activityInfo;
            final ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                    activity.name);
            // These flags apply only on the explicit launch; the fallback intent is a new Intent
            // without them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setComponent(name);


            context.startActivity(intent);
            appFound = true;
            break;

        }

        if (!appFound) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrlPrefix + pkgName));
            context.startActivity(intent);
        }
    }


    /**
     * Closes the activity from the third button.
     */
    class FinishClickListener implements View.OnClickListener {
        final accelerate activity;

        FinishClickListener(accelerate activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    class ContinueClickListener implements View.OnClickListener {
        final accelerate activity;

        ContinueClickListener(accelerate activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The config is read on every click, so stored changes take effect without recreating
            // the activity.
            heater settings2 = new Gson().fromJson(prefs.getString("coup", "{}"), heater.class);
            if (settings2.craft32 == null) {
                settings2.craft32 = "";
            }

            ramkrishna interstitialLine = new ramkrishna(settings2.craft32);

            // Unlike the check in onResume, this one also requires passesGate.
            boolean interstitialAllowed = foliage.todaysShows(activity, interstitialPlacement) < interstitialLine.showLimit && foliage.todaysClicks(activity, interstitialPlacement) < interstitialLine.clickLimit && prefs.getLong("thigh", 0) < 1 && prefs.getBoolean("sweaters", false) && foliage.passesGate(activity, interstitialPlacement, interstitialLine.minimumRequestBeforeLoad, interstitialLine.loadEvery, interstitialLine.maxPerDay);

            if (interstitialAllowed) {
                // The interstitial is shown only if one is already preloaded; in every other case
                // the activity simply finishes.
                if (foliage.isPreloaded(activity)) {
                    foliage.showPreloaded(activity, interstitialLine.waitMillis, interstitialPlacement);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Drives the primary button: either the one-time store page for this app, or a web page or the
     * northwest activity, depending on counters and config.mcbride.
     */
    class LaunchClickListener implements View.OnClickListener {
        final accelerate activity;
        heater config;

        LaunchClickListener(accelerate activity) {
            this.activity = activity;
            // Parsed once when the listener is built, so later changes to "coup" don't affect this
            // listener; a null mcbride becomes "" so toLowerCase cannot fail.
            config = new Gson().fromJson(prefs.getString("coup", "{}"), heater.class);
            if (config.mcbride == null) {
                config.mcbride = "";
            }
        }

        @Override
        public void onClick(View v) {
            Intent intent = null;

            // Same rating condition as onCreate; after the store page opens, "thigh" and rateCount
            // rise to at least 1, which moves later clicks to the else branch and makes every ad
            // check in this class fail.
            if (foliage.todaysShows(activity, sharedCountKey) == 0 && !(activity.rateCount >= 1) && !(activity.clickCount >= 5)) {
                try {

                    openStorePage(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("thigh", 1 + activity.prefs.getLong("thigh", 0));
                    activity.editor.apply();
                    prefs = getSharedPreferences("acta", Context.MODE_PRIVATE);

                    activity.rateCount = activity.rateCount + 1;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else {
                // The web page alternates with rampCount + fleetCount: a sum of 4 is even and
                // opens it, while 5 falls through to the webPageToken test and otherwise to
                // northwest.
                if (((activity.rampCount + activity.fleetCount) % 2 == 0) && config.mcbride.toLowerCase().equals(alternatingWebToken)) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + activity.prefs.getString("copenhagen", "")));
                    intent.addFlags(intentFlags);
                    try {
                        // onResume only matches primaryToken, secondaryToken or initialToken, so
                        // after coming back the activity finishes unless restoredToken equals one
                        // of them.
                        getSharedPreferences("acta", Context.MODE_PRIVATE).edit().putString("endeavour", restoredToken).apply();
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                } else if (config.mcbride.toLowerCase().equals(webPageToken)) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + activity.prefs.getString("copenhagen", "")));
                    intent.addFlags(intentFlags);
                    try {
                        getSharedPreferences("acta", Context.MODE_PRIVATE).edit().putString("endeavour", restoredToken).apply();
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                } else {
                    intent = new Intent(activity, northwest.class);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
