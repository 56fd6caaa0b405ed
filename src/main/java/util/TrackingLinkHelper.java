package util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class TrackingLinkHelper {

    /** Points the intent at the link stored under key, or at defaultLink when none is stored. */
    public static void applyLink(SharedPreferences preferences, String key, String defaultLink, Intent intent) {
        // Only an absent key falls back; with a null defaultLink as well, Uri.parse throws.
        intent.setData(Uri.parse(preferences.getString(key, defaultLink)));
    }
}
