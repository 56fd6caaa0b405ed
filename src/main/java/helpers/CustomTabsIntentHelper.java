package helpers;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public final class CustomTabsIntentHelper {

    /** Intent has no putExtra overload for IBinder, so the binder goes in through a Bundle. */
    public static void putExtra(String key, IBinder binder, Intent intent) {
        Bundle extras = new Bundle();
        extras.putBinder(key, binder);
        // putExtras adds to the intent's extras rather than replacing those already set.
        intent.putExtras(extras);
    }
}
