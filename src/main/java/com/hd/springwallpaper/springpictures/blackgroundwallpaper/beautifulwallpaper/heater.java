/*
 * Data holder of public long and String fields with no behaviour or defaults; the strings start
 * null and the longs start at zero until a caller assigns them.
 */
package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

public class heater {
    public long boobs;
    public String craft11;
    public String craft12;
    public String craft21;
    public String craft22;
    public String craft31;
    public String craft32;
    public String craft41;
    public String craft42;
    public String heal;
    public String mcbride;
    public long misconduct;
    public String motoring;
    public long parthapratim;
    public long pointe;
    public String romanian;
    public long seeing;
}
