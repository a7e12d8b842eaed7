package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

/**
 * Parses a comma-separated config with fields in this order: minCount, targetId, minTime, limitA,
 * limitB, limitC, category, url. Spaces are removed from every field. For example, "3, 12, 60, 1,
 * 2, 5, Banner, x" gives 3, 12, 60, 1, 2, 5, "banner", "x". Fields after the eighth are ignored.
 */
public class ramkrishna {

    String category, url;
    long targetId, minCount, minTime, limitA, limitB, limitC;

    public ramkrishna(String data) {
        String[] dataArray = data.split(",");

        // split drops trailing empty fields, so "1,2,3,4,5,6,," has fewer than 8 and gives all
        // zeros and empty strings.
        if (dataArray.length > 7) {
            if (isNumeric(dataArray[0].replace(" ", "")) && isNumeric(dataArray[1].replace(" ", "")) && isNumeric(dataArray[2].replace(" ", ""))
                    && isNumeric(dataArray[3].replace(" ", "")) && isNumeric(dataArray[4].replace(" ", "")) && isNumeric(dataArray[5].replace(" ", ""))) {
                minCount = Long.parseLong(dataArray[0].replace(" ", ""));
                targetId = Long.parseLong(dataArray[1].replace(" ", ""));
                minTime = Long.parseLong(dataArray[2].replace(" ", ""));
                limitA = Long.parseLong(dataArray[3].replace(" ", ""));
                limitB = Long.parseLong(dataArray[4].replace(" ", ""));
                // A parsed limitB is at least 1. The zero-filled branches leave it at 0.
                if (limitB < 1) {
                    limitB = 1l;
                }
                limitC = Long.parseLong(dataArray[5].replace(" ", ""));
                category = dataArray[6].replace(" ", "").toLowerCase();
                url = dataArray[7].replace(" ", "");
            } else {
                minCount = 0l;
                targetId = 0l;
                minTime = 0l;
                limitA = 0l;
                limitB = 0l;
                limitC = 0l;
                category = "";
                url = "";
            }
        } else {
            minCount = 0l;
            targetId = 0l;
            minTime = 0l;
            limitA = 0l;
            limitB = 0l;
            limitC = 0l;
            category = "";
            url = "";
        }
    }

    /**
     * Accepts only text parseable as a long, so "", decimals and out-of-range values are rejected.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
