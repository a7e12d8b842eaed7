/*
 * Checks the concerts wait screen. Given a delay in "hill" and text in "putative", it shows the
 * text centred in a full-screen window with no action bar. Once the delay has passed on the main
 * looper, it finishes with RESULT_OK and a "waited" extra; without extras it stays open.
 */
package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class concertsTest extends seeded {

    @Test
    public void showsMessageFullScreenThenReturnsOk() {
        Intent wait = new Intent(RuntimeEnvironment.getApplication(), concerts.class).putExtra("hill", 1500L).putExtra("putative", "Loading ad...");
        concerts screen = Robolectric.buildActivity(concerts.class, wait).setup().get();
        // The message is reached by position: the content view, its first child, then that child's
        // first child.
        TextView message = (TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) message.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals("Loading ad...", message.getText().toString());
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        // 20sp converted to pixels for this display, compared with a small tolerance for float
        // rounding.
        float sp20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, screen.getResources().getDisplayMetrics());
        assertEquals(sp20, message.getTextSize(), 0.01);
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(screen.getActionBar());

        // idleFor moves the main looper's clock forward; 1400 ms is short of the 1500 ms delay,
        // and 1400 + 200 = 1600 passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra("waited"));
    }

    @Test
    public void withoutExtrasItStays() {
        concerts screen = open(concerts.class).get();
        // A full minute with no extras still leaves the screen open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(screen.isFinishing());
    }
}
