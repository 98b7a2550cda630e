/*
 * Passes a screen's lifecycle to the banner the screen hands in: the same AdView is resumed,
 * paused or destroyed in step with the screen's own resume, pause and destroy.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

/** Drives a screen's banner: running while the screen is in the foreground, released with it. */
public class GoogleAds {

    private final AdView adView;

    public GoogleAds(Activity activity, AdView adView)
    {
        this.adView = adView;
    }

    public void startAdsCall()
    {
        adView.resume();
    }

    public void stopAdsCall()
    {
        adView.pause();
    }

    public void destroyAds()
    {
        adView.destroy();
    }
}
