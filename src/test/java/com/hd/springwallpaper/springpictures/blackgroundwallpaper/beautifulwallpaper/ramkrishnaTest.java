package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ramkrishnaTest {

    @Test
    public void parsesAPlacementLineAndZeroesAMalformedOne() {
        ramkrishna line = new ramkrishna(" 3, 12, 60, 1, 0, 5, Ad Mob , unit id");
        assertEquals(3, line.minCount);
        assertEquals(12, line.targetId);
        assertEquals(60, line.minTime);
        assertEquals(1, line.limitA);
        assertEquals(1, line.limitB);
        assertEquals(5, line.limitC);
        assertEquals("admob", line.category);
        assertEquals("unitid", line.url);

        for (String malformed : new String[]{"x,12,60,1,2,5,admob,unit", "3,12,60,1,2,5,admob", "3,12,60,one,2,5,admob,unit", "3,12,60,1,2, ,admob,unit"}) {
            ramkrishna zeroes = new ramkrishna(malformed);
            assertEquals(malformed, 0, zeroes.minCount + zeroes.targetId + zeroes.minTime + zeroes.limitA + zeroes.limitB + zeroes.limitC);
            assertEquals(malformed, "", zeroes.category + zeroes.url);
        }
    }
}
