package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view; the ad service is not rebuilt. It shows no ad and keeps
 * the state the app last put it in: "resumed", "paused" or "destroyed".
 */
public class AdView extends View {

    public String state = "created";

    /**
     * Ignores the adSize and adUnitId attributes that the SDK's AdView reads.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resume() {
        state = "resumed";
    }

    public void pause() {
        state = "paused";
    }

    public void destroy() {
        state = "destroyed";
    }
}
