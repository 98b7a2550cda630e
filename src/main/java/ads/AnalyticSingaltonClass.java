/*
 * Keeps one analytics object for the whole process: the first getInstance call creates it and
 * every later call returns that same object, so all screens report through one tracker.
 */
package ads;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

/** The app's one analytics tracker. */
public class AnalyticSingaltonClass {

    private static AnalyticSingaltonClass instance;
    private final Tracker tracker = new Tracker();

    public static AnalyticSingaltonClass getInstance(Context context)
    {
        if (instance == null) {
            instance = new AnalyticSingaltonClass();
        }
        return instance;
    }

    public void sendScreenAnalytics(String screenName)
    {
        tracker.sendScreenView(screenName);
    }
}
