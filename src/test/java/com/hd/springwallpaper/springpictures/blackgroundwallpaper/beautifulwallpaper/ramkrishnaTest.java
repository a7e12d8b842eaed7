/*
 * Checks how ramkrishna splits one comma-separated placement line into six numbers and two
 * strings.
 */
package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ramkrishnaTest {

    @Test
    public void parsesAPlacementLineAndZeroesAMalformedOne() {
        // Spaces are dropped from every field and the type is lower-cased; a "load every" value of
        // 0 is read as 1.
        ramkrishna line = new ramkrishna(" 3, 12, 60, 1, 0, 5, Ad Mob , unit id");
        assertEquals(3, line.showLimit);
        assertEquals(12, line.waitMillis);
        assertEquals(60, line.clickLimit);
        assertEquals(1, line.minimumRequestBeforeLoad);
        assertEquals(1, line.loadEvery);
        assertEquals(5, line.maxPerDay);
        assertEquals("admob", line.adType);
        assertEquals("unitid", line.adId);

        // A non-number, a missing eighth field or a blank number each zero all six numbers and
        // empty both strings.
        for (String malformed : new String[]{"x,12,60,1,2,5,admob,unit", "3,12,60,1,2,5,admob", "3,12,60,one,2,5,admob,unit", "3,12,60,1,2, ,admob,unit"}) {
            ramkrishna zeroes = new ramkrishna(malformed);
            assertEquals(malformed, 0, zeroes.showLimit + zeroes.waitMillis + zeroes.clickLimit + zeroes.minimumRequestBeforeLoad + zeroes.loadEvery + zeroes.maxPerDay);
            assertEquals(malformed, "", zeroes.adType + zeroes.adId);
        }
    }
}
