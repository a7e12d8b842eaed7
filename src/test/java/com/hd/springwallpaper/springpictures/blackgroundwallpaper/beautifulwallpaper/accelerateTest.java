/*
 * Drives the accelerate screen under Robolectric, starting from the "acta" values that seeder
 * writes when the application is created. Each test edits "acta", or one field of the "coup"
 * config, through the seeded helpers. It then opens the screen and checks its views, the intent it
 * starts next and the counters it writes back to "acta". Every edit uses commit, which writes
 * synchronously, so a screen built right after reads the new values.
 */
package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class accelerateTest extends seeded {
    /**
     * The app's own id, used both to resolve the launcher and to build the expected store and
     * fallback links.
     */
    static final String PACKAGE = RuntimeEnvironment.getApplication().getPackageName();

    @Test
    public void launcherOpensRateScreenWithSeededSettings() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
        // Resolving the launcher intent through the package manager shows that the manifest picks
        // accelerate; resolveActivity returns null when nothing matches, which fails here with a
        // NullPointerException.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        assertEquals(accelerate.class.getName(), launcher);
        assertTrue(RuntimeEnvironment.getApplication() instanceof seeder);

        // Built with the launcher intent and taken through create, start and resume, as a real
        // launch would be.
        accelerate screen = Robolectric.buildActivity(accelerate.class, main).setup().get();
        assertEquals("Thank you for using our app!", text(screen, R.id.essence));
        assertEquals("Your support helps us make more wallpapers.", text(screen, R.id.sonoma));
        assertEquals("Rate", text(screen, R.id.shatrunjay));
        assertEquals("Continue", text(screen, R.id.amar));
        assertEquals("Close", text(screen, R.id.fountain));
        assertEquals("Enjoying it? Rate us five stars.", text(screen, R.id.mars));
        // With the seeded defaults, both the thirumal bar and the amar button are shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.thirumal).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.amar).getVisibility());
    }

    @Test
    public void ratingBarHidesOnceRatedOrAfterFiveSwitches() {
        // Each pass zeroes both counters and then sets only one, so a hidden bar shows that this
        // counter alone is enough: "thigh" at 1, or "bore" at 5.
        for (String counter : new String[]{"thigh", "bore"}) {
            acta().edit().putLong("thigh", 0).putLong("bore", 0).putLong(counter, counter.equals("bore") ? 5 : 1).commit();
            accelerate screen = open(accelerate.class).get();
            // The counter's name is the failure message, so a failing pass says which case broke.
            assertEquals(counter, "See more of our free apps.", text(screen, R.id.mars));
            assertEquals(counter, View.GONE, screen.findViewById(R.id.thirumal).getVisibility());
        }
    }

    @Test
    public void layoutSwitchHidesContinueAndCentresRate() throws Exception {
        // quarterly + ethan over boobs (2), with heal equal to "searches"; no start ad hides the bar
        acta().edit().putBoolean("sweaters", false).putLong("quarterly", 2).putLong("ethan", 1).commit();
        // Worked numbers: "bore" starts at 0, so the first switched layout leaves it at 1 and the
        // second, on a fresh screen, at 2; each switch adds one.
        assertSwitched(open(accelerate.class).get(), 1);
        // salsa + boards over 15 with quarterly + ethan over 1, heal no longer matching
        config("heal", "off");
        acta().edit().putLong("salsa", 16).commit();
        assertSwitched(open(accelerate.class).get(), 2);
    }

    private static void assertSwitched(accelerate screen, long bore) {
        assertEquals(View.GONE, screen.findViewById(R.id.amar).getVisibility());
        // getRules is indexed by rule verb, where 0 means the rule is off and RelativeLayout.TRUE
        // means it is on, so the rate button has left the right edge and sits centred.
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.shatrunjay).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(bore, acta().getLong("bore", 0));
    }

    @Test
    public void rateOpensStorePageInStoreAppElseThroughFallbackLink() {
        acta().edit().putBoolean("sweaters", false).commit();
        accelerate screen = open(accelerate.class).get();
        screen.findViewById(R.id.shatrunjay).performClick();
        Intent fallback = next(screen);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE), fallback.getData());
        // No component means an implicit view intent for the https link, which the system
        // resolves.
        assertNull(fallback.getComponent());
        assertEquals(1, acta().getLong("thigh", 0));

        // Once the store activity accepts market links, the same click targets it directly;
        // "thigh" is reset so that the click again takes the first-rating path rather than the
        // after-rating one.
        installStore();
        acta().edit().putLong("thigh", 0).commit();
        screen = open(accelerate.class).get();
        screen.findViewById(R.id.shatrunjay).performClick();
        Intent store = next(screen);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), store.getData());
        assertEquals(STORE, store.getComponent());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masked so that only these three flags are checked; other flags the screen adds do not
        // fail the test.
        assertEquals(flags, store.getFlags() & flags);
        assertEquals(1, acta().getLong("thigh", 0));
    }

    @Test
    public void rateAfterRatingOpensWebPageOrMoreApps() throws Exception {
        // With "thigh" already at 1, a click goes to northwest or to the web page depending on
        // "quarterly" and "mcbride": 0 with "Apps" and 1 with "Alternate" open northwest, while 0
        // with "Alternate" and 1 with "WEBSITE" open the page.
        assertEquals(northwest.class.getName(), rateAfterRating(0, "Apps").getComponent().getClassName());
        assertEquals(northwest.class.getName(), rateAfterRating(1, "Alternate").getComponent().getClassName());

        Intent web = rateAfterRating(0, "Alternate");
        assertEquals(Uri.parse("https://www.example.com/apps"), web.getData());
        // This is exact equality, so the web intent carries only FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, web.getFlags());
        assertEquals("web", acta().getString("endeavour", ""));
        assertEquals(Uri.parse("https://www.example.com/apps"), rateAfterRating(1, "WEBSITE").getData());
    }

    /**
     * Sets "thigh" to 1 so the click takes the after-rating path, and returns the first activity
     * that the click starts.
     */
    private static Intent rateAfterRating(long quarterly, String mcbride) throws Exception {
        config("mcbride", mcbride);
        acta().edit().putBoolean("sweaters", false).putLong("thigh", 1).putLong("quarterly", quarterly).commit();
        accelerate screen = open(accelerate.class).get();
        screen.findViewById(R.id.shatrunjay).performClick();
        return next(screen);
    }

    @Test
    public void opensAndRatesBeforeAnyConfigIsStored() {
        // With "coup" removed the screen still opens and rates: the first click sets "thigh" to 1,
        // and the second, with "quarterly" at 1, opens northwest.
        acta().edit().remove("coup").putLong("quarterly", 1).commit();
        accelerate screen = open(accelerate.class).get();
        screen.findViewById(R.id.shatrunjay).performClick();
        assertEquals(1, acta().getLong("thigh", 0));
        // Consumes the intent started by the first click, so the next call returns the one from
        // the second click.
        next(screen);
        screen.findViewById(R.id.shatrunjay).performClick();
        assertEquals(northwest.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void continueWithoutAdAndCloseBothClose() {
        acta().edit().putBoolean("sweaters", false).commit();
        // When "sweaters" is false, both buttons must finish the screen without starting anything.
        for (int button : new int[]{R.id.amar, R.id.fountain}) {
            accelerate screen = open(accelerate.class).get();
            screen.findViewById(button).performClick();
            assertTrue(screen.isFinishing());
            assertNull(next(screen));
        }
    }

    @Test
    public void comingBackStaysOnlyForItsOwnTokens() {
        acta().edit().putBoolean("sweaters", false).commit();
        // endeavour, the last shown placement, and what coming back does
        String[][] cases = {{"waiting", "rate_continue", "stays"}, {"home", "rate_continue", "stays"},
                {"advert", "rate_start", "stays"}, {"advert", "rate_continue", "closes"}, {"web", "rate_continue", "closes"}};
        // Each case sets the static foliage.shownPlacement before opening, then changes
        // "endeavour" between pause and resume, as coming back from another activity would; only
        // "advert" after "rate_continue", and "web", close the screen.
        for (String[] tokenPlacementOutcome : cases) {
            foliage.shownPlacement = tokenPlacementOutcome[1];
            ActivityController<accelerate> screen = open(accelerate.class);
            screen.pause();
            acta().edit().putString("endeavour", tokenPlacementOutcome[0]).commit();
            screen.resume();
            assertEquals(String.join(" ", tokenPlacementOutcome), tokenPlacementOutcome[2].equals("closes"), screen.get().isFinishing());
            // Whatever value it held, resume leaves "endeavour" as "home".
            assertEquals("home", acta().getString("endeavour", ""));
        }
    }
}
