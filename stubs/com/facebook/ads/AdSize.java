// Stand-in for the Facebook Audience Network ad service: the banner sizes, by height in dp.
package com.facebook.ads;

public enum AdSize {
    /**
     * Only the 90 dp size exists here, unlike the real enum.
     */
    BANNER_HEIGHT_90(90);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
