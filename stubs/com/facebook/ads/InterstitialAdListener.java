// Stand-in for the Facebook Audience Network ad service: what an interstitial tells its screen.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
