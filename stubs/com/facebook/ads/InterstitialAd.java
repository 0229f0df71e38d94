// Stand-in for the ad SDK's InterstitialAd (the ad service is not rebuilt here). No ad is ever
// filled: loadAd reports an error to the listener and isAdLoaded stays false, so the app goes on
// without showing one.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * Both arguments are ignored here; the SDK uses them to load ads.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
