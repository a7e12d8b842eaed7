/*
 * Checks the northwest screen: its eight titled entries on a black background, the "home" value it
 * writes to "endeavour", its close button, the store links behind its icons and its share menu
 * item.
 */
package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class northwestTest extends seeded {
    /**
     * Parallel arrays: index i holds the title, caption and icon of the same entry, in screen
     * order.
     */
    static final int[] TITLES = {R.id.cigarettes, R.id.market, R.id.callback, R.id.repair, R.id.atmaja, R.id.ultimate, R.id.malaria, R.id.suffer};
    static final int[] CAPTIONS = {R.id.imap, R.id.prix, R.id.discomfort, R.id.sounded, R.id.camper, R.id.ramavatar, R.id.adult, R.id.neonatal};
    static final int[] ICONS = {R.id.underway, R.id.pressure, R.id.upamanyu, R.id.confirmed, R.id.coming, R.id.intact, R.id.punished, R.id.vibrant};

    @Test
    public void showsEightEntriesOnBlackAndCloses() {
        // Cleared first, so the "home" checked below can only have been written by opening the
        // screen.
        acta().edit().putString("endeavour", "").commit();
        northwest screen = open(northwest.class).get();
        // Each title is expected to be this word plus " Wallpapers", and every caption to be
        // "Free".
        String[] titles = {"Flower", "Sky", "Ocean", "Forest", "City", "Space", "Rain", "Mountain"};
        for (int i = 0; i < 8; i++) {
            assertEquals(titles[i] + " Wallpapers", text(screen, TITLES[i]));
            assertEquals("Free", text(screen, CAPTIONS[i]));
        }
        assertEquals("Fresh flower pictures every week.", text(screen, R.id.authors));
        // The cast fails unless the background of mainLL is a plain color drawable.
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.mainLL).getBackground()).getColor());
        assertEquals("home", acta().getString("endeavour", ""));

        screen.findViewById(R.id.organisers).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opensBeforeAnyConfigIsStored() {
        acta().edit().remove("coup").commit();
        northwest screen = open(northwest.class).get();
        assertEquals("Flower Wallpapers", text(screen, TITLES[0]));
    }

    @Test
    public void iconOpensItsLinkInStoreAppElseThroughFallbackLink() {
        northwest screen = open(northwest.class).get();
        // With no app taking market links, the first icon starts an implicit view intent for its
        // https page.
        screen.findViewById(ICONS[0]).performClick();
        Intent fallback = next(screen);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallpapers.flower"), fallback.getData());
        assertNull(fallback.getComponent());

        // After installStore, the last icon targets the store activity directly with a market link
        // and a new task.
        installStore();
        screen.findViewById(ICONS[7]).performClick();
        Intent store = next(screen);
        assertEquals(Uri.parse("market://details?id=com.example.wallpapers.mountain"), store.getData());
        assertEquals(STORE, store.getComponent());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void shareSendsTheAppLink() {
        northwest screen = open(northwest.class).get();
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        // The share is a plain-text send that carries the app's own store page.
        Intent share = next(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());
    }
}
