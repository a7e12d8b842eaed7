/*
 * Shows a full-screen page with a centred white message from the launching intent and, after the
 * delay given in the extras, returns RESULT_OK and finishes. Before drawing, it sets the
 * "endeavour" marker to the stored "salil" value, the value accelerate reads as primaryToken and
 * accepts in onResume. The result carries one extra whose key is read from the "detail"
 * preference. A timer started in onCreate does the closing, and onDestroy cancels it so it cannot
 * fire after the activity is gone.
 */
package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class concerts extends Activity {
    long durationMillis;
    String message;
    SharedPreferences prefs;
    String detailKey;
    Bundle extras;
    CountDownTimer delayTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();

        // Without extras the delay is 0 and no timer starts, so the page stays until the user
        // leaves it.
        if (extras == null) {
            durationMillis = 0;
            message = "";
        } else {
            durationMillis = extras.getLong("hill");
            message = extras.getString("putative");
        }


        prefs = getSharedPreferences("acta", Context.MODE_PRIVATE);
        detailKey = prefs.getString("detail", "");
        // Setting the marker here makes accelerate's onResume treat the return from this page as a
        // match instead of finishing.
        prefs.edit().putString("endeavour", prefs.getString("salil", "")).apply();

        // requestWindowFeature has to come before setContentView, which is why the window is set
        // up before the layout is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout rl = new RelativeLayout(this);
        TextView tv = new TextView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(lp);
        tv.setText(message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rl.addView(tv, lparam);
        this.setContentView(rl);


        if (durationMillis > 0) {
            // The tick interval equals the total duration, so only onFinish does any work; with
            // 3000 the page closes after about three seconds.
            delayTimer = new CountDownTimer(durationMillis, durationMillis) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    Intent i = new Intent();
                    // The caller receives an extra keyed by the stored "detail" value, with an
                    // empty string as its value.
                    i.putExtra(detailKey, "");
                    setResult(RESULT_OK, i);
                    finish();
                }

            }.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling setResult and finish after the activity is
        // destroyed.
        if (delayTimer != null) {
            delayTimer.cancel();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
