/*
 * Shows one entry of the guides string array, chosen through the shared NavigationState, and
 * closes only once AdManager reports its back ad complete.
 */
package com.bramevia.allmovies.allgfree;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import util.NavigationState;

import ads.AdManager;

/**
 * Shows the text of the entry chosen in NavigationState.selectedGuide: guides 1 to 8, and 9 for
 * subscriptions.
 */
public class AmongGuide_DiscriptionActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amongguide_activity_discription);
        // selectedGuide counts from 1, so the next line reads index selectedGuide - 1: 9 picks
        // guides[8]; 0 or a value above the array length throws ArrayIndexOutOfBoundsException.
        String[] guides = getResources().getStringArray(R.array.guides);
        ((TextView) findViewById(R.id.description)).setText(guides[NavigationState.selectedGuide - 1]);
    }

    @Override
    public final void onBackPressed() {
        AdManager.showBackAd(this, new AdManager.AdCallback() {
            @Override
            public final void onComplete() {
                finish();
            }
        });
    }
}
