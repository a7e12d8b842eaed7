package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Seeds the "acta" settings from res/xml/acta.xml on the first start, before any screen reads them.
 */
public class seeder extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.setDefaultValues(this, "acta", Context.MODE_PRIVATE, R.xml.acta, false);
    }
}
