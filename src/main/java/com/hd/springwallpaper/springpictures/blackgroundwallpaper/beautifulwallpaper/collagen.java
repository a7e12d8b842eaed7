/*
 * Plain holder pairing a long with a heater, with no logic.
 */
package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

public class collagen {
    public long ambiguous;
    public heater land;
}
