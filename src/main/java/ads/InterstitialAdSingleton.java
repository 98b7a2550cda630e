/*
 * Keeps one interstitial for the whole process: getInstance builds the holder on its first call
 * and returns it afterwards, so every showInterstitial call asks that same ad to display.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/** The app's one interstitial ad. */
public class InterstitialAdSingleton {

    private static InterstitialAdSingleton instance;
    private final InterstitialAd interstitialAd = new InterstitialAd();

    public static InterstitialAdSingleton getInstance(Context context)
    {
        if (instance == null) {
            instance = new InterstitialAdSingleton();
        }
        return instance;
    }

    public void showInterstitial()
    {
        interstitialAd.show();
    }
}
