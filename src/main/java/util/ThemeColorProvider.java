package util;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeColorProvider {

    /** The custom tab's toolbar colour: the theme's colorPrimary. */
    public static int getToolbarColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        // If the theme has no colorPrimary, data stays 0, a fully transparent colour.
        return value.data;
    }
}
