/*
 * The SDK's comes from GoogleAnalytics.newTracker, not new.
 */
package com.google.android.gms.analytics;

import android.util.Log;

/** Stand-in for the analytics tracker; the service is not rebuilt. Each screen view goes to the log. */
public class Tracker {

    public void sendScreenView(String screenName) {
        Log.i("Tracker", "screen view: " + screenName);
    }
}
