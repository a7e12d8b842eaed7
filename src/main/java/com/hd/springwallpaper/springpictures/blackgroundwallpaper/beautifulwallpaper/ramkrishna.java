package com.hd.springwallpaper.springpictures.blackgroundwallpaper.beautifulwallpaper;

/**
 * Parses a comma-separated config with fields in this order: showLimit, waitMillis, clickLimit,
 * minimumRequestBeforeLoad, loadEvery, maxPerDay, adType, adId. Spaces are removed from every
 * field. For example, "3, 12, 60, 1, 2, 5, Banner, x" gives 3, 12, 60, 1, 2, 5, "banner", "x".
 * Fields after the eighth are ignored.
 */
public class ramkrishna {

    String adType, adId;
    long waitMillis, showLimit, clickLimit, minimumRequestBeforeLoad, loadEvery, maxPerDay;

    public ramkrishna(String data) {
        String[] dataArray = data.split(",");

        // split drops trailing empty fields, so "1,2,3,4,5,6,," has fewer than 8 and gives all
        // zeros and empty strings.
        if (dataArray.length > 7) {
            if (isNumeric(dataArray[0].replace(" ", "")) && isNumeric(dataArray[1].replace(" ", "")) && isNumeric(dataArray[2].replace(" ", ""))
                    && isNumeric(dataArray[3].replace(" ", "")) && isNumeric(dataArray[4].replace(" ", "")) && isNumeric(dataArray[5].replace(" ", ""))) {
                showLimit = Long.parseLong(dataArray[0].replace(" ", ""));
                waitMillis = Long.parseLong(dataArray[1].replace(" ", ""));
                clickLimit = Long.parseLong(dataArray[2].replace(" ", ""));
                minimumRequestBeforeLoad = Long.parseLong(dataArray[3].replace(" ", ""));
                loadEvery = Long.parseLong(dataArray[4].replace(" ", ""));
                // A parsed loadEvery is at least 1. The zero-filled branches leave it at 0.
                if (loadEvery < 1) {
                    loadEvery = 1l;
                }
                maxPerDay = Long.parseLong(dataArray[5].replace(" ", ""));
                adType = dataArray[6].replace(" ", "").toLowerCase();
                adId = dataArray[7].replace(" ", "");
            } else {
                showLimit = 0l;
                waitMillis = 0l;
                clickLimit = 0l;
                minimumRequestBeforeLoad = 0l;
                loadEvery = 0l;
                maxPerDay = 0l;
                adType = "";
                adId = "";
            }
        } else {
            showLimit = 0l;
            waitMillis = 0l;
            clickLimit = 0l;
            minimumRequestBeforeLoad = 0l;
            loadEvery = 0l;
            maxPerDay = 0l;
            adType = "";
            adId = "";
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
