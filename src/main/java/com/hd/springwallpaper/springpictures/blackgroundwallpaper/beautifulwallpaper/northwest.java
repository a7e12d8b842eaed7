/*
 * Shows a screen of eight link tiles whose texts and link targets all come from the private "acta"
 * preferences, and may start an ad through foliage. onCreate reads those preferences once into
 * fields, fills each tile's title and label, and wires each icon to openLink with a URL suffix
 * that is read from preferences only when the icon is clicked. openLink and the share menu item
 * read fields that onCreate sets, so they depend on onCreate having run. At the end of onCreate,
 * JSON stored under "coup" becomes a heater, and its craft41 text is parsed into a ramkrishna
 * config. That config, together with the counts foliage returns, decides whether foliage loads and
 * shows an ad.
 */
package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class northwest extends Activity {

    /**
     * Filled from "acta" in onCreate, with emptyDefault for any missing key. openLink reads
     * marketUrlPrefix, preferredPackage and shareText, and the share item reads shareText and
     * shareType.
     */
    String savedValue, preferredPackage, marketUrlPrefix, pollsValue, gorgeValue, shareText, emptyDefault, shareType, startAdPlacement, surfingValue;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;


    /**
     * Has the public void (View) signature that a layout onClick attribute needs. It just finishes
     * the activity, like the close button.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feeder);

        Button buttonClose = (Button) findViewById(R.id.organisers);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every read below falls back to emptyDefault, so a missing key yields that default rather
        // than null.
        prefs = getSharedPreferences("acta", MODE_PRIVATE);
        emptyDefault = "";
        savedValue = prefs.getString("typical", emptyDefault);
        startAdPlacement = prefs.getString("zeta", emptyDefault);
        marketUrlPrefix = prefs.getString("arabs", emptyDefault);
        shareText = prefs.getString("testified", emptyDefault);
        gorgeValue = prefs.getString("gorge", emptyDefault);
        pollsValue = prefs.getString("polls", emptyDefault);
        preferredPackage = prefs.getString("madanapal", emptyDefault);
        shareType = prefs.getString("cultured", emptyDefault);
        surfingValue = prefs.getString("surfing", emptyDefault);

        // Copies the value read from "typical" into "endeavour" in the same preferences file,
        // using a fresh editor committed asynchronously with apply.
        getSharedPreferences("acta", MODE_PRIVATE).edit().putString("endeavour", savedValue).apply();


        // The eight tiles follow one pattern: the title comes from its own key, and every icon
        // label shows the same "vault" value. Each icon click looks up its own key at click time,
        // so a preference changed later is picked up without recreating the activity.
        TextView tit1 = (TextView) findViewById(R.id.cigarettes);
        tit1.setText(prefs.getString("reagan", emptyDefault));

        TextView desc1 = (TextView) findViewById(R.id.authors);
        desc1.setText(prefs.getString("drive", emptyDefault));


        ImageView icon1 = (ImageView) findViewById(R.id.underway);
        TextView icontext1 = (TextView) findViewById(R.id.imap);
        icontext1.setText(prefs.getString("vault", emptyDefault));
        icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is only a suffix; openLink prefixes it with marketUrlPrefix or,
                // as a fallback, with shareText.
                openLink(northwest.this, prefs.getString("fuji", emptyDefault));
            }
        });

        TextView tit2 = (TextView) findViewById(R.id.market);
        tit2.setText(prefs.getString("swatantar", emptyDefault));

        ImageView icon2 = (ImageView) findViewById(R.id.pressure);
        TextView icontext2 = (TextView) findViewById(R.id.prix);
        icontext2.setText(prefs.getString("vault", emptyDefault));
        icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(northwest.this, prefs.getString("thumb", emptyDefault));
            }
        });

        TextView tit3 = (TextView) findViewById(R.id.callback);
        tit3.setText(prefs.getString("badri", emptyDefault));

        ImageView icon3 = (ImageView) findViewById(R.id.upamanyu);
        TextView icontext3 = (TextView) findViewById(R.id.discomfort);
        icontext3.setText(prefs.getString("vault", emptyDefault));
        icon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(northwest.this, prefs.getString("colts", emptyDefault));
            }
        });

        TextView tit4 = (TextView) findViewById(R.id.repair);
        tit4.setText(prefs.getString("advisers", emptyDefault));

        ImageView icon4 = (ImageView) findViewById(R.id.confirmed);
        TextView icontext4 = (TextView) findViewById(R.id.sounded);
        icontext4.setText(prefs.getString("vault", emptyDefault));
        icon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(northwest.this, prefs.getString("journeys", emptyDefault));
            }
        });

        TextView tit5 = (TextView) findViewById(R.id.atmaja);
        tit5.setText(prefs.getString("proven", emptyDefault));

        ImageView icon5 = (ImageView) findViewById(R.id.coming);
        TextView icontext5 = (TextView) findViewById(R.id.camper);
        icontext5.setText(prefs.getString("vault", emptyDefault));
        icon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(northwest.this, prefs.getString("richter", emptyDefault));
            }
        });

        TextView tit6 = (TextView) findViewById(R.id.ultimate);
        tit6.setText(prefs.getString("thomas", emptyDefault));
        ImageView icon6 = (ImageView) findViewById(R.id.intact);
        TextView icontext6 = (TextView) findViewById(R.id.ramavatar);
        icontext6.setText(prefs.getString("vault", emptyDefault));
        icon6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLink(northwest.this, prefs.getString("enemy", emptyDefault));
            }
        });

        TextView tit7 = (TextView) findViewById(R.id.malaria);
        tit7.setText(prefs.getString("mounting", emptyDefault));

        ImageView icon7 = (ImageView) findViewById(R.id.punished);
        TextView icontext7 = (TextView) findViewById(R.id.adult);
        icontext7.setText(prefs.getString("vault", emptyDefault));
        icon7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(northwest.this, prefs.getString("exif", emptyDefault));
            }
        });

        TextView tit8 = (TextView) findViewById(R.id.suffer);
        tit8.setText(prefs.getString("lochan", emptyDefault));

        ImageView icon8 = (ImageView) findViewById(R.id.vibrant);
        TextView icontext8 = (TextView) findViewById(R.id.neonatal);
        icontext8.setText(prefs.getString("vault", emptyDefault));
        icon8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(northwest.this, prefs.getString("sublime", emptyDefault));
            }
        });

        RelativeLayout mainLL = (RelativeLayout) findViewById(R.id.mainLL);
        mainLL.setBackgroundColor(Color.BLACK);

        Gson gson = new Gson();
        String json = prefs.getString("coup", "{}");
        // If the stored JSON has no craft41, the field can be null.
        heater obj = gson.fromJson(json, heater.class);

        // ramkrishna calls split on its argument, so a null craft41 would throw; an empty string
        // instead yields the all-zero config.
        if (obj.craft41 == null) {
            obj.craft41 = "";
        }

        // setup is called before every other foliage call in this method.
        foliage.setup(northwest.this);

        ramkrishna config = new ramkrishna(obj.craft41);

        // All four checks must pass: the show and click counts for startAdPlacement are below the
        // config limits, the "thigh" long is below 1, and "sweaters" is true. With a short or
        // non-numeric config both limits are 0, so the counts would have to be negative.
        if (foliage.todaysShows(northwest.this,startAdPlacement) < config.showLimit && foliage.todaysClicks(northwest.this,startAdPlacement) < config.clickLimit && (prefs.getLong("thigh", 0) < 1l) && prefs.getBoolean("sweaters", false)) {
                // For example, config "3, 12, 60, 1, 2, 5, Banner, x" passes
                // minimumRequestBeforeLoad 1, loadEvery 2 and maxPerDay 5 here. If the gate opens,
                // adType "banner" is set before loadAndShow receives adId "x" and waitMillis 12.
                if(foliage.passesGate(northwest.this,startAdPlacement,config.minimumRequestBeforeLoad,config.loadEvery,config.maxPerDay)) {
                    foliage.setAdType(config.adType);
                    foliage.loadAndShow(config.adId, northwest.this, config.waitMillis, startAdPlacement);
                }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.seychelles, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the share item is handled here; any other item goes to the superclass.
        if (id == R.id.action_share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The extra text is shareText followed directly by the app's package name, with no
            // separator, and the MIME type comes from the "cultured" preference.
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + getPackageName());
            shareIntent.setType(shareType);
            startActivity(shareIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();


    }


    // Opens the link in the preferred app if it is installed, otherwise through the fallback URL prefix.
    public void openLink(Context context, String fullUrl) {
        boolean open = false;
        // The URI is the plain concatenation of marketUrlPrefix and fullUrl; for example, prefix
        // "P" and suffix "q" give "Pq".
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrlPrefix + fullUrl));
        PackageManager manager = context.getPackageManager();
        // Flags 0 lists every activity that can resolve this view intent, whatever its package.
        List<ResolveInfo> infos = manager.queryIntentActivities(mIntent, 0);

        // The first match from preferredPackage wins. The intent becomes explicit for that
        // component and is started in a new task with RESET_TASK_IF_NEEDED and CLEAR_TOP, and the
        // loop stops.
        for (ResolveInfo info : infos) {
            ActivityInfo ai = info.activityInfo;
            if (ai.applicationInfo.packageName.equals(preferredPackage)) {
                open = true;
                ComponentName cn = new ComponentName(ai.applicationInfo.packageName, ai.name);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.setComponent(cn);
                context.startActivity(mIntent);
                break;
            }
        }

        // Reached when no listed activity belongs to preferredPackage, including when the list is
        // empty. The same suffix is then opened through an implicit intent built on shareText
        // instead of marketUrlPrefix.
        if (!open) {
            Intent mIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(shareText + fullUrl));
            context.startActivity(mIntent2);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result goes only to foliage.onActivityResult, and super is not called.
        foliage.onActivityResult(requestCode, resultCode, data);
    }


}
