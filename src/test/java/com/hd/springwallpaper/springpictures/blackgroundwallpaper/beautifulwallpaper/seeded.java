package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app with the settings that seeder writes, and a few ways to look at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class seeded {
    static final ComponentName STORE = new ComponentName("com.android.vending", "com.android.vending.Store");

    static SharedPreferences acta() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("acta", Context.MODE_PRIVATE);
    }

    /** Replaces one field of the "coup" config, a placement line say. */
    static void config(String field, Object value) throws Exception {
        heater config = new Gson().fromJson(acta().getString("coup", ""), heater.class);
        heater.class.getField(field).set(config, value);
        acta().edit().putString("coup", new Gson().toJson(config)).commit();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** How many ads of a network's stand-in have shown in this test. */
    static long shown(String network) {
        return ShadowLog.getLogsForTag(network).stream().filter(item -> item.msg.endsWith(" shown")).count();
    }

    /** Installs the store app named by "madanapal", taking market: links. */
    static void installStore() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(STORE);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        packages.addIntentFilterForActivity(STORE, filter);
    }
}
