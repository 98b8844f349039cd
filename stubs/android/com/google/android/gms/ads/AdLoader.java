// Stand-in for Google Mobile Ads' AdLoader (native ads): the code only declares a field of this
// type, and the stand-in serves no ad, so it has no members.
package com.google.android.gms.ads;

public final class AdLoader {

    private AdLoader() {
    }
}
