// Stand-in for Google Mobile Ads' UnifiedNativeAd: the code only keeps lists of this type, and the
// stand-in serves no native ad, so none is ever made.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
