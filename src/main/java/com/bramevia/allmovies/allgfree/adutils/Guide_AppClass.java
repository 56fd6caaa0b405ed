package com.bramevia.allmovies.allgfree.adutils;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application. It opens the app's preferences (isNative, qureka_type and the qurekalink
 * links) once, and every screen reads them from here.
 */
public class Guide_AppClass extends Application {
    public static SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until this runs, so every screen relies on the application being created
        // first.
        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }
}
