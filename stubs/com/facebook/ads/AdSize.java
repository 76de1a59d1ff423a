// Stand-in for the Facebook Audience Network ad service: the banner sizes.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_90
}
