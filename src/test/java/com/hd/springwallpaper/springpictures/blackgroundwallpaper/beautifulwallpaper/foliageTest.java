/*
 * Tests foliage, which loads, gates and shows ads for the accelerate and northwest screens. The ad
 * classes write one log line per event under the tags "AdMob", "Facebook" and "Unity", and
 * seeded.shown counts the lines that end in " shown". Placement lines such as "craft31", "craft32"
 * and "craft41" are set in "coup" through config, in the same comma-separated shape that
 * ramkrishna parses. Shows and clicks are counted per placement and under "all", and are read back
 * through todaysShows and todaysClicks.
 */
package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class foliageTest extends seeded {

    @Test
    public void laterStartShowsAdMobStartAdAfterTheWaitScreen() {
        // The first open shows no start ad; only the second open does, and it goes through the
        // wait screen.
        open(accelerate.class);
        assertEquals(0, shown("AdMob"));
        ActivityController<accelerate> controller = open(accelerate.class);
        accelerate screen = controller.get();
        // "endeavour" reads "waiting" while the wait screen is pending, and the show is already
        // counted for "rate_start" and for "all".
        assertEquals("waiting", acta().getString("endeavour", ""));
        assertEquals(1, foliage.todaysShows(screen, "rate_start"));
        assertEquals(1, foliage.todaysShows(screen, "all"));
        IntentForResult wait = shadowOf(screen).getNextStartedActivityForResult();
        // The wait screen gets 2000 ms and the loading text as its extras.
        assertEquals(2000L, wait.intent.getLongExtra("hill", 0));
        assertEquals("Loading ad...", wait.intent.getStringExtra("putative"));

        // A cancelled result and a result with a different request code are both ignored, so
        // nothing is shown.
        foliage.onActivityResult(wait.requestCode, Activity.RESULT_CANCELED, null);
        foliage.onActivityResult(wait.requestCode + 1, Activity.RESULT_OK, null);
        assertEquals(0, shown("AdMob"));

        // The AdMob ad shows, and "endeavour" moves to "advert", only after concerts runs with the
        // same intent for its 2000 ms and its real result is handed back.
        concerts waiting = Robolectric.buildActivity(concerts.class, wait.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        shadowOf(screen).receiveResult(wait.intent, shadowOf(waiting).getResultCode(), shadowOf(waiting).getResultIntent());
        assertEquals(1, shown("AdMob"));
        assertEquals("advert", acta().getString("endeavour", ""));
        // Coming back after a "rate_start" ad leaves the screen open.
        controller.pause().resume();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void adMobStartAdWithoutWaitShowsAtOnceUpToTheDayCap() throws Exception {
        // Worked line: show limit 1 and wait 0, so the first open shows the ad at once with no
        // wait screen, and the second open adds nothing.
        config("craft31", "1,0,5,0,1,5,admob,start-unit");
        open(accelerate.class);
        assertEquals(1, shown("AdMob"));
        assertEquals("advert", acta().getString("endeavour", ""));
        open(accelerate.class);
        assertEquals(1, shown("AdMob"));
    }

    @Test
    public void facebookStartAdShowsAtOnce() {
        // Default settings give northwest a Facebook start ad on its first open.
        open(northwest.class);
        assertEquals(1, shown("Facebook"));
    }

    @Test
    public void unityStartAdCountsItsFinishAndStopsAtTheClickCap() throws Exception {
        // With click limit 1, the Unity ad's completed finish counts as one click for "more_start"
        // and for "all", and the second open shows nothing.
        config("craft41", "5,0,1,0,1,5,unity,game#start-video");
        northwest screen = open(northwest.class).get();
        assertEquals(1, shown("Unity"));
        assertEquals(1, foliage.todaysClicks(screen, "more_start"));
        assertEquals(1, foliage.todaysClicks(screen, "all"));
        open(northwest.class);
        assertEquals(1, shown("Unity"));
    }

    @Test
    public void unityStartAdShowsAtOnceWhenItsPlacementIsAlreadyReady() throws Exception {
        // Both lines use "game#video", so the placement readied while accelerate was open is shown
        // as soon as northwest opens.
        config("craft32", "3,0,2,0,1,5,unity,game#video");
        config("craft41", "5,0,5,0,1,5,unity,game#video");
        open(accelerate.class);
        open(northwest.class);
        assertEquals(1, shown("Unity"));
    }

    @Test
    public void loadFailuresToastOnlyWithTheDebugFlag() throws Exception {
        // An unknown network type and a Unity id without "#" both fail with no log line and no
        // toast while "abhimanyu" is unset.
        config("craft41", "5,0,5,0,1,5,other,unit");
        open(northwest.class);
        config("craft41", "5,0,5,0,1,5,unity,no-hash");
        open(northwest.class);
        assertTrue(ShadowLog.getLogsForTag("Facebook").isEmpty() && ShadowLog.getLogsForTag("Unity").isEmpty());
        assertNull(ShadowToast.getLatestToast());

        // With "abhimanyu" set to true, load failures appear as toasts.
        acta().edit().putBoolean("abhimanyu", true).commit();
        open(northwest.class);
        assertEquals("No ad network for this placement", ShadowToast.getTextOfLatestToast());
        // The blank id " " loses its space when parsed, so the AdMob load fails with
        // ERROR_CODE_INVALID_REQUEST, which is 1 and appears in the toast.
        config("craft41", "5,0,5,0,1,5,admob, ");
        open(northwest.class);
        assertEquals("1: ad error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void continueShowsThePreloadedAdThroughTheWaitScreenOrAtOnce() throws Exception {
        // With the start line emptied, no start ad shows, so the single AdMob show counted below
        // comes from the continue button.
        config("craft31", "");
        ActivityController<accelerate> controller = open(accelerate.class);
        accelerate screen = controller.get();
        screen.findViewById(R.id.amar).performClick();
        IntentForResult wait = shadowOf(screen).getNextStartedActivityForResult();
        // The continue path waits 1500 ms and counts the show under "rate_continue" and "all"
        // before the ad appears.
        assertEquals(1500L, wait.intent.getLongExtra("hill", 0));
        assertEquals(1, foliage.todaysShows(screen, "rate_continue"));
        assertEquals(1, foliage.todaysShows(screen, "all"));
        shadowOf(screen).receiveResult(wait.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, shown("AdMob"));
        // After a "rate_continue" ad, coming back closes the screen.
        controller.pause().resume();
        assertTrue(screen.isFinishing());

        // Wait 0 in this line shows the preloaded ad at once, with no wait screen; the count is 2
        // because log lines add up over the whole test.
        config("craft32", "3,0,2,0,1,5,admob,continue-unit");
        screen = open(accelerate.class).get();
        screen.findViewById(R.id.amar).performClick();
        assertEquals(2, shown("AdMob"));
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void unityInterstitialCountsItsFinishUnderItsOwnPlacement() throws Exception {
        config("craft31", "");
        // The Unity continue ad's finish is counted as a click under "rate_continue", not under
        // the start placement.
        config("craft32", "3,0,2,0,1,5,unity,game#continue-video");
        accelerate screen = open(accelerate.class).get();
        screen.findViewById(R.id.amar).performClick();
        assertEquals(1, shown("Unity"));
        assertEquals(1, foliage.todaysClicks(screen, "rate_continue"));
    }

    @Test
    public void preloadedAdIsReadyOnlyOnItsScreenUntilReleasedAndComingBackRearmsIt() throws Exception {
        config("craft31", "");
        accelerate screen = open(accelerate.class).get();
        // isPreloaded holds only for the screen the ad was loaded on, and release drops it.
        assertTrue(foliage.isPreloaded(screen));
        foliage.release(screen);
        assertFalse(foliage.isPreloaded(screen));

        ActivityController<accelerate> back = open(accelerate.class);
        // Opening northwest over the second accelerate takes the preload away; resuming accelerate
        // loads it again.
        open(northwest.class);
        assertFalse(foliage.isPreloaded(back.get()));
        back.pause().resume();
        assertTrue(foliage.isPreloaded(back.get()));
    }

    @Test
    public void gateLetsRequestsThroughPastLimitAThenEveryLimitBth() {
        accelerate screen = open(accelerate.class).get();
        boolean[] passed = new boolean[7];
        for (int i = 0; i < passed.length; i++) {
            // Worked numbers with 2, 3 and 5: calls 1 and 2 are refused, call 3 passes, and then
            // every third call after it passes, so call 6 passes while calls 4, 5 and 7 do not.
            passed[i] = foliage.passesGate(screen, "gate", 2L, 3L, 5L);
        }
        assertArrayEquals(new boolean[]{false, false, true, false, false, true, false}, passed);
        // With the first and last numbers at 0, even the first call is refused.
        assertFalse(foliage.passesGate(screen, "closed", 0L, 1L, 0L));
    }
}
