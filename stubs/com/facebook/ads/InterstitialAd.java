// Stand-in for the Facebook Audience Network ad service: an interstitial that serves no ad. Loading
// reports "No fill" to the listener; only a test's own call to setAdLoadedForTest makes it count as
// loaded, and then show() is displayed and dismissed at once, as a user closing the ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Both arguments are ignored; the real ad requests with them.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = false;
        if (listener != null) {
            listener.onError(this, new AdError(1001, "No fill"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** For tests only: an ad service here never fills. */
    public void setAdLoadedForTest() {
        loaded = true;
    }

    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
